package com.tf.show.doc.text;

/**
 * A part of a text document: the root holds the paragraphs, a paragraph holds its runs of text
 * with the same character attributes. Offsets are those of the document's text; a paragraph's end
 * includes its line break.
 */
public interface Element {

	AttributeSet getAttributes();

	int getStartOffset();

	int getEndOffset();

	int getElementCount();

	Element getElement(int index);
}
