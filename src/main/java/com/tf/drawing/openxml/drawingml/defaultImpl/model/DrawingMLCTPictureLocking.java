package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Picture Locking Properties.
 * This element specifies all locking properties for a
 * graphic object.   These properties inform the generating
 * application about specific properties that have been
 * previously locked and thus should not be changed.
 */
public final class DrawingMLCTPictureLocking
extends DrawingMLObject
{
	/**
	 * Extension List.
	 * This element specifies the list of extensions that can be used to further                  <br>
	 * extend the meaning of a DrawingML object.                                                 <br>
	 */
	public DrawingMLCTOfficeArtExtensionList extLst = null; // Element
	/** No Crop. */
	public Boolean noCrop = null;
	/** No Change Aspect. */
	public Boolean noChangeAspect = null;
}
