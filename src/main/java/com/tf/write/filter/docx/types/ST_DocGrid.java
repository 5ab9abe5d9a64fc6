package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_DocGrid
{

    Default
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    lines
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    linesAndChars
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    snapToChars
    {
        public final int toWriteValue()
        {
            return 3;
        }
    };

    public abstract int toWriteValue();

    public static ST_DocGrid constant(String str) throws SAXException
    {
        return (ST_DocGrid) SimpleType.valueOf(ST_DocGrid.class, str, Default);
    }

    /**
     * default is a Java keyword, so the constant is named Default and this override returns the
     * lowercase word; every other constant keeps its own name.
     */
    public String toString()
    {
        return this == Default ? "default" : super.toString();
    }
};
