/*
 * Reads a number-format element's required val attribute and maps it through ST_NumberFormat to an
 * integer format code.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_NumFmt
{

    public static int getVal(Attributes xAttr) throws SAXException
    {
        boolean isDefined = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val") != null;

        // A missing val raises a SAXException before any conversion is attempted.
        if(isDefined == false){
            throw new SAXException("CT_NumFmt requires val.");
        }

        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        int val = ST_NumberFormat.constant(str).toWriteValue();
        return val;
    }

}
