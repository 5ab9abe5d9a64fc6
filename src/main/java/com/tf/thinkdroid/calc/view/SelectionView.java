package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVSelection;

/**
 * Lies over the sheet pane and shades the selected range of the active sheet.
 */
public class SelectionView extends View {

	protected final BookView bookView;
	protected CVRange range = new CVRange();
	private final Rect bounds = new Rect();
	private final Paint shade = new Paint();

	public SelectionView(BookView bookView, Context context) {
		super(context);
		this.bookView = bookView;
		shade.setStyle(Paint.Style.FILL);
		shade.setColor(0x40179ACF);
	}

	/** Shows the selection's active range. */
	public void setRange(CVSelection selection) {
		range = selection.getActiveRange().clone();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bookView.book == null) {
			return;
		}
		bookView.viewGuide.getRangeBoundsOnView(range, bounds);
		int save = canvas.save();
		canvas.clipRect(SheetViewGuide.HEADER_WIDTH, SheetViewGuide.HEADER_HEIGHT, getWidth(), getHeight());
		drawSelection(canvas, bounds, true);
		canvas.restoreToCount(save);
	}

	/** Shades the bounds; returns whether more than the selection was drawn (never, here). */
	protected boolean drawSelection(Canvas canvas, Rect bounds, boolean isOrigin) {
		canvas.drawRect(bounds, shade);
		return false;
	}
}
