package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Text flow direction: codes in declaration order.
 */
public enum ST_TextDirection {

    lrTb, tbRl, btLr, lrTbV, tbRlV, tbLrV;

    public int toWriteValue() {
        return ordinal();
    }

    public static ST_TextDirection constant(String str) throws SAXException {
        return (ST_TextDirection) SimpleType.valueOf(ST_TextDirection.class, str, null);
    }
}
