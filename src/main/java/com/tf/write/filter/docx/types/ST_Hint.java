/*
 * Maps font hint keywords to the strings written out: Default gives default, eastAsia gives
 * fareast and cs stays cs; constant passes Default as the third argument to SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Hint
{

    Default
    {
        public final String toWriteValue()
        {
            return "default";
        }
    },

    eastAsia
    {
        public final String toWriteValue()
        {
            return "fareast";
        }
    },

    cs
    {
        public final String toWriteValue()
        {
            return "cs";
        }
    };

    public abstract String toWriteValue();

    public static ST_Hint constant(String str) throws SAXException
    {
        return (ST_Hint) SimpleType.valueOf(ST_Hint.class, str, Default);
    }

    /**
     * Returns lowercase default because default is a Java keyword; the other constants keep their
     * own names.
     */
    public String toString()
    {
        return this == Default ? "default" : super.toString();
    }
};
