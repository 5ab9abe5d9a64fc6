package com.tf.common.openxml.types;

import org.xml.sax.SAXException;

/**
 * Decodes an Open XML simple type value to the enum constant whose toString() is that value.
 */
public class SimpleType {

	/**
	 * The constant named by value; defaultValue when value is null or unknown, or a SAXException
	 * when there is no default.
	 */
	public static <E extends Enum<E>> Object valueOf(Class<E> type, String value, E defaultValue) throws SAXException {
		if (value != null) {
			for (E e : type.getEnumConstants()) {
				if (e.toString().equals(value)) {
					return e;
				}
			}
		}
		if (defaultValue == null) {
			throw new SAXException("invalid " + type.getSimpleName() + " value : " + value);
		}
		return defaultValue;
	}
}
