package com.tf.thinkdroid.common.widget.actionitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The one-line title of a caption bar or a caption group.
 */
public class CaptionItem extends TextView {
	/** Passed to setTitleGravity to keep the default gravity (left, centred vertically). */
	public static final int DEFAULT_GRAVITY = -2222;

	public CaptionItem(Context context, AttributeSet attrs, String name) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.END);
		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		setText(name);
	}

	public void setCaptionWidth(int width) {
		setMinWidth(width);
	}

	public void setTitleGravity(int gravity) {
		if (gravity != DEFAULT_GRAVITY) {
			setGravity(gravity);
		}
	}

	/** A marquee scrolls a long title; it runs only while the view is selected. */
	public void setMarquee(boolean marquee) {
		setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
		setMarqueeRepeatLimit(-1);
		setSelected(marquee);
	}
}
