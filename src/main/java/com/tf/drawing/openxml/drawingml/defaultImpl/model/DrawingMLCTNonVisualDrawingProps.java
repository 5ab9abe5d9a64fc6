package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

/**
 * Non-Visual Drawing Properties.                                                                                <br>
 *                                                                                                               <br>
 * This element specifies non-visual canvas properties. This allows for additional information that does        <br>
 * not affect the appearance of the picture to be stored.                                                        <br>
 */
public class DrawingMLCTNonVisualDrawingProps
extends DrawingMLObject
{
	/**
	 * Click and hover hyperlinks are separate objects, and either may be null. Callers read them
	 * and extLst through the public fields.
	 */
	public DrawingMLCTHyperlink hlinkClick = null;
	public DrawingMLCTHyperlink hlinkHover = null;
	public DrawingMLCTOfficeArtExtensionList extLst = null;

	public DrawingMLSTDrawingElementId id = null;
   	public String name = null;
   	public String descr = null;
   	/** Hidden. */
   	public Boolean hidden = null;

	public DrawingMLSTDrawingElementId getId(){
		return id;
	}
	public String getName(){
		return name;
	}
	public String getDescr(){
		return descr;
	}
	/**
	 * Null when the hidden attribute is absent, which is distinct from false.
	 */
	public Boolean getHidden(){
		return hidden;
	}
}
