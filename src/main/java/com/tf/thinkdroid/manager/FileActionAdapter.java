package com.tf.thinkdroid.manager;

import com.tf.thinkdroid.manager.action.CopyAction;
import com.tf.thinkdroid.manager.action.DeleteAction;
import com.tf.thinkdroid.manager.action.FileAction;
import com.tf.thinkdroid.manager.action.MoveAction;
import com.tf.thinkdroid.manager.action.NewFolderAction;
import com.tf.thinkdroid.manager.action.RenameAction;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Runs the file operations of one storage. Subclasses make the actions and listeners; each
 * operation runs on its own background thread, and finish() stops those still running.
 */
public abstract class FileActionAdapter {

	/** The operation started last; a progress dialog's cancel cancels it. */
	protected FileAction currentAction;

	protected Vector<Thread> actionThreadList = new Vector<Thread>();

	/**
	 * Returns an unstarted thread that runs the action. Interrupting the thread cancels the action.
	 */
	public static Thread createOnBackgroundThread(final FileAction action) {
		return new Thread(action) {
			@Override
			public void interrupt() {
				action.cancel();
				super.interrupt();
			}
		};
	}

	protected abstract IFile getIFile(String path);

	protected abstract CopyAction createCopyAction();

	protected abstract CopyAction.CopyListener createCopyListener(FileListItem item);

	protected abstract DeleteAction createDeleteAction();

	protected abstract DeleteAction.DeleteListener createDeleteListener(FileListItem item);

	protected abstract MoveAction createMoveAction();

	protected abstract MoveAction.MoveListener createMoveListener(FileListItem item);

	protected abstract NewFolderAction createNewFolderAction();

	protected abstract NewFolderAction.NewFolderListener createNewFolderListener();

	protected abstract RenameAction createRenameAction();

	protected abstract RenameAction.RenameListener createRenameListener(FileListItem item);

	public abstract void showProperties(FileListItem item);

	/** Opens the item; storages whose adapter opens files in its own way leave this as it is. */
	public void openFile(FileListItem item) {
	}

	public void copy(FileListItem item, String destDir) {
		runCopy(single(item), destDir);
	}

	public void copy(ArrayList<FileListItem> items, String destDir) {
		runCopy(items, destDir);
	}

	private void runCopy(ArrayList<FileListItem> items, String destDir) {
		CopyAction action = createCopyAction();
		if (action == null || items.isEmpty()) return;
		for (FileListItem item : items) action.addSrcFile(item.file);
		action.setDestDir(getIFile(destDir));
		CopyAction.CopyListener listener = createCopyListener(items.get(0));
		if (listener != null) action.addCopyListener(listener);
		start(action);
	}

	public void move(FileListItem item, String destDir) {
		runMove(single(item), destDir);
	}

	public void move(ArrayList<FileListItem> items, String destDir) {
		runMove(items, destDir);
	}

	private void runMove(ArrayList<FileListItem> items, String destDir) {
		MoveAction action = createMoveAction();
		if (action == null || items.isEmpty()) return;
		for (FileListItem item : items) action.addSrcFile(item.file);
		action.setDestDir(getIFile(destDir));
		MoveAction.MoveListener listener = createMoveListener(items.get(0));
		if (listener != null) action.addMoveListener(listener);
		start(action);
	}

	public void delete(FileListItem item) {
		runDelete(single(item));
	}

	public void delete(ArrayList<FileListItem> items) {
		runDelete(items);
	}

	private void runDelete(ArrayList<FileListItem> items) {
		DeleteAction action = createDeleteAction();
		if (action == null || items.isEmpty()) return;
		for (FileListItem item : items) action.addSrcFile(item.file);
		DeleteAction.DeleteListener listener = createDeleteListener(items.get(0));
		if (listener != null) action.addDeleteListener(listener);
		start(action);
	}

	public void rename(FileListItem item, String newName) {
		RenameAction action = createRenameAction();
		if (action == null) return;
		action.setSrcFile(item.file);
		action.setRenameTo(newName);
		RenameAction.RenameListener listener = createRenameListener(item);
		if (listener != null) action.addRenameListener(listener);
		start(action);
	}

	public void newFolder(IFile parent, String name) {
		NewFolderAction action = createNewFolderAction();
		if (action == null) return;
		action.setParent(parent);
		action.setFolderName(name);
		NewFolderAction.NewFolderListener listener = createNewFolderListener();
		if (listener != null) action.addNewFolderListener(listener);
		start(action);
	}

	/** Cancels every operation still running. */
	public void finish() {
		if (currentAction != null) {
			currentAction.cancel();
		}
		for (int i = 0; i < actionThreadList.size(); i++) {
			Thread thread = actionThreadList.get(i);
			if (thread.isAlive()) {
				thread.interrupt();
			}
		}
		actionThreadList.clear();
	}

	private void start(FileAction action) {
		for (int i = actionThreadList.size() - 1; i >= 0; i--) {
			if (!actionThreadList.get(i).isAlive()) actionThreadList.remove(i);
		}
		currentAction = action;
		Thread thread = createOnBackgroundThread(action);
		actionThreadList.add(thread);
		thread.start();
	}

	private static ArrayList<FileListItem> single(FileListItem item) {
		ArrayList<FileListItem> items = new ArrayList<FileListItem>();
		items.add(item);
		return items;
	}
}
