/*
 * Maps the two endnote positions to codes 2 and 3, with no 0 or 1; ST_FtnPos gives the same two
 * names the same two codes.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_EdnPos
{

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

    public static ST_EdnPos constant(String str) throws SAXException
    {
        return (ST_EdnPos) SimpleType.valueOf(ST_EdnPos.class, str, null);
    }
};
