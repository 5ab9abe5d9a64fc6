package com.tf.drawing.filter.ex;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.DrawingIDMap;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RectConvertible;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.thinkfree.io.DocumentSession;

import java.awt.Rectangle;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Turns shapes and pictures into binary drawing records: a shape into an SpContainer (Sp and
 * OPT), a group into an SpgrContainer, the blip store into a BStoreContainer. The host program's
 * own records (client anchor, client data, text) are not written here.
 */
public class ShapeConverter {

    private final DocumentSession session;

    public ShapeConverter(DocumentSession session) {
        this.session = session;
    }

    public DocumentSession getDocumentSession() {
        return session;
    }

    /** The count of shape ids taken in all drawings of the group. */
    public int getShapeCount(IDrawingGroupContainer group) {
        DrawingIDMap map = group.getDrawingIDMap();
        int count = 0;
        for (int cluster = 1; cluster <= map.getLastClusterNumber(); cluster++) {
            count += map.getShapeIDCount(cluster);
        }
        return count;
    }

    /** Writes 2 bytes, lowest first, one to a char. */
    public void writeSInt2(Writer w, int value) {
        try {
            w.write(value & 0xFF);
            w.write((value >>> 8) & 0xFF);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes 4 bytes, lowest first, one to a char. */
    public void writeSInt4(Writer w, int value) {
        writeSInt2(w, value & 0xFFFF);
        writeSInt2(w, value >>> 16);
    }

    /**
     * The BStoreContainer (instance: the count of entries): one BSE for each picture of the blip
     * store, in order, each holding its blip.
     */
    public MContainer createBlipContainer(IDrawingGroupContainer group) {
        MContainer store = (MContainer) DFUtil.createRecord(0xF001, session);
        List pictures = group.getBlipStore();
        for (int i = 0; i < pictures.size(); i++) {
            TFPicture picture = (TFPicture) pictures.get(i);
            int type = picture.getImageType();
            MsofbtBlip blip = (MsofbtBlip) DFUtil.createRecord(getBlipRecordType(type), session);
            blip.setInstance();
            blip.exportBlipData(type, picture.getImageData());
            MsofbtBSE bse = (MsofbtBSE) DFUtil.createRecord(0xF007, session);
            bse.createBlipInfo(type, blip, 0, 1);
            store.addChild(bse);
        }
        store.setRecordVerInstance(0xF, pictures.size());
        DFUtil.recordLength(store);
        return store;
    }

    /** The blip record type of an image type: EMF, WMF, PICT, JPEG, DIB, else PNG. */
    private static int getBlipRecordType(int imageType) {
        switch (imageType) {
            case 7: return 0xF01A;
            case 2: case 8: return 0xF01B;
            case 10: return 0xF01C;
            case 1: return 0xF01D;
            case 6: return 0xF01F;
            default: return 0xF01E;
        }
    }

    /**
     * The SpgrContainer of a group: first the group's own SpContainer (Spgr with the group's
     * rectangle, Sp), then its children, each marked as a child. A group that is not at the top
     * of its drawing is itself a child.
     */
    public MContainer createGroupShape(GroupShape group, IDrawingContainer drawing, boolean topLevel) {
        MContainer spgrContainer = (MContainer) DFUtil.createRecord(0xF003, session);
        MContainer spContainer = (MContainer) DFUtil.createRecord(0xF004, session);
        MsofbtSpgr spgr = (MsofbtSpgr) DFUtil.createRecord(0xF009, session);
        Rectangle r = getRectangle(group);
        if (r != null) {
            int[] v = {r.x, r.y, r.x + r.width, r.y + r.height};
            for (int i = 0; i < 16; i++) {
                spgr.m_anchor[i] = (byte) (v[i / 4] >>> (i % 4 * 8));
            }
        }
        spContainer.addChild(spgr);
        spContainer.addChild(createSp(group, 0x201 | (topLevel ? 0 : 2)));
        if (!topLevel) {
            addChildAnchor(spContainer, group);
        }
        spgrContainer.addChild(spContainer);

        IShapeList children = group.getChildren();
        for (int i = 0; i < children.size(); i++) {
            IShape child = children.get(i);
            if (child instanceof GroupShape) {
                spgrContainer.addChild(createGroupShape((GroupShape) child, drawing, false));
            } else {
                spgrContainer.addChild(createShape(child, true));
            }
        }
        return spgrContainer;
    }

    /** The SpContainer of a shape at the top of its drawing. */
    public MContainer createShape(IShape shape) {
        return createShape(shape, false);
    }

    /** The SpContainer of a shape: Sp (instance: shape type, flags: has shape type, anchor, child), OPT, child anchor. */
    protected MContainer createShape(IShape shape, boolean child) {
        MContainer container = (MContainer) DFUtil.createRecord(0xF004, session);
        container.addChild(createSp(shape, 0xA00 | (child ? 2 : 0)));
        container.addChild(createOPT(shape));
        if (child) {
            addChildAnchor(container, shape);
        }
        return container;
    }

    private MsofbtSp createSp(IShape shape, int flags) {
        MsofbtSp sp = (MsofbtSp) DFUtil.createRecord(0xF00A, session);
        sp.setRecordVerInstance(2, shape instanceof GroupShape ? 0 : shape.getShapeType());
        sp.spid = (int) shape.getShapeID();
        sp.grfPersistent = flags;
        return sp;
    }

    private static Rectangle getRectangle(IShape shape) {
        if (shape.getBounds() instanceof RectConvertible) {
            return ((RectConvertible) shape.getBounds()).toRectangle(shape);
        }
        return null;
    }

    private void addChildAnchor(MContainer container, IShape shape) {
        Rectangle r = getRectangle(shape);
        if (r != null) {
            MsofbtChildAnchor anchor = (MsofbtChildAnchor) DFUtil.createRecord(0xF00F, session);
            anchor.x1 = r.x;
            anchor.y1 = r.y;
            anchor.x2 = r.x + r.width;
            anchor.y2 = r.y + r.height;
            container.addChild(anchor);
        }
    }

    /**
     * The shape's properties, by number: picture (0x104, a blip store index), fill type, colour,
     * opacity (16.16) and on/off (0x180-0x182, 0x1BF), line colour, width (EMU) and on/off
     * (0x1C0, 0x1CB, 0x1FF).
     */
    protected MsofbtOPT createOPT(IShape shape) {
        CharArrayWriter w = new CharArrayWriter();
        int count = 0;
        int imageIndex = shape.getBlipFormat().getImageIndex();
        if (imageIndex > 0) {
            count += writeProperty(w, 0x4104, imageIndex);
        }
        FillFormat fill = shape.getFillFormat();
        count += writeProperty(w, 0x0180, fill.getType());
        count += writeProperty(w, 0x0181, toValue(fill.getColor()));
        if (fill.getOpacity() != 1.0) {
            count += writeProperty(w, 0x0182, (int) Math.round(fill.getOpacity() * 65536));
        }
        count += writeProperty(w, 0x01BF, 0x00100000 | (fill.isFilled() ? 0x10 : 0));
        LineFormat line = shape.getLineFormat();
        count += writeProperty(w, 0x01C0, toValue(line.getColor()));
        double width = ((Number) line.get(LineFormat.WIDTH)).doubleValue();
        count += writeProperty(w, 0x01CB, (int) Math.round(width * 12700));
        count += writeProperty(w, 0x01FF, 0x00080000 | (line.isStroked() ? 0x8 : 0));

        char[] chars = w.toCharArray();
        MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(0xF00B, session);
        opt.data = new int[chars.length];
        for (int i = 0; i < chars.length; i++) {
            opt.data[i] = chars[i];
        }
        opt.setRecordVerInstance(3, count);
        opt.setRecordLength(chars.length);
        opt.setChildren();
        return opt;
    }

    private int writeProperty(Writer w, int id, int value) {
        writeSInt2(w, id);
        writeSInt4(w, value);
        return 1;
    }

    private static int toValue(MSOColor color) {
        return color.getType() << 24 | color.getValue();
    }
}
