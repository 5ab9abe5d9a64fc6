package com.tf.spreadsheet.doc;

import java.util.ArrayList;

/**
 * A list of a book's entries addressed by their index in the file (cell formats, XTI entries,
 * supporting books, extern names).
 */
public class CVIndexMgr<T> {

    private final ArrayList<T> items = new ArrayList<T>();

    /**
     * The entry at the index, or null outside the list.
     */
    public final T get(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public final int getCount() {
        return items.size();
    }

    /**
     * Appends the entry and returns its index.
     */
    public final int add(T item) {
        items.add(item);
        return items.size() - 1;
    }
}
