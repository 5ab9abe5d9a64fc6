package com.tf.thinkdroid.show.action;

import com.tf.drawing.AutoShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;
import com.tf.show.doc.Slide;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.TextDocumentUtilities;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Inserts an empty text box (no fill, no line) in the middle of the active slide and selects it.
 */
public final class InsertTextBoxAction extends ShowAction {

    public InsertTextBoxAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        Slide slide = getActiveSlide();
        if (slide == null) {
            return false;
        }
        AutoShape box = (AutoShape) slide.create(202, true, true);
        box.setClientTextbox(slide.createClientTextbox(box));
        FillFormat fill = new FillFormat();
        fill.setFilled(false);
        box.setFillFormat(fill);
        LineFormat line = new LineFormat();
        line.put(LineFormat.STROKED, Boolean.FALSE);
        box.setLineFormat(line);
        DefaultStyledDocument doc = TextDocumentUtilities.getTextDoc(box);
        doc.setShapeObject(box);
        doc.addUndoableEditListener(((ShowEditorActivity) getActivity()).getUndoSupport().undoManager);
        return insertShape(box, 0.5, 0.15);
    }
}
