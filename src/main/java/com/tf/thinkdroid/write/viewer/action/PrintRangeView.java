package com.tf.thinkdroid.write.viewer.action;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tf.thinkdroid.write.R;

/**
 * Page range picker of the print dialog: all pages, the current page, or from-to. from and to
 * are zero-based indices kept within [0, max] with from <= to; the fields show them one-based, and
 * a number outside the pages is put back to the nearest page.
 */
final class PrintRangeView extends FrameLayout {

	private final int max;
	private final int current;
	private int from = -1;
	/** The from page last asked for; from follows it again once to allows. */
	private int askedFrom = -1;
	private int to = -1;
	private final EditText fromText;
	private final EditText toText;

	public PrintRangeView(Context context, int max, int current) {
		super(context);
		this.max = max;
		this.current = current;

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final RadioButton allBtn = new RadioButton(context);
		allBtn.setText(R.string.label_print_range_all);
		final RadioButton currentBtn = new RadioButton(context);
		currentBtn.setText(R.string.label_print_range_current);
		final RadioButton fromToBtn = new RadioButton(context);
		fromToBtn.setText(R.string.label_print_range_from);
		fromText = new EditText(context);
		fromText.setInputType(InputType.TYPE_CLASS_NUMBER);
		TextView toLabel = new TextView(context);
		toLabel.setText(R.string.label_print_range_to);
		toText = new EditText(context);
		toText.setInputType(InputType.TYPE_CLASS_NUMBER);
		LinearLayout fromTo = new LinearLayout(context);
		fromTo.addView(fromToBtn);
		fromTo.addView(fromText);
		fromTo.addView(toLabel);
		fromTo.addView(toText);
		layout.addView(allBtn);
		layout.addView(currentBtn);
		layout.addView(fromTo);
		addView(layout);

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
		fromText.addTextChangedListener(new NumberWatcher() {
			void number(int i) {
				setFrom(i - 1);
			}
		});
		toText.addTextChangedListener(new NumberWatcher() {
			void number(int i) {
				setTo(i - 1);
			}
		});

		setFrom(0);
		setTo(max);
		allBtn.setChecked(true);
	}

	/** Hands each number typed on; other text keeps the last value. */
	private abstract static class NumberWatcher implements TextWatcher {
		abstract void number(int i);

		public void afterTextChanged(Editable s) {
			try {
				number(Integer.parseInt(s.toString()));
			} catch (NumberFormatException e) {
				// not a number (yet)
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	private void setFrom(int from) {
		from = Math.max(0, Math.min(max, from));
		askedFrom = from;
		if (this.from != from) {
			this.from = from;
			if (this.from > this.to) {
				setTo(this.from);
			}
		}
		if (!String.valueOf(from + 1).equals(fromText.getText().toString())) {
			fromText.setText(String.valueOf(from + 1));
		}
	}

	private void setTo(int to) {
		to = Math.max(0, Math.min(max, to));
		if (this.to != to) {
			this.to = to;
			int asked = askedFrom;
			setFrom(Math.min(asked, this.to));
			askedFrom = asked;
		}
		if (!String.valueOf(to + 1).equals(toText.getText().toString())) {
			toText.setText(String.valueOf(to + 1));
		}
	}

	public int getFrom() {
		return from;
	}

	public int getTo() {
		return to;
	}
}
