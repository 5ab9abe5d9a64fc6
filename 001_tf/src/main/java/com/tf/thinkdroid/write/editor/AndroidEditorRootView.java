package com.tf.thinkdroid.write.editor;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tf.thinkdroid.write.viewer.AndroidRootView;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Bias;
import com.tf.write.view.DocumentView;
import com.tf.write.view.LineView;

/**
 * The root view of the editor: besides showing the pages, it brings the state of the action bar
 * items up to date with the document, keeps the selected shape (the tracker) and takes the typed
 * text in edit mode.
 */
public class AndroidEditorRootView extends AndroidRootView {

	private final DefaultWriteEditorActivity mActivity;
	private final WriteTrackerView mTrackerView;

	public AndroidEditorRootView(DefaultWriteEditorActivity activity) {
		super(activity);
		mActivity = activity;
		mTrackerView = new WriteTrackerView(this);
	}

	/** Enables or disables each action bar item as its action allows now. */
	public void updateActionbar() {
		mActivity.getFormatToolbarManager().update();
	}

	public WriteTrackerView getTrackerView() {
		return mTrackerView;
	}

	AndroidDocument getDocument() {
		return mActivity.getDocument();
	}

	/** The line that holds the offset (main story). */
	public LineView getLineView(int storyId, int offset, Bias bias) {
		return new LineView(getDocumentView().getLineWidth(offset) / DocumentView.PX_PER_TWIP);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return mActivity.isEditMode();
	}

	/** The soft keyboard's text goes into the document at the caret. */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		return new BaseInputConnection(this, false) {
			@Override
			public boolean commitText(CharSequence text, int newCursorPosition) {
				mActivity.getTextEditor().typeText(text.toString());
				return true;
			}

			@Override
			public boolean deleteSurroundingText(int beforeLength, int afterLength) {
				for (int i = 0; i < beforeLength; i++) {
					mActivity.getTextEditor().deleteBackward();
				}
				return true;
			}
		};
	}

	/** A key that gives a character types it (Enter a paragraph mark); DEL deletes before the caret. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mActivity.isEditMode() && isEnabled()) {
			if (keyCode == KeyEvent.KEYCODE_DEL) {
				mActivity.getTextEditor().deleteBackward();
				return true;
			}
			int c = event.getUnicodeChar();
			if (c != 0) {
				mActivity.getTextEditor().typeText(String.valueOf((char) c));
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
