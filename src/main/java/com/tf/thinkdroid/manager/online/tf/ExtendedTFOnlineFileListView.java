/*
 * A file list view for the "webtop" online service that keeps its selection in the hosting
 * OnlineActivity rather than in itself. On construction it registers with the activity and
 * switches the list to single choice. Its root directory URL is built from the login domain of the
 * service looked up by the same tag. Tapping a row toggles selection, and changing directory
 * clears both the list's checked row and the activity's selected item.
 */
package com.tf.thinkdroid.manager.online.tf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.launcher.file.ExtendedOnlineFileListView;
import com.tf.thinkdroid.launcher.file.OnlineFileListAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineRootFile;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineService;

public class ExtendedTFOnlineFileListView extends ExtendedOnlineFileListView {

    /**
     * Position of the last row tapped, or -1 when nothing is selected; compared against the next
     * tap to detect a second tap on the same row.
     */
    private int selectedPosition = -1;

    public ExtendedTFOnlineFileListView(Context context, MessageHandler msgHandler) {
        // The context must be an OnlineActivity, because every later selection call casts it to
        // one.
        super(context, msgHandler);
        ((OnlineActivity) getContext()).setFileListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * {@inheritDoc}
     */
    protected IFile createRootDir() {
        final String httpPrefix = ((SmbLogin) OnlineService.getService(getOnlineTag()).getLogin())
                .loginInfo.getLoginDomain().url;
        return new TFOnlineRootFile(httpPrefix + "/files/m");
    }

    /**
     * {@inheritDoc}
     */
    protected IFileSystemView createFileSystemView() {
        return new TFOnlineFileSystemView(this);
    }

    /**
     * {@inheritDoc}
     */
    protected ListArrayAdapter<FileListItem> createFileListAdapter() {
        return new OnlineFileListAdapter(getContext(), this);
    }

    /**
     * {@inheritDoc}
     */
    public String getOnlineTag() {
        // The activity uses the same tag, so both look up the same OnlineService.
        return "webtop";
    }

    @Override
    public void listFilesFinished(ListFilesEvent e) {
        super.listFilesFinished(e);
        // Each finished listing shows the current directory path as a toast.
        msgHandler.showToast(getDirectoryPath(currentDir));
    }

    @Override
    public void changeDirectory(IFile dir) {
        super.changeDirectory(dir);
        // Clears the checked row and the activity's selection so nothing from the previous
        // directory stays selected.
        listView.clearChoices();
        ((OnlineActivity) getContext()).setSelectedItem(null);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.manager.FileListView#changeDirectory(com.tf.thinkdroid.manager.file.IFile, boolean)
     */
    @Override
    public void changeDirectory(IFile dir, boolean forceRefresh) {
        ((TFOnlineFileSystemView) fsv).setRefresh(true);
        // forceRefresh is not read: the refresh flag is always set, then the parent's one-argument
        // version runs, not this class's override.
        super.changeDirectory(dir);
        ((OnlineActivity) getContext()).setSelectedItem(null);
    }

    public void clearChoices() {
        listView.clearChoices();
        // Resetting selectedPosition keeps the next tap on the old row from counting as a
        // deselect.
        selectedPosition = -1;
    }

    @Override
    public void onFileItemClick(View v, int position) {
        // Tapping row 3 twice selects and then deselects it; tapping row 3 and then row 5 moves
        // the selection to 5.
        if (selectedPosition == position) {
            selectedPosition = -1;
            listView.clearChoices();
            ((OnlineActivity) getContext()).setSelectedItem(null);
        } else {
            selectedPosition = position;
            ((OnlineActivity) getContext()).setSelectedItem((FileListItem) super.getItem(position));
        }
    }

    /** The row's Details button. */
    @Override
    public void onMoreClick(int position) {
        ((OnlineActivity) getContext()).showProperties(getItem(position));
    }

    @Override
    public FileListItem getCurrentItem() {
        // The activity's selected item is the source of truth, so the value set by setCurrentItem
        // is returned unchanged.
        return ((OnlineActivity) getContext()).getSelectedItem();
    }

    @Override
    public void setCurrentItem(FileListItem item) {
        ((OnlineActivity) getContext()).setSelectedItem(item);
    }
}
