/*
 * Reads a tab stop's alignment val, mapped through ST_TabJc, and its leader, mapped through
 * ST_TabTlc, each to an integer code.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_TabStop
{

    public static int getVal(Attributes xAttr) throws SAXException
    {
        boolean isDefined = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val") != null;

        // Only val is mandatory; if it is missing, a SAXException is raised.
        if(isDefined == false){
            throw new SAXException("tab requires val attribute");
        }

        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        int val = ST_TabJc.constant(str).toWriteValue();

        return val;
    }
    
    /**
     * leader is read without a presence check, so its conversion receives whatever the lookup
     * returns.
     */
    public static int getLeader(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","leader");
        int val = ST_TabTlc.constant(str).toWriteValue();
        return val;
    }
}
