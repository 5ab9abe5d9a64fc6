package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.action.event.NewFolderEvent;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.Vector;

/**
 * Makes one folder in a parent folder; subclasses do the work in newFolder().
 */
public abstract class NewFolderAction extends FileAction {

	public interface NewFolderListener {
		void newFolderStarted();

		void newFolderFinished(NewFolderEvent event);

		void newFolderFailed(int cause);
	}

	protected final Vector<NewFolderListener> listeners = new Vector<NewFolderListener>();
	protected IFile parent;
	protected String folderName;

	public void addNewFolderListener(NewFolderListener l) {
		listeners.add(l);
	}

	public void setParent(IFile parent) {
		this.parent = parent;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	/** Makes the folder and returns it. */
	protected abstract IFile newFolder(IFile parent, String name) throws Exception;

	/** The cause reported to newFolderFailed for e; 6 is kept for a cancel. */
	protected int getErrorCode(Exception e) {
		return 0;
	}

	public void run() {
		for (NewFolderListener l : listeners) l.newFolderStarted();
		NewFolderEvent event = new NewFolderEvent(parent);
		try {
			if (canceled) throw new InterruptedException();
			event.newFolder = newFolder(parent, folderName);
		} catch (Exception e) {
			int cause = canceled ? 6 : getErrorCode(e);
			for (NewFolderListener l : listeners) l.newFolderFailed(cause);
			return;
		}
		for (NewFolderListener l : listeners) l.newFolderFinished(event);
	}
}
