/*
 * Draws the editor's selection decorations over the sheet: the current selection fill, border and
 * drag handles, a dashed outline around a copied range, and a dashed orange outline around the
 * range referenced while a formula is edited. setRange, setCopyArea and setFormulaRange store
 * ranges into fields that are reused on every draw. drawSelection converts each stored range to
 * view bounds through the book view's guide and paints in a fixed order: selection fill and
 * border, then copy area, then formula range, then handles. In viewer mode or out-of-memory view
 * mode it leaves all drawing to the base class.
 */
package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelXorXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVMergedCells;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVRange3D;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.calc.view.SelectionView;
import com.tf.thinkdroid.calc.view.SheetViewGuide;

/** Shows the selection, the copy area and the formula reference
 *  on EditorSheetView. */
public class EditorSelectionView extends SelectionView {

    private boolean formulaMode; // a mode for range referencing during formula editing
    /**
     * True after setCopyArea gets a non-null range; copySheet records the source sheet so the
     * dashed outline appears only while that sheet is active.
     */
    private boolean copyMode;
    private CVSheet copySheet;
    /**
     * Set during drawSelection; while it is still null, drawSelection returns false without
     * drawing the copy or formula areas.
     */
    private EditorSheetView editorSheetView;
    private final EditorBookView editorBookView;

    /**
     * outlinePaint ends up as the same object as selectionBorderPainter; copyAreaPaint copies that
     * border paint and adds a dash, and formulaPaint is a separate dashed orange stroke.
     */
    private Paint selectionBorderPainter,
            outlinePaint, copyAreaPaint, formulaPaint;
    /**
     * Used to clip the base-class fill, so the active cell, or the merged area containing it,
     * stays unshaded.
     */
    private CVRange activeRange; // active range including the range merged
    private Rect activeBounds;
    /**
     * Range and Rect holders are allocated once and filled in place by the setters and by
     * getRangeBoundsOnView, so drawing does not allocate them; bounds are in view pixels.
     */
    private CVRange copySourceRange;
    private Rect copySourceBounds;
    private CVRange3D formulaRange;
    private Rect formulaBounds;
    /**
     * Handle images: selected and normal variants for ordinary and formula-reference selections,
     * plus the auto-fill indicator drawn at the bottom-right corner.
     */
    private BitmapDrawable selectedCell, normalCell, formulaSelectedCell, formulaNormalCell, autoFillIndicator;

    public EditorSelectionView(EditorBookView bookView, Context context) {
        super(bookView, context);

        this.editorBookView = bookView;

        Paint insertionPointPaint = new Paint();
        insertionPointPaint.setStyle(Paint.Style.STROKE);
        insertionPointPaint.setStrokeWidth(3.0f);
        // PixelXorXfermode with opaque white inverts the pixels under the stroke, so the line
        // contrasts with any cell colours beneath it.
        insertionPointPaint.setXfermode(new PixelXorXfermode(0xFFFFFFFF));
        outlinePaint = insertionPointPaint;

        // A 3px dash and 3px gap pattern, shared by the formula-reference and copy-area outlines.
        float[] intervals = {3.0f, 3.0f};
        insertionPointPaint = new Paint();
        insertionPointPaint.setStyle(Paint.Style.STROKE);
        insertionPointPaint.setStrokeWidth(3.0f);
        insertionPointPaint.setColor(0xFFE37228);
        insertionPointPaint.setPathEffect(new DashPathEffect(intervals, 0));
        formulaPaint = insertionPointPaint;

        insertionPointPaint = new Paint();
        insertionPointPaint.setStyle(Paint.Style.FILL);
        insertionPointPaint.setColor(0xFF179ACF);
        this.selectionBorderPainter = insertionPointPaint;
        // The blue colour set above stays in effect when the style switches to stroke, so the
        // selection border is a 3px XOR stroke rather than a fill.
        selectionBorderPainter.setStyle(Paint.Style.STROKE);
        selectionBorderPainter.setStrokeWidth(3.0f);
        selectionBorderPainter.setXfermode(new PixelXorXfermode(0xFFFFFFFF));
        outlinePaint = selectionBorderPainter;

        Paint copyPainter = new Paint();
        // The copy paint takes every setting of the border paint, including width, colour and XOR
        // mode, and only adds the dash.
        copyPainter.set(outlinePaint);
        copyPainter.setPathEffect(new DashPathEffect(intervals, 0));
        copyAreaPaint = copyPainter;

        activeRange = new CVRange();
        activeBounds = new Rect();
        copySourceRange = new CVRange();
        copySourceBounds = new Rect();
        formulaRange = new CVRange3D();
        formulaBounds = new Rect();

        Resources res = getResources();
        // The drawables are cast to BitmapDrawable because paintSelection draws their raw bitmaps
        // directly on the canvas.
        selectedCell = (BitmapDrawable) res.getDrawable(R.drawable.calc_handler_selected);
        normalCell = (BitmapDrawable) res.getDrawable(R.drawable.calc_handler_normal);
        formulaSelectedCell = (BitmapDrawable) res.getDrawable(R.drawable.calc_handler_formula_selected);
        formulaNormalCell = (BitmapDrawable) res.getDrawable(R.drawable.calc_handler_formula_normal);
        autoFillIndicator = (BitmapDrawable) res.getDrawable(R.drawable.calc_handler_autofilter);
    }

    /**
     * Draws the handles for one selection rectangle and may widen bounds in place. For whole
     * columns, handles are centred on the left and right edges at half the bottom coordinate. For
     * whole rows, they sit on the top and bottom edges at half the right coordinate. Otherwise a
     * single handle is centred on the bottom-right corner.
     */
    private void paintSelection(Canvas canvas, Rect bounds, boolean isEntireColSelection, boolean isEntireRowSelection, boolean isFormulaRef) {
        // On an unfrozen sheet, an edge at the sheet width or height minus 1 is pushed out 8px to
        // leave room for the handle; only one edge grows, and the right edge takes precedence.
        if (!editorBookView.getBook().getActiveSheet().isFrozen()
                && (bounds.right == editorBookView.getSheetWidth(editorBookView.getActiveCVSheetView().getPosition())-1)) {
            // if the last col is selected
            bounds.right += 8; // a margin for the selection
        } else if (!editorBookView.getBook().getActiveSheet().isFrozen()
                && bounds.bottom == (editorBookView.getSheetHeight(editorBookView.getActiveCVSheetView().getPosition())-1)) {
            // if the last row is selected
            bounds.bottom += 8; // a margin for the selection
        }

        SheetViewGuide viewGuide = editorBookView.getSheetViewGuide();

        // Row,Col selection handle
        if (isEntireColSelection) { // col selection
            // Edge columns reported by the book view get the selected image; other column
            // selections get the normal image.
            if (editorBookView.isEntireLeftCol() || editorBookView.isEntireRightCol()) {
                // handles at the middle of the left and the right edge
                BitmapDrawable resource = isFormulaRef ? formulaSelectedCell : selectedCell;
                int handlerWidth = resource.getBitmap().getWidth();
                // Subtracting half the image width centres the handle on the edge; for example, a
                // 40px image on a right edge at x=300 starts at x=280.
                int handlerWidthHalf = (handlerWidth / 2);
                canvas.drawBitmap(resource.getBitmap(), bounds.right - handlerWidthHalf, bounds.bottom/2, null);
                // The left handle is skipped when it would start at or before x=0, unless the
                // first visible column is column 0.
                if (bounds.left - handlerWidthHalf > 0 || viewGuide.getFirstVisibleCol() == 0)
                    canvas.drawBitmap(resource.getBitmap(), bounds.left - handlerWidthHalf, bounds.bottom/2, null);
            } else {
                // handles at the middle of the left and the right edge
                BitmapDrawable resource = isFormulaRef ? formulaNormalCell : normalCell;
                int handlerWidth = resource.getBitmap().getWidth();
                int handlerWidthHalf = (handlerWidth / 2);
                canvas.drawBitmap(resource.getBitmap(), bounds.right - handlerWidthHalf, bounds.bottom/2, null);
                if (bounds.left - handlerWidthHalf > 0 || viewGuide.getFirstVisibleCol() == 0)
                    canvas.drawBitmap(resource.getBitmap(), bounds.left - handlerWidthHalf, bounds.bottom/2, null);
            }
        } else if (isEntireRowSelection) { // row selection
            if (editorBookView.isEntireTopRow() || editorBookView.isEntireBottomRow()) {
                // handles at the middle of the top and the bottom edge
                BitmapDrawable resource = isFormulaRef ? formulaSelectedCell : selectedCell;
                int handlerHeight = resource.getBitmap().getHeight();
                int handlerHeightHalf = (handlerHeight / 2);
                // The same rule applies vertically: the top handle needs a start below y=0 or a
                // first visible row of 0, while the bottom handle is always drawn.
                if (bounds.top - handlerHeightHalf > 0 || viewGuide.getFirstVisibleRow() == 0)
                    canvas.drawBitmap(resource.getBitmap(), bounds.right/2, bounds.top - handlerHeightHalf, null);
                canvas.drawBitmap(resource.getBitmap(), bounds.right/2, bounds.bottom - handlerHeightHalf, null);
            } else {
                // handles at the middle of the top and the bottom edge
                BitmapDrawable resource = isFormulaRef ? formulaNormalCell : normalCell;
                int handlerHeight = resource.getBitmap().getHeight();
                int handlerHeightHalf = (handlerHeight / 2);
                if (bounds.top - handlerHeightHalf > 0 || viewGuide.getFirstVisibleRow() == 0)
                    canvas.drawBitmap(resource.getBitmap(), bounds.right/2, bounds.top - handlerHeightHalf, null);
                canvas.drawBitmap(resource.getBitmap(), bounds.right/2, bounds.bottom - handlerHeightHalf, null);
            }
        } else { // other selection
            if (editorBookView.isSelectionMode()) {
                // In selection mode, a formula reference gets the formula-selected image;
                // otherwise auto-fill shows its indicator, and while formulaMode is on the
                // ordinary selection falls back to the normal image.
                BitmapDrawable resource = isFormulaRef ? formulaSelectedCell : (editorBookView.isAutoFillMode ? autoFillIndicator : (formulaMode ? normalCell : selectedCell));
                Bitmap handlerImg = resource.getBitmap();
                int handlerWidthHalf = (handlerImg.getWidth() / 2);
                int handlerHeightHalf = handlerImg.getHeight() / 2;
                // Offsetting by half the width and half the height centres the image on the
                // bottom-right corner.
                canvas.drawBitmap(handlerImg, bounds.right-handlerWidthHalf, bounds.bottom-handlerHeightHalf, null);
            } else {
                // Outside selection mode the normal images are used, and auto-fill again replaces
                // the image for ordinary selections.
                BitmapDrawable resource = isFormulaRef ? formulaNormalCell : (editorBookView.isAutoFillMode ? autoFillIndicator : normalCell);
                Bitmap handlerImg = resource.getBitmap();
                int handlerWidthHalf = (handlerImg.getWidth() / 2);
                int handlerHeightHalf = handlerImg.getHeight() / 2;
                canvas.drawBitmap(handlerImg, bounds.right-handlerWidthHalf, bounds.bottom-handlerHeightHalf, null);
            }
        }
    }

    @Override
    protected final boolean drawSelection(Canvas canvas, Rect bounds, boolean isOrigin) {
        boolean isCopyDrawn = false;
        boolean isFormulaRefDrawn = false;
        boolean isEntireColSelection, isEntireRowSelection;
        Rect formulaBounds = null;

        // The cast requires the view's context to be a CalcViewerActivity.
        if (editorBookView.isViewerMode() || ((CalcViewerActivity) getContext()).isOutOfMemoryViewMode())
        {
            return super.drawSelection(canvas, bounds, isOrigin);
        }

        int originSaveCount = -1;
        // These flags come from the first reference of the sheet selection, but when formulaMode
        // is on they are replaced by the formula range's kind before either set of handles is
        // drawn.
        isEntireColSelection = editorBookView.getCurrentSheet().getSelection().getRef(0).isEntireCol(editorBookView.book);
        isEntireRowSelection = editorBookView.getCurrentSheet().getSelection().getRef(0).isEntireRow(editorBookView.book);

        if (!bounds.isEmpty() &&
                (!editorBookView.isChartDataSelectionMode()) &&
                (!editorBookView.isFormulaSelectionMode() || editorBookView.getInputCellInfo().sheetIndex == editorBookView.getBook().getActiveSheetIndex())) {
            // a current selection
            Rect activeBounds = this.activeBounds;
            editorBookView.viewGuide.getRangeBoundsOnView(activeRange, activeBounds);
            // The bounds are shifted one pixel up and left, and the clip below adds that pixel
            // back on the right and bottom.
            activeBounds.offset(-1, -1);
            if (!activeBounds.isEmpty()) {
                // Clipping with DIFFERENCE keeps the base-class fill off the active range; the
                // saved count also covers the auto-fill rectangle drawn next.
                originSaveCount = canvas.save(Canvas.CLIP_SAVE_FLAG);
                canvas.clipRect(activeBounds.left, activeBounds.top, activeBounds.right+1, activeBounds.bottom +1, Region.Op.DIFFERENCE);
            }
            super.drawSelection(canvas, bounds, isOrigin);
            // draw a rectangle for indicating the auto-filling range
            if (editorBookView.isAutoFillMode) {
                // this.range is the base class's current selection; the fill rectangle covers only
                // the cells added beyond it.
                CVRange oldRange = this.range;
                CVRange newRange = editorBookView.getSrcFillerSelection().getCurRef();
                int r2 = newRange.getRow2();
                int c2 = newRange.getCol2();
                int oldRow2 = oldRange.getRow2();
                int oldCol2 = oldRange.getCol2();

                // draw the auto-filling range rectangle if a user is drawing
                if (!((oldRow2==r2) && (oldCol2==c2))
                        && (oldRow2<=r2 && oldCol2<=c2)) {
                    int oldRow1 = oldRange.getRow1();
                    int oldCol1 = oldRange.getCol1();
                    // With old rows 2-4 and columns 1-3 and a new end at row 8, column 3, the fill
                    // starts at row 5, column 1 and covers rows 5-8 and columns 1-3.
                    int fillStartRow = (oldRow2 < r2) ? oldRow2+1 : oldRow1;
                    int fillStartCol = (oldCol2 < c2) ? oldCol2+1 : oldCol1;
                    CVRange fillRange = new CVRange();
                    fillRange.set(fillStartRow, fillStartCol, newRange.getRow2(), newRange.getCol2());
                    Rect fillRect = new Rect();
                    editorBookView.viewGuide.getRangeBoundsOnView(fillRange, fillRect);
                    super.drawSelection(canvas, fillRect, true);
                }
            }
            if (originSaveCount >= 0) {
                // The clip is restored before the border is stroked, so the XOR border also
                // crosses the active range.
                canvas.restoreToCount(originSaveCount);
            }

            // Once this assignment has run, the null check below passes on later draws.
            editorSheetView = (EditorSheetView) editorBookView.getActiveCVSheetView();
            canvas.drawRect(bounds, selectionBorderPainter);
        }

        if (editorSheetView == null) {
            return false;
        }

        // The copy outline shows only while its source sheet is the active sheet, compared by
        // reference.
        if (copyMode && copySheet == editorBookView.activeSheet) { // paint a copy area
            Rect copySourceBounds = this.copySourceBounds;
            editorBookView.viewGuide.getRangeBoundsOnView(copySourceRange, copySourceBounds);
            copySourceBounds.offset(-1, -1);
            if (!copySourceBounds.isEmpty()) {
                canvas.drawRect(copySourceBounds, copyAreaPaint);
                isCopyDrawn = true;
            }
        }

        if (formulaMode) { // paint an area of formula range
            isEntireColSelection = formulaRange.isEntireCol(editorBookView.book);
            isEntireRowSelection = formulaRange.isEntireRow(editorBookView.book);
            // Only a formula reference whose first sheet is the active sheet is outlined.
            if (formulaRange.getFirstSheetIndex(editorBookView.getBook())
                    == editorBookView.getBook().getActiveSheetIndex()) {
                formulaBounds = this.formulaBounds;
                editorBookView.viewGuide.getRangeBoundsOnView(formulaRange, formulaBounds);
                formulaBounds.offset(-1, -1);
                if (!formulaBounds.isEmpty()) {
                    canvas.drawRect(formulaBounds, formulaPaint);
                    isFormulaRefDrawn = true;
                    // isCopyDrawn is also set here, so the method returns true when only a formula
                    // range was drawn.
                    isCopyDrawn = true;
                }
            }
        }

        // paint a selection
        if (!bounds.isEmpty() &&
                (!editorBookView.isChartDataSelectionMode()) &&
                (!editorBookView.isFormulaSelectionMode() || editorBookView.getInputCellInfo().sheetIndex == editorBookView.getBook().getActiveSheetIndex())) {
            // Handles are drawn after all outlines so that they sit on top.
            paintSelection(canvas, bounds, isEntireColSelection, isEntireRowSelection, false);
        }

        // paint a fomula range
        if (isFormulaRefDrawn) {
            // formulaBounds here is the field rectangle filled above, and it is non-null whenever
            // isFormulaRefDrawn is true.
            paintSelection(canvas, formulaBounds, isEntireColSelection, isEntireRowSelection, true);
        }

        return isCopyDrawn;
    }

    public final CVRange getFormulaRange() {
        // This is the held object itself, which later setFormulaRange calls overwrite in place.
        return formulaRange;
    }

    /** Sets the copy area.
     *  @param copyArea the encompassing range of the copy, clipboard range */
    public void setCopyArea(CVRange copyArea, CVSheet srcSheet) {
        // A null area turns the copy outline off but still records srcSheet; otherwise its
        // coordinates are set into the held copySourceRange.
        if (copyArea == null) {
            copyMode = false;
            copySheet = srcSheet;
        } else {
            copyMode = true;
            copySheet = srcSheet;
            this.copySourceRange.set(copyArea);
        }
    }

    /**
     * A null range turns the formula outline off and leaves the previous range in formulaRange;
     * otherwise the range is stored and its XTI index is set after it.
     */
    protected final void setFormulaRange(CVRange3D range) {
        if (range == null) {
            formulaMode = false;
        } else {
            formulaMode = true;
            this.formulaRange.set(range);
            this.formulaRange.setXtiIndex(range.getXtiIndex());
        }
    }

    /**
     * @see SelectionView#setRange(CVSelection)
     */
    @Override
    public void setRange(CVSelection range) {
        // The base class is updated first; then the active range is stored, grown to any merged
        // area it intersects, for the clip in drawSelection.
        super.setRange(range);

        // check if any of the ranges is merged
        CVMergedCells mergedCells = editorBookView.activeSheet.getMergedCells();
        CVRange original = range.getActiveRange();
        CVRange mergedRange = null;
        try {
            // If the merged-cell lookup throws NullPointerException, mergedRange stays null and
            // the plain active range is used.
            mergedRange = mergedCells.getIntersectsRange(original);
        } catch (NullPointerException e) {
            //some times, it throws an NPE, but it doesn't matter.
        }

        // if any of the cells in the ranges is merged, use the result of merging for selection.
        this.activeRange.set(mergedRange==null ? original : mergedRange);
    }
}
