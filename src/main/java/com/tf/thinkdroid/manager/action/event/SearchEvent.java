package com.tf.thinkdroid.manager.action.event;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * A search for names that contain keyword; file is the last match, nResult the matches so far.
 */
public class SearchEvent {
	public final String keyword;
	public IFile file;
	public int nResult;

	public SearchEvent(String keyword) {
		this.keyword = keyword;
	}
}
