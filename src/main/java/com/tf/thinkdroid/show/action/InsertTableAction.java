package com.tf.thinkdroid.show.action;

import com.tf.show.doc.Slide;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableProperties;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.table.TableStyleID;
import com.tf.show.doc.table.style.factory.TableStyleIDList;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Inserts a table of the picked rows and columns ({rows, columns}; 3 by 3 when none is given) with the default table style, in the middle of the active slide, and selects it.
 */
public final class InsertTableAction extends ShowAction {

    public InsertTableAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        Slide slide = getActiveSlide();
        if (slide == null) {
            return false;
        }
        Object selected = TFAction.getExtraSelected(extras);
        int[] size = selected instanceof int[] ? (int[]) selected : new int[] {3, 3};
        ShowTableShape table = new ShowTableShape();
        slide.increaseLastShapeID();
        table.setShapeID(slide.getLastShapeID());
        int width = slide.getSize().width * 2 / 3;
        int height = size[0] * 540;
        for (int c = 0; c < size[1]; c++) {
            table.getColumnWidths().add(Integer.valueOf(width / size[1]));
        }
        for (int r = 0; r < size[0]; r++) {
            TableRow row = new TableRow();
            row.height = 540;
            for (int c = 0; c < size[1]; c++) {
                row.getTableCellList().add(new TableCell());
            }
            table.getTableRowList().add(row);
        }
        TableProperties p = table.getTableProperties();
        p.firstRow = true;
        p.bandRow = true;
        p.setTableStyleId(new TableStyleID(TableStyleIDList.Medium_9.getID()));
        return insertShape(table, 2 / 3.0, (double) height / slide.getSize().height);
    }
}
