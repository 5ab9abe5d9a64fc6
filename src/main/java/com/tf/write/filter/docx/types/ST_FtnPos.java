/*
 * Maps the four footnote positions to codes 0 to 3 in declaration order; pageBottom and
 * beneathText take 0 and 1, while sectEnd and docEnd share their names and codes 2 and 3 with
 * ST_EdnPos.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_FtnPos
{

    pageBottom
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    beneathText
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    sectEnd
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    docEnd
    {
        public final int toWriteValue()
        {
            return 3;
        }
    };

    public abstract int toWriteValue();

    public static ST_FtnPos constant(String str) throws SAXException
    {
        return (ST_FtnPos) SimpleType.valueOf(ST_FtnPos.class, str, null);
    }
};
