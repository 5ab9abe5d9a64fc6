/*
 * Adds a getter for a header or footer reference's type, mapped through ST_HdrFtr to an int, to
 * the id getter inherited from CT_Rel.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_HdrFtrRef extends CT_Rel
{

    public static int getType(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","type");
        int val = ST_HdrFtr.constant(str).toWriteValue();
        return val;
    }
}
