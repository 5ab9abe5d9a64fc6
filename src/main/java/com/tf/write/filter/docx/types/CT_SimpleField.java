/*
 * Returns a simple field's instr attribute as the raw instruction string, with no conversion.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_SimpleField
{
    public static String getInstr(Attributes xAttr) throws SAXException
    {
        boolean isDefined = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","instr") != null;

        // A missing instr fails with a SAXException, so the string returned is never null.
        if(isDefined == false){
            throw new SAXException("CT_SimpleField requires instr.");
        }

        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","instr");
        return str;
    }
}
