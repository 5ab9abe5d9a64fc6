/*
 * Hosts the online file list screen and turns dialog results and picker results into calls on the
 * installed action adapter. The list view and adapter are wired in from outside through
 * setFileListView and setActionAdapter. setSelectedItem records the row that later move, copy,
 * download, rename, delete and share operations act on. Dialogs are built by numeric id in
 * onCreateDialog and filled from current state in onPrepareDialog. Each one reports back through
 * onDismiss, which applies the result and refreshes the fragment's list menu. Pane orientation
 * follows the device orientation on resume and on configuration change.
 */
package com.tf.thinkdroid.manager.online;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.widget.TFProgressDialog;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.dialog.ConfirmDeleteDialog;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.dialog.NewFileDialog;
import com.tf.thinkdroid.manager.dialog.RenameDialog;
import com.tf.thinkdroid.manager.dialog.SortByDialog;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFragment;

import java.util.Vector;

public class OnlineActivity extends ManagerActivity implements DialogInterface.OnDismissListener {
    /**
     * Set through setFileListView; finish checks it for null, but the dialog preparers and
     * onDismiss use it directly, so it must be set before those dialogs are shown.
     */
    protected FileListView listView;
    protected OnlineService onlineService;
    /**
     * Receives every file operation this screen triggers; installed with setActionAdapter.
     */
    protected OnlineFileActionAdapter actionAdapter;
    
    /**
     * Row that the pending dialog or picker result applies to. It is set by setSelectedItem and
     * cleared after a sort change, a new folder or a successful rename.
     */
    private FileListItem selectedItem = null;

    /**
     * Lowercased names of every row now in the list, given to the new-file and rename dialogs so
     * names can be compared regardless of case; e.g. "Report.doc" and "report.DOC" both become
     * "report.doc".
     */
    private final Vector<String> getExistFileLowerNames()
    {
        Vector<String> existFileNames = new Vector<String>();

        int size = listView.getCount();
        for (int i = 0; i < size; i++) {
        	existFileNames.add(listView.getItem(i).name.toLowerCase());
        }

        return existFileNames;
    }

    private void updateUI(int orientation)
    {
        // landscape and undefined orientations lay the panes out side by side
        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                || orientation == Configuration.ORIENTATION_UNDEFINED)
            ((LinearLayout) findViewById(R.id.online_main)).setOrientation(LinearLayout.HORIZONTAL);
        else
            ((LinearLayout) findViewById(R.id.online_main)).setOrientation(LinearLayout.VERTICAL);
    }


    @Override
    public void finish()
    {
        // With the back key set to go to the parent, each back press climbs one folder and only
        // closes the screen at the list's root, judged by comparing path strings. With any other
        // option, or before a list view is set, back closes at once.
        ManagerPreferences pref = ManagerPreferences.getInstance(this);
        if (pref.getBackKeyOption().equals(ManagerPreferences.VALUE_BACKKEY_TOPARENT) && listView != null) {
            if (!listView.ROOT_DIR.getPath().equals(listView.currentDir.getPath())) {
                listView.changeDirectory(listView.currentDir.getParentIFile());
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    public final FileListItem getSelectedItem()
    {
        return selectedItem;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result is ignored. Request codes 2, 3 and 5 carry the target folder in the
        // "selected_dir" extra and move, copy or download the selected item there. Code 8 hands
        // the whole result intent to share, which needs the adapter to be a
        // TFOnlineFileActionAdapter.
        if (resultCode != RESULT_CANCELED) {
            final String currentDir;
            switch (requestCode) {
                case 2:
                    currentDir = data.getStringExtra("selected_dir");
                    actionAdapter.move(selectedItem, currentDir);
                    break;

                case 3:
                    currentDir = data.getStringExtra("selected_dir");
                    actionAdapter.copy(selectedItem, currentDir);
                    break;

                case 5:
                    currentDir = data.getStringExtra("selected_dir");
                    actionAdapter.download(selectedItem, currentDir);
                    break;

                case 8:
                    ((TFOnlineFileActionAdapter) actionAdapter).share(selectedItem, data);
                    break;

                default:
                    break;
            }
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Re-lays the panes for the new orientation reported by the configuration change.
        updateUI(newConfig.orientation);
    }

    /* (non-Javadoc)
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; the list view and action adapter arrive later through their
        // setters.
        setContentView(R.layout.online);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreateDialog(int, android.os.Bundle)
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle dialogArgs)
    {
        AlertDialog dialog = null;
        switch (id) {
            case 1:
                dialog = new SortByDialog(this);
                break;

            case 6:
                dialog = new NewFileDialog(this, 3);
                break;

            case 7:
                dialog = new RenameDialog(this);
                break;

            case 8:
                dialog = new ConfirmDeleteDialog(this);
                break;

            case 10:
                dialog = new TFProgressDialog(this);
                ((TFProgressDialog) dialog).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public final void onCancel(DialogInterface dialog)
                    {
                        // Cancelling this progress dialog aborts the pending login or logout
                        // through the online service.
                        onlineService.cancelLogInOut();
                    }
                });
                ((TFProgressDialog) dialog).setMessage(getResources().getString(R.string.msg_processing));
                break;

            case 13:
                dialog = new TFProgressDialog(this);
                ((TFProgressDialog) dialog).setMessage(getResources().getString(R.string.msg_login));
                break;

            case 14:
                dialog = new TFProgressDialog(this);
                ((TFProgressDialog) dialog).setMessage(getResources().getString(R.string.msg_logout));
                break;

            case 15:
                // Ids 15, 16 and 18 build the same folder chooser; the tag inside dialogArgs tells
                // onDismiss whether to move, copy or download.
                dialog = new DirectoryChooserDialog(this, dialogArgs);
                break;

            case 16:
                dialog = new DirectoryChooserDialog(this, dialogArgs);
                break;

            case 18:
                dialog = new DirectoryChooserDialog(this, dialogArgs);
                break;

            default:
                break;
        }

        // Registering this activity as the dismiss listener is what routes every dialog's outcome
        // into onDismiss; an unknown id yields null and nothing is registered.
        if (dialog != null) {
            dialog.setOnDismissListener(this);
        }

        return dialog;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface)
     */
    public void onDismiss(DialogInterface arg0)
    {
        // Each dialog type maps to one adapter call; a result of 1 from the sort, new-file, rename
        // or chooser dialog applies nothing.
        if (arg0 instanceof SortByDialog) {
        	// Sort by dialog
            SortByDialog sortByDlg = (SortByDialog) arg0;
            if (sortByDlg.getResult() != 1) {
                int newSortBy = sortByDlg.getSortBy();
                int oldRefreshMode = listView.getCurrentSortBy();

                // Only a changed order is re-sorted, redrawn and saved under the "webtop" key,
                // which onPrepareDialog reads back to preselect the option.
                if (newSortBy != oldRefreshMode) {
                    listView.sort(newSortBy);
                    listView.notifyDataSetChanged();
                    listView.clearChoices();

                    ManagerPreferences prefs = ManagerPreferences.getInstance(this);
                    prefs.setSortBy("webtop", newSortBy);
                    selectedItem = null;
                    if (listView != null) {
                        listView.clearChoices();
                    }
                }
            }
        } else if (arg0 instanceof NewFileDialog) {
        	// New file
            NewFileDialog newFileDlg = (NewFileDialog) arg0;
            if (newFileDlg.getResult() != 1) {
                String newFileName = newFileDlg.getFileName();

                // The folder is created inside the folder the list currently shows.
                actionAdapter.newFolder(listView.currentDir, newFileName);

                selectedItem = null;
                if (listView != null) {
                    listView.clearChoices();
                }
            }
        } else if (arg0 instanceof ConfirmDeleteDialog) {
        	// Delete confirm
            ConfirmDeleteDialog confirmDeleteDlg = (ConfirmDeleteDialog) arg0;
            // Deletes the selected item only when the user confirmed in the dialog.
            if (confirmDeleteDlg.isDeletion()) {
            	actionAdapter.delete(selectedItem);
                listView.clearChoices();
            }
        } else if (arg0 instanceof RenameDialog) {
        	// Rename dialog
            RenameDialog renameDlg = (RenameDialog) arg0;
            if (renameDlg.getResult() != 1) {
                String newName = renameDlg.getRenameTo();
                // A missing name and an invalid name each show only a toast, so the selection
                // stays as it was in both cases.
                if (newName == null || newName.equalsIgnoreCase("")) {
                	msgHandler.showToast(R.string.rename_label);
                } else if (ManagerUtils.isValidFileName(newName)) {
                	actionAdapter.rename(selectedItem, newName);

                    selectedItem = null;
                    if (listView != null) {
                        listView.clearChoices();
                    }
                } else {
                	msgHandler.showToast(R.string.msg_invalid_filename);
                }
            }
        } else if (arg0 instanceof DirectoryChooserDialog) {
        	// Directory selector dialog
            DirectoryChooserDialog dlg = (DirectoryChooserDialog) arg0;
            // The tag set when the chooser was opened (15, 16 or 18, the same numbers as the
            // dialog ids) picks move, copy or download to the chosen path; any other tag does
            // nothing.
            if (dlg.getRESULT() != 1) {
                final String path = dlg.getPath();
                switch (dlg.getTag()) {
                    case 15: {
                        actionAdapter.move(selectedItem, path);
                        break;
                    }

                    case 16: {
                        actionAdapter.copy(selectedItem, path);
                        break;
                    }

                    case 18: {
                        actionAdapter.download(selectedItem, path);
                        break;
                    }
                }
            }
        }

        // Runs after every dismissal, including cancelled dialogs and the progress dialogs, so the
        // fragment's menu matches the current selection.
        TFOnlineFragment listFrag = (TFOnlineFragment) getFragmentManager().findFragmentById(R.id.frag_content);
        listFrag.updateListMenu();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 1:
                final SortByDialog sortDlg = (SortByDialog) dialog;
                // A negative stored value falls back to position 0, the first option.
                int sortby = ManagerPreferences.getInstance(this).getSortBy("webtop");
                if (sortby < 0) {
                    sortby = 0;
                }
                sortDlg.setSeletedPosition(sortby);
                break;

            case 6:
                NewFileDialog newFileDlg = (NewFileDialog) dialog;
                newFileDlg.setExistFileLowerNames(getExistFileLowerNames());
                break;

            case 7:
                RenameDialog renameDlg = (RenameDialog) dialog;
                // Rename and delete both read selectedItem, so it must be set before dialog 7 or 8
                // is shown.
                FileListItem item = selectedItem;

                renameDlg.setFileName(item.name);
                renameDlg.setExistFileLowerNames(getExistFileLowerNames());
                // The dialog receives 0 for a folder and 1 for a file.
                renameDlg.setFileType(item.file.isDirectory() ? 0 : 1);
                break;

            case 8:
                ConfirmDeleteDialog delDlg = (ConfirmDeleteDialog) dialog;
                String name = selectedItem.name;
                delDlg.setMessage(getString(R.string.confirm_deletion_des, name));
                break;
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // Reads the orientation from the system-wide configuration, since no new Configuration is
        // passed in here.
        int orientation = Resources.getSystem().getConfiguration().orientation;
        updateUI(orientation);
    }

    public final void setActionAdapter(OnlineFileActionAdapter actionAdapter) {
        this.actionAdapter = actionAdapter;
    }

    public final void setFileListView(FileListView listView) {
        this.listView = listView;
    }

    /** The item's properties, as the row's long-press Properties item shows them. */
    public final void showProperties(FileListItem listItem) {
        actionAdapter.showProperties(listItem);
    }

    /**
     * Also refreshes the fragment's list menu so its items follow the new selection; the fragment
     * in frag_content must exist by then.
     */
    public final void setSelectedItem(FileListItem listItem)
    {
        selectedItem = listItem;
        TFOnlineFragment listFrag = (TFOnlineFragment) getFragmentManager().findFragmentById(R.id.frag_content);
        listFrag.updateListMenu();
    }
}
