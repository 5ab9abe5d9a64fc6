package com.tf.thinkdroid.common.drm;

import android.app.Activity;
import android.content.Context;

import com.tf.common.drm.DRMFile;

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

	/** No DRM agent is installed here. */
	public boolean isAgentInstalled(Context context) {
		return false;
	}

	public boolean isLoggedIn() {
		return false;
	}

	/** There is no agent to run. */
	public void runAgent(Activity activity, int requestCode) {
	}

	/** With no agent no file can be read as DRM protected. */
	public boolean isDRMFile(String path) {
		return false;
	}

	public DRMFile createDRMFile(String path) {
		return new DRMFile(path);
	}

	/** Gives the saved file the DRM of the source file; with no agent there is none to give. */
	public void applyDRMFile(java.io.File saved, java.io.File source) {
	}
}
