/*
 * Reads the required numeric id of markup elements. CT_MarkupRange and CT_TrackChange extend this
 * class to share the id getter and its presence check.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Markup
{
    
    public static int getId(Attributes xAttr) throws SAXException
    {        
        // Reusing isIdDefined keeps the presence test and the lookup on the same attribute name.
        // If the id is absent, a SAXException is raised.
        boolean isDefined = isIdDefined(xAttr);

        if(isDefined == false)
        {
            throw new SAXException("CT_Markup requires id.");
        }        
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","id");
        int val = ST_DecimalNumber.toWriteValue(str);
        return val;
    }

    public static boolean isIdDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id") != null;
    }
}
