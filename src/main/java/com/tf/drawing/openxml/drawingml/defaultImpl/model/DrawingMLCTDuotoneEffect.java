package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * CT_DuotoneEffect
 * 
 * 
 *          This element specifies a duotone consisting of two colors.
 *       
 */
public class DrawingMLCTDuotoneEffect extends DrawingMLObject {

	/**
	 * a:EG_ColorChoice*
	 * 
	 * 
	 *              Specifies the colors of the duotone effect
	 *           
	 */
	public ArrayList<DrawingMLEGColorChoice> _EG_ColorChoices = new ArrayList<DrawingMLEGColorChoice>();

	/**
	 * Returns a live iterator; its remove() changes the list, and adding colors mid-iteration
	 * makes it throw.
	 */
	public Iterator<DrawingMLEGColorChoice> getEGColorChoices() {
		return _EG_ColorChoices.iterator();
	}
}
