package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.MoveAction;
import com.tf.thinkdroid.manager.action.event.MoveEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.io.IOException;

/**
 * Moves a file or folder into another folder of the online storage.
 */
public final class TFOnlineMoveAction extends MoveAction {
	private final SmbLogin login;

	public TFOnlineMoveAction(SmbLogin login) {
		this.login = login;
	}

	@Override
	protected IFile move(IFile src, IFile destDir, MoveEvent event) throws Exception {
		TFOnlineFile dir = (TFOnlineFile) destDir;
		event.destFile = new TFOnlineRequest(login).file(dir, ((TFOnlineFile) src).getUrl() + "/move", "to", dir.getId());
		return event.destFile;
	}

	@Override
	protected int getErrorCode(Exception e) {
		return e instanceof IOException ? TFOnlineRequest.codeOf((IOException) e) : 0;
	}
}
