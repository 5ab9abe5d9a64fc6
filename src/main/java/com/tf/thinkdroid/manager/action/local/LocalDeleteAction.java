package com.tf.thinkdroid.manager.action.local;

import com.tf.thinkdroid.manager.action.DeleteAction;
import com.tf.thinkdroid.manager.action.event.DeleteEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Deletes local files and folders with their content. deleteItem is reported for each entry just
 * before it is removed.
 */
public class LocalDeleteAction extends DeleteAction {

	@Override
	protected void delete(IFile src, DeleteEvent event) throws IOException {
		delete(new File(src.getPath()), event);
	}

	private void delete(File file, DeleteEvent event) throws IOException {
		File[] children = file.isDirectory() ? file.listFiles() : null;
		if (children != null) {
			for (File child : children) {
				delete(child, event);
			}
		}
		if (canceled) throw new InterruptedIOException("cancelled");
		event.currentFile = new LocalFile(file.getPath());
		fireDeleteItem(event);
		// An entry that is already gone counts as deleted.
		if (!file.delete() && file.exists()) {
			throw new IOException("cannot delete " + file);
		}
	}

	/** Deletes file, folders with their content; false when something stays. */
	public static boolean deleteTree(File file) {
		File[] children = file.isDirectory() ? file.listFiles() : null;
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		return file.delete();
	}
}
