package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A toolbar button showing only its icon; the title is its help text.
 */
class TouchIconButton extends TouchItem {

	TouchIconButton(TouchToolbars toolbars, Context context, int group, int id, String title, Drawable icon, boolean isGroup) {
		super(toolbars, context, group, id, title, icon, isGroup);
	}
}
