package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.docx.types.CT_HpsMeasure;
import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.filter.docx.types.CT_String;
import com.tf.write.filter.docx.types.ST_HexColor;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The run properties that the toolbar reads and sets and that no W_ action reads: bold, size,
 * colour, font, caps, strike, outline, shadow, emboss and the character style. They go into the
 * run properties on top of runPrStack.
 */
final class RunPropertyAction extends RPrTagAction {

    static final String[] TAGS = { "b", "bCs", "sz", "color", "rFonts", "caps", "smallCaps", "strike", "dstrike",
            "outline", "shadow", "emboss", "rStyle" };

    private final WordprocessingMLHandler wordprocessingMLHandler;

    RunPropertyAction(WordprocessingMLHandler wordprocessingMLHandler) {
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String localName, Attributes atts) throws SAXException {
        RunProperties props = wordprocessingMLHandler.runPrStack.peek();
        if (localName.equals("b")) {
            props.setBold(CT_OnOff.getVal(atts));
        } else if (localName.equals("bCs")) {
            props.setBoldCS(CT_OnOff.getVal(atts));
        } else if (localName.equals("sz")) {
            props.setSize(CT_HpsMeasure.getVal(atts));
        } else if (localName.equals("color")) {
            props.setColor(WordprocessingMLHandler.createOpaqueColorValue(
                    ST_HexColor.toWriteValue(atts.getValue(DocxConstants.NS_W, "val"))));
        } else if (localName.equals("rFonts")) {
            String name = atts.getValue(DocxConstants.NS_W, "ascii");
            if (name == null) {
                name = atts.getValue(DocxConstants.NS_W, "hAnsi");
            }
            if (name != null) {
                props.setFontName(name);
            }
        } else if (localName.equals("caps")) {
            props.setCaps(CT_OnOff.getVal(atts));
        } else if (localName.equals("smallCaps")) {
            props.setSmallCaps(CT_OnOff.getVal(atts));
        } else if (localName.equals("strike")) {
            props.setStrike(CT_OnOff.getVal(atts));
        } else if (localName.equals("dstrike")) {
            props.setDStrike(CT_OnOff.getVal(atts));
        } else if (localName.equals("outline")) {
            props.setOutline(CT_OnOff.getVal(atts));
        } else if (localName.equals("shadow")) {
            props.setShadow(CT_OnOff.getVal(atts));
        } else if (localName.equals("emboss")) {
            props.setEmboss(CT_OnOff.getVal(atts));
        } else if (localName.equals("rStyle")) {
            props.setStyle(CT_String.getVal(atts));
        }
    }
}
