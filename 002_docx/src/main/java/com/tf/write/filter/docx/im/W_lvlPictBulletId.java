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
		// val is the picture-bullet id as written in the file. picBulletMapper must already hold
		// it when the level is read.
		int rId = Integer.parseInt(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
		long lvlPicBulletId = wordprocessingMLHandler.picBulletMapper.get(rId).longValue();
		// The mapped id is narrowed from long to int.
		wordprocessingMLHandler.lvl.setLvlPicBulletId((int) lvlPicBulletId);
	}

}
