/*
 * Holds one style matrix column index as unparsed text, null when unset.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTEffectReference extends DrawingMLObject {
	public String ref = null; /*ST_StyleMatrixColumnIndex*/
}
