/*
 * Steps the zoom down to the last ZoomControls table entry below the current percentage, applies
 * it through the Zoom action and restarts the activity's timeout.
 */
package com.tf.thinkdroid.write.viewer.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.ui.ZoomControls;

public final class ZoomOut extends WriteAction {
    
    public ZoomOut(final WriteActivity a, final int id) {
        super(a, R.id.write_action_zoom_out);
    }	
    
    @Override
    protected final void doIt(final TFAction.Extras data) {
        WriteActivity a = getActivity();
        // At or below MIN_ZOOM the call does nothing.
        if (a.getRootView().getZoomFactor() > ZoomControls.MIN_ZOOM) {
            int curPercent = Math.round(a.getRootView().getZoomFactor() * 100f);
            int newPercentage = Math.round(ZoomControls.MIN_ZOOM * 100f);
            // Scanning from the end picks the last entry smaller than the current percentage,
            // falling back to MIN_ZOOM; with entries 50 and 75 and a factor of 0.8, 75 is chosen.
            for (int i = ZoomControls.ZOOM_VALUES.length - 1; i >= 0; --i) {
                if (curPercent > ZoomControls.ZOOM_VALUES[i]) {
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
