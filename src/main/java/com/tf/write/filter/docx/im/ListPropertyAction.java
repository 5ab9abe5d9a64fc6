package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.docx.types.CT_DecimalNumber;
import com.tf.write.filter.docx.types.CT_String;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The list values that no W_ action reads: a level's start value and number format, the
 * definition that a list uses, a start override, a paragraph's list, and a style's base style.
 */
final class ListPropertyAction extends TagAction {

    static final String[] TAGS = { "start", "numFmt", "abstractNumId", "startOverride", "numId", "basedOn" };

    private final WordprocessingMLHandler wordprocessingMLHandler;

    ListPropertyAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super(new String[] { "lvl", "num", "lvlOverride", "numPr", "style" });
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String localName, Attributes atts) throws SAXException {
        if (localName.equals("start")) {
            wordprocessingMLHandler.lvl.setStart(CT_DecimalNumber.getVal(atts));
        } else if (localName.equals("numFmt")) {
            wordprocessingMLHandler.lvl.setNumFmt(atts.getValue(DocxConstants.NS_W, "val"));
        } else if (localName.equals("abstractNumId")) {
            wordprocessingMLHandler.list.setAbstractNumId(CT_DecimalNumber.getVal(atts));
        } else if (localName.equals("startOverride")) {
            wordprocessingMLHandler.lvlOverride.setStartOverride(CT_DecimalNumber.getVal(atts));
        } else if (localName.equals("numId")) {
            wordprocessingMLHandler.listPr.setNumId(CT_DecimalNumber.getVal(atts));
        } else if (localName.equals("basedOn")) {
            wordprocessingMLHandler.style.setBasedOn(CT_String.getVal(atts));
        }
    }
}
