/*
 * Stores the ruby text raise from rubyPr as a whole number of points on the handler.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.write.filter.docx.types.CT_SignedHpsMeasure;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_hpsRaiseAction extends TagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_hpsRaiseAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super(new String[] { "rubyPr" });
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        // Integer division truncates toward zero: 7 half-points gives 3 and -7 gives -3, so
        // half-point remainders are dropped.
        int val = CT_SignedHpsMeasure.getVal(atts);
        // half-points to points
        wordprocessingMLHandler.rubyHpsRaise = val / 2;
    }

}
