package com.tf.thinkdroid.show.text;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.drawing.util.TypeConverter;

/**
 * What the text editor shows behind the text: the colour that the text stands on in the slide
 * (the shape's solid fill, else the slide's background, else white).
 */
public class Background {

	public final int mColor;

	public Background(IShape shape) {
		int color = 0xFFFFFFFF;
		IShape filled = shape;
		if (filled != null && !filled.getFillFormat().isFilled() && filled.getContainer() != null) {
			filled = filled.getContainer().getBackground();
		}
		if (filled != null && filled.getFillFormat().isFilled() && filled.getFillFormat().getColor() != null) {
			FillFormat fill = filled.getFillFormat();
			color = 0xFF000000 | TypeConverter.convert(fill.getColor(), 1, shape);
		}
		mColor = color;
	}
}
