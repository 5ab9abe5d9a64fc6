/*
 * Reads a val attribute and converts it through ST_LongHexNumber to a long, the only 64-bit result
 * among these readers.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final  class CT_LongHexNumber
{

    public static long getVal(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        long val = ST_LongHexNumber.toWriteValue(str);
        return val;
    }
}
