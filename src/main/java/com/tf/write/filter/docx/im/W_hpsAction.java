/*
 * Appends the ruby text size, in half-points, as a switch to the ruby instruction being collected
 * in rubyPrContent.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.write.filter.docx.types.CT_HpsMeasure;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_hpsAction extends TagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_hpsAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super(new String[] { "rubyPr" });
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        int val = CT_HpsMeasure.getVal(atts);
        // For example, a val of 24 appends " \* hps24".
        wordprocessingMLHandler.rubyPrContent.append(" \\* hps" + val);
    }
}
