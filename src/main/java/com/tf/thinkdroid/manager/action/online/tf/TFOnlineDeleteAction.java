package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.DeleteAction;
import com.tf.thinkdroid.manager.action.event.DeleteEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.io.IOException;

/**
 * Deletes a file or folder (with what it holds) of the online storage.
 */
public final class TFOnlineDeleteAction extends DeleteAction {
	private final SmbLogin login;

	public TFOnlineDeleteAction(SmbLogin login) {
		this.login = login;
	}

	@Override
	protected void delete(IFile src, DeleteEvent event) throws Exception {
		new TFOnlineRequest(login).send(((TFOnlineFile) src).getUrl() + "/delete");
		event.currentFile = src;
		fireDeleteItem(event);
	}

	@Override
	protected int getErrorCode(Exception e) {
		return e instanceof IOException ? TFOnlineRequest.codeOf((IOException) e) : 0;
	}
}
