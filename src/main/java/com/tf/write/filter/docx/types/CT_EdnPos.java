/*
 * Reads the required val attribute of an endnote-position element and maps it through ST_EdnPos to
 * an integer code.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_EdnPos
{

    public static int getVal(Attributes xAttr) throws SAXException
    {
        boolean isDefined = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val") != null;

        // A missing val stops the parse with a SAXException before any conversion is attempted.
        if(isDefined == false){
            throw new SAXException("CT_EdnPos requires val.");
        }

        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        int val = ST_EdnPos.constant(str).toWriteValue();
        return val;
    }
}
