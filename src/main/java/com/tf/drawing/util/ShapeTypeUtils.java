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

	/** Lines (20), arcs (19) and connectors (32-40) have no inside to fill; groups fill nothing themselves. */
	public static boolean canHaveFill(IShape shape) {
		if (shape instanceof GroupShape) {
			return false;
		}
		int type = shape.getShapeType();
		return type != 20 && type != 19 && !(type >= 32 && type <= 40);
	}

	/** Every shape but a group has a line of its own. */
	public static boolean canHaveStroke(IShape shape) {
		return !(shape instanceof GroupShape);
	}

	/** Only open lines have ends for arrow heads: lines (20), arcs (19) and connectors (32-40). */
	public static boolean canHaveArrow(IShape shape) {
		int type = shape.getShapeType();
		return type == 20 || type == 19 || (type >= 32 && type <= 40);
	}
}
