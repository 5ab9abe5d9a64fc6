/*
 * Sorts the non-optional entries of TableStyleIDList into four per-category lists once, when the
 * class is loaded, and hands out copies of them by category. The static block runs initialize,
 * which walks every enum value in declaration order and appends it to its category's list, so each
 * list keeps enum order. getTableStyleSet returns a shallow clone, so callers can add or remove
 * entries without altering the shared lists.
 */
package com.tf.show.doc.table.style.factory;

import java.util.ArrayList;

/**
 * This class stores built-in defaultTableStyle set
 * 
 */
public final class TableStyleIDSet {
    private final static ArrayList<TableStyleIDList> Theme_Style = new ArrayList<TableStyleIDList>();
    private final static ArrayList<TableStyleIDList> Light_Style = new ArrayList<TableStyleIDList>();
    private final static ArrayList<TableStyleIDList> Medium_Style = new ArrayList<TableStyleIDList>();
    private final static ArrayList<TableStyleIDList> Dark_Style = new ArrayList<TableStyleIDList>();

    // this is a one time method which init in static block
    static {
        initialize();
    }

    /**
     * Returns null for a category outside the four handled cases; a null category throws
     * NullPointerException from the switch itself.
     */
    public final static ArrayList<TableStyleIDList> getTableStyleSet(TableStyleCategory category) {
        switch (category) {
        case Theme:
            return (ArrayList<TableStyleIDList>) Theme_Style.clone();
        case Light:
            return (ArrayList<TableStyleIDList>) Light_Style.clone();
        case Medium:
            return (ArrayList<TableStyleIDList>) Medium_Style.clone();
        case Dark:
            return (ArrayList<TableStyleIDList>) Dark_Style.clone();
        default:
            return null;
        }
    }

    private static void initialize() {
        TableStyleCategory category;

        for (TableStyleIDList e : TableStyleIDList.values()) {
            // Optional styles are left out of every list, though they remain in the enum.
            if (e.isOptionalStyle() == true) {
                // do nothing
            } else {
                category = e.getCategory();
                // An entry whose category matches none of the four cases is not added anywhere.
                switch (category) {
                case Theme:
                    Theme_Style.add(e);
                    break;
                case Light:
                    Light_Style.add(e);
                    break;
                case Medium:
                    Medium_Style.add(e);
                    break;
                case Dark:
                    Dark_Style.add(e);
                    break;
                }
            }
        }
    }
}
