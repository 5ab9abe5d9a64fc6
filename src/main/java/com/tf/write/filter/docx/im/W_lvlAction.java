/*
 * Builds one list level when its element starts, and sets the handler's shared lvl field to the
 * new object. Later level-child actions in the same document, such as justification, restart, text
 * and picture bullet, write into that field. The ilvl attribute is required, while tplc and
 * tentative are optional. The level is attached to its parent right away, either the current list
 * definition or the current level override. Because the stored object is the same one the child
 * actions fill in, their changes also reach the attached level.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.write.filter.docx.types.ST_DecimalNumber;
import com.tf.write.filter.docx.types.ST_LongHexNumber;
import com.tf.write.filter.docx.types.ST_OnOff;
import com.tf.write.filter.xmlmodel.w.W_lvl;
import com.tf.write.model.properties.Lvl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_lvlAction.
 */
final class W_lvlAction extends TagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_lvl action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_lvlAction(WordprocessingMLHandler wordprocessingMLHandler) {
		// These two element names are the only parents this action tells apart.
		super(new String[] { "abstractNum", "lvlOverride" });
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// The parent name found here decides, at the end of start, where the level is attached.
		String parentName = getNearestParent(wordprocessingMLHandler.tagContext);

		// The shared field is replaced before validation, so a missing ilvl still leaves this new,
		// empty Lvl in the handler.
		wordprocessingMLHandler.lvl = new Lvl();

		// DDI->lvl->@ilvl
		boolean ilvlIs = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl") != null;
		if (ilvlIs) {
	        wordprocessingMLHandler.lvl.setIlvl(ST_DecimalNumber.toWriteValue(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl")));
		} else {
			// A level without ilvl stops the whole parse instead of being skipped.
			throw new SAXException("CT_Lvl requires ilvl.");
		}

		// DDI->lvl->@tplc
		boolean tplcIs = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tplc") != null;
		if (tplcIs) {
			// The hex value is parsed as a long and narrowed to int, which keeps only its low 32
			// bits, before W_lvl.toTPLC converts it.
			wordprocessingMLHandler.lvl.setTplc(W_lvl.toTPLC((int) ST_LongHexNumber.toWriteValue(attributes
					.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tplc"))));
		}

		// DDI->lvl->@tentative
		boolean tentativeIs = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tentative") != null;
		if (tentativeIs) {
	        wordprocessingMLHandler.lvl.setTentative(ST_OnOff.constant(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tentative")).toWriteValue());
		}

		// If the parent is neither name, the level is built but attached nowhere.
		if (parentName.equals("abstractNum")) {
			// store the level in the list definition
			wordprocessingMLHandler.listDef.addLvl(wordprocessingMLHandler.lvl);
		} else if (parentName.equals("lvlOverride")) {
			// This relies on W_lvlOverrideAction.start having already set lvlOverride.
			wordprocessingMLHandler.lvlOverride.setLvl(wordprocessingMLHandler.lvl);
		}
	}

}
