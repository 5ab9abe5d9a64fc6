package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_Jc;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_lvlJcAction.
 */
final class W_lvlJcAction extends LvlTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_lvl jc action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_lvlJcAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// This writes into the level created by the enclosing lvl start, so handler.lvl must
		// already be set.
		wordprocessingMLHandler.lvl.setLvlIJc(CT_Jc.getVal(attributes));
	}

}
