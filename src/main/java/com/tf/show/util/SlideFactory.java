package com.tf.show.util;

import com.tf.show.doc.SlideLinkInfo;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideTiming;
import com.tf.show.doc.SlideTransition;

/** Copies between slides. */
public final class SlideFactory {

	private SlideFactory() {
	}

	/**
	 * Copies what a slide has besides its shapes: link info, transition and timing (cloned),
	 * background, visibility, layout type, theme key, colour map, header/footer, name and notes.
	 */
	public static void copySlideProperties(Slide from, Slide to) {
		if (from.getLinkInfo() != null) {
			to.setLinkInfo((SlideLinkInfo) from.getLinkInfo().clone());
		}
		if (from.getOwnTransition() != null) {
			to.setTransition((SlideTransition) from.getOwnTransition().clone());
		}
		if (from.getTiming() != null) {
			try {
				to.setTiming((SlideTiming) from.getTiming().clone());
			} catch (CloneNotSupportedException e) {
				throw new InternalError(e.toString());
			}
		}
		to.setBackground(from.getOwnBackground());
		to.setVisible(from.isVisible());
		to.layoutType = from.layoutType;
		to.setThemeKey(from.getOwnThemeKey());
		to.setColorMap(from.getOwnColorMap());
		to.setSlideHeadersFooters(from.getSelfSlideHeaderFooter());
		if (!from.isMaster()) {
			to.setName(from.getName());
		}
		if (from.notes != null) {
			to.notes = from.notes.copy();
		}
	}
}
