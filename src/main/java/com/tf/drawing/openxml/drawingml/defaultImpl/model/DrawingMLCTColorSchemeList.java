package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

/**
 * CT_ColorSchemeList: the extra colour schemes of a theme, in document order.
 */
final public class DrawingMLCTColorSchemeList extends DrawingMLObject {
	public ArrayList<DrawingMLCTColorSchemeAndMapping> extraClrSchemes = new ArrayList<DrawingMLCTColorSchemeAndMapping>();
}
