package com.tf.show.filter;

import com.thinkfree.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;

/**
 * The two presentation file formats: PPT (the binary format in an OLE2 compound file: .ppt, .pot,
 * .pps) and PPTX (the Open XML package in a zip file: .pptx, .potx, .ppsx). Filter types: 301
 * PPT, 302 POT, 303 PPS, 304 PPTX, 305 POTX, 306 PPSX; -1 for other files.
 */
public enum ShowFileFormat {

	PPT, PPTX;

	/** The filter type that the path's extension names. */
	public static int getDocumentFilterType(String path) {
		ShowFileExtension ext = ShowFileExtension.get(path);
		return ext != null ? ext.getFilterType() : -1;
	}

	/**
	 * The filter type of the file: its format from its content, the template or slide show kind
	 * from its extension. A file whose content is neither format gives -1.
	 */
	public static int getDocumentFilterType(String path, RoBinary binary) {
		ShowFileFormat format = getFormat(binary);
		if (format == null) {
			return -1;
		}
		ShowFileExtension ext = ShowFileExtension.get(path);
		if (ext != null && ext.getFormat() == format) {
			return ext.getFilterType();
		}
		return format == PPT ? 301 : 304;
	}

	/** The format of the content by its signature: OLE2 for PPT, zip for PPTX; else null. */
	public static ShowFileFormat getFormat(RoBinary binary) {
		byte[] head = new byte[8];
		int n = 0;
		try {
			InputStream in = binary.createInputStream();
			try {
				for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0;) {
					n += r;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		if (n == 8 && (head[0] & 0xFF) == 0xD0 && (head[1] & 0xFF) == 0xCF && (head[2] & 0xFF) == 0x11
				&& (head[3] & 0xFF) == 0xE0) {
			return PPT;
		}
		if (n >= 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4) {
			return PPTX;
		}
		return null;
	}
}
