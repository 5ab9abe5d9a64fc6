package com.tf.write.filter;

import com.tf.base.TFLog;

/**
 * Debug checks of the filters: a failed check is logged.
 */
public final class Debug {

	private Debug() {
	}

	public static void ASSERT(boolean condition, String message) {
		if (!condition) {
			TFLog.error(TFLog.Category.WRITE, "ASSERT: " + message, null);
		}
	}
}
