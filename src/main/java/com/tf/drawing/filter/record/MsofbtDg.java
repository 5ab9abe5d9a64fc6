package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/** A drawing (instance: its number): the count of its shapes and its last shape id. */
public class MsofbtDg extends MAtom {

    public int csp;
    public int spidCur;

    public MsofbtDg(MHeader header) {
        super(header);
    }
}
