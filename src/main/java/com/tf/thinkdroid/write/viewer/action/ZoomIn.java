/*
 * Steps the zoom up to the first ZoomControls table entry above the current percentage, applies it
 * through the Zoom action and restarts the activity's timeout.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.ui.ZoomControls;

public final class ZoomIn extends WriteAction {
    
    /**
     * Create an action to zoom into a document.
     * @param a the hosting activity
     * @param id not used; the action always uses its own ID
     */
    public ZoomIn(final WriteActivity a, final int id) {
        super(a, R.id.write_action_zoom_in);
    }
    

    @Override
    protected final void doIt(final TFAction.Extras data) {
        WriteActivity a = getActivity();
        // Nothing happens once the factor has reached MAX_ZOOM.
        if (a.getRootView().getZoomFactor() < ZoomControls.MAX_ZOOM) {
            int curPercent = Math.round(a.getRootView().getZoomFactor() * 100f);
            int newPercentage = Math.round(ZoomControls.MAX_ZOOM * 100f);
            // If no entry exceeds the current percentage, MAX_ZOOM is used. For example, with
            // entries 100 and 150 and a factor of 0.996, curPercent rounds to 100, so 100 is
            // skipped and 150 is chosen.
            for (int i = 0; i < ZoomControls.ZOOM_VALUES.length; ++i) {
                if (curPercent < ZoomControls.ZOOM_VALUES[i]) {
                    newPercentage = ZoomControls.ZOOM_VALUES[i];
                    break;
                }
            }
            a.getAction(R.id.write_action_zoom)
                    .action(Zoom.createExtras(a.getRootView().getZoomFactor(), newPercentage / 100f));
            a.restartTimeOut();
        }
    }
}
