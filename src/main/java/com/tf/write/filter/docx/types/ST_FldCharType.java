/*
 * Maps the three field-character kinds begin, separate and end to codes 0, 1 and 2; callers get a
 * constant from a string with constant and its code with toWriteValue.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_FldCharType
{

    begin
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    separate
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    end
    {
        public final int toWriteValue()
        {
            return 2;
        }
    };

    public abstract int toWriteValue();

    public static ST_FldCharType constant(String str) throws SAXException
    {
        return (ST_FldCharType) SimpleType.valueOf(ST_FldCharType.class, str, null);
    }
};
