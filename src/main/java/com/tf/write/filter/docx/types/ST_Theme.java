package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Theme font references.
 */
public enum ST_Theme {

    majorEastAsia, majorBidi, majorAscii, majorHAnsi, minorEastAsia, minorBidi, minorAscii, minorHAnsi;

    public static ST_Theme constant(String str) throws SAXException {
        return (ST_Theme) SimpleType.valueOf(ST_Theme.class, str, null);
    }
}
