package com.tf.drawing.filter.ex;

import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;

import java.io.IOException;
import java.io.OutputStream;

/** Writes binary drawing records: each header as set, then its body; a container's body is its children. */
public class RecordWriter {

    public static void writeSInt4(OutputStream out, int value) throws IOException {
        DFUtil.writeSInt4(out, value);
    }

    public static void writeRecord(OutputStream out, MRecord record) throws IOException {
        record.getHeader().write(out);
        if (record instanceof MContainer) {
            for (MRecord child : ((MContainer) record).getChildren()) {
                writeRecord(out, child);
            }
        } else if (record instanceof MsofbtDgg) {
            MsofbtDgg dgg = (MsofbtDgg) record;
            writeSInt4(out, dgg.spidMax);
            writeSInt4(out, (int) dgg.cidcl);
            writeSInt4(out, dgg.cspSaved);
            writeSInt4(out, dgg.cdgSaved);
            for (MsofbtDgg.FIDCL f : dgg.fidcl) {
                writeSInt4(out, f.dgid);
                writeSInt4(out, f.cspidCur);
            }
        } else if (record instanceof MsofbtDg) {
            writeSInt4(out, ((MsofbtDg) record).csp);
            writeSInt4(out, ((MsofbtDg) record).spidCur);
        } else if (record instanceof MsofbtSp) {
            writeSInt4(out, ((MsofbtSp) record).spid);
            writeSInt4(out, ((MsofbtSp) record).grfPersistent);
        } else if (record instanceof MsofbtSpgr) {
            out.write(((MsofbtSpgr) record).m_anchor);
        } else if (record instanceof MsofbtOPT) {
            for (int b : ((MsofbtOPT) record).data) {
                out.write(b);
            }
        } else if (record instanceof MsofbtSplitMenuColors) {
            MsofbtSplitMenuColors c = (MsofbtSplitMenuColors) record;
            writeSInt4(out, c.fillColor);
            writeSInt4(out, c.lineColor);
            writeSInt4(out, c.shadowColor);
            writeSInt4(out, c._3dColor);
        } else if (record instanceof MsofbtAnchor) {
            MsofbtAnchor a = (MsofbtAnchor) record;
            writeSInt4(out, a.x1);
            writeSInt4(out, a.y1);
            writeSInt4(out, a.x2);
            writeSInt4(out, a.y2);
        } else if (record instanceof MsofbtBSE) {
            writeBSE(out, (MsofbtBSE) record);
        } else if (record instanceof MsofbtBlip) {
            out.write(((MsofbtBlip) record).getBlipData());
        } else if (((MAtom) record).data != null) {
            out.write(((MAtom) record).data);
        }
    }

    /** The 36 bytes of the entry, then its blip when it holds one. */
    private static void writeBSE(OutputStream out, MsofbtBSE bse) throws IOException {
        out.write(bse.btWin32);
        out.write(bse.btMacOS);
        out.write(bse.rgbUid, 0, 16);
        out.write(bse.tag);
        out.write(bse.tag >>> 8);
        writeSInt4(out, (int) bse.size);
        writeSInt4(out, (int) bse.cRef);
        writeSInt4(out, (int) bse.foDelay);
        out.write(bse.usage);
        out.write(bse.cbName);
        out.write(bse.unused2);
        out.write(bse.unused3);
        if (bse.getBlipData() != null) {
            writeRecord(out, bse.getBlipData());
        }
    }
}
