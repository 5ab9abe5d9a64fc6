/*
 * Shows a dialog that asks for the name of a new document or folder and decides whether OK may be
 * pressed. The constructor uses the type index to pick the title, the extension shown beside the
 * text field, and the hint. While the dialog is showing, onTextChanged re-checks every edit and
 * stores the last acceptable name in fileName. The caller reads getResult, getFileName and getType
 * after the dialog closes. onCreate must run before onStart, because onStart uses the OK button
 * that onCreate fetches.
 */
package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.R;

import java.util.Vector;

public final class NewFileDialog extends AlertDialog implements
		DialogInterface.OnClickListener, TextWatcher {

	/**
	 * Indexed by type: 0 to 2 are document kinds and 3 is a folder, whose empty suffix leaves
	 * typed names unchanged.
	 */
	private static final String[] defaultExtension = { ".docx", ".xls", ".ppt",
			"" };

	private static final int[] title = { R.string.new_doc_title, // Docx
			R.string.new_xls_title, // Xls
			R.string.new_ppt_title, // Ppt
			R.string.new_folder_title, // Directory
	};

	private int type = 0;

	private boolean normalExit;

	private EditText editText;

	private String fileName;

	private Button okButton;

	private Vector<String> existNames;

	private int RESULT = 1;

	/**
	 * type must be 0 to 3, because it indexes both defaultExtension and title. Any other value
	 * throws ArrayIndexOutOfBoundsException at setTitle.
	 */
	public NewFileDialog(final Context context, final int type) {
		super(context);

		this.type = type;

		setTitle(title[type]);

		setButton(DialogInterface.BUTTON_POSITIVE,
				context.getText(R.string.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getText(R.string.cancel), this);

		final LayoutInflater inflater = LayoutInflater.from(context);

		final View v = inflater.inflate(R.layout.enter_text, null);

		editText = (EditText) v.findViewById(R.id.enter_text);
		// Passes the editor a private option that asks for filename-style input.
		editText.setPrivateImeOptions("inputType=filename");
		final TextView extension = (TextView) v
				.findViewById(R.id.file_extension);

		// type 3 is a directory
		if (type == 3) {
			extension.setVisibility(View.GONE);
			editText.setHint(R.string.new_folder_hint);
		} else {
			extension.setVisibility(View.VISIBLE);
			extension.setText(defaultExtension[type]);
			editText.setHint(R.string.new_file_hint);
		}

		setView(v);
	}

	// from TextWatcher
	public final void afterTextChanged(final Editable arg0) {
		// do nothing.
	}

	// from TextWatcher
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
		// do nothing.
	}

	public final String getFileName() {
		return fileName;
	}

	public final int getResult() {
		return RESULT;
	}

	public final int getType() {
		return type;
	}

	// from DialogInterface.OnClickListener
	public final void onClick(final DialogInterface dialog, final int which) {
		// Records that a button ended the dialog, so onStop keeps the RESULT set here instead of
		// forcing a cancel.
		normalExit = true;
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			RESULT = 0;
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			RESULT = 1;
			break;

		default:
			break;
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		okButton = getButton(DialogInterface.BUTTON_POSITIVE);
	}

	@Override
	public final void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Only the type field is restored here; the title and extension set in the constructor are
		// not applied again.
		type = savedInstanceState.getInt("type");
	}

	@Override
	public final Bundle onSaveInstanceState() {
		final Bundle state = super.onSaveInstanceState();
		state.putInt("type", type);
		return state;
	}

	@Override
	protected final void onStart() {
		super.onStart();

		// Every showing starts as an abnormal exit until a button is clicked, and OK stays
		// disabled until valid text is entered.
		normalExit = false;
		editText.addTextChangedListener(this);

		okButton.setEnabled(false);
		okButton.setFocusable(false);
	}

	@Override
	protected final void onStop() {
		super.onStop();
		// The watcher is removed before the text is cleared, so the reset does not run
		// onTextChanged against the stale state.
		editText.removeTextChangedListener(this);
		editText.setText("");
		// A dismissal without a button, such as the back key, counts as a cancel.
		if (!normalExit) {
			RESULT = 1;
		}
	}

	// from TextWatcher
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		final String str = s.toString();
		final String target = str.trim();
		boolean valid = false;
		boolean enable = false;
		String newText = null;
		boolean duplicative = false;
		if (TextUtils.isEmpty(target)) {
			valid = false;
		} else {
			// For example, " Report " with type 0 becomes "Report.docx". That whole name is what
			// gets validated and stored.
			newText = target + defaultExtension[type];
			valid = ManagerUtils.isValidFileName(newText);

			if (valid && existNames != null) {
				// The name is lowercased before the check, so existNames must already hold
				// lowercase names: "Report.docx" matches a stored "report.docx".
				duplicative = existNames.contains(newText.toLowerCase());
			}
		}

		enable = valid && !duplicative;

		// fileName is only replaced by an accepted name, so invalid text leaves the previous value
		// in place while OK is disabled.
		if (enable) {
			fileName = newText;
		}

		okButton.setEnabled(enable);
		okButton.setFocusable(enable);
	}

	@Override
	public final void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			// Waits 100 ms after the window gains focus, then focuses the field and asks the input
			// method to show the soft keyboard.
			editText.postDelayed(new Runnable() {
				public void run() {
					editText.requestFocus();
					final InputMethodManager imm = (InputMethodManager) NewFileDialog.this
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(editText, 0);
				}
			}, 100);
		}
	}

	public final void setExistFileLowerNames(final Vector<String> existNames) {
		this.existNames = existNames;
	}
}
