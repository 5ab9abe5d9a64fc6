/*
 * Reads a justification element's required val attribute and maps it through ST_Jc to an integer
 * alignment code.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_Jc
{

    public static int getVal(Attributes xAttr) throws SAXException
    {

        boolean isDefined = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val") != null;

        // An absent val raises a SAXException instead of reaching the ST_Jc conversion.
        if (isDefined == false)
        {
          throw new SAXException("CT_Jc requires val attribute.");
        }

        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        int val = ST_Jc.constant(str).toWriteValue();
        
        return val;
    }
}
