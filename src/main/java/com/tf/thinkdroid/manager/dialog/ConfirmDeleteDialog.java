package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tf.thinkdroid.manager.R;

/**
 * Asks whether to delete; the caller sets the message. isDeletion() is true only after OK.
 */
public final class ConfirmDeleteDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private boolean deletion;

	public ConfirmDeleteDialog(final Context context) {
		super(context);
		setTitle(R.string.confirm_deletion_title);
		setMessage("");
		setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), this);
	}

	public final boolean isDeletion() {
		return deletion;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		deletion = (which == DialogInterface.BUTTON_POSITIVE);
	}

	@Override
	protected final void onStart() {
		super.onStart();
		deletion = false;
	}
}
