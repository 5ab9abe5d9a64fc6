package com.tf.thinkdroid.common.widget;

/**
 * Handles the values of a seekable action bar item. No member is called in this version.
 */
public interface SeekbarProcessor {
}
