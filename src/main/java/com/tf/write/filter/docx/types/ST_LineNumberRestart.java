/*
 * Maps line-number restart keywords newPage, newSection and continuous to codes 0, 1 and 2;
 * constant looks up a keyword through SimpleType.valueOf with null as its third argument.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_LineNumberRestart
{

    newPage
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    newSection
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    continuous
    {
        public final int toWriteValue()
        {
            return 2;
        }
    };

    public abstract int toWriteValue();

    public static ST_LineNumberRestart constant(String str) throws SAXException
    {
        return (ST_LineNumberRestart) SimpleType.valueOf(ST_LineNumberRestart.class, str, null);
    }
};
