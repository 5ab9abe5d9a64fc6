/*
 * Stacks a header row above a ListView and keeps the two in step through the adapter. Setting a
 * ColumnedListAdapter, through the outer setAdapter or directly on the inner list, rebuilds the
 * header with one text cell per column. Each row the adapter builds splits into the same number of
 * weighted containers, so header cells and row columns line up. The last such adapter is kept in
 * listAdapter, and the other setters forward to the inner list.
 */
package com.tf.thinkdroid.manager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tf.thinkdroid.manager.ListArrayAdapter;

public class ColumnedListView extends LinearLayout {
    private Context context;
    // view
    // --------------------------------------------------------------------
    private LinearLayout columnHeaderView;
    /**
     * Protected so subclasses can reach the inner list; its setAdapter is final, so a
     * ColumnedListAdapter set on it still rebuilds the header.
     */
    protected ListView listView;
    
    public ColumnedListView(Context context) {
        super(context);
        this.context = context;
        
        this.setOrientation(LinearLayout.VERTICAL);
        
        this.columnHeaderView = new LinearLayout(this.context);
        
        this.listView = new ListView(this.context) {
            @Override
            public final void setAdapter(ListAdapter adapter) {
                super.setAdapter(adapter);
                // Any other adapter is shown without touching the header or listAdapter, so the
                // header keeps the cells it last had.
                if (adapter instanceof ColumnedListAdapter) {
                    listAdapter = (ColumnedListAdapter<?>) adapter;
                    // build one header cell per column
                    columnHeaderView.removeAllViews();
                    // Every header cell gets the same label and weight, because the adapter
                    // exposes one name and one weight for all columns; with a count of 3 and equal
                    // weights, each cell takes a third of the width.
                    int count = listAdapter.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        LinearLayout.LayoutParams lp;
                        TextView tv = new TextView(ColumnedListView.this.getContext());
                        
                        tv.setText(listAdapter.getColumnName());
                        // Zero width plus a weight makes LinearLayout share the row by weight
                        // alone, matching the column containers built in getView.
                        lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.weight = listAdapter.getColumnWeight();
                        columnHeaderView.addView(tv, lp);
                        columnHeaderView.setPadding(5, 5, 5, 5);
                    }
                }
            }
        };
        
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
        this.addView(this.columnHeaderView, lp);
        
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        this.addView(this.listView, lp);
    }
    
    public void setAdapter(ListAdapter adapter) {
        // Rejected here so the header can be built from the adapter; any other adapter type throws
        // IllegalArgumentException.
        if (!(adapter instanceof ColumnedListAdapter)) throw new IllegalArgumentException();
        this.listView.setAdapter(adapter);
    }
    
    public void setDivider(Drawable divider) {
        this.listView.setDivider(divider);
    }
    
    public void setEmptyView(View emptyView) {
        this.listView.setEmptyView(emptyView);
    }
    
    @Override
    public void setOnCreateContextMenuListener(OnCreateContextMenuListener l) {
        // Forwarded so that long presses on rows open the menu, rather than presses on the wrapper
        // layout.
        this.listView.setOnCreateContextMenuListener(l);
    }
    
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        this.listView.setOnItemClickListener(l);
    }
    
    public void setSelection(int selection) {
        this.listView.setSelection(selection);
    }
    
    // member
    // --------------------------------------------------------------------
    protected ColumnedListAdapter<?> listAdapter;
    
    // classes
    // --------------------------------------------------------------------
    public static abstract class ColumnedListAdapter<T> extends ListArrayAdapter<T> {
        /** column name */
        public abstract CharSequence getColumnName();
        
        /** column count */
        public abstract int getColumnCount();
        
        /** column width weight */
        public abstract float getColumnWeight();
        
        
        
        /**
         * A new row gets one container per column, each with its index as id and the shared
         * weight, plus a 100 px minimum height; a recycled row keeps its containers. Each bind
         * then swaps every container's child for a fresh getCellView result, so cell views are not
         * carried over between rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            if (convertView == null) {
                v = new LinearLayout(this.mContext);
                ((LinearLayout) v).setMinimumHeight(100);
                for (int i = 0; i < this.getColumnCount(); i++) {
                    LinearLayout.LayoutParams lp;
                    lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
                    lp.weight = this.getColumnWeight();
                    LinearLayout column = new LinearLayout(this.mContext);
                    column.setId(i);
                    ((LinearLayout) v).addView(column, lp);
                }
            } else {
                v = convertView;
            }
            
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < this.getColumnCount(); i++) {
                // Containers are found by their index id; a container holding exactly one child
                // has it removed before the new cell is added.
                ViewGroup target = (ViewGroup) vg.findViewById(i);
                View origin = null;
                if (target.getChildCount() == 1) {
                    origin = target.getChildAt(0);
                }
                
                View nv = this.getCellView();
                nv.setId(i);
                if (origin != null) {
                    target.removeView(origin);
                }
                
                if (nv != null) {
                    target.addView(nv);
                }
            }
            
            return vg;
        }
        
        public abstract View getCellView();
        
        protected ColumnedListAdapter() {
            super((Context) null);
        }
    }
}
