package com.tf.thinkdroid.launcher.file;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.ManagerEnvironment;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.action.ListFilesAction;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.action.local.LocalListFilesAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.local.LocalFileListItem;

import java.util.ArrayList;

/**
 * The file list of the manager's tabs: rows with a check box (multi-select) and a "more" button,
 * a path bar, and hooks for the preview pane. By default it lists local storage.
 */
public class ExtendedFileListView extends FileListView implements ListFilesAction.ListFilesListener {

	protected MessageHandler msgHandler;
	private boolean multiSelect;
	private LinearLayout naviView;

	public ExtendedFileListView(Context context, MessageHandler msgHandler) {
		super(context);
		this.msgHandler = msgHandler;
	}

	/** Refreshes the DRM rights of a row. No DRM agent is present, so the rights stay as they are. */
	public static void updateDrmContent(LocalFileListItem item) {
	}

	@Override
	protected IFile createRootDir() {
		return ManagerEnvironment.getLocalRootFile();
	}

	@Override
	protected IFileSystemView createFileSystemView() {
		return new IFileSystemView() {
			public void listFiles(IFile parent, IFileFilter filter) {
				ListFilesAction action = new LocalListFilesAction();
				action.setParent(parent);
				action.setFileFilter(filter);
				action.addListFilesListener(ExtendedFileListView.this);
				FileActionAdapter.createOnBackgroundThread(action).start();
			}
		};
	}

	@Override
	protected IFileFilter getFileFilter() {
		return null;
	}

	@Override
	protected int getSortBy() {
		return ManagerPreferences.getInstance(getContext()).getSortBy("local");
	}

	@Override
	protected ListArrayAdapter<FileListItem> createFileListAdapter() {
		return new ExtendedFileListAdapter(getContext(), null, this);
	}

	@Override
	public FileListItem createFileListItem() {
		return new LocalFileListItem();
	}

	@Override
	public void changeDirectory(IFile dir) {
		super.changeDirectory(dir);
		if (naviView != null) {
			updateNaviView(naviView, dir.getPath());
		}
	}

	/** The row's "more" button. */
	public void onMoreClick(int position) {
	}

	public void onCheckBoxSelected(View checkBox, int position) {
	}

	public void onCheckBoxUnselected(View checkBox) {
	}

	public void updatePreview(FileListItem item) {
	}

	public void updateEmptyPreview() {
	}

	/** Shows fullPath in the path bar. */
	protected void updateNaviView(View naviView, String fullPath) {
		LinearLayout bar = (LinearLayout) naviView;
		bar.removeAllViews();
		TextView text = new TextView(getContext());
		text.setText(fullPath);
		bar.addView(text);
	}

	public void setNaviView(LinearLayout naviView) {
		this.naviView = naviView;
		if (currentDir != null) {
			updateNaviView(naviView, currentDir.getPath());
		}
	}

	/** With multi-select the rows show check boxes. */
	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
		notifyDataSetChanged();
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	/** The checked rows, in list order. */
	public ArrayList<FileListItem> getSelectedItemList() {
		ArrayList<FileListItem> selected = new ArrayList<FileListItem>();
		for (int i = 0; i < getCount(); i++) {
			FileListItem item = getItem(i);
			if (item.selected && !item.upToDirectory) {
				selected.add(item);
			}
		}
		return selected;
	}

	public boolean isItemChecked(int position) {
		return listView.isItemChecked(position);
	}

	public View getEmptyView() {
		return emptyView;
	}

	public int getListViewCount() {
		return getCount();
	}

	public void listFilesStarted(ListFilesEvent event) {
	}

	public void listFilesUpdated(ListFilesEvent event) {
	}

	/** Fills the list on the main thread: the up row below the root, then the files, sorted. */
	public void listFilesFinished(ListFilesEvent event) {
		final ArrayList<FileListItem> items = new ArrayList<FileListItem>();
		if (!currentDir.getPath().equals(ROOT_DIR.getPath()) && currentDir.getParentIFile() != null) {
			items.add(createUpDirectoryItem(currentDir));
		}
		if (event.files != null) {
			for (IFile file : event.files) {
				items.add(createFileItem(file));
			}
		}
		msgHandler.post(new Runnable() {
			public void run() {
				clear();
				if (items.size() <= 0) {
					showEmptyView();
				} else {
					for (FileListItem item : items) {
						addItem(item);
					}
					sort();
				}
				notifyDataSetChanged();
			}
		});
	}

	public void listFilesFailed(ListFilesEvent event, int errorCode) {
		msgHandler.post(new Runnable() {
			public void run() {
				showEmptyView();
			}
		});
	}
}
