package com.tf.thinkdroid.manager;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;

import java.io.File;

/**
 * Accepts folders and the files whose extension is in the list. Hidden files (a leading '.', the
 * hidden flag, or a hidden-path rule) pass only when showHidden is set.
 */
public class ExtensionFileFilter implements IFileFilter {

	private final String[] extensions;
	private final boolean showHidden;

	public ExtensionFileFilter(String[] extensions, boolean showHidden) {
		this.extensions = extensions;
		this.showHidden = showHidden;
	}

	public boolean accept(IFile file) {
		if (!showHidden) {
			boolean hidden = file.getName().startsWith(".")
					|| (file instanceof File && ((File) file).isHidden())
					|| ManagerUtils.isHiddenFile(file.getPath());
			if (hidden) {
				return false;
			}
		}
		if (file.isDirectory()) {
			return true;
		}
		String ext = FileUtils.getExtension(file.getName());
		for (String e : extensions) {
			if (e.equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}
}
