package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * A shape (instance: its shape type): its id and its flags (1 group, 2 child, 4 patriarch,
 * 0x200 has anchor, 0x800 has shape type).
 */
public class MsofbtSp extends MAtom {

    public int spid;
    public int grfPersistent;

    public MsofbtSp(MHeader header) {
        super(header);
    }
}
