package com.tf.thinkdroid.show.text;

/** The caret and selection of a text editor view; each change is told to the view. */
public class Selection {

	private final RootView mView;

	private Range mCurrent = new Range(0, 0);

	public Selection(RootView view) {
		mView = view;
	}

	public Range current() {
		return mCurrent;
	}

	/** Moves the caret to dot and the other end of the selection to mark, within the text. */
	public void set(int dot, int mark) {
		int length = mView.mDoc.getLength();
		mCurrent = new Range(Math.max(0, Math.min(dot, length)), Math.max(0, Math.min(mark, length)));
		mView.onSelectionChange(this);
	}
}
