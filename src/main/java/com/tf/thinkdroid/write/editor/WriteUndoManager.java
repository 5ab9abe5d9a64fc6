package com.tf.thinkdroid.write.editor;

import com.tf.write.model.AndroidDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's undo and redo: each change is kept as the document's state before and after it
 * (AndroidDocument.saveState); undo puts the state before back, redo the state after.
 */
public class WriteUndoManager {

	private static final int LIMIT = 50;

	private final AndroidDocument mDocument;
	private final List<Object[]> mEdits = new ArrayList<Object[]>();
	/** The number of edits that are done (the others can be redone). */
	private int mDone;
	private Object mBefore;

	public WriteUndoManager(AndroidDocument document) {
		mDocument = document;
	}

	/** Call before a change of the document. */
	public void beginEdit() {
		mBefore = mDocument.saveState();
	}

	/** Call after the change: it becomes the edit that undo takes back. */
	public void endEdit() {
		if (mBefore == null) {
			return;
		}
		while (mEdits.size() > mDone) {
			mEdits.remove(mEdits.size() - 1);
		}
		mEdits.add(new Object[] { mBefore, mDocument.saveState() });
		mBefore = null;
		if (mEdits.size() > LIMIT) {
			mEdits.remove(0);
		}
		mDone = mEdits.size();
	}

	public boolean canUndo() {
		return mDone > 0;
	}

	public boolean canRedo() {
		return mDone < mEdits.size();
	}

	public void undo() {
		if (canUndo()) {
			mDocument.restoreState(mEdits.get(--mDone)[0]);
		}
	}

	public void redo() {
		if (canRedo()) {
			mDocument.restoreState(mEdits.get(mDone++)[1]);
		}
	}
}
