/*
 * Lays out a favorites list in the left fifth and, in the other four fifths, a horizontally
 * scrolling strip of fixed-width list columns, one per depth, each followed by a thin separator.
 * Callers drive it with setModel, which either reuses the column for a known depth and drops every
 * deeper one, or appends a new column. Item clicks go first to the caller's listener and then move
 * focus one column to the right. listViewList and the children of listViewGroup must stay in step:
 * column i sits at child 2i and its separator at 2i+1.
 */
package com.tf.thinkdroid.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.R;

import java.util.ArrayList;

public class DepthListView extends LinearLayout {
    private Context context;
    
    // attributes
    // --------------------------------------------------------------------
    private int listItemWidth;
    
    // view
    // --------------------------------------------------------------------
    private FavoriteView favoriteView;
    /**
     * Holds columns and separators in alternating order, inside a HorizontalScrollView so that
     * columns past the screen width can be scrolled to.
     */
    private LinearLayout listViewGroup;
    
    // listener
    // --------------------------------------------------------------------
    private OnCreateContextMenuListener onCreateContextMenuListener;
    /**
     * Package-visible so the anonymous per-column click listeners can reach it; it may be null.
     */
    AdapterView.OnItemClickListener onItemClickListener;
    
    
    
    // data structure
    // --------------------------------------------------------------------
    ArrayList<ListView> listViewList = new ArrayList<ListView>();
    
    
    
    public DepthListView(Context context) {
        super(context);
        this.context = context;
        
        // The pixel width given to every column, read once from a dimension resource.
        listItemWidth = (int) this.getResources().getDimensionPixelSize(R.dimen.manager_depthList_item_width);
        
        this.setOrientation(LinearLayout.HORIZONTAL);
        
        this.favoriteView = new FavoriteView(this.context);
        this.listViewGroup = new LinearLayout(this.context);

        HorizontalScrollView scroll = new HorizontalScrollView(this.context);
        // Fill viewport stretches the strip to the scroll view's width when the columns together
        // are narrower.
        scroll.setFillViewport(true);
        scroll.addView(this.listViewGroup);

        LinearLayout.LayoutParams fParams;
        fParams = new LinearLayout.LayoutParams(0,
                                                LinearLayout.LayoutParams.FILL_PARENT);
        fParams.weight = 0.2f;
        this.addView(this.favoriteView, fParams);
        
        LinearLayout.LayoutParams lParams;
        lParams = new LinearLayout.LayoutParams(0,
                                                LinearLayout.LayoutParams.FILL_PARENT);
        lParams.weight = 0.8f;
        this.addView(scroll, lParams);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
    
    public void setAdapter(ListAdapter adapter) {
        
    }
    
    public void setDivider(Drawable divider) {
        
    }
    
    public void setEmptyView(View emptyView) {
        
    }
    
    /**
     * A depth at or past the current column count appends exactly one column, whatever its value,
     * so callers add depths one at a time. A known depth keeps its ListView and only gets a new
     * adapter.
     */
    public void setModel(final int depth, ArrayList<ListItem> model) {
        final ListView view;
        
        if (depth < this.listViewList.size()) {
            view = this.listViewList.get(depth);
            // drop the deeper columns together with their separators
            if (depth < this.listViewList.size() - 1) {
                // Works from the last column down, removing the separator at 2i+1 before the list
                // at 2i so the lower index still points at the list; with three columns and depth
                // 0, children 5, 4, 3 and 2 go, leaving 0 and 1.
                for (int i = this.listViewList.size() - 1; i > depth; i--) {
                    this.listViewList.remove(i);
                    this.listViewGroup.removeViewAt(i * 2 + 1);
                    this.listViewGroup.removeViewAt(i * 2);
                }
            }
        } else {
            view = new ListView(this.context);
            this.listViewList.add(view);
            
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(parent, itemView, position, id);
                    }
                    

                    final int sourceColumn = DepthListView.this.listViewList.indexOf(view);
                    // Because the caller's listener runs first, a column it adds through setModel
                    // already exists here and receives focus; on the last column, focus stays
                    // where it is.
                    int targetColumn = sourceColumn + 1;
                    if (targetColumn >= DepthListView.this.listViewList.size()) {
                        targetColumn = sourceColumn;
                    }
                    DepthListView.this.listViewList.get(targetColumn).requestFocus();

                }
            });
            
            
            // Only the listener stored before this column was created is applied; later calls to
            // setOnCreateContextMenuListener do not reach existing columns.
            view.setOnCreateContextMenuListener(this.onCreateContextMenuListener);
            view.setOnFocusChangeListener(new OnFocusChangeListener() {
                public final void onFocusChange(View v, boolean hasFocus) {
                    System.err.println("=== onFocusChangeListener");
                    System.err.println("=== v : " + v);
                    System.err.println("=== hasfocus : " + hasFocus);
                    System.err.println("=========");
                }
            });
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.listItemWidth, LinearLayout.LayoutParams.FILL_PARENT);
            this.listViewGroup.addView(view, params);
            this.listViewGroup.addView(new HorizontalSeparator(this.context));

        }
        view.setAdapter(new DepthListArrayAdapter(this.context, model));
    }
    
    @Override
    public void setOnCreateContextMenuListener(OnCreateContextMenuListener l) {
        // Stored rather than applied, so it reaches only the columns setModel creates after this
        // call.
        this.onCreateContextMenuListener = l;
    }
    
    public void setOnFavoriteItemClickListener(AdapterView.OnItemClickListener l) {
        // Favorite clicks go straight to the favorites list and bypass the column focus handling.
        this.favoriteView.setOnItemClickListener(l);
    }
    
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        onItemClickListener = l;
    }
    
    public void setSelection(int position) {
    }
    
    // classes
    // --------------------------------------------------------------------
    final class HorizontalSeparator extends View {
        public HorizontalSeparator(Context c) {
            super(c);
            // Two pixels wide and full height, drawn between adjacent columns.
            this.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT));
            this.setBackgroundColor(Color.DKGRAY);
        }
    }
    
    final class FavoriteView extends ListView {
        private ListArrayAdapter<ListItem> adapter;

        public FavoriteView(Context context) {
            super(context);
            
            this.setBackgroundColor(Color.DKGRAY);
            this.setCacheColorHint(Color.TRANSPARENT);
            // The adapter starts with an empty list, so the favorites pane shows no rows until
            // items are added to it.
            this.adapter = new FavoriteListArrayAdapter(context);
            this.setAdapter(this.adapter);
        }
    }
    
    final class FavoriteListArrayAdapter extends DepthListArrayAdapter {
        /// Constructor
        public FavoriteListArrayAdapter(Context context) {
            super(context, new ArrayList<ListItem>());
        }
    }
    
    class DepthListArrayAdapter extends ListArrayAdapter<ListItem> {
        public DepthListArrayAdapter(Context context, ArrayList<ListItem> model) {
            super(context, model);
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base view is used when it is not null, and must then be a TextView because it is
            // cast below. Otherwise a TextView is built with a folder icon on the left, medium
            // text and a minimum height from resources.
            View v = super.getView(position, convertView, parent);
            if (v == null) {
                TextView textView;
                textView = new TextView(DepthListView.this.context);
                textView.setMinimumHeight(DepthListView.this.context.getResources()
                                         .getDimensionPixelSize(R.dimen.manager_depthList_favorite_item_height));
                
                textView.setTextAppearance(DepthListView.this.context, android.R.style.TextAppearance_Medium);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_folder_32, 0, 0, 0);
                v = textView;
            }
            ListItem item = (ListItem) this.getItem(position);
            TextView textView = (TextView) v;
            // Only the item's name field is shown.
            textView.setText(item.name);
            return v;
        }
    }

    public static final class ListItem {
        public String name;
    }
}
