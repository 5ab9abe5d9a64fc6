package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.ArrayList;

/**
 * Popup content made of pages: the first page holds the items of a sub-menu, and each depth item
 * opens its own page on top. Only the top page is shown.
 */
public class KPopup extends ViewFlipper {
    private final ArrayList<ViewFlipperChangeListener> mListeners = new ArrayList<ViewFlipperChangeListener>();
    private final ArrayList<String> mCaptions = new ArrayList<String>();

    public KPopup(Context context) {
        super(context);
    }

    public void addViewFlipperChangeListener(ViewFlipperChangeListener listener) {
        mListeners.add(listener);
    }

    /** Shows the page on top of the current one. */
    public void showPage(View page, String caption) {
        addView(page);
        mCaptions.add(caption);
        setDisplayedChild(getChildCount() - 1);
        fireChanged();
    }

    /** Removes the top page and shows the one below it. */
    public void gotoPreviousView() {
        int last = getChildCount() - 1;
        if (last > 0) {
            setDisplayedChild(last - 1);
            removeViewAt(last);
            mCaptions.remove(last);
            fireChanged();
        }
    }

    public void gotoFirstView() {
        while (getChildCount() > 1) {
            gotoPreviousView();
        }
    }

    public int getDepth() {
        return getChildCount() - 1;
    }

    private void fireChanged() {
        int depth = getDepth();
        for (ViewFlipperChangeListener listener : mListeners) {
            listener.onViewFlipperChanged(depth, mCaptions.get(depth));
        }
    }
}
