package com.tf.drawing;

import java.util.HashMap;

/**
 * Maps the slots that shapes use (bg1, tx1, ...) onto the slots of a colour scheme (lt1, dk1,
 * ...). A slot that is not mapped stands for itself.
 */
public class ColorMap {

	private final HashMap<ColorSchemeKey, ColorSchemeKey> map = new HashMap<ColorSchemeKey, ColorSchemeKey>();

	public ColorSchemeKey getColorIndex(ColorSchemeKey key) {
		ColorSchemeKey mapped = map.get(key);
		return mapped != null ? mapped : key;
	}

	public void setColorIndex(ColorSchemeKey key, ColorSchemeKey schemeKey) {
		map.put(key, schemeKey);
	}
}
