package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tf.thinkdroid.manager.R;

/**
 * Purchase prompt. This build has no store to send the user to: the dialog only tells and closes,
 * and opens nothing that is paid.
 */
public final class InvokeMarketDialog extends AlertDialog {

	public InvokeMarketDialog(final Context context) {
		super(context);
		setTitle(R.string.title_purchase);
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.close),
				(DialogInterface.OnClickListener) null);
	}
}
