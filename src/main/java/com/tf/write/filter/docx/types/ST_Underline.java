package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

/**
 * Underline type: the code is the index into IUnderLineValue.UNDERLINE_NAME (0 none).
 */
public enum ST_Underline {

    none, single, words, Double, thick, dotted, dottedHeavy, dash, dashedHeavy, dashLong, dashLongHeavy, dotDash, dashDotHeavy, dotDotDash, dashDotDotHeavy, wave, wavyHeavy, wavyDouble;

    public int toWriteValue() {
        return ordinal();
    }

    /**
     * double is a Java keyword, hence the constant Double and this lowercase toString.
     */
    @Override
    public String toString() {
        return this == Double ? "double" : super.toString();
    }

    public static ST_Underline constant(String str) throws SAXException {
        return (ST_Underline) SimpleType.valueOf(ST_Underline.class, str, single);
    }
}
