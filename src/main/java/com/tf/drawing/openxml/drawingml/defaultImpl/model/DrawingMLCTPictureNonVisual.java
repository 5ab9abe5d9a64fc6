package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Non-Visual Picture Properties.                                                                                <br>
 *                                                                                                               <br>
 * This element specifies the non-visual properties for the picture.  This allows for additional information that does <br>
 * not affect the appearance of the picture to be stored.                                                        <br>
 *                                                                                                               <br>
 */
public class DrawingMLCTPictureNonVisual
extends DrawingMLObject
{
	/**
	 * Non-Visual Drawing Properties.
	 * This element specifies non-visual canvas properties. This allows for additional information that does
	 * not affect the appearance of the picture to be stored.
	 */
	public DrawingMLCTNonVisualDrawingProps cNvPr = null;
	/**
	 * Non-Visual Picture Drawing Properties.
	 */
	public DrawingMLCTNonVisualPictureProperties cNvPicPr = null;

	/**
	 * Non-Visual Drawing Properties.
	 * This element specifies non-visual canvas properties. This allows for additional information that does
	 * not affect the appearance of the picture to be stored.
	 */
	public DrawingMLCTNonVisualDrawingProps getCNvPr(){
		// Null when cNvPr was not set. It carries the picture's id, name, description and hidden
		// flag.
		return cNvPr;
	}
	/**
	 * Non-Visual Picture Drawing Properties.
	 */
	public DrawingMLCTNonVisualPictureProperties getCNvPicPr(){
		// Null when cNvPicPr was not set. It carries the picture locks and the
		// preferRelativeResize flag.
		return cNvPicPr;
	}
}
