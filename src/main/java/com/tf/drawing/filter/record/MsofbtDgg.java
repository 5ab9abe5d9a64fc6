package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The drawing group: the highest shape id, the count of id clusters plus one, the counts of
 * shapes and drawings saved, then one FIDCL for each cluster.
 */
public class MsofbtDgg extends MAtom {

    /** An id cluster: the drawing that owns it and the count of ids it has given. */
    public static class FIDCL {
        public int dgid;
        public int cspidCur;
    }

    public int spidMax;
    public long cidcl;
    public int cspSaved;
    public int cdgSaved;
    public FIDCL[] fidcl = new FIDCL[0];

    public MsofbtDgg(MHeader header) {
        super(header);
    }
}
