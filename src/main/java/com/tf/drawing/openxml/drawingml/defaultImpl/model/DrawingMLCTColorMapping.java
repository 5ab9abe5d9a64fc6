package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_ColorMapping: for each slot that shapes use, the name of the theme colour it stands for.
 */
final public class DrawingMLCTColorMapping extends DrawingMLObject {
	public DrawingMLCTOfficeArtExtensionList extLst = null;
	public String bg1 = null;
	public String tx1 = null;
	public String bg2 = null;
	public String tx2 = null;
	public String accent1 = null;
	public String accent2 = null;
	public String accent3 = null;
	public String accent4 = null;
	public String accent5 = null;
	public String accent6 = null;
	public String hlink = null;
	public String folHlink = null;
}
