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
}
