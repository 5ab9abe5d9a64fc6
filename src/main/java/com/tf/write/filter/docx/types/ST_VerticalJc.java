package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Vertical alignment of a cell or page: 0 top, 1 center, 2 both, 3 bottom.
 */
public enum ST_VerticalJc {

    top, center, both, bottom;

    public int toWriteValue() {
        return ordinal();
    }

    public static ST_VerticalJc constant(String str) throws SAXException {
        return (ST_VerticalJc) SimpleType.valueOf(ST_VerticalJc.class, str, null);
    }
}
