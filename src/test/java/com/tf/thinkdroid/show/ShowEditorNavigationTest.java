package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tf.thinkdroid.show.common.widget.ShowSlidingDrawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * S8: the gesture Handler zooms (double tap, pinch) and changes slides (fling, D-pad) when the
 * slide doesn't scroll; the slide strip in its drawer makes a slide active.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorNavigationTest {

    private HdShowEditorActivity a;
    private View scroller;
    private long time;

    @Before
    public void setUp() throws Exception {
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        scroller = a.findViewById(R.id.show_ui_screen_scroller);
        time = SystemClock.uptimeMillis();
    }

    private void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        time += 50;
    }

    /** On no shape (a double tap on a shape edits its text). */
    private void doubleTap() {
        for (int i = 0; i < 2; i++) {
            touch(scroller, MotionEvent.ACTION_DOWN, 5, 5);
            touch(scroller, MotionEvent.ACTION_UP, 5, 5);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A quick drag from right to left. */
    private void flingLeft() {
        touch(scroller, MotionEvent.ACTION_DOWN, 600, 300);
        touch(scroller, MotionEvent.ACTION_MOVE, 450, 300);
        touch(scroller, MotionEvent.ACTION_MOVE, 300, 300);
        touch(scroller, MotionEvent.ACTION_UP, 200, 300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two fingers, the second moving away from the first. */
    private void pinchOut() {
        MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        props[0].id = 0;
        props[1].id = 1;
        touch(scroller, MotionEvent.ACTION_DOWN, 300, 300);
        float[] second = { 400, 500, 600, 700, 800, 900 };
        for (int i = 0; i < second.length; i++) {
            MotionEvent.PointerCoords[] c = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
            c[0].x = 300;
            c[0].y = 300;
            c[1].x = second[i];
            c[1].y = 300;
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            scroller.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 2, props, c, 0, 0, 1, 1, 0, 0, 0, 0));
            time += 20;
        }
        touch(scroller, MotionEvent.ACTION_UP, 300, 300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void key(int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gesturesZoomAndChangeSlides() {
        assertTrue(a.viewHandler.isFitZoom());
        doubleTap();
        assertEquals(a.getString(R.string.show_msg_zoom, 100), ShadowToast.getTextOfLatestToast());
        assertFalse(a.viewHandler.isFitZoom());
        assertEquals(1f, a.viewHandler.getZoom(), 0.001f);

        // at 100 % the slide doesn't scroll here: a fling and the D-pad change slides
        assertFalse(a.viewHandler.isScrollable());
        flingLeft();
        assertEquals(1, a.core.activeSlideIndex);
        assertTrue(ShowEditorOpenTest.drawn(a.findViewById(R.id.show_ui_screen)).contains("Agenda"));
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, a.core.activeSlideIndex);
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, a.core.activeSlideIndex);

        // zoomed in by a pinch the slide scrolls: a fling no longer changes the slide
        pinchOut();
        // the fingers end 600 px apart, three times the 200 px of the pinch's first step
        assertEquals(3f, a.viewHandler.getZoom(), 0.001f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.viewHandler.isScrollable());
        flingLeft();
        assertEquals(1, a.core.activeSlideIndex);

        doubleTap();
        assertTrue(a.viewHandler.isFitZoom());
    }

    @Test
    public void slideStripInTheDrawerMakesASlideActive() {
        ShowSlidingDrawer drawer = (ShowSlidingDrawer) a.findViewById(R.id.show_drawer);
        drawer.getHandleButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, drawer.getContent().getVisibility());
        RelativeLayout.LayoutParams slide = (RelativeLayout.LayoutParams) a.findViewById(R.id.show_ui_slide).getLayoutParams();
        assertEquals(R.id.show_drawer, slide.getRules()[RelativeLayout.RIGHT_OF]);

        View strip = a.findViewById(R.id.show_ui_slidesview);
        float thumb = (strip.getWidth() - 24) * 0.75f;
        float y = 12 + 2 * (thumb + 12) + thumb / 2;
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() / 2, y);
        touch(strip, MotionEvent.ACTION_UP, strip.getWidth() / 2, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.core.activeSlideIndex);
        assertTrue(ShowEditorOpenTest.drawn(a.findViewById(R.id.show_ui_screen)).contains("Cell A"));

        drawer.getHandleButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, drawer.getContent().getVisibility());
    }
}
