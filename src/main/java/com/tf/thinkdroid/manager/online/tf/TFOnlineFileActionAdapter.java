/*
 * Runs file-manager actions such as copy, move, rename, delete, new folder, download, upload and
 * share against an online file store, and turns their listener callbacks into toasts, progress
 * dialogs and list refreshes. Each action is built with the login taken from OnlineService, and a
 * matching per-item listener is built beside it in factory methods called by the base adapter. On
 * success the listeners keep the static TFOnlineFileSystemView cache in step, so that getIFile can
 * resolve paths later. List changes are posted through msgHandler instead of being made directly
 * inside the callbacks.
 */
package com.tf.thinkdroid.manager.online.tf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MediaFileUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.CopyAction;
import com.tf.thinkdroid.manager.action.DeleteAction;
import com.tf.thinkdroid.manager.action.MoveAction;
import com.tf.thinkdroid.manager.action.NewFolderAction;
import com.tf.thinkdroid.manager.action.RenameAction;
import com.tf.thinkdroid.manager.action.event.CopyEvent;
import com.tf.thinkdroid.manager.action.event.DeleteEvent;
import com.tf.thinkdroid.manager.action.event.MoveEvent;
import com.tf.thinkdroid.manager.action.event.NewFolderEvent;
import com.tf.thinkdroid.manager.action.event.RenameEvent;
import com.tf.thinkdroid.manager.action.event.TransferEvent;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.action.online.UploadAction;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineCopyAction;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineDeleteAction;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineMoveAction;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineNewFolderAction;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineRenameAction;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineShareAction;
import com.tf.thinkdroid.manager.activity.ShareActivity;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineService;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * The adapter is itself the new-folder listener and the upload listener, so one instance receives
 * all of those callbacks. Copy, move, rename, delete, download and share each get a fresh listener
 * bound to the item being acted on.
 */
public final class TFOnlineFileActionAdapter extends OnlineFileActionAdapter implements NewFolderAction.NewFolderListener, UploadAction.UploadListener {

    /**
     * The Copy listener
     */
    final class TFOnlineCopyListener implements CopyAction.CopyListener {

        /**
         * The item the copy started from, passed to errorNotFound when the server reports error
         * 404.
         */
        private FileListItem item;


        public TFOnlineCopyListener(FileListItem item) {
            this.item = item;
        }


        @Override
        public void copyCanceled() {}


        @Override
        public void copyFailed(final CopyEvent copyEvent, int err) {
            // Error codes map to messages: 1 means connection refused, 404 goes to errorNotFound
            // (which also drops the cache entry), 2 shows a logged-out toast and logs out, 6 means
            // cancelled, and any other code, including 0, gives the generic copy-failed toast.
            if (err == 1) {
                msgHandler.showToast(R.string.msg_connection_refused);
            }
            else if (err == 404) {
                errorNotFound(item);
            }
            else if (err == 2) {
                msgHandler.showToast(R.string.msg_loggedout_from_server);
                onlineService.logout();
            }
            else if (err == 6) {
                msgHandler.showToast(R.string.msg_copy_cancelled);
            }
            else {
                msgHandler.showToast(R.string.msg_copy_failed);
            }

            // Reached on every failure path, so the cancellable progress dialog opened by
            // copyStarted is always closed.
            msgHandler.hideProgressDialog();
        }


        @Override
        public void copyFinished(CopyEvent copyEvent) {
            final IFile destFile = copyEvent.destFile;
            final IFile destDir = copyEvent.destDir;

            // The copy is cached under its parent so that a later getIFile lookup by id can find
            // it without a refresh.
            TFOnlineFileSystemView.cacheFile(destFile.getParentIFile(), destFile);

            // The visible list is only touched when the copy landed in the directory being shown;
            // the two are compared by path string.
            if (destDir.getPath().equals(listView.currentDir.getPath())) {
                msgHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // containsFile checks by name, so a file whose name is already listed does
                        // not get a second row.
                        if (!listView.containsFile(destFile.getName())) {
                            listView.updateFile(destFile);
                            listView.notifyDataSetChanged();
                        }
                    }
                });
            }

            msgHandler.hideProgressDialog();
            msgHandler.showToast(R.string.msg_copy_completed);
        }


        @Override
        public void copyItem(CopyEvent copyEvent) {}


        @Override
        public void copyPrepared() {}


        @Override
        public void copyStarted(CopyEvent copyEvent) {
            // Passing cancelListener lets the user cancel the dialog, which calls cancel on
            // currentAction.
            msgHandler.showProgressDialog(R.string.msg_processing, cancelListener);
        }


        @Override
        public void copying(CopyEvent copyEvent) {}
    }

    /**
     * The Download listener
     */
    final class TFOnlineDownloadListener extends OnlineDownloadListener {

        public TFOnlineDownloadListener(FileListItem item) {
            super(item);
        }


        @Override
        public void downloadFinished(TransferEvent transferEvent) {
            // Base handling runs first. After that, only a real, non-directory destination file is
            // handed to the media update; a null destination or a directory is skipped.
            super.downloadFinished(transferEvent);
            File destFile = (File)transferEvent.currentDestFile;
            if (destFile != null && !destFile.isDirectory()) {
                MediaFileUtils.updateNewMediaFile(activity, destFile);
            }
        }
    }

    /**
     * The Delete listener
     */
    final class TFOnlineDeleteListener extends OnlineDeleteListener {

        public TFOnlineDeleteListener(FileListItem item) {
            super(item);
        }


        @Override
        public void deleteFinished(DeleteEvent deleteEvent) {
            // The cache entry is dropped before the base listener updates the list, so nothing
            // reads the deleted file back from the cache.
            TFOnlineFileSystemView.removeCacheFile(deleteEvent.getSrcFile());
            super.deleteFinished(deleteEvent);
            msgHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The selection is cleared because it may still point at the deleted item; the
                    // instanceof guard skips this for other activities.
                    if (activity instanceof OnlineActivity) ((OnlineActivity)activity).setSelectedItem(null);
                }
            });
        }
    }

    /**
     * The Rename listener
     */
    final class TFOnlineRenameListener implements RenameAction.RenameListener {

        private FileListItem item;


        public TFOnlineRenameListener(FileListItem item) {
            this.item = item;
        }


        @Override
        public void renameFailed(int err) {
            // The list is redrawn on every failure, whatever the error code. Rename has no
            // cancelled branch, because renameStarted opens its dialog without a cancel listener.
            msgHandler.post(new Runnable() {

                @Override
                public void run() {
                    listView.notifyDataSetChanged();
                }
            });

            if (err == 1) {
                msgHandler.showToast(R.string.msg_connection_refused);
            }
            else if (err == 404) {
                errorNotFound(item);
            }
            else if (err == 2) {
                msgHandler.showToast(R.string.msg_loggedout_from_server);
                onlineService.logout();
            }
            else {
                msgHandler.showToast(R.string.msg_rename_failed);
            }

            msgHandler.hideProgressDialog();
        }


        @Override
        public void renameFinished(RenameEvent renameEvent) {
            // The rename changes the existing objects in place: the same TFOnlineFile and list
            // item get the new name, and no new file object is built.
            TFOnlineFile f = (TFOnlineFile)renameEvent.getSrcFile();
            f.name = renameEvent.renameTo;
            item.name = f.name;
            msgHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The list is re-sorted because the new name can move the row to another
                    // position.
                    listView.sort();
                    listView.notifyDataSetChanged();
                }
            });

            msgHandler.hideProgressDialog();
            msgHandler.showToast(R.string.msg_rename_completed);
        }


        @Override
        public void renameStarted() {
            // The null cancel listener means a rename can't be cancelled from its progress dialog.
            msgHandler.showProgressDialog(R.string.msg_processing, null);
        }
    }

    /**
     * The Move listener
     */
    final class TFOnlineMoveListener implements MoveAction.MoveListener {

        FileListItem item;


        public TFOnlineMoveListener(FileListItem item) {
            this.item = item;
        }


        @Override
        public void moveFailed(int err) {
            // This uses the same code mapping as copyFailed: 1 refused, 404 not found, 2 logout, 6
            // cancelled, and anything else, including 0, generic.
            if (err == 1) {
                msgHandler.showToast(R.string.msg_connection_refused);
            }
            else if (err == 404) {
                errorNotFound(item);
            }
            else if (err == 2) {
                msgHandler.showToast(R.string.msg_loggedout_from_server);
                onlineService.logout();
            }
            else if (err == 6) {
                msgHandler.showToast(R.string.msg_move_cancelled);
            }
            else {
                msgHandler.showToast(R.string.msg_move_failed);
            }

            msgHandler.hideProgressDialog();
        }


        @Override
        public void moveFinished(MoveEvent moveEvent) {
            IFile destFile = moveEvent.destFile;
            // The cache entry is moved from the old parent to the destination's parent, so lookups
            // under either directory stay correct.
            TFOnlineFileSystemView.removeCacheFileFrom(item.file.getParentIFile(), destFile);
            TFOnlineFileSystemView.cacheFile(destFile.getParentIFile(), destFile);

            msgHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The moved item always leaves the shown list. showEmptyView follows so that
                    // moving the last item shows the empty state.
                    listView.removeItem(item);
                    listView.notifyDataSetChanged();
                    listView.showEmptyView();
                }
            });

            msgHandler.hideProgressDialog();
            msgHandler.showToast(R.string.msg_move_completed);
        }


        @Override
        public void movePrepared() {}


        @Override
        public void moveStarted() {
            msgHandler.showProgressDialog(R.string.msg_processing, cancelListener);
        }

    }

    /**
     * The Share listener
     */
    final class TFOnlineShareListener implements TFOnlineShareAction.ShareListener {

        private FileListItem item;


        public TFOnlineShareListener(FileListItem item) {
            this.item = item;
        }


        @Override
        public void shareFailed(int err) {
            if (err == 1) {
                msgHandler.showToast(R.string.msg_connection_refused);
            }
            else if (err == 404) {
                errorNotFound(item);
            }
            else if (err == 2) {
                msgHandler.showToast(R.string.msg_loggedout_from_server);
                onlineService.logout();
            }
            else {
                msgHandler.showToast(R.string.msg_share_failed);
            }

            msgHandler.hideProgressDialog();
        }


        @Override
        public void shareFinished() {
            msgHandler.hideProgressDialog();
            msgHandler.showToast(R.string.msg_share_completed);
        }


        @Override
        public void shareStarted() {
            msgHandler.showProgressDialog(R.string.msg_processing, null);
        }
    }

    /**
     * currentAction may be null when a dialog is cancelled with no action running, so the cancel
     * is only forwarded when one exists.
     */
    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            Log.i(getClass().getSimpleName(), "onCancel : " + dialog);
            if (currentAction != null) {
                currentAction.cancel();
            }
        }
    };

    public TFOnlineFileActionAdapter(Activity activity, MessageHandler msgHandler,
            OnlineService onlineService) {
        super(activity, msgHandler, onlineService);
        // The service reports upload completions to this adapter through uploadFinished, not
        // through an action created here.
        onlineService.setUploadCallBack(this);
    }


    /**
     * Opens ShareActivity for a result with request code 8. The share(item, Intent) overload takes
     * the returned intent and performs the share.
     */
    private void share(FileListItem item) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("filename", item.file.getName());
        activity.startActivityForResult(intent, 8);
    }

    @Override
    public void copy(FileListItem item, String dest) {
        // The destination must already be in the cache. If getIFile returns null, no action starts
        // and the copy is reported as failed with code 0, which gives the generic copy-failed
        // toast.
        IFile destFile = getIFile(dest);
        if (destFile == null) {
            IFile srcFile = item.file;
            CopyEvent evt = new CopyEvent(srcFile, destFile);
            CopyAction.CopyListener copyListener = createCopyListener(item);
            if (copyListener != null) {
                copyListener.copyFailed(evt, 0);
            }
        }
        else {
            super.copy(item, dest);
        }
    }

    @Override
    protected CopyAction createCopyAction() {
        // Each action factory casts the service login to SmbLogin; a login of another type would
        // throw ClassCastException here.
        SmbLogin login = (SmbLogin)onlineService.getLogin();

        return new TFOnlineCopyAction(login);
    }

    @Override
    protected CopyAction.CopyListener createCopyListener(FileListItem item) {
        return new TFOnlineCopyListener(item);
    }

    @Override
    protected DeleteAction createDeleteAction() {
        SmbLogin login = (SmbLogin)onlineService.getLogin();

        return new TFOnlineDeleteAction(login);
    }

    @Override
    protected DeleteAction.DeleteListener createDeleteListener(FileListItem item) {
        return new TFOnlineDeleteListener(item);
    }

    @Override
    protected DownloadAction.DownloadListener createDownloadListener(FileListItem item) {
        return new TFOnlineDownloadListener(item);
    }

    @Override
    protected MoveAction createMoveAction() {
        SmbLogin login = (SmbLogin)onlineService.getLogin();

        return new TFOnlineMoveAction(login);
    }

    @Override
    protected MoveAction.MoveListener createMoveListener(FileListItem item) {
        return new TFOnlineMoveListener(item);
    }

    @Override
    protected NewFolderAction createNewFolderAction() {
        SmbLogin login = (SmbLogin)onlineService.getLogin();

        return new TFOnlineNewFolderAction(login);
    }

    @Override
    protected NewFolderAction.NewFolderListener createNewFolderListener() {
        // Returning this routes new-folder callbacks to newFolderFailed, newFolderFinished and
        // newFolderStarted below.
        return this;
    }

    @Override
    protected RenameAction createRenameAction() {
        SmbLogin login = (SmbLogin)onlineService.getLogin();

        return new TFOnlineRenameAction(login);
    }

    @Override
    protected RenameAction.RenameListener createRenameListener(FileListItem item) {
        return new TFOnlineRenameListener(item);
    }

    @Override
    protected void errorNotFound(FileListItem item) {
        // The base handling runs first, and then the stale cache entry for the missing file is
        // removed.
        super.errorNotFound(item);
        TFOnlineFileSystemView.removeCacheFile(item.file);
    }

    @Override
    protected IFile getIFile(String path) {
        // A path is the file's URL, whose last segment is the file's id: the key of the cache.
        // A path with no slash is used whole because lastIndexOf returns -1.
        path = path.substring(path.lastIndexOf("/") + 1);
        // Returns null when the id is not cached; copy and move treat null as a failed
        // destination.
        return TFOnlineFileSystemView.getFile(path);
    }

    @Override
    public void move(FileListItem item, String dest) {
        IFile srcFile = item.file;
        IFile srcDir = srcFile.getParentIFile();
        // The same-directory check compares the parent path with dest as raw strings, before any
        // cache lookup. Moving a file within its own folder only shows a toast.
        if (srcDir.getPath().equals(dest)) {
            msgHandler.showToast(R.string.msg_same_directory);
        }
        else {
            IFile destFile = getIFile(dest);
            // An unknown destination is reported through moveFailed(0), which shows the generic
            // move-failed toast and hides the dialog.
            if (destFile == null) {
                MoveAction.MoveListener moveListener = createMoveListener(item);
                if (moveListener != null) {
                    MoveEvent evt = new MoveEvent(item.file, destFile);
                    moveListener.moveFailed(0);
                }
            }
            else {
                if (srcFile.isDirectory()) {
                    // a folder cannot be moved into itself or one of its descendants
                    String srcId = ((TFOnlineFile)srcFile).getId();
                    boolean canMove = true;
                    TFOnlineFile tmp = (TFOnlineFile)destFile;
                    // The loop walks from the destination up its parent chain until it reaches
                    // null. For example, moving folder A into A/B/C checks C, then B, then A; A's
                    // id matches, so the move is refused.
                    while (tmp != null) {
                        if (srcId.equals(tmp.getId())) {
                            canMove = false;
                            break;
                        }
                        tmp = tmp.getParent();
                    }

                    if (!(canMove)) {
                        msgHandler.showToast(R.string.msg_cannot_move);
                        return;
                    }
                }

                // Only a destination that is known and not inside the source reaches the base
                // move.
                super.move(item, dest);
            }
        }
    }

    @Override
    public void newFolderFailed(int err) {
        // Only code 1 gets its own message; every other code shows the generic new-folder failure.
        if (err == 1) {
            msgHandler.showToast(R.string.msg_connection_refused);
        }
        else {
            msgHandler.showToast(R.string.msg_newfolder_failed);
        }

        msgHandler.hideProgressDialog();
    }

    @Override
    public void newFolderFinished(NewFolderEvent newFolderEvent) {
        final TFOnlineFile newFolder = (TFOnlineFile)newFolderEvent.newFolder;
        // The parent is set from the event's source directory before caching, and the cache entry
        // is keyed by newFolder.getParentIFile().
        newFolder.parent = (TFOnlineFile)newFolderEvent.getSrcFile();
        TFOnlineFileSystemView.cacheFile(newFolder.getParentIFile(), newFolder);

        msgHandler.post(new Runnable() {

            @Override
            public void run() {
                // Unlike copy and upload, no containsFile check is made before the folder is added
                // to the list.
                listView.updateFile(newFolder);
                listView.notifyDataSetChanged();
            }
        });

        msgHandler.hideProgressDialog();
        msgHandler.showToast(R.string.msg_newfolder_completed);
    }

    @Override
    public void newFolderStarted() {
        msgHandler.showProgressDialog(R.string.msg_processing, null);
    }

    @Override
    public void onClick(View view) {
        // The selected item is read up front but is used only by the open, download and share
        // buttons.
        FileListItem item = ((OnlineActivity)activity).getSelectedItem();
        switch (view.getId()) {
            case R.id.list_menu_newFolder:
                activity.showDialog(6);
                break;

            case R.id.list_menu_refresh:
                listView.changeDirectory(listView.currentDir, true);
                break;

            case R.id.list_menu_sort:
                activity.showDialog(1);
                break;

            case R.id.list_menu_open:
                openFile(item);
                break;

            case R.id.list_menu_rename:
                activity.showDialog(7);
                break;

            case R.id.list_menu_copy: {
                // The bundle carries a directory tag, a title and a tag equal to the dialog id, so
                // the picker dialog can tell a copy (16) from a move (15).
                String dirTag = "webtop";
                String title = activity.getString(R.string.copy_title);
                Bundle b = new Bundle();
                b.putString("dir_tag", dirTag);
                b.putString("title", title);
                b.putInt("tag", 16);

                activity.showDialog(16, b);
                break;
            }

            case R.id.list_menu_move: {
                String dirTag = "webtop";
                String title = activity.getString(R.string.move_title);
                Bundle b = new Bundle();
                b.putString("dir_tag", dirTag);
                b.putString("title", title);
                b.putInt("tag", 15);
                activity.showDialog(15, b);
                break;
            }

            case R.id.list_menu_delete:
                // With confirmation off, the delete runs at once on listView.getCurrentItem(), not
                // on the selected item read above.
                boolean confirm = ManagerPreferences.getInstance(activity).confirmDeletion();
                if (confirm) {
                    activity.showDialog(8);
                }
                else {
                    delete(listView.getCurrentItem());
                }
                break;

            case R.id.list_menu_download:
                download(item);
                break;

            case R.id.list_menu_share: {
                share(item);
                break;
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        listView.setContextMenu(menu);
        // The long-pressed row is found from the adapter position in the menu info.
        int position = ((AdapterView.AdapterContextMenuInfo)menuInfo).position;
        FileListItem item = listView.getItem(position);
        IFile file = item.file;
        if (file == null) {
            return;
        }

        // The up-to-directory row gets no context menu at all.
        if (!item.upToDirectory) {
            LayoutInflater.from(activity);
            menu.setHeaderIcon(item.icon);
            menu.setHeaderTitle(item.name);
            // Files get download, rename, copy, move, share and delete; folders get no copy or
            // share. The menu ids (1 download, 2 rename, 3 move, 4 copy, 5 delete, 6 properties, 8
            // share) are the ones onMenuItemClick switches on.
            if (!file.isDirectory()) {
                menu.add(0, 1, 0, R.string.download);
                menu.add(0, 2, 0, R.string.rename);
                menu.add(0, 4, 0, R.string.copy);
                menu.add(0, 3, 0, R.string.move);
                menu.add(0, 8, 0, R.string.share);
                menu.add(0, 5, 0, R.string.delete);
            }
            else {
                menu.add(0, 1, 0, R.string.download);
                menu.add(0, 2, 0, R.string.rename);
                menu.add(0, 3, 0, R.string.move);
                menu.add(0, 5, 0, R.string.delete);
            }
            menu.add(0, 6, 0, R.string.properties);

            // Opening a context menu clears both the activity selection and the list's checked
            // choices.
            if (activity instanceof OnlineActivity) ((OnlineActivity)activity).setSelectedItem(null);
            listView.clearChoices();
            super.onCreateContextMenu(menu, null, menuInfo);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int position = ((AdapterView.AdapterContextMenuInfo)menuItem.getMenuInfo()).position;
        FileListItem item = listView.getItem(position);
        // Storing the clicked row as the current item lets the rename, copy and move dialogs act
        // on the row that was long-pressed.
        listView.setCurrentItem(item);

        // Only ids 2, 4, 3 and 8 are handled here. Every click, handled or not, is then passed to
        // the base class.
        switch (menuItem.getItemId()) {
            case 2:
                activity.showDialog(7);
                break;

            case 4: {
                String dirTag = "webtop";
                String title = activity.getString(R.string.copy_title);
                Bundle b = new Bundle();
                b.putString("dir_tag", dirTag);
                b.putString("title", title);
                b.putInt("tag", 16);
                activity.showDialog(16, b);
                break;
            }

            case 3: {
                String dirTag = "webtop";
                String title = activity.getString(R.string.move_title);
                Bundle b = new Bundle();
                b.putString("dir_tag", dirTag);
                b.putString("title", title);
                b.putInt("tag", 15);
                activity.showDialog(15, b);
                break;
            }

            case 8: {
                share(item);
                break;
            }
        }

        return super.onMenuItemClick(menuItem);
    }

    /**
     * Nothing happens unless at least one email address was returned. The share runs on a
     * background thread that is tracked in actionThreadList while it runs.
     */
    public void share(final FileListItem item, Intent resultIntent) {
        ArrayList<String> emails = resultIntent.getStringArrayListExtra("return_email_list");
        if (emails.size() > 0) {
            String msg = resultIntent.getStringExtra("return_email_massage");
            TFOnlineShareAction action = new TFOnlineShareAction((SmbLogin)onlineService
                    .getLogin());
            // The thread is created before the listeners are added and the fields are set, but it
            // starts only after all of that is done.
            final Thread thread = createOnBackgroundThread(action);
            action.addShareListener(new TFOnlineShareListener(item));
            // This second listener only untracks the thread, on success or failure, while
            // TFOnlineShareListener handles the dialog and the toasts.
            action.addShareListener(new TFOnlineShareAction.ShareListener() {

                @Override
                public void shareFailed(int err) {
                    actionThreadList.remove(thread);
                }


                @Override
                public void shareFinished() {
                    actionThreadList.remove(thread);
                }


                @Override
                public void shareStarted() {}
            });

            action.srcFile = item.file;
            action.emailList = emails;
            action.message = msg;
            // The thread is added before it starts, so a fast finish can't call remove before the
            // add.
            actionThreadList.add(thread);
            thread.start();
        }
    }

    @Override
    public void showProperties(FileListItem item) {
        IFile file = item.file;
        TFOnlineFile onlineFile = (TFOnlineFile)file;

        Intent i = new Intent();
        i.setAction("com.tf.intent.action.VIEW_PROPERTIES");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        // The creation time is only added when positive, so a zero or missing time leaves the
        // extra out.
        long created = onlineFile.createdTime;
        if (created > 0) {
            Date date = new Date(created);
            String sCreated = ManagerUtils.formatDateAndTime(activity, date);
            i.putExtra("created", sCreated);
        }

        i.putExtra("creator", onlineFile.creatorName);
        i.putExtra("filename", file.getName());
        // Size is shown only for files, formatted by Android's Formatter, for example 2048 bytes
        // as about 2 kB, depending on locale.
        if (!file.isDirectory()) {
            String sizeStr = Formatter.formatFileSize(activity, file.getSize());
            i.putExtra("filesize", sizeStr);
        }

        i.putExtra("shared", onlineFile.shared);
        // As with the creation time, a non-positive modification time adds no extra.
        long lastModified = file.getLastModified();
        if (lastModified > 0) {
            Date date = new Date(lastModified);
            String sLastModified = ManagerUtils.formatDateAndTime(activity, date);
            i.putExtra("lastmodified", sLastModified);
        }

        // The intent goes through a chooser, so any activity that handles the properties action
        // can display it.
        activity.startActivity(Intent.createChooser(i, activity
                .getString(R.string.fileproperties)));
    }

    @Override
    public void uploadCancelled(TransferEvent transferEvent) {}

    @Override
    public void uploadFailed(TransferEvent transferEvent, int err) {}

    @Override
    public void uploadFinished(TransferEvent transferEvent) {
        // A completed upload is cached even when no list exists. The list is only refreshed when
        // it shows the uploaded file's parent directory.
        final IFile destFile = transferEvent.currentDestFile;
        if (destFile != null) {
            TFOnlineFileSystemView.cacheFile(destFile.getParentIFile(), destFile);
            if (listView == null) {
                return;
            }

            if (listView.currentDir.getPath().equals(destFile.getParentIFile().getPath())) {
                msgHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // listView is checked again inside the posted runnable, because it can
                        // become null before the runnable runs.
                        if (listView == null) {
                            return;
                        }

                        // As with copy, a name already listed is not added a second time.
                        if (!listView.containsFile(destFile.getName())) {
                            listView.updateFile(destFile);
                            listView.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void uploadPrepared() {}

    @Override
    public void uploadStarted(TransferEvent transferEvent) {}

    @Override
    public void uploading(TransferEvent transferEvent) {}
}
