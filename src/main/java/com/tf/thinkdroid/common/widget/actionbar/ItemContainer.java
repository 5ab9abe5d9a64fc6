package com.tf.thinkdroid.common.widget.actionbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Holds the items of an action bar (or of a popup menu) by id, in the order they were added, and
 * keeps the queue of items whose state changed since the menu was last prepared.
 */
public class ItemContainer {
	public static final String PROP_TEXT = "text";
	public static final String PROP_ICON = "icon";
	public static final String PROP_PARENT = "parent";
	public static final String PROP_VISIBILITY = "visibility";
	public static final String PROP_ENABLED = "enabled";
	public static final String PROP_SELECTED = "selected";
	public static final String PROP_ACTION = "action";
	public static final String PROP_CUSTOM_VIEW = "customView";
	public static final String PROP_HAS_CUSTOM_VIEW = "hasCustomView";
	public static final String PROP_COLOR_NONE = "colorNone";
	public static final String PROP_COLOR_TRANSPARENCY = "colorTransparency";
	public static final String PROP_COLOR_AUTOMATIC = "colorAutomatic";
	public static final String PROP_SELECTED_VISIBLE = "selectedVisible";

	/** Item types of the action bar and the options menu. Type 4 items are never tinted. */
	public static final int TYPE_ICON_BUTTON = 1;
	public static final int TYPE_TITLE_ICON_BUTTON = 2;
	public static final int TYPE_COLOR = 3;
	public static final int TYPE_OPTIONS_MENU = 4;

	private final LinkedHashMap<Integer, IItem> mItems = new LinkedHashMap<Integer, IItem>();
	private final Vector<Integer> mActionbarItems = new Vector<Integer>();
	private final Vector<Integer> mOptionsMenuItems = new Vector<Integer>();
	private final Vector<Integer> mUpdateItems = new Vector<Integer>();
	private boolean mModified;
	private IItemPropertyChangeListener mListener;

	public void setPropertyChangeListener(IItemPropertyChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Adds an item, or returns the one already held under the id. An existing item keeps its text
	 * and icon when the new ones are null (the same id may be both an action bar button and an
	 * options sub-menu entry).
	 */
	public IItem addItem(int id, int type, int parentId, String text, Drawable icon) {
		IItem item = mItems.get(id);
		if (item == null) {
			item = new DefaultItem(id, type);
			item.setProperty(PROP_PARENT, parentId);
			mItems.put(id, item);
		}
		if (text != null || item.getProperty(PROP_TEXT) == null) {
			item.setProperty(PROP_TEXT, text);
		}
		if (icon != null) {
			item.setProperty(PROP_ICON, icon);
		}
		mModified = true;
		return item;
	}

	public void addActionbarItem(int id, int type, String text, Drawable icon, boolean specificAction) {
		addItem(id, type, 0, text, icon).setProperty(PROP_ACTION, specificAction);
		if (!mActionbarItems.contains(id)) {
			mActionbarItems.add(id);
		}
	}

	public void addOptionsMenuItem(int id, int parentId, String text, Drawable icon, boolean specificAction) {
		IItem item = addItem(id, TYPE_OPTIONS_MENU, parentId, text, icon);
		item.setProperty(PROP_PARENT, parentId);
		item.setProperty(PROP_ACTION, specificAction);
		if (!mOptionsMenuItems.contains(id)) {
			mOptionsMenuItems.add(id);
		}
	}

	public IItem getItem(int id) {
		return mItems.get(id);
	}

	/**
	 * Sets a property of a held item, queues the item for the next menu update and tells the
	 * listener. Ids that are not held are ignored.
	 */
	public void setItemProperty(int id, String property, Object value) {
		IItem item = mItems.get(id);
		if (item == null) {
			return;
		}
		item.setProperty(property, value);
		if (!mUpdateItems.contains(id)) {
			mUpdateItems.add(id);
		}
		mModified = true;
		if (mListener != null) {
			mListener.propertyChange(getItemParentId(id), id, property, value);
		}
	}

	private Object get(int id, String property) {
		IItem item = mItems.get(id);
		return item == null ? null : item.getProperty(property);
	}

	private boolean is(int id, String property, boolean def) {
		Object value = get(id, property);
		return value instanceof Boolean ? ((Boolean) value).booleanValue() : def;
	}

	public String getItemText(int id) {
		return (String) get(id, PROP_TEXT);
	}

	public Drawable getItemIcon(int id) {
		return (Drawable) get(id, PROP_ICON);
	}

	public int getItemType(int id) {
		IItem item = mItems.get(id);
		return item == null ? 0 : item.getIntegerProperty("type");
	}

	public int getItemParentId(int id) {
		IItem item = mItems.get(id);
		return item == null ? 0 : item.getIntegerProperty(PROP_PARENT);
	}

	public int getItemVisibility(int id) {
		Object value = get(id, PROP_VISIBILITY);
		return value == null ? View.VISIBLE : ((Integer) value).intValue();
	}

	public boolean isItemCustomView(int id) {
		return is(id, PROP_HAS_CUSTOM_VIEW, false);
	}

	public View getItemCustomView(int id) {
		return (View) get(id, PROP_CUSTOM_VIEW);
	}

	public void setItemCustomView(int id, View view) {
		IItem item = mItems.get(id);
		if (item != null) {
			item.setProperty(PROP_CUSTOM_VIEW, view);
		}
	}

	public boolean isItemColorNone(int id) {
		return is(id, PROP_COLOR_NONE, false);
	}

	public boolean isItemColorTransparency(int id) {
		return is(id, PROP_COLOR_TRANSPARENCY, false);
	}

	public boolean isItemColorAutomatic(int id) {
		return is(id, PROP_COLOR_AUTOMATIC, false);
	}

	public boolean isSelectedItemVisible(int id) {
		return is(id, PROP_SELECTED_VISIBLE, true);
	}

	public Object getSelected(int id) {
		return get(id, PROP_SELECTED);
	}

	public boolean isEnabled(int id) {
		return is(id, PROP_ENABLED, true);
	}

	/** True when a click on the item runs the activity's action of the same id. */
	public boolean hasItemSpecificAction(int id) {
		return is(id, PROP_ACTION, false);
	}

	public void setModifiedProperty(boolean modified) {
		mModified = modified;
	}

	public boolean isModifiedProperty() {
		return mModified;
	}

	public Enumeration<Integer> getActionbarItems() {
		return mActionbarItems.elements();
	}

	public Enumeration<Integer> getOptionsMenuItems() {
		return mOptionsMenuItems.elements();
	}

	/** A copy, so the queue may change while it is walked. */
	public Enumeration<Integer> getUpdateItems() {
		return new Vector<Integer>(mUpdateItems).elements();
	}

	public void clearUpdateItems() {
		mUpdateItems.clear();
	}

	/** Queues every held item for the next update. */
	public void updateAllItems() {
		for (Integer id : mItems.keySet()) {
			if (!mUpdateItems.contains(id)) {
				mUpdateItems.add(id);
			}
		}
		mModified = true;
	}
}
