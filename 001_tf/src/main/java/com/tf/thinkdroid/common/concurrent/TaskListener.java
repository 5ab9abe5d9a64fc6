package com.tf.thinkdroid.common.concurrent;

/**
 * Receives the steps of a CallbackAsyncTask on the UI thread.
 */
public interface TaskListener<Progress, Result> {

	void onPreExecute();

	void onProgressUpdate(Object[] values);

	void onPostExecute(Result result);

	void onCancelled();

	/** A listener that ignores every step; subclasses override the ones they need. */
	public static class Adapter<Progress, Result> implements TaskListener<Progress, Result> {

		public void onPreExecute() {
		}

		public void onProgressUpdate(Object[] values) {
		}

		public void onPostExecute(Result result) {
		}

		public void onCancelled() {
		}
	}
}
