package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.model.properties.SectionProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_noEndnoteAction.
 */
final class W_noEndnoteAction extends SectPrTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_no endnote action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_noEndnoteAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	/**
	 * The top of sectPrStack must be the SectionProperties of the enclosing sectPr. An explicit
	 * false is stored as well as true.
	 */
	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// peek the stack as this action relies on CT_SectPr, which was pushed
		// on the stack
		((SectionProperties) wordprocessingMLHandler.sectPrStack.peek()).setNoEndNote(CT_OnOff.getVal(attributes));
	}

}
