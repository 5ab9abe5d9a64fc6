package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.R;

import java.util.Vector;

/**
 * Asks for the new name of a file (type 1) or folder (type 0). OK is enabled for a valid name that
 * differs from the old one and is not taken by another entry of the folder.
 */
public final class RenameDialog extends AlertDialog implements
		DialogInterface.OnClickListener, TextWatcher {

	private EditText editText;

	private Button okButton;

	private String fileName;

	private String renameTo;

	private int fileType = 1;

	private Vector<String> existNames;

	private boolean normalExit;

	/**
	 * 0 after OK, 1 after cancel or any other close.
	 */
	private int RESULT = 1;

	public RenameDialog(final Context context) {
		super(context);
		setTitle(R.string.rename_title);
		setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), this);

		final View v = LayoutInflater.from(context).inflate(R.layout.enter_text, null);
		editText = (EditText) v.findViewById(R.id.enter_text);
		editText.setPrivateImeOptions("inputType=filename");
		v.findViewById(R.id.file_extension).setVisibility(View.GONE);
		setView(v);
	}

	public final int getResult() {
		return RESULT;
	}

	public final String getRenameTo() {
		return renameTo;
	}

	/**
	 * True when a file's extension changes, e.g. "a.doc" to "a.txt".
	 */
	public final boolean needConfirm() {
		return fileType == 1 && renameTo != null
				&& !FileUtils.getExtension(renameTo).equalsIgnoreCase(FileUtils.getExtension(fileName));
	}

	public final void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Names are compared as lowercase full names, for example "report.docx".
	 */
	public final void setExistFileLowerNames(final Vector<String> existNames) {
		this.existNames = existNames;
	}

	/** 0 folder, 1 file. */
	public final void setFileType(final int fileType) {
		this.fileType = fileType;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		normalExit = true;
		RESULT = (which == DialogInterface.BUTTON_POSITIVE) ? 0 : 1;
		if (RESULT == 0) {
			renameTo = editText.getText().toString().trim();
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		okButton = getButton(DialogInterface.BUTTON_POSITIVE);
	}

	@Override
	protected final void onStart() {
		super.onStart();
		normalExit = false;
		renameTo = null;
		editText.setText(fileName);
		editText.selectAll();
		editText.addTextChangedListener(this);
		okButton.setEnabled(false);
	}

	@Override
	protected final void onStop() {
		super.onStop();
		editText.removeTextChangedListener(this);
		if (!normalExit) {
			RESULT = 1;
		}
	}

	public final void afterTextChanged(final Editable s) {
		final String name = s.toString().trim();
		boolean enable = ManagerUtils.isValidFileName(name) && !name.equals(fileName);
		// A change of case only is allowed; another entry's name is not.
		if (enable && existNames != null && !name.equalsIgnoreCase(fileName)) {
			enable = !existNames.contains(name.toLowerCase());
		}
		okButton.setEnabled(enable);
	}

	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}
}
