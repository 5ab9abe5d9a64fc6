package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.tf.thinkdroid.manager.R;

/**
 * Asks for a search keyword. getResult() is 0 after the search button, 1 otherwise.
 */
public final class SearchDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final EditText editText;

	private int RESULT = 1;

	public SearchDialog(final Context context) {
		super(context);
		setTitle(R.string.search_title);
		// A message set now keeps the message view, so the one set later by the caller shows.
		setMessage("");
		editText = new EditText(context);
		editText.setSingleLine(true);
		editText.setHint(R.string.msg_search_hint);
		setView(editText);
		setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), this);
	}

	public final int getResult() {
		return RESULT;
	}

	public final String getSearchKeyword() {
		return editText.getText().toString().trim();
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		RESULT = (which == DialogInterface.BUTTON_POSITIVE) ? 0 : 1;
	}

	@Override
	protected final void onStart() {
		super.onStart();
		RESULT = 1;
	}
}
