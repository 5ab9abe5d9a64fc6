package com.tf.write.filter.docx.im;

import com.tf.base.TFLog;
import com.tf.common.imageutil.TFPicture;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLSAXHandler;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLCTColorTagHandler;
import com.tf.show.filter.pptx.PptxWriter;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.model.WriteClientBounds;
import com.thinkfree.io.RoBinary;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Reads one w:drawing of the body (its SAX events, from the drawing element on) into a shape of
 * the document's drawing group: an inline or anchored picture (pic:pic, the image part of its
 * blip) or shape (wps:wsp: its preset geometry, fill and line, the colours through the DrawingML
 * colour tag handler), placed by its anchor's position (posOffset relative to the page, the
 * margins or its place in the text) and extent, in the z-order of the anchors' relativeHeight; an
 * inline drawing is kept as one (its place is in the text, where the layout puts it).
 */
final class DocxDrawingReader extends DefaultHandler {

    private final WordprocessingMLHandler handler;
    private final AutoShape shape = new AutoShape();
    private final WriteClientBounds bounds;
    private final FillFormat fill = new FillFormat(true);
    private final LineFormat line = new LineFormat(true);
    private final ArrayList<String> open = new ArrayList<String>();
    private final StringBuilder text = new StringBuilder();
    private boolean graphic;
    private String embed;
    /** The anchor's z-order: the higher, the later among the document's shapes (inline drawings 0). */
    private long relativeHeight;
    /** The colour element being read (a:solidFill of the shape or its line), with its depth. */
    private DrawingMLSAXHandler color;
    private DrawingMLTagHandler colorHandler;
    private int colorDepth;

    /** anchor: the offset of the main story where the drawing stands. */
    DocxDrawingReader(WordprocessingMLHandler handler, int anchor) {
        this.handler = handler;
        bounds = new WriteClientBounds(anchor, 0, 0, 0, 0);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        if (color != null) {
            colorDepth++;
            color.startElement(uri, localName, qName, atts);
            return;
        }
        String parent = open.isEmpty() ? "" : open.get(open.size() - 1);
        open.add(localName);
        if (localName.equals("inline")) {
            bounds.inline = true;
        } else if (localName.equals("anchor") && atts.getValue("relativeHeight") != null) {
            relativeHeight = Long.parseLong(atts.getValue("relativeHeight"));
        } else if (localName.equals("positionH") || localName.equals("positionV")) {
            String from = atts.getValue("relativeFrom");
            int relative = "page".equals(from) ? WriteClientBounds.PAGE : "margin".equals(from) || "column".equals(from)
                    ? WriteClientBounds.MARGIN : WriteClientBounds.ANCHOR;
            if (localName.equals("positionH")) {
                bounds.relativeX = relative;
            } else {
                bounds.relativeY = relative;
            }
        } else if (localName.equals("posOffset")) {
            text.setLength(0);
        } else if (localName.equals("extent")) {
            bounds.width = twips(atts.getValue("cx"));
            bounds.height = twips(atts.getValue("cy"));
        } else if (localName.equals("graphic")) {
            graphic = true;
        } else if (localName.equals("pic")) {
            shape.setShapeType(75);
            line.setStroked(false);
        } else if (localName.equals("prstGeom") && shape.getShapeType() != 75) {
            String prst = atts.getValue("prst");
            int index = Arrays.asList(PptxWriter.GEOMETRIES).indexOf(prst);
            shape.setShapeType("line".equals(prst) || "straightConnector1".equals(prst) ? 20 : index + 1 > 0 ? index + 1 : 1);
        } else if (localName.equals("blip")) {
            embed = atts.getValue(DocxConstants.NS_R, "embed");
        } else if (localName.equals("noFill") && (parent.equals("spPr") || parent.equals("ln"))) {
            if (parent.equals("ln")) {
                line.setStroked(false);
            } else {
                fill.setFilled(false);
            }
        } else if (localName.equals("solidFill") && (parent.equals("spPr") || parent.equals("ln"))) {
            color = new DrawingMLSAXHandler();
            colorHandler = new DrawingMLCTColorTagHandler(new DrawingMLImportContext(DrawingMLImportContext.Type.DEFAULT));
            color.addRoot("solidFill", colorHandler);
            colorDepth = 1;
            color.startElement(uri, localName, qName, atts);
        } else if (localName.equals("ln") && atts.getValue("w") != null) {
            line.setWidth(Long.parseLong(atts.getValue("w")) / 12700.0);
        } else if (localName.equals("prstDash")) {
            int dash = Arrays.asList(PptxWriter.DASHES).indexOf(atts.getValue("val"));
            line.setDashStyle(Math.max(0, dash));
        } else if (localName.equals("headEnd") || localName.equals("tailEnd")) {
            int head = Math.max(0, Arrays.asList(PptxWriter.ARROWHEADS).indexOf(atts.getValue("type")));
            if (localName.equals("headEnd")) {
                line.setStartArrowHead(head);
            } else {
                line.setEndArrowHead(head);
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (color != null) {
            color.endElement(uri, localName, qName);
            if (--colorDepth > 0) {
                return;
            }
            MSOColorContext c = new MSOColorContext();
            c.set(((DrawingMLCTColor) colorHandler.getObject())._EG_ColorChoice);
            open.remove(open.size() - 1);
            boolean ofLine = open.get(open.size() - 1).equals("ln");
            if (ofLine) {
                line.setColor(c.color);
                line.setStroked(c.color != null);
            } else {
                fill.setColor(c.color);
                fill.setFilled(c.color != null);
                fill.setOpacity(c.alpha >= 0 ? c.alpha / 100000.0 : 1);
            }
            color = null;
            return;
        }
        open.remove(open.size() - 1);
        if (localName.equals("posOffset")) {
            int offset = twips(text.toString().trim());
            if (open.get(open.size() - 1).equals("positionH")) {
                bounds.x = offset;
            } else {
                bounds.y = offset;
            }
        }
    }

    /** Puts the shape into the document's drawing group, when the drawing held a picture or a shape. */
    void end() {
        if (!graphic) {
            return;
        }
        if (embed != null) {
            try {
                InputStream in = handler.mainHandler.getPackageReader().getPartStreamByID(
                        handler.mainHandler.getCurrentStreamRelationships(), embed, DocxConstants.TYPE_IMAGE, null);
                RoBinary data;
                try {
                    data = RoBinary.copyFrom(in, handler.mainHandler.getDocumentSession(), null);
                } finally {
                    in.close();
                }
                BlipFormat blip = new BlipFormat();
                blip.put(BlipFormat.IMAGE_INDEX, Integer.valueOf(handler.document.getDrawingGroupContainer()
                        .addBlip(new TFPicture(data, TFImageFormatManager.getImageFormatType(data)))));
                shape.putAll(Collections.<IShape.Key, Object>singletonMap(IShape.BLIP_FORMAT, blip));
            } catch (Exception e) {
                TFLog.error(TFLog.Category.WRITE, "picture " + embed, e);
            }
        }
        shape.setFillFormat(fill);
        shape.putAll(Collections.<IShape.Key, Object>singletonMap(IShape.LINE_FORMAT, line));
        shape.setBounds(bounds);
        java.util.List<IShape> shapes = handler.document.getDrawingGroupContainer().getShapes();
        int i = shapes.size();
        while (i > 0 && handler.relativeHeights.get(shapes.get(i - 1)).longValue() > relativeHeight) {
            i--;
        }
        shapes.add(i, shape);
        handler.relativeHeights.put(shape, Long.valueOf(relativeHeight));
    }

    /** EMUs (914400 an inch) to twips. */
    private static int twips(String emu) {
        return emu == null || emu.length() == 0 ? 0 : (int) Math.round(Long.parseLong(emu) / 635.0);
    }
}
