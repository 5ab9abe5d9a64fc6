package com.tf.thinkdroid.common.widget.actionbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;

import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.common.widget.ISubMenuContainer;
import com.tf.thinkdroid.common.widget.OnPrepareOptionsMenuListener;
import com.tf.thinkdroid.common.widget.PopupItemProperties;
import com.tf.thinkdroid.common.widget.SeekbarProcessor;
import com.tf.thinkdroid.common.widget.actionitem.TouchColorButton;
import com.tf.thinkdroid.common.widget.popup.PopupContainer;

import java.util.ArrayList;

/**
 * Fills the item container (action bar buttons and options menu items) and the popup container
 * (the popup sub-menus under action bar buttons). Subclasses turn the container into the menu.
 */
public abstract class ActionbarManager implements IActionbarManager {
	protected ActionFrameWorkActivity mActivity;
	protected ItemContainer mItemContainer = new ItemContainer();
	protected PopupContainer mSubMenuContainer;
	protected boolean mShowActionbarItems = true;
	protected boolean mIsViewerMode;
	protected boolean mIsLimitedMode;
	protected String mActionbarTitle;
	private OnPrepareOptionsMenuListener mOnPrepareOptionsMenuListener;

	protected ActionbarManager(ActionFrameWorkActivity activity) {
		mActivity = activity;
	}

	/**
	 * Makes a touch on the activity's home button run the given listener, or finish the activity
	 * when the listener is null.
	 */
	public static void setHomeButtonAction(Activity activity, View.OnTouchListener action) {
		View home = activity.findViewById(android.R.id.home);
		if (home != null) {
			home.setOnTouchListener(action != null ? action : new HomeButtonTouchListener(activity));
		}
	}

	/** There is one UI set, so the id is not kept. */
	public void setUISet(int id) {
	}

	public ISubMenuContainer getSubContainer() {
		return mSubMenuContainer;
	}

	/** A button whose click opens the popup sub-menu of its id. */
	public void addIconButton(Integer id, String title, Drawable iconDrawable) {
		addIconButton(id, title, iconDrawable, false);
	}

	/** show: the click runs the activity's action of the id instead of opening a popup. */
	public void addIconButton(Integer id, String title, Drawable iconDrawable, boolean show) {
		mItemContainer.addActionbarItem(id, ItemContainer.TYPE_ICON_BUTTON, title, iconDrawable, show);
	}

	public void addTitleIconButton(Integer id, String title, Drawable iconDrawable, boolean show) {
		mItemContainer.addActionbarItem(id, ItemContainer.TYPE_TITLE_ICON_BUTTON, title, iconDrawable, show);
	}

	public void addTextItem(int parentId, int id, String title, Drawable iconDrawable) {
		mSubMenuContainer.addSubDepthTextItem(parentId, id, title, iconDrawable, null, false);
	}

	public void addTextItem(int parentId, int id, String title, Drawable iconDrawable, Integer textColor) {
		mSubMenuContainer.addSubDepthTextItem(parentId, id, title, iconDrawable, textColor, false);
	}

	public void addDepthItem(int parentId, int id, String title, Drawable iconDrawable, boolean show,
			boolean hassubicon, ArrayList<View> views) {
		mSubMenuContainer.addDepthItem(parentId, parentId, id, title, iconDrawable, show, hassubicon);
		addViews(id, views);
	}

	public void addDepthItem(int parentId, int id, String title, Drawable iconDrawable, Integer textColor,
			boolean show, boolean hassubicon, ArrayList<View> views) {
		mSubMenuContainer.addDepthItem(parentId, parentId, id, title, iconDrawable, textColor, show, hassubicon);
		addViews(id, views);
	}

	private void addViews(int parentId, ArrayList<View> views) {
		if (views != null) {
			for (View view : views) {
				mSubMenuContainer.addCustomView(parentId, view);
			}
		}
	}

	public void addListItem(int id, String title, Drawable iconDrawable, PopupItemProperties prop) {
		mSubMenuContainer.addListGroupItem(id, title, iconDrawable, prop);
	}

	public void addListItem(int parentId, int id, String title, Drawable iconDrawable, PopupItemProperties prop) {
		mSubMenuContainer.addListGroupItem(parentId, id, title, iconDrawable, prop);
	}

	/** A popup entry that runs the colour action of the id and shows the selected colour. */
	public void addColorItem(int parentId, int id, String title, Drawable iconDrawable, boolean isdepthicon,
			boolean hastextcolor, boolean hassubicon, Boolean colorpalette) {
		mSubMenuContainer.addColorItem(parentId, id, title, iconDrawable);
	}

	/** An action bar button that shows the selected colour under its icon. */
	public void addColorItem(int id, Drawable icon, boolean iscolored, boolean hastextcolor, boolean isdepthicon,
			Boolean hasUpdate, boolean clickable) {
		mItemContainer.addActionbarItem(id, ItemContainer.TYPE_COLOR, null, icon, false);
		IItem item = mItemContainer.getItem(id);
		item.setProperty(ItemContainer.PROP_HAS_CUSTOM_VIEW, true);
		item.setProperty(ItemContainer.PROP_COLOR_NONE, iscolored);
		item.setProperty(ItemContainer.PROP_COLOR_TRANSPARENCY, hastextcolor);
		item.setProperty(ItemContainer.PROP_COLOR_AUTOMATIC, isdepthicon);
		item.setProperty(ItemContainer.PROP_SELECTED_VISIBLE, hasUpdate == null || hasUpdate);
		item.setProperty(ItemContainer.PROP_ENABLED, clickable);
	}

	public void addSeekableItem(int id, int parentId, String title, Drawable iconDrawable) {
		mSubMenuContainer.addSubDepthTextItem(parentId, id, title, iconDrawable, null, false);
	}

	public void addSeekableItem(int id, int parentId, String title, Drawable iconDrawable, SeekbarProcessor processor) {
		addSeekableItem(id, parentId, title, iconDrawable);
	}

	/** A platform menu has no separators. */
	public void addSeparator(Drawable separatorDrawable) {
	}

	public void setTitle(int id, String title) {
		setItemProperty(id, ItemContainer.PROP_TEXT, title);
	}

	public void setItemVisibility(int id, int visibility) {
		setItemProperty(id, ItemContainer.PROP_VISIBILITY, visibility);
	}

	public void setIcon(int id, Drawable icon) {
		setItemProperty(id, ItemContainer.PROP_ICON, icon);
	}

	public void addOptionsMenuItem(int id, String title, Drawable iconDrawable) {
		addOptionsMenuItem(id, title, iconDrawable, false);
	}

	/** show: the item runs the activity's action of the id; otherwise it holds a sub-menu. */
	public void addOptionsMenuItem(int id, String title, Drawable iconDrawable, boolean show) {
		mItemContainer.addOptionsMenuItem(id, 0, title, iconDrawable, show);
	}

	public void addOptionsSubMenuItem(int parentId, int id, String title, Drawable iconDrawable) {
		addOptionsSubMenuItem(parentId, id, title, iconDrawable, true);
	}

	public void addOptionsSubMenuItem(int parentId, int id, String title, Drawable iconDrawable, boolean subicon) {
		mItemContainer.addOptionsMenuItem(id, parentId, title, iconDrawable, subicon);
	}

	public void setSplitMode(boolean isSplit) {
		mActivity.getWindow().setUiOptions(isSplit ? android.content.pm.ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW : 0);
	}

	public void setLimitedMode(boolean isLimited) {
		mIsLimitedMode = isLimited;
		setActionbarTitleVisibility(mActivity.getResources().getConfiguration().orientation);
	}

	public boolean isLimitedMode() {
		return mIsLimitedMode;
	}

	public void setOnPrepareOptionsMenuListener(OnPrepareOptionsMenuListener listener) {
		mOnPrepareOptionsMenuListener = listener;
	}

	/** Lets the listener update item states; the subclass then applies the queued updates. */
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (mOnPrepareOptionsMenuListener != null) {
			mOnPrepareOptionsMenuListener.onPrepareOptionsMenu(this);
		}
		return true;
	}

	public void setSelected(int id, Object value) {
		setItemProperty(id, ItemContainer.PROP_SELECTED, value);
		View customView = mItemContainer.getItemCustomView(id);
		if (customView instanceof TouchColorButton) {
			((TouchColorButton) customView).setSelected(value);
		}
	}

	public void setEnabled(int id, boolean enabled) {
		setItemProperty(id, ItemContainer.PROP_ENABLED, enabled);
	}

	/** Rebuilds the whole menu, every item with its current state. */
	public void shuffle() {
		mItemContainer.updateAllItems();
		invalidate();
	}

	private void setItemProperty(int id, String property, Object value) {
		mItemContainer.setItemProperty(id, property, value);
		if (mSubMenuContainer != null) {
			mSubMenuContainer.setItemProperty(id, property, value);
		}
	}
}
