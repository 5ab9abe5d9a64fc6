package com.tf.io;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream access to XFiles.
 */
public final class XFUtil {

	private XFUtil() {
	}

	public static InputStream getInputStream(XFile file) throws IOException {
		return new FileInputStream(file);
	}
}
