package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.action.event.CopyEvent;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Copies the source items into one folder. Subclasses copy one item in copy(); run() reports to
 * the listeners: prepared, then started and copying per item, then finished, failed or cancelled.
 */
public abstract class CopyAction extends FileAction {

	public interface CopyListener {
		void copyPrepared();

		void copyStarted(CopyEvent event);

		void copying(CopyEvent event);

		void copyItem(CopyEvent event);

		void copyFinished(CopyEvent event);

		void copyFailed(CopyEvent event, int cause);

		void copyCanceled();
	}

	protected final Vector<CopyListener> listeners = new Vector<CopyListener>();
	protected final ArrayList<IFile> srcFiles = new ArrayList<IFile>();
	protected IFile destDir;

	public void addCopyListener(CopyListener l) {
		listeners.add(l);
	}

	public void addSrcFile(IFile file) {
		srcFiles.add(file);
	}

	public void setDestDir(IFile destDir) {
		this.destDir = destDir;
	}

	/**
	 * Copies src (a file or a whole folder) into destDir and returns the copy. Sets event.destFile
	 * as soon as the target is known, and calls fireCopyItem for each file written.
	 */
	protected abstract IFile copy(IFile src, IFile destDir, CopyEvent event) throws Exception;

	/** The cause reported to copyFailed for e; 6 is kept for a cancel. */
	protected int getErrorCode(Exception e) {
		return 0;
	}

	protected void fireCopyItem(CopyEvent event) {
		for (CopyListener l : listeners) l.copyItem(event);
	}

	public void run() {
		for (CopyListener l : listeners) l.copyPrepared();
		CopyEvent event = new CopyEvent(srcFiles.isEmpty() ? null : srcFiles.get(0), destDir);
		event.totalFileCount = srcFiles.size();
		for (int i = 0; i < srcFiles.size(); i++) {
			IFile src = srcFiles.get(i);
			event.currentFileIndex = i;
			event.currentFile = src;
			event.destFile = null;
			if (!canceled) {
				for (CopyListener l : listeners) l.copyStarted(event);
			}
			try {
				if (canceled) throw new InterruptedException();
				event.destFile = copy(src, destDir, event);
			} catch (Exception e) {
				if (canceled) {
					for (CopyListener l : listeners) l.copyCanceled();
				} else {
					int cause = getErrorCode(e);
					for (CopyListener l : listeners) l.copyFailed(event, cause);
				}
				return;
			}
			event.currentFileIndex = i + 1;
			for (CopyListener l : listeners) l.copying(event);
		}
		for (CopyListener l : listeners) l.copyFinished(event);
	}
}
