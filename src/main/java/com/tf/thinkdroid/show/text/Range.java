package com.tf.thinkdroid.show.text;

/**
 * A caret (dot) and the other end of a selection (mark), as offsets into the text; the biases
 * tell which side of a wrapped line end an offset stands on (0 forward, 1 backward).
 */
public class Range {

	public int mDot;
	public int mDotBias;
	public int mMark;
	public int mMarkBias;

	public Range(int dot, int mark) {
		mDot = dot;
		mMark = mark;
	}

	public int getStartOffset() {
		return Math.min(mDot, mMark);
	}

	public int getEndOffset() {
		return Math.max(mDot, mMark);
	}

	public boolean isSelection() {
		return mDot != mMark;
	}
}
