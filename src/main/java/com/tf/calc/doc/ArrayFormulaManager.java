package com.tf.calc.doc;

import java.util.ArrayList;
import java.util.List;

import com.tf.cvcalc.doc.AbstractFormulaManager;

/**
 * The array formulas of a sheet.
 */
public final class ArrayFormulaManager {

    private final List<AbstractFormulaManager> formulas = new ArrayList<AbstractFormulaManager>();

    /**
     * Adds the array formula; null adds nothing.
     */
    public void add(AbstractFormulaManager afm) {
        if (afm != null && !formulas.contains(afm)) {
            formulas.add(afm);
        }
    }

    public void remove(AbstractFormulaManager afm) {
        formulas.remove(afm);
    }

    public int size() {
        return formulas.size();
    }

    public AbstractFormulaManager get(int index) {
        return formulas.get(index);
    }
}
