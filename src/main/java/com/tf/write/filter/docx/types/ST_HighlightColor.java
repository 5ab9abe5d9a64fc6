/*
 * Maps the seventeen highlight color keywords to int codes through the toWriteValue each constant
 * overrides. The sixteen colors take codes 1 to 16 in declaration order, from black at 1 to
 * lightGray at 16, and none, though declared last, takes 0. constant resolves a keyword through
 * SimpleType.valueOf with null as the third argument.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HighlightColor
{

    black
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    blue
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    cyan
    {
        public final int toWriteValue()
        {
            return 3;
        }
    },

    green
    {
        public final int toWriteValue()
        {
            return 4;
        }
    },

    magenta
    {
        public final int toWriteValue()
        {
            return 5;
        }
    },

    red
    {
        public final int toWriteValue()
        {
            return 6;
        }
    },

    yellow
    {
        public final int toWriteValue()
        {
            return 7;
        }
    },

    /**
     * white at 8 closes the bright colors; the dark variants follow from 9, so darkBlue is blue
     * plus 7, and likewise for cyan, green, magenta, red and yellow.
     */
    white
    {
        public final int toWriteValue()
        {
            return 8;
        }
    },

    darkBlue
    {
        public final int toWriteValue()
        {
            return 9;
        }
    },

    darkCyan
    {
        public final int toWriteValue()
        {
            return 10;
        }
    },

    darkGreen
    {
        public final int toWriteValue()
        {
            return 11;
        }
    },

    darkMagenta
    {
        public final int toWriteValue()
        {
            return 12;
        }
    },

    darkRed
    {
        public final int toWriteValue()
        {
            return 13;
        }
    },

    darkYellow
    {
        public final int toWriteValue()
        {
            return 14;
        }
    },

    darkGray
    {
        public final int toWriteValue()
        {
            return 15;
        }
    },

    lightGray
    {
        public final int toWriteValue()
        {
            return 16;
        }
    },

    /**
     * none is declared last but returns 0, so its ordinal 16 differs from its code, while for each
     * color the code is its ordinal plus 1.
     */
    none
    {
        public final int toWriteValue()
        {
            return 0;
        }
    };

    public abstract int toWriteValue();

    public static ST_HighlightColor constant(String str) throws SAXException
    {
        return (ST_HighlightColor) SimpleType.valueOf(ST_HighlightColor.class, str, null);
    }
};
