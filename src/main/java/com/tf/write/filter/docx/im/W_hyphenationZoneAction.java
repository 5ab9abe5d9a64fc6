/*
 * Stores the hyphenation zone width, in twips, in the document settings unless it equals 360.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_TwipsMeasure;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_hyphenationZoneAction extends SettingsTagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_hyphenationZoneAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super();
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        int val = CT_TwipsMeasure.getVal(atts);
        // A value of 360 is skipped and leaves docPr unchanged; 720, for example, is stored as
        // given.
        if (val != 360) {
            wordprocessingMLHandler.docPr.setHyphenationZone(val);
        }
    }
}
