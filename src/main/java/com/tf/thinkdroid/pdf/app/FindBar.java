package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The find bar above the page: the text to find and buttons for the previous and the next hit,
 * handed to the RenderView's FindManager.
 */
public class FindBar extends LinearLayout {

	private RenderView rv;
	private final EditText edit;

	public FindBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		edit = new EditText(context);
		edit.setSingleLine(true);
		edit.setHint(ResourceHelper.getStringId("tfp_find_hint"));
		edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				rv.getFindManager().findNext(getText());
				return true;
			}
		});
		addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addButton(context, "tfp_btn_find_prev", "tfp_find_prev", new View.OnClickListener() {
			public void onClick(View v) {
				rv.getFindManager().findPrev(getText());
			}
		});
		addButton(context, "tfp_btn_find_next", "tfp_find_next", new View.OnClickListener() {
			public void onClick(View v) {
				rv.getFindManager().findNext(getText());
			}
		});
	}

	/** A button with its word beside its placeholder image, the word also its content description. */
	private void addButton(Context context, String drawable, String word, View.OnClickListener l) {
		Button b = new Button(context);
		b.setText(ResourceHelper.getStringId(word));
		b.setContentDescription(b.getText());
		b.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawableId(drawable), 0, 0, 0);
		b.setOnClickListener(l);
		addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void init(RenderView rv) {
		this.rv = rv;
	}

	String getText() {
		return edit.getText().toString();
	}

	public void show(boolean show) {
		setVisibility(show ? VISIBLE : GONE);
		if (show) {
			edit.requestFocus();
		}
	}
}
