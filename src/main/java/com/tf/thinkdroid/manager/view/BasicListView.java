/*
 * Configures a ListView with the selector drawn behind items, a transparent cache color hint so
 * custom backgrounds show while scrolling, and text filtering on.
 */
package com.tf.thinkdroid.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

public class BasicListView extends ListView {
    public BasicListView(Context context) {
        super(context);
        
        this.setDrawSelectorOnTop(false);
        this.setCacheColorHint(Color.TRANSPARENT);
        this.setTextFilterEnabled(true);
    }
}
