package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.NewFolderAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.io.IOException;

/**
 * Makes a folder in a folder of the online storage.
 */
public final class TFOnlineNewFolderAction extends NewFolderAction {
	private final SmbLogin login;

	public TFOnlineNewFolderAction(SmbLogin login) {
		this.login = login;
	}

	@Override
	protected IFile newFolder(IFile parent, String name) throws Exception {
		TFOnlineFile dir = (TFOnlineFile) parent;
		return new TFOnlineRequest(login).file(dir, dir.getUrl() + "/folder", "name", name);
	}

	@Override
	protected int getErrorCode(Exception e) {
		return e instanceof IOException ? TFOnlineRequest.codeOf((IOException) e) : 0;
	}
}
