package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.RenameAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.io.IOException;

/**
 * Renames a file or folder of the online storage.
 */
public final class TFOnlineRenameAction extends RenameAction {
	private final SmbLogin login;

	public TFOnlineRenameAction(SmbLogin login) {
		this.login = login;
	}

	@Override
	protected void rename(IFile src, String newName) throws Exception {
		new TFOnlineRequest(login).send(((TFOnlineFile) src).getUrl() + "/rename", "name", newName);
	}

	@Override
	protected int getErrorCode(Exception e) {
		return e instanceof IOException ? TFOnlineRequest.codeOf((IOException) e) : 0;
	}
}
