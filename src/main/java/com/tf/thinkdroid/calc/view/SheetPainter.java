package com.tf.thinkdroid.calc.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.tf.cvcalc.doc.CVClientAnchor;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.format.CVFont;
import com.tf.spreadsheet.doc.format.CellFormat;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.calc.view.data.LineInfos;

import java.util.HashSet;
import java.util.List;

/**
 * Plain stand-in renderer of a sheet (the program's own cell renderer is not part of the
 * project). It paints what a SheetFilm shows: cell fills, grid lines, column and row headers,
 * cell text in its font's size, bold, italic and colour with its alignment, and merged cells as
 * one; SheetDrawingPainter has it paint the sheet's shapes as their filled outlines (ellipses as
 * ovals, any other shape as its bounds). No borders, patterns, rotation, wrapping, overflow into
 * the next cell, pictures or charts.
 */
public class SheetPainter {

	private static final int GRID_COLOR = 0xffd0d7e5;
	private static final int HEADER_COLOR = 0xffe8e8e8;
	private static final int HEADER_LINE_COLOR = 0xff9b9b9b;
	private static final int HEADER_TEXT_COLOR = 0xff000000;
	private static final float HEADER_TEXT_SIZE = 12f;
	/** Space between a cell's edge and its text, in pixels at zoom 1. */
	private static final float TEXT_MARGIN = 2f;

	private final Paint fill = new Paint();
	private final Paint line = new Paint();
	private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int width;
	private int height;

	public SheetPainter() {
		line.setStrokeWidth(0);
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public void paint(Canvas canvas, SheetFilm film) {
		LineInfos rows = film.rowInfos;
		LineInfos cols = film.colInfos;
		CVSheet sheet = film.sheet;
		int save = canvas.save();
		canvas.clipRect(0, 0, width, height);
		fill.setColor(film.sheetBg);
		canvas.drawRect(cols.start, rows.start, width, height, fill);
		canvas.clipRect(cols.start, rows.start, width, height);

		for (int i = 0; i < rows.count; i++) {
			for (int j = 0; j < cols.count; j++) {
				paintFill(canvas, sheet.getCellFormat(rows.index[i], cols.index[j]), cols.pos[j], rows.pos[i],
						cols.pos[j] + cols.size[j], rows.pos[i] + rows.size[i]);
			}
		}
		if (film.drawsGrids) {
			line.setColor(GRID_COLOR);
			for (int i = 0; i < rows.count; i++) {
				float y = rows.pos[i] + rows.size[i] - 1;
				canvas.drawLine(cols.start, y, width, y, line);
			}
			for (int j = 0; j < cols.count; j++) {
				float x = cols.pos[j] + cols.size[j] - 1;
				canvas.drawLine(x, rows.start, x, height, line);
			}
		}

		HashSet<CVRange> merges = new HashSet<CVRange>();
		for (int i = 0; i < rows.count; i++) {
			for (int j = 0; j < cols.count; j++) {
				int r = rows.index[i];
				int c = cols.index[j];
				CVRange merge = sheet.getMergedCells().getMergeRange(r, c);
				if (merge == null) {
					paintText(canvas, film, r, c, cols.pos[j], rows.pos[i], cols.pos[j] + cols.size[j],
							rows.pos[i] + rows.size[i]);
				} else if (merges.add(merge)) {
					paintMerge(canvas, film, merge, cols.pos[j] - offset(film, true, merge.getCol1(), c),
							rows.pos[i] - offset(film, false, merge.getRow1(), r));
				}
			}
		}
		canvas.restoreToCount(save);
		if (rows.start > 0 || cols.start > 0) {
			paintHeaders(canvas, rows, cols);
		}
	}

	/** How far the first column (row) lies before the other, at the zoom. */
	private static int offset(SheetFilm film, boolean col, int first, int other) {
		float d = 0;
		for (int k = first; k < other; k++) {
			d += col ? film.viewGuide.getColWidth(k, false) : film.viewGuide.getRowHeight(k, false);
		}
		return Math.round(d);
	}

	private void paintFill(Canvas canvas, CellFormat format, float l, float t, float r, float b) {
		if (format != null && format.getPatternType() != 0) {
			fill.setColor(0xff000000 | format.getPatternColor());
			canvas.drawRect(l, t, r, b, fill);
		}
	}

	/** Paints a merged range from its top left corner as one cell over the grid lines. */
	private void paintMerge(Canvas canvas, SheetFilm film, CVRange merge, int left, int top) {
		int right = left + offset(film, true, merge.getCol1(), merge.getCol2() + 1);
		int bottom = top + offset(film, false, merge.getRow1(), merge.getRow2() + 1);
		fill.setColor(film.sheetBg);
		canvas.drawRect(left, top, right - 1, bottom - 1, fill);
		paintFill(canvas, film.sheet.getCellFormat(merge.getRow1(), merge.getCol1()), left, top, right - 1, bottom - 1);
		paintText(canvas, film, merge.getRow1(), merge.getCol1(), left, top, right, bottom);
	}

	private void paintText(Canvas canvas, SheetFilm film, int row, int col, int l, int t, int r, int b) {
		CVSheet sheet = film.sheet;
		String s = sheet.getCellText(row, col);
		if (s == null || s.length() == 0) {
			return;
		}
		float zoom = film.viewGuide.zoomFactor;
		CellFormat format = sheet.getCellFormat(row, col);
		CVFont font = format == null ? null : sheet.getBook().getFont(format.getCellFont());
		int style = Typeface.NORMAL;
		if (font != null) {
			style = (font.isBold() ? Typeface.BOLD : 0) | (font.isItalic() ? Typeface.ITALIC : 0);
			text.setTextSize(font.getSizeInPoints() * 4 / 3 * zoom);
			text.setColor(font.getColor());
		} else {
			text.setTextSize(10 * 4 / 3f * zoom);
			text.setColor(0xff000000);
		}
		text.setTypeface(Typeface.defaultFromStyle(style));
		text.setAntiAlias(TFConfiguration.ANTI_ALIAS);
		int hAlign = format == null ? CellFormat.HALIGN_GENERAL : format.getHAlign();
		if (hAlign == CellFormat.HALIGN_GENERAL) {
			hAlign = sheet.isNumber(row, col) ? CellFormat.HALIGN_RIGHT : CellFormat.HALIGN_LEFT;
		}
		float margin = TEXT_MARGIN * zoom;
		float w = text.measureText(s);
		float x;
		if (hAlign == CellFormat.HALIGN_RIGHT) {
			x = r - margin - w;
		} else if (hAlign == CellFormat.HALIGN_CENTER || hAlign == CellFormat.HALIGN_CENTER_ACROSS) {
			x = (l + r - w) / 2;
		} else {
			x = l + margin;
		}
		Paint.FontMetrics fm = text.getFontMetrics();
		int vAlign = format == null ? CellFormat.VALIGN_BOTTOM : format.getVAlign();
		float y;
		if (vAlign == CellFormat.VALIGN_TOP) {
			y = t + margin - fm.ascent;
		} else if (vAlign == CellFormat.VALIGN_CENTER) {
			y = (t + b - fm.ascent - fm.descent) / 2;
		} else {
			y = b - margin - fm.descent;
		}
		int save = canvas.save();
		canvas.clipRect(l, t, r, b);
		canvas.drawText(s, x, y, text);
		canvas.restoreToCount(save);
	}

	private void paintHeaders(Canvas canvas, LineInfos rows, LineInfos cols) {
		text.setTextSize(HEADER_TEXT_SIZE);
		text.setTypeface(Typeface.DEFAULT);
		text.setColor(HEADER_TEXT_COLOR);
		line.setColor(HEADER_LINE_COLOR);
		Paint.FontMetrics fm = text.getFontMetrics();
		fill.setColor(HEADER_COLOR);
		canvas.drawRect(0, 0, width, rows.start, fill);
		canvas.drawRect(0, 0, cols.start, height, fill);
		int save = canvas.save();
		canvas.clipRect(cols.start, 0, width, rows.start);
		for (int j = 0; j < cols.count; j++) {
			String name = columnName(cols.index[j]);
			float x = cols.pos[j] + (cols.size[j] - text.measureText(name)) / 2;
			canvas.drawText(name, x, (rows.start - fm.ascent - fm.descent) / 2, text);
			canvas.drawLine(cols.pos[j] + cols.size[j] - 1, 0, cols.pos[j] + cols.size[j] - 1, rows.start, line);
		}
		canvas.restoreToCount(save);
		save = canvas.save();
		canvas.clipRect(0, rows.start, cols.start, height);
		for (int i = 0; i < rows.count; i++) {
			String name = String.valueOf(rows.index[i] + 1);
			float x = (cols.start - text.measureText(name)) / 2;
			canvas.drawText(name, x, rows.pos[i] + (rows.size[i] - fm.ascent - fm.descent) / 2, text);
			canvas.drawLine(0, rows.pos[i] + rows.size[i] - 1, cols.start, rows.pos[i] + rows.size[i] - 1, line);
		}
		canvas.restoreToCount(save);
		canvas.drawLine(0, rows.start - 1, width, rows.start - 1, line);
		canvas.drawLine(cols.start - 1, 0, cols.start - 1, height, line);
	}

	/** Paints each shape of the sheet as its outline (an ellipse or its bounds) with its fill and line. */
	public void paintShapes(Canvas canvas, SheetFilm film) {
		List<IShape> shapes = film.sheet.getShapes();
		if (shapes == null || shapes.isEmpty()) {
			return;
		}
		SheetViewGuide guide = film.viewGuide;
		float x0 = film.colInfos.start - film.firstOffsetX - guide.getColLeft(film.firstCol);
		float y0 = film.rowInfos.start - film.firstOffsetY - guide.getRowTop(film.firstRow);
		int save = canvas.save();
		canvas.clipRect(film.colInfos.start, film.rowInfos.start, width, height);
		for (IShape shape : shapes) {
			if (!(shape.getBounds() instanceof CVClientAnchor)) {
				continue;
			}
			CVClientAnchor a = (CVClientAnchor) shape.getBounds();
			bounds.set(x0 + guide.getColLeft(a.getCol1()) + a.getDx1() / 1024f * guide.getColWidth(a.getCol1(), false),
					y0 + guide.getRowTop(a.getRow1()) + a.getDy1() / 256f * guide.getRowHeight(a.getRow1(), false),
					x0 + guide.getColLeft(a.getCol2()) + a.getDx2() / 1024f * guide.getColWidth(a.getCol2(), false),
					y0 + guide.getRowTop(a.getRow2()) + a.getDy2() / 256f * guide.getRowHeight(a.getRow2(), false));
			FillFormat fillFormat = shape.getFillFormat();
			if (fillFormat != null && fillFormat.isFilled()) {
				fill.setColor(fillFormat.getColor().toRGBColor(null).getRGB());
				drawOutline(canvas, shape.getShapeType(), fill);
			}
			LineFormat lineFormat = shape.getLineFormat();
			if (lineFormat != null && lineFormat.isStroked()) {
				line.setColor(lineFormat.getColor().toRGBColor(null).getRGB());
				line.setStyle(Paint.Style.STROKE);
				drawOutline(canvas, shape.getShapeType(), line);
				line.setStyle(Paint.Style.FILL);
			}
		}
		canvas.restoreToCount(save);
	}

	/** An ellipse (type 3) as an oval, any other shape as its bounds. */
	private void drawOutline(Canvas canvas, int shapeType, Paint paint) {
		if (shapeType == 3) {
			canvas.drawOval(bounds, paint);
		} else {
			canvas.drawRect(bounds, paint);
		}
	}

	/** The column's letters: A..Z, AA..IV. */
	static String columnName(int col) {
		StringBuilder sb = new StringBuilder();
		for (int c = col + 1; c > 0; c = (c - 1) / 26) {
			sb.insert(0, (char) ('A' + (c - 1) % 26));
		}
		return sb.toString();
	}
}
