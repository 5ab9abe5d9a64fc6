package com.tf.spreadsheet.doc;

/**
 * An EXTERNSHEET entry: a supporting book and the first and last sheet it refers to.
 */
public final class CVXTI {

    private final int indexSupBook;
    private final int indexTabFirst;
    private final int indexTabLast;

    public CVXTI(int indexSupBook, int indexTabFirst, int indexTabLast) {
        this.indexSupBook = indexSupBook;
        this.indexTabFirst = indexTabFirst;
        this.indexTabLast = indexTabLast;
    }

    public int getIndexSupBook() {
        return indexSupBook;
    }

    public int getIndexTabFirst() {
        return indexTabFirst;
    }

    public int getIndexTabLast() {
        return indexTabLast;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CVXTI)) {
            return false;
        }
        CVXTI x = (CVXTI) o;
        return x.indexSupBook == indexSupBook && x.indexTabFirst == indexTabFirst && x.indexTabLast == indexTabLast;
    }

    @Override
    public int hashCode() {
        return (indexSupBook * 31 + indexTabFirst) * 31 + indexTabLast;
    }
}
