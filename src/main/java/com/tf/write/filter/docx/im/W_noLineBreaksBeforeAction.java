package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_Kinsoku;
import com.tf.write.model.struct.NoLineBreaks;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_noLineBreaksBeforeAction.
 */
final class W_noLineBreaksBeforeAction extends SettingsTagAction {

    /** The wordprocessing m l_ handler. */
    private final WordprocessingMLHandler wordprocessingMLHandler;

    /**
     * Instantiates a new w_no line breaks before action.
     *
     * @param wordprocessingMLHandler the wordprocessing m l_ handler
     */
    W_noLineBreaksBeforeAction(WordprocessingMLHandler wordprocessingMLHandler) {
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    public final void start(String uri, Attributes attributes) throws SAXException {

        // lang is optional. When it is absent, null is passed on to NoLineBreaks.
        String lang = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",  "lang");
        NoLineBreaks nlb = new NoLineBreaks(NoLineBreaks.NO_LINE_BREAKS_BEFORE,
                CT_Kinsoku.getVal(attributes), lang);
        // Each occurrence builds a new NoLineBreaks object tagged as the "before" kind.
        wordprocessingMLHandler.docPr.setNoLineBreaksBefore(nlb);
    }

}
