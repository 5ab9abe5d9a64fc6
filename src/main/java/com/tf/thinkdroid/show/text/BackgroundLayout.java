package com.tf.thinkdroid.show.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame of the text editor, filled with the text's background. */
public class BackgroundLayout extends FrameLayout {

	public BackgroundLayout(Context context) {
		super(context);
	}

	public BackgroundLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBackground(Background background) {
		setBackgroundColor(background == null ? 0xFFFFFFFF : background.mColor);
	}
}
