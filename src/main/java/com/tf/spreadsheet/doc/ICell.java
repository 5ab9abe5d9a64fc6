package com.tf.spreadsheet.doc;

/**
 * A cell's value and format. A formula cell holds its expression and the result cached in the
 * file; its type is the type of that result.
 */
public interface ICell {

    int TYPE_BLANK = 0;
    int TYPE_NUMBER = 1;
    int TYPE_TEXT = 2;
    int TYPE_BOOLEAN = 3;
    int TYPE_ERROR = 4;

    boolean isEmptyCell();

    int getCellType();

    short getCellFormatIndex();

    double getNumberValue();

    String getTextValue();

    boolean getBooleanValue();

    /**
     * The BIFF error code (0x07 #DIV/0!, 0x2A #N/A ...).
     */
    int getErrorCode();

    boolean isFormula();

    /**
     * The formula in the project's expression form (CVFormulaImporter), or null.
     */
    byte[] getFormula();
}
