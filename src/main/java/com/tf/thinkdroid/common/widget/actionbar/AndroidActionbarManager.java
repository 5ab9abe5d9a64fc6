/*
 * Connects the item definitions held in mItemContainer to the platform action bar and options
 * menu. Popup submenus go to mSubMenuContainer, and action bar visibility and display options go
 * through mNewApi. Changes mark the container as modified, and invalidate() then asks the platform
 * to rebuild the menu. onCreateOptionsMenu adds action bar items as always-shown actions and
 * options items as overflow entries, nesting children under their parent's submenu.
 * onPrepareOptionsMenu refreshes only the items queued for update. Clicks on items without their
 * own action come back to onMenuItemClick, which opens the matching popup submenu.
 */
package com.tf.thinkdroid.common.widget.actionbar;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.widget.PopupItemProperties;
import com.tf.thinkdroid.common.widget.actionitem.TouchColorButton;
import com.tf.thinkdroid.common.widget.popup.PopupContainer;

import java.util.Enumeration;

/**
 * Implementations of ActionbarManager for Android.
 *
 */
public final class AndroidActionbarManager extends ActionbarManager implements MenuItem.OnMenuItemClickListener {

	/** the constant representing the disable color used for coloring menu item icons which are disabled */
	private static final ColorFilter DISABLE_COLOR_FILTER = new PorterDuffColorFilter(
	        Color.rgb(222, 222, 222), PorterDuff.Mode.MULTIPLY);

	/** the constant representing that specify a menu item should NOT be shown as an action **/
	private final int SHOW_AS_ACTION_NEVER = 0;

	/** the constant representing that specify a menu item should be shown as an action **/
	private final int SHOW_AS_ACTION_ALWAYS = 2;

	/**
	 * Every hide, show, menu-invalidate and display-option call in this class goes through this
	 * wrapper.
	 */
	private AndroidAPILevel11 mNewApi;

	/**
	 * Constructs an AndroidActionbarManager
	 *
	 * @param activity the activity instance to show or hide for
	 */
	public AndroidActionbarManager(ActionFrameWorkActivity activity) {
		super(activity);

		// Holds the popup submenus that the add and create methods below build; onMenuItemClick
		// later shows them by item id.
		mSubMenuContainer = new PopupContainer(mActivity, 7);

		mNewApi = new AndroidAPILevel11(activity);
	}

	/*
	 * @see ActionbarManager#addCheckableItem(int, int, String, Drawable)
	 */
	public final void addCheckableItem(int itemId, int parentId, String textKey, Drawable icon) {
		mSubMenuContainer.addCheckableItem(itemId, parentId, textKey, icon);
	}

	public final void addCheckableItem(int itemId, int parentId, String textKey, Drawable icon,
		Integer index) {
		mSubMenuContainer.addCheckableItem(itemId, parentId, textKey, icon, index);
	}

	/*
	 * @see com.tf.thinkdroid.common.widget.actionbar.ActionbarManager#addSubDepthDepthItem(int, int, int, java.lang.String, android.graphics.drawable.Drawable, boolean)
	 */
	public final void addSubDepthDepthItem(int depthId, int parentDepthId, int itemId,
	        String textKey, Drawable icon, boolean enabled) {
		mSubMenuContainer.addSubDepthDepthItem(depthId, parentDepthId, itemId, textKey, icon, enabled);
	}

	/*
	 * @see ActionbarManager#addSubDepthItems(int, int, int[])
	 */
	public final void addSubDepthItems(int parentDepthId, int parentId, int[] itemIdArray) {
		mSubMenuContainer.addSubDepthItems(parentDepthId, parentId, itemIdArray);
	}

	/*
	 * @see ActionbarManager#addSubDepthListItem(int, int, String, Drawable, PopupItemProperties)
	 */
	public final void addSubDepthListItem(int parentDepthId, int parentId, String textKey,
	        Drawable icon, PopupItemProperties properties) {
		mSubMenuContainer.addSubDepthListItem(parentDepthId, parentId, textKey, icon, properties);
	}

	/*
	 * @see ActionbarManager#addSubDepthTextItem(int, int, String, Drawable)
	 */
	public final void addSubDepthTextItem(int parentDepthId, int parentId, String textKey,
	        Drawable icon) {
		// Text and checkable sub-depth items share one container call; the last argument is false
		// here and true in the checkable overloads, and the overloads without an index pass null.
		mSubMenuContainer.addSubDepthTextItem(parentDepthId, parentId, textKey, icon, null, false);
	}

	public final void addSubDepthTextItem(int parentDepthId, int parentId, String textKey,
		Drawable icon, Integer index) {
		mSubMenuContainer.addSubDepthTextItem(parentDepthId, parentId, textKey, icon, index, false);
	}

	/*
	 * @see ActionbarManager#addSubDepthCheckableItem(int, int, String, Drawable)
	 */
	public final void addSubDepthCheckableItem(int parentDepthId, int parentId, String textKey,
	        Drawable icon) {
		mSubMenuContainer.addSubDepthTextItem(parentDepthId, parentId, textKey, icon, null, true);
	}

	/*
	 * @see ActionbarManager#addSubDepthCheckableItem(int, int, String, Drawable, Integer)
	 */
	public final void addSubDepthCheckableItem(int parentDepthId, int parentId, String textKey,
		Drawable icon, Integer index) {
		mSubMenuContainer.addSubDepthTextItem(parentDepthId, parentId, textKey, icon, index, true);
	}

	public final void addDepthItem(int depthId, int itemId, String textKey,
	        Drawable icon, Integer index, boolean createTree) {
		// depthId is passed as both the depth id and the parent depth id, and overloads without an
		// enable argument pass true.
		mSubMenuContainer.addDepthItem(depthId, depthId, itemId, textKey, icon, index, createTree, true);
	}

	public final void addDepthItem(int depthId, int itemId, String textKey,
		Drawable icon, Integer index, boolean createTree, boolean enable) {
		mSubMenuContainer.addDepthItem(depthId, depthId, itemId, textKey, icon, index,
			createTree, enable);
	}

	public final void addDepthItem(int depthId, int itemId, String textKey,
	        Drawable icon, boolean createTree) {
		// Same as the indexed overloads, but calls the container method that takes no index.
		mSubMenuContainer.addDepthItem(depthId, depthId, itemId, textKey, icon, createTree, true);
	}

	public final void addDepthItem(int depthId, int itemId, String textKey,
	        Drawable icon, boolean createTree, boolean enable) {
		mSubMenuContainer.addDepthItem(depthId, depthId, itemId, textKey, icon, createTree, enable);
	}

	/*
	 * @see ActionbarManager#addGroupSeparator(int)
	 */
	public final void addGroupSeparator(int groupId) {
		mSubMenuContainer.addGroupSeparator(groupId);
	}

	/*
	 * @see ActionbarManager#addListGroupItem(int, int, String, Drawable, PopupItemProperties)
	 */
	public final void addListGroupItem(int groupId, int itemId, String textKey, Drawable icon,
	        PopupItemProperties item) {
		mSubMenuContainer.addListGroupItem(groupId, itemId, textKey, icon, item);
	}

	/*
	 * @see ActionbarManager#addListGroupItem(int, String, Drawable, PopupItemProperties)
	 */
	public final void addListGroupItem(int groupId, String depthKey, Drawable icon,
	        PopupItemProperties properties) {
		mSubMenuContainer.addListGroupItem(groupId, depthKey, icon, properties);
	}

	/*
	 * @see ActionbarManager#createCaptionViewGroup(int, String, int[])
	 */
	public final void createCaptionViewGroup(int groupId, String caption, int[] itemIdArray) {
		// The overload without a flag passes false.
		mSubMenuContainer.createCaptionViewGroup(groupId, caption, itemIdArray, false);
	}

	/*
	 * @see ActionbarManager#createCaptionViewGroup(int, String, int[], boolean)
	 */
	public final void createCaptionViewGroup(int groupId, String caption, int[] itemIdArray,
	        boolean flag) {
		mSubMenuContainer.createCaptionViewGroup(groupId, caption, itemIdArray, flag);
	}

	/**
	 * Create and add items to actionbar or options menu.
	 *
	 * @param menu        the menu for items.
	 * @param itemId       the item id.
	 * @param mode          the show-as-action mode of the item (always or never).
	 * @param menuListener  the listener of menu item.
	 */
	private void addActionbarItem(Menu menu, int itemId, int mode,
	        MenuItem.OnMenuItemClickListener menuListener) {
		MenuItem item = null;
		// Every item goes into group 0 with order 0, and the title comes from the item container.
		item = menu.add(0, itemId, 0, mItemContainer.getItemText(itemId));

		// A custom-view item gets a TouchColorButton built from the container's colour and
		// selection settings. The button is cached back into the container, so later menu rebuilds
		// reuse the same view.
		if (mItemContainer.isItemCustomView(itemId)) {
			View customView = mItemContainer.getItemCustomView(itemId);
			if (null == customView) {
				customView = new TouchColorButton(mActivity, null, itemId, mItemContainer.getItemText(itemId),
				        mItemContainer.getItemIcon(itemId), mItemContainer.isItemColorNone(itemId),
				        mItemContainer.isItemColorTransparency(itemId),
				        mItemContainer.isItemColorAutomatic(itemId),
				        mItemContainer.isSelectedItemVisible(itemId),
				        mItemContainer.isItemCustomView(itemId));
				mItemContainer.setItemCustomView(itemId, customView);
			}

			// The stored selection is pushed onto the button on each rebuild, so a recreated menu
			// shows the current choice.
			Object value = mItemContainer.getSelected(itemId);
			if (value != null) {
				((TouchColorButton) customView).setSelected(value);
			}

			// looked up at runtime, the method is missing on older platforms
			try {
				// If this call fails, the exception is only printed and the item is still added,
				// without the custom view.
				item.getClass().getMethod("setActionView", View.class).invoke(item, customView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Plain items take icon, title and enabled state from the container; setEnabled below
			// also tints the icon.
			item.setIcon(mItemContainer.getItemIcon(itemId));
			item.setTitle(mItemContainer.getItemText(itemId));
			setEnabled(item, mItemContainer.isEnabled(itemId));
		}

		// An item with its own action gets the activity's listener for its id. Otherwise clicks
		// route to onMenuItemClick only when a listener argument is given: action bar items pass
		// this, options items pass null, and only whether the argument is null matters.
		if (mItemContainer.hasItemSpecificAction(itemId)) {
			item.setOnMenuItemClickListener(mActivity.getAction(item.getItemId()));
		} else {
			if (null != menuListener) {
				item.setOnMenuItemClickListener(this);
			}
		}

		try {
			// The mode is applied by reflection as well, and a failure is only printed.
			item.getClass().getMethod("setShowAsAction", int.class).invoke(item, mode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both the global mShowActionbarItems flag and the item's own VISIBLE state must hold.
		// INVISIBLE or GONE items are hidden just as when all items are turned off.
		boolean isRealVisible = (mItemContainer.getItemVisibility(itemId) == View.VISIBLE);
		if (!mShowActionbarItems || !isRealVisible) {
			item.setVisible(false);
		} else {
			item.setVisible(true);
		}
	}

	/**
	 * Ellipsize the title string.
	 *
	 * @param title the string,  that will be ellipsize.
	 * @return ellipsized CharSequence
	 */
	private CharSequence ellipsizeTitleString(String title) {
		// The title is allowed a share of the screen width. For example, at 1080 pixels the normal
		// editor gets 1080 × 0.16 = 172.8 pixels, while viewer or limited mode gets 1080 × 0.4 =
		// 432 pixels.
		float width = mActivity.getResources().getDisplayMetrics().widthPixels;
		if (!mIsViewerMode && !mIsLimitedMode) {
			width = width * 0.16f;
		} else {
			width = width * 0.4f;
		}

		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.density = mActivity.getResources().getDisplayMetrics().density;
		// The title is cut in the middle, so its start and end stay readable. The paint takes the
		// screen density but no explicit text size.
		return TextUtils.ellipsize(title, textPaint, width, TextUtils.TruncateAt.MIDDLE);
	}

	private void setEnabled(MenuItem item, boolean enabled) {
		if (item != null) {
			int id = item.getItemId();
			// Items of this type only toggle their enabled state; their icon is left untouched.
			if (mItemContainer.getItemType(id) == 4) {
				item.setEnabled(enabled);
				return;
			}

			Drawable drawable = mItemContainer.getItemIcon(id);
			// An item without an icon (File > Save, Properties) only switches its enabled state.
			item.setEnabled(enabled);
			if (null != drawable) {
				if (true == enabled) {
					drawable.clearColorFilter();
					drawable.setAlpha(255);
				} else {
					// When disabled, the icon is multiplied by light grey (222 of 255 per channel,
					// about 87%) and set to alpha 64 of 255, about 25% opacity. When enabled, the
					// filter is cleared and alpha goes back to 255.
					drawable.setColorFilter(DISABLE_COLOR_FILTER);
					drawable.setAlpha(64);
				}
				// The modified drawable is set again so the menu item shows the new tint.
				item.setIcon(drawable);
				item.setEnabled(enabled);
			}
		}
	}

	/*
	 * @see ActionbarManager#findActionbarItem(int)
	 */
	public final View findActionbarItem(int id) {
		// Relies on a view in the activity carrying the item's id; returns null when there is no
		// activity or no such view.
		return mActivity != null ? mActivity.findViewById(id) : null;
	}

	/*
	 * @see ActionbarManager#getActionbarVisibility()
	 */
	public final int getActionbarVisibility() {
		// Reports VISIBLE whether or not hideActionbar was called.
		return View.VISIBLE;
	}

	/*
	 * @see ActionbarManager#hideActionbar()
	 */
	public final void hideActionbar() {
		mNewApi.hide();
	}

	/*
	 * @see ActionbarManager#hideActionbarItems()
	 */
	public final void hideActionbarItems() {
		// Marking the container modified makes the following invalidate() rebuild the menu, where
		// addActionbarItem reads the flag and hides every item.
		mShowActionbarItems = false;
		mItemContainer.setModifiedProperty(true);
		invalidate();
	}

	/*
	 * @see ActionbarManager#invalidate()
	 */
	public final void invalidate() {
		// The platform menu is rebuilt only when something is marked modified. Clearing the mark
		// makes repeated calls no-ops until the next change.
		if (mItemContainer.isModifiedProperty()) {
			mNewApi.invalidateOptionsMenu();
			mItemContainer.setModifiedProperty(false);
		}
	}

	/*
	 * @see ActionbarManager#onConfigurationChanged(int)
	 */
	public final void onConfigurationChanged(int orientation) {
		// The title is updated first, then the popup submenus get the orientation.
		setActionbarTitleVisibility(orientation);
		mSubMenuContainer.onConfigurationChanged(orientation);
	}

	/*
	 * @see ActionbarManager#onCreateOptionsMenu(android.view.Menu)
	 */
	public final boolean onCreateOptionsMenu(Menu menu) {
		try {
			Integer itemId;

			// Action bar items are added first with mode 2 | 4 = 6, which shows them always, with
			// text.
			Enumeration<Integer> actionbarItems = mItemContainer.getActionbarItems();
			while (actionbarItems.hasMoreElements()) {
				itemId = actionbarItems.nextElement();
				// with its title beside the icon: the placeholder art carries no word
				addActionbarItem(menu, itemId.intValue(), SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT, this);
			}

			MenuItem parentItem;
			SubMenu parentSubItem;

			// A parent id of 0 marks a top-level options item; any other value nests the item
			// under that parent.
			int parentId = 0;
			Enumeration<Integer> optionsMenuItems = mItemContainer.getOptionsMenuItems();
			while (optionsMenuItems.hasMoreElements()) {
				itemId = optionsMenuItems.nextElement();
				parentId = mItemContainer.getItemParentId(itemId.intValue());
				if (parentId != 0) {
					// The parent must already be in this menu. If it is not, findItem gives null,
					// the exception ends the loop through the catch below, and later items are not
					// added.
					parentItem = menu.findItem(parentId);
					if (!parentItem.hasSubMenu()) {
						// A plain parent is replaced by a submenu with the same group, id, order
						// and title. The new item gets the old icon and enabled state, and the
						// submenu header gets the icon. Later children of the same parent take the
						// else branch.
						menu.removeItem(parentId);
						parentSubItem = menu.addSubMenu(parentItem.getGroupId(), parentItem
						        .getItemId(), parentItem.getOrder(), parentItem.getTitle());
						menu.findItem(parentItem.getItemId()).setIcon(parentItem.getIcon());
						menu.findItem(parentItem.getItemId()).setEnabled(parentItem.isEnabled());
						parentSubItem.setHeaderIcon(parentItem.getIcon());
					} else {
						parentSubItem = parentItem.getSubMenu();
					}

					addActionbarItem(parentSubItem, itemId.intValue(), SHOW_AS_ACTION_NEVER, null);
				} else {
					addActionbarItem(menu, itemId.intValue(), SHOW_AS_ACTION_NEVER, null);
				}
			}
		} catch (Exception e) {
			// On any failure the items added so far stay, and the method still reports the menu as
			// ready.
			e.printStackTrace();
		}

		// Returning true lets the platform display the menu.
		return true;
	}

	/*
	 * @see ActionbarManager#onMenuItemClick(android.view.MenuItem)
	 */
	public final boolean onMenuItemClick(MenuItem item) {
		// The popup is anchored to the view carrying the item's id. When the container reports it
		// was shown, that id becomes the current submenu.
		if (this.mSubMenuContainer.showSubMenu(
		    item.getItemId(), mActivity.findViewById(item.getItemId()))) {
			mSubMenuContainer.setCurrentSubmenu(item.getItemId());
		}
		// Returning false leaves the click unconsumed, so normal menu handling still runs.
		return false;
	}

	/*
	 * @see ActionbarManager#onPrepareOptionsMenu(android.view.Menu)
	 */
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// The superclass runs first, then queued updates are applied.
		super.onPrepareOptionsMenu(menu);
		try {
			// Only ids in the update queue are refreshed, and ids with no item in this menu are
			// skipped. The queue is emptied afterwards either way, so the next prepare applies
			// only newer changes.
			Enumeration<Integer> updateItems = mItemContainer.getUpdateItems();
			MenuItem item;
			while (updateItems.hasMoreElements()) {
				int itemId = updateItems.nextElement().intValue();
				item = menu.findItem(itemId);
				if (null != item) {
					item.setTitle(this.mItemContainer.getItemText(itemId));
					setEnabled(item, mItemContainer.isEnabled(itemId));
					// Visibility here comes from the item alone; mShowActionbarItems is applied
					// only when the menu is rebuilt in addActionbarItem.
					if (mItemContainer.getItemVisibility(itemId) == View.VISIBLE) {
						item.setVisible(true);
					} else {
						item.setVisible(false);
					}
				}
			}
			mItemContainer.clearUpdateItems();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/*
	 * @see ActionbarManager#setActionbarIcon(int)
	 */
	public final void setActionbarIcon(int res) {
		try {
			// The home view is cast to ImageView; any failure is only printed.
			View home = mActivity.findViewById(android.R.id.home);
			if (home != null) {
				((ImageView)home).setImageResource(res);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * @see ActionbarManager#setActionbarTitle(String)
	 */
	public final void setActionbarTitle(String text) {
		// The full title is stored so that orientation and mode changes can ellipsize it again
		// from the untruncated text.
		mActionbarTitle = text;
		mActivity.setTitle(ellipsizeTitleString(text));
	}

	/*
	 * @see ActionbarManager#setActionbarTitleVisibility(int)
	 */
	public final void setActionbarTitleVisibility(int orientation) {
		// XOR flips only the title bit, and each use first checks that bit's state, so the XOR
		// acts as a plain set or clear.
		int currentOptions = mNewApi.getDisplayOptions();
		// Limited mode always shows the title. Portrait shows only the postfix string, landscape
		// shows the ellipsized title, a space and the postfix, and other orientations keep the
		// current title.
		if (mIsLimitedMode) {
			if (android.app.ActionBar.DISPLAY_SHOW_TITLE != (currentOptions & android.app.ActionBar.DISPLAY_SHOW_TITLE)) {
				// show title
				mNewApi.setDisplayOptions(currentOptions ^ android.app.ActionBar.DISPLAY_SHOW_TITLE);
			}

			String postfix = mActivity.getResources().getString(R.string.actionbar_limited_mode_title_postfix);
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				mActivity.setTitle(postfix);
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mActivity.setTitle(ellipsizeTitleString(mActionbarTitle) + " " + postfix);
			}
		} else if (mIsViewerMode) {

			// Viewer mode shows the ellipsized title in every orientation.
			if (android.app.ActionBar.DISPLAY_SHOW_TITLE != (currentOptions & android.app.ActionBar.DISPLAY_SHOW_TITLE)) {
				// show title
				mNewApi.setDisplayOptions(currentOptions ^ android.app.ActionBar.DISPLAY_SHOW_TITLE);
			}

			mActivity.setTitle(ellipsizeTitleString(mActionbarTitle));
		} else {

			// Normal mode hides the title bit in portrait and shows it with the ellipsized title
			// in landscape.
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				boolean isVisible = (android.app.ActionBar.DISPLAY_SHOW_TITLE == (currentOptions & android.app.ActionBar.DISPLAY_SHOW_TITLE));
				if (isVisible) {
					mNewApi.setDisplayOptions(currentOptions ^ android.app.ActionBar.DISPLAY_SHOW_TITLE);
				}
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (android.app.ActionBar.DISPLAY_SHOW_TITLE != (currentOptions & android.app.ActionBar.DISPLAY_SHOW_TITLE)) {
					mNewApi.setDisplayOptions(currentOptions ^ android.app.ActionBar.DISPLAY_SHOW_TITLE);
				}

				mActivity.setTitle(ellipsizeTitleString(mActionbarTitle));
			}
		}
	}

	public final void setParentView(ViewGroup parentView) {
		// NO-OP
	}

	public final void setProgressIndicatorVisibility(boolean isVisible, int type) {
		// The type argument is ignored; only the activity's indeterminate progress indicator is
		// switched.
		mActivity.setProgressBarIndeterminateVisibility(isVisible);
	}

	/*
	 * @see ActionbarManager#setViewerMode(boolean)
	 */
	public final void setViewerMode(boolean isViewerMode) {
		// Only entering viewer mode refreshes the title right away; leaving it changes nothing
		// until the next configuration change.
		mIsViewerMode = isViewerMode;
		if(mIsViewerMode) {
			int orientation = mActivity.getResources().getConfiguration().orientation;
			setActionbarTitleVisibility(orientation);
		}
	}

	/*
	 * @see ActionbarManager#showActionbar()
	 */
	public final void showActionbar() {
		mNewApi.show();
	}

	/*
	 * @see ActionbarManager#showActionbarItems()
	 */
	public final void showActionbarItems() {
		// Mirrors hideActionbarItems: the modified mark forces the rebuild, and items reappear
		// according to their own visibility.
		mShowActionbarItems = true;
		mItemContainer.setModifiedProperty(true);
		invalidate();
	}
}
