/*
 * Maps list kind keywords singleLevel, multilevel and hybridMultilevel to the capitalized strings
 * SingleLevel, Multilevel and HybridMultilevel. constant passes null as the third argument to
 * SimpleType.valueOf, and toWriteValue then gives the written name.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_MultiLevelType
{

    singleLevel
    {
        public final String toWriteValue()
        {
            return "SingleLevel";
        }
    },

    multilevel
    {
        public final String toWriteValue()
        {
            return "Multilevel";
        }
    },

    hybridMultilevel
    {
        public final String toWriteValue()
        {
            return "HybridMultilevel";
        }
    };

    public abstract String toWriteValue();

    public static ST_MultiLevelType constant(String str) throws SAXException
    {
        return (ST_MultiLevelType) SimpleType.valueOf(ST_MultiLevelType.class, str, null);
    }
};
