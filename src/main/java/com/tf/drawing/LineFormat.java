package com.tf.drawing;

/**
 * The line of a shape. WIDTH is in points (a Double). Default (new LineFormat(true), and the line
 * of a shape that holds none): stroked, black, 0.75 pt.
 */
public class LineFormat extends Format {

	public static final IShape.Key STROKED = new IShape.Key("LineFormat", "Stroked");
	public static final IShape.Key COLOR = new IShape.Key("LineFormat", "Color");
	public static final IShape.Key WIDTH = new IShape.Key("LineFormat", "Width");

	/** A line that holds only what is set on it: a change of those values (AutoShape.setLineFormat). */
	public LineFormat() {
		this(false);
	}

	public boolean isStroked() {
		return ((Boolean) get(STROKED)).booleanValue();
	}

	public MSOColor getColor() {
		return (MSOColor) get(COLOR);
	}

	public static final IShape.Key TYPE = new IShape.Key("LineFormat", "Type");
	public static final IShape.Key OPACITY = new IShape.Key("LineFormat", "Opacity");
	public static final IShape.Key DASH_STYLE = new IShape.Key("LineFormat", "DashStyle");
	public static final IShape.Key END_CAP_STYLE = new IShape.Key("LineFormat", "EndCapStyle");
	public static final IShape.Key START_ARROW_HEAD = new IShape.Key("LineFormat", "StartArrowHead");
	public static final IShape.Key END_ARROW_HEAD = new IShape.Key("LineFormat", "EndArrowHead");

	/** A line with the default values, or (withDefaults false) one that holds only what is set on it. */
	public LineFormat(boolean withDefaults) {
		if (withDefaults) {
			put(STROKED, Boolean.TRUE);
			put(COLOR, new MSOColor(0));
			put(WIDTH, Double.valueOf(0.75));
		}
	}

	public void setStroked(boolean stroked) {
		put(STROKED, Boolean.valueOf(stroked));
	}

	public void setType(int type) {
		put(TYPE, Integer.valueOf(type));
	}

	public void setColor(MSOColor color) {
		put(COLOR, color);
	}

	public double getOpacity() {
		Number n = (Number) get(OPACITY);
		return n == null ? 1.0 : n.doubleValue();
	}

	public void setOpacity(double opacity) {
		put(OPACITY, Double.valueOf(opacity));
	}

	/** The width in points. */
	public void setWidth(double width) {
		put(WIDTH, Double.valueOf(width));
	}

	private int getInt(IShape.Key key) {
		Integer v = (Integer) get(key);
		return v == null ? 0 : v.intValue();
	}

	/** As the binary drawing format numbers them: 0 solid, 1-4 the system dashes, 5 dot, 6 dash, 7 long dash, 8 dash dot, 9 long dash dot, 10 long dash dot dot. */
	public int getDashStyle() {
		return getInt(DASH_STYLE);
	}

	public void setDashStyle(int style) {
		put(DASH_STYLE, Integer.valueOf(style));
	}

	/** 0 round, 1 square, 2 flat. */
	public int getEndCapStyle() {
		return getInt(END_CAP_STYLE);
	}

	public void setEndCapStyle(int style) {
		put(END_CAP_STYLE, Integer.valueOf(style));
	}

	/** 0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 open. */
	public int getStartArrowHead() {
		return getInt(START_ARROW_HEAD);
	}

	public void setStartArrowHead(int head) {
		put(START_ARROW_HEAD, Integer.valueOf(head));
	}

	public int getEndArrowHead() {
		return getInt(END_ARROW_HEAD);
	}

	public void setEndArrowHead(int head) {
		put(END_ARROW_HEAD, Integer.valueOf(head));
	}
}
