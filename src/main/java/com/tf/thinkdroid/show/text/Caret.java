package com.tf.thinkdroid.show.text;

import android.os.Handler;
import android.os.Looper;

/** The blinking of a text view's caret: shown and hidden each blink period. */
public class Caret implements Runnable {

	private final int mBlink;

	private final RootView mView;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private boolean mVisible;

	public Caret(int blink, RootView view) {
		mBlink = blink;
		mView = view;
	}

	/** Shows the caret at once and starts blinking. */
	public void start() {
		mHandler.removeCallbacks(this);
		mVisible = true;
		mView.repaint();
		mHandler.postDelayed(this, mBlink);
	}

	public void stop() {
		mHandler.removeCallbacks(this);
		mVisible = false;
	}

	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void run() {
		mVisible = !mVisible;
		mView.repaint();
		mHandler.postDelayed(this, mBlink);
	}
}
