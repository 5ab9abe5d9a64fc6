package com.tf.thinkdroid.show.text;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;

import com.tf.drawing.IShape;
import com.tf.drawing.RectConvertible;
import com.tf.show.doc.Slide;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.event.DocumentEvent;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.graphics.SlideRenderer;

import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * The laid-out text of a text editor view: the text box's text, laid out and drawn by the slide
 * renderer as the slide shows it, at the editor's zoom, below a top padding. It knows where each
 * offset stands and which offset stands at a point. Sizes are in slide pixels at zoom 1; the
 * zoomed position and size are in twips, as the editor view measures itself.
 */
public class TextBoxView {

	private final DefaultStyledDocument mDoc;

	private final Slide mSlide;

	private final float mWidth;

	private final float mHeight;

	private float mZoom;

	/** Top padding in twips. */
	private float mY;

	private float mTextHeight;

	/** {offset, x, top, height} of each character and line end, in slide pixels. */
	private final ArrayList<float[]> mPlaces = new ArrayList<float[]>();

	public TextBoxView(DefaultStyledDocument doc, float width, float height, float zoom) {
		mDoc = doc;
		mSlide = doc.getShapeObject() != null && doc.getShapeObject().getContainer() instanceof Slide
				? (Slide) doc.getShapeObject().getContainer() : null;
		mWidth = width;
		mHeight = height;
		mZoom = zoom;
		layout();
	}

	/**
	 * The size (slide pixels) of the box that the shape's text stands in: its bounds less its
	 * margins; a table cell's text: the cell less the renderer's cell margins.
	 */
	public static float[] getTextBox(DefaultStyledDocument doc) {
		IShape shape = doc.getShapeObject();
		if (shape instanceof ShowTableShape) {
			ShowTableShape table = (ShowTableShape) shape;
			for (int row = 0; row < table.getTableRowList().size(); row++) {
				TableRow tableRow = table.getTableRowList().get(row);
				for (int col = 0; col < tableRow.getTableCellList().size(); col++) {
					TableCell cell = tableRow.getTableCellList().get(col);
					if (cell.getTextBody() != null && cell.getTextBody().getDefaultStyledDocument() == doc) {
						float w = 0;
						for (int span = 0; span < cell.gridSpan && col + span < table.getColumnSize(); span++) {
							w += table.getColumnWidth(col + span);
						}
						return new float[] { Math.max(1, ShowUtils.twipToPixel(w) - 12), Math.max(1, ShowUtils.twipToPixel(tableRow.height) - 6) };
					}
				}
			}
		}
		if (shape == null || !(shape.getBounds() instanceof RectConvertible)) {
			return new float[] { 480, 120 };
		}
		Rectangle r = ((RectConvertible) shape.getBounds()).toRectangle(shape);
		Insets m = shape.getTextFormat() == null ? new Insets(0, 0, 0, 0) : shape.getTextFormat().getMargin();
		return new float[] { Math.max(1, ShowUtils.twipToPixel(r.width - m.left - m.right)),
				Math.max(1, ShowUtils.twipToPixel(r.height - m.top - m.bottom)) };
	}

	/** Lays the text out again (into a picture that is thrown away), noting where its characters are. */
	private void layout() {
		mPlaces.clear();
		Picture picture = new Picture();
		Canvas canvas = picture.beginRecording(Math.max(1, Math.round(mWidth)), Math.max(1, Math.round(mHeight)));
		SlideRenderer.drawText(canvas, mSlide, mDoc, new RectF(0, 0, mWidth, mHeight), mPlaces);
		picture.endRecording();
		mTextHeight = 0;
		for (float[] p : mPlaces) {
			mTextHeight = Math.max(mTextHeight, p[2] + p[3]);
		}
	}

	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(getX(), getY());
		canvas.scale(mZoom, mZoom);
		SlideRenderer.drawText(canvas, mSlide, mDoc, new RectF(0, 0, mWidth, mHeight), null);
		canvas.restore();
	}

	/** Where the offset stands, in view pixels: {x, top, height}; bias 1 takes a line end over the next line's start. */
	public float[] place(int offset, int bias) {
		float[] found = null;
		for (float[] p : mPlaces) {
			int o = Math.round(p[0]);
			if (o <= offset && (found == null || o > Math.round(found[0]) || (o == Math.round(found[0]) && bias != 1))) {
				found = p;
			}
		}
		if (found == null) {
			return null;
		}
		return new float[] { getX() + found[1] * mZoom, getY() + found[2] * mZoom, found[3] * mZoom };
	}

	/** The offset nearest to the point (view pixels). */
	public int offsetAt(float x, float y) {
		float sx = (x - getX()) / mZoom;
		float sy = (y - getY()) / mZoom;
		float[] best = null;
		float bestLine = Float.MAX_VALUE;
		for (float[] p : mPlaces) {
			float line = sy < p[2] ? p[2] - sy : Math.max(0, sy - p[2] - p[3]);
			if (best == null || line < bestLine
					|| (line == bestLine && Math.abs(p[1] - sx) < Math.abs(best[1] - sx))) {
				best = p;
				bestLine = line;
			}
		}
		return best == null ? 0 : Math.round(best[0]);
	}

	private float getX() {
		return ShowUtils.twipToPixel(getZoomedX());
	}

	private float getY() {
		return ShowUtils.twipToPixel(getZoomedY());
	}

	public void setZoomFactor(float zoom) {
		mZoom = zoom;
	}

	public void insertUpdate(DocumentEvent e) {
		layout();
	}

	public void removeUpdate(DocumentEvent e) {
		layout();
	}

	public void changeUpdate(DocumentEvent e) {
		layout();
	}

	public void setY(float y) {
		mY = y;
	}

	public float getZoomedX() {
		return 0;
	}

	public float getZoomedY() {
		return mY * mZoom;
	}

	public float getZoomedWidth() {
		return mWidth * 15 * mZoom;
	}

	public float getZoomedHeight() {
		return Math.max(mHeight, mTextHeight) * 15 * mZoom;
	}

	public DefaultStyledDocument getDocument() {
		return mDoc;
	}
}
