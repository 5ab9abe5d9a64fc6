package com.tf.spreadsheet.doc;

/**
 * A defined name: global or local to one sheet, with its formula in the project's expression
 * form (CVFormulaImporter).
 */
public final class CVName {

    private final String name;
    private final byte[] formula;
    private final int sheetIndex;
    private final boolean builtIn;

    /**
     * @param sheetIndex the sheet a local name belongs to, -1 for a global name
     */
    public CVName(String name, byte[] formula, int sheetIndex, boolean builtIn) {
        this.name = name;
        this.formula = formula;
        this.sheetIndex = sheetIndex;
        this.builtIn = builtIn;
    }

    public String getName() {
        return name;
    }

    public byte[] getFormula() {
        return formula;
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    public boolean isGlobal() {
        return sheetIndex < 0;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    /**
     * The range the name refers to when its formula is a single 3-D reference or area, else
     * null.
     */
    public CVRange3D getRange() {
        return com.tf.spreadsheet.filter.biff.CVFormulaImporter.getRange3D(formula);
    }
}
