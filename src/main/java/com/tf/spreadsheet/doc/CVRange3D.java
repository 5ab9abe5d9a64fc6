package com.tf.spreadsheet.doc;

/**
 * A range on the sheets that an XTI entry (EXTERNSHEET) names.
 */
public class CVRange3D extends CVRange {

    private int xtiIndex;

    public CVRange3D() {
    }

    public CVRange3D(int xtiIndex, int row1, int col1, int row2, int col2) {
        super(row1, col1, row2, col2);
        this.xtiIndex = xtiIndex;
    }

    public final void set(CVRange3D r) {
        super.set(r);
        xtiIndex = r.xtiIndex;
    }

    public final int getXtiIndex() {
        return xtiIndex;
    }

    public final void setXtiIndex(int xtiIndex) {
        this.xtiIndex = xtiIndex;
    }

    /**
     * The index of the first sheet that the XTI entry names, or -1 if the entry is missing or
     * refers to another workbook.
     */
    public final int getFirstSheetIndex(ABook book) {
        CVXTI xti = book.m_xtiMgr.get(xtiIndex);
        if (xti == null) {
            return -1;
        }
        CVSupBook sup = book.m_SupBookMgr.get(xti.getIndexSupBook());
        if (sup != null && !sup.isInternalReference()) {
            return -1;
        }
        return xti.getIndexTabFirst();
    }

    @Override
    public CVRange3D clone() {
        return (CVRange3D) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CVRange3D && ((CVRange3D) o).xtiIndex == xtiIndex && super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + xtiIndex;
    }
}
