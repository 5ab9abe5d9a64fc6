/*
 * Configures a GridView with columns at least 130 px wide, as many as fit, each stretched to fill
 * the row, a transparent cache color hint and text filtering on. setDivider accepts a drawable and
 * does nothing with it.
 */
package com.tf.thinkdroid.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.GridView;

public class BasicGridView extends GridView {
    public BasicGridView(Context context) {
        super(context);
        
        this.setColumnWidth(130);
        this.setNumColumns(GridView.AUTO_FIT);
        this.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        
        this.setDrawSelectorOnTop(false);
        this.setCacheColorHint(Color.TRANSPARENT);
        this.setTextFilterEnabled(true);
    }
    
    /**
     * A no-op, so callers that set a divider on every list view can call it on this grid with no
     * effect.
     */
    public void setDivider(Drawable divider) {
        // for removing divider
    }
    
    @Override
    public void setOnCreateContextMenuListener(OnCreateContextMenuListener l) {
        super.setOnCreateContextMenuListener(l);
    }
}
