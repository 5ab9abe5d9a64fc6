package com.tf.calc.doc;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVCell;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.RowBlockContainer;

/**
 * A sheet that the editor changes: cells are entered as the user types them (text, numbers,
 * TRUE/FALSE or a formula that is parsed and evaluated), formulas are evaluated again when a cell
 * they refer to changes, rows and column widths are replaced by undo, and ranges are merged.
 */
public class Sheet extends CVSheet {

    private final MergeHandler mergeHandler = new MergeHandler(this);

    private final ArrayFormulaManager arrayFormulaManager = new ArrayFormulaManager();

    private short cellFormatIndex;

    public Sheet(CVBook book, String name) {
        super(book, name);
    }

    /**
     * Enters what the user typed into the cell: "" clears it, "=..." is a formula, then a number,
     * TRUE or FALSE, else text. The cell keeps its format; the formulas that refer to it are
     * evaluated again.
     *
     * @throws IllegalArgumentException if a formula can't be parsed (the cell stays as it was)
     */
    public void setCellInput(int row, int col, String input) {
        CVCell old = getCell(row, col);
        short xf = old != null ? old.getCellFormatIndex() : getCellFormatIndex(row, col);
        CVCell cell = new CVCell(xf);
        if (input.length() > 1 && input.charAt(0) == '=') {
            cell.setFormula(FormulaParser.parse(input.substring(1), this));
        } else if (input.length() == 0) {
            cell = null;
        } else if (input.equalsIgnoreCase("TRUE") || input.equalsIgnoreCase("FALSE")) {
            cell.setBoolean(input.equalsIgnoreCase("TRUE"));
        } else {
            try {
                cell.setNumber(Double.parseDouble(input.trim()));
            } catch (NumberFormatException e) {
                cell.setText(input, null);
            }
        }
        putCell(row, col, cell == null && xf != 0 ? new CVCell(xf) : cell);
    }

    /**
     * What the input box shows for the cell: "=" and the formula, else the value as typed ("" for
     * none).
     */
    public String getCellInput(int row, int col) {
        CVCell cell = getCell(row, col);
        if (cell == null) {
            return "";
        }
        if (cell.isFormula()) {
            return "=" + FormulaParser.toText(cell.getFormula(), this);
        }
        if (cell.getCellType() == CVCell.TYPE_NUMBER) {
            double d = cell.getNumberValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
        }
        return getBook().getCellText(cell);
    }

    /**
     * Puts a copy of src (null clears the cell) whose formula's relative references are moved by
     * dRow and dCol, then evaluates it and the formulas that refer to the cell.
     */
    public void pasteCell(int row, int col, CVCell src, int dRow, int dCol) {
        if (src == null && getCell(row, col) == null) {
            return;
        }
        CVCell cell = src != null ? src.clone() : null;
        if (cell != null && cell.isFormula()) {
            cell.setFormula(FormulaParser.shift(cell.getFormula(), dRow, dCol));
        }
        putCell(row, col, cell);
    }

    private void putCell(int row, int col, CVCell cell) {
        if (cell == null) {
            CVRow r = get(row);
            if (r != null) {
                r.setCell(col, null);
            }
        } else {
            newRow(row).setCell(col, cell);
        }
        dereference(new CVRange(row, col, row, col), null);
        if (cell != null && cell.isFormula()) {
            FormulaEvaluator.calculate(this, row, col);
            formulaRefs.put(key(row, col), FormulaEvaluator.getReferences(this, cell.getFormula()));
        }
        cellChanged(row, col);
    }

    /**
     * Evaluates again, in turn, every formula of the book that refers to the cell, directly or
     * through other formulas.
     */
    public void cellChanged(int row, int col) {
        updateDependents(getSheetIndex(), row, col, new HashSet<String>());
    }

    private void updateDependents(int sheetIndex, int row, int col, Set<String> visited) {
        CVBook book = getBook();
        for (int s = 0; s < book.getSheetCount(); s++) {
            if (!(book.getSheet(s) instanceof Sheet)) {
                continue;
            }
            Sheet sheet = (Sheet) book.getSheet(s);
            sheet.buildReferences();
            List<Long> found = new ArrayList<Long>();
            for (Map.Entry<Long, int[][]> e : sheet.formulaRefs.entrySet()) {
                for (int[] ref : e.getValue()) {
                    if (ref[0] == sheetIndex && row >= ref[1] && row <= ref[3] && col >= ref[2] && col <= ref[4]) {
                        found.add(e.getKey());
                        break;
                    }
                }
            }
            for (Long k : found) {
                int r = (int) (k >> 16), c = (int) (k & 0xffff);
                if (visited.add(s + "!" + r + "," + c)) {
                    FormulaEvaluator.calculate(sheet, r, c);
                    sheet.updateDependents(s, r, c, visited);
                    visited.remove(s + "!" + r + "," + c);
                }
            }
        }
    }

    /**
     * Fills the table of the cells that each formula refers to once, from the sheet's formula
     * cells (those read from the file too).
     */
    private void buildReferences() {
        if (referencesBuilt) {
            return;
        }
        referencesBuilt = true;
        formulaRefs.clear();
        for (RowBlockContainer.RowSelector it = getRowSelector(); it.hasNext();) {
            int r = it.getRow();
            CVRow row = it.next();
            for (int c = Math.max(0, (int) row.getFirstCol()); c <= row.getLastCol(); c++) {
                CVCell cell = row.getCell(c);
                if (cell != null && cell.isFormula()) {
                    formulaRefs.put(key(r, c), FormulaEvaluator.getReferences(this, cell.getFormula()));
                }
            }
        }
    }

    static long key(int row, int col) {
        return ((long) row << 16) | col;
    }

    /**
     * Takes the formulas of the cells in the area, except those in except (may be null), out of
     * the table of references, before their cells are replaced.
     */
    @Override
    public void dereference(CVRange area, CVRange except) {
        buildReferences();
        super.dereference(area, except);
    }

    /**
     * Removes the rows between row1 and row2 that hold no cell, no format and no height of their
     * own.
     */
    public void shrink(int row1, int row2) {
        for (int r = Math.max(row1, getFirstRow()); r <= Math.min(row2, getLastRow()); r++) {
            CVRow row = get(r);
            if (row != null && row.getLastCol() < 0 && !row.isFormatted() && !row.isUnSync() && !row.isHidden()
                    && row.getSize() == getDefaultRowHeight()) {
                rows.set(r, null);
            }
        }
    }

    public MergeHandler getMergeHandler() {
        return mergeHandler;
    }

    /**
     * Puts the row at the index; null removes it.
     */
    public void set(int row, CVRow r) {
        rows.set(row, r);
        referencesBuilt = false;
    }

    public void setColInfos(CVColInfoMgr colInfos) {
        colInfoMgr = colInfos;
    }

    public ArrayFormulaManager getArrayFormulaManager() {
        return arrayFormulaManager;
    }

    /**
     * The sheet's default cell format index.
     */
    public short getCellFormatIndex() {
        return cellFormatIndex;
    }

    public void setCellFormatIndex(short cellFormatIndex) {
        this.cellFormatIndex = cellFormatIndex;
    }
}
