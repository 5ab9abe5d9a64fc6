package com.tf.write.model.struct;

/**
 * A colour or "automatic" (the text colour that the background calls for): AUTO is the one automatic value.
 */
public class AutoableColor {

	public static final AutoableColor AUTO = new AutoableColor(0xFF000000, true);

	private final int rgb;
	private final boolean auto;

	public AutoableColor(int rgb) {
		this(rgb, false);
	}

	private AutoableColor(int rgb, boolean auto) {
		this.rgb = rgb;
		this.auto = auto;
	}

	public int getRGB() {
		return rgb;
	}

	public boolean isAuto() {
		return auto;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AutoableColor && ((AutoableColor) o).rgb == rgb && ((AutoableColor) o).auto == auto;
	}

	@Override
	public int hashCode() {
		return rgb;
	}
}
