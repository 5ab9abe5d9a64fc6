/*
 * Holds six optional Boolean lock flags and an extension list.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Locking properties for a graphic frame.
 */
final public class DrawingMLCTGraphicalObjectFrameLocking extends DrawingMLObject {
	public DrawingMLCTOfficeArtExtensionList extLst = null;
	/**
	 * Each flag is a Boolean object, so null means the attribute was absent, which is distinct
	 * from false.
	 */
	public Boolean noGrp = null;
	public Boolean noDrilldown = null;
	public Boolean noSelect = null;
	public Boolean noChangeAspect = null;
	public Boolean noMove = null;
	public Boolean noResize = null;
}
