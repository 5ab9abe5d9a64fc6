package com.tf.thinkdroid.calc.view;

import android.view.View;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.util.CVMutableEvent;
import com.tf.thinkdroid.calc.view.data.CellOffset;
import com.tf.thinkdroid.calc.view.data.LineInfos;

import java.awt.Point;

/**
 * Where a sheet lies on the view: the zoom, how far each pane is scrolled, and from these the
 * rows and columns that a pane shows. Pane 1 is the scrolling pane; pane 3 shows the sheet from
 * a given cell with no headers (printing). Sizes are in pixels at the zoom.
 */
public class SheetViewGuide {

	/** Size of the row header (left) and the column header (top) of the screen panes. */
	public static final int HEADER_WIDTH = 40;
	public static final int HEADER_HEIGHT = 20;

	public CVSheet sheet;
	public BookView bookView;
	public final Scroller scroller = new Scroller();
	public float flingVX;
	public float flingVY;
	/** How far each pane is scrolled, in pixels at the zoom. */
	public float[] scrollX = new float[4];
	public float[] scrollY = new float[4];
	public float zoomFactor;

	public SheetViewGuide(BookView bookView, CVSheet sheet, int zoom) {
		this.bookView = bookView;
		this.sheet = sheet;
		this.zoomFactor = zoom;
	}

	public boolean isFrozen() {
		return sheet != null && sheet.isFrozen();
	}

	/** The column's width; unzoomed gives it at zoom 1. */
	public float getColWidth(int col, boolean unzoomed) {
		float w = sheet.getColInfoMgr().getColWidth(col);
		return unzoomed ? w : w * zoomFactor;
	}

	/** The row's height; unzoomed gives it at zoom 1. */
	public float getRowHeight(int row, boolean unzoomed) {
		float h = sheet.getRowHeightInPixels(row);
		return unzoomed ? h : h * zoomFactor;
	}

	/** Left of the column from the sheet's left, at the zoom. */
	final float getColLeft(int col) {
		float x = 0;
		for (int c = 0; c < col; c++) {
			x += getColWidth(c, false);
		}
		return x;
	}

	/** Top of the row from the sheet's top, at the zoom. */
	final float getRowTop(int row) {
		float y = 0;
		for (int r = 0; r < row; r++) {
			y += getRowHeight(r, false);
		}
		return y;
	}

	final int getHeaderWidth(int pos) {
		return pos == 3 ? 0 : HEADER_WIDTH;
	}

	final int getHeaderHeight(int pos) {
		return pos == 3 ? 0 : HEADER_HEIGHT;
	}

	/** The column at a sheet x (at the zoom); the last column for a point past the sheet. */
	private int colAt(float x) {
		int max = sheet.getMaxCol();
		float left = 0;
		for (int c = 0; c < max; c++) {
			left += getColWidth(c, false);
			if (x < left) {
				return c;
			}
		}
		return max;
	}

	private int rowAt(float y) {
		int max = sheet.getMaxRow();
		float top = 0;
		for (int r = 0; r < max; r++) {
			top += getRowHeight(r, false);
			if (y < top) {
				return r;
			}
		}
		return max;
	}

	/** The rows that the pane shows in its height, from its scroll; ro receives the first. */
	public LineInfos getRowInfos(int pos, int h, CellOffset.Row ro) {
		ro.index = rowAt(scrollY[pos]);
		ro.offsetY = (int) (scrollY[pos] - getRowTop(ro.index));
		return _getRowInfos(pos, h, ro);
	}

	/** The columns that the pane shows in its width, from its scroll; co receives the first. */
	public LineInfos getColInfos(int pos, int w, CellOffset.Col co) {
		co.index = colAt(scrollX[pos]);
		co.offsetX = (int) (scrollX[pos] - getColLeft(co.index));
		return _getColInfos(pos, w, co);
	}

	/** The rows from ro's row, scrolled up by its offset, that fill the height. */
	public LineInfos _getRowInfos(int pos, int h, CellOffset.Row ro) {
		LineInfos infos = new LineInfos();
		infos.start = getHeaderHeight(pos);
		float y = infos.start - ro.offsetY;
		int max = sheet.getMaxRow();
		for (int r = ro.index; r <= max && y < h; r++) {
			float size = getRowHeight(r, false);
			infos.add(r, Math.round(y), Math.round(y + size) - Math.round(y));
			y += size;
		}
		return infos;
	}

	/** The columns from co's column, scrolled left by its offset, that fill the width. */
	public LineInfos _getColInfos(int pos, int w, CellOffset.Col co) {
		LineInfos infos = new LineInfos();
		infos.start = getHeaderWidth(pos);
		float x = infos.start - co.offsetX;
		int max = sheet.getMaxCol();
		for (int c = co.index; c <= max && x < w; c++) {
			float size = getColWidth(c, false);
			infos.add(c, Math.round(x), Math.round(x + size) - Math.round(x));
			x += size;
		}
		return infos;
	}

	/** The column under the pane's x. */
	public int getColOnView(int pos, int x) {
		return colAt(x - getHeaderWidth(pos) + scrollX[pos]);
	}

	/** The row under the pane's y. */
	public int getRowOnView(int pos, int y) {
		return rowAt(y - getHeaderHeight(pos) + scrollY[pos]);
	}

	/** The column's left on the scrolling pane. */
	public int getXOnView(int col) {
		return Math.round(getHeaderWidth(1) + getColLeft(col) - scrollX[1]);
	}

	/** The row's top on the scrolling pane. */
	public int getYOnView(int row) {
		return Math.round(getHeaderHeight(1) + getRowTop(row) - scrollY[1]);
	}

	/**
	 * The range's place on the scrolling pane: left and top of its first cell, right and bottom
	 * on the last pixel of its last cell.
	 */
	public void getRangeBoundsOnView(com.tf.spreadsheet.doc.CVRange range, android.graphics.Rect bounds) {
		bounds.set(getXOnView(range.getCol1()), getYOnView(range.getRow1()),
				getXOnView(Math.min(range.getCol2(), sheet.getMaxCol()) + 1) - 1,
				getYOnView(Math.min(range.getRow2(), sheet.getMaxRow()) + 1) - 1);
	}

	public int getFirstVisibleCol() {
		return colAt(scrollX[1]);
	}

	public int getFirstVisibleRow() {
		return rowAt(scrollY[1]);
	}

	/** Scrolls the scrolling pane by the distance, never before the sheet's first cell. */
	final void moveBy(float dx, float dy) {
		scrollX[1] = Math.max(0, scrollX[1] + dx);
		scrollY[1] = Math.max(0, scrollY[1] + dy);
	}

	/** Sets the zoom, keeping the first cell of the scrolling pane at the top left. */
	final void setZoom(float zoom) {
		int col = getFirstVisibleCol();
		int row = getFirstVisibleRow();
		zoomFactor = zoom;
		scrollX[1] = getColLeft(col);
		scrollY[1] = getRowTop(row);
	}

	/** Sets the zoom, keeping the point of the pinch's start on the same place of its cell. */
	final void setZoom(float zoom, PivotZoomInfo pivot) {
		zoomFactor = zoom;
		int pos = pivot.viewPosition;
		float x = getColLeft(pivot.col) + pivot.colBoundRatio * getColWidth(pivot.col, false);
		float y = getRowTop(pivot.row) + pivot.rowBoundRatio * getRowHeight(pivot.row, false);
		scrollX[pos] = Math.max(0, x - (pivot.x - getHeaderWidth(pos)));
		scrollY[pos] = Math.max(0, y - (pivot.y - getHeaderHeight(pos)));
	}

	public boolean isScrollerRunning() {
		return scroller.isRunning();
	}

	/** One step of the fling: its distance goes out as a "movedBy" event. */
	public void runScroller() {
		scroller.step();
	}

	/**
	 * Runs a fling: each step (one frame, 1/60 s) moves the sheet by the velocity, which then
	 * slows by a tenth, until it falls under 60 pixels a second. The events go out with no lock
	 * held, since the draw thread asks isRunning while it holds its own.
	 */
	public final class Scroller {
		private static final float FRAME = 1 / 60f;
		private static final float FRICTION = 0.9f;
		private static final float MIN_VELOCITY = 60f;
		private float vx;
		private float vy;
		private volatile boolean running;

		public void fling(View view, int velocityX, int velocityY) {
			vx = flingVX;
			vy = flingVY;
			running = true;
			bookView.fireEvent(CVMutableEvent.obtain(view, "movedBy", null, new Point(0, 0)));
		}

		public void stop() {
			running = false;
		}

		public boolean isRunning() {
			return running;
		}

		/** Runs on the draw thread only. */
		void step() {
			if (!running) {
				return;
			}
			Point d = new Point(Math.round(vx * FRAME), Math.round(vy * FRAME));
			vx *= FRICTION;
			vy *= FRICTION;
			boolean last = Math.hypot(vx, vy) < MIN_VELOCITY;
			bookView.fireEvent(CVMutableEvent.obtain(bookView, "movedBy", null, d));
			if (last) {
				running = false;
				bookView.fireEvent(CVMutableEvent.obtain(bookView, "flingFinished", null, null));
			}
		}
	}
}
