package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;

import com.tf.cvcalc.doc.CVSheet;

/**
 * Paints the shapes of a sheet pane over its cells, through the stand-in renderer SheetPainter;
 * the shapes are not selected in the viewer.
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
	private final SheetPainter painter = new SheetPainter();

	public SheetDrawingPainter(Context context, int position) {
		this.context = context;
	}

	/** Drops what was kept of the last sheet's drawings. */
	public void clearCache() {
	}

	public void paint(Canvas canvas, SheetFilm film, boolean drawsShapeSelection) {
		painter.setSize(w, h);
		painter.paintShapes(canvas, film);
	}
}
