package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.ColorMap;
import com.tf.drawing.ColorScheme;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.ExtraColorScheme;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * A theme as read from a theme part: its name, its colour scheme and its extra colour schemes
 * (each with its colour map).
 */
public class DrawingMLTheme {

	private String name;
	private ColorScheme colorScheme;
	private final List<ExtraColorScheme> extraColorSchemeList = new ArrayList<ExtraColorScheme>();

	public DrawingMLTheme(DrawingMLCTOfficeStyleSheet styleSheet) {
		name = styleSheet.name;
		if (styleSheet.themeElements != null && styleSheet.themeElements.clrScheme != null) {
			colorScheme = toColorScheme(styleSheet.themeElements.clrScheme);
		}
		if (styleSheet.extraClrSchemeLst != null) {
			for (DrawingMLCTColorSchemeAndMapping extra : styleSheet.extraClrSchemeLst.extraClrSchemes) {
				ExtraColorScheme extraColorScheme = new ExtraColorScheme();
				if (extra.clrScheme != null) {
					extraColorScheme.colorScheme = toColorScheme(extra.clrScheme);
				}
				if (extra.clrMap != null) {
					extraColorScheme.colorMap = toColorMap(extra.clrMap);
				}
				extraColorSchemeList.add(extraColorScheme);
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ColorScheme getColorScheme() {
		return colorScheme;
	}

	public List<ExtraColorScheme> getExtraColorSchemeList() {
		return extraColorSchemeList;
	}

	/** The colour scheme of a clrScheme element: each slot it gives, under its own name. */
	public static ColorScheme toColorScheme(DrawingMLCTColorScheme clrScheme) {
		ColorScheme scheme = new ColorScheme();
		scheme.name = clrScheme.name;
		put(scheme, "dk1", clrScheme.dk1);
		put(scheme, "lt1", clrScheme.lt1);
		put(scheme, "dk2", clrScheme.dk2);
		put(scheme, "lt2", clrScheme.lt2);
		put(scheme, "accent1", clrScheme.accent1);
		put(scheme, "accent2", clrScheme.accent2);
		put(scheme, "accent3", clrScheme.accent3);
		put(scheme, "accent4", clrScheme.accent4);
		put(scheme, "accent5", clrScheme.accent5);
		put(scheme, "accent6", clrScheme.accent6);
		put(scheme, "hlink", clrScheme.hlink);
		put(scheme, "folHlink", clrScheme.folHlink);
		return scheme;
	}

	private static void put(ColorScheme scheme, String slot, DrawingMLCTColor color) {
		MSOColor msoColor = color == null ? null : MSOColorContext.toMSOColor(color._EG_ColorChoice);
		if (msoColor != null) {
			scheme.colorScheme.put(ColorSchemeKey.getKey(slot), msoColor);
		}
	}

	/** The colour map of a clrMap element: each slot that shapes use onto the scheme slot named. */
	public static ColorMap toColorMap(DrawingMLCTColorMapping clrMap) {
		ColorMap map = new ColorMap();
		map(map, "bg1", clrMap.bg1);
		map(map, "tx1", clrMap.tx1);
		map(map, "bg2", clrMap.bg2);
		map(map, "tx2", clrMap.tx2);
		map(map, "accent1", clrMap.accent1);
		map(map, "accent2", clrMap.accent2);
		map(map, "accent3", clrMap.accent3);
		map(map, "accent4", clrMap.accent4);
		map(map, "accent5", clrMap.accent5);
		map(map, "accent6", clrMap.accent6);
		map(map, "hlink", clrMap.hlink);
		map(map, "folHlink", clrMap.folHlink);
		return map;
	}

	private static void map(ColorMap map, String slot, String schemeSlot) {
		ColorSchemeKey key = schemeSlot == null ? null : ColorSchemeKey.getKey(schemeSlot);
		if (key != null) {
			map.setColorIndex(ColorSchemeKey.getKey(slot), key);
		}
	}
}
