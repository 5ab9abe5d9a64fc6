package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/** The anchor of a shape: left (x1), top (y1), right (x2) and bottom (y2), 4 bytes each. */
public class MsofbtAnchor extends MAtom {

    public int x1;
    public int y1;
    public int x2;
    public int y2;

    public MsofbtAnchor(MHeader header) {
        super(header);
    }
}
