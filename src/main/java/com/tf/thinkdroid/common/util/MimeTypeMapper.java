package com.tf.thinkdroid.common.util;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File extension to MIME type. Office and PDF types come from the table below, the rest from the
 * platform's map.
 */
public final class MimeTypeMapper {

	private static final Map<String, String> TYPES = new HashMap<String, String>();

	static {
		TYPES.put("doc", "application/msword");
		TYPES.put("dot", "application/msword");
		TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		TYPES.put("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
		TYPES.put("xls", "application/vnd.ms-excel");
		TYPES.put("xlt", "application/vnd.ms-excel");
		TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		TYPES.put("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
		TYPES.put("ppt", "application/vnd.ms-powerpoint");
		TYPES.put("pps", "application/vnd.ms-powerpoint");
		TYPES.put("pot", "application/vnd.ms-powerpoint");
		TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
		TYPES.put("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
		TYPES.put("potx", "application/vnd.openxmlformats-officedocument.presentationml.template");
		TYPES.put("pdf", "application/pdf");
	}

	private MimeTypeMapper() {
	}

	/** The MIME type for the extension (without the dot), or null if it is unknown. */
	public static String getMimeTypeFromExtension(String ext) {
		if (ext == null || ext.length() == 0) {
			return null;
		}
		String lower = ext.toLowerCase(Locale.US);
		String type = TYPES.get(lower);
		if (type == null) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lower);
		}
		return type;
	}
}
