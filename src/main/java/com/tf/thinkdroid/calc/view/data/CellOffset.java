package com.tf.thinkdroid.calc.view.data;

/**
 * The first cell shown in a sheet pane and how far it is scrolled out of the pane, in pixels.
 */
public final class CellOffset {

	private CellOffset() {
	}

	public static final class Row {
		public int index;
		public int offsetY;
	}

	public static final class Col {
		public int index;
		public int offsetX;
	}
}
