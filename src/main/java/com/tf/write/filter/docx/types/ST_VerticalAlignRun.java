package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Run vertical alignment: 0 baseline, 1 superscript, 2 subscript.
 */
public enum ST_VerticalAlignRun {

    baseline, superscript, subscript;

    public int toWriteValue() {
        return ordinal();
    }

    public static ST_VerticalAlignRun constant(String str) throws SAXException {
        return (ST_VerticalAlignRun) SimpleType.valueOf(ST_VerticalAlignRun.class, str, baseline);
    }
}
