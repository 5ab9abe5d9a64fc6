package com.tf.thinkdroid.show.widget;

import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The menus that a second tap on the selected shape opens, one for each type: 1 a shape with
 * text, 2 any other shape, 4 a table, 8 a cell of a table. An item runs the editor's action of
 * its id.
 */
public class ContextMenuHandler {

    private final ShowEditorActivity activity;
    private final SparseArray<Map<Integer, String>> menus = new SparseArray<Map<Integer, String>>();
    private PopupMenu current;

    public ContextMenuHandler(ShowEditorActivity activity) {
        this.activity = activity;
    }

    /** Adds the item (action id and title) to the menu of the type. */
    public void addContextMenuItem(int type, int itemId, String title) {
        Map<Integer, String> items = menus.get(type);
        if (items == null) {
            items = new LinkedHashMap<Integer, String>();
            menus.put(type, items);
        }
        items.put(Integer.valueOf(itemId), title);
    }

    public void setContextMenuItemTitle(int type, int itemId, String title) {
        Map<Integer, String> items = menus.get(type);
        if (items != null && items.containsKey(Integer.valueOf(itemId))) {
            items.put(Integer.valueOf(itemId), title);
        }
    }

    public void showContextMenu(int type, View anchor, int flags, int rawX, int rawY) {
        showContextMenu(type, anchor, flags, rawX, rawY, rawX, rawY);
    }

    /** Shows the type's menu at the view (x, y: where the touch was, or below the cell). */
    public void showContextMenu(int type, View anchor, int flags, int rawX, int rawY, int x, int y) {
        Map<Integer, String> items = menus.get(type);
        if (items == null) {
            return;
        }
        dismiss();
        current = new PopupMenu(activity, anchor);
        for (Map.Entry<Integer, String> e : items.entrySet()) {
            current.getMenu().add(0, e.getKey().intValue(), 0, e.getValue());
        }
        current.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                TFAction action = activity.getAction(item.getItemId());
                if (action != null) {
                    action.action(new TFAction.Extras());
                }
                return true;
            }
        });
        current.show();
    }

    public void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
