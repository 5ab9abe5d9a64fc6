/*
 * List view for the google account. It supplies a GoogleFileSystemView, a GoogleRootFile as the
 * root, and an adapter that draws each row's name and description in dark gray. A row's
 * description is the file's last-modified date and time.
 */
package com.tf.thinkdroid.manager.online.google;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.tf.thinkdroid.manager.FileListAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.ViewHolder;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.file.online.google.GoogleRootFile;
import com.tf.thinkdroid.manager.online.OnlineFileListView;

import java.util.Date;

public class GoogleFileListView extends OnlineFileListView {
    public GoogleFileListView(Context context, MessageHandler handler) {
        super(context, handler);
    }
    
    @Override
    public void changeDirectory(IFile dir, boolean forceRefresh) {
        ((GoogleFileSystemView)fsv).refresh = true;
        super.changeDirectory(dir);
    }
    
    @Override
    protected ListArrayAdapter<FileListItem> createFileListAdapter() {
        return new FileListAdapter(getContext()) {

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // The base adapter builds or reuses the row, and only the text colours are changed
                // afterwards.
                view = super.getView(position, view, parent);
                ViewHolder holder = (ViewHolder)view.getTag();
                holder.fileName.setTextColor(Color.DKGRAY);
                holder.fileDes.setTextColor(Color.DKGRAY);
                return view;
            }
        };
    }
    
    @Override
    protected IFileSystemView createFileSystemView() {
        // The file system view reports its listing events back to this list view.
        return new GoogleFileSystemView(this);
    }
    
    @Override
    protected IFile createRootDir() {
        return new GoogleRootFile();
    }
    
    @Override
    public String getFileDescription(IFile file) {
        Date modified = new Date(file.getLastModified());
        return ManagerUtils.formatDateAndTime(getContext(), modified);
    }
    
    /**
     * Matches the tag used by GoogleActivity and by the service lookup.
     */
    @Override
    public String getOnlineTag() {
        return "google";
    }
}
