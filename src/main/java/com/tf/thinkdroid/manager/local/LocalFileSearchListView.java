package com.tf.thinkdroid.manager.local;

import android.content.Context;
import android.widget.TextView;

import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.SearchAction;
import com.tf.thinkdroid.manager.action.event.SearchEvent;
import com.tf.thinkdroid.manager.file.IFile;

/**
 * Lists the local files whose names contain a keyword, searched under the storage root on a
 * background thread. A progress dialog shows while it runs; cancelling it stops the search. The
 * search listener hears of it on the UI thread.
 */
public class LocalFileSearchListView extends LocalFileListView {

	private SearchAction searchAction;

	private SearchAction.SearchListener searchListener;

	public LocalFileSearchListView(Context context, MessageHandler msgHandler, int fileType) {
		super(context, msgHandler, fileType);
	}

	public void setSearchListener(SearchAction.SearchListener listener) {
		this.searchListener = listener;
	}

	static SearchAction access$000(LocalFileSearchListView listView) {
		return listView.searchAction;
	}

	public void search(String keyword) {
		if (searchAction != null) {
			searchAction.cancel();
		}
		clear();
		notifyDataSetChanged();
		IFile root = createRootDir();
		ROOT_DIR = root;
		currentDir = root;

		final SearchAction action = new SearchAction();
		action.setRoot(root);
		action.setKeyword(keyword);
		action.setFileFilter(getFileFilter());
		action.addSearchListener(new SearchAction.SearchListener() {
			public void searchStarted(final SearchEvent e) {
				msgHandler.post(new Runnable() {
					public void run() {
						if (searchListener != null) searchListener.searchStarted(e);
					}
				});
			}

			public void searchItem(final SearchEvent e) {
				final FileListItem item = createFileItem(e.file);
				msgHandler.post(new Runnable() {
					public void run() {
						if (searchAction != action) return;
						addItem(item);
						notifyDataSetChanged();
						if (searchListener != null) searchListener.searchItem(e);
					}
				});
			}

			public void searchFinished(final SearchEvent e) {
				msgHandler.post(new Runnable() {
					public void run() {
						if (searchAction != action) return;
						msgHandler.hideProgressDialog();
						if (getCount() == 0) {
							showEmptyView();
							((TextView) emptyView.findViewById(R.id.empty_label)).setText(R.string.msg_search_no_files);
						} else {
							sort();
						}
						notifyDataSetChanged();
						if (searchListener != null) searchListener.searchFinished(e);
					}
				});
			}

			public void searchFailed(final SearchEvent e, final int errorCode) {
				msgHandler.post(new Runnable() {
					public void run() {
						if (searchAction != action) return;
						msgHandler.hideProgressDialog();
						if (searchListener != null) searchListener.searchFailed(e, errorCode);
					}
				});
			}
		});
		searchAction = action;
		msgHandler.showProgressDialog(R.string.msg_search_progress, new LocalFileSearchListViewCancelListener(this));
		FileActionAdapter.createOnBackgroundThread(action).start();
	}
}
