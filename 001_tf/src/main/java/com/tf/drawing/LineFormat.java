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

	/** The dash (Integer, the binary drawing format's numbering: 0 solid ... 10 long dash dot dot). */
	public static final IShape.Key DASH_STYLE = new IShape.Key("LineFormat", "DashStyle");
	/** The arrowheads at the line's start and end (Integer: 0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 open). */
	public static final IShape.Key HEAD_ARROWHEAD = new IShape.Key("LineFormat", "HeadArrowhead");
	public static final IShape.Key TAIL_ARROWHEAD = new IShape.Key("LineFormat", "TailArrowhead");
}
