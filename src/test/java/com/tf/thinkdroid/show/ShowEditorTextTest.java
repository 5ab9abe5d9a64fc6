package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.text.AttributeSet;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.TextDocumentUtilities;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.text.EditTextDialog;
import com.tf.thinkdroid.show.text.RootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** S6 edit slide text: a double tap opens the editor, typing, deleting and formatting change the text, Back ends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorTextTest {

    private HdShowEditorActivity a;

    private void touch(View view, int action, float[] p) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, p[0], p[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void key(EditTextDialog dialog, int code) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void format(int id, Object selected) {
        TFAction.Extras extras = new TFAction.Extras(1);
        TFAction.setExtraSelected(extras, selected);
        a.getAction(id).action(extras);
    }

    @Test
    public void aDoubleTapEditsTheTextOfABoxUntilBack() throws Exception {
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        a.core.gotoSlide(1);
        shadowOf(Looper.getMainLooper()).idle();
        Slide slide = a.core.getDocumentController().getAsyncShowDoc().getSlide(1);
        IShape body = slide.getList().get(1);
        DefaultStyledDocument doc = TextDocumentUtilities.getTextDoc(body);
        ShowClientBounds b = (ShowClientBounds) body.getBounds();
        float z = a.viewHandler.getZoom();
        float[] p = {(b.x + b.width / 2f) / 15f * z, (b.y + b.height / 2f) / 15f * z};
        View view = a.findViewById(R.id.show_ui_screen);
        touch(view, MotionEvent.ACTION_DOWN, p);
        touch(view, MotionEvent.ACTION_UP, p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        touch(view, MotionEvent.ACTION_DOWN, p);
        touch(view, MotionEvent.ACTION_UP, p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        EditTextDialog dialog = EditTextDialog.getInstance();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        RootView root = a.getModeHandler().getRootView();
        assertSame(dialog.getRootView(), root);
        assertEquals("Results\nPlans", doc.toString());
        assertEquals(doc.getLength(), root.getSelection().current().mDot);
        View keyboard = a.findViewById(R.id.show_ui_keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        keyboard.performClick();
        assertTrue(keyboard.isSelected());

        // the soft keyboard types at the caret, the delete key takes the character before it
        root.onCreateInputConnection(new EditorInfo()).commitText(" 2025", 1);
        key(dialog, KeyEvent.KEYCODE_DEL);
        assertEquals("Results\nPlans 202", doc.toString());
        key(dialog, KeyEvent.KEYCODE_DPAD_LEFT);
        key(dialog, KeyEvent.KEYCODE_DPAD_LEFT);
        root.onCreateInputConnection(new EditorInfo()).commitText("1", 1);
        assertEquals("Results\nPlans 2102", doc.toString());

        // a tap puts the caret where it touches
        java.awt.geom.Rectangle2D.Float at = root.modelToView(3, 0);
        float[] q = {at.x, at.y + at.height / 2};
        touch(root, MotionEvent.ACTION_DOWN, q);
        touch(root, MotionEvent.ACTION_UP, q);
        assertEquals(3, root.getSelection().current().mDot);

        // the formatting items change the selection ("Plans") and its paragraph only
        boolean bulleted = ShowStyleConstants.isBullet(doc.getParagraphElement(8).getAttributes());
        root.getSelection().set(13, 8);
        format(R.id.show_action_format_text_font_bold, null);
        format(R.id.show_action_format_text_font_size, "32");
        format(R.id.show_action_format_text_font_super, null);
        format(R.id.show_action_format_text_align_center, null);
        format(R.id.show_action_format_text_font_bullet, null);
        format(R.id.show_action_edit_text_paragraph_increase_indent, null);
        AttributeSet plans = doc.getCharacterElement(8).getAttributes();
        AttributeSet results = doc.getCharacterElement(0).getAttributes();
        assertTrue(ShowStyleConstants.isBold(plans));
        assertFalse(ShowStyleConstants.isBold(results));
        assertFalse(ShowStyleConstants.isBold(doc.getCharacterElement(14).getAttributes()));
        assertEquals(32f, ShowStyleConstants.getFontSize(plans), 0);
        assertTrue(ShowStyleConstants.getBaseline(plans) > 0);
        AttributeSet second = doc.getParagraphElement(8).getAttributes();
        assertEquals(ShowStyleConstants.ALIGN_CENTER, ShowStyleConstants.getAlignment(second));
        assertFalse(ShowStyleConstants.getAlignment(doc.getParagraphElement(0).getAttributes()) == ShowStyleConstants.ALIGN_CENTER);
        assertEquals(!bulleted, ShowStyleConstants.isBullet(second));
        assertEquals(1, ShowStyleConstants.getLevel(second) - ShowStyleConstants.getLevel(doc.getParagraphElement(0).getAttributes()));

        // Back ends editing; the slide's box holds the new text
        key(dialog, KeyEvent.KEYCODE_BACK);
        assertFalse(dialog.isShowing());
        assertFalse(a.getModeHandler().isTextEditMode());
        assertEquals(null, a.getModeHandler().getRootView());
        assertEquals("Results\nPlans 2102", TextDocumentUtilities.getTextDoc(body).toString());
        assertTrue(a.getUndoSupport().undoManager.canUndo());
    }

    @Test
    public void aFormatAtTheBareCaretGoesToTheTextTypedNext() throws Exception {
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        Slide slide = a.core.getDocumentController().getAsyncShowDoc().getSlide(0);
        IShape title = slide.getList().get(0);
        DefaultStyledDocument doc = TextDocumentUtilities.getTextDoc(title);
        ShowClientBounds b = (ShowClientBounds) title.getBounds();
        float z = a.viewHandler.getZoom();
        float[] p = {(b.x + b.width / 2f) / 15f * z, (b.y + b.height / 2f) / 15f * z};
        View view = a.findViewById(R.id.show_ui_screen);
        touch(view, MotionEvent.ACTION_DOWN, p);
        touch(view, MotionEvent.ACTION_UP, p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(title, a.getActiveShape());
        a.getAction(R.id.show_action_edit_text).action(new TFAction.Extras());
        shadowOf(Looper.getMainLooper()).idle();
        RootView root = a.getModeHandler().getRootView();
        assertNotNull(root);

        format(R.id.show_action_format_text_font_italic, null);
        root.onCreateInputConnection(new EditorInfo()).commitText("!", 1);
        assertEquals("Quarterly report!", doc.toString());
        assertFalse(ShowStyleConstants.isItalic(doc.getCharacterElement(0).getAttributes()));
        assertTrue(ShowStyleConstants.isItalic(doc.getCharacterElement(doc.getLength() - 1).getAttributes()));
        a.getModeHandler().resetEditMode();
        assertFalse(EditTextDialog.getInstance().isShowing());
    }
}
