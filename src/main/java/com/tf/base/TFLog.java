package com.tf.base;

import android.util.Log;

/**
 * Logging by area, on android.util.Log. The category name is the log tag.
 */
public final class TFLog {

	public enum Category {
		CALC, COMMON, DRAWING, SHOW, WRITE
	}

	private TFLog() {
	}

	public static void debug(Category category, String msg) {
		Log.d(category.name(), String.valueOf(msg));
	}

	public static void debug(Category category, String msg, Throwable t) {
		Log.d(category.name(), String.valueOf(msg), t);
	}

	public static void info(Category category, String msg) {
		Log.i(category.name(), String.valueOf(msg));
	}

	public static void warn(Category category, String msg) {
		Log.w(category.name(), String.valueOf(msg));
	}

	public static void warn(Category category, String msg, Throwable t) {
		Log.w(category.name(), String.valueOf(msg), t);
	}

	public static void error(Category category, String msg, Throwable t) {
		Log.e(category.name(), String.valueOf(msg), t);
	}

	/** Logs a caught throwable with its stack trace at the most verbose level. */
	public static void trace(Category category, String msg, Throwable t) {
		Log.v(category.name(), String.valueOf(msg), t);
	}
}
