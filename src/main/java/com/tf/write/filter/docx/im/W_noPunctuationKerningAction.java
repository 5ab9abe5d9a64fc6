package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_noPunctuationKerningAction.
 */
final class W_noPunctuationKerningAction extends SettingsTagAction {

    /** The wordprocessing m l_ handler. */
    private final WordprocessingMLHandler wordprocessingMLHandler;

    /**
     * Instantiates a new w_no punctuation kerning action.
     *
     * @param wordprocessingMLHandler the wordprocessing m l_ handler
     */
    W_noPunctuationKerningAction(WordprocessingMLHandler wordprocessingMLHandler) {
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    public final void start(String uri, Attributes attributes) throws SAXException {

        boolean settingVal = CT_OnOff.getVal(attributes);

        //Setting value is an inverted, so apply it into document property
        if(!settingVal){
            // The document stores the opposite of the file setting. A false in the file turns
            // kerning on, and a true leaves docPr untouched.
            wordprocessingMLHandler.docPr.setPunctuationKerning(true);
        }
    }
}
