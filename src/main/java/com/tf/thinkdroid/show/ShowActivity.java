package com.tf.thinkdroid.show;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.tf.common.framework.context.DocumentContext;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.app.ActionStateEvent;
import com.tf.thinkdroid.common.app.IActionStateUpdater;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.show.common.widget.DrawableSlideView;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.thinkfree.io.DocumentSession;

/**
 * Base of the show activities: it holds the core (document and active slide), the view handler
 * (zoom) and the input handler, and shows the slides full screen one by one (slide show).
 */
public abstract class ShowActivity extends TFActivity {

    public Show core;
    public ShowViewHandler viewHandler;
    public boolean portrait;
    public boolean editable;

    ShowInputHandler inputHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        core = new Show(this);
        viewHandler = new ShowViewHandler(this);
    }

    public Show getCore() {
        return core;
    }

    public DocumentSession getDocumentSession() {
        AsyncShowDoc doc = core.getDocumentController().getAsyncShowDoc();
        return doc == null ? null : doc.session;
    }

    public DocumentContext getDocumentContext() {
        AsyncShowDoc doc = core.getDocumentController().getAsyncShowDoc();
        return doc == null || doc.doc == null ? null : DocumentContext.getContext(doc.doc);
    }

    /** Called when the preferences screen returns; subclasses apply the preferences. */
    public void onPreferencesChanged() {
    }

    /** The shape selected on the active slide; none while shapes are not edited. */
    public IShape getActiveShape() {
        return null;
    }

    public boolean isSlideViewScrolling() {
        return false;
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void singleTapConfirmed() {
    }

    public void post(Runnable r) {
        getHandler().post(r);
    }

    /** Shows "n / total" as the action bar's subtitle. */
    public void showSlideCount(int index) {
        AsyncShowDoc doc = core.getDocumentController().getAsyncShowDoc();
        if (doc != null && getActionBar() != null && doc.getTotalSlideCount() > 0) {
            getActionBar().setSubtitle((index + 1) + " / " + doc.getTotalSlideCount());
        }
    }

    public void showSlideCount() {
        showSlideCount(core.activeSlideIndex);
    }

    /** Makes the slide of newIndex the one that the slide view shows. */
    public void changeActiveSlideView(int oldIndex, int newIndex, boolean transition) {
    }

    public boolean onPrepareOptionsMenu(IActionbarManager m) {
        return true;
    }

    /** No item of the show activities follows the state that an action reports: nothing to update. */
    @Override
    protected IActionStateUpdater createStateUpdater() {
        return new IActionStateUpdater() {
            public boolean updateActionTypeState(IActionbarManager m, ActionStateEvent e) {
                return false;
            }

            public boolean updateActionState(IActionbarManager m, ActionStateEvent e) {
                return false;
            }
        };
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (inputHandler != null && inputHandler.onKeyUp(keyCode)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The slide show: the window goes full screen and the slide show layer (the slide, the slide
     * it replaces and the controls) covers the editor.
     */
    public void startFullScreenMode() {
        setFullScreenMode(true);
        ViewStub stub = (ViewStub) findViewById(R.id.show_ui_slideshow_stub);
        if (stub != null) {
            stub.inflate();
        }
        View show = findViewById(R.id.show_ui_slideshow);
        show.setVisibility(View.VISIBLE);
        bind(R.id.slideshow_prev, R.id.show_action_slideshow_prev);
        bind(R.id.slideshow_next, R.id.show_action_slideshow_next);
        bind(R.id.slideshow_note, R.id.show_action_slideshow_note);
        bind(R.id.slideshow_exit, R.id.show_action_slideshow_exit);
        // swipes on the layer change slides through the gesture Handler, as in the editor; other gestures (a pinch too) do nothing
        final DualGestureDetector flings = new DualGestureDetector(this, new DualGestureDetector.SimpleOnDualGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                return inputHandler != null && inputHandler.onFling(e1, e2, vx, vy);
            }
        });
        show.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return flings.onTouchEvent(event);
            }
        });
        DrawableSlideView view = (DrawableSlideView) findViewById(R.id.show_drawable_slide_view);
        view.changeSlide(true);
        show.requestFocus();
    }

    private void bind(int viewId, int actionId) {
        findViewById(viewId).setOnClickListener(getAction(actionId));
    }

    public void endFullScreenMode() {
        View show = findViewById(R.id.show_ui_slideshow);
        if (show != null) {
            show.setVisibility(View.GONE);
        }
        setFullScreenMode(false);
    }
}
