package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 *  2D Path Properties List.                                                   <br>
 *  This element specifies a list of path contours for a custom                <br>
 *  geometric shape. Each path added to the list describes a                            <br>
 *  particular path which should be rendered for the shape.                    <br>
 *  The list of paths shall be drawn in the order which they                   <br>
 *  are defined within this element and an application shall                   <br>
 *  be required to follow that order when rendering.                           <br>
 */
public class DrawingMLCTPath2DList extends DrawingMLObject
{
	// Elements
	private ArrayList<DrawingMLCTPath2D> paths = new ArrayList<DrawingMLCTPath2D>();

	/**
	 * Paths come back in the order they were added, and the class doc requires rendering in that
	 * order. The iterator is live over the private list.
	 */
	public Iterator<DrawingMLCTPath2D> getPaths(){
		return paths.iterator();
	}
	public final void addPath(DrawingMLCTPath2D p){
		paths.add(p);
	}
}
