package com.tf.thinkdroid.calc.edit.undo;

/**
 * For edits whose redo needs state captured after the change was made.
 */
public interface UndoRedoDataSavable {

    /** save redo data */
    public abstract void saveRedoData();
}
