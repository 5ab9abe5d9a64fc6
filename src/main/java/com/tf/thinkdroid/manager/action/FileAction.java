package com.tf.thinkdroid.manager.action;

/**
 * Base of the manager's file actions. An action runs once, on the thread that
 * FileActionAdapter.createOnBackgroundThread makes for it, and stops early when cancelled.
 */
public abstract class FileAction implements Runnable {
	protected volatile boolean canceled;

	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}
}
