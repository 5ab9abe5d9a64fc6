/*
 * Maps header and footer kinds to codes even 2, Default 1 and first 4, so the codes follow neither
 * declaration order nor a run, skipping 3.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HdrFtr
{

    even
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    Default
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    first
    {
        public final int toWriteValue()
        {
            return 4;
        }
    };

    public abstract int toWriteValue();

    public static ST_HdrFtr constant(String str) throws SAXException
    {
        return (ST_HdrFtr) SimpleType.valueOf(ST_HdrFtr.class, str, Default);
    }

    /**
     * Returns lowercase default because default is a Java keyword and cannot name the constant.
     */
    public String toString()
    {
        return this == Default ? "default" : super.toString();
    }
};
