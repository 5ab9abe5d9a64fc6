package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.manager.action.event.SearchEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.local.LocalFile;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

/**
 * Walks the local folder tree under root and reports each file whose name contains the keyword
 * (ignoring case). Entries the filter refuses are neither reported nor entered.
 */
public class SearchAction extends FileAction {

	public interface SearchListener {
		void searchStarted(SearchEvent event);

		default void searchItem(SearchEvent event) {
		}

		void searchFinished(SearchEvent event);

		/** errorCode 6: cancelled. */
		void searchFailed(SearchEvent event, int errorCode);
	}

	private final Vector<SearchListener> listeners = new Vector<SearchListener>();
	private IFile root;
	private String keyword;
	private IFileFilter filter;

	public void addSearchListener(SearchListener l) {
		listeners.add(l);
	}

	public void setRoot(IFile root) {
		this.root = root;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setFileFilter(IFileFilter filter) {
		this.filter = filter;
	}

	public void run() {
		SearchEvent event = new SearchEvent(keyword);
		for (SearchListener l : listeners) l.searchStarted(event);
		String key = keyword == null ? "" : keyword.toLowerCase(Locale.getDefault());
		search((File) root, key, event);
		if (canceled) {
			for (SearchListener l : listeners) l.searchFailed(event, 6);
		} else {
			for (SearchListener l : listeners) l.searchFinished(event);
		}
	}

	private void search(File dir, String key, SearchEvent event) {
		File[] files = dir.listFiles();
		if (files == null) return;
		for (File f : files) {
			if (canceled) return;
			LocalFile file = new LocalFile(f.getPath());
			if (filter != null && !filter.accept(file)) continue;
			if (file.isDirectory()) {
				search(file, key, event);
			} else if (file.getName().toLowerCase(Locale.getDefault()).contains(key)) {
				event.file = file;
				event.nResult++;
				for (SearchListener l : listeners) l.searchItem(event);
			}
		}
	}
}
