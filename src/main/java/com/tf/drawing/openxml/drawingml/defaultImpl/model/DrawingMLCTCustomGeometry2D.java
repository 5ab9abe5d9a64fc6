/*
 * Groups the parts of a custom 2D geometry (two guide lists, a handle list, a connection site
 * list, a rectangle and a path list), each null until assigned.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTCustomGeometry2D extends DrawingMLObject {

	/**
	 * avLst and gdLst share one type, so only the field a list is stored in tells them apart.
	 */
	public DrawingMLCTGeomGuideList avLst = null;
	public DrawingMLCTGeomGuideList gdLst = null;
	/**
	 * ahLst and rect have no getter, so readers use these public fields directly.
	 */
	public DrawingMLCTAdjustHandleList ahLst = null;
	public DrawingMLCTConnectionSiteList cxnLst = null;
	public DrawingMLCTGeomRect rect = null;
	public DrawingMLCTPath2DList pathLst = null;

	/**
	 * @return the avLst
	 */
	public DrawingMLCTGeomGuideList getAvLst() {
		return avLst;
	}

	/**
	 * @return the gdLst
	 */
	public DrawingMLCTGeomGuideList getGdLst() {
		return gdLst;
	}

	/**
	 * @return the cxnLst
	 */
	public DrawingMLCTConnectionSiteList getCxnLst() {
		return cxnLst;
	}

	/**
	 * @return the pathLst
	 */
	public DrawingMLCTPath2DList getPathLst() {
		return pathLst;
	}
}
