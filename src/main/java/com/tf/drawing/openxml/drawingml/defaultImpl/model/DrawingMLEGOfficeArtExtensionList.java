package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

/**
 * EG_OfficeArtExtensionList: the ext elements of an extension list.
 */
final public class DrawingMLEGOfficeArtExtensionList extends DrawingMLObject {
	public ArrayList<DrawingMLCTOfficeArtExtension> exts = new ArrayList<DrawingMLCTOfficeArtExtension>();
}
