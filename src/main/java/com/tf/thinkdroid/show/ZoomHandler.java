package com.tf.thinkdroid.show;

/** Sets the slide view's zoom, kept within 10 % and 400 %. */
public class ZoomHandler {

    private final ShowViewHandler viewHandler;

    ZoomHandler(ShowViewHandler viewHandler) {
        this.viewHandler = viewHandler;
    }

    /**
     * @param zoom the factor, 1 for 100 %
     * @param center whether the scroller then centres the slide
     * @param fit whether the zoom follows the scroller's size ("fit")
     */
    public void setZoom(float zoom, boolean center, boolean fit) {
        viewHandler.apply(Math.max(0.1f, Math.min(4f, zoom)), center, fit);
    }
}
