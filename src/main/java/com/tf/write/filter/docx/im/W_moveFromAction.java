package com.tf.write.filter.docx.im;

import com.tf.write.model.properties.AnnotationProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class W_moveFromAction.
 */
final class W_moveFromAction extends CompatTagAction {

	/** The wordprocessing m l_ handler. */
	private final WordprocessingMLHandler wordprocessingMLHandler;

	/**
	 * Instantiates a new w_move from action.
	 * 
	 * @param wordprocessingMLHandler
	 *            the wordprocessing m l_ handler
	 */
	W_moveFromAction(WordprocessingMLHandler wordprocessingMLHandler) {
		this.wordprocessingMLHandler = wordprocessingMLHandler;
	}

	@Override
	public final void start(String uri, Attributes attributes) throws SAXException {

		String parentName = getNearestParent(wordprocessingMLHandler.tagContext);

		// Only run-level parents start an annotation. Elsewhere the element is ignored on both
		// start and end.
		if (wordprocessingMLHandler.isRunAnnotationParent(parentName)) {
			// AnnotationType moveFrom is Word.Deletion
			AnnotationProperties annoProps = new AnnotationProperties();
			// Moved-from text is recorded as a deletion at its old place.
			annoProps.setType("Word.Deletion");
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
