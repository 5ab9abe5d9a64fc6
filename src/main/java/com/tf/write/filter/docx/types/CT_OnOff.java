/*
 * Reads an on/off element's val attribute as a boolean through ST_OnOff. Unlike most getters here,
 * it declares no checked exception.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;

public final class CT_OnOff
{

    public static boolean getVal(Attributes xAttr)
    {
        String str = xAttr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val");
        boolean val = ST_OnOff.constant(str).toWriteValue();
        return val;
    }
}
