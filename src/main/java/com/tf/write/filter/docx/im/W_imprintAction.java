/*
 * Sets or clears the imprint effect on the run properties at the top of runPrStack from an on/off
 * element.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_imprintAction extends RPrTagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_imprintAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super();
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        RunProperties props = (RunProperties) wordprocessingMLHandler.runPrStack.peek();
        boolean imprint = CT_OnOff.getVal(atts);
        // Both true and false are stored, so a false value explicitly turns the imprint effect off
        // for this run.
        props.setImprint(imprint);
    }

}
