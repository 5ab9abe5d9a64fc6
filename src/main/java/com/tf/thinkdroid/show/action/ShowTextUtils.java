package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.TextDocumentUtilities;

/** The text of shapes, as the editor's actions see it. */
public final class ShowTextUtils {

    private ShowTextUtils() {
    }

    /** The text document of the shape, or null when it holds none. */
    public static DefaultStyledDocument getDocument(IShape shape) {
        return TextDocumentUtilities.getTextDoc(shape);
    }
}
