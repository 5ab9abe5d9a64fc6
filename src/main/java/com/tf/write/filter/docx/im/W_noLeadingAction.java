package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_noLeadingAction.
 */
final class W_noLeadingAction extends CompatTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_no leading action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_noLeadingAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	/**
	 * Unlike mirrorMargins, a false value is written explicitly instead of being skipped.
	 */
	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// o.a.d.noLeading has default value {@code false}
		wordprocessingMLHandler.docPr.getCompat().setNoLeading(CT_OnOff.getVal(attributes));
	}

}
