package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.tf.show.filter.ShowFileExtension;
import com.tf.show.filter.event.ShowFilterEvent;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.concurrent.TaskListener;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.doc.SaveTask;

import java.io.File;
import java.io.IOException;

/**
 * Saves the document under a name and in a folder that the user picks: the folder chooser first
 * ("selected_dir"), then the name. Save hands in the working file itself as "selected_dir". The
 * document goes to state 5 while SaveTask writes it, then to 4 (EditorDocStateChangeHandler
 * takes the new path); a backup copy is written when the preference says so.
 */
public class SaveAsAction extends ShowAction {

    public SaveAsAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** The path of the document being edited. */
    protected String getWorkingFilePath() {
        return getActivity().getCore().getFilePath();
    }

    @Override
    protected Intent getInvokingIntent() {
        Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("title", getActivity().getString(R.string.save_as));
        File parent = new File(getWorkingFilePath()).getParentFile();
        boolean local = parent != null && parent.canWrite() && !getActivity().getDocumentContext().isNewFile()
                && !getActivity().getIntent().getBooleanExtra("templatefile", false);
        intent.putExtra("init_dir", local ? parent.getPath() : Environment.getExternalStorageDirectory().getPath() + "/My Documents");
        return intent;
    }

    @Override
    protected boolean performOnOK(TFAction.Extras extras) {
        String selected = (String) extras.get("selected_dir");
        Intent data = TFAction.getExtraIntent(extras);
        if (selected == null && data != null) {
            selected = data.getStringExtra("selected_dir");
        }
        if (selected == null) {
            return false;
        }
        final File target = new File(selected);
        if (!target.isDirectory()) {
            save(target.getPath());
            return false;
        }
        final EditText name = new EditText(getActivity());
        name.setSingleLine();
        name.setText(new File(getWorkingFilePath()).getName());
        new AlertDialog.Builder(getActivity()).setTitle(R.string.save_as).setView(name)
                .setPositiveButton(R.string.show_label_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String n = name.getText().toString().trim();
                        if (n.length() > 0) {
                            // a name without a presentation's extension gets the document's own
                            if (ShowFileExtension.get(n) == null) {
                                n += getActivity().getDocumentContext().getFilterType() < 304 ? ".ppt" : ".pptx";
                            }
                            save(new File(target, n).getPath());
                        }
                    }
                }).setNegativeButton(R.string.show_label_cancel, null).show();
        return false;
    }

    /** Writes the document to the path (its format follows the name), in the background. */
    protected void save(final String path) {
        final ShowEditorActivity activity = (ShowEditorActivity) getActivity();
        final AsyncShowDoc doc = activity.getCore().getDocumentController().getAsyncShowDoc();
        if (doc == null || doc.doc == null) {
            return;
        }
        boolean backup = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.getString(R.string.show_pref_create_backup_copy), false);
        doc.e = null;
        doc.setState(5, -1);
        SaveTask task = new SaveTask(doc.session, null, activity, doc);
        task.addListener(new TaskListener.Adapter<Object, Object>() {
            @Override
            public void onProgressUpdate(Object[] values) {
                if (values != null && values.length > 0 && values[0] instanceof ShowFilterEvent) {
                    doc.e = ((ShowFilterEvent) values[0]).getThrowable();
                }
            }

            @Override
            public void onPostExecute(Object result) {
                if (doc.e == null && result == null) {
                    doc.e = new IOException("not saved: " + path);
                }
                if (doc.e == null) {
                    doc.filePath = path;
                    doc.setModified(false);
                    activity.getModeHandler().updateToolbarSaveButtonState();
                }
                activity.hideAnyProgressDialog();
                doc.setState(4, -1);
            }
        });
        task.execute(doc.doc, path, Boolean.valueOf(backup));
    }
}
