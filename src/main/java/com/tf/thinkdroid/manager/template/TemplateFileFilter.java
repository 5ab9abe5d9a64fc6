/*
 * Accepts files whose lower-cased extension starts with any of the given extensions, used when
 * listing installed templates.
 */
package com.tf.thinkdroid.manager.template;

import com.tf.thinkdroid.common.util.FileUtils;

import java.io.File;
import java.io.FileFilter;

public final class TemplateFileFilter implements FileFilter {
	
	private String[] extensions;
	
	public TemplateFileFilter(String[] extensions) {
		this.extensions = extensions;
	}

	@Override
	public boolean accept(final File path) {
		String ext = FileUtils.getExtension(path).toLowerCase();
		
		for (String extension : extensions) {
			// A prefix match: "xlsx" passes for "xls", and "DOCX" passes after lower-casing.
			if (ext.startsWith(extension)) {
				return true;
			}
		}
		
		return false;
	}

}
