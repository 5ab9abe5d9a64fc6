/*
 * Lets an undo edit report whether it touches a given sheet.
 */
package com.tf.thinkdroid.calc.edit.undo;

import com.tf.cvcalc.doc.CVSheet;

public abstract interface SheetCheckable {
    boolean hasSheet(CVSheet sheet);
}
