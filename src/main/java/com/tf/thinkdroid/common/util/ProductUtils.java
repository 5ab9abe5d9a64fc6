package com.tf.thinkdroid.common.util;

import java.util.Locale;

/**
 * Which file types the app's own editors open.
 */
public final class ProductUtils {

	private static final String[] WRITE_EXTENSIONS = { "doc", "docx", "dot", "dotx" };
	private static final String[] CALC_EXTENSIONS = { "xls", "xlsx", "xlt", "xltx" };
	private static final String[] SHOW_EXTENSIONS = { "ppt", "pptx", "pps", "ppsx", "pot", "potx" };
	/** OMA DRM containers */
	private static final String[] DRM_EXTENSIONS = { "dcf", "odf" };

	private ProductUtils() {
	}

	private static boolean contains(String[] extensions, String ext) {
		if (ext == null) {
			return false;
		}
		String lower = ext.toLowerCase(Locale.US);
		for (String e : extensions) {
			if (e.equals(lower)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isWriteExtension(String ext) {
		return contains(WRITE_EXTENSIONS, ext);
	}

	public static boolean isCalcExtension(String ext) {
		return contains(CALC_EXTENSIONS, ext);
	}

	public static boolean isShowExtension(String ext) {
		return contains(SHOW_EXTENSIONS, ext);
	}

	/** Types that one of the editors opens (PDF is not one of them). */
	public static boolean isSupportedExtension(String ext) {
		return isWriteExtension(ext) || isCalcExtension(ext) || isShowExtension(ext);
	}

	public static boolean isDrmExtension(String ext) {
		return contains(DRM_EXTENSIONS, ext);
	}
}
