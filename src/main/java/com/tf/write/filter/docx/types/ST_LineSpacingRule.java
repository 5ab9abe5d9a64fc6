package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/** 
 *  Spacing Line Rules.
 *  An enumeration representing the type of spacing which shall be used to determine the spacing between lines in this 
 *  paragraph.
 */
public enum ST_LineSpacingRule
{

    /** The line spacing shall be set to automatic. */
    auto
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    /** The line spacing is set to exactly the value in line attribute. */
    exact
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    /** The line spacing is set to at least the value in line attribute. */
    atLeast
    {
        public final int toWriteValue()
        {
            return 1;
        }
    };

    /**
     * Codes are auto 0, atLeast 1 and exact 2, not the declaration order; ST_HeightRule gives
     * exact 1 and atLeast 0.
     */
    public abstract int toWriteValue();

    public static ST_LineSpacingRule constant(String str) throws SAXException
    {
        return (ST_LineSpacingRule) SimpleType.valueOf(ST_LineSpacingRule.class, str, null);
    }
};
