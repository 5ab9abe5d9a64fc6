package com.tf.thinkdroid.common.util;

import android.content.Intent;

import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;

/**
 * Intents for the folder chooser (com.tf.intent.action.CHOOSE_DIRECTORY); the chosen folder
 * comes back in DirectoryChooserDialog.EXTRA_RETURN_PATH.
 */
public final class DirChooserUtils {

	public static final String EXTRA_ICON = "icon";

	private DirChooserUtils() {
	}

	/** A chooser of local folders with the title and icon; tag comes back unchanged. */
	public static Intent createIntent(int tag, String title, int icon) {
		Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
		intent.putExtra(DirectoryChooserDialog.EXTRA_TAG, tag);
		intent.putExtra(DirectoryChooserDialog.EXTRA_TITLE, title);
		intent.putExtra(DirectoryChooserDialog.EXTRA_DIRECTORY_TAG, "local");
		intent.putExtra(EXTRA_ICON, icon);
		return intent;
	}
}
