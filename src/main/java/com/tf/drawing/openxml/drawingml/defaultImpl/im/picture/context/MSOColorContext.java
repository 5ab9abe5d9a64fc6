package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorTransform;

/**
 * A colour read for a picture effect (clrChange, clrRepl, ...): the colour and its alpha.
 */
public class MSOColorContext {

	/** The colour; null while none has been read or for a colour that has no MSOColor form. */
	public MSOColor color = null;
	/** The alpha transform in 1000ths of a percent (100000 is opaque); -1 when none was given. */
	public int alpha = -1;

	public MSOColorContext() {
	}

	/** Takes what the other context holds over what this one holds. */
	public void merge(MSOColorContext other) {
		if (other == null) {
			return;
		}
		if (other.color != null) {
			color = other.color;
		}
		if (other.alpha >= 0) {
			alpha = other.alpha;
		}
	}

	/** Sets the colour and alpha that a colour choice gives. */
	public void set(DrawingMLEGColorChoice choice) {
		color = toMSOColor(choice);
		for (DrawingMLEGColorTransform transform : choice._EG_ColorTransforms) {
			if ("alpha".equals(transform.name) && transform.val != null) {
				alpha = Integer.parseInt(transform.val);
			}
		}
	}

	/**
	 * The MSOColor of a colour choice: an RGB colour for srgbClr and for sysClr (its lastClr), a
	 * scheme colour for schemeClr; null for other choices and for a scheme slot that does not exist.
	 */
	public static MSOColor toMSOColor(DrawingMLEGColorChoice choice) {
		if (choice == null || choice.name == null) {
			return null;
		}
		String rgb = null;
		if (choice.name.equals("srgbClr")) {
			rgb = choice.val;
		} else if (choice.name.equals("sysClr")) {
			rgb = choice.lastClr;
		} else if (choice.name.equals("schemeClr")) {
			ColorSchemeKey key = choice.val == null ? null : ColorSchemeKey.getKey(choice.val);
			return key == null ? null : new MSOColor(MSOColor.TYPE_SCHEME << 24 | key.getIndex());
		}
		if (rgb == null) {
			return null;
		}
		int v = Integer.parseInt(rgb, 16);
		// MSOColor keeps red in the low byte
		return new MSOColor((v >> 16) & 0xFF | (v & 0xFF00) | (v & 0xFF) << 16);
	}
}
