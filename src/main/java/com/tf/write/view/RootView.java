package com.tf.write.view;

import com.tf.write.model.Bias;

import java.awt.Rectangle;

/**
 * The view of a whole document: maps offsets of a story to places in the view and back.
 */
public interface RootView {

	/** The caret rectangle of the offset in view pixels, or null when it is not laid out. */
	Rectangle modelToView(int story, int offset, Bias bias);

	/** The offset of the main story nearest the point in view pixels. */
	int viewToModel(float x, float y);
}
