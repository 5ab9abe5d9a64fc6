package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal bar of items. Items added after {@link #addPadding()} sit at the right end.
 */
public class TFActionBar extends LinearLayout {

	public TFActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	public void addActionItem(View item) {
		addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/** Adds a stretching gap. */
	public void addPadding() {
		addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
	}

	/** A text item of the bar. */
	public static class Label extends TextView {

		public Label(Context context) {
			super(context);
			int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
			setPadding(pad, pad, pad, pad);
			setGravity(Gravity.CENTER_VERTICAL);
			setSingleLine(true);
		}
	}
}
