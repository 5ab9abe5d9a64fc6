/*
 * Maps footnote and endnote kinds to codes 0 to 3 in declaration order, from normal at 0 to
 * continuationNotice at 3.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_FtnEdn
{

    normal
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    separator
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    continuationSeparator
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    continuationNotice
    {
        public final int toWriteValue()
        {
            return 3;
        }
    };

    public abstract int toWriteValue();

    /**
     * normal, the constant with code 0, is the one passed as the third argument to
     * SimpleType.valueOf.
     */
    public static ST_FtnEdn constant(String str) throws SAXException
    {
        return (ST_FtnEdn) SimpleType.valueOf(ST_FtnEdn.class, str, normal);
    }

}
