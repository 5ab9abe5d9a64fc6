package com.tf.drawing.util;

import java.util.List;
import java.util.Map;

/** Helpers over drawings. */
public final class DrawingUtil {

	private DrawingUtil() {
	}

	/**
	 * Renumbers the shape ids that connector rules name. A rule is kept as the array of the shape
	 * ids it names (long[]: connector, start shape, end shape); ids that are no key of the map
	 * stay.
	 */
	public static void changeShapeID(List rules, Map<Long, Long> idChanged) {
		for (Object rule : rules) {
			if (rule instanceof long[]) {
				long[] ids = (long[]) rule;
				for (int i = 0; i < ids.length; i++) {
					Long changed = idChanged.get(Long.valueOf(ids[i]));
					if (changed != null) {
						ids[i] = changed.longValue();
					}
				}
			}
		}
	}
}
