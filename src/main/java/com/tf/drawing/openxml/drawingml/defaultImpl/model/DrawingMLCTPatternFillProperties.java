package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  Pattern Fill Properties.                                                  <br>
 *  This element specifies that a pattern fill shall be applied to the        <br>
 *  Parent element. A pattern fill consists of a preset pattern, a            <br>
 *  foreground color, and a background color. A pattern utilizes              <br>
 *  the two specified colors to draw a pattern in the given style.            <br>
 *
 */
public class DrawingMLCTPatternFillProperties extends DrawingMLObject
{
	// Elements
	/**
	 * Foreground Color.                                                           <br>
	 * This element specifies the foreground color that shall be                   <br>
	 * used when rendering the pattern preset.                                     <br>
	 */
	public DrawingMLCTColor fgClr = null;
	/**
	 * Background Color.<br>
	 * This element specifies the background color that shall be                   <br>
	 * used when rendering the pattern preset.                                     <br>
	 */
	public DrawingMLCTColor bgClr = null;

	// Attributes
	/**
	 * Preset Pattern.<br>
	 * This attribute specifies the preset pattern which should be                 <br>
	 * used to fill the parent property.                                           <br>
	 */
	public String prst = null;

	/**
	 * Foreground Color.                                                           <br>
	 * This element specifies the foreground color that shall be                   <br>
	 * used when rendering the pattern preset.                                     <br>
	 */
	public DrawingMLCTColor getFgClr(){
		// Foreground and background are separate colour objects, and the pattern needs both. Each
		// is null when its element was absent.
		return fgClr;
	}
	/**
	 * Background Color.<br>
	 * This element specifies the background color that shall be                   <br>
	 * used when rendering the pattern preset.                                     <br>
	 */
	public DrawingMLCTColor getBgClr(){
		return bgClr;
	}
	/**
	 * Preset Pattern.<br>
	 * This attribute specifies the preset pattern which should be                 <br>
	 * used to fill the parent property.                                           <br>
	 */
	public String getPrst(){
		// The preset name is kept as raw text with no check here, and is null when the attribute
		// is absent.
		return prst;
	}
}
