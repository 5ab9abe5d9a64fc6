/*
 * Action adapter for google files. Delete and download are supported. Copy, move, rename and new
 * folder only show a not-implemented toast, and their action and listener factories return null. A
 * finished delete and a not-found error both remove the file from GoogleFileSystemView's cached
 * root list, so an unforced listing afterwards does not show it. Opening a file sends its link to
 * a chooser, and properties go out in an intent carrying the name, authors and date.
 */
package com.tf.thinkdroid.manager.online.google;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.CopyAction;
import com.tf.thinkdroid.manager.action.DeleteAction;
import com.tf.thinkdroid.manager.action.MoveAction;
import com.tf.thinkdroid.manager.action.NewFolderAction;
import com.tf.thinkdroid.manager.action.RenameAction;
import com.tf.thinkdroid.manager.action.event.DeleteEvent;
import com.tf.thinkdroid.manager.action.event.TransferEvent;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.action.online.google.GoogleDeleteAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.google.GoogleFile;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineService;

import java.util.Date;

public final class GoogleFileActionAdapter extends OnlineFileActionAdapter {

    public GoogleFileActionAdapter(Activity activity, MessageHandler msgHandler, OnlineService service) {
        super(activity, msgHandler, service);
    }
    
    @Override
    public void copy(FileListItem fli, String dest) {
        msgHandler.showToast(R.string.msg_not_implemented);
    }
    
    @Override
    protected CopyAction createCopyAction() {
        return null;
    }
    
    @Override
    protected CopyAction.CopyListener createCopyListener(FileListItem fli) {
        return null;
    }

    @Override
    protected DeleteAction createDeleteAction() {
        // The cast relies on the constructor having received a GoogleOnlineService, which
        // GoogleActivity passes. The delete action is built on that service's docs service.
        GoogleOnlineService googleService = (GoogleOnlineService)onlineService;
        GoogleDeleteAction deleteAction = new GoogleDeleteAction(googleService.getDocsService());
        return deleteAction;
    }
    
    final class GoogleDeleteListener extends OnlineDeleteListener {
        public GoogleDeleteListener(FileListItem fli) {
            super(fli);
        }
        
        @Override
        public void deleteFinished(DeleteEvent event) {
            // The inherited handling runs first. Then the deleted file is dropped from the cached
            // root list.
            super.deleteFinished(event);
            GoogleFileSystemView.removeCacheFile(item.file);
        }
    }
    
    @Override
    protected DeleteAction.DeleteListener createDeleteListener(FileListItem fli) {
        return new GoogleDeleteListener(fli);
    }
    
    /**
     * Only the per-progress events are ignored. All other download events keep the behaviour
     * inherited from OnlineDownloadListener.
     */
    final class GoogleDownloadListener extends OnlineDownloadListener {

        public GoogleDownloadListener(FileListItem fli) {
            super(fli);
        }
  
        @Override
        public void downloading(TransferEvent event) {
            // ignore 
        }
    }
    
    @Override
    protected DownloadAction.DownloadListener createDownloadListener(FileListItem fli) {
        return new GoogleDownloadListener(fli);
    }
    
    @Override
    protected MoveAction createMoveAction() {
        return null;
    }
    
    @Override
    protected MoveAction.MoveListener createMoveListener(FileListItem fli) {
        return null;
    }
    
    @Override
    protected NewFolderAction createNewFolderAction() {
        return null;
    }
    
    @Override
    protected NewFolderAction.NewFolderListener createNewFolderListener() {
        return null;
    }
    
    @Override
    protected RenameAction createRenameAction() {
        return null;
    }
    
    @Override
    protected RenameAction.RenameListener createRenameListener(FileListItem fli) {
        return null;
    }
    
    @Override
    protected void errorNotFound(FileListItem fli) {
        super.errorNotFound(fli);
        // A file the server no longer has is also removed from the cached root list.
        GoogleFileSystemView.removeCacheFile(fli.file);
    }
    
    @Override
    protected IFile getIFile(String path) {
        // google은 사용하지 않음.
        return null;
    }
    
    @Override
    public void move(FileListItem fli, String dest) {
        msgHandler.showToast(R.string.msg_not_implemented);
    }
    
    @Override
    public void newFolder(IFile destDir, String folderName) {
        msgHandler.showToast(R.string.msg_not_implemented);
    }
    
    @Override
    public void onClick(View view) {
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        listView.setContextMenu(menu);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        int position = info.position;
        // position is the pressed row in the list adapter.
        FileListItem fli = (FileListItem)listView.getItem(position);

        View headerView = LayoutInflater.from(activity).inflate(R.layout.headerview, null);

        ImageView image = (ImageView)headerView.findViewById(R.id.header_image);
        // newDrawable from the constant state gives the header its own drawable object instead of
        // reusing the one shown in the row.
        image.setImageDrawable(fli.icon.getConstantState().newDrawable());
        TextView text = (TextView)headerView.findViewById(R.id.header_text);
        text.setText(fli.name);
        menu.setHeaderView(headerView);

        IFile file = fli.file;
        
        // Directories get no items here. Files get ids 9 for open, 1 for download, 5 for delete
        // and 6 for properties, and open is left out when the name's extension is pdf, compared
        // ignoring case.
        if (!file.isDirectory()) {
            if (!FileUtils.getExtension(file.getName()).equalsIgnoreCase("pdf")) {
                menu.add(Menu.NONE, 9, Menu.NONE, R.string.open);
            }
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.download);
            menu.add(Menu.NONE, 5, Menu.NONE, R.string.delete);
            menu.add(Menu.NONE, 6, Menu.NONE, R.string.properties);            
        }
        // headerView is passed on in place of the original view v.
        super.onCreateContextMenu(menu, headerView, menuInfo);
    }
    
    @Override
    public void openFile(FileListItem fli) {
        // The file's link is sent with ACTION_VIEW through a chooser, so the user picks which app
        // opens it.
        GoogleFile file = (GoogleFile)fli.file;
        String link = file.getLink();
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open)));
    }
    
    @Override
    public void rename(FileListItem fli, String name) {
        msgHandler.showToast(R.string.msg_not_implemented);
    }
    
    @Override
    public void showProperties(FileListItem fli) {
        IFile file = fli.file;
        GoogleFile googleFile = (GoogleFile)file;
        Intent intent = new Intent();
        // Sent with a custom action through a chooser. The extras are filename, authors and, when
        // known, lastmodified.
        intent.setAction("com.tf.intent.action.VIEW_PROPERTIES");

        String filename = file.getName();
        String authors = googleFile.getAuthor();

        intent.putExtra("filename", filename);
        intent.putExtra("authors", authors);
        
        long datetime = file.getLastModified();
        // When the time is zero or negative, lastmodified is left out instead of showing the
        // epoch.
        if (datetime > 0) {
            Date date = new Date(datetime);
            String dateStr = ManagerUtils.formatDateAndTime(activity, date);
            intent.putExtra("lastmodified", dateStr);
        }

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.fileproperties)));
    }
}
