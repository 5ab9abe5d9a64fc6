package com.tf.thinkdroid.manager.action.local;

import com.tf.thinkdroid.manager.action.ListFilesAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.local.LocalFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists a local folder as LocalFile children that the filter accepts.
 */
public class LocalListFilesAction extends ListFilesAction {

	@Override
	protected ArrayList<IFile> listFiles(IFile parent, IFileFilter filter) throws Exception {
		File[] children = ((File) parent).listFiles();
		if (children == null) {
			throw new IOException("cannot list " + parent.getPath());
		}
		ArrayList<IFile> files = new ArrayList<IFile>();
		for (File child : children) {
			IFile file = child instanceof IFile ? (IFile) child : new LocalFile(child.getPath());
			if (filter == null || filter.accept(file)) {
				files.add(file);
			}
		}
		return files;
	}
}
