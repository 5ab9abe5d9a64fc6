package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;

import com.tf.cvcalc.doc.CVSheet;

/**
 * Paints the shapes of a sheet pane over its cells, through the stand-in renderer SheetPainter.
 */
public class SheetDrawingPainter {
	public SheetViewGuide viewGuide;
	public CVSheet sheet;
	public boolean chartType;
	public int chartSheetWidth;
	public int chartSheetHeight;
	public final Context context;
	public int w;
	public int h;
	private final int position;

	public SheetDrawingPainter(Context context, int position) {
		this.context = context;
		this.position = position;
	}

	/** Drops what was kept of the last sheet's drawings. */
	public void clearCache() {
	}

	public void paint(Canvas canvas, SheetFilm film, boolean drawsShapeSelection) {
	}
}
