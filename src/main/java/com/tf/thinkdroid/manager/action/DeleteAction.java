package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.action.event.DeleteEvent;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Deletes the source items. Subclasses delete one item in delete(); run() reports started, then
 * deleteItem per removed entry (from the subclass), then finished, or failed (6 when cancelled).
 */
public abstract class DeleteAction extends FileAction {

	public interface DeleteListener {
		default void deleteStarted() {
		}

		void deleteItem(DeleteEvent event);

		void deleteFinished(DeleteEvent event);

		default void deleteFailed(int cause) {
		}
	}

	protected final Vector<DeleteListener> listeners = new Vector<DeleteListener>();
	protected final ArrayList<IFile> srcFiles = new ArrayList<IFile>();

	public void addDeleteListener(DeleteListener l) {
		listeners.add(l);
	}

	public void addSrcFile(IFile file) {
		srcFiles.add(file);
	}

	/**
	 * Deletes src (a file or a whole folder). Calls fireDeleteItem with event.currentFile set for
	 * each entry it removes.
	 */
	protected abstract void delete(IFile src, DeleteEvent event) throws Exception;

	/** The cause reported to deleteFailed for e; 6 is kept for a cancel. */
	protected int getErrorCode(Exception e) {
		return 0;
	}

	protected void fireDeleteItem(DeleteEvent event) {
		for (DeleteListener l : listeners) l.deleteItem(event);
	}

	public void run() {
		for (DeleteListener l : listeners) l.deleteStarted();
		DeleteEvent event = null;
		for (IFile src : srcFiles) {
			event = new DeleteEvent(src);
			try {
				if (canceled) throw new InterruptedException();
				delete(src, event);
			} catch (Exception e) {
				int cause = canceled ? 6 : getErrorCode(e);
				for (DeleteListener l : listeners) l.deleteFailed(cause);
				return;
			}
		}
		if (event == null) return;
		for (DeleteListener l : listeners) l.deleteFinished(event);
	}
}
