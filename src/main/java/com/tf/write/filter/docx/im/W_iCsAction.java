/*
 * Sets or clears complex-script italic on the run properties at the top of runPrStack from an
 * on/off element.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_iCsAction extends RPrTagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_iCsAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super();
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        RunProperties props = (RunProperties) wordprocessingMLHandler.runPrStack.peek();
        boolean italic_cs = CT_OnOff.getVal(atts);
        // A false value is stored as well, explicitly turning off complex-script italic for this
        // run.
        props.setItalicCS(italic_cs);
    }
}
