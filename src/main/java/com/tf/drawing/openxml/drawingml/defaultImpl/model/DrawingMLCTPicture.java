package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.AutoShape;

/**
 * VisualPictureType.                                                         <br>
 * This element specifies a picture object in the DrawingML                   <br>
 * framework.                                                                 <br>
 * A Picture consists of the following                                        <br>
 * - NonVisual Picture Properties (including NonVisual Drawing                <br>
 * Properties)                                                                <br>
 * - BLip Fill Properties                                                     <br>
 * - Shape Properties                                                         <br>
 *
 */
public class DrawingMLCTPicture extends DrawingMLObject
{
	// Elements
	/**
	 * Non-Visual Picture Properties.
	 * This element specifies the non-visual properties for the picture.  This allows for additional information that does
	 * not affect the appearance of the picture to be stored.
	 */
	public DrawingMLCTPictureNonVisual nvPicPr = null;
	/**
	 *  BLip Fill.                                                                <br>
	 *  This element specifies the BLip Fill properties of a picture              <br>
	 *  object. This allows an image to be displayed within the bounding          <br>
	 *  box of a corresponding shape geometry.                                    <br>
	 */
	public DrawingMLCTBlipFillProperties blipFill = null;
	/**
	 * Shape Properties.                                                          <br>
	 * This element specified visual shape properties which can be                <br>
	 * applied to picture.                                                        <br>
	 */
	public DrawingMLCTShapeProperties spPr = null;

	// Shape that represents this picture
	public AutoShape shape = null;

	/**
	 * Each picture builds its own AutoShape at construction, so shape is non-null right after new,
	 * unlike the other fields.
	 */
	public DrawingMLCTPicture()
	{
		// A new shape for every picture means no two pictures share one shape object.
		shape = new AutoShape();
	}

	public DrawingMLCTPictureNonVisual getNvPicPr(){
		return nvPicPr;
	}
	public DrawingMLCTBlipFillProperties getBlipFill(){
		return blipFill;
	}
	public DrawingMLCTShapeProperties getSpPr(){
		return spPr;
	}
}
