package com.tf.thinkdroid.show.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowActivity;

/**
 * The drawer of the slide strip: a handle (show_drawerHandle, whose first child is the button)
 * beside the content (show_drawerContent). A click on the handle button opens or closes the
 * drawer: the content is shown or hidden, the handle shows the arrow that closes or opens it, and
 * the listener is told.
 */
public class ShowSlidingDrawer extends LinearLayout {

    public static interface OnDrawerListener {
        void onDrawerOpened();

        void onDrawerClosed();
    }

    private OnDrawerListener listener;

    public ShowSlidingDrawer(Context context) {
        super(context);
    }

    public ShowSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getHandleButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getContent().getVisibility() == View.VISIBLE) {
                    close();
                } else {
                    open();
                }
            }
        });
    }

    public void setOnDrawerListener(OnDrawerListener l) {
        listener = l;
    }

    public View getContent() {
        return findViewById(R.id.show_drawerContent);
    }

    public View getHandle() {
        return findViewById(R.id.show_drawerHandle);
    }

    public View getHandleButton() {
        return ((ViewGroup) getHandle()).getChildAt(0);
    }

    private boolean isPortrait() {
        return ((ShowActivity) getContext()).portrait;
    }

    /** The handle of the open drawer: the arrow that closes it. */
    public Drawable getOpenHandle() {
        return getResources().getDrawable(isPortrait() ? R.drawable.show_icon_downarrow : R.drawable.show_icon_leftarrow);
    }

    /** The handle of the closed drawer: the arrow that opens it. */
    public Drawable getCloseHandle() {
        return getResources().getDrawable(isPortrait() ? R.drawable.show_icon_uparrow : R.drawable.show_icon_rightarrow);
    }

    public void open() {
        getContent().setVisibility(View.VISIBLE);
        getHandle().setBackgroundDrawable(getOpenHandle());
        if (listener != null) {
            listener.onDrawerOpened();
        }
    }

    public void close() {
        getContent().setVisibility(View.GONE);
        getHandle().setBackgroundDrawable(getCloseHandle());
        if (listener != null) {
            listener.onDrawerClosed();
        }
    }
}
