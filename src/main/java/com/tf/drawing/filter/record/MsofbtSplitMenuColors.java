package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/** The four most recent colours of the fill, line, shadow and 3-D menus. */
public class MsofbtSplitMenuColors extends MAtom {

    public int fillColor;
    public int lineColor;
    public int shadowColor;
    public int _3dColor;

    public MsofbtSplitMenuColors(MHeader header) {
        super(header);
    }
}
