package com.tf.write.filter.docx.im;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_lvlTextAction.
 */
final class W_lvlTextAction extends LvlTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_lvl text action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_lvlTextAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		boolean valIs = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null;

		if (valIs) {
			String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

			if (!val.equals(Character.toString('\u0000'))) {
				wordprocessingMLHandler.lvl.setLvlText(val);
			}
		}
	}

}
