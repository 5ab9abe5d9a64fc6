package com.tf.thinkdroid.calc.util;

import com.tf.base.TFLog;

/**
 * Log of the spreadsheet viewer, in the CALC category.
 */
public final class CdLog {

	private CdLog() {
	}

	public static void e(String msg, Throwable t) {
		TFLog.error(TFLog.Category.CALC, msg, t);
	}
}
