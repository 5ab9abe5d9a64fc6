package com.tf.thinkdroid.write.viewer;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.write.WriteActivity;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Bias;
import com.tf.write.model.Range;
import com.tf.write.view.DocumentView;
import com.tf.write.view.RootView;

import java.awt.Rectangle;

/**
 * The view that shows the pages of the document at a zoom factor, laid out and drawn by the
 * DocumentView. It stays disabled until the document has been read.
 */
public class AndroidRootView extends View implements RootView {

	private final WriteActivity mActivity;
	private final DocumentView mDocumentView;
	private final Editable mEditable = Editable.Factory.getInstance().newEditable("");
	private float mZoomFactor = 1f;

	public AndroidRootView(WriteActivity activity) {
		super(activity);
		mActivity = activity;
		mDocumentView = new DocumentView(activity.getDocument());
		mDocumentView.setListener(new DocumentView.Listener() {
			public void pageFormatted(int page) {
				mActivity.pageFormatted(page);
			}
		});
		setEnabled(false);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public DocumentView getDocumentView() {
		return mDocumentView;
	}

	/** Lays the read document out and shows it; the keys go to it from now on. */
	public void documentLoaded() {
		setEnabled(true);
		requestFocus();
		documentChanged();
	}

	/** Lays the document out again after a change and shows it. */
	public void documentChanged() {
		mDocumentView.layout();
		requestLayout();
		invalidate();
	}

	/** The width of the screen in pixels. */
	public float getScreenSize() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/** The width of the pages at zoom 1 in pixels. */
	public float getOriginalWidth() {
		return mDocumentView.getWidth();
	}

	public float getZoomFactor() {
		return mZoomFactor;
	}

	/** commit: the last step of a zoom (a pinch sends steps before it). */
	public void setZoomFactor(float zoomFactor, boolean commit) {
		mZoomFactor = zoomFactor;
		requestLayout();
		invalidate();
	}

	public boolean isFlowView() {
		return false;
	}

	public void setBackgroundImage(Drawable background) {
		setBackground(background);
	}

	/** The text that keeps the meta key state of the key handlers. */
	public Editable getEditableText() {
		return mEditable;
	}

	public void setShowAllMarks(boolean show) {
		mDocumentView.setShowAllMarks(show);
		invalidate();
	}

	/** The stand-in renderer always draws the pictures themselves, so only the setting is taken. */
	public void setShowPicturePlaceholders(boolean show) {
		invalidate();
	}

	/** The page in view follows the scrolling of the container. */
	public void onContainerScrolled(int scrollY) {
		mDocumentView.setCurPageAt(scrollY / mZoomFactor);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = Math.round(mDocumentView.getWidth() * mZoomFactor);
		int h = Math.round(mDocumentView.getHeight() * mZoomFactor);
		setMeasuredDimension(Math.max(w, getSuggestedMinimumWidth()), Math.max(h, getSuggestedMinimumHeight()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.scale(mZoomFactor, mZoomFactor);
		AndroidDocument doc = mActivity.getDocument();
		Range range = isEnabled() && doc != null ? doc.getSelection().current() : null;
		mDocumentView.draw(canvas, range);
		canvas.restore();
	}

	public Rectangle modelToView(int story, int offset, Bias bias) {
		float[] r = mDocumentView.modelToView(story, offset);
		if (r == null) {
			return null;
		}
		return new Rectangle(Math.round(r[0] * mZoomFactor), Math.round(r[1] * mZoomFactor),
				Math.max(1, Math.round(r[2] * mZoomFactor)), Math.round(r[3] * mZoomFactor));
	}

	public int viewToModel(float x, float y) {
		return mDocumentView.viewToModel(x / mZoomFactor, y / mZoomFactor);
	}

	/** A tap puts the caret at the tapped place. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < 500) {
			int offset = viewToModel(event.getX(), event.getY());
			select(offset, offset);
		}
		return true;
	}

	/** Selects the text from mark to dot (the caret at dot) and shows it. */
	protected void select(int mark, int dot) {
		Range range = mActivity.getDocument().getSelection().current();
		range.mMark = mark;
		range.mDot = dot;
		requestFocus();
		invalidate();
	}
}
