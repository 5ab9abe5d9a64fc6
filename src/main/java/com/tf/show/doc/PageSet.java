package com.tf.show.doc;

import java.awt.Dimension;

/** The page set-up of a presentation: the slide size in twips (default 10 x 7.5 inches). */
public class PageSet {

	private final Dimension paperSize = new Dimension(14400, 10800);

	public Dimension getPaperSize() {
		return paperSize;
	}

	public void setPaperSize(int width, int height) {
		paperSize.setSize(width, height);
	}
}
