/*
 * Reads the required id of a footnote or endnote reference and converts it to an int through
 * ST_DecimalNumber.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_FtnEdnRef
{

    public static int getId(Attributes xAttr) throws SAXException
    {
        boolean isDefined = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id") != null;

        // An absent id aborts the parse with a SAXException.
        if(isDefined == false){
            throw new SAXException("CT_FtnEdnRef requires id.");
        }

        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id");
        int val = ST_DecimalNumber.toWriteValue(str);
        return val;
    }
}
