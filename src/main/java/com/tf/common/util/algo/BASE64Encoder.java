package com.tf.common.util.algo;

import android.util.Base64;

/**
 * Base64 encoding (RFC 4648, no line breaks).
 */
public class BASE64Encoder {

	public BASE64Encoder() {
	}

	public String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
