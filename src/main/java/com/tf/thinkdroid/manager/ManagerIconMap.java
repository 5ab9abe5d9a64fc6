package com.tf.thinkdroid.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.manager.file.IFile;

/**
 * The list icon of a file: one per document kind, the folder icon for folders.
 */
public class ManagerIconMap {

	private final Context context;

	public ManagerIconMap(Context context) {
		this.context = context;
	}

	private int getIconId(String ext) {
		if (ProductUtils.isWriteExtension(ext)) {
			return R.drawable.ic_file_doc_64;
		} else if (ProductUtils.isCalcExtension(ext)) {
			return R.drawable.ic_file_xls_64;
		} else if (ProductUtils.isShowExtension(ext)) {
			return R.drawable.ic_file_ppt_64;
		} else if ("pdf".equalsIgnoreCase(ext)) {
			return R.drawable.ic_file_pdf_64;
		} else if ("hwp".equalsIgnoreCase(ext)) {
			return R.drawable.ic_file_hwp_64;
		} else if ("zip".equalsIgnoreCase(ext)) {
			return R.drawable.ic_file_zip_64;
		}
		return R.drawable.ic_file_etc_64;
	}

	public Drawable getIcon(IFile file) {
		if (file.isDirectory()) {
			return context.getResources().getDrawable(R.drawable.ic_folder_64);
		}
		return context.getResources().getDrawable(getIconId(FileUtils.getExtension(file.getName())));
	}

	/**
	 * A DRM file is shown with the icon of its original type; one whose rights are not valid gets
	 * the generic icon.
	 */
	public Drawable getDrmedIcon(String path, String orgExtension, String orgMimeType, boolean valid) {
		int id = valid ? getIconId(orgExtension) : R.drawable.ic_file_etc_64;
		return context.getResources().getDrawable(id);
	}
}
