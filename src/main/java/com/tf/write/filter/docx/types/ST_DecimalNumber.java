/*
 * Parses a decimal string to an int with Integer.parseInt. A null string and a
 * NumberFormatException both become a SAXException whose message contains the input. For example,
 * "12" gives 12, "-3" gives -3, and "1.5" throws.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public final class ST_DecimalNumber {
    public final static int toWriteValue(String s) throws SAXException {
        if (s == null) {
            throw new SAXException("invalid ST_DecimalNumber : " + s);
        }

        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ex) {
            throw new SAXException("invalid ST_DecimalNumber : " + s);
        }
    }
}
