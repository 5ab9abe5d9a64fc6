/*
 * Maps height rules to codes in reverse of declaration order: auto 2, exact 1, atLeast 0.
 * ST_LineSpacingRule gives exact and atLeast other codes, so the two enums' codes are not
 * interchangeable.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_HeightRule
{

    auto
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    exact
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    atLeast
    {
        public final int toWriteValue()
        {
            return 0;
        }
    };

    public abstract int toWriteValue();

    public static ST_HeightRule constant(String str) throws SAXException
    {
        return (ST_HeightRule) SimpleType.valueOf(ST_HeightRule.class, str, auto);
    }
};
