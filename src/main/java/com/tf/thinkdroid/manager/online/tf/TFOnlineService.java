package com.tf.thinkdroid.manager.online.tf;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.action.online.LoginAction;
import com.tf.thinkdroid.manager.action.online.UploadAction;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineDownloadAction;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineLoginAction;
import com.tf.thinkdroid.manager.action.online.tf.TFOnlineUploadAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineService;

/**
 * The "webtop" online storage: SmbLogin sign-in and the storage's transfer actions. Folders are
 * found by id in TFOnlineFileSystemView's cache.
 */
public final class TFOnlineService extends OnlineService {

    @Override
    protected AbstractLogin createLogin() {
        return new SmbLogin();
    }

    @Override
    protected LoginAction createLoginAction() {
        return new TFOnlineLoginAction((SmbLogin) login);
    }

    @Override
    protected DownloadAction createDownloadAction() {
        return new TFOnlineDownloadAction((SmbLogin) getLogin());
    }

    @Override
    protected UploadAction createUploadAction() {
        return new TFOnlineUploadAction((SmbLogin) getLogin());
    }

    @Override
    protected IFile getIFile(String path) {
        // A folder's path is its URL, whose last segment is the folder's id.
        return TFOnlineFileSystemView.getFile(path.substring(path.lastIndexOf('/') + 1));
    }
}
