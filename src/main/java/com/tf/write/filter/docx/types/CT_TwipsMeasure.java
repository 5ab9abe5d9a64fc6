/*
 * Reads a twips measure's val attribute and converts it to an int through ST_TwipsMeasure.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_TwipsMeasure
{

    public static int getVal(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        int val= ST_TwipsMeasure.toWriteValue(str);
        return val;
    }
}
