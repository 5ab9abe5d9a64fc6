/*
 * Named font scheme holding a major and a minor font collection and an optional extension list.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

final public class DrawingMLCTFontScheme extends DrawingMLObject {
	public DrawingMLCTFontCollection majorFont = null;
	public DrawingMLCTFontCollection minorFont = null;
	public DrawingMLCTOfficeArtExtensionList extLst = null;
	public String name = null;
}
