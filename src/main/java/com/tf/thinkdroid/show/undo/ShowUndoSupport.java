package com.tf.thinkdroid.show.undo;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.show.doc.Slide;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.TextDocumentUtilities;

import javax.swing.undo.UndoManager;

/**
 * The editor's undo history: the text edits of the slides' text boxes and the shape edits
 * (ShapeEdit) are recorded in the undo manager. While undo or redo runs (isUndoProcessing) and while text is edited in place the
 * counters keep how many steps that editing added.
 */
public class ShowUndoSupport {

    public boolean isUndoProcessing;
    public int textEditModeUndoCount;
    public int textEditModeRedoCount;
    /** Told after each undo and redo (the editor draws the slide again). */
    public Runnable changeListener;
    public final UndoManager undoManager = new UndoManager() {
        @Override
        public synchronized void undo() {
            super.undo();
            changed();
        }

        @Override
        public synchronized void redo() {
            super.redo();
            changed();
        }
    };

    private void changed() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    /** Records the text edits of each text box of the slide. */
    public void addTextUndoableListener(Slide slide) {
        addTextUndoableListener(slide.getShapeList());
    }

    private void addTextUndoableListener(IShapeList shapes) {
        for (int i = 0; shapes != null && i < shapes.size(); i++) {
            IShape shape = shapes.get(i);
            if (shape instanceof GroupShape) {
                addTextUndoableListener(((GroupShape) shape).getChildren());
            }
            DefaultStyledDocument doc = TextDocumentUtilities.getTextDoc(shape);
            if (doc != null) {
                doc.addUndoableEditListener(undoManager);
            }
        }
    }
}
