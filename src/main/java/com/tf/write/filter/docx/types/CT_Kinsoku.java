/*
 * Returns a kinsoku element's val attribute as the raw string, with no conversion.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_Kinsoku
{

    public static String getVal(Attributes xAttr) throws SAXException
    {
        boolean isDefined = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val") != null;

        // A missing val raises a SAXException, so the string returned is never null.
        if(isDefined == false){
            throw new SAXException("CT_Kinsoku requires val");
        }

        String val = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val"); 
        return val;
    }
}
