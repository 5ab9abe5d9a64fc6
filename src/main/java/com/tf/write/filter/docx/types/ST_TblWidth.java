package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Table width units: 0 nil, 1 pct (fiftieths of a percent), 2 dxa (twips), 3 auto.
 */
public enum ST_TblWidth {

    nil, pct, dxa, auto;

    public int toWriteValue() {
        return ordinal();
    }

    public static ST_TblWidth constant(String str) throws SAXException {
        return (ST_TblWidth) SimpleType.valueOf(ST_TblWidth.class, str, dxa);
    }
}
