package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  Default Object Styles.                                                        <br>
 *  This element defines the set of default object styles to                      <br>
 *  use for newly created shapes, lines, and text styles.Each                     <br>
 *  of these definitions shall be used as the default style for                   <br>
 *  created shapes or text.                                                       <br>
 *                                                                                <br>
 *  a_doc: This object includes the default setting for different                  <br>
 *         objects in the drawing.                                                <br>
 */
public final class DrawingMLCTObjectStyleDefaults extends DrawingMLObject
{
	// Elements
	public DrawingMLCTDefaultShapeDefinition spDef = null;
	/**
	 * Shape, line and text defaults share one type. Each role comes only from the field the object
	 * sits in, so swapping fields swaps the defaults. Any of them may be null.
	 */
	public DrawingMLCTDefaultShapeDefinition lnDef = null;
	public DrawingMLCTDefaultShapeDefinition txDef = null;
	public DrawingMLCTOfficeArtExtensionList extLst = null;
}
