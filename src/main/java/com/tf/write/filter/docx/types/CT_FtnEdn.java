/*
 * Reads a footnote or endnote element's attributes. The id is required and is converted through
 * ST_DecimalNumber. The type is optional and is mapped through ST_FtnEdn to an integer code.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_FtnEdn
{

    public static int getId(Attributes xAttr) throws SAXException
    {
        boolean isDefined = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id") != null;

        // A missing id raises a SAXException, so every id returned comes from an attribute that
        // was present.
        if(isDefined == false){
            throw new SAXException("CT_FtnEdn requires id.");
        }

        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id");
        int val = ST_DecimalNumber.toWriteValue(str);
        return val;
    }

    /**
     * Does not check presence itself; isTypeDefined lets a caller test for type first.
     */
    public static int getType(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","type");
        int val = ST_FtnEdn.constant(str).toWriteValue();
        return val;
    }

    public static boolean isTypeDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type") != null;
    }
}
