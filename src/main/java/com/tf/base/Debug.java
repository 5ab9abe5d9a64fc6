package com.tf.base;

import android.util.Log;

/**
 * Debug output of the program, on android.util.Log at the most verbose level.
 */
public final class Debug {

	private Debug() {
	}

	public static void println(String msg) {
		Log.v("Debug", String.valueOf(msg));
	}
}
