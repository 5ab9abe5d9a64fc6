/*
 * Maps drop-cap keywords to codes 0 to 2 in declaration order, so none is 0, drop is 1 and margin
 * is 2.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_DropCap
{

    none
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    drop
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
    };

    public abstract int toWriteValue();

    public static ST_DropCap constant(String str) throws SAXException
    {
        // Unlike sibling enums that name a constant here, this passes null as the third argument
        // to SimpleType.valueOf.
        return (ST_DropCap) SimpleType.valueOf(ST_DropCap.class, str, null);
    }
};
