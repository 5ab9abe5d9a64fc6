/*
 * Holds a single z coordinate for flat text, null when not given.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

final public class DrawingMLCTFlatText extends DrawingMLObject {
	public DrawingMLSTCoordinate z = null;
	
}
