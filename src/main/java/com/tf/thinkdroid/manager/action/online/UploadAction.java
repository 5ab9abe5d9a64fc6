package com.tf.thinkdroid.manager.action.online;

import com.tf.thinkdroid.manager.action.FileAction;
import com.tf.thinkdroid.manager.action.event.TransferEvent;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.Vector;

/**
 * Uploads a local file or folder into an online folder. The listeners hear "prepared" once, then
 * "started" and "finished" for each file, or "failed" (1 refused, 7 size exceeded, ...) /
 * "cancelled". currentDestFile is the online file made.
 */
public abstract class UploadAction extends FileAction {

	public interface UploadListener {
		default void uploadPrepared() {
		}

		void uploadStarted(TransferEvent event);

		void uploading(TransferEvent event);

		void uploadFinished(TransferEvent event);

		void uploadFailed(TransferEvent event, int errorCode);

		void uploadCancelled(TransferEvent event);
	}

	protected IFile srcFile;
	protected IFile destDir;
	private final Vector<UploadListener> listeners = new Vector<UploadListener>();

	public void addUploadListener(UploadListener l) {
		listeners.add(l);
	}

	public void setSrcFile(IFile srcFile) {
		this.srcFile = srcFile;
	}

	public void setDestDir(IFile destDir) {
		this.destDir = destDir;
	}

	protected UploadListener[] getUploadListeners() {
		return listeners.toArray(new UploadListener[0]);
	}
}
