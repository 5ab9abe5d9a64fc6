package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Extension.
 * This element specifies a little bit of arbitrary XML in the
 * understood name space.  An extension allows document
 * authors to include additional information in their saved
 * document in a namespace other than the DrawingML namespace
 * but still have that data round tripped.                     <br>
 */
public final class DrawingMLCTOfficeArtExtension extends DrawingMLObject
{
	// Attributes
	/** Namespace and possibly file name of Serialized Extension. */
	public String uri = null;
}
