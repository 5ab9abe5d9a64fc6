package com.tf.write.filter.docx.im;

import com.tf.write.model.properties.AnnotationProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_moveToAction.
 */
final class W_moveToAction extends CompatTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_move to action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_moveToAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {

		String parentName = getNearestParent(wordprocessingMLHandler.tagContext);

		// Only run-level parents start an annotation. Elsewhere the element is ignored on both
		// start and end.
		if (wordprocessingMLHandler.isRunAnnotationParent(parentName)) {
			// AnnotationType moveTo is Word.Insertion
			AnnotationProperties annoProps = new AnnotationProperties();
			// Moved-to text is recorded as an insertion at its new place.
			annoProps.setType("Word.Insertion");
			wordprocessingMLHandler.handleNewAnnotation(annoProps, attributes);
		}
	}

	@Override
	public final void end(String uri) throws SAXException {

		String parentName = getNearestParent(wordprocessingMLHandler.tagContext);

		// end repeats the parent test from start so the pop on annoPropsStack pairs with the
		// annotation begun in start.
		if (wordprocessingMLHandler.isRunAnnotationParent(parentName)) {
			wordprocessingMLHandler.annoPropsStack.pop();
		}

	}
}
