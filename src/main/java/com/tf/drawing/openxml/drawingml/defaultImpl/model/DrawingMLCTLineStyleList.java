package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

/**
 *  Line Styles.                                                                  <br>
 *  This element defines a set of line styles for use                             <br>
 *  in a theme.                                                                   <br>
 */
public final class DrawingMLCTLineStyleList extends DrawingMLObject
{
	// Elements
	public ArrayList<DrawingMLCTLineProperties> lns = new ArrayList<DrawingMLCTLineProperties>();

	/**
	 * Appends in call order with no null or duplicate check, so theme line styles keep their
	 * document order.
	 */
	public final void addLn(DrawingMLCTLineProperties _CT_LineProperties){
		lns.add(_CT_LineProperties);
	}
}
