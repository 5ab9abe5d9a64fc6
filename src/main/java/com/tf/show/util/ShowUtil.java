package com.tf.show.util;

import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.text.DefaultStyledDocument;

/** Presentation helpers. */
public final class ShowUtil {

	/** Slide sizes in twips: 0 on-screen 4:3, 1 letter, 2 A4, 3 35 mm, 4 overhead, 5 banner, 6 on-screen 16:9. */
	private static final int[][] SIZES = {
		{14400, 10800}, {14400, 10800}, {15600, 10800}, {16200, 10800}, {14400, 10800}, {11520, 1440}, {14400, 8100}
	};

	private ShowUtil() {
	}

	/** The size of the slide size type in twips; an unknown type gives the on-screen 4:3 size. */
	public static int[] getSlideSize(int type) {
		int[] size = type >= 0 && type < SIZES.length ? SIZES[type] : SIZES[0];
		return new int[] {size[0], size[1]};
	}

	/** A new empty text document; with defaultStyle its paragraph takes the document's level-0 text style. */
	public static Object createTextDoc(ShowDoc doc, boolean defaultStyle) {
		DefaultStyledDocument text = new DefaultStyledDocument();
		if (defaultStyle && doc != null) {
			text.setLogicalStyle(0, doc.getMasterTextStyle(0));
		}
		return text;
	}
}
