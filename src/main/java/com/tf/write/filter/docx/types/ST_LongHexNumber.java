/*
 * Parses an eight-digit hex string into a long, throwing SAXException for null or any other shape.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.SAXException;

public final class ST_LongHexNumber
{
    public static long toWriteValue(String value) throws SAXException {
		if (value != null && value.matches("[0-9a-fA-F]{8}")) {
			try {
				// Eight hex digits fit in a long, so FFFFFFFF gives 4294967295 without going
				// negative.
				return Long.parseLong(value, 16);
			} catch (NumberFormatException nfe) {
				throw new SAXException("invalid ST_LongHexNumber : " + value);
			}
		} else {
			throw new SAXException("invalid ST_LongHexNumber : " + value);
		}
    }
}
