package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_DecimalNumber;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_ilvlAction extends NumPrTagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_ilvlAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super();
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri,
        Attributes atts) throws SAXException {
        // the ilvl element specifies which level from the abstract numbering definition to specify the numbering for this paragraph.
        wordprocessingMLHandler.listPr.setIlvl(CT_DecimalNumber.getVal(atts));
    }
}
