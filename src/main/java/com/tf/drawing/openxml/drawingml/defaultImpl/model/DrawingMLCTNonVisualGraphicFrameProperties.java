package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Common Non-Visual Graphic Frame Properties.
 *
 * a_doc : It allows the user to put locks and set property to a GraphicFrame.
 */
public final class DrawingMLCTNonVisualGraphicFrameProperties
extends DrawingMLObject
{
	/**
	 * Graphic Frame Locks.
	 * This element specifies all locking properties for a Graphic
	 * Frame.  These properties inform the generating
	 * application about specific properties that have been
	 * previously locked and thus should not be changed.
	 */
	public DrawingMLCTGraphicalObjectFrameLocking graphicFrameLocks = null;
	/**
	 *  Extension List.
	 *  This element specifies the list of extensions that can be used to further                  <br>
	 *  extend the meaning of a DrawingML object.                                                 <br>
	 */
	public DrawingMLCTOfficeArtExtensionList extLst = null;
}
