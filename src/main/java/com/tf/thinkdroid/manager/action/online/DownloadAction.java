package com.tf.thinkdroid.manager.action.online;

import com.tf.thinkdroid.manager.action.FileAction;
import com.tf.thinkdroid.manager.action.event.TransferEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Downloads an online file, or a folder with everything in it, into a local folder. Subclasses
 * open a file's bytes and list a folder. The listeners hear "prepared" once, then "started",
 * "downloading" (bytes so far) and "finished" for each file, or one "failed"/"cancelled" that ends
 * the download. currentDestFile is the local file (a LocalFile) being written.
 */
public abstract class DownloadAction extends FileAction {

	public interface DownloadListener {
		default void downloadPrepared() {
		}

		void downloadStarted(TransferEvent event);

		void downloading(TransferEvent event);

		void downloadFinished(TransferEvent event);

		void downloadFailed(TransferEvent event, int errorCode);

		void downloadCancelled(TransferEvent event);
	}

	protected IFile srcFile;
	protected IFile destDir;
	private final Vector<DownloadListener> listeners = new Vector<DownloadListener>();

	public void addDownloadListener(DownloadListener l) {
		listeners.add(l);
	}

	public void setSrcFile(IFile srcFile) {
		this.srcFile = srcFile;
	}

	public void setDestDir(IFile destDir) {
		this.destDir = destDir;
	}

	protected abstract InputStream open(IFile file) throws IOException;

	protected abstract ArrayList<IFile> listFolder(IFile folder) throws IOException;

	/** The code downloadFailed reports for this failure (1: no connection). */
	protected int errorCodeOf(IOException e) {
		return 1;
	}

	private boolean stopped() {
		return isCanceled() || Thread.currentThread().isInterrupted();
	}

	/** Pairs each file to fetch with its local destination; an empty folder stands for itself. */
	private void collect(IFile file, File dest, ArrayList<IFile> files, ArrayList<File> dests) throws IOException {
		if (file.isDirectory()) {
			ArrayList<IFile> children = listFolder(file);
			if (children.isEmpty()) {
				files.add(file);
				dests.add(dest);
			}
			for (IFile child : children) {
				collect(child, new File(dest, child.getName()), files, dests);
			}
		} else {
			files.add(file);
			dests.add(dest);
		}
	}

	public void run() {
		TransferEvent event = new TransferEvent(srcFile, destDir);
		DownloadListener[] ls = listeners.toArray(new DownloadListener[0]);
		for (DownloadListener l : ls) l.downloadPrepared();
		try {
			ArrayList<IFile> files = new ArrayList<IFile>();
			ArrayList<File> dests = new ArrayList<File>();
			collect(srcFile, new File(destDir.getPath(), srcFile.getName()), files, dests);
			event.totalFileCount = files.size();
			for (int i = 0; i < files.size(); i++) {
				IFile file = files.get(i);
				event.currentFileIndex = i;
				event.currentFile = file;
				event.currentDestFile = new LocalFile(dests.get(i).getPath());
				event.progress = 0;
				for (DownloadListener l : ls) l.downloadStarted(event);
				File dest = (File) event.currentDestFile;
				if (file.isDirectory()) {
					dest.mkdirs();
				} else {
					dest.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(dest);
					try {
						InputStream in = open(file);
						try {
							byte[] buf = new byte[8192];
							for (int n; (n = in.read(buf)) > 0 && !stopped();) {
								out.write(buf, 0, n);
								event.progress += n;
								for (DownloadListener l : ls) l.downloading(event);
							}
						} finally {
							in.close();
						}
					} finally {
						out.close();
					}
				}
				if (stopped()) {
					for (DownloadListener l : ls) l.downloadCancelled(event);
					return;
				}
				for (DownloadListener l : ls) l.downloadFinished(event);
			}
		} catch (IOException e) {
			e.printStackTrace();
			int code = errorCodeOf(e);
			for (DownloadListener l : ls) l.downloadFailed(event, code);
		}
	}
}
