package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.CVRange;

/**
 * An array formula: one expression (the project's expression form) entered over a range of
 * cells.
 */
public class AbstractFormulaManager {

    private final CVRange range;
    private final byte[] formula;

    public AbstractFormulaManager(CVRange range, byte[] formula) {
        this.range = range;
        this.formula = formula;
    }

    public final CVRange getRange() {
        return range;
    }

    public final byte[] getFormula() {
        return formula;
    }
}
