package com.tf.common.renderer;

/** The pen of a Renderer: its width in pixels. */
public class Stroke {

	public float mStrokeWidth = 1;
}
