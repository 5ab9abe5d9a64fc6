package com.tf.drawing.util;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;

/** What a shape type can have, in the binary drawing format's numbering of shape types. */
public final class ShapeTypeUtils {

	private ShapeTypeUtils() {
	}

	/** Line and border callouts (41-52, 178-181), wedge callouts (61-63) and the cloud callout (106). */
	public static boolean isCalloutShape(int type) {
		return (type >= 41 && type <= 52) || (type >= 61 && type <= 63) || type == 106
				|| (type >= 178 && type <= 181);
	}

	/** Groups, lines (20), connectors (32-40) and picture frames (75) hold no text. */
	public static boolean canHaveText(IShape shape) {
		if (shape instanceof GroupShape) {
			return false;
		}
		int type = shape.getShapeType();
		return type != 20 && !(type >= 32 && type <= 40) && type != 75;
	}
}
