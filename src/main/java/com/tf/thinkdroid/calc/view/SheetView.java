/*
 * Draws one pane of a sheet, identified by its position. Each event that moves, resizes, zooms or
 * changes the sheet rebuilds the SheetFilm from the SheetViewGuide and then invalidates. The
 * rebuild covers the visible rows and columns, the first cell and that cell's pixel offsets.
 * onDraw gives that film to SheetPainter for cells and to SheetDrawingPainter for shapes. Gestures
 * do not move the pane directly: scroll and pinch fire "movedBy" and pivot-zoom events through the
 * notifier, and fling starts the guide's scroller. refreshFilm reads viewGuide, which init
 * supplies.
 */
package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.tf.base.Debug;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.view.data.CellOffset;
import com.tf.thinkdroid.common.view.DualMotionEvent;

import java.awt.Point;
import java.beans.PropertyChangeEvent;

/**
 * 셀들이 그려지는 시트 뷰이다.
 * 이동/플링/확대축소/리사이징/속성변화에 따라 SheetFilm 객체를 셋업하고,
 * Paint 메쏘드에서는 SheetFilm 기반으로 드로잉을 실행한다.
 */

public class SheetView extends AbsSheetView {
	/**
	 * Drawing state read by both painters; refreshFilm rewrites its row/column lists and
	 * first-cell offsets, while the constructor and init set the other fields.
	 */
	protected SheetFilm film = new SheetFilm();
	/**
	 * Finger distance captured in onPinchStart; the later pinch handlers divide the current
	 * distance by it to get the scale ratio.
	 */
	private float distanceOnPinch;
	protected BookView bv;
	protected int position;
	protected CVSheet sheet;
	protected SheetViewGuide viewGuide;
	protected SheetPainter sheetPainter;
	protected SheetDrawingPainter drawingPainter;

	/**
	 * Reused output holders: getRowInfos and getColInfos write the first visible index and its
	 * pixel offset into them.
	 */
	protected CellOffset.Row firstRowOffset = new CellOffset.Row();
	protected CellOffset.Col firstColOffset = new CellOffset.Col();
	/*핀치 조작에 관한 정보를 보유하는 데이터 객체이다. onPinchStart() 이벤트
	 * 핸들링 시 정보를 채워 두었다가 onPinch() / onPinchEnd() 핸들링 시 사용한다.*/
	private PivotZoomInfo pivotZoomInfo;
	/**
	 * True only for position 0. Such a pane skips refresh on move properties, and ignores every
	 * property while the guide reports it is not frozen.
	 */
	protected boolean frozen;
	/**
	 * Whether drawingPainter also draws the shape selection; changed only through
	 * showShapeSelection.
	 */
	private boolean drawsShapeSelection;

	public SheetView(BookView bv, Context context, int position) {
		super(context);

		this.bv = bv;
		this.position = position;
		film.sheetPosition = position;
		sheetPainter = new SheetPainter();
		film.sheetBg = 0xffffffff;
		//스크롤 락 시트만 프로즌 상태로 둔다.
		if(position == 0){
			frozen = true;
		}
		//draw shapes
		drawingPainter = new SheetDrawingPainter(context, position);
		drawsShapeSelection = false;

	}

	public final BookView getBookView() {
		return bv;
	}

	public final int getPosition() {
		return position;
	}
	
	public final CVSheet getSheet(){
		return sheet;
	}

	/**
	 * Returns true only for the move and size properties; every later branch still refreshes or
	 * repaints but falls through to false.
	 */
	protected boolean handlePropertyChange(String property, PropertyChangeEvent e) {
		if(frozen && viewGuide != null && !viewGuide.isFrozen()){
			return false;
		}
		if(property == "movedBy" || property == "x" || property == "y"
				|| property == "rowTop" || property == "colLeft"){
			// A frozen pane keeps its rows and columns fixed during scrolling, so only non-frozen
			// panes rebuild here.
			if(!frozen){
				refreshFilm(getWidth(), getHeight());
				invalidate();
			}
			return true;
		}else if(property == "sizeChanged"){
			refreshFilm(getWidth(), getHeight());
			invalidate();
			return true;
		}else if(property == "hiddenAttributeChanged" || property == "cellDataShifted"){//세로줄 숨김
			refreshFilm(getWidth(), getHeight());
			invalidate();
		}else if(property == "activeSheet"){
			refreshFilm(getWidth(), getHeight());
			// The painter's cached shapes belong to the previous sheet, so the cache is dropped
			// before the redraw.
			drawingPainter.clearCache();
			invalidate();
		}else if(property == "zoom" || property == "pivotZoomAdjusting" || property == "pivotZoomAdjusted"){
			refreshFilm(getWidth(), getHeight());
			invalidate();
		}else if(property == "shapeListChanged" || property == "shapeSelection" || property == "shapeBounds"){
			// Shape changes leave the cell grid as it is, so only a repaint is needed.
			invalidate();
		}else if(property == "cheeeeeezzzzze"){
			// A true value hides the shape selection; false leaves it unchanged.
			if((Boolean)e.getNewValue()){
				showShapeSelection(false);
			}
		}
		return false;
	}

	/**
	 * 초기 셋업 시 호출된다.
	 */
	public void init(SheetViewGuide viewControl) {
		sheet = viewControl.sheet;
		viewGuide = viewControl;
		film.init(sheet);
		//도형 페인터 셋업. 차트 시트는 화면의 긴 변/짧은 변의 두 배를 가로/세로 크기로 쓴다.
		SheetDrawingPainter dp = drawingPainter;
		dp.viewGuide = viewControl;
		dp.sheet = viewControl.sheet;
		dp.chartType = dp.sheet.getSheetType() == 2;
		// Computed only while either chart size is unset (<= 0). For a 720x1280 display this gives
		// 2560 wide and 1440 high.
		if(dp.chartType && (dp.chartSheetWidth <= 0 || dp.chartSheetHeight <= 0)){
			Display display = ((WindowManager) dp.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int shortSide = display.getWidth();
			int longSide = display.getHeight();
			// Swap so that shortSide holds the smaller dimension in either orientation.
			if(shortSide >= longSide){
				int tmp = shortSide;
				shortSide = longSide;
				longSide = tmp;
			}
			dp.chartSheetWidth = longSide << 1;
			dp.chartSheetHeight = shortSide << 1;
		}
		film.drawsGrids = true;
		film.viewGuide = viewControl;
		refreshFilm(getWidth(), getHeight());
		invalidate();
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		viewGuide.scroller.stop();//진행 중인 스크롤/플링 멈추기
		return true;
	}
	
	//셀과 도형 그리기.
	@Override
	public void onDraw(Canvas canvas) {
		// There is nothing to paint before layout gives the view a size.
		if(getWidth() == 0 || getHeight() == 0) return;
		// A NullPointerException or IndexOutOfBoundsException from either painter ends this frame;
		// if cell painting throws, shapes are not drawn.
		try{
			sheetPainter.paint(canvas, film);
			drawingPainter.paint(canvas, film, drawsShapeSelection);
		}catch(NullPointerException e){
		}catch(IndexOutOfBoundsException e){
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		SheetViewGuide vc = viewGuide;
		// Velocities are negated so the scroll position moves opposite to the finger.
		float vx = -velocityX;
		float vy = -velocityY;
		int minFlingVelocity = ViewConfiguration.get(vc.bookView.getContext()).getScaledMinimumFlingVelocity();
		vc.scroller.stop();
		// Flings slower than the system minimum are dropped, but the running scroller has already
		// been stopped. Example: vx=300, vy=400 gives a speed of 500.
		if(minFlingVelocity <= (int) Math.hypot(vx, vy)){
			//스크롤 위치가 0 아래로 내려가지 않도록 속도를 제한한다.
			vc.flingVX = vc.scrollX[1] + vx >= 0.0f ? vx : -vc.scrollX[1];
			vc.flingVY = vc.scrollY[1] + vy >= 0.0f ? vy : -vc.scrollY[1];
			// Adding 0.5 then truncating rounds positive values to nearest, but negative ones move
			// toward zero: -2.7 becomes -2.
			vc.scroller.fling(this, (int) (vx + 0.5f), (int) (vy + 0.5f));
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key presses are never handled here.
		return false;
	}

	@Override
	public boolean onPinch(DualMotionEvent prev, DualMotionEvent curr) {
		CalcViewerActivity activity = (CalcViewerActivity) getContext();
		// pivotZoomInfo is null until some onPinchStart has been accepted.
		if(!activity.isLoadComplete() || activity.isOutOfMemoryViewMode() || pivotZoomInfo == null){
			return false;
		}
		// Scale relative to the starting finger distance, times the zoom at pinch start. Example:
		// 200px grows to 300px at zoom 1.0, giving 1.5.
		float adjustedZoom = (curr.getDistance() / distanceOnPinch) * pivotZoomInfo.zoomFactor;
		// A zero result, for example from fingers meeting, fires nothing.
		if(adjustedZoom == 0){
			return false;
		}
		Debug.println("Pinch zoom="+adjustedZoom);
		notifier.fireEvent(event.mutate("pivotZoomAdjusting", null, adjustedZoom));
		
		return true;
	}

	@Override
	public boolean onPinchEnd(DualMotionEvent prev, DualMotionEvent last) {
		CalcViewerActivity activity = (CalcViewerActivity) getContext();
		if(!activity.isLoadComplete() || activity.isOutOfMemoryViewMode() || pivotZoomInfo == null){
			return false;
		}
		// Same ratio as in onPinch but taken from the final distance, and fired as
		// "pivotZoomAdjusted".
		float adjustedZoom = (last.getDistance() / distanceOnPinch) * pivotZoomInfo.zoomFactor;
		Debug.println("PinchEnd zoom="+adjustedZoom);
		notifier.fireEvent(event.mutate("pivotZoomAdjusted", null, adjustedZoom));
		return true;
	}

	@Override
	public boolean onPinchStart(DualMotionEvent prev) {
		CalcViewerActivity activity = (CalcViewerActivity) getContext();
		if(!activity.isLoadComplete() || activity.isOutOfMemoryViewMode()){
			return false;
		}
		int x = (int) prev.getX();
		int y = (int) prev.getY();
		int x2 = (int) prev.getX2();
		int y2 = (int) prev.getY2();
		//두 터치 포인트의 중점
		x += x2;
		// Halving the sum gives the midpoint, e.g. x=100 and x2=300 give 200.
		x >>= 1;
		y += y2;
		y >>= 1;
		
		SheetViewGuide vc = viewGuide;
		int vPos = position;
		int col = vc.getColOnView(vPos, x);
		int row = vc.getRowOnView(vPos, y);
		// Offset of the midpoint from the top-left corner of the cell under it.
		int xOffset = x - vc.getXOnView(col);
		int yOffset = y - vc.getYOnView(row);
		// A single instance is reused for every later pinch.
		if(pivotZoomInfo == null){
			pivotZoomInfo = new PivotZoomInfo();
		}
		pivotZoomInfo.x = x;
		pivotZoomInfo.y = y;
		pivotZoomInfo.col = col;
		pivotZoomInfo.row = row;
		//셀 좌상단 기준 위치를 셀 크기에 대한 비율로 변환
		float colWidth = viewGuide.getColWidth(col, false);
		// Example: an offset of 30 inside a 120px column gives 0.25.
		pivotZoomInfo.colBoundRatio = (float)xOffset / colWidth;
		float rowHeight = viewGuide.getRowHeight(row, false);
		pivotZoomInfo.rowBoundRatio = (float)yOffset / rowHeight;
		pivotZoomInfo.zoomFactor = vc.zoomFactor;
		pivotZoomInfo.viewPosition = vPos;
		// Baseline for the ratios computed in onPinch and onPinchEnd.
		distanceOnPinch = prev.getDistance();
		notifier.fireEvent(event.mutate("pivotZoomStarted", null, pivotZoomInfo));
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Distances are truncated to whole pixels, so 0.8 becomes 0 and that movement is lost.
		notifier.fireEvent(event.mutate("movedBy", null, new Point((int) distanceX, (int) distanceY)));
		return true;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The painters get the new size before the film is rebuilt for it.
		sheetPainter.setSize(w, h);
		drawingPainter.w = w;
		drawingPainter.h = h;
		refreshFilm(w, h);
		invalidate();
	}

	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		// Null events are ignored, and the handled/unhandled result is discarded.
		if(evt != null){
			handlePropertyChange(evt.getPropertyName(), evt);
		}
	}

	/**
	 * Asks the guide for the rows and columns covering h and w pixels of this pane. The guide also
	 * fills ro and co with the first index and offset, which are copied into the film.
	 */
	protected final void refreshFilm(int w, int h) {
		CellOffset.Row ro = firstRowOffset;
		CellOffset.Col co = firstColOffset;
		film.rowInfos = viewGuide.getRowInfos(position, h, ro);
		film.colInfos = viewGuide.getColInfos(position, w, co);
		film.firstRow = ro.index;
		film.firstCol = co.index;
		film.firstOffsetX = co.offsetX;
		film.firstOffsetY = ro.offsetY;
	}
	
	public final void showShapeSelection(boolean b) {
		// Repaints only when the flag actually changes.
		if(b != drawsShapeSelection){
			drawsShapeSelection = b;
			invalidate();
		}
	}
}
