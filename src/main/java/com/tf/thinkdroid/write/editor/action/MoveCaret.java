package com.tf.thinkdroid.write.editor.action;

import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.AndroidEditorRootView;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.Range;
import com.tf.write.model.Story;

import java.awt.Rectangle;

/**
 * Moves the caret by the arrow key of the extras: left and right by a character, up and down to
 * the nearest place of the line above or below. With shift the selection grows from its mark.
 */
public final class MoveCaret extends WriteEditorAction {

	public MoveCaret(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		KeyEvent event = TFAction.getExtraKeyEvent(extras);
		if (event == null) {
			return;
		}
		WriteEditorActivity activity = getActivity();
		AndroidEditorRootView rootView = activity.getRootView();
		Range range = activity.getDocument().getSelection().current();
		Story story = activity.getDocument().getStory(range.mStory);
		// the last character is the mark of the last paragraph: the caret stays before it
		int last = Math.max(0, story.getLength() - 1);
		int dot = range.mDot;
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				dot = Math.max(0, dot - 1);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				dot = Math.min(last, dot + 1);
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				Rectangle caret = rootView.modelToView(range.mStory, dot, range.mDotBias);
				if (caret != null) {
					float y = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ? caret.y - 1 : caret.y + caret.height + 1;
					dot = Math.min(last, rootView.viewToModel(caret.x, y));
				}
				break;
			default:
				return;
		}
		range.mDot = dot;
		if (!event.isShiftPressed()) {
			range.mMark = dot;
		}
		rootView.invalidate();
	}
}
