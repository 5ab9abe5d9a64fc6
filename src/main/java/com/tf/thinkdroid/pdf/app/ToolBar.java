package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The viewer's optional tool bar; RenderScreen hands it to the RenderView when the layout has one
 * (id tfp_toolbar).
 */
public class ToolBar extends LinearLayout {

	public ToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
