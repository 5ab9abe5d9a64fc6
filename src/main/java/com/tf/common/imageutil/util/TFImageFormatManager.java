package com.tf.common.imageutil.util;

import com.thinkfree.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells the image type of picture data from its first bytes. Types: 0 GIF, 1 JPEG, 2 WMF, 3 BMP,
 * 4 PNG, 7 EMF, 9 TIFF, 10 PICT; -1 for data of no known type.
 */
public final class TFImageFormatManager {

	private TFImageFormatManager() {
	}

	public static int getImageFormatType(RoBinary data) {
		byte[] b = new byte[44];
		int n = 0;
		try {
			InputStream in = data.createInputStream();
			try {
				int r;
				while (n < b.length && (r = in.read(b, n, b.length - n)) > 0) {
					n += r;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return -1;
		}
		if (n >= 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
			return 4;
		}
		if (n >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) {
			return 1;
		}
		if (n >= 4 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
			return 0;
		}
		if (n >= 2 && b[0] == 'B' && b[1] == 'M') {
			return 3;
		}
		if (n >= 4 && ((b[0] == 'I' && b[1] == 'I' && b[2] == 42 && b[3] == 0)
				|| (b[0] == 'M' && b[1] == 'M' && b[2] == 0 && b[3] == 42))) {
			return 9;
		}
		if (n >= 44 && b[0] == 1 && b[1] == 0 && b[2] == 0 && b[3] == 0
				&& b[40] == ' ' && b[41] == 'E' && b[42] == 'M' && b[43] == 'F') {
			return 7;
		}
		if (n >= 4 && (b[0] & 0xFF) == 0xD7 && (b[1] & 0xFF) == 0xCD && (b[2] & 0xFF) == 0xC6
				&& (b[3] & 0xFF) == 0x9A) {
			return 2;
		}
		if (n >= 4 && (b[0] == 1 || b[0] == 2) && b[1] == 0 && b[2] == 9 && b[3] == 0) {
			return 2;
		}
		return -1;
	}
}
