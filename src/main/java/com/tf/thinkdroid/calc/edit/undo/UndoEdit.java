/*
 * A sheet edit whose selection is built from an xti and a range value; getRowIndex and getColIndex
 * read the top-left cell of its first range.
 */
package com.tf.thinkdroid.calc.edit.undo;

import com.tf.calc.doc.Sheet;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

public class UndoEdit extends SheetUndoEdit implements SheetCheckable {

    public UndoEdit(CalcEditorActivity activity, Sheet sheet, int xti, int currentRange) {
        super("", activity, sheet, new CVSelection(xti, currentRange));
    }

    protected final int getColIndex() {
        return selection.getRef(0).getCol1();
    }

    protected final int getRowIndex() {
        return selection.getRef(0).getRow1();
    }

}
