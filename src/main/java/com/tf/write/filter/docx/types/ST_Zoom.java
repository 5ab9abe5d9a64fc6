package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Zoom preset: 0 none (the percentage alone), 1 full page, 2 best fit, 3 text fit.
 */
public enum ST_Zoom {

    none, fullPage, bestFit, textFit;

    public int toWriteValue() {
        return ordinal();
    }

    public static ST_Zoom constant(String str) throws SAXException {
        return (ST_Zoom) SimpleType.valueOf(ST_Zoom.class, str, none);
    }
}
