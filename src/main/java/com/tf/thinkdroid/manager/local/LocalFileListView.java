/*
 * Shows the contents of a local directory as a list, and acts as its own file-system view.
 * changeDirectory picks the directory to show, falls back to the root when the target is missing,
 * and saves a valid choice as the working directory. listFiles runs a LocalListFilesAction on a
 * background thread with the filter from getFileFilter. listFilesFinished turns the result into
 * list items, then posts a Runnable through msgHandler that fills, sorts and refreshes the list.
 * The base-class fields currentDir and ROOT_DIR are read throughout these steps.
 */
package com.tf.thinkdroid.manager.local;

import android.content.Context;
import android.widget.TextView;

import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.ManagerEnvironment;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.ListFilesAction;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.action.local.LocalListFilesAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.file.local.LocalFile;

import java.util.ArrayList;

public class LocalFileListView extends FileListView implements ListFilesAction.ListFilesListener,
		IFileSystemView {

	/**
	 * Used both to show toasts and to post the list refresh built in listFilesFinished.
	 */
	protected MessageHandler msgHandler;

	protected int type;

	protected boolean multiSelect = false;

	private LocalFileListView(Context context, MessageHandler msgHandler) {
		super(context);
		this.msgHandler = msgHandler;
	}

	/**
	 * The only public constructor; it chains to the private one so msgHandler is set before type.
	 */
	public LocalFileListView(Context context, MessageHandler msgHandler, int type) {
		this(context, msgHandler);
		this.type = type;
	}

	@Override
	public void changeDirectory(IFile target) {
		// handle root directory
		IFile parent = null;
		// The case-insensitive match maps a target naming the root, in any letter case, to the
		// ROOT_DIR object itself.
		if (target.getPath().equalsIgnoreCase(ROOT_DIR.getPath())) {
			parent = ROOT_DIR;
		} else if (currentDir != null
				&& ManagerEnvironment.confirmLocalRootDir(currentDir
						.getPath(), target.getPath())) {
			// When ManagerEnvironment.confirmLocalRootDir accepts the move from the current
			// directory to the target, the root is shown instead of the target; while currentDir
			// is still null this check is skipped.
			parent = ROOT_DIR;
		} else {
			parent = target;
		}

		// Any open context menu is closed whether or not the chosen directory exists.
		hideContextMenu();

		// check file existence
		if (!((LocalFile) parent).exists()) {
			String msg = String.format(getContext().getString(R.string.msg_file_not_found), parent
					.getName());
			msgHandler.showToast(msg);
			// Falls back to the root once; the check stops the recursion when the root itself is
			// missing, leaving only the toast.
			if (parent != ROOT_DIR) {
				changeDirectory(ROOT_DIR);
			}
		} else {
			super.changeDirectory(parent);
			// remember the working directory
			ManagerPreferences pref = ManagerPreferences.getInstance(getContext());
			// Only a directory that exists is saved as the local working directory, after the base
			// class has switched to it.
			pref.setLocalWorkingDirectory(parent.getPath());
		}
	}

	/* --- FileListView implementation ------------------------------------- */

	@Override
	public final FileListItem createFileItem(IFile file) {
		LocalFileListItem item = (LocalFileListItem) super.createFileItem(file);

		if (item.file.isDirectory()) {
		}

		return item;
	}

	@Override
	protected ListArrayAdapter<FileListItem> createFileListAdapter() {
		return super.createFileListAdapter();
	}

	@Override
	public final FileListItem createFileListItem() {
		return new LocalFileListItem();
	}

	@Override
	protected final IFileSystemView createFileSystemView() {
		// This view answers listFiles requests itself, so the base class gets this object as its
		// file-system view.
		return this;
	}

	@Override
	protected IFile createRootDir() {
		return ManagerEnvironment.getLocalRootFile();
	}

	@Override
	protected final IFileFilter getFileFilter() {
		return new IFileFilter() {
			public final boolean accept(IFile file) {
				LocalFile localFile = (LocalFile) file;

				// show hidden files if user wants
				ManagerPreferences pref = ManagerPreferences.getInstance(getContext());
				// The preference is read on every accept call; with hidden files off, a file is
				// kept only if neither LocalFile.isHidden nor ManagerUtils.isHiddenFile on its
				// path flags it.
				if (pref.showHiddenFiles())
					return true;

				// hide hidden files
				return !localFile.isHidden() && !ManagerUtils.isHiddenFile(localFile.getPath());
			}
		};
	}

	@Override
	protected final int getSortBy() {
		ManagerPreferences pref = ManagerPreferences.getInstance(getContext());
		// Sort order is stored per source under the key "local"; the online screens use their own
		// tag.
		return pref.getSortBy("local");
	}

	/* --- IFileSystemView implementation ---------------------------------- */

	public final void listFiles(IFile parent, IFileFilter filter) {
		// Each call builds a fresh action; this view registers as listener before the thread
		// starts, so the results come back through the ListFilesListener methods below.
		ListFilesAction action = new LocalListFilesAction();
		action.setParent(parent);
		action.setFileFilter(filter);
		action.addListFilesListener(this);
		FileActionAdapter.createOnBackgroundThread(action).start();
	}

	public final void listFilesFailed(ListFilesEvent e, int errorCode) {
	}

	public void listFilesFinished(ListFilesEvent e) {
		final ArrayList<IFile> files = e.files;
		final ArrayList<FileListItem> items = new ArrayList<FileListItem>();
		// An up-directory entry is added only away from the root and when the current directory
		// has a parent file; for example /sdcard/docs gets one and / does not.
		if (!currentDir.getPath().equals(ROOT_DIR.getPath())) {
			if(((LocalFile)currentDir).getParentFile() != null)
				items.add(createUpDirectoryItem(currentDir));
		}
		// A null file list yields no file items; with no up entry either, the posted code shows
		// the empty view.
		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				items.add(createFileItem(files.get(i)));
			}
		}

		msgHandler.post(new Runnable() {
			public final void run() {
				// The list is cleared before refilling, so repeated listings do not pile up items.
				clear();
				try {
					if (items.size() <= 0) {
						showEmptyView();
					} else {
						for (FileListItem item : items) {
							addItem(item);
						}
						sort();
					}
				} catch (NullPointerException exception) {
					// A NullPointerException while adding or sorting is printed, and the empty
					// view is shown instead.
					exception.printStackTrace();
					showEmptyView();
				}
				// The adapter is notified on both paths, including the empty one.
				notifyDataSetChanged();

				msgHandler.showToast(currentDir.getPath());
				requestFocus();
			}
		});
	}

	public void listFilesStarted(ListFilesEvent e) {
	}

	public final void listFilesUpdated(ListFilesEvent e) {
	}

	/**
	 * @param multiSelect
	 *            the multiselect to set
	 */
	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}
	
	/*
	 * @see com.tf.thinkdroid.manager.FileListView#showEmptyView()
	 */
	@Override
	public final void showEmptyView() {
		super.showEmptyView();

		TextView messageView = (TextView) emptyView.findViewById(R.id.empty_label);

		// The empty label says there is no SD card when ManagerUtils.isSdPresent is false, and
		// otherwise that there are no files.
		if (!ManagerUtils.isSdPresent()) {
			messageView.setText(R.string.msg_no_sdcard);
		} else {
			messageView.setText(R.string.msg_no_files);
		}
	}
}
