/*
 * Zooms so that the page's original width fills the display width minus the container's vertical
 * scrollbar, applying the result through the Zoom action.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.view.WindowManager;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public final class ZoomFitToDisplay extends WriteAction {
    
    public ZoomFitToDisplay(final WriteActivity a, final int id) {
        super(a, R.id.write_action_zoom_fit_to_display);
    }
    

    @Override
    protected final void doIt(final TFAction.Extras data) {
        WriteActivity a = getActivity();
        float pageWidth = a.getRootView().getOriginalWidth();
        WindowManager wmgr = a.getWindowManager();
        // For a 720-pixel display, a 10-pixel scrollbar and a 600-unit page, this gives 710 / 600,
        // about 1.18. The two-argument extras leave commit unset, so Zoom treats the change as
        // committed.
        float newZoomLevel = (wmgr.getDefaultDisplay().getWidth() - a.getContainerView().getVerticalScrollbarWidth()) / pageWidth;
        
        a.getAction(R.id.write_action_zoom).action(Zoom.createExtras(a.getRootView().getZoomFactor(), newZoomLevel));
    }
}
