package com.tf.thinkdroid.launcher.fragment;

/**
 * Told by PreviewFragment when its preview image is clicked.
 */
public interface PreviewFragmentClickListener {

	void onPreviewClick();
}
