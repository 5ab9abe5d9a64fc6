package com.tf.thinkdroid.show.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tf.show.doc.text.BadLocationException;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.SimpleAttributeSet;
import com.tf.thinkdroid.common.text.TFTextView;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.ShowUtils;

import java.awt.geom.Rectangle2D;

/**
 * The view in which a text box's text is edited in place: it shows the text laid out as the slide
 * shows it (TextBoxView, through the slide renderer) at a zoom, with the caret and the selection,
 * and puts typed text (hardware keys or the soft keyboard's input connection) into the text's
 * document at the caret, where the document records it for undo.
 */
public class RootView extends TFTextView {

	protected TextBoxView mView;

	protected DefaultStyledDocument mDoc;

	protected Caret mCaret;

	protected float mZoomFactor;

	/** A window drawn over the text (the magnifier), drawn again with the text. */
	View mOverlay;

	private final float mViewWidth;

	private final float mViewHeight;

	private final Selection mSelection = new Selection(this);

	private final RendererFactory mRendererFactory = new RendererFactory();

	/** The attributes that typed text takes when a format was chosen at the caret; null: the run's. */
	private SimpleAttributeSet mInputAttributes;

	/**
	 * @param viewWidth the width of the text's box in slide pixels
	 * @param viewHeight its height
	 */
	public RootView(ShowEditorActivity activity, DefaultStyledDocument doc, float zoomFactor, float viewWidth, float viewHeight) {
		super(activity);
		mDoc = doc;
		mZoomFactor = zoomFactor;
		mViewWidth = viewWidth;
		mViewHeight = viewHeight;
	}

	/** Lays the text out; the caret stands at the text's end. */
	public void loadChildren() {
		mView = new TextBoxView(mDoc, mViewWidth, mViewHeight, mZoomFactor);
		setText(mDoc.toString(), BufferType.EDITABLE);
		mSelection.set(mDoc.getLength(), mDoc.getLength());
		requestLayout();
	}

	public void close() {
		if (mCaret != null) {
			mCaret.stop();
		}
	}

	public Selection getSelection() {
		return mSelection;
	}

	public void onSelectionChange(Selection selection) {
		if (mCaret != null) {
			mCaret.start();
		}
		repaint();
	}

	/** Typed text takes the attributes of the run before the caret again. */
	public void updateInputAttributes() {
		mInputAttributes = null;
	}

	/** The attributes that text typed at the caret will take, to be changed by a format item. */
	public SimpleAttributeSet getInputAttributes() {
		if (mInputAttributes == null) {
			int dot = mSelection.current().mDot;
			mInputAttributes = new SimpleAttributeSet(mDoc.getCharacterElement(Math.max(0, dot - 1)).getAttributes());
		}
		return mInputAttributes;
	}

	/** Where the offset stands (view pixels): a one pixel wide caret box; null before the layout. */
	public Rectangle2D.Float modelToView(int pos, int bias) {
		float[] place = mView == null ? null : mView.place(pos, bias);
		return place == null ? null : new Rectangle2D.Float(place[0], place[1], 1, place[2]);
	}

	/** The offset nearest to the point (view pixels). */
	public int viewToModel(float x, float y) {
		return mView == null ? 0 : mView.offsetAt(x, y);
	}

	public void repaint() {
		invalidate();
		if (mOverlay != null) {
			mOverlay.invalidate();
		}
	}

	public RendererFactory getRendererFactory() {
		return mRendererFactory;
	}

	public float getViewWidth() {
		return ShowUtils.twipToPixel(mView.getZoomedWidth());
	}

	public float getViewHeight() {
		return ShowUtils.twipToPixel(mView.getZoomedHeight());
	}

	public float getZoomFactor() {
		return mZoomFactor;
	}

	public void setZoomFactor(float zoomFactor) {
		mZoomFactor = zoomFactor;
		if (mView != null) {
			mView.setZoomFactor(zoomFactor);
		}
		requestLayout();
		repaint();
	}

	protected boolean getDefaultEditable() {
		return false;
	}

	/** Replaces the selection (or inserts at the caret) with the text; the caret follows it. */
	public void replaceSelection(String text) {
		if (!getDefaultEditable()) {
			return;
		}
		Range range = mSelection.current();
		int start = Math.min(range.getStartOffset(), mDoc.getLength());
		try {
			if (range.isSelection()) {
				mDoc.remove(start, Math.min(range.getEndOffset(), mDoc.getLength()) - start);
			}
			mDoc.insertString(start, text, mInputAttributes);
		} catch (BadLocationException e) {
			return;
		}
		mSelection.set(start + text.length(), start + text.length());
	}

	/** Deletes the selection, else the character before (backward) or after the caret. */
	public void delete(boolean backward) {
		if (!getDefaultEditable()) {
			return;
		}
		Range range = mSelection.current();
		int start = range.getStartOffset();
		int end = Math.min(range.getEndOffset(), mDoc.getLength());
		if (!range.isSelection()) {
			start = backward ? start - 1 : start;
			end = backward ? end : end + 1;
		}
		if (start < 0 || end > mDoc.getLength()) {
			return;
		}
		try {
			mDoc.remove(start, end - start);
		} catch (BadLocationException e) {
			return;
		}
		mSelection.set(start, start);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
			delete(keyCode == KeyEvent.KEYCODE_DEL);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			replaceSelection("\n");
			return true;
		}
		int c = event.getUnicodeChar();
		if (c != 0 && !Character.isISOControl(c)) {
			replaceSelection(String.valueOf((char) c));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The soft keyboard types into the text through this connection. */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		return new BaseInputConnection(this, false) {
			@Override
			public boolean commitText(CharSequence text, int newCursorPosition) {
				replaceSelection(text.toString());
				return true;
			}

			@Override
			public boolean deleteSurroundingText(int beforeLength, int afterLength) {
				for (int i = 0; i < beforeLength; i++) {
					delete(true);
				}
				for (int i = 0; i < afterLength; i++) {
					delete(false);
				}
				return true;
			}
		};
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (mView == null) {
			return;
		}
		Range range = mSelection.current();
		if (range.isSelection()) {
			Paint highlight = new Paint();
			highlight.setColor(mHighlightColor);
			for (int i = range.getStartOffset(); i < range.getEndOffset(); i++) {
				Rectangle2D.Float a = modelToView(i, 0);
				Rectangle2D.Float b = modelToView(i + 1, 1);
				if (a != null && b != null && b.y == a.y) {
					canvas.drawRect(a.x, a.y, b.x, a.y + a.height, highlight);
				}
			}
		}
		mView.draw(canvas);
		if (!range.isSelection() && mCaret != null && mCaret.isVisible()) {
			Rectangle2D.Float caret = modelToView(range.mDot, range.mDotBias);
			if (caret != null) {
				Paint paint = new Paint();
				paint.setColor(0xFF000000);
				paint.setStrokeWidth(2);
				canvas.drawLine(caret.x, caret.y, caret.x, caret.y + caret.height, paint);
			}
		}
	}
}
