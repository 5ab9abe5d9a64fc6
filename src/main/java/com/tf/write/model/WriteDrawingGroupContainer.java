package com.tf.write.model;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.DrawingIDMap;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawings of a write document: its floating shapes in the order they were added (the last
 * one on top) and the pictures (TFPicture) that they show by 1-based index.
 */
public class WriteDrawingGroupContainer implements IDrawingGroupContainer {

	private final List<TFPicture> blipStore = new ArrayList<TFPicture>();
	private final DrawingIDMap drawingIDMap = new DrawingIDMap();
	private final List<IShape> shapes = new ArrayList<IShape>();

	public List getBlipStore() {
		return blipStore;
	}

	public DrawingIDMap getDrawingIDMap() {
		return drawingIDMap;
	}

	public List<IShape> getShapes() {
		return shapes;
	}

	/** Adds the picture to the store; its 1-based index. */
	public int addBlip(TFPicture picture) {
		blipStore.add(picture);
		return blipStore.size();
	}
}
