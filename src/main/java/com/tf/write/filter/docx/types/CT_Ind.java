/*
 * Reads paragraph indentation attributes. left is converted as a signed twips measure and
 * leftChars as a plain decimal number.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_Ind
{

    public static int getLeft(Attributes xAttr) throws SAXException {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","left");
        int val = ST_SignedTwipsMeasure.toWriteValue(str);
        return val;
    }
    
    /**
     * leftChars goes through the decimal-number conversion, not the twips one, so its int is in
     * different units from getLeft.
     */
    public static int getLeftChars(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","leftChars");
        int val = ST_DecimalNumber.toWriteValue(str);
        return val;
    }

    /**
     * Only left has a presence check here; leftChars has none.
     */
    public static boolean isLeftDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left") != null;
    }
}
