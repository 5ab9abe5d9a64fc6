package com.tf.show.util;

import com.tf.show.common.ShowModelResourceManager;
import com.tf.show.doc.Layout;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayoutType;

import java.util.HashSet;

/** Lookups over a presentation. */
public final class ShowDocUtil {

	private ShowDocUtil() {
	}

	/** The master of a slide (through its layout), of a layout, or the master itself. */
	public static Master getMaster(ShowDoc doc, Slide slide) {
		Slide s = slide;
		while (s != null && !s.isMaster()) {
			s = doc.getParent(s);
		}
		return (Master) s;
	}

	/** A theme name that no master of the document has yet: "Custom Design", then "Custom Design 2" ... */
	public static String getCustomThemeName(ShowDoc doc) {
		HashSet<String> names = new HashSet<String>();
		for (int i = 0; i < doc.getMasterCount(); i++) {
			Master m = doc.getMaster(i);
			if (doc.getTheme(m.getThemeKey()) != null && doc.getTheme(m.getThemeKey()).getName() != null) {
				names.add(doc.getTheme(m.getThemeKey()).getName());
			}
		}
		String base = ShowModelResourceManager.getString("IDS_NAME_CUSTOM_DESIGN");
		String name = base;
		for (int n = 2; names.contains(name); n++) {
			name = base + " " + n;
		}
		return name;
	}

	/**
	 * The name of a layout that has none: a custom or user-drawn layout gets the given name, the
	 * others the name of their type in the file format (e.g. "title").
	 */
	public static String getLayoutName(ShowDoc doc, Layout layout, String def) {
		SlideLayoutType type = layout.layoutType;
		if (type == null || type == SlideLayoutType.CUSTOM || type == SlideLayoutType.DEFAULT) {
			return def;
		}
		return type.value();
	}
}
