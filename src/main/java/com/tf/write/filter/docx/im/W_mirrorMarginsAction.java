package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_mirrorMarginsAction.
 */
final class W_mirrorMarginsAction extends SettingsTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_mirror margins action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_mirrorMarginsAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		boolean settingVal = CT_OnOff.getVal(attributes);

		// o.a.x.mirrorMargins has default value {@code false}
		if (settingVal) {
			// Only true is stored. A false value leaves docPr untouched, so it keeps the default
			// false.
			wordprocessingMLHandler.docPr.setMirrorMargins(settingVal);
		}
	}
}
