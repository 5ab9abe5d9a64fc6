package com.tf.write.model;

/**
 * A caret or selection in one story: mMark is where it began, mDot where the caret is.
 */
public class Range {

	public int mStory;
	public int mMark;
	public int mDot;
	public Bias mMarkBias = Bias.Forward;
	public Bias mDotBias = Bias.Forward;

	public Range() {
	}

	public Range(int story, int mark, int dot) {
		mStory = story;
		mMark = mark;
		mDot = dot;
	}

	public int getStartOffset() {
		return Math.min(mMark, mDot);
	}

	public int getEndOffset() {
		return Math.max(mMark, mDot);
	}

	public boolean isSelection() {
		return mMark != mDot;
	}
}
