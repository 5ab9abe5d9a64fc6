package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.ST_MultiLevelType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_multiLevelTypeAction.
 */
final class W_multiLevelTypeAction extends AbstractNumTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_multi level type action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_multiLevelTypeAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// DDI->abstractNum->Plt
		boolean valIs = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;
        if (valIs) {
        	// This writes into listDef, which the enclosing abstractNum set up. The keyword is
        	// mapped to its constant before conversion.
        	wordprocessingMLHandler.listDef.setPlt(ST_MultiLevelType.constant(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue());
        } else {
            // A missing val aborts the parse instead of leaving listDef's plt at its default.
            throw new SAXException("CT_MultiLevelType requires val.");
        }
	}

}
