/*
 * Reads a table layout element's type attribute and maps it through ST_TblLayoutType to an integer
 * code.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_TblLayoutType
{

    public static int getType(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","type");
        int val = ST_TblLayoutType.constant(str).toWriteValue();
        return val;
    }
}
