package com.tf.thinkdroid.common.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter which passes every call to the wrapped adapter. Subclasses override what they
 * change.
 */
class SimpleWrapperListAdapter implements ListAdapter {

    private final ListAdapter adapter;

    SimpleWrapperListAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    public int getCount() {
        return adapter.getCount();
    }

    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
