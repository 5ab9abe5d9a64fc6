package com.tf.thinkdroid.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.view.BasicGridView;
import com.tf.thinkdroid.manager.view.BasicListView;

import java.util.Comparator;
import java.util.Date;

/**
 * A list of the files of one folder. The subclass says where the files come from (root folder,
 * file system view, filter) and how they are sorted; changeDirectory lists a folder through the
 * file system view, whose listener fills the rows. The empty view shows a progress while a folder
 * is listed and a message when it has no files.
 */
public abstract class FileListView extends FrameLayout {

	public static final int SORT_BY_NAME = 0;
	public static final int SORT_BY_DATE = 1;
	public static final int SORT_BY_SIZE = 2;

	public IFile currentDir;
	public IFile ROOT_DIR;
	public View emptyView;
	public ManagerIconMap iconMap;
	protected IFileSystemView fsv;
	protected AbsListView listView;

	private final ListArrayAdapter<FileListItem> adapter;
	private int sortBy = -1;
	private FileListItem currentItem;
	private ContextMenu contextMenu;

	public FileListView(Context context) {
		super(context);
		iconMap = new ManagerIconMap(context);
		fsv = createFileSystemView();
		adapter = createFileListAdapter();

		listView = new BasicListView(context);
		emptyView = LayoutInflater.from(context).inflate(R.layout.list_empty, this, false);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onFileItemClick(view, position);
			}
		});
	}

	protected abstract IFile createRootDir();

	protected abstract IFileSystemView createFileSystemView();

	protected abstract IFileFilter getFileFilter();

	/** The saved sort order. */
	protected abstract int getSortBy();

	protected ListArrayAdapter<FileListItem> createFileListAdapter() {
		return new FileListAdapter(getContext());
	}

	public FileListItem createFileListItem() {
		return new FileListItem();
	}

	public FileListItem createFileItem(IFile file) {
		FileListItem item = createFileListItem();
		item.file = file;
		item.name = file.getName();
		item.description = getFileDescription(file);
		item.icon = iconMap.getIcon(file);
		return item;
	}

	/** "Directory" or the size, then the date and time of the last change. */
	public String getFileDescription(IFile file) {
		String descr = file.isDirectory() ? getContext().getString(R.string.directory)
				: Formatter.formatFileSize(getContext(), file.getSize());
		return descr + ", " + ManagerUtils.formatDateAndTime(getContext(), new Date(file.getLastModified()));
	}

	/** The row that goes up to the parent of dir; its file is that parent. */
	public FileListItem createUpDirectoryItem(IFile dir) {
		FileListItem item = createFileListItem();
		item.file = dir.getParentIFile();
		item.name = getContext().getString(R.string.up_directory);
		item.description = getContext().getString(R.string.up_directory_des);
		item.icon = getResources().getDrawable(R.drawable.ic_folder_up_64);
		item.upToDirectory = true;
		return item;
	}

	/** Lists ROOT_DIR, or startDir when it is given. */
	public void initialize(IFile startDir) {
		ROOT_DIR = createRootDir();
		changeDirectory(startDir != null ? startDir : ROOT_DIR);
	}

	/** Empties the list, shows the progress and lists dir; the listener fills the rows. */
	public void changeDirectory(IFile dir) {
		currentDir = dir;
		currentItem = null;
		clear();
		clearChoices();
		emptyView.findViewById(R.id.empty_label).setVisibility(View.GONE);
		emptyView.findViewById(R.id.empty_progress).setVisibility(View.VISIBLE);
		notifyDataSetChanged();
		fsv.listFiles(dir, getFileFilter());
	}

	/** forceRefresh is for cached file systems; here every change lists the folder anew. */
	public void changeDirectory(IFile dir, boolean forceRefresh) {
		changeDirectory(dir);
	}

	/** Row click: a folder (or the up row) is entered. */
	public void onFileItemClick(View view, int position) {
		FileListItem item = getItem(position);
		if (item.file != null && item.file.isDirectory()) {
			changeDirectory(item.file);
		}
	}

	/** Shows the "no files" message in place of the progress; it is seen when the list is empty. */
	public void showEmptyView() {
		emptyView.findViewById(R.id.empty_progress).setVisibility(View.GONE);
		TextView label = (TextView) emptyView.findViewById(R.id.empty_label);
		label.setText(R.string.msg_no_files);
		label.setVisibility(View.VISIBLE);
	}

	public void addItem(FileListItem item) {
		adapter.add(item);
	}

	public void removeItem(FileListItem item) {
		adapter.remove(item);
	}

	public void clear() {
		adapter.clear();
	}

	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	public ListArrayAdapter<FileListItem> getAdapter() {
		return adapter;
	}

	public FileListItem getItem(int position) {
		return adapter.getItem(position);
	}

	public int getCount() {
		return adapter.getCount();
	}

	public int getCurrentSortBy() {
		if (sortBy < 0) {
			sortBy = getSortBy();
		}
		return sortBy;
	}

	public void sort() {
		sort(getCurrentSortBy());
	}

	/**
	 * The up row first, then folders, then files; each group by name, by date (newest first) or by
	 * size (smallest first).
	 */
	public void sort(int sortBy) {
		this.sortBy = sortBy;
		final int order = sortBy;
		adapter.sort(new Comparator<FileListItem>() {
			public int compare(FileListItem a, FileListItem b) {
				if (a.upToDirectory != b.upToDirectory) {
					return a.upToDirectory ? -1 : 1;
				}
				boolean aDir = a.file != null && a.file.isDirectory();
				boolean bDir = b.file != null && b.file.isDirectory();
				if (aDir != bDir) {
					return aDir ? -1 : 1;
				}
				int result = 0;
				if (order == SORT_BY_DATE && a.file != null && b.file != null) {
					long d = b.file.getLastModified() - a.file.getLastModified();
					result = d > 0 ? 1 : (d < 0 ? -1 : 0);
				} else if (order == SORT_BY_SIZE && !aDir && a.file != null && b.file != null) {
					long d = a.file.getSize() - b.file.getSize();
					result = d > 0 ? 1 : (d < 0 ? -1 : 0);
				}
				if (result == 0 && a.name != null && b.name != null) {
					result = a.name.compareToIgnoreCase(b.name);
				}
				return result;
			}
		});
	}

	/** The row of the file at path (not the up row), or null. */
	public FileListItem findItem(String path) {
		for (int i = 0; i < adapter.getCount(); i++) {
			FileListItem item = adapter.getItem(i);
			if (!item.upToDirectory && item.file != null && item.file.getPath().equals(path)) {
				return item;
			}
		}
		return null;
	}

	public boolean containsFile(String name) {
		for (int i = 0; i < adapter.getCount(); i++) {
			FileListItem item = adapter.getItem(i);
			if (!item.upToDirectory && item.file != null && item.file.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** Refreshes the row of file, or adds a row for it and sorts; returns the row. */
	public FileListItem updateFile(IFile file) {
		FileListItem item = findItem(file.getPath());
		if (item == null) {
			item = createFileItem(file);
			addItem(item);
			sort();
		} else {
			FileListItem fresh = createFileItem(file);
			item.file = fresh.file;
			item.name = fresh.name;
			item.description = fresh.description;
			item.icon = fresh.icon;
		}
		return item;
	}

	/** Scrolls to the row of item. */
	public void setSelection(FileListItem item) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == item) {
				listView.setSelection(i);
				return;
			}
		}
	}

	public FileListItem getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(FileListItem item) {
		currentItem = item;
	}

	public void clearChoices() {
		listView.clearChoices();
	}

	public void setContextMenu(ContextMenu menu) {
		contextMenu = menu;
	}

	public void hideContextMenu() {
		if (contextMenu != null) {
			contextMenu.close();
			contextMenu = null;
		}
	}

	public void setDivider(Drawable divider) {
		if (listView instanceof ListView) {
			((ListView) listView).setDivider(divider);
		} else if (listView instanceof BasicGridView) {
			((BasicGridView) listView).setDivider(divider);
		}
	}

	public int pointToPosition(int x, int y) {
		return listView.pointToPosition(x, y);
	}

	@Override
	public void setOnCreateContextMenuListener(OnCreateContextMenuListener l) {
		if (listView != null) {
			listView.setOnCreateContextMenuListener(l);
		} else {
			super.setOnCreateContextMenuListener(l);
		}
	}
}
