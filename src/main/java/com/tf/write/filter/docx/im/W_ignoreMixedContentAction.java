/*
 * Turns on ignoring of mixed content in the document settings when the on/off value is true.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_ignoreMixedContentAction
    extends SettingsTagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;
    
    W_ignoreMixedContentAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super();
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri,
        Attributes atts) throws SAXException {

        boolean ignore = CT_OnOff.getVal(atts);
        // A false value is not written, so docPr keeps whatever value it already holds.
        if (ignore) {
        	wordprocessingMLHandler.docPr.setIgnoreMixedContent(ignore);
        }
    }

}
