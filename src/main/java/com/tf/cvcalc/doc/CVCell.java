package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.ICell;
import com.tf.spreadsheet.doc.text.Strun;

/**
 * A cell of a row: its value (number, text, boolean or error), its format index, the runs of rich
 * text and, for a formula, the expression with its cached result as the value.
 */
public final class CVCell implements ICell, Cloneable {

    private int type;
    private short xf;
    private double number;
    private String text;
    private byte[] formula;
    private Strun[] struns;

    public CVCell(short xf) {
        this.xf = xf;
    }

    public boolean isEmptyCell() {
        return type == TYPE_BLANK;
    }

    public int getCellType() {
        return type;
    }

    public short getCellFormatIndex() {
        return xf;
    }

    public void setCellFormatIndex(short xf) {
        this.xf = xf;
    }

    public double getNumberValue() {
        return number;
    }

    public String getTextValue() {
        return text;
    }

    public boolean getBooleanValue() {
        return type == TYPE_BOOLEAN && number != 0;
    }

    public int getErrorCode() {
        return type == TYPE_ERROR ? (int) number : 0;
    }

    public boolean isFormula() {
        return formula != null;
    }

    public byte[] getFormula() {
        return formula;
    }

    public void setFormula(byte[] formula) {
        this.formula = formula;
    }

    public Strun[] getStruns() {
        return struns;
    }

    public void setNumber(double value) {
        type = TYPE_NUMBER;
        number = value;
        text = null;
    }

    public void setText(String value, Strun[] runs) {
        type = TYPE_TEXT;
        text = value;
        struns = runs;
    }

    public void setBoolean(boolean value) {
        type = TYPE_BOOLEAN;
        number = value ? 1 : 0;
        text = null;
    }

    public void setError(int code) {
        type = TYPE_ERROR;
        number = code;
        text = null;
    }

    /**
     * The text of an error code, e.g. "#DIV/0!".
     */
    public static String getErrorText(int code) {
        switch (code) {
        case 0x00:
            return "#NULL!";
        case 0x07:
            return "#DIV/0!";
        case 0x0F:
            return "#VALUE!";
        case 0x17:
            return "#REF!";
        case 0x1D:
            return "#NAME?";
        case 0x24:
            return "#NUM!";
        case 0x2A:
            return "#N/A";
        default:
            return "#ERR!";
        }
    }

    @Override
    public CVCell clone() {
        try {
            return (CVCell) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
