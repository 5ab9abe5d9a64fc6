package com.tf.write.filter.docx.im;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_lvlPictBulletId.
 */
final class W_lvlPictBulletId extends LvlTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_lvl pict bullet id.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_lvlPictBulletId(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {
		// val is the picture-bullet id as written in the file; a level whose picture is not in
		// picBulletMapper keeps its text bullet.
		int rId = Integer.parseInt(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
		Long lvlPicBulletId = wordprocessingMLHandler.picBulletMapper.get(rId);
		// The mapped id is narrowed from long to int.
		if (lvlPicBulletId != null) {
			wordprocessingMLHandler.lvl.setLvlPicBulletId((int) lvlPicBulletId.longValue());
		}
	}

}
