package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Extension List.
 * This element specifies the list of extensions that can be used to further                  <br>
 * extend the meaning of a DrawingML object.                                                 <br>
 */
public final class DrawingMLCTOfficeArtExtensionList
extends DrawingMLObject
{
	/**
	 * Extensions are reached only through this one group object, which stays null until set.
	 */
	public DrawingMLEGOfficeArtExtensionList _EG_OfficeArtExtensionList = null;
}
