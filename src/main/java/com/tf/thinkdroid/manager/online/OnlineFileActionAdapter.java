/*
 * Base adapter for the online file list that turns context-menu picks into download, open, delete
 * and properties actions and reports their progress to the user. Each action it starts is kept in
 * currentAction, so the shared cancelListener attached to progress dialogs can cancel whichever
 * transfer is running. The listener inner classes receive the action callbacks, show toasts and
 * progress through msgHandler, and post list changes through it. They remove rows on delete or
 * when the server reports a file missing. setFileListView must be called before the context menu
 * or any listener touches the list.
 */
package com.tf.thinkdroid.manager.online;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerEnvironment;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.DeleteAction;
import com.tf.thinkdroid.manager.action.event.DeleteEvent;
import com.tf.thinkdroid.manager.action.event.TransferEvent;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.local.LocalVirtualRoot;

import java.io.File;
import java.text.NumberFormat;

public abstract class OnlineFileActionAdapter extends FileActionAdapter implements MenuItem.OnMenuItemClickListener, View.OnClickListener, View.OnCreateContextMenuListener
{
    /**
     * Host activity: source of strings and preferences, and shows dialogs by id for delete
     * confirmation and folder choosing.
     */
    protected Activity activity = null;
    protected OnlineService onlineService = null;
    protected MessageHandler msgHandler = null;
    /**
     * Null until setFileListView is called.
     */
    protected FileListView listView = null;

    /** Cancel listeners for all actions. */
    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        // Cancels whatever action is held in currentAction; when none is set it only logs.
        public final void onCancel(DialogInterface dialog) {
            Log.i(this.getClass().getSimpleName(), "onCancel : " + dialog);
            if (currentAction != null) {
                currentAction.cancel();
            }
        }
    };
    
    public OnlineFileActionAdapter(Activity activity, MessageHandler msgHandler, OnlineService onlineService)
    {
        this.activity = activity;
        this.msgHandler = msgHandler;
        this.onlineService = onlineService;
    }

    /**
     * Overridable hook that returns the delete listener for an item.
     */
    protected DeleteAction.DeleteListener createDeleteListener(FileListItem item) {
        return new OnlineDeleteListener(item);
    }

    /**
     * Overridable hook; download(item, destDir) uses it, while openFile builds its own listener.
     */
    protected DownloadAction.DownloadListener createDownloadListener(FileListItem item) {
        return new OnlineDownloadListener(item);
    }

    /**
     * Downloads the given list item to local file system.
     *
     * @param selectedItem The selected list item.
     */
    public final void download(FileListItem selectedItem) {
        ManagerPreferences prefs = ManagerPreferences.getInstance(activity);
        String downDirOpt = prefs.getDownloadDirOption();
        // The download folder preference picks the path. Always-ask opens the local folder chooser
        // as dialog 18 with tag 18, whose dismissal in the activity calls download(item, path). A
        // fixed folder or the local working folder downloads at once, and any other value does
        // nothing.
        if (downDirOpt.equals(ManagerPreferences.VALUE_ALWAYS_ASK)) {
            // show directory selector dialog to get the download directory
            final String title = activity.getString(R.string.download_title);
            final Bundle dialogArgs = new Bundle();
            dialogArgs.putString("dir_tag", "local");
            dialogArgs.putString("title", title);
            dialogArgs.putInt("tag", 18);
            activity.showDialog(18, dialogArgs);
        } else if (downDirOpt.equals(ManagerPreferences.VALUE_SPECIFIED_DIR)) {
            // download to specified directory
            final String downDir = prefs.getSpecifiedDownloadDir();
            download(selectedItem, downDir);
        } else if (downDirOpt.equals(ManagerPreferences.VALUE_WORKING_DIR)) {
            // download to local working directory
            final String downDir = prefs.getLocalWorkingDirectory();
            download(selectedItem, downDir);
        }
    }

    /**
     * Downloads the given list item to the given local folder.
     *
     * @param selectedItem the selected list item
     * @param destDir the local folder to download the list item to
     */
    public final void download(FileListItem selectedItem, String destDir) {
        // With no destination the local root's path is used, unless that root is a
        // LocalVirtualRoot; then a failure toast is shown and no transfer starts.
        if (destDir == null) {
            final IFile localRootFile = ManagerEnvironment.getLocalRootFile();
            if (localRootFile instanceof LocalVirtualRoot) {
                msgHandler.showToast(R.string.msg_download_failed);
                return;
            } else {
                destDir = localRootFile.getPath();
            }
        }
        // Creates the folder if needed before the transfer starts.
        FileUtils.ensureDirectory(destDir);

        // Stored so cancelListener can cancel this transfer.
        currentAction = onlineService.download(selectedItem, destDir,
                createDownloadListener(selectedItem));
    }

    protected void errorNotFound(final FileListItem item) {
        String msg = activity.getString(R.string.msg_file_not_found);
        // The message resource holds a format placeholder that is filled with the file's name.
        msg = String.format(msg, item.file.getName());
        msgHandler.showToast(msg);

        // The row removal is posted through msgHandler, while the toast is shown directly from
        // this call.
        msgHandler.post(new Runnable() {
            @Override
            public final void run() {
                listView.removeItem(item);
                listView.notifyDataSetChanged();
                listView.showEmptyView();
            }
        });
    }

    /* (non-Javadoc)
     * @see android.view.View.OnCreateContextMenuListener#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The list view fills the menu first; the click listener can only be set afterwards, on
        // each item it added.
        listView.setContextMenu(menu);

        for (int i = 0, size = menu.size(); i < size; ++i) {
            MenuItem item = menu.getItem(i);
            item.setOnMenuItemClickListener(this);
        }
    }

    /* (non-Javadoc)
     * @see android.view.MenuItem.OnMenuItemClickListener#onMenuItemClick(android.view.MenuItem)
     */
    public boolean onMenuItemClick(MenuItem item) {
        AdapterView.AdapterContextMenuInfo adapterMenuInfo =
            (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // The long-pressed row becomes the list's current item, which the direct delete path reads
        // back.
        int position = adapterMenuInfo.position;
        final FileListItem listItem = listView.getItem(position);
        listView.setCurrentItem(listItem);

        switch (item.getItemId()) {
            case 5: {
                final ManagerPreferences prefs = ManagerPreferences.getInstance(activity);
                // Without the confirmation preference the item is deleted at once; otherwise
                // dialog 8 asks first and the activity deletes when it is dismissed.
                if (!prefs.confirmDeletion()) {
                    delete(listView.getCurrentItem());
                } else {
                    activity.showDialog(8);
                }
                break;
            }

            case 1: {
                download(listItem);
                break;
            }

            case 9: {
                openFile(listItem);
                break;
            }

            case 6: {
                showProperties(listItem);
                break;
            }

            default: {
                break;
            }
        }

        // Every item id, including an unknown one, reports the click as handled.
        return true;
    }

    /**
     * A folder opens in the list. A file is downloaded into the local working folder, as the
     * download action does, and then opened with the intent the local tab opens a file with.
     */
    public void openFile(final FileListItem listItem) {
        if (listItem.file.isDirectory()) {
            listView.changeDirectory(listItem.file);
            return;
        }
        final String destDir = ManagerPreferences.getInstance(activity).getLocalWorkingDirectory();
        FileUtils.ensureDirectory(destDir);
        // The anonymous listener keeps the normal progress dialog and cleanup from
        // OnlineDownloadListener, then opens the saved file.
        currentAction = onlineService.download(listItem, destDir, new OnlineDownloadListener(listItem) {
            @Override
            public void downloadFinished(TransferEvent event) {
                // The superclass call runs first, so for the last file the progress dialog is
                // hidden and the wake lock released before the viewer starts.
                super.downloadFinished(event);
                final File file = (File) event.currentDestFile;
                final String extension = FileUtils.getExtension(file.getName());
                final String mimeType = MimeTypeMapper.getMimeTypeFromExtension(extension);
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimeType == null ? "*/*" : mimeType);
                // The activity is started from a runnable posted through msgHandler rather than
                // inside the download callback.
                msgHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Product files go to this package, others to the chooser.
                        if (ProductUtils.isSupportedExtension(extension) && ManagerUtils.isValidSuiteLicense()) {
                            intent.addCategory("com.tf.intent.category.DEFAULT");
                            intent.setPackage(activity.getPackageName());
                            activity.startActivityForResult(intent, 11);
                        } else {
                            activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.open_title)), 11);
                        }
                    }
                });
            }
        });
    }

    public final void setFileListView(FileListView listView) {
        this.listView = listView;
    }
    
    /**
     * Delete callbacks for one list item: a progress dialog while the delete runs, then either the
     * row is removed with a toast or an error toast is shown.
     */
    public class OnlineDeleteListener implements DeleteAction.DeleteListener {
        protected FileListItem item;

        public OnlineDeleteListener(FileListItem item) {
            this.item = item;
        }

        public final void deleteStarted() {
            msgHandler.showProgressDialog(R.string.msg_processing, null);
        }

        public void deleteFinished(DeleteEvent event) {
            // Row removal is posted, while the progress dialog and toast calls run directly.
            msgHandler.post(new Runnable() {
                @Override
                public final void run() {
                    listView.removeItem(item);
                    listView.notifyDataSetChanged();
                    listView.showEmptyView();
                }
            });

            msgHandler.hideProgressDialog();
            msgHandler.showToast(R.string.msg_delete_completed);
        }

        public final void deleteFailed(int errorCode) {
            msgHandler.hideProgressDialog();

            // Error codes: 1 is a refused connection, 2 an expired login that also logs out, 404 a
            // missing file whose row is dropped, and 6 a cancel. Any other code gives the general
            // failure toast.
            switch (errorCode) {
                case 1: {
                    msgHandler.showToast(R.string.msg_connection_refused);
                    break;
                }

                case 2: {
                    msgHandler.showToast(R.string.msg_loggedout_from_server);
                    onlineService.logout();
                    break;
                }

                case 404: {
                    errorNotFound(item);
                    break;
                }

                case 6: {
                    msgHandler.showToast(R.string.msg_delete_cancelled);
                    break;
                }

                default: {
                    msgHandler.showToast(R.string.msg_delete_failed);
                    break;
                }
            }
        }

        public final void deleteItem(DeleteEvent event) {
        }
    }

    /**
     * Download callbacks for one item. They share one progress message object and one wake lock
     * that keeps the device awake from preparation until the last file finishes, fails or is
     * cancelled.
     */
    public class OnlineDownloadListener implements DownloadAction.DownloadListener {
        private MessageHandler.OneLineProgressMsg msg = new MessageHandler.OneLineProgressMsg();
        private PowerManager.WakeLock wakeLock;
        private FileListItem item;

        public OnlineDownloadListener(FileListItem item) {
            this.item = item;
            // The lock is created here but only acquired in downloadPrepared.
            this.wakeLock = ManagerUtils.createWakeLock(activity, getClass().getSimpleName());
        }

        public final void downloadPrepared() {
            ManagerUtils.acquireWakeLock(wakeLock);
            // Shows progress dialog 11, the id that every later update and hide call uses, with
            // cancelListener so cancelling it cancels the action. The row icon is copied through
            // its constant state so the dialog gets its own drawable.
            msgHandler.showFileUpDownProgressDialog(
                    activity.getString(R.string.download),
                    item.icon.getConstantState().newDrawable(),
                    item.name,
                    activity.getString(R.string.msg_download_prepared),
                    11,
                    cancelListener, true);
        }

        public final void downloadStarted(TransferEvent event) {
            // For a folder, progress counts files: starting the 2nd of 5 (index 1) gives progress
            // 2 of 5 and text "name (2/5)". A single file starts at 0 of 100.
            if (item.file.isDirectory()) {
                final int totalFiles = event.totalFileCount;
                final int currentIndex = event.currentFileIndex;
                msg.progress = currentIndex + 1;
                msg.progressMax = totalFiles;
                msg.progressText = event.currentFile.getName() + " (" + (currentIndex + 1) + "/" + totalFiles + ")";
            } else {
                msg.progress = 0;
                msg.progressMax = 100;
                msg.progressText = activity.getString(R.string.msg_downloading);
            }
            msgHandler.updateFileUpDownProgressDialog(msg, 11);
        }

        public void downloading(TransferEvent event) {
            final int totalFiles = event.totalFileCount;
            final IFile currentFile = event.currentFile;
            float progress = 0;
            // With several files the fraction is files done over the total, e.g. index 2 of 8
            // gives 0.25, progress 25 and locale percent text such as 25%. With one file it is
            // bytes received over the file size, e.g. 512 of 2048 also gives 25.
            if (totalFiles > 1) {     // download directories
                final int currentIndex = event.currentFileIndex;
                progress = (float) currentIndex / totalFiles;
                msg.progress = (int) (progress * 100.0F);
                msg.progressText = NumberFormat.getPercentInstance().format(progress);
            } else {        // download a certain file
                final long maxValue = currentFile.getSize();
                final long currentValue = event.progress;
                progress = ((float) currentValue) / maxValue;
                msg.progress = (int) (progress * 100.0F);
                msg.progressText = NumberFormat.getPercentInstance().format(progress);
            }
            msgHandler.updateFileUpDownProgressDialog(msg, 11);
        }

        public void downloadFinished(TransferEvent event) {
            // Called per file; only the last one, where index plus one equals the total (e.g.
            // index 2 of 3), closes the dialog, shows the toast and releases the lock.
            if (event.totalFileCount == event.currentFileIndex + 1) {
                msgHandler.hideFileUpDownProgressDialog(11);
                msgHandler.showToast(R.string.msg_download_completed);
                ManagerUtils.releaseWakeLock(wakeLock);
            }
        }

        public final void downloadFailed(TransferEvent event, int errorCode) {
            msgHandler.hideFileUpDownProgressDialog(11);
            // Same code mapping as delete failures, without a cancel case.
            switch (errorCode) {
                case 1: {
                    msgHandler.showToast(R.string.msg_connection_refused);
                    break;
                }

                case 2: {
                    msgHandler.showToast(R.string.msg_loggedout_from_server);
                    onlineService.logout();
                    break;
                }

                case 404: {
                    errorNotFound(item);
                    break;
                }

                default: {
                    msgHandler.showToast(R.string.msg_download_failed);
                    break;
                }
            }

            // If the failed transfer created a destination file, that file is removed.
            final IFile currentFile = event.currentDestFile;
            if (currentFile != null) {
                final File file = (File) currentFile;
                if (file.exists()) {
                    file.delete();
                }
            }

            // Released on the failure path too, matching the acquire in downloadPrepared.
            ManagerUtils.releaseWakeLock(wakeLock);
        }

        public final void downloadCancelled(TransferEvent event) {
            msgHandler.hideFileUpDownProgressDialog(11);
            msgHandler.showToast(R.string.msg_download_cancelled);

            // As on failure, any destination file left by the cancelled transfer is deleted.
            final IFile currentFile = event.currentDestFile;
            if (currentFile != null) {
                final File file = (File) currentFile;
                if (file.exists()) {
                    file.delete();
                }
            }

            ManagerUtils.releaseWakeLock(wakeLock);
        }
    }
}
