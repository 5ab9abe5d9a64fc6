package com.tf.common.util;

/**
 * Colour conversions shared by the colour choosers.
 */
public final class TFColorUtils {

	private TFColorUtils() {
	}

	/**
	 * Converts hue, saturation and lightness, each in 0..1, to an opaque RGB colour.
	 *
	 * @param hsl {hue, saturation, lightness}
	 * @return the colour as 0xFFRRGGBB
	 */
	public static int HSL2RGB(float[] hsl) {
		float h = hsl[0];
		float s = clamp(hsl[1]);
		float l = clamp(hsl[2]);

		float r, g, b;
		if (s == 0f) {
			r = g = b = l;
		} else {
			float q = l < 0.5f ? l * (1f + s) : l + s - l * s;
			float p = 2f * l - q;
			r = hue2rgb(p, q, h + 1f / 3f);
			g = hue2rgb(p, q, h);
			b = hue2rgb(p, q, h - 1f / 3f);
		}
		return 0xFF000000 | (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
	}

	private static float hue2rgb(float p, float q, float t) {
		t -= (float) Math.floor(t);
		if (t < 1f / 6f) {
			return p + (q - p) * 6f * t;
		}
		if (t < 1f / 2f) {
			return q;
		}
		if (t < 2f / 3f) {
			return p + (q - p) * (2f / 3f - t) * 6f;
		}
		return p;
	}

	private static float clamp(float v) {
		return v < 0f ? 0f : (v > 1f ? 1f : v);
	}
}
