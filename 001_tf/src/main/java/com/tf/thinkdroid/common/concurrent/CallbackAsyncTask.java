package com.tf.thinkdroid.common.concurrent;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * An AsyncTask that hands each of its steps to the listeners added before it runs, in the order
 * they were added.
 */
public abstract class CallbackAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private final List<TaskListener<Progress, Result>> listeners = new ArrayList<TaskListener<Progress, Result>>();

	public void addListener(TaskListener<Progress, Result> listener) {
		listeners.add(listener);
	}

	@Override
	protected void onPreExecute() {
		for (TaskListener<Progress, Result> l : listeners) {
			l.onPreExecute();
		}
	}

	@Override
	protected void onProgressUpdate(Progress... values) {
		for (TaskListener<Progress, Result> l : listeners) {
			l.onProgressUpdate(values);
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		for (TaskListener<Progress, Result> l : listeners) {
			l.onPostExecute(result);
		}
	}

	@Override
	protected void onCancelled() {
		for (TaskListener<Progress, Result> l : listeners) {
			l.onCancelled();
		}
	}
}
