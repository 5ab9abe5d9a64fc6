package com.tf.thinkdroid.manager.online.tf;

import android.content.Context;
import android.view.View;

import com.tf.thinkdroid.manager.FileListAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.file.IFile;

/**
 * Folders of the "webtop" storage, for choosing a destination folder: only folders are listed,
 * and a click enters the folder.
 */
public class TFOnlineDirectoryListView extends TFOnlineFileListView {

    public TFOnlineDirectoryListView(Context context, MessageHandler msgHandler) {
        super(context, msgHandler);
    }

    @Override
    protected ListArrayAdapter<FileListItem> createFileListAdapter() {
        return new FileListAdapter(getContext()) {
            @Override
            public void add(Object object) {
                FileListItem item = (FileListItem) object;
                if (item.upToDirectory || item.file == null || item.file.isDirectory()) {
                    super.add(item);
                }
            }
        };
    }

    @Override
    public void onFileItemClick(View view, int position) {
        FileListItem item = getItem(position);
        IFile dir = item.upToDirectory ? currentDir.getParentIFile() : item.file;
        if (dir != null && dir.isDirectory()) {
            changeDirectory(dir);
        }
    }
}
