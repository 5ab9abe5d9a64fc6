package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_noProofAction.
 */
final class W_noProofAction extends RPrTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_no proof action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_noProofAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// peek the stack as this action relies on CT_RPr, which was pushed on
		// the stack
		RunProperties runProps = (RunProperties) wordprocessingMLHandler.runPrStack.peek();
		// The top of runPrStack must be the RunProperties of the enclosing rPr. An explicit false
		// is stored as well as true.
		runProps.setNoProof(CT_OnOff.getVal(attributes));
	}

}
