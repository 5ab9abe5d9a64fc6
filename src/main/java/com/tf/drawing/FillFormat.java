package com.tf.drawing;

/**
 * The fill of a shape. Types as in the binary drawing format: 0 solid, 1 pattern, 2 texture,
 * 3 picture, 4 to 8 gradients. Default: filled, solid, white, opaque.
 */
public class FillFormat extends Format {

	public static final IShape.Key FILLED = new IShape.Key("FillFormat", "Filled");
	public static final IShape.Key TYPE = new IShape.Key("FillFormat", "Type");
	public static final IShape.Key COLOR = new IShape.Key("FillFormat", "Color");
	public static final IShape.Key OPACITY = new IShape.Key("FillFormat", "Opacity");

	public FillFormat() {
		put(FILLED, Boolean.TRUE);
		put(TYPE, Integer.valueOf(0));
		put(COLOR, new MSOColor(0xFFFFFF));
		put(OPACITY, Double.valueOf(1.0));
	}

	public boolean isFilled() {
		return ((Boolean) get(FILLED)).booleanValue();
	}

	public void setFilled(boolean filled) {
		put(FILLED, Boolean.valueOf(filled));
	}

	public int getType() {
		return ((Integer) get(TYPE)).intValue();
	}

	public MSOColor getColor() {
		return (MSOColor) get(COLOR);
	}

	public void setColor(MSOColor color) {
		put(COLOR, color);
	}

	public double getOpacity() {
		return ((Number) get(OPACITY)).doubleValue();
	}

	/** A fill with the default values, or (withDefaults false) one that holds only what is set on it. */
	public FillFormat(boolean withDefaults) {
		if (withDefaults) {
			put(FILLED, Boolean.TRUE);
			put(TYPE, Integer.valueOf(0));
			put(COLOR, new MSOColor(0xFFFFFF));
			put(OPACITY, Double.valueOf(1.0));
		}
	}

	public void setType(int type) {
		put(TYPE, Integer.valueOf(type));
	}

	public void setOpacity(double opacity) {
		put(OPACITY, Double.valueOf(opacity));
	}

	/** The colour; a fill that holds none gives white, or null when orDefault is false. */
	public MSOColor getColor(boolean orDefault) {
		MSOColor c = (MSOColor) get(COLOR);
		return c == null && orDefault ? new MSOColor(0xFFFFFF) : c;
	}
}
