package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Vertical anchor of a wrapped object: codes in declaration order.
 */
public enum ST_VerticalAnchor {

    margin, page, text, line;

    public int toDrawingValue() {
        return ordinal();
    }

    public static ST_VerticalAnchor constant(String str) throws SAXException {
        return (ST_VerticalAnchor) SimpleType.valueOf(ST_VerticalAnchor.class, str, margin);
    }
}
