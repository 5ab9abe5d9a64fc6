/*
 * Reads a horizontal-merge val attribute and reduces it to one of two integer codes.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_HMerge
{

    public static int getVal(Attributes xAttr) throws SAXException
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        ST_Merge val = ST_Merge.constant(str);
        // restart yields 1 and any other result yields 2, so only restart is told apart from all
        // other values.
        if (val == ST_Merge.restart)
            return 1;
        else 
            return 2;
    }
}
