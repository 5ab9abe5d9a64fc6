package com.tf.common.util;

import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/** Helpers shared by the filters. */
public final class TFCommonUtil {

	private TFCommonUtil() {
	}

	/** The inflated (zlib) data, in the session's file of that name. */
	public static RoBinary getInflatedBinary(RoBinary data, String name, DocumentSession session) throws IOException {
		InputStream in = new InflaterInputStream(data.createInputStream());
		try {
			return RoBinary.copyFrom(in, name, session);
		} finally {
			in.close();
		}
	}

	/** The Unicode encoding of an XML stream from its first bytes (byte order mark or "<?"): UTF-8, UTF-16LE or UTF-16BE. */
	public static String getUTFEncoding(InputStream in) throws IOException {
		int b0 = in.read();
		int b1 = in.read();
		if ((b0 == 0xFE && b1 == 0xFF) || (b0 == 0 && b1 == '<')) {
			return "UTF-16BE";
		}
		if ((b0 == 0xFF && b1 == 0xFE) || (b0 == '<' && b1 == 0)) {
			return "UTF-16LE";
		}
		return "UTF-8";
	}
}
