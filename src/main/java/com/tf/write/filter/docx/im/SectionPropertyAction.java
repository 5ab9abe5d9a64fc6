package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.docx.types.ST_SignedTwipsMeasure;
import com.tf.write.model.properties.SectionProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The page size, margins and columns of the section on top of sectPrStack, in twips.
 */
final class SectionPropertyAction extends SectPrTagAction {

    static final String[] TAGS = { "pgSz", "pgMar", "cols" };

    private static final String[] MARGINS = { "top", "left", "bottom", "right", "header", "footer" };

    private final WordprocessingMLHandler wordprocessingMLHandler;

    SectionPropertyAction(WordprocessingMLHandler wordprocessingMLHandler) {
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String localName, Attributes atts) throws SAXException {
        SectionProperties sectPr = wordprocessingMLHandler.sectPrStack.peek();
        if (localName.equals("pgSz")) {
            String w = atts.getValue(DocxConstants.NS_W, "w");
            String h = atts.getValue(DocxConstants.NS_W, "h");
            if (w != null) {
                sectPr.setPageWidth(ST_SignedTwipsMeasure.toWriteValue(w));
            }
            if (h != null) {
                sectPr.setPageHeight(ST_SignedTwipsMeasure.toWriteValue(h));
            }
            sectPr.setLandscape("landscape".equals(atts.getValue(DocxConstants.NS_W, "orient")));
        } else if (localName.equals("pgMar")) {
            for (int i = 0; i < MARGINS.length; i++) {
                String v = atts.getValue(DocxConstants.NS_W, MARGINS[i]);
                if (v != null) {
                    sectPr.setMargin(i, ST_SignedTwipsMeasure.toWriteValue(v));
                }
            }
        } else if (localName.equals("cols")) {
            String num = atts.getValue(DocxConstants.NS_W, "num");
            String space = atts.getValue(DocxConstants.NS_W, "space");
            if (num != null) {
                sectPr.setColumns(Integer.parseInt(num));
            }
            if (space != null) {
                sectPr.setColumnSpace(ST_SignedTwipsMeasure.toWriteValue(space));
            }
        }
    }
}
