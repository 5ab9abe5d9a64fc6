package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

/**
 * An unsigned decimal integer attribute as an int. Every failure is reported as a SAXException.
 */
public final class ST_UnsignedDecimalNumber {

    public static int toWriteValue(String s) throws SAXException {
        try {
            int v = Integer.parseInt(s);
            if (v < 0) {
                throw new SAXException("invalid ST_UnsignedDecimalNumber : " + s);
            }
            return v;
        } catch (NumberFormatException ex) {
            throw new SAXException("invalid ST_UnsignedDecimalNumber : " + s);
        }
    }
}
