package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Document view: codes in declaration order.
 */
public enum ST_View {

    none, print, outline, masterPages, normal, web;

    public int toWriteValue() {
        return ordinal();
    }

    public static ST_View constant(String str) throws SAXException {
        return (ST_View) SimpleType.valueOf(ST_View.class, str, none);
    }
}
