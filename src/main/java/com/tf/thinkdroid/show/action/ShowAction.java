package com.tf.thinkdroid.show.action;

import android.app.Activity;
import android.content.Intent;

import com.tf.common.framework.context.DocumentContext;
import com.tf.drawing.AutoShape;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableRow;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.undo.ShapeEdit;

import java.awt.Dimension;

/**
 * An action of the presentation editor. An action that needs another screen first gives its
 * intent (getInvokingIntent): that screen is started with the action id as request code, and its
 * result comes back through the activity to performOnOK or performOnCanceled. Otherwise perform
 * runs at once. An action that changed the document returns true: the document is then marked
 * modified.
 */
public abstract class ShowAction extends TFAction {

    public ShowAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public ShowActivity getActivity() {
        return (ShowActivity) super.getActivity();
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        Integer resultCode = getExtraResultCode(extras);
        if (resultCode != null) {
            if (resultCode.intValue() == Activity.RESULT_OK) {
                if (performOnOK(extras)) {
                    markModified();
                }
            } else {
                performOnCanceled();
            }
            return;
        }
        Intent intent = getInvokingIntent();
        if (intent != null) {
            getActivity().startActivityForResult(intent, getActionID());
        } else if (perform(extras)) {
            markModified();
        }
    }

    /** The document has changed. */
    protected void markModified() {
        AsyncShowDoc doc = getActivity().getCore().getDocumentController().getAsyncShowDoc();
        if (doc != null) {
            doc.setModified(true);
        }
        DocumentContext context = getActivity().getDocumentContext();
        if (context != null) {
            context.setModified(true);
        }
        if (getActivity() instanceof ShowEditorActivity) {
            ((ShowEditorActivity) getActivity()).getModeHandler().updateToolbarSaveButtonState();
        }
    }

    /** The screen to start before the action, or null to perform it at once. */
    protected Intent getInvokingIntent() {
        return null;
    }

    /** Does the action; true when it changed the document. */
    protected boolean perform(TFAction.Extras extras) {
        return false;
    }

    /** The started screen returned OK. */
    protected boolean performOnOK(TFAction.Extras extras) {
        return perform(extras);
    }

    /** The started screen was left without OK. */
    protected boolean performOnCanceled() {
        return false;
    }

    /** The slide on show in the editor, or null. */
    protected Slide getActiveSlide() {
        AsyncShowDoc doc = getActivity().getCore().getDocumentController().getAsyncShowDoc();
        return doc == null ? null : doc.getSlide(getActivity().getCore().activeSlideIndex);
    }

    /** Starts an undoable edit of the shape (null: of the active slide's shapes only). */
    protected ShapeEdit beginEdit(IShape shape) {
        return new ShapeEdit(getActiveSlide(), shape);
    }

    /** Ends the edit: it goes into the undo history, and the slide and the toolbar show it. */
    protected boolean endEdit(ShapeEdit edit) {
        edit.end();
        ShowEditorActivity editor = (ShowEditorActivity) getActivity();
        editor.getUndoSupport().undoManager.addEdit(edit);
        editor.refreshSlide();
        return true;
    }

    /** Sets the line properties of the selected shape as one edit. */
    protected boolean setLine(IShape.Key[] keys, Object[] values) {
        IShape shape = getActivity().getActiveShape();
        if (!(shape instanceof AutoShape)) {
            return false;
        }
        ShapeEdit edit = beginEdit(shape);
        LineFormat line = (LineFormat) shape.getLineFormat().copyFormat();
        for (int i = 0; i < keys.length; i++) {
            line.put(keys[i], values[i]);
        }
        ((AutoShape) shape).setLineFormat(line);
        return endEdit(edit);
    }

    /** Changes the selected shape's line width by the points, within 0 to 32 points. */
    protected boolean addLineWidth(double points) {
        IShape shape = getActivity().getActiveShape();
        if (shape == null) {
            return false;
        }
        double width = ((Number) shape.getLineFormat().get(LineFormat.WIDTH)).doubleValue() + points;
        return setLine(new IShape.Key[] {LineFormat.WIDTH}, new Object[] {Double.valueOf(Math.max(0, Math.min(32, width)))});
    }

    /** The selected table, or null. */
    protected ShowTableShape getActiveTable() {
        IShape shape = getActivity().getActiveShape();
        return shape instanceof ShowTableShape ? (ShowTableShape) shape : null;
    }

    private static TableRow newRow(int height, int cells) {
        TableRow row = new TableRow();
        row.height = height;
        for (int i = 0; i < cells; i++) {
            row.getTableCellList().add(new TableCell());
        }
        return row;
    }

    /** Inserts a row like the selected cell's, above it or after it. */
    protected boolean insertRow(boolean after) {
        ShowTableShape table = getActiveTable();
        if (table == null) {
            return false;
        }
        ShowEditorActivity editor = (ShowEditorActivity) getActivity();
        int row = Math.min(editor.activeRow, table.getRowSize() - 1);
        ShapeEdit edit = beginEdit(table);
        table.getTableRowList().add(after ? row + 1 : row, newRow(table.getTableRowList().get(row).height, table.getColumnSize()));
        editor.activeRow = after ? row + 1 : row;
        return endEdit(edit);
    }

    /** Inserts a column as wide as the selected cell's, left of it or right of it. */
    protected boolean insertColumn(boolean after) {
        ShowTableShape table = getActiveTable();
        if (table == null) {
            return false;
        }
        ShowEditorActivity editor = (ShowEditorActivity) getActivity();
        int column = Math.min(editor.activeColumn, table.getColumnSize() - 1);
        int index = after ? column + 1 : column;
        ShapeEdit edit = beginEdit(table);
        table.getColumnWidths().add(index, table.getColumnWidths().get(column));
        for (int i = 0; i < table.getRowSize(); i++) {
            table.getTableRowList().get(i).getTableCellList().add(index, new TableCell());
        }
        editor.activeColumn = index;
        return endEdit(edit);
    }

    /** Deletes the selected cell's row; the last row stays. */
    protected boolean deleteRow() {
        ShowTableShape table = getActiveTable();
        if (table == null || table.getRowSize() < 2) {
            return false;
        }
        ShowEditorActivity editor = (ShowEditorActivity) getActivity();
        ShapeEdit edit = beginEdit(table);
        table.getTableRowList().remove(Math.min(editor.activeRow, table.getRowSize() - 1));
        editor.activeRow = Math.min(editor.activeRow, table.getRowSize() - 1);
        return endEdit(edit);
    }

    /** Deletes the selected cell's column; the last column stays. */
    protected boolean deleteColumn() {
        ShowTableShape table = getActiveTable();
        if (table == null || table.getColumnSize() < 2) {
            return false;
        }
        ShowEditorActivity editor = (ShowEditorActivity) getActivity();
        int column = Math.min(editor.activeColumn, table.getColumnSize() - 1);
        ShapeEdit edit = beginEdit(table);
        table.getColumnWidths().remove(column);
        for (int i = 0; i < table.getRowSize(); i++) {
            table.getTableRowList().get(i).getTableCellList().remove(column);
        }
        editor.activeColumn = Math.min(column, table.getColumnSize() - 1);
        return endEdit(edit);
    }

    /**
     * Puts the new shape in the middle of the active slide, the given part of the slide's width
     * and height large, as one edit, and selects it.
     */
    protected boolean insertShape(AutoShape shape, double widthPart, double heightPart) {
        Slide slide = getActiveSlide();
        if (slide == null) {
            return false;
        }
        Dimension size = slide.getSize();
        int w = (int) (size.width * widthPart);
        int h = (int) (size.height * heightPart);
        shape.setBounds(new ShowClientBounds((size.width - w) / 2, (size.height - h) / 2, w, h));
        shape.setContainer(slide);
        ShapeEdit edit = beginEdit(null);
        slide.addObject(shape);
        ShowEditorActivity editor = (ShowEditorActivity) getActivity();
        editor.setActiveShape(shape);
        return endEdit(edit);
    }

    /** The colour of an Android colour int (0xAARRGGBB) as the drawing keeps it (0x00BBGGRR). */
    protected static MSOColor toMSOColor(int color) {
        return new MSOColor(((color >> 16) & 0xFF) | (color & 0xFF00) | ((color & 0xFF) << 16));
    }
}
