package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** S9: the slide show shows the slides one by one full screen, with their notes, and returns to the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorSlideShowTest {

    private HdShowEditorActivity a;

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch event on the activity with pointers given as id, x pairs, all at y 300. */
    private void touch(long time, int action, int... pointers) {
        int n = pointers.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = pointers[2 * i];
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers[2 * i + 1];
            coords[i].y = 300;
        }
        a.dispatchTouchEvent(MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shown() {
        return ShowEditorOpenTest.drawn(a.findViewById(R.id.show_drawable_slide_view));
    }

    @Test
    public void slideShowGoesThroughTheSlidesAndBack() throws Exception {
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_slideshow));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFullScreenMode());
        assertFalse(a.getActionBar().isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.show_ui_slideshow).getVisibility());
        assertTrue(shown().contains("Quarterly report"));

        click(R.id.slideshow_next);
        assertTrue(shown(), shown().contains("Agenda"));
        click(R.id.slideshow_note);
        assertEquals(View.VISIBLE, a.findViewById(R.id.show_ui_front_board).getVisibility());
        TextView notes = (TextView) ((FrameLayout) a.findViewById(R.id.show_ui_front_board_content)).getChildAt(0);
        assertEquals("Speak slowly", notes.getText().toString());
        click(R.id.slideshow_note);
        assertEquals(View.GONE, a.findViewById(R.id.show_ui_front_board).getVisibility());
        click(R.id.slideshow_next);
        click(R.id.slideshow_prev);
        assertEquals(1, a.core.activeSlideIndex);

        click(R.id.slideshow_exit);
        assertFalse(a.isFullScreenMode());
        assertTrue(a.getActionBar().isShowing());
        View show = a.findViewById(R.id.show_ui_slideshow);
        assertTrue(show == null || show.getVisibility() == View.GONE);
        assertTrue(ShowEditorOpenTest.drawn(a.findViewById(R.id.show_ui_screen)).contains("Agenda"));
    }

    @Test
    public void slideShowStepsOverTheHiddenSlideThatTheEditorReaches() throws Exception {
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.hiddenSlide(4), ShowTestDocs.PPTX));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("the editor reaches the hidden slide", 1, a.core.activeSlideIndex);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        // the editor zoomed in, as by a pinch, so that its slide view scrolls
        a.viewHandler.zoom(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_slideshow));
        String seen = "" + a.core.activeSlideIndex;
        for (int id : new int[] {R.id.slideshow_next, R.id.slideshow_next, R.id.slideshow_next,
                R.id.slideshow_prev, R.id.slideshow_prev, R.id.slideshow_prev}) {
            click(id);
            seen += a.core.activeSlideIndex;
        }
        assertEquals("0233200", seen);
        // a swipe to the left on the slide, then one to the right
        for (float[] swipe : new float[][] {{900, 300}, {300, 900}}) {
            long time = android.os.SystemClock.uptimeMillis();
            a.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, swipe[0], 300, 0));
            a.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (swipe[0] + swipe[1]) / 2, 300, 0));
            a.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, swipe[1], 300, 0));
            shadowOf(Looper.getMainLooper()).idle();
            seen += a.core.activeSlideIndex;
        }
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        seen += a.core.activeSlideIndex;
        // a double tap changes nothing
        for (long time : new long[] {android.os.SystemClock.uptimeMillis(), android.os.SystemClock.uptimeMillis() + 100}) {
            a.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 600, 300, 0));
            a.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 600, 300, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        seen += a.core.activeSlideIndex;
        // a pinch whose moving finger is lifted last changes nothing; a swipe to the left then goes on
        long time = android.os.SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(time, MotionEvent.ACTION_DOWN, 0, 300);
        touch(time + 10, MotionEvent.ACTION_POINTER_DOWN | second, 0, 300, 1, 600);
        touch(time + 20, MotionEvent.ACTION_MOVE, 0, 300, 1, 700);
        touch(time + 30, MotionEvent.ACTION_MOVE, 0, 300, 1, 800);
        touch(time + 40, MotionEvent.ACTION_POINTER_UP, 0, 300, 1, 900);
        touch(time + 50, MotionEvent.ACTION_UP, 1, 900);
        seen += a.core.activeSlideIndex;
        touch(time + 100, MotionEvent.ACTION_DOWN, 0, 900);
        touch(time + 150, MotionEvent.ACTION_MOVE, 0, 600);
        touch(time + 200, MotionEvent.ACTION_UP, 0, 300);
        seen += a.core.activeSlideIndex;
        assertEquals("0233200202223", seen);
        click(R.id.slideshow_exit);
        assertEquals(3f, a.viewHandler.getZoom(), 0f);
    }
}
