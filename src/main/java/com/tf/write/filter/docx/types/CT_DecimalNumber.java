/*
 * Reads the namespaced val attribute of a decimal-number element and converts it to an int through
 * ST_DecimalNumber.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_DecimalNumber {

    public static int getVal(Attributes xAttr) throws SAXException {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        int val = ST_DecimalNumber.toWriteValue(str); 
        return val;
    }
}
