/*
 * Maps the document type keywords notSpecified, letter and eMail to the codes 0, 1 and 2; constant
 * looks up a string through SimpleType.valueOf, passing notSpecified as its third argument.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_DocType
{

    notSpecified
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    letter
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    eMail
    {
        public final int toWriteValue()
        {
            return 2;
        }
    };

    public abstract int toWriteValue();

    public static ST_DocType constant(String str) throws SAXException
    {
        return (ST_DocType) SimpleType.valueOf(ST_DocType.class, str, notSpecified);
    }
};
