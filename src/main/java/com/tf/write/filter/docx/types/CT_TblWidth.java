/*
 * Reads a table width element: the numeric w value and its type, each converted to an int.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CT_TblWidth
{

    public static int getW(Attributes xAttr) throws SAXException
    {
        // An absent w returns 0 directly and never reaches ST_DecimalNumber. For example, an
        // element with only a type attribute gives getW 0.
        if(isWDefined(xAttr) == false){
            return 0;
        }
        else{
            String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","w");
            int val= ST_DecimalNumber.toWriteValue(str);
            return val;
        }
    }
    
    /**
     * type is read without a presence check, and ST_TblWidth maps the resulting constant to its
     * integer code.
     */
    public static int getType(Attributes xAttr) throws SAXException
    {
       String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","type");
       int val = ST_TblWidth.constant(str).toWriteValue();
       return val;
    }

    public static boolean isWDefined(Attributes xAttr) {
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") != null;
    }
}
