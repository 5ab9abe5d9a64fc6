package com.tf.thinkdroid.common.widget;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The interface for Actionbar Manager
 */
public abstract interface IActionbarManager extends IItemStateContainer {
    /**
     * -1 cannot clash with the Configuration orientation constants, which are all non-negative.
     */
    public static final int ORIENTATION_DUAL = -1;

    /**
     * Same signature as IActionbar.setUISet, whose docs say the id is the actual menu id, not the
     * UI id.
     */
    public abstract void setUISet(int id);

    /**
     * This method returns the sub menu container.
     *
     * @return The instance of <code>ISubMenuContainer</code>.
     */
    public abstract ISubMenuContainer getSubContainer();

    /**
     * This method sets the parent view.
     *
     */
    public abstract void setParentView(ViewGroup dummy);

    /** Add an icon button to the action bar */
    public abstract void addIconButton(Integer id, String title, Drawable iconDrawable);

    /**
     * The id is a boxed Integer, unlike IActionbar.addIconButton(int, ...), so a null id compiles.
     */
    public abstract void addIconButton(Integer id, String title, Drawable iconDrawable, boolean show);

    public abstract void addTitleIconButton(Integer id, String title, Drawable iconDrawable, boolean show);

    /**
     * The overload without textColor leaves the colour to the implementation.
     */
    public abstract void addCheckableItem(int startId, int startGroupId, String title, Drawable iconDrawable);

    /**
     * textColor is a boxed Integer, so callers may pass null. How null is treated is up to the
     * implementer.
     */
    public abstract void addCheckableItem(int startId, int startGroupId, String title, Drawable iconDrawable, Integer textColor);

    public abstract void addTextItem(int startId, int startGroupId, String title, Drawable iconDrawable);

    public abstract void addTextItem(int startId, int startGroupId, String title, Drawable iconDrawable, Integer textColor);

    /**
     * This method add depth
     *
     * @param startId
     * @param startGroupId
     * @param title
     * @param iconDrawable
     * @param show
     */
    public abstract void addDepthItem(int startId, int startGroupId, String title, Drawable iconDrawable, boolean show);

    /**
     * This method add depth
     *
     * @param startId
     * @param startGroupId
     * @param title
     * @param iconDrawable
     * @param show
     * @param hassubicon
     */
    public abstract void addDepthItem(int startId, int startGroupId, String title, Drawable iconDrawable, boolean show, boolean hassubicon);

    /**
     * This method add depth
     *
     * @param startId
     * @param startGroupId
     * @param title
     * @param iconDrawable
     * @param show
     * @param hassubicon
     * @param views
     */
    public abstract void addDepthItem(int startId, int startGroupId, String title, Drawable iconDrawable, boolean show, boolean hassubicon, ArrayList<View> views);

    /** Add a depth menu item */
    public abstract void addDepthItem(int startId, int startGroupId, String title, Drawable iconDrawable, Integer textColor, boolean show);

    /** Add a depth menu item */
    public abstract void addDepthItem(int startId, int startGroupId, String title, Drawable iconDrawable, Integer textColor, boolean show, boolean subicon);

    /**
     * This method add depth
     *
     * @param startId
     * @param startGroupId
     * @param title
     * @param iconDrawable
     * @param textColor
     * @param show
     * @param hassubicon
     * @param views
     */
    public abstract void addDepthItem(int startId, int startGroupId, String title, Drawable iconDrawable, Integer textColor, boolean show, boolean hassubicon, ArrayList<View> views);

    /**
     * Same as the next method but without a group id.
     */
    public abstract void addListItem(int startId, String title, Drawable iconDrawable, PopupItemProperties prop);

    public abstract void addListItem(int startId, int startGroupId, String title, Drawable iconDrawable, PopupItemProperties prop);

    /**
     * Same as the next method but without a group id.
     */
    public abstract void addListGroupItem(int startId, String title, Drawable iconDrawable, PopupItemProperties prop);

    public abstract void addListGroupItem(int startId, int startGroupId, String title, Drawable iconDrawable, PopupItemProperties prop);

    /**
     * Several adjacent booleans, in a different order from the other addColorItem overload. Check
     * positions when calling. colorpalette is boxed and may be null.
     */
    public abstract void addColorItem(int startId, int startGroupId, String title, Drawable iconDrawable, boolean isdepthicon, boolean hastextcolor, boolean hassubicon, Boolean colorpalette);

    /**
     * Same signature as IActionbar.addColorItem. hasUpdate is boxed and may be null.
     */
    public abstract void addColorItem(int id, Drawable icon, boolean iscolored, boolean hastextcolor, boolean isdepthicon, Boolean hasUpdate, boolean clickable);

    /**
     * Add a depth menu for sub group.
     *
     * @param startId
     * @param parentId
     * @param startGroupId
     * @param title
     * @param iconDrawable
     * @param show
     */
    public abstract void addSubDepthDepthItem(int startId, int parentId, int startGroupId, String title, Drawable iconDrawable, boolean show);

    /**
     * Sub-depth variants take a parentId where the top-level forms take a group id.
     */
    public abstract void addSubDepthCheckableItem(int startId, int parentId, String title, Drawable iconDrawable);

    public abstract void addSubDepthCheckableItem(int startId, int parentId, String title, Drawable iconDrawable, Integer textColor);

    public abstract void addSubDepthTextItem(int startId, int parentId, String title, Drawable iconDrawable);

    public abstract void addSubDepthTextItem(int startId, int parentId, String title, Drawable iconDrawable, Integer textColor);

    /**
     * Insert a list to a groups.
     *
     * @param parentId
     * @param id
     * @param title
     * @param iconDrawable
     * @param prop
     */
    public abstract void addSubDepthListItem(int parentId, int id, String title, Drawable iconDrawable, PopupItemProperties prop);

    /**
     * Adds the listed ids under parentId, starting from startId.
     */
    public abstract void addSubDepthItems(int startId, int parentId, int[] subMenuIds);

    public abstract void addSeekableItem(int startId, int startGroupId, String title, Drawable iconDrawable);

    public abstract void addSeekableItem(int startId, int startGroupId, String title, Drawable iconDrawable, SeekbarProcessor processor);

    public abstract void addSeparator(Drawable separatorDrawable);

    public abstract void addGroupSeparator(int groupId);

    /**
     * Takes an int, unlike setIcon, which takes a Drawable.
     */
    abstract public void setActionbarIcon(int icon);

    public abstract void setActionbarTitle(String title);

    public abstract void setActionbarTitleVisibility(int visibility);

    /**
     * Declared without abstract, but interface methods are implicitly public abstract, so it means
     * the same as the others.
     */
    public void setProgressIndicatorVisibility(boolean visible, int id);

    /**
     * This method notifies a configuration change.
     *
     * @param newConfig
     *            The setting of new configuration.
     */
    abstract public void onConfigurationChanged(int newConfig);

    /** Hide the actionbar from this activity. */
    public abstract void hideActionbar();

    /**
     * show the rootbar of actionbar from Actionbar to this.
     */
    public abstract void showActionbar();

    /** Returns the visibility of the actionbar */
    public abstract int getActionbarVisibility();

    /**
     * This method returns the View of specific id.
     *
     * @param id
     * @return This returns null if not found.
     */
    public abstract View findActionbarItem(int id);

    /**
     * This method creates a caption view of given resource id.
     *
     * @param id
     * @param title
     * @param subItemList
     */
    public abstract void createCaptionViewGroup(int id, String title, int[] subItemList);

    /**
     * The same as the three-argument form, plus a show flag.
     */
    public abstract void createCaptionViewGroup(int id, String title, int[] subItemList, boolean show);

    /**
     * Called at the Activity's life cycle, onPrepareOptionsMenu
     *
     * @param menu
     *            the menu.
     */
    public abstract boolean onPrepareOptionsMenu(Menu menu);

    /**
     * Called at the Activity's life cycle, onCreateOptionsMenu
     */
    public abstract boolean onCreateOptionsMenu(Menu menu);

    /** Set a title of specific menu. */
    public abstract void setTitle(int id, String title);

    /**
     * Show or hide options menu item.
     *
     * @param id
     *            the menu item id.
     * @param visibility
     *            the visibility to set.
     */
    public abstract void setItemVisibility(int id, int visibility);

    public abstract void addOptionsMenuItem(int startId, String title, Drawable iconDrawable);

    public abstract void addOptionsMenuItem(int startId, String title, Drawable iconDrawable, boolean show);

    /**
     * Add sub menu items into options menu.
     *
     * @param startId
     * @param startGroupId
     * @param title
     * @param iconDrawable
     */
    public abstract void addOptionsSubMenuItem(int startId, int startGroupId, String title, Drawable iconDrawable);

    public abstract void addOptionsSubMenuItem(int startId, int startGroupId, String title, Drawable iconDrawable, boolean subicon);

    /**
     * Implicitly abstract, like every other method in this interface.
     */
    public void setIcon(int id, Drawable icon);

    public abstract void setSplitMode(boolean isSplit);

    public abstract void setViewerMode(boolean viewerMode);

    public abstract void setLimitedMode(boolean isLimited);

    /** Invalidate the itemview */
    public abstract void invalidate();

    /**
     * Reports the state last set through setLimitedMode.
     */
    public abstract boolean isLimitedMode();

    public abstract void showActionbarItems();

    public abstract void hideActionbarItems();

    public abstract void setOnPrepareOptionsMenuListener(OnPrepareOptionsMenuListener listener);

}
