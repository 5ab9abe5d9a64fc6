/*
 * Applies a zoom factor to the root view. For committed changes, it also shows the new percentage
 * and keeps the scroll position in proportion. Other actions build their requests with
 * createExtras and pass them to the action registered under write_action_zoom. Requests missing
 * either factor are ignored, and a request without the commit key counts as committed.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.view.Gravity;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.Dip;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.AndroidRootView;

public final class Zoom extends WriteAction {

    public Zoom(WriteActivity a, int id) {
        super(a, R.id.write_action_zoom);
    }

    public static TFAction.Extras createExtras(float oldZoomFactor, float newZoomFactor) {
        TFAction.Extras extras = new TFAction.Extras(2);
        extras.put("write.action.zoom.old_zoom_factor", oldZoomFactor);
        extras.put("write.action.zoom.new_zoom_factor", newZoomFactor);
        return extras;
    }

    /**
     * With commit false, the root view gets the new factor with its second argument false, and no
     * toast or scroll adjustment follows.
     */
    public static TFAction.Extras createExtras(float oldZoomFactor, float newZoomFactor, boolean commit) {
        TFAction.Extras extras = createExtras(oldZoomFactor, newZoomFactor);
        extras.put("write.action.zoom.commit", commit);
        return extras;
    }

    @Override
    protected final void doIt(final TFAction.Extras data) {
        final Float iNewZoom = data == null ? null : (Float)data.get("write.action.zoom.new_zoom_factor");
        final Float iOldZoom = data == null ? null : (Float)data.get("write.action.zoom.old_zoom_factor");
        final boolean commit;
        if (data != null && data.containsKey("write.action.zoom.commit")) {
            commit = ((Boolean)data.get("write.action.zoom.commit")).booleanValue();
        } else {
            commit = true;
        }

        // Both factors are needed, because the old one drives the scroll correction in updateUI.
        if (iNewZoom == null || iOldZoom == null) {
            return;
        }

        WriteActivity a = getActivity();
        final AndroidRootView rv = a.getRootView();
        if (commit) {
            rv.setZoomFactor(iNewZoom, true);
        } else {
            rv.setZoomFactor(iNewZoom, false);
        }

        if (commit) {
            final float oldZoomFactor = iOldZoom.floatValue();
            final float newZoomFactor = iNewZoom.floatValue();
            updateUI(oldZoomFactor, newZoomFactor, true);
        }
    }

   
    public final void updateUI(final float oldZoomFactor, final float newZoomFactor, boolean userEvent) {
        final WriteActivity a = getActivity();
        if (userEvent) {
            // A factor of 1.25 gives 125, shown as a 125% toast near the top right, offset by 5
            // and 80 dip.
            int percentage = Math.round(100f * newZoomFactor);
            final String text = percentage + "%";
            a.showToastMessage(text, 0, Gravity.TOP | Gravity.RIGHT, (int)Dip.dip2px(5),
                (int)Dip.dip2px(80));
        }
        if (oldZoomFactor != newZoomFactor) {
            // Posted to the activity's handler, so it runs later on that handler's thread, after
            // the current call returns.
            a.getHandler().post(new Runnable() {
                public final void run() {
                    WriteActivity wa = getActivity();
                    // Scroll offsets scale by new over old: zooming from 1.0 to 1.5 with scrollX
                    // 200 moves to 300.
                    final int x =Math.round(newZoomFactor / oldZoomFactor * wa.getContainerView().getScrollX());
                    final int y =Math.round(newZoomFactor / oldZoomFactor * wa.getContainerView().getScrollY());
                    wa.getContainerView().scrollTo(x, y);
                }
            });
        }
    }
}
