package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.util.CVMutableEvent;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The book on the screen: the pane of its active sheet (position 1) over the whole view. Its
 * panes and the scroll actions send their events through fireEvent to the listeners (the
 * surface that draws the book); propertyChange then applies an event to the guide and the panes.
 */
public class BookView extends ViewGroup implements PropertyChangeListener {

	private static final float MIN_ZOOM = 0.25f;
	private static final float MAX_ZOOM = 4f;

	public final SheetViewGuide viewGuide;
	public volatile CVBook book;
	public CVSheet activeSheet;
	private final SheetView sheetView;
	private final CopyOnWriteArrayList<PropertyChangeListener> listeners = new CopyOnWriteArrayList<PropertyChangeListener>();
	private PivotZoomInfo pivotZoomInfo;

	public BookView(Context context) {
		super(context);
		viewGuide = new SheetViewGuide(this, null, 1);
		sheetView = createSheetView(context);
		sheetView.notifier = this;
		addView(sheetView);
	}

	/** The pane of the active sheet; the editor's book view has its own. */
	protected SheetView createSheetView(Context context) {
		return new SheetView(this, context, 1);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		listeners.add(l);
	}

	/** Shows the book from its active sheet. */
	public void setBook(CVBook book) {
		activeSheet = book.getActiveSheet();
		viewGuide.sheet = activeSheet;
		sheetView.init(viewGuide);
		// set last: the draw thread applies events only once the pane is ready
		this.book = book;
		doLayoutImmediately();
	}

	public CVBook getBook() {
		return book;
	}

	public CVSheet getCurrentSheet() {
		return activeSheet;
	}

	/** The pane of the active sheet. */
	public SheetView getSheetView() {
		return sheetView;
	}

	/** Sends the event to the listeners; with none, applies it here. */
	public void fireEvent(PropertyChangeEvent e) {
		if (listeners.isEmpty()) {
			propertyChange(e);
			return;
		}
		for (PropertyChangeListener l : listeners) {
			l.propertyChange(e);
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		String property = e.getPropertyName();
		SheetViewGuide vg = viewGuide;
		if (book == null) {
			return;
		}
		if (property == "movedBy") {
			Point p = (Point) e.getNewValue();
			vg.moveBy(p.x, p.y);
		} else if (property == "zoom") {
			vg.setZoom(limit((Float) e.getNewValue()));
		} else if (property == "pivotZoomStarted") {
			pivotZoomInfo = (PivotZoomInfo) e.getNewValue();
		} else if (property == "pivotZoomAdjusting" || property == "pivotZoomAdjusted") {
			if (pivotZoomInfo != null) {
				vg.setZoom(limit((Float) e.getNewValue()), pivotZoomInfo);
			}
			if (property == "pivotZoomAdjusted") {
				pivotZoomInfo = null;
			}
		} else if (property == "viewState") {
			Bundle state = (Bundle) e.getNewValue();
			vg.zoomFactor = state.getFloat("zoom", vg.zoomFactor);
			vg.scrollX[1] = state.getFloat("scrollX");
			vg.scrollY[1] = state.getFloat("scrollY");
		} else if (property == "activeSheet") {
			book.setActiveSheetIndex((Integer) e.getNewValue());
			activeSheet = book.getActiveSheet();
			vg.sheet = activeSheet;
			vg.scroller.stop();
			vg.scrollX[1] = 0;
			vg.scrollY[1] = 0;
			sheetView.init(vg);
		}
		sheetView.propertyChange(e);
	}

	private static float limit(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	/** Shows the sheet of the index. */
	public void selectSheet(int sheetIndex) {
		fireEvent(CVMutableEvent.obtain(this, "activeSheet", book.getActiveSheetIndex(), sheetIndex));
	}

	/** Keeps where the view is: the zoom and the scroll of the scrolling pane. */
	public void saveState(Bundle state) {
		state.putFloat("zoom", viewGuide.zoomFactor);
		state.putFloat("scrollX", viewGuide.scrollX[1]);
		state.putFloat("scrollY", viewGuide.scrollY[1]);
	}

	/** Goes back to the place that saveState kept, after the events already sent. */
	public void restoreState(Bundle state) {
		fireEvent(CVMutableEvent.obtain(this, "viewState", null, state));
		fireEvent(CVMutableEvent.obtain(this, "movedBy", null, new Point(0, 0)));
	}

	/** Scrolls one column to the right. */
	public void scrollRight() {
		scrollBy(viewGuide.getColWidth(viewGuide.getFirstVisibleCol(), false), 0);
	}

	/** Scrolls one column to the left. */
	public void scrollLeft() {
		int col = viewGuide.getFirstVisibleCol();
		scrollBy(col > 0 ? -viewGuide.getColWidth(col - 1, false) : 0, 0);
	}

	/** Scrolls one row down. */
	public void scrollDown() {
		scrollBy(0, viewGuide.getRowHeight(viewGuide.getFirstVisibleRow(), false));
	}

	/** Scrolls one row up. */
	public void scrollUp() {
		int row = viewGuide.getFirstVisibleRow();
		scrollBy(0, row > 0 ? -viewGuide.getRowHeight(row - 1, false) : 0);
	}

	private void scrollBy(float dx, float dy) {
		fireEvent(CVMutableEvent.obtain(this, "movedBy", null, new Point(Math.round(dx), Math.round(dy))));
	}

	/** Lays the panes out again at the view's size, at once. */
	public void doLayoutImmediately() {
		onLayout(true, getLeft(), getTop(), getRight(), getBottom());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The pane is laid out once it shows a sheet.
		if (book != null) {
			sheetView.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
			sheetView.layout(0, 0, r - l, b - t);
		}
	}
}
