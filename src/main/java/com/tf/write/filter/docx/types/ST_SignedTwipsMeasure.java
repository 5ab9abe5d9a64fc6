/*
 * Parses a signed decimal attribute into an int, turning null or unparsable text into a
 * SAXException.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public final class ST_SignedTwipsMeasure {

    public static int toWriteValue(String val) throws SAXException {
        if (val == null) {
            throw new SAXException("invalid ST_SignedTwipsMeasure : " + val);
        }
        
        try {
            // For example, "-720" gives -720, while text outside int range also lands in the
            // catch.
            return Integer.parseInt(val);
        } catch (NumberFormatException e) {
            throw new SAXException("invalid ST_SignedTwipsMeasure : " + val);
        }
    }

}
