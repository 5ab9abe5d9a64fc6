package com.tf.thinkdroid.common.drm;

/**
 * Access to the device's DRM agent. No DRM agent or DRM file is present here: this is a plain
 * stand-in that only keeps the single instance.
 */
public final class ThinkdroidDRMHandler {

	private static ThinkdroidDRMHandler instance;

	private ThinkdroidDRMHandler() {
	}

	public static synchronized ThinkdroidDRMHandler getInstance() {
		if (instance == null) {
			instance = new ThinkdroidDRMHandler();
		}
		return instance;
	}
}
