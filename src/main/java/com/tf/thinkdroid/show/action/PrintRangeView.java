/*
 * Shows the print range choice: all slides, the current slide, or a typed from-to range. It stores
 * from and to as zero-based indices clamped to 0..max with from never above to, while the text
 * fields show them one-based. setFrom and setTo call each other to keep that order, and the text
 * watchers feed typed numbers back into them. Each setter rewrites its field only when the text
 * differs, so the watcher it triggers sees an equal number and the mutual calls stop.
 */
package com.tf.thinkdroid.show.action;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.tf.thinkdroid.show.R;

final class PrintRangeView extends FrameLayout {
    
    /**
     * Highest allowed zero-based index, the last slide.
     */
    private final int max;
    
    private final int current;
    
    /**
     * -1 only until the constructor's first setFrom and setTo calls.
     */
    private int from = -1;
    
    /** The from page last asked for; from follows it again once to allows. */
    private int askedFrom = -1;
    
    private int to = -1;
    
    public PrintRangeView(Context context, int max, int current) {
        super(context);
        
        this.max = max;
        this.current = current;
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated into this view, so the setters can find the text fields with findViewById.
        View v = inflater.inflate(R.layout.show_print_range, this, true);
        
        final RadioButton allBtn = (RadioButton) v.findViewById(R.id.show_ui_print_range_all);
        final RadioButton currentBtn = (RadioButton) v.findViewById(R.id.show_ui_print_range_current);
        final RadioButton fromToBtn = (RadioButton) v.findViewById(R.id.show_ui_print_range_from_to);
        
        final EditText fromText = (EditText) v.findViewById(R.id.show_ui_print_range_from_text);
        final EditText toText = (EditText) v.findViewById(R.id.show_ui_print_range_to_text);
        
        
        // All slides sets the range to 0..max, unchecks the other two buttons and locks the
        // fields.
        allBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setFrom(0);
                    setTo(PrintRangeView.this.max);
                    
                    currentBtn.setChecked(false);
                    fromToBtn.setChecked(false);
                    
                    fromText.setEnabled(false);
                    toText.setEnabled(false);
                }
            }
        });
        
        // Current slide sets both bounds to that slide, so the range is one page.
        currentBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setFrom(PrintRangeView.this.current);
                    setTo(PrintRangeView.this.current);
                    
                    allBtn.setChecked(false);
                    fromToBtn.setChecked(false);
                    
                    fromText.setEnabled(false);
                    toText.setEnabled(false);
                }
            }
        });
        
        // From-to keeps the present bounds and only unlocks the fields for typing.
        fromToBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allBtn.setChecked(false);
                    currentBtn.setChecked(false);
                    
                    fromText.setEnabled(true);
                    toText.setEnabled(true);
                }
            }
        });
        
        fromText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    // Typed pages are one-based, so 3 becomes index 2; empty or non-numeric text
                    // is printed and leaves from unchanged.
                    int i = Integer.valueOf(fromText.getText().toString()).intValue();
                    setFrom(i - 1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing.
            }
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing.
            }
        });
        
        toText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    int i = Integer.valueOf(toText.getText().toString()).intValue();
                    setTo(i - 1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing.
            }
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing.
            }
        });
        
        // Starts on the whole range. From -1/-1, setFrom(0) pushes to up to 0, then setTo(max)
        // raises to and keeps from at 0.
        setFrom(0);
        setTo(max);
    }

    /**
     * Clamps to 0..max, so typing 0 gives index 0 and the field is rewritten to 1.
     */
    private void setFrom(int from) {
        if (from < 0) {
            from = 0;
        } else if (this.max < from) {
            from = this.max;
        }
        // Recorded after clamping but before the order check, so it holds the page the user wanted
        // even when setTo later lowers from.
        askedFrom = from;
        
        if (this.from != from) {
            this.from = from;
            
            // A from above to pushes to up to the same page, keeping from <= to.
            if (this.from > this.to) {
                setTo(this.from);
            }
        }
        
        EditText fromText = (EditText) findViewById(R.id.show_ui_print_range_from_text);
        
        boolean unequal;
        
        try {
            // Empty or non-numeric field text counts as unequal and is replaced.
            unequal = !Integer.valueOf(fromText.getText().toString()).equals(Integer.valueOf(from + 1));                
        } catch (NumberFormatException e) {
            unequal = true;
        }

        if (unequal) {
            fromText.setText(String.valueOf(from + 1));
        }
    }
    
    /**
     * Mirror of setFrom: lowering to below from pulls from down to it, and raising it again lets
     * from back up to the page asked for.
     */
    private void setTo(int to) {
        if (to < 0) {
            to = 0;
        } else if (max < to) {
            to = max;
        }
        
        // Only a real change re-checks from. Example with max 9, from 4, to 9: setTo(2) pulls from
        // to 2, and a later setTo(6) calls setFrom(min(4, 6)) and brings from back to 4.
        if (this.to != to) {
            this.to = to;
            
            int asked = askedFrom;
            setFrom(Math.min(asked, this.to));
            // setFrom overwrote askedFrom with the lowered value, so the saved request is put
            // back.
            askedFrom = asked;
        }
        
        EditText toText = (EditText) findViewById(R.id.show_ui_print_range_to_text);
        
        boolean unequal;
        
        try {
            unequal = !Integer.valueOf(toText.getText().toString()).equals(Integer.valueOf(to + 1));
        } catch (NumberFormatException e) {
            unequal = true;
        }
        
        if (unequal) {
            toText.setText(String.valueOf(to + 1));
        }
    }
    
    /**
     * Zero-based index, read by PrintAction when OK is pressed.
     */
    public final int getFrom() {
        return from;
    }
    
    public final int getTo() {
        return to;
    }
}
