package com.tf.drawing;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named set of colours, one for each scheme slot it defines. */
public class ColorScheme {

	public String name;

	public final Map<ColorSchemeKey, MSOColor> colorScheme = new LinkedHashMap<ColorSchemeKey, MSOColor>();

	/** Schemes are equal when they hold the same colours in the same slots; the name is no part. */
	@Override
	public boolean equals(Object o) {
		return o instanceof ColorScheme && ((ColorScheme) o).colorScheme.equals(colorScheme);
	}

	@Override
	public int hashCode() {
		return colorScheme.hashCode();
	}
}
