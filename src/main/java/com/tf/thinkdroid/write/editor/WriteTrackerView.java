package com.tf.thinkdroid.write.editor;

import android.graphics.RectF;

import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.common.widget.track.ShapeBoundsTracker;
import com.tf.thinkdroid.drawing.edit.ShapeBoundsAdapter;

/**
 * Keeps the shape that is selected in the editor (the one the shape formatting actions change)
 * and tracks it on the root view: its frame and handles are drawn over the page, a drag inside it
 * moves it and a drag on a handle resizes it (one undoable edit when the finger lifts).
 */
public class WriteTrackerView extends ShapeBoundsTracker<IShape> {

	private final AndroidEditorRootView mRootView;

	public WriteTrackerView(final AndroidEditorRootView rootView) {
		super(rootView.getContext(), new ShapeBoundsAdapter<IShape>() {
			public IShape getShapeAt(float x, float y) {
				return rootView.getDocumentView().getShapeAt(x, y);
			}

			public RectF getBounds(IShape shape) {
				return rootView.getDocumentView().getShapeBounds(shape);
			}

			public boolean onBoundsChanged(IShape shape, RectF bounds) {
				rootView.setShapeBounds(shape, bounds);
				return true;
			}
		}, (int) (TFConfiguration.DPI * 0.05f));
		mRootView = rootView;
		setView(rootView);
	}

	/** Selects the shape (null: none); the document knows whether a shape is selected, the action bar shows its items. */
	public void setTargetShape(IShape shape) {
		boolean changed = shape != getTargetShape();
		setTarget(shape);
		mRootView.getDocument().setShapeSelected(shape != null);
		if (changed) {
			mRootView.selectionChanged();
		}
	}

	/** Shows the selected shape again after its format changed. */
	public void invalidateTracker() {
		invalidateSelf();
	}
}
