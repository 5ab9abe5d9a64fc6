package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.ListFilesAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists one folder of the online storage.
 */
public final class TFOnlineListFilesAction extends ListFilesAction {
	private final SmbLogin login;

	public TFOnlineListFilesAction(SmbLogin login) {
		this.login = login;
	}

	@Override
	protected ArrayList<IFile> listFiles(IFile parent, IFileFilter filter) throws Exception {
		TFOnlineFile dir = (TFOnlineFile) parent;
		ArrayList<IFile> files = new TFOnlineRequest(login).files(dir, "GET", dir.getUrl());
		if (filter != null) {
			for (Iterator<IFile> i = files.iterator(); i.hasNext();) {
				if (!filter.accept(i.next())) i.remove();
			}
		}
		return files;
	}
}
