package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Lists the children of one folder. Subclasses read the storage in listFiles; the listeners hear
 * of the start, the result and a failure.
 */
public abstract class ListFilesAction extends FileAction {

	public interface ListFilesListener {
		void listFilesStarted(ListFilesEvent event);

		void listFilesUpdated(ListFilesEvent event);

		void listFilesFinished(ListFilesEvent event);

		void listFilesFailed(ListFilesEvent event, int errorCode);
	}

	protected IFile parent;
	protected IFileFilter filter;
	private final Vector<ListFilesListener> listeners = new Vector<ListFilesListener>();

	public void setParent(IFile parent) {
		this.parent = parent;
	}

	public void setFileFilter(IFileFilter filter) {
		this.filter = filter;
	}

	public void addListFilesListener(ListFilesListener l) {
		listeners.add(l);
	}

	/** Reads the children of parent that the filter accepts; throws on a storage error. */
	protected abstract ArrayList<IFile> listFiles(IFile parent, IFileFilter filter) throws Exception;

	public void run() {
		ListFilesEvent event = new ListFilesEvent(parent, filter);
		for (ListFilesListener l : listeners) l.listFilesStarted(event);
		try {
			event.files = listFiles(parent, filter);
		} catch (Exception e) {
			for (ListFilesListener l : listeners) l.listFilesFailed(event, 1);
			return;
		}
		if (canceled) return;
		for (ListFilesListener l : listeners) l.listFilesFinished(event);
	}
}
