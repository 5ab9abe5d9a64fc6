/*
 * Reports whether a bookmark element's attributes carry an id in the WordprocessingML main
 * namespace.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;

public final class CT_Bookmark
{
    
    public static boolean isIdDefined(Attributes xAttr){
        return xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id") != null;
    }
}
