/*
 * Sets the hidden flag from an on/off element, on the style being built when the nearest parent is
 * style, or on the row properties atop trPrStack when it is trPr.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.model.properties.TableRowProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_hiddenAction extends TagAction {
    private final WordprocessingMLHandler wordprocessingMLHandler;

    W_hiddenAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super(new String[] { "style", "trPr" });
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String nsUri, Attributes atts) throws SAXException {
        // Parents outside the two handled names fall through both branches and leave everything
        // unchanged.
        String parent = getNearestParent(wordprocessingMLHandler.tagContext);
        if (parent.equals("style")) { // w:style
            wordprocessingMLHandler.style.setHidden(CT_OnOff.getVal(atts));
        } else if (parent.equals("trPr")) { // w:trPr
            TableRowProperties props = (TableRowProperties) wordprocessingMLHandler.trPrStack.peek();
            props.setHidden(CT_OnOff.getVal(atts));
        }
    }

}
