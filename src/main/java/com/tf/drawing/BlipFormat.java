package com.tf.drawing;

/**
 * The picture of a shape: IMAGE_INDEX is the 1-based index of the picture in the drawing group's
 * blip store, 0 for none.
 */
public class BlipFormat extends Format {

	public static final IShape.Key IMAGE_INDEX = new IShape.Key("BlipFormat", "ImageIndex");

	public BlipFormat() {
		put(IMAGE_INDEX, Integer.valueOf(0));
	}

	public int getImageIndex() {
		return ((Integer) get(IMAGE_INDEX)).intValue();
	}
}
