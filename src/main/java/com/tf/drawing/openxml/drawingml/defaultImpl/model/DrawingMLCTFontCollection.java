package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.HashMap;
import java.util.Iterator;

final public class DrawingMLCTFontCollection extends DrawingMLObject {
	public DrawingMLCTTextFont latin = null;
	public DrawingMLCTTextFont ea = null;
	public DrawingMLCTTextFont cs = null;
	/**
	 * The supplemental fonts, keyed by script.
	 */
	public HashMap<String, DrawingMLCTSupplementalFont> fonts = new HashMap<String, DrawingMLCTSupplementalFont>();
	
	public DrawingMLCTOfficeArtExtensionList extLst = null;
	/**
	 * @return the fonts
	 */
	public final Iterator<DrawingMLCTSupplementalFont> getFonts() {
		// Order is unspecified, not insertion order.
		return fonts.values().iterator();
	}
	
	/**
	 * @param font the font to add
	 */
	public final void addFont(DrawingMLCTSupplementalFont font) {
		// A later font with the same script replaces the earlier; a null font throws
		// NullPointerException.
		fonts.put(font.script, font);
	}
}
