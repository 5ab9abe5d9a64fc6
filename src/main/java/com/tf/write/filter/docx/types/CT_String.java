/*
 * Returns a string element's required val attribute unchanged.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_String
{

    public static String getVal(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        
        // An absent val throws a SAXException with no message, unlike the other required-attribute
        // readers.
        if (str == null)
        {
            throw new SAXException();
        }
        return str;
    }
}
