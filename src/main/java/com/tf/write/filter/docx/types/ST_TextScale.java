package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

/**
 * A text scale in percent (0 to 600) as an int. Every failure is reported as a SAXException.
 */
public final class ST_TextScale {

    public static int toWriteValue(String s) throws SAXException {
        try {
            int v = Integer.parseInt(s);
            if (v < 0 || v > 600) {
                throw new SAXException("invalid ST_TextScale : " + s);
            }
            return v;
        } catch (NumberFormatException ex) {
            throw new SAXException("invalid ST_TextScale : " + s);
        }
    }
}
