package com.tf.cvcalc.doc;

/**
 * The sheet's paging state while pages are laid out for printing: the top row and left column of
 * the page in progress.
 */
public final class PaperSizeMgr {

    public int currTopRow;

    public int currLeftMostCol;
}
