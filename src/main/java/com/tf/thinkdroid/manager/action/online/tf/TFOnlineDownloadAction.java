package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Downloads a file or folder of the online storage.
 */
public final class TFOnlineDownloadAction extends DownloadAction {
	private final SmbLogin login;

	public TFOnlineDownloadAction(SmbLogin login) {
		this.login = login;
	}

	@Override
	protected InputStream open(IFile file) throws IOException {
		final TFOnlineRequest request = new TFOnlineRequest(login);
		try {
			request.open("GET", ((TFOnlineFile) file).getUrl() + "/content");
			return new FilterInputStream(request.answer()) {
				@Override
				public void close() throws IOException {
					super.close();
					request.close();
				}
			};
		} catch (IOException e) {
			request.close();
			throw e;
		}
	}

	@Override
	protected ArrayList<IFile> listFolder(IFile folder) throws IOException {
		TFOnlineFile dir = (TFOnlineFile) folder;
		return new TFOnlineRequest(login).files(dir, "GET", dir.getUrl());
	}

	@Override
	protected int errorCodeOf(IOException e) {
		return TFOnlineRequest.codeOf(e);
	}
}
