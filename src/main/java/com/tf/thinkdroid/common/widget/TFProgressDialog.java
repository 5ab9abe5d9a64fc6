package com.tf.thinkdroid.common.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's spinning progress dialog.
 */
public class TFProgressDialog extends ProgressDialog {

	public TFProgressDialog(Context context) {
		super(context);
		setIndeterminate(true);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}
}
