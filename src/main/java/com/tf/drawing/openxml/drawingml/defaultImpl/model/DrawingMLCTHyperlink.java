/*
 * Hyperlink settings: a relationship id, an optional sound, and text and flag attributes, each
 * null when absent.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceId;

final public class DrawingMLCTHyperlink extends DrawingMLObject {
	public DrawingMLCTEmbeddedWAVAudioFile snd = null;
	
	public DrawingMLCTOfficeArtExtensionList extLst = null;
	public ReferenceId rid = null;
	/**
	 * String attributes are stored as read, with no parsing.
	 */
	public String invalidUrl = null; /*xsd:string*/
	public String action = null; /*xsd:string*/
	public String tgtFrame = null; /*xsd:string*/
	public String tooltip = null; /*xsd:string*/
	/**
	 * Boolean objects, so null marks a missing attribute rather than false.
	 */
	public Boolean history = null; 
	public Boolean highlightClick = null;
	public Boolean endSnd = null;
	
}
