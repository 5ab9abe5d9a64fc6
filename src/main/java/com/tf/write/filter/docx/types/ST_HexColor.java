/*
 * Converts a hex color attribute string into an AutoableColor, reading null and auto as
 * AutoableColor.AUTO and throwing SAXException for any other text that is neither six hex digits
 * nor the single 0.
 */
package com.tf.write.filter.docx.types;

import com.tf.write.model.struct.AutoableColor;

import org.xml.sax.SAXException;

public final class ST_HexColor
{
    public static AutoableColor toWriteValue(String value) throws SAXException
    {
        AutoableColor result;
        if (value != null)
        {
            if (value.equals("auto"))
            {
                result = AutoableColor.AUTO;
            }
            else 
			if (value.matches("[0-9a-fA-F]{6}") || value.equals("0"))
            {
                // Parses the accepted text as base 16, so FF0000 gives 16711680 and the lone 0
                // gives 0; only six hex digits or 0 reach here, so parseInt cannot fail.
                result = new AutoableColor(Integer.parseInt(value, 16));
            }
            else
            {
                throw new SAXException("invalid ST_HexColor value : " + value);
            }
        }
        else
        {
            // A missing attribute is read as automatic color, the same as auto.
            result = AutoableColor.AUTO;
        }

        return result;
    }
}
