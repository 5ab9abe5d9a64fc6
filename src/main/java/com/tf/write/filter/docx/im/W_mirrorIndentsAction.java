package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.model.properties.ParagraphProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_mirrorIndentsAction.
 */
final class W_mirrorIndentsAction extends PPrTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_mirror indents action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_mirrorIndentsAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	/**
	 * The top of paraPrStack must be the ParagraphProperties of the enclosing pPr. An explicit
	 * false is stored as well as true.
	 */
	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// peek the stack as this action relies on CT_PPr, which was pushed on
		// the stack
		((ParagraphProperties) wordprocessingMLHandler.paraPrStack.peek()).setMirrorIndents(CT_OnOff.getVal(attributes));
	}

}
