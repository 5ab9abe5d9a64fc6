package com.tf.thinkdroid.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.write.editor.HdWriteEditorActivity;
import com.tf.write.model.Bias;
import com.tf.write.model.Range;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Rectangle;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaretKeysTest {

	private static boolean press(HdWriteEditorActivity activity, int key, int meta) {
		return activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, key, 0, meta));
	}

	@Test
	public void arrowKeysMoveTheCaretInEditMode() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("K.docx", OpenDocumentTest.formattedDocument()));
		Range caret = activity.getDocument().getSelection().current();
		assertTrue(activity.isEditMode());
		assertTrue(activity.getRootView().isFocused());

		assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, 0));
		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
		press(activity, KeyEvent.KEYCODE_DPAD_LEFT, 0);
		assertEquals(2, caret.mDot);
		assertEquals(2, caret.mMark);

		Rectangle before = activity.getRootView().modelToView(0, caret.mDot, Bias.Forward);
		press(activity, KeyEvent.KEYCODE_DPAD_DOWN, 0);
		String text = activity.getDocument().getMainStory().getText(0, 40);
		int line2 = text.indexOf("An italic");
		assertTrue("into the next paragraph", caret.mDot > line2 && caret.mDot < line2 + 10);
		Rectangle after = activity.getRootView().modelToView(0, caret.mDot, Bias.Forward);
		assertTrue(after.y > before.y);
		assertTrue("about the same x", Math.abs(after.x - before.x) < 12);
		press(activity, KeyEvent.KEYCODE_DPAD_UP, 0);
		assertEquals(2, caret.mDot);

		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.META_SHIFT_ON);
		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.META_SHIFT_ON);
		assertEquals(2, caret.mMark);
		assertEquals(4, caret.mDot);
		assertTrue(caret.isSelection());

		for (int i = 0; i < 5; i++) {
			press(activity, KeyEvent.KEYCODE_DPAD_LEFT, 0);
		}
		assertEquals("stops at the start", 0, caret.mDot);
	}

	@Test
	public void aLongPressSelectsTheWordAndADragExtendsTheSelection() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("Long.docx", OpenDocumentTest.formattedDocument()));
		View root = activity.getRootView();
		String text = activity.getDocument().getMainStory().getText(0, 60);
		int word = text.indexOf("italic");
		Rectangle at = activity.getRootView().modelToView(0, word + 2, Bias.Forward);
		long down = SystemClock.uptimeMillis();
		WriteFixture.touch(root, MotionEvent.ACTION_DOWN, at.x, at.y + at.height / 2, down);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Range selection = activity.getDocument().getSelection().current();
		assertEquals(word, selection.mMark);
		assertEquals(word + "italic".length(), selection.mDot);

		int to = text.indexOf("paragraph") + 4;
		Rectangle there = activity.getRootView().modelToView(0, to, Bias.Forward);
		WriteFixture.touch(root, MotionEvent.ACTION_MOVE, there.x, there.y + there.height / 2, down);
		WriteFixture.touch(root, MotionEvent.ACTION_UP, there.x, there.y + there.height / 2, down);
		assertEquals(word, selection.mMark);
		assertEquals(to, selection.mDot);
	}
}
