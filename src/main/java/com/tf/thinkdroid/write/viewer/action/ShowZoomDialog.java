/*
 * Shows a list of zoom choices and hands the selection to the Zoom action as a committed change.
 * The first entry fits the page width to the display, and the rest come from the ZoomControls
 * percentage table.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.ui.ZoomControls;

import java.text.NumberFormat;
import java.util.Locale;

public final class ShowZoomDialog extends WriteAction {
    
    
    public ShowZoomDialog(final WriteActivity a, final int id) {
        super(a, R.id.write_action_show_zoom_dialog);
    }
    

    @Override
    protected final void doIt(final TFAction.Extras data) {
        
        final WriteActivity activity = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.zoom);
        
        final NumberFormat nf = NumberFormat.getPercentInstance(Locale
                .getDefault());
        activity.getRootView().isFlowView();
        
        String[] strList;
        
        // One extra slot at the front holds the fit-to-width label, so list item i maps to
        // ZOOM_VALUES[i - 1].
        strList = new String[ZoomControls.ZOOM_VALUES.length + 1];
        strList[0] = activity.getString(R.string.write_fit_to_screen_width);
        for (int i = 1; i < strList.length; i++) {
            final float value = ZoomControls.ZOOM_VALUES[i - 1];
            // The percent formatter multiplies by 100, so the table value is divided first: 150
            // becomes 1.5 and shows as 150% in an English locale.
            strList[i] = nf.format(value / 100);
        }

        builder.setItems(strList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                
                float newZoomFactor;
                
                if (item == 0) { // Fit to screen
                    // Fit width is the display width over the page's original width, so a
                    // 720-pixel display and a 600-unit page give 1.2. Unlike ZoomFitToDisplay,
                    // this does not subtract the scrollbar width.
                    float pageWidth = activity.getRootView().getOriginalWidth();
                    newZoomFactor = (float)activity.getWindowManager().getDefaultDisplay().getWidth()
                                 / pageWidth;
                } else { // Specified zoom percentage
                    newZoomFactor = ZoomControls.ZOOM_VALUES[item - 1] / 100F;
                }

                final float old = activity.getRootView().getZoomFactor();
                final TFAction.Extras data = Zoom.createExtras(old, newZoomFactor, true);
                activity.getAction(R.id.write_action_zoom).action(data);
            }
        });
        final AlertDialog dialog = builder.create();
        
        dialog.show();
    }
}
