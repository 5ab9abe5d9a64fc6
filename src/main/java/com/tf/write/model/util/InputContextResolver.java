package com.tf.write.model.util;

import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;

/**
 * The formatting at the caret or selection, as the toolbar shows it: the effective properties of
 * the first selected character, or at a caret those of the character before it (the first of the
 * paragraph at its start), with the input run properties chosen at the caret on top.
 */
public final class InputContextResolver {

	private InputContextResolver() {
	}

	public static RunProperties getInputContextRun(Document doc) {
		Range r = doc instanceof AndroidDocument ? ((AndroidDocument) doc).getSelection().current() : new Range();
		Story story = doc.getStory(r.mStory);
		int offset = r.getStartOffset();
		if (!r.isSelection() && offset > 0) {
			Story.Element para = story.getParagraphElement(offset);
			if (para == null || offset > para.getStartOffset()) {
				offset--;
			}
		}
		RunProperties props = RunPropertiesResolver.resolve(doc, story.getLeafElement(offset));
		if (!r.isSelection() && doc instanceof AndroidDocument) {
			RunProperties input = ((AndroidDocument) doc).getInputRunProperties();
			props.putAll(input);
			props.remove(RunProperties.INPUT_CONTEXT);
		}
		return props;
	}

	/** In half points. */
	public static int getFontSize(Document doc) {
		return getInputContextRun(doc).getSize(RunPropertiesResolver.DEFAULT_SIZE);
	}

	public static boolean isBold(Document doc) {
		return getInputContextRun(doc).isBold(false);
	}

	public static boolean isItalic(Document doc) {
		return getInputContextRun(doc).isItalic(false);
	}

	/** 0 baseline, 1 superscript, 2 subscript. */
	public static int getVertAlign(Document doc) {
		return getInputContextRun(doc).getVertAlign(0);
	}

	public static boolean isAllCaps(Document doc) {
		return getInputContextRun(doc).isCaps(false);
	}

	public static boolean isSmallCaps(Document doc) {
		return getInputContextRun(doc).isSmallCaps(false);
	}

	public static boolean isStrike(Document doc) {
		return getInputContextRun(doc).isStrike(false);
	}

	public static boolean isDStrike(Document doc) {
		return getInputContextRun(doc).isDStrike(false);
	}

	public static boolean isOutline(Document doc) {
		return getInputContextRun(doc).isOutline(false);
	}

	public static boolean isShadow(Document doc) {
		return getInputContextRun(doc).isShadow(false);
	}

	public static boolean isEmboss(Document doc) {
		return getInputContextRun(doc).isEmboss(false);
	}

	public static boolean isImprint(Document doc) {
		return getInputContextRun(doc).isImprint(false);
	}
}
