package com.tf.thinkdroid.common.concurrent;

/**
 * Follows the steps of a CallbackAsyncTask; each callback runs on the main thread.
 */
public interface TaskListener<Progress, Result> {

	void onPreExecute();

	void onProgressUpdate(Object[] values);

	void onPostExecute(Object result);

	void onCancelled();

	/** A listener that does nothing; subclasses override the steps they follow. */
	public static class Adapter<Progress, Result> implements TaskListener<Progress, Result> {

		public void onPreExecute() {
		}

		public void onProgressUpdate(Object[] values) {
		}

		public void onPostExecute(Object result) {
		}

		public void onCancelled() {
		}
	}
}
