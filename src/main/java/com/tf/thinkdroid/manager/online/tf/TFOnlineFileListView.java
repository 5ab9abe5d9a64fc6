/*
 * Shows the files of the "webtop" online service as a browsable list. The root directory is built
 * from the login domain URL of that service's SMB login. Each directory change first sets the
 * refresh flag on the file system view created here, then hands off to the shared online list
 * logic. When a listing finishes, the current directory's path appears as a toast.
 */
package com.tf.thinkdroid.manager.online.tf;

import android.content.Context;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineRootFile;
import com.tf.thinkdroid.manager.online.OnlineFileListView;
import com.tf.thinkdroid.manager.online.OnlineService;

public class TFOnlineFileListView extends OnlineFileListView {

    //-----------------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------------
    public TFOnlineFileListView(Context context, MessageHandler handler) {
        super(context, handler);
    }
    
    @Override
    public final String getOnlineTag() {
        // This tag must equal the service key looked up in createRootDir; both are "webtop".
        return "webtop";
    }

    @Override
    public final void changeDirectory(IFile newCurrDir) {
    	// The single-argument form always passes check as true.
    	changeDirectory(newCurrDir, true);
    }

    /**
     * Changes the directory (if newCurrDir is a directory) and view it on the list.
     */
    @Override
    public final void changeDirectory(IFile newCurrDir, boolean check) {
    	((TFOnlineFileSystemView)fsv).setRefresh(true);
    	// The refresh flag is set on the file system view before the superclass starts the change.
    	super.changeDirectory(newCurrDir);
    }
    
    @Override
    protected final IFileSystemView createFileSystemView() {
        // The view passes itself so the file system view can reach the list it serves.
        return new TFOnlineFileSystemView(this);
    }

    @Override
    protected final IFile createRootDir() {
    	// The cast assumes the "webtop" service logs in with an SmbLogin; any other login type
    	// throws ClassCastException here.
    	SmbLogin smb = (SmbLogin) OnlineService.getService("webtop").getLogin();
    	String url = smb.loginInfo.getLoginDomain().url;
    	// A login domain URL U gives a root of U + "/files/m".
    	return new TFOnlineRootFile(url + "/files/m");
    }
    
    @Override
	public void listFilesFinished(ListFilesEvent event) {
		super.listFilesFinished(event);
		// This runs after the superclass has processed the listing, so currentDir is already the
		// newly listed directory.
		msgHandler.showToast(getDirectoryPath(currentDir));
	}
}
