package com.tf.thinkdroid.manager.action.online.tf;

import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.event.TransferEvent;
import com.tf.thinkdroid.manager.action.online.UploadAction;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.file.online.tf.TFOnlineFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads a local file, or a folder with everything in it, into a folder of the online storage.
 * The first failure ends the upload.
 */
public final class TFOnlineUploadAction extends UploadAction {
	private final SmbLogin login;

	public TFOnlineUploadAction(SmbLogin login) {
		this.login = login;
	}

	/** Folders come before what they hold. */
	private static void collect(File file, ArrayList<File> files) {
		files.add(file);
		File[] children = file.isDirectory() ? file.listFiles() : null;
		if (children != null) {
			for (File child : children) collect(child, files);
		}
	}

	public void run() {
		TransferEvent event = new TransferEvent(srcFile, destDir);
		UploadListener[] ls = getUploadListeners();
		for (UploadListener l : ls) l.uploadPrepared();
		ArrayList<File> files = new ArrayList<File>();
		collect((File) srcFile, files);
		event.totalFileCount = files.size();
		HashMap<File, TFOnlineFile> folders = new HashMap<File, TFOnlineFile>();
		try {
			TFOnlineRequest request = new TFOnlineRequest(login);
			if (destDir == null) {
				throw new TFOnlineRequest.Failure("no such folder", 404);
			}
			for (int i = 0; i < files.size(); i++) {
				File file = files.get(i);
				event.currentFileIndex = i;
				event.currentFile = new LocalFile(file.getPath());
				event.currentDestFile = null;
				if (isCanceled() || Thread.currentThread().isInterrupted()) {
					for (UploadListener l : ls) l.uploadCancelled(event);
					return;
				}
				for (UploadListener l : ls) l.uploadStarted(event);
				TFOnlineFile parent = i == 0 ? (TFOnlineFile) destDir : folders.get(file.getParentFile());
				TFOnlineFile made;
				if (file.isDirectory()) {
					made = request.file(parent, parent.getUrl() + "/folder", "name", file.getName());
					folders.put(file, made);
				} else {
					made = request.upload(parent, file);
				}
				event.currentDestFile = made;
				for (UploadListener l : ls) l.uploadFinished(event);
			}
		} catch (IOException e) {
			e.printStackTrace();
			event.continueTransfer = false;
			int code = TFOnlineRequest.codeOf(e);
			for (UploadListener l : ls) l.uploadFailed(event, code);
		}
	}
}
