package com.tf.thinkdroid.write.editor;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.widget.track.Tracker;
import com.tf.thinkdroid.write.viewer.AndroidRootView;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Bias;
import com.tf.write.model.Story;
import com.tf.write.view.DocumentView;
import com.tf.write.view.LineView;

/**
 * The root view of the editor: besides showing the pages, it brings the state of the action bar
 * items up to date with the document, keeps the selected shape (the tracker) and takes the typed
 * text in edit mode. A tap on a shape selects it, a tap on the text places the caret (and
 * deselects the shape); a drag on the selected shape moves or resizes it; a long press on the
 * text selects the word under it, and a drag from there extends the selection.
 */
public class AndroidEditorRootView extends AndroidRootView {

	private final DefaultWriteEditorActivity mActivity;
	private final WriteTrackerView mTrackerView;
	private final GestureDetector mGestureDetector;
	/** The word that a long press selected while its finger stays down, else null. */
	private int[] mWord;

	public AndroidEditorRootView(DefaultWriteEditorActivity activity) {
		super(activity);
		mActivity = activity;
		mTrackerView = new WriteTrackerView(this);
		mGestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				mTrackerView.setScale(getZoomFactor());
				mTrackerView.onDown(e);
				// a drag of the selected shape is not a scroll of the page
				getParent().requestDisallowInterceptTouchEvent(Tracker.mode != 0);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return mTrackerView.onScroll(e1, e2, distanceX, distanceY);
			}

			/** A long press on the text selects the word under it; a drag from there extends the selection. */
			@Override
			public void onLongPress(MotionEvent e) {
				if (Tracker.mode != 0 || getDocumentView().getShapeAt(e.getX() / getZoomFactor(), e.getY() / getZoomFactor()) != null) {
					return;
				}
				int offset = viewToModel(e.getX(), e.getY());
				Story.Element paragraph = getDocument().getMainStory().getParagraphElement(offset);
				String text = paragraph.getText();
				int start = offset - paragraph.getStartOffset();
				int end = start;
				while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
					start--;
				}
				while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
					end++;
				}
				start += paragraph.getStartOffset();
				end += paragraph.getStartOffset();
				mWord = new int[] { start, end };
				mTrackerView.setTargetShape(null);
				select(start, end);
				getParent().requestDisallowInterceptTouchEvent(true);
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				IShape shape = getDocumentView().getShapeAt(e.getX() / getZoomFactor(), e.getY() / getZoomFactor());
				mTrackerView.setTargetShape(shape);
				if (shape == null) {
					int offset = viewToModel(e.getX(), e.getY());
					select(offset, offset);
				}
				return true;
			}
		});
	}

	/** Enables or disables each action bar item as its action allows now. */
	public void updateActionbar() {
		mActivity.getFormatToolbarManager().update();
	}

	/** After a change (an edit, undo or redo) the action bar shows what can be done now (Undo, Redo, Save). */
	@Override
	public void documentChanged() {
		super.documentChanged();
		selectionChanged();
	}

	/** The action bar shows the items that apply now (text or shape items, after the shape selection changed). */
	void selectionChanged() {
		updateActionbar();
		mActivity.getActionbarManager().invalidate();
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

	/** Gives the shape the frame (pixels at zoom 1) that a drag ended with, as one edit. */
	void setShapeBounds(IShape shape, RectF bounds) {
		WriteUndoManager undo = mActivity.getUndoManager();
		undo.beginEdit();
		getDocumentView().setShapeBounds(shape, bounds);
		undo.endEdit();
		documentChanged();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		mGestureDetector.onTouchEvent(event);
		if (mWord != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			int offset = viewToModel(event.getX(), event.getY());
			select(offset < mWord[0] ? mWord[1] : mWord[0], offset < mWord[0] ? offset : Math.max(offset, mWord[1]));
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			mTrackerView.onUp(event);
			mWord = null;
		}
		return true;
	}

	/** The pages, then the selected shape's frame and handles. */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mTrackerView.setScale(getZoomFactor());
		mTrackerView.draw(canvas);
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
