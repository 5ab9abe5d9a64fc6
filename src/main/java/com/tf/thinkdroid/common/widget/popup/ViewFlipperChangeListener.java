package com.tf.thinkdroid.common.widget.popup;

/**
 * Told when a KPopup shows another page.
 */
public interface ViewFlipperChangeListener {

    /**
     * @param depth the depth of the page shown, 0 for the first page.
     * @param caption the caption of the page shown, null for the first page.
     */
    public void onViewFlipperChanged(int depth, String caption);
}
