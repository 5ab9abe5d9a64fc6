package com.tf.thinkdroid.common.util;

import android.app.Dialog;
import android.view.View;

/** Layouts for windows that are not activities. */
public class LayoutUtil {

	/** Inflates the layout as the dialog's content root (not yet attached). */
	public static View createRootView(Dialog dialog, int layout) {
		return dialog.getLayoutInflater().inflate(layout, null);
	}
}
