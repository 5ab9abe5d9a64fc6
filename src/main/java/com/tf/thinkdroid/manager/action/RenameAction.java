package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.action.event.RenameEvent;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.Vector;

/**
 * Renames one file or folder; subclasses do the work in rename().
 */
public abstract class RenameAction extends FileAction {

	public interface RenameListener {
		void renameStarted();

		void renameFinished(RenameEvent event);

		void renameFailed(int cause);
	}

	protected final Vector<RenameListener> listeners = new Vector<RenameListener>();
	protected IFile srcFile;
	protected String renameTo;

	public void addRenameListener(RenameListener l) {
		listeners.add(l);
	}

	public void setSrcFile(IFile srcFile) {
		this.srcFile = srcFile;
	}

	public void setRenameTo(String renameTo) {
		this.renameTo = renameTo;
	}

	protected abstract void rename(IFile src, String newName) throws Exception;

	/** The cause reported to renameFailed for e; 6 is kept for a cancel. */
	protected int getErrorCode(Exception e) {
		return 0;
	}

	public void run() {
		for (RenameListener l : listeners) l.renameStarted();
		try {
			if (canceled) throw new InterruptedException();
			rename(srcFile, renameTo);
		} catch (Exception e) {
			int cause = canceled ? 6 : getErrorCode(e);
			for (RenameListener l : listeners) l.renameFailed(cause);
			return;
		}
		RenameEvent event = new RenameEvent(srcFile, renameTo);
		for (RenameListener l : listeners) l.renameFinished(event);
	}
}
