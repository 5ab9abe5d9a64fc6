/*
 * Maps horizontal anchor keywords to drawing codes 0 to 3 in declaration order, margin being 0,
 * and constant passes page as the third argument to SimpleType.valueOf. ST_HAnchor instead gives
 * text, margin and page the codes 1, 2 and 3.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HorizontalAnchor
{

    margin
    {
        public final int toDrawingValue()
        {
            return 0;
        }
    },

    page
    {
        public final int toDrawingValue()
        {
            return 1;
        }
    },

    text
    {
        public final int toDrawingValue()
        {
            return 2;
        }
    },

    Char
    {
        public final int toDrawingValue()
        {
            return 3;
        }
    };

    public abstract int toDrawingValue();

    public static ST_HorizontalAnchor constant(String str) throws SAXException
    {
        return (ST_HorizontalAnchor) SimpleType.valueOf(ST_HorizontalAnchor.class, str, page);
    }

    /**
     * char is a Java keyword, so the constant is Char and this returns the lowercase word.
     */
    public String toString()
    {
        return this == Char ? "char" : super.toString();
    }
};
