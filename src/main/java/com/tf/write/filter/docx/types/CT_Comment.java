/*
 * Extends the CT_TrackChange readers with a getter that returns the comment's raw initials
 * attribute, or null when it is absent.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_Comment extends CT_TrackChange
{

    public static String getInitials(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","initials");
        return str;
    }
}
