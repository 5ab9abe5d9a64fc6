package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  Office Style Sheet.                                                           <br>
 *  This type defines the root definition of the defined color                    <br>
 *  schemes, font schemes, fill style lists, line style lists,                    <br>
 *  effect style lists, and background fill style lists which                     <br>
 *  define the visual theme of the document. Through these                        <br>
 *  individual properties, this element fully specifies the                       <br>
 *  visual appearance of a document.                                              <br>
 */
public final class DrawingMLCTOfficeStyleSheet extends DrawingMLObject
{
	// Elements
	public DrawingMLCTBaseStyles themeElements = null;
	/**
	 * Like themeElements, each of these is null until assigned. A style sheet without object
	 * defaults, extra colour schemes or custom colours leaves that field null, not empty.
	 */
	public DrawingMLCTObjectStyleDefaults objectDefaults = null;
	public DrawingMLCTColorSchemeList extraClrSchemeLst = null;
	public DrawingMLCTCustomColorList custClrLst = null;
	public DrawingMLCTOfficeArtExtensionList extLst = null;
	// Attributes
	/**  Name.
	 * This attribute specifies the descriptive name which may
	 * be displayed to a user to highlight the characteristics of
	 * the style that are being applied.
	 */
	public String name = null;
}
