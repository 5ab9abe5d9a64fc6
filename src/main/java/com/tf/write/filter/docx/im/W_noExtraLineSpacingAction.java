package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_noExtraLineSpacingAction.
 */
final class W_noExtraLineSpacingAction extends CompatTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_no extra line spacing action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_noExtraLineSpacingAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// The compat settings object must already exist on docPr. An explicit false is stored as
		// well as true.
		wordprocessingMLHandler.docPr.getCompat().setNoExtraLineSpacing(CT_OnOff.getVal(attributes));
	}

}
