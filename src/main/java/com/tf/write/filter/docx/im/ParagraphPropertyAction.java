package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.docx.types.CT_Jc;
import com.tf.write.filter.docx.types.CT_String;
import com.tf.write.filter.docx.types.ST_LineSpacingRule;
import com.tf.write.filter.docx.types.ST_SignedTwipsMeasure;
import com.tf.write.model.properties.ParagraphProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The paragraph properties that no W_ action reads: alignment, indents, spacing and the paragraph
 * style. They go into the paragraph properties on top of paraPrStack; lengths in twips.
 */
final class ParagraphPropertyAction extends PPrTagAction {

    static final String[] TAGS = { "jc", "ind", "spacing", "pStyle" };

    private final WordprocessingMLHandler wordprocessingMLHandler;

    ParagraphPropertyAction(WordprocessingMLHandler wordprocessingMLHandler) {
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String localName, Attributes atts) throws SAXException {
        ParagraphProperties props = wordprocessingMLHandler.paraPrStack.peek();
        if (localName.equals("jc")) {
            props.setJc(CT_Jc.getVal(atts));
        } else if (localName.equals("ind")) {
            // left/right, or start/end as later versions write them
            put(props, ParagraphProperties.IND_LEFT, atts, "left", "start");
            put(props, ParagraphProperties.IND_RIGHT, atts, "right", "end");
            put(props, ParagraphProperties.IND_FIRST_LINE, atts, "firstLine", null);
            put(props, ParagraphProperties.IND_HANGING, atts, "hanging", null);
        } else if (localName.equals("spacing")) {
            put(props, ParagraphProperties.SPACING_BEFORE, atts, "before", null);
            put(props, ParagraphProperties.SPACING_AFTER, atts, "after", null);
            put(props, ParagraphProperties.SPACING_LINE, atts, "line", null);
            String rule = atts.getValue(DocxConstants.NS_W, "lineRule");
            if (rule != null) {
                props.setInt(ParagraphProperties.SPACING_LINE_RULE, ST_LineSpacingRule.constant(rule).toWriteValue());
            }
        } else if (localName.equals("pStyle")) {
            props.setStyle(CT_String.getVal(atts));
        }
    }

    private static void put(ParagraphProperties props, int key, Attributes atts, String name, String altName)
            throws SAXException {
        String value = atts.getValue(DocxConstants.NS_W, name);
        if (value == null && altName != null) {
            value = atts.getValue(DocxConstants.NS_W, altName);
        }
        if (value != null) {
            props.setInt(key, ST_SignedTwipsMeasure.toWriteValue(value));
        }
    }
}
