package com.tf.drawing;

import java.util.List;

/** The drawings of one document: their picture store and their shape ids. */
public interface IDrawingGroupContainer {

	/** The pictures (TFPicture) that the shapes refer to by 1-based index. */
	List getBlipStore();

	DrawingIDMap getDrawingIDMap();
}
