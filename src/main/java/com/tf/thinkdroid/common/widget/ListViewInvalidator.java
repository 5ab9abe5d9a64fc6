package com.tf.thinkdroid.common.widget;

import android.database.DataSetObserver;
import android.widget.ListView;

/**
 * Redraws the visible item views whenever the observed data set reports a change.
 */
public class ListViewInvalidator extends DataSetObserver{

    private final ListView list;

    public ListViewInvalidator(ListView list) {
        // Rejects null up front, so onChanged never dereferences a null list.
        if (list == null) {
            throw new IllegalArgumentException();
        }
        this.list = list;
    }

    @Override
    public void onChanged() {
        // redraw the item views of the list when the data set has changed
        list.invalidateViews();
    }

}
