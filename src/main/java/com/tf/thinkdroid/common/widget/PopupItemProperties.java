package com.tf.thinkdroid.common.widget;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * The items of a list item in a popup sub menu, in the order they were added.
 */
public class PopupItemProperties {

	/** One item: its parent, id, optional title, icon, value list and option (a group id or a type). */
	public static final class Item {
		public final int parentId;
		public final int id;
		public final String title;
		public final Drawable icon;
		public final String[] values;
		public final int option;

		Item(int parentId, int id, String title, Drawable icon, String[] values, int option) {
			this.parentId = parentId;
			this.id = id;
			this.title = title;
			this.icon = icon;
			this.values = values;
			this.option = option;
		}
	}

	private final ArrayList<Item> mItems = new ArrayList<Item>();

	public void addItemProperties(int parentId, int id, Drawable icon) {
		mItems.add(new Item(parentId, id, null, icon, null, 0));
	}

	public void addItemProperties(int parentId, int id, String title, Drawable icon) {
		mItems.add(new Item(parentId, id, title, icon, null, 0));
	}

	/** An item that offers a list of values, e.g. font sizes. */
	public void addItemProperties(int parentId, int id, Drawable icon, String[] values) {
		mItems.add(new Item(parentId, id, null, icon, values, 0));
	}

	/** option is a radio group id or an item type, as the caller uses it. */
	public void addItemProperties(int parentId, int id, Drawable icon, int option) {
		mItems.add(new Item(parentId, id, null, icon, null, option));
	}

	public ArrayList<Item> getItems() {
		return mItems;
	}
}
