/*
 * Gives BIFF records access to the reader's state: the format version, two formula importers, the
 * book and current sheet, the format manager, and a callback that registers a parsed defined name.
 */
package com.tf.spreadsheet.filter.biff;

import com.tf.spreadsheet.doc.ABook;
import com.tf.spreadsheet.doc.ASheet;
import com.tf.spreadsheet.filter.IRecordReader;

public interface IBiffRecordReader extends IRecordReader {

    boolean isBiff7();

    CVFormulaImporter getExternFormulaParser();

    CVFormulaImporter getFormulaParser();

    ABook getBook();

    ASheet getSheet();

    com.tf.spreadsheet.filter.FormatManager getFormatMgr();

    void addName(String name, byte[] nameFormula, int indexSheet, int nGrbit, boolean builtIn);
}
