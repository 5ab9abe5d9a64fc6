package com.tf.xcom.filleffect;

import com.tf.common.imageutil.TFPicture;

/** Pattern fills: the preset two-colour 8x8 patterns of the drawing formats. */
public final class PatternFillEffect {

	private PatternFillEffect() {
	}

	/**
	 * The index of the preset pattern that the picture shows. The table of preset pattern
	 * bitmaps is not in the program yet, so no picture is known as a pattern: this throws, and a
	 * caller keeps its value for a picture that is no pattern.
	 */
	public static int getPatternIndexFromImage(TFPicture picture) {
		throw new IllegalArgumentException("not a preset pattern: type " + picture.getImageType());
	}
}
