package com.tf.spreadsheet.doc;

/**
 * A sheet's selection: its ranges and the active one among them.
 */
public class CVSelection implements Cloneable {

    private int xti;
    private CVRange[] refs;
    private int activeRef;

    public CVSelection(int xti, CVRange[] refs) {
        this.xti = xti;
        setRefs(refs);
    }

    /**
     * A selection of the single cell A1 on the sheet of the XTI index.
     */
    public CVSelection(int xti, int activeRef) {
        this(xti, new CVRange[] { new CVRange(0, 0, 0, 0) });
        this.activeRef = activeRef;
    }

    public final int getXti() {
        return xti;
    }

    public final CVRange[] getRefs() {
        return refs;
    }

    public final CVRange getRef(int index) {
        return refs[index];
    }

    public final void setRefs(CVRange[] refs) {
        this.refs = refs;
        activeRef = 0;
    }

    /**
     * Makes the selection the one range, with its first cell active.
     */
    public final void init(CVRange range) {
        setRefs(new CVRange[] { range });
    }

    public final CVRange getActiveRange() {
        return refs[Math.min(activeRef, refs.length - 1)];
    }

    public final CVRange getCurRef() {
        return getActiveRange();
    }

    public final void setActiveRef(int refIndex) {
        activeRef = refIndex;
    }

    @Override
    public CVSelection clone() {
        try {
            CVSelection s = (CVSelection) super.clone();
            s.refs = com.tf.spreadsheet.doc.util.CVRangeUtil.getClonedRanges(refs);
            return s;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
