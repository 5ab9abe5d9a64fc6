/*
 * Refers to a font collection by index, with an optional color choice; both start null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFontCollectionIndex;

final public class DrawingMLCTFontReference extends DrawingMLObject {
	public DrawingMLEGColorChoice _EG_ColorChoice = null;
	public DrawingMLSTFontCollectionIndex idx = null;
}
