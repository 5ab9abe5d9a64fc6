/*
 * Parses exactly four hex digits into an int, turning anything else into a SAXException.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

/**
 * ECMA Part 1 ST_ShortHexNumber (Four Digit Hexadecimal Value)
 * 
 */
public final class ST_ShortHexNumber {

    public static int toWriteValue(String val) throws SAXException {
        // The whole string must match, so only 0 to 65535 can result, e.g. "00FF" gives 255; null
        // fails here too.
        if (val == null || !val.matches("[0-9a-fA-F]{4}")) {
            throw new SAXException("invalid ST_ShortHexNumber : " + val);
        }
        
        try {
            return Integer.parseInt(val, 16);
        } catch (NumberFormatException e) {
            throw new SAXException("invalid ST_ShortHexNumber : " + val);
        }
    }

}
