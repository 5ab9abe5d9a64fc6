package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Table layout: 0 fixed, 1 autofit.
 */
public enum ST_TblLayoutType {

    fixed, autofit;

    public int toWriteValue() {
        return ordinal();
    }

    public static ST_TblLayoutType constant(String str) throws SAXException {
        return (ST_TblLayoutType) SimpleType.valueOf(ST_TblLayoutType.class, str, autofit);
    }
}
