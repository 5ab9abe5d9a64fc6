package com.tf.write.model;

/**
 * A header or footer story. type: 1 odd (default) pages, 2 even pages, 4 the first page.
 */
public class HdrFtrStory extends Story {

	public int type;

	public HdrFtrStory(Document document, XML.Tag tag) {
		super(document, tag);
	}
}
