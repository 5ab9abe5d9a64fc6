package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Sides that text wraps on: codes in declaration order.
 */
public enum ST_WrapSide {

    both, left, right, largest;

    public int toDrawingValue() {
        return ordinal();
    }

    public static ST_WrapSide constant(String str) throws SAXException {
        return (ST_WrapSide) SimpleType.valueOf(ST_WrapSide.class, str, both);
    }
}
