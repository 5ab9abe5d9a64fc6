/*
 * Turns on hiding of spelling errors in the document settings when the on/off value is true.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_hideSpellingErrorsAction extends SettingsTagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_hideSpellingErrorsAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super();
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        boolean hide = CT_OnOff.getVal(atts);
        // A false value is not written, so docPr keeps whatever value it already holds.
        if (hide) {
            wordprocessingMLHandler.docPr.setHideSpellingErrors(hide);
        }
    }
}
