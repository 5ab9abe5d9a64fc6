package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  Non-Visual Picture Properties.
 *
 * a_doc : This element specifies the lock and preference info of the picture.
 */
public class DrawingMLCTNonVisualPictureProperties
extends DrawingMLObject
{
	/**
	 * Picture Locks.
	 * This element specifies all locking properties for a
	 * graphic object.   These properties inform the generating
	 * application about specific properties that have been
	 * previously locked and thus should not be changed.
	 */
	public DrawingMLCTPictureLocking picLocks = null;
	/**
	 * Extension List.
	 * This element specifies the list of extensions that can be used to further                  <br>
	 * extend the meaning of a DrawingML object.                                                 <br>
	 */
	public DrawingMLCTOfficeArtExtensionList extLst = null;
	/**
	 * Prefer relative resize.
	 * This attribute specifies if this picture should be resized                       <br>
	 * relative to the original picture size based upon changes                          <br>
	 * in the size of the root canvas.                                                   <br>
	 *
	 * a_doc: Specifies whether a picture would prefer to be sized relative to its original size.
	 */
	public Boolean preferRelativeResize = null;

	/**
	 * Picture Locks.
	 * This element specifies all locking properties for a
	 * graphic object.   These properties inform the generating
	 * application about specific properties that have been
	 * previously locked and thus should not be changed.
	 */
	public DrawingMLCTPictureLocking getPicLocks(){
		// Null when the picture has no picLocks element. preferRelativeResize and extLst are read
		// through the public fields. preferRelativeResize is null for an absent attribute, as
		// opposed to true or false.
		return picLocks;
	}
}
