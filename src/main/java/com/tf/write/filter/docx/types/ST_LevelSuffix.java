/*
 * Maps numbering-level suffix keywords to capitalized names written out: tab to Tab, space to
 * Space and nothing to Nothing. constant passes null as the third argument to SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_LevelSuffix
{

    tab
    {
        public final String toWriteValue()
        {
            return "Tab";
        }
    },

    space
    {
        public final String toWriteValue()
        {
            return "Space";
        }
    },

    nothing
    {
        public final String toWriteValue()
        {
            return "Nothing";
        }
    };

    public abstract String toWriteValue();

    public static ST_LevelSuffix constant(String str) throws SAXException
    {
        return (ST_LevelSuffix) SimpleType.valueOf(ST_LevelSuffix.class, str, null);
    }
};
