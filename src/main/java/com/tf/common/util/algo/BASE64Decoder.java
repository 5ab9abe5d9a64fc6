package com.tf.common.util.algo;

import java.io.IOException;
import android.util.Base64;

/**
 * Base64 decoding; line breaks in the input are skipped.
 */
public class BASE64Decoder {

	public BASE64Decoder() {
	}

	public byte[] decodeBuffer(String encoded) throws IOException {
		try {
			return Base64.decode(encoded, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
