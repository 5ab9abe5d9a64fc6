package com.tf.thinkdroid.common.widget;

import android.widget.ListView;

public class ListViewScroller {
    
    private final ListView list;

    private int amount;
    /**
     * Starts at 0 until scrollPeriodically or stopScroll sets it.
     */
    private long interval;
    
    private Runnable scrollRunner = new Runnable() {
        public void run() {
            // Reposts itself every interval ms while interval is non-negative. With 0, it repeats
            // on every message loop pass. stopScroll sets -1 so a run already in progress does not
            // repost.
            if (interval >= 0) {
                scroll(list, amount);
                list.postDelayed(this, interval);
            }
        }
    };
    
    public ListViewScroller(ListView list, int amount) {
        if (list == null) {
            throw new IllegalArgumentException();
        }
        this.list = list;
        this.amount = amount;
    }
    
    public ListViewScroller(ListView list) {
        this(list, 0);
    }
    
    /**
     * <p>
     * Works similar to {@link #scrollPeriodically(long)} with {@code -1} as argument. The difference is that it calls only once.
     * </p>
     * 
     * @see #scrollPeriodically(long)
     */
    public void scroll() {
        scroll(list, amount);
    }
    
    /**
     * <p>
     * Scrolls the list view contents once per interval until {@link #stopScroll()} was called.
     * If the interval is negative, the contents are scrolled only once.
     * </p>
     * 
     * @param interval an interval to scroll again in milliseconds (negative values scroll only once)
     * @see #scroll()
     * @see #stopScroll()
     */
    public void scrollPeriodically(long interval) {
        this.interval = interval;
        if (interval >= 0) {
            // Removing first keeps repeated calls from queueing more than one runner.
            list.removeCallbacks(scrollRunner);
            list.post(scrollRunner);
        } else {
            scroll(list, amount);
        }
    }

    /**
     * <p>
     * Stop repeat scrolling.
     * </p>
     * 
     * @see {@link #scrollPeriodically(long)}, {@link #scroll()}
     */
    public void stopScroll() {
        list.removeCallbacks(scrollRunner);
        interval = -1;
    }
    
    public void setAmount(int amount) {
        this.amount = amount;
    }
    
    /**
     * <p>
     * Scroll list view.
     * </p>
     * 
     * @param list target list view
     * @param amount positive value scrolls down; negative value scrolls upper; zero nothing done (nothing scrolls)
     * @return true if the list was scrolled; otherwise false
     */
    public static boolean scroll(ListView list, int amount) {
        // A null list or zero amount does nothing and returns false, as does a list with no
        // children.
        if (list != null && amount != 0) {
            int childCount = list.getChildCount();
            
            if (childCount > 0) {
                int pos;
                int idx;
                if (amount > 0) {
                    pos = list.getLastVisiblePosition();
                    idx = childCount - 1;
                } else {
                    pos = list.getFirstVisiblePosition();
                    idx = 0;
                }
                // The anchor child is moved up by amount. For example, amount 10 with the last
                // child's top at 400 re-anchors that child at 390. Amount -10 with the first
                // child's top at -5 puts it at 5.
                list.setSelectionFromTop(pos, list.getChildAt(idx).getTop() - amount);
                return true;
            }
        }
        return false;
    }
}
