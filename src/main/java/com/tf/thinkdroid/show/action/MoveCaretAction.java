package com.tf.thinkdroid.show.action;

import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.text.RootView;

import java.awt.geom.Rectangle2D;

/**
 * Moves the caret of the text being edited by the arrow key of the extras: a character left or
 * right, a line up or down; with shift the selection's other end stays.
 */
public final class MoveCaretAction extends ShowAction {

    public MoveCaretAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        RootView view = ((ShowEditorActivity) getActivity()).getModeHandler().getRootView();
        KeyEvent event = TFAction.getExtraKeyEvent(extras);
        if (view == null || event == null) {
            return false;
        }
        Range range = view.getSelection().current();
        int dot = range.mDot;
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            dot--;
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            dot++;
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
            Rectangle2D.Float caret = view.modelToView(dot, range.mDotBias);
            if (caret != null) {
                boolean up = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
                dot = view.viewToModel(caret.x, up ? caret.y - caret.height / 2 : caret.y + caret.height * 3 / 2);
            }
            break;
        default:
            return false;
        }
        view.getSelection().set(dot, event.isShiftPressed() ? range.mMark : dot);
        return false;
    }
}
