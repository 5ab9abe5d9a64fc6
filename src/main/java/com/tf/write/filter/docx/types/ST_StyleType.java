/*
 * Maps style type text to a constant whose toWriteValue gives the integer to write; paragraph
 * writes 1 and character writes 0, so the values do not follow declaration order.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_StyleType (Style Types)
 * 
 */
public enum ST_StyleType {
    /** Paragraph Style */
    paragraph {
        @Override
        public final int toWriteValue() { return 1; }
    }, 

    /** Character Style */
    character {
        @Override
        public final int toWriteValue() { return 0; }
    }, 

    /** Table Style */
    table {
        @Override
        public final int toWriteValue() { return 2; }
    }, 

    /** Numbering Style */
    numbering {
        @Override
        public final int toWriteValue() { return 3; }
    }; 

    abstract public int toWriteValue();

    public static ST_StyleType constant(String val) throws SAXException {
        // SimpleType does the lookup with paragraph as the default; the cast is needed because its
        // result is not typed to this enum.
        return (ST_StyleType) SimpleType.valueOf(ST_StyleType.class, val, paragraph);
    }
}
