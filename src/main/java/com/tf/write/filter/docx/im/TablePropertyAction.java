package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.filter.docx.types.CT_DecimalNumber;
import com.tf.write.filter.docx.types.CT_String;
import com.tf.write.filter.docx.types.CT_TblWidth;
import com.tf.write.filter.docx.types.ST_TwipsMeasure;
import com.tf.write.model.struct.TableWidth;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The table's style and width, its grid columns, and a cell's width and span.
 */
final class TablePropertyAction extends TagAction {

    static final String[] TAGS = { "tblStyle", "tblW", "gridCol", "tcW", "gridSpan" };

    private final WordprocessingMLHandler wordprocessingMLHandler;

    TablePropertyAction(WordprocessingMLHandler wordprocessingMLHandler) {
        super(new String[] { "tblPr", "tblGrid", "tcPr" });
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String localName, Attributes atts) throws SAXException {
        if (localName.equals("tblStyle")) {
            wordprocessingMLHandler.tblPrStack.peek().setStyle(CT_String.getVal(atts));
        } else if (localName.equals("tblW")) {
            wordprocessingMLHandler.tblPrStack.peek().setWidth(new TableWidth(CT_TblWidth.getW(atts), CT_TblWidth.getType(atts)));
        } else if (localName.equals("gridCol")) {
            wordprocessingMLHandler.getGrid().add(ST_TwipsMeasure.toWriteValue(atts.getValue(DocxConstants.NS_W, "w")));
        } else if (localName.equals("tcW")) {
            wordprocessingMLHandler.tcPrStack.peek().setWidth(new TableWidth(CT_TblWidth.getW(atts), CT_TblWidth.getType(atts)));
        } else if (localName.equals("gridSpan")) {
            wordprocessingMLHandler.tcPrStack.peek().setGridSpan(CT_DecimalNumber.getVal(atts));
        }
    }
}
