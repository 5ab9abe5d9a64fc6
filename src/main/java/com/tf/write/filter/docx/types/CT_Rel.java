/*
 * Returns the raw relationship id string from the officeDocument relationships namespace, not the
 * main WordprocessingML namespace.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Rel
{

    public static String getId(Attributes xAttr) throws SAXException
    {
        boolean isDefined = xAttr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships","id") != null;

        // An absent id raises a SAXException, and CT_HdrFtrRef inherits this check.
        if(isDefined == false){
            throw new SAXException("CT_Rel requires id");
        }

        String val = xAttr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships","id"); 
        return val;
    }
}
