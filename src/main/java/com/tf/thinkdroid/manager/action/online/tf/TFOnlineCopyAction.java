package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.CopyAction;
import com.tf.thinkdroid.manager.action.event.CopyEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.io.IOException;

/**
 * Copies a file into a folder of the online storage.
 */
public final class TFOnlineCopyAction extends CopyAction {
	private final SmbLogin login;

	public TFOnlineCopyAction(SmbLogin login) {
		this.login = login;
	}

	@Override
	protected IFile copy(IFile src, IFile destDir, CopyEvent event) throws Exception {
		TFOnlineFile dir = (TFOnlineFile) destDir;
		event.destFile = new TFOnlineRequest(login).file(dir, ((TFOnlineFile) src).getUrl() + "/copy", "to", dir.getId());
		event.currentDestFile = event.destFile;
		fireCopyItem(event);
		return event.destFile;
	}

	@Override
	protected int getErrorCode(Exception e) {
		return e instanceof IOException ? TFOnlineRequest.codeOf((IOException) e) : 0;
	}
}
