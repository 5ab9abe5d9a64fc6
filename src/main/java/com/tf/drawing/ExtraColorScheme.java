package com.tf.drawing;

/** A further colour scheme of a theme, with the colour map that goes with it. */
public class ExtraColorScheme {

	public ColorScheme colorScheme;

	public ColorMap colorMap;
}
