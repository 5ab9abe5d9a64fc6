/*
 * Maps the five emphasis-mark keywords to codes 0 to 4 in declaration order, starting with none at
 * 0 and ending with underDot at 4.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Em
{

    none
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    dot
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    comma
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    circle
    {
        public final int toWriteValue()
        {
            return 3;
        }
    },

    underDot
    {
        public final int toWriteValue()
        {
            return 4;
        }
    };

    public abstract int toWriteValue();

    public static ST_Em constant(String str) throws SAXException
    {
        // Passes null as the third argument to SimpleType.valueOf, unlike the enums here that name
        // a constant such as Default.
        return (ST_Em) SimpleType.valueOf(ST_Em.class, str, null);
    }
};
