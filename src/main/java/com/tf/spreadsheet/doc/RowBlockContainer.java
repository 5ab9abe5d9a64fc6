package com.tf.spreadsheet.doc;

import java.util.Map;
import java.util.TreeMap;

import com.tf.cvcalc.doc.CVRow;

/**
 * The rows of a sheet that hold cells or a format, by row index.
 */
public class RowBlockContainer {

    private TreeMap<Integer, CVRow> rows = new TreeMap<Integer, CVRow>();

    public RowBlockContainer() {
    }

    /**
     * The first row index held, -1 if none.
     */
    public final int getFirstRow() {
        return rows.isEmpty() ? -1 : rows.firstKey();
    }

    /**
     * The last row index held, -1 if none.
     */
    public final int getLastRow() {
        return rows.isEmpty() ? -1 : rows.lastKey();
    }

    public final CVRow get(int row) {
        return rows.get(row);
    }

    /**
     * Puts the row at the index; null removes it.
     */
    public final void set(int row, CVRow r) {
        if (r == null) {
            rows.remove(row);
        } else {
            rows.put(row, r);
        }
    }

    public final int size() {
        return rows.size();
    }

    public final RowSelector getRowSelector() {
        return new RowSelector();
    }

    /**
     * Walks the held rows in order: getRow() gives the index of the row that next() returns.
     */
    public final class RowSelector {

        private final java.util.Iterator<Map.Entry<Integer, CVRow>> it = rows.entrySet().iterator();

        private Map.Entry<Integer, CVRow> nextEntry = it.hasNext() ? it.next() : null;

        public boolean hasNext() {
            return nextEntry != null;
        }

        public int getRow() {
            return nextEntry.getKey();
        }

        public CVRow next() {
            CVRow r = nextEntry.getValue();
            nextEntry = it.hasNext() ? it.next() : null;
            return r;
        }
    }
}
