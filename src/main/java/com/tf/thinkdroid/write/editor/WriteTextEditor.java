package com.tf.thinkdroid.write.editor;

import android.util.Log;

import com.tf.write.model.AndroidDocument;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.properties.RunProperties;

/**
 * Puts typed text into the document at the caret (replacing a selection) and deletes before the
 * caret, each as an edit that can be undone. Text typed after a formatting choice at the caret
 * takes that formatting.
 */
public class WriteTextEditor {

	private static final String TAG = "WriteTextEditor";

	private final DefaultWriteEditorActivity mActivity;

	public WriteTextEditor(DefaultWriteEditorActivity activity) {
		mActivity = activity;
	}

	public void typeText(String s) {
		AndroidDocument document = mActivity.getDocument();
		Range range = document.getSelection().current();
		Story story = document.getStory(range.mStory);
		WriteUndoManager undo = mActivity.getUndoManager();
		undo.beginEdit();
		try {
			int start = range.getStartOffset();
			if (range.isSelection()) {
				story.remove(start, range.getEndOffset() - start);
			}
			story.insertString(start, s);
			RunProperties input = document.getInputRunProperties();
			if (!input.isEmpty()) {
				RunProperties delta = input.clone();
				delta.remove(RunProperties.INPUT_CONTEXT);
				document.applyRunProperties(range.mStory, start, start + s.length(), delta);
				document.setInputRunProperties(null);
			}
			range.mMark = range.mDot = start + s.length();
		} catch (BadLocationException e) {
			Log.w(TAG, e.getMessage());
		}
		undo.endEdit();
		mActivity.getRootView().documentChanged();
	}

	/** Deletes the selection, or the character before the caret within its paragraph. */
	public void deleteBackward() {
		AndroidDocument document = mActivity.getDocument();
		Range range = document.getSelection().current();
		Story story = document.getStory(range.mStory);
		int start = range.isSelection() ? range.getStartOffset() : range.mDot - 1;
		int end = range.getEndOffset();
		if (start < 0) {
			return;
		}
		WriteUndoManager undo = mActivity.getUndoManager();
		undo.beginEdit();
		try {
			story.remove(start, end - start);
			range.mMark = range.mDot = start;
		} catch (BadLocationException e) {
			Log.w(TAG, e.getMessage());
		}
		undo.endEdit();
		mActivity.getRootView().documentChanged();
	}
}
