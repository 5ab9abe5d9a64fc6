package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/** A group's coordinate rectangle: 16 bytes (left, top, right, bottom). */
public class MsofbtSpgr extends MAtom {

    public byte[] m_anchor = new byte[16];

    public MsofbtSpgr(MHeader header) {
        super(header);
    }
}
