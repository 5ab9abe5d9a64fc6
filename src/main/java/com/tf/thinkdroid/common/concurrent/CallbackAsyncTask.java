package com.tf.thinkdroid.common.concurrent;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * An AsyncTask that hands each of its steps on to the listeners added before it runs.
 */
public abstract class CallbackAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private final ArrayList<TaskListener> listeners = new ArrayList<TaskListener>();

	public void addListener(TaskListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onPreExecute() {
		for (TaskListener l : listeners) {
			l.onPreExecute();
		}
	}

	@Override
	protected void onProgressUpdate(Progress... values) {
		for (TaskListener l : listeners) {
			l.onProgressUpdate(values);
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		for (TaskListener l : listeners) {
			l.onPostExecute(result);
		}
	}

	@Override
	protected void onCancelled() {
		for (TaskListener l : listeners) {
			l.onCancelled();
		}
	}
}
