package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Text wrapping around an object: codes in declaration order.
 */
public enum ST_WrapType {

    topAndBottom, square, none, tight, through;

    public int toDrawingValue() {
        return ordinal();
    }

    public static ST_WrapType constant(String str) throws SAXException {
        return (ST_WrapType) SimpleType.valueOf(ST_WrapType.class, str, square);
    }
}
