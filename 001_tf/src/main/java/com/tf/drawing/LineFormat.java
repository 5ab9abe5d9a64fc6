package com.tf.drawing;

/** The line of a shape. WIDTH is in points (a Double). Default: stroked, black, 0.75 pt. */
public class LineFormat extends Format {

	public static final IShape.Key STROKED = new IShape.Key("LineFormat", "Stroked");
	public static final IShape.Key COLOR = new IShape.Key("LineFormat", "Color");
	public static final IShape.Key WIDTH = new IShape.Key("LineFormat", "Width");

	public LineFormat() {
		put(STROKED, Boolean.TRUE);
		put(COLOR, new MSOColor(0));
		put(WIDTH, Double.valueOf(0.75));
	}

	public boolean isStroked() {
		return ((Boolean) get(STROKED)).booleanValue();
	}

	public MSOColor getColor() {
		return (MSOColor) get(COLOR);
	}
}
