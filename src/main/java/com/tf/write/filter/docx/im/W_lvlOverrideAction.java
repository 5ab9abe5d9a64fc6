/*
 * Collects one level override: start creates a LvlOverride holding its level index, and end
 * registers it on the handler's current list under that index. Between the two calls, W_lvlAction
 * can attach a Lvl to it.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.model.properties.LvlOverride;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_lvlOverrideAction.
 */
final class W_lvlOverrideAction extends LvlOverrideTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_lvl override action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_lvlOverrideAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {

		String ilvl = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl");

		wordprocessingMLHandler.lvlOverride = new LvlOverride();
		// If ilvl is missing or not decimal, parseInt throws an unchecked NumberFormatException
		// rather than a SAXException.
		wordprocessingMLHandler.lvlOverride.setILvl(Integer.parseInt(ilvl));
	}

	@Override
	public final void end(String uri) {

		// The key is the override's own level index, so overrides for different levels stay
		// separate within the list.
		wordprocessingMLHandler.list.addLvlOverride(wordprocessingMLHandler.lvlOverride.getILvl(),
				wordprocessingMLHandler.lvlOverride);
	}

}
