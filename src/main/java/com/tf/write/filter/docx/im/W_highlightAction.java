/*
 * Reads a highlight colour name and stores the matching highlight value on the run properties at
 * the top of runPrStack.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.ST_HighlightColor;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_highlightAction extends RPrTagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_highlightAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super();
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        RunProperties props = (RunProperties) wordprocessingMLHandler.runPrStack.peek();
        String[] values = W_rPr.HIGHLIGHT_NAMES;
        // The val attribute is required; without it, parsing stops with a SAXException.
        boolean foundval = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;

        if (foundval) {
            // The colour name is converted to a constant whose toWriteValue() result is used as an
            // index into HIGHLIGHT_NAMES, and the name found there is what the run stores.
            props.setHighlight(values[ST_HighlightColor.constant(atts.getValue(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue()]);
        } else {
            throw new SAXException("CT_Highlight requires val attribute.");
        }
    }
}
