package com.tf.drawing;

import java.awt.Color;

/**
 * A colour as the binary drawing format keeps it in 32 bits: the high byte is the type, the low
 * 24 bits the value. Type 0 is an RGB value with red in the low byte (0x00BBGGRR); type 8 is the
 * index of a colour scheme slot (ColorSchemeKey.getIndex()).
 */
public class MSOColor {

	public static final int TYPE_RGB = 0;
	public static final int TYPE_SCHEME = 8;

	public static final MSOColor BLACK = new MSOColor(Color.BLACK);

	private int type;
	private int value;

	public MSOColor(int color) {
		type = color >>> 24;
		value = color & 0xFFFFFF;
	}

	public MSOColor(Color c) {
		this(c.getRed() | c.getGreen() << 8 | c.getBlue() << 16);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * The RGB colour. A scheme colour is looked up in the ColorScheme given as context (an RGB
	 * colour needs none); without a scheme, or for a slot the scheme lacks, it is black.
	 */
	public Color toRGBColor(Object context) {
		if (type == TYPE_SCHEME) {
			MSOColor c = null;
			if (context instanceof ColorScheme) {
				c = ((ColorScheme) context).colorScheme.get(ColorSchemeKey.getKey(value));
			}
			return c != null && c.type != TYPE_SCHEME ? c.toRGBColor(null) : Color.BLACK;
		}
		return new Color(value & 0xFF, (value >> 8) & 0xFF, (value >> 16) & 0xFF);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MSOColor && ((MSOColor) o).type == type && ((MSOColor) o).value == value;
	}

	@Override
	public int hashCode() {
		return type << 24 | value;
	}
}
