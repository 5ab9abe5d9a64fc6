package com.tf.drawing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Properties of one kind (fill, line, text, picture) of a shape, kept under shape keys. A new
 * format holds its kind's default values.
 */
public class Format implements Cloneable {

	private HashMap<IShape.Key, Object> values = new HashMap<IShape.Key, Object>();

	public Object get(IShape.Key key) {
		return values.get(key);
	}

	public void put(IShape.Key key, Object value) {
		values.put(key, value);
	}

	/** A copy whose values can change without changing this format's. */
	public Format copyFormat() {
		try {
			Format copy = (Format) super.clone();
			copy.values = new HashMap<IShape.Key, Object>(values);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/** Puts every entry of from into to; formats are copied, so the two maps share none. */
	public static void copyMap(Map from, Map to) {
		for (Iterator it = from.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Object value = e.getValue();
			if (value instanceof Format) {
				value = ((Format) value).copyFormat();
			}
			to.put(e.getKey(), value);
		}
	}

	/** True for a shared format that must be copied before it is changed; formats made here are not. */
	public boolean isConstant() {
		return false;
	}
}
