package com.tf.thinkdroid.write.editor.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.filter.docx.ex.DocxDirectExporter;

import java.io.File;

/**
 * Saves the document as .docx: the toolbar's Save writes it back to its file (a new document
 * asks for a name first and is saved under it in its folder); write_action_save_to, the result
 * of the folder chooser (ShowSaveToActivity), saves a copy into the chosen folder.
 */
public final class Save extends WriteEditorAction {

	public Save(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		WriteEditorActivity activity = getActivity();
		DocumentContext context = activity.getDocumentContext();
		File file = new File(context.getFilePath());
		if (getActionID() == R.id.write_action_save_to) {
			Intent data = getExtraIntent(extras);
			Integer resultCode = getExtraResultCode(extras);
			if (data == null || resultCode == null || resultCode.intValue() != Activity.RESULT_OK) {
				return;
			}
			String dir = data.getStringExtra(DirectoryChooserDialog.EXTRA_RETURN_PATH);
			save(new File(dir, file.getName()));
		} else if (context.isNewFile()) {
			askName(file.getParentFile());
		} else {
			save(file);
		}
	}

	/** Asks for the new document's name and saves it as NAME.docx in dir. */
	private void askName(final File dir) {
		final WriteEditorActivity activity = getActivity();
		final EditText name = new EditText(activity);
		name.setSingleLine();
		new AlertDialog.Builder(activity).setTitle(R.string.save_as).setMessage(R.string.msg_enter_file_name).setView(name)
				.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String text = name.getText().toString().trim();
						if (text.length() == 0) {
							return;
						}
						File file = new File(dir, text.endsWith(".docx") ? text : text + ".docx");
						if (file.exists()) {
							Toast.makeText(activity, R.string.msg_exist_file_name, Toast.LENGTH_SHORT).show();
						} else if (save(file)) {
							DocumentContext context = activity.getDocumentContext();
							context.setFilePath(file.getPath());
							context.setNewFile(false);
							activity.getActionbarManager().setActionbarTitle(file.getName());
						}
					}
				}).setNegativeButton(R.string.label_cancel, null).show();
	}

	private boolean save(File file) {
		WriteEditorActivity activity = getActivity();
		try {
			new DocxDirectExporter(activity.getDocument()).export(file);
			Toast.makeText(activity, activity.getString(R.string.msg_saved_to, file.getPath()), Toast.LENGTH_SHORT).show();
			return true;
		} catch (Exception e) {
			android.util.Log.e("Save", "saving failed", e);
			Toast.makeText(activity, R.string.msg_failed_to_save, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && !getActivity().isReadOnlyDRMFile();
	}
}
