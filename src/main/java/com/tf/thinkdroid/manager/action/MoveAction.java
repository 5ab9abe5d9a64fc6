package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.action.event.MoveEvent;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Moves the source items into one folder. Subclasses move one item in move(); run() reports
 * prepared and started, then one moveFinished for the batch (the event holds the last item moved),
 * or moveFailed with 6 when cancelled.
 */
public abstract class MoveAction extends FileAction {

	public interface MoveListener {
		void movePrepared();

		void moveStarted();

		void moveFinished(MoveEvent event);

		void moveFailed(int cause);
	}

	protected final Vector<MoveListener> listeners = new Vector<MoveListener>();
	protected final ArrayList<IFile> srcFiles = new ArrayList<IFile>();
	protected IFile destDir;

	public void addMoveListener(MoveListener l) {
		listeners.add(l);
	}

	public void addSrcFile(IFile file) {
		srcFiles.add(file);
	}

	public void setDestDir(IFile destDir) {
		this.destDir = destDir;
	}

	/** Moves src (a file or a whole folder) into destDir and returns it at its new place. */
	protected abstract IFile move(IFile src, IFile destDir, MoveEvent event) throws Exception;

	/** The cause reported to moveFailed for e; 6 is kept for a cancel. */
	protected int getErrorCode(Exception e) {
		return 0;
	}

	public void run() {
		for (MoveListener l : listeners) l.movePrepared();
		for (MoveListener l : listeners) l.moveStarted();
		MoveEvent event = null;
		for (int i = 0; i < srcFiles.size(); i++) {
			IFile src = srcFiles.get(i);
			event = new MoveEvent(src, destDir);
			event.totalFileCount = srcFiles.size();
			event.currentFileIndex = i;
			try {
				if (canceled) throw new InterruptedException();
				event.destFile = move(src, destDir, event);
			} catch (Exception e) {
				int cause = canceled ? 6 : getErrorCode(e);
				for (MoveListener l : listeners) l.moveFailed(cause);
				return;
			}
		}
		if (event == null) return;
		for (MoveListener l : listeners) l.moveFinished(event);
	}
}
