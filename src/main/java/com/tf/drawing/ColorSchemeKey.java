package com.tf.drawing;

import java.util.HashMap;

/**
 * A slot of a colour scheme, known by name and by index. The first eight are the slots of the
 * binary format's scheme (background, text, shadow, title text, fill, accent, hyperlink,
 * followed hyperlink); the others name the DrawingML theme colours.
 */
public final class ColorSchemeKey {

	private static final String[] NAMES = {
		"bg1", "tx1", "bg2", "tx2", "accent1", "accent2", "hlink", "folHlink",
		"accent3", "accent4", "accent5", "accent6", "dk1", "lt1", "dk2", "lt2", "phClr"
	};
	private static final ColorSchemeKey[] KEYS = new ColorSchemeKey[NAMES.length];
	private static final HashMap<String, ColorSchemeKey> BY_NAME = new HashMap<String, ColorSchemeKey>();

	static {
		for (int i = 0; i < NAMES.length; i++) {
			KEYS[i] = new ColorSchemeKey(NAMES[i], i);
			BY_NAME.put(NAMES[i], KEYS[i]);
		}
	}

	private final String name;
	private final int index;

	private ColorSchemeKey(String name, int index) {
		this.name = name;
		this.index = index;
	}

	/** The key of a name, or null for a name that is no slot. */
	public static ColorSchemeKey getKey(String name) {
		return BY_NAME.get(name);
	}

	/** The key of an index, or null for an index that is no slot. */
	public static ColorSchemeKey getKey(int index) {
		return index >= 0 && index < KEYS.length ? KEYS[index] : null;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
