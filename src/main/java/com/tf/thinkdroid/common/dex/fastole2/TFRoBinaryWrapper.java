package com.tf.thinkdroid.common.dex.fastole2;

/**
 * Binary data of an opened document. While a save runs, the data that the writer takes over from
 * the opened file is copied rather than shared, so the target may be replaced under it.
 */
public final class TFRoBinaryWrapper {

	private static volatile boolean copyForSave;

	private TFRoBinaryWrapper() {
	}

	public static void setCopyFlagForSave(boolean copy) {
		copyForSave = copy;
	}
}
