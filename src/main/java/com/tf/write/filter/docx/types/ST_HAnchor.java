/*
 * Maps horizontal anchor keywords text, margin and page to codes 1, 2 and 3, so no constant maps
 * to 0; constant resolves strings with null as the third argument to SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HAnchor
{

    text
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    margin
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    page
    {
        public final int toWriteValue()
        {
            return 3;
        }
    };

    public abstract int toWriteValue();

    public static ST_HAnchor constant(String str) throws SAXException
    {
        return (ST_HAnchor) SimpleType.valueOf(ST_HAnchor.class, str, null);
    }
};
