package com.tf.thinkdroid.show.text;

import android.graphics.Canvas;

import com.tf.common.renderer.Renderer;

/** Makes the renderers with which a text editor view draws its caret and selection marks. */
public class RendererFactory {

	public Renderer newRenderer(Canvas canvas) {
		return new Renderer(canvas);
	}

	public boolean isAntialiasing() {
		return true;
	}
}
