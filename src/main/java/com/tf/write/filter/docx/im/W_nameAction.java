package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.write.filter.docx.types.CT_String;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_nameAction.
 */
final class W_nameAction extends TagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_name action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_nameAction(WordprocessingMLHandler wordprocessingMLHandler) {
		super(new String[] { "style", "abstractNum" });
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// The same element name serves two parents. The nearest of style or abstractNum decides
		// whether the name goes to the style or to the list definition.
		String parentName = getNearestParent(wordprocessingMLHandler.tagContext);

		if (parentName.equals("style")) {
			wordprocessingMLHandler.style.setName(CT_String.getVal(attributes));
		} else if (parentName.equals("abstractNum")) {
			wordprocessingMLHandler.listDef.setName(CT_String.getVal(attributes));
		}
	}

}
