package com.tf.show.util;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.TextDocumentUtilities;

/** Placeholder shapes: their types and how to find them. */
public final class PlaceholderUtil {

	public static final int NONE = 0;
	public static final int TITLE = 1;
	public static final int BODY = 2;
	public static final int DATE = 3;
	public static final int SLIDE_NUMBER = 4;
	public static final int FOOTER = 5;
	public static final int HEADER = 6;
	public static final int CENTER_TITLE = 7;
	public static final int SUBTITLE = 8;
	public static final int OBJECT = 9;
	public static final int PICTURE = 10;
	public static final int TABLE = 11;
	public static final int CHART = 12;
	public static final int SLIDE_IMAGE = 13;

	private PlaceholderUtil() {
	}

	/** The placeholder type of the shape, NONE for a shape that is no placeholder. */
	public static int getPlaceholderType(IShape shape) {
		return shape instanceof ShowAutoShape ? ((ShowAutoShape) shape).getPlaceholderType() : NONE;
	}

	/** The first shape of the slide (groups searched too) that is a placeholder of the type, or null. */
	public static IShape findFirstPlaceholderShape(Slide slide, int type) {
		return find(slide.getShapeList(), type);
	}

	private static IShape find(IShapeList list, int type) {
		for (int i = 0; i < list.size(); i++) {
			IShape s = list.get(i);
			if (getPlaceholderType(s) == type) {
				return s;
			}
			if (s instanceof GroupShape) {
				IShape found = find(((GroupShape) s).getChildren(), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static boolean isPicturePlaceholder(IShape shape) {
		return getPlaceholderType(shape) == PICTURE;
	}

	/** A placeholder with neither text nor a picture: it shows its prompt. */
	public static boolean isEmptyPlaceholder(IShape shape) {
		if (getPlaceholderType(shape) == NONE || shape.getBlipFormat().getImageIndex() > 0) {
			return false;
		}
		DefaultStyledDocument doc = TextDocumentUtilities.getTextDoc(shape);
		return doc == null || doc.getLength() == 0;
	}
}
