package com.tf.show.common;

import java.util.HashMap;

/** The texts that the presentation model puts into documents (prompt texts, default names). */
public final class ShowModelResourceManager {

	private static final HashMap<String, String> STRINGS = new HashMap<String, String>();

	static {
		STRINGS.put("IDS_NAME_CUSTOM_LAYOUT", "Custom Layout");
		STRINGS.put("IDS_NAME_CUSTOM_DESIGN", "Custom Design");
		STRINGS.put("IDS_ETC_NOTEPANE_CLICKTONOTE", "Click to add notes");
	}

	private ShowModelResourceManager() {
	}

	/** The text of the key; the key itself when there is none. */
	public static String getString(String key) {
		String s = STRINGS.get(key);
		return s != null ? s : key;
	}
}
