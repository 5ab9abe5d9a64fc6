/*
 * Builds a touch toolbar panel: a vertical layout whose top row is a main toolbar and whose lower
 * rows are sub toolbars, each created lazily for one main-toolbar action id. Add methods place
 * buttons, separators and list or color buttons into the chosen toolbar, insert a strut between
 * neighbouring items, and record every item id in mActions. Tapping a main button goes through
 * toggleToolbar, which shows at most one sub toolbar at a time, and group buttons are deselected
 * together through toggleGroup. While mIsHelpMode is set, dispatchTouchEvent takes every touch to
 * show each item's title in a toast, then clicks the item under the finger on release.
 */
package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.util.Dip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This container handles the view layout and touch event <br>
 * for TouchToolbars: a vertical layout holding the main toolbar
 * followed by its sub toolbars.
 */
public class TouchToolbars extends LinearLayout implements Fragile {
	static final int SELECTED_COLOR = 0xff383838;
	
	TouchToolbar mMainToolbar;
	/**
	 * Sub toolbars keyed by the main-toolbar action id that opens them; each one is created on
	 * first use by getSubToolbar.
	 */
	private HashMap<Integer, TouchToolbar> mSubToolbars = new HashMap<Integer, TouchToolbar>();
	/**
	 * Group id to the action ids of its buttons, filled only by the grouped addTextButton and
	 * addIconButton overloads and read by toggleGroup.
	 */
	private HashMap<Integer, ArrayList<Integer>> mGroups = new HashMap<Integer, ArrayList<Integer>>();
	
	/**
	 * Ids of all items added with an id, in insertion order; the array grows by exactly one per
	 * recorded id.
	 */
	private int[] mActions;
	
	int mStrutWidth;
	int mPadding;
	
	/**
	 * When true, dispatchTouchEvent consumes all touches for help display; finishHelpMode clears
	 * it.
	 */
	boolean mIsHelpMode = false;
	static final Animation ANIMATION = createAnimation();
	private TouchItem mPreviousHelpItem = null;
	ContextToast mHelpToast = null;

	/**
	 * Multiplies drawn colors by a mid gray, darkening enabled artwork so it reads as disabled.
	 */
	static final ColorFilter DISABLE_COLOR_FILTER = new PorterDuffColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);

	
	public void setToolbarBackground(Drawable flag) {
	}
	
	public void setUISet(int type) {
	}	  
	  
	  
	/////////////////////////////////////////////////
	// private methods

	private static Animation createAnimation() {
		// The true flag makes both child animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);
		
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		set.addAnimation(animation);
		
		// Slides the view up from one of its own heights below its place (y delta 1.0 to 0.0)
		// while fading in, both over 500 ms.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);
		return set;
	}
	
	/**
	 * Finds the leaf view under the touch, then walks up its parents until a TouchItem is found;
	 * returns null when the touch is not over any item.
	 */
	private TouchItem getTouchItem(MotionEvent ev) {
		View v = getViewAt(this, ev);
		if (v != null) {
			ViewParent parent = v.getParent();

			do {
				if (parent != null && parent instanceof TouchItem) {
					// find toolbar item
					return (TouchItem)parent;
				}

				parent = parent.getParent();
			} while (parent != null);
		}

		return null;
	}
	
	/**
	 * Depth-first hit test in screen coordinates, with left and top edges inclusive and right and
	 * bottom exclusive. The first child in index order that contains the point wins. A ViewGroup
	 * with no hit child yields null rather than itself, so only leaf views are returned, and views
	 * that are not shown are skipped.
	 */
	private View getViewAt(View v, MotionEvent ev) {
		int toolbarAxis[] = new int[2];

		if (v.isShown()) {
			v.getLocationOnScreen(toolbarAxis);

			if (toolbarAxis[0] <= ev.getRawX()
					&& toolbarAxis[1] <= ev.getRawY()
					&& toolbarAxis[0] + v.getWidth() > ev.getRawX()
					&& toolbarAxis[1] + v.getHeight() > ev.getRawY()) {
				if (v instanceof ViewGroup) {
					// find leaf view
					ViewGroup vg = (ViewGroup) v;
					int count = vg.getChildCount();
					for (int i = 0; i < count; ++i) {
						View subview = vg.getChildAt(i);
						View touchedView = getViewAt(subview, ev);
						if (touchedView != null) {
							return touchedView;
						} 
					}
					return null;
				}
				
				return v;
			} 
		} 
		
		return null;
	}

	/**
	 * The parent action must already be in the main toolbar, so the main button has to be added
	 * before any of its sub items.
	 */
	private TouchToolbar getSubToolbar(int actionID) {
		// sanity check
		if (mMainToolbar.findViewById(actionID) == null)
			throw new IllegalStateException(
					"parent action " + actionID + " does not exist.");

		TouchToolbar subToolBar = mSubToolbars.get(actionID);

		// create new sub toolbar
		if (subToolBar == null) {
			// A new sub toolbar starts GONE and is appended below earlier rows, so rows stack in
			// the order their parents first receive items.
			subToolBar = new TouchToolbar(getContext(), true);
			subToolBar.setVisibility(View.GONE);
			mSubToolbars.put(actionID, subToolBar);
			
			addView(subToolBar);
		} 
		
		return subToolBar;
	}

	/**
	 * A strut goes in before every item except a toolbar's first; for example, adding A, B and C
	 * gives A, strut, B, strut, C.
	 */
	private void addView(TouchToolbar toolbar, View child) {
		if (!toolbar.isEmpty()) {
			toolbar.addItem(new Strut(this, getContext()));
		}

		toolbar.addItem(child);
		
		// Children without an id are laid out but not recorded. Example: with mActions = {3, 7},
		// adding id 9 copies into a new length-3 array and stores 9 at index 2.
		if (child.getId() != View.NO_ID) {
			if (mActions == null) {
				mActions = new int[1];
			} else {
				int[] array = mActions;
				mActions = new int[mActions.length + 1];
				System.arraycopy(array, 0, mActions, 0, array.length);
			}
			mActions[mActions.length - 1] = child.getId();
		}
	}

	private void addButton(int parent, int id, String title, Drawable icon, boolean isGroup, int group) {
		TouchToolbar subToolbar = getSubToolbar(parent);

		View touchButton = new TouchIconButton(this, getContext(), group, id, title, icon, isGroup);
		
		addView(subToolbar, touchButton);
	}
	  
	private void addButton(int parent, int id, String title, boolean isGroup, int group) {
		TouchToolbar subToolbar = getSubToolbar(parent);

		View touchButton = new TouchTextButton(this, getContext(), group, id, title, isGroup);
		
		addView(subToolbar, touchButton);
	}
	  
	/**
	 * Padding and strut width are fixed at 10 and 15 dip converted to pixels; the main toolbar is
	 * added first so it is always the top row.
	 */
	private void initializeUI() {
		mPadding = Math.round(Dip.dip2px(10));
		mStrutWidth = Math.round(Dip.dip2px(15));
		
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		
		mMainToolbar = new TouchToolbar(getContext(), false);
		
		addView(mMainToolbar);
		
		// One toast is created up front and reused; showHelp only changes its text and icon.
		mHelpToast = ContextToast.makeText(getContext(), "", -1L);
	}


	/////////////////////////////////////////////////

	public TouchToolbars(Context context) {
		super(context);

		initializeUI();
	}

	public TouchToolbars(Context context, AttributeSet attrs) {
		super(context, attrs);

		initializeUI();
	}

	public void setToggleMenuMode(boolean flag) {
	}

	public void setProgressIndicatorVisibility(boolean visibility) {
	}

	public void setProgressIndicatorVisibility(boolean visibility, int progress) {
	}
	
	public void setHorizontalPadding(int width) {
	}
	
	public void setDocumentTitle(String title) {
	}
	
	public void setTitleImage(Drawable image) {
	}

	public void setSelected(int id, boolean isSelected) {
		View child = findViewById(id);

		if (child != null) {
			child.setSelected(isSelected);
		}
	}

	/**
	 * Throws for unknown ids instead of returning false, so callers can tell a missing action from
	 * a deselected one.
	 */
	public Boolean isSelected(int id) {
		View child = findViewById(id);

		if (child == null)
			throw new IllegalArgumentException(
					"action " + id + " does not exist.");

		return child.isSelected();
	}

	public void setEnabled(int id, boolean isEnabled) {
		View child = findViewById(id);

		if (child != null) {
			child.setEnabled(isEnabled);
		}
	}
	
	public Boolean isEnabled(int id) {
		TouchItem child = (TouchItem) findViewById(id);
		
		if (child == null)
			throw new IllegalArgumentException("action " + id + " does not exist.");
		
		// Reads the item's own mEnabled flag rather than the View enabled state that
		// setEnabled(int, boolean) changes.
		return child.mEnabled;
	}

	public boolean closeCurrentSubmenu() {
		return false;
	}

	/**
	 * Grouped buttons are marked isGroup and registered in mGroups so that toggleGroup can
	 * deselect the other members when one is chosen.
	 */
	public void addTextButton(int parentID, int actionID, String title,
			int groupID) {
		addButton(parentID, actionID, title, true, groupID);
		ArrayList<Integer> ids = mGroups.get(groupID);

		if (ids == null) {
			ids = new ArrayList<Integer>();
			mGroups.put(groupID, ids);
		}

		ids.add(actionID);
	}

	public void addIconButton(int parentID, int actionID, String title,
			Drawable icon, int groupID) {
		addButton(parentID, actionID, title, icon, true, groupID);
		ArrayList<Integer> ids = mGroups.get(groupID);

		if (ids == null) {
			ids = new ArrayList<Integer>();
			mGroups.put(groupID, ids);
		}

		ids.add(actionID);
	}

	public void addIconButton(int parentID, int actionID, String title, Drawable icon, boolean isGroup) {
		// Integer.MIN_VALUE serves as the no-group value here and in the main-toolbar overloads.
		addButton(parentID, actionID, title, icon, isGroup, Integer.MIN_VALUE);
	}

	public void addTextButton(int parentID, int actionID, String title,
			boolean isGroup) {
		addButton(parentID, actionID, title, isGroup, Integer.MIN_VALUE);
	}

	public void addTextButton(int actionID, String title) {
		addTextButton(actionID, title, false);
	}

	/**
	 * Main-toolbar buttons skip getSubToolbar, so they need no parent and belong to no group.
	 */
	public void addTextButton(int actionID, String title, boolean isGroup) {
		TouchTextButton touchButton = new TouchTextButton(this, getContext(), Integer.MIN_VALUE, actionID, title, isGroup);
		addView(mMainToolbar, touchButton);
	}

	public void addIconButton(int actionID, String title, Drawable icon) {
		addIconButton(actionID, title, icon, false);
	}
	
	public void addIconButton(int actionID, String title, Drawable icon, boolean isGroup) {
		TouchIconButton touchButton = new TouchIconButton(this, getContext(), Integer.MIN_VALUE, actionID, title, icon, isGroup);
		addView(mMainToolbar, touchButton);
	}

	public void addSeparator(int parentID) {
		TouchToolbar subToolbar = getSubToolbar(parentID);

		View separator = new Separator(getContext());
		addView(subToolbar, separator);
	}

	public void addSeparator() {
		View separator = new Separator(getContext());
		addView(mMainToolbar, separator);
	}

	public void addListButton(int parentID, int actionID, String title,
			String[] items) {
		// Delegates with a null icon.
		addListButton(parentID, actionID, title, null, items);
	}

	public void addListButton(int parentID, int actionID, String title, Drawable icon,
			String[] items) {
		TouchToolbar subToolbar = getSubToolbar(parentID);

		View listButton;
		// List buttons take no group id.
		listButton = new TouchListButton(this, getContext(), actionID, title, icon, items);
		
		addView(subToolbar, listButton);
	}

	public Drawable getIcon(int id) {
		TouchItem child = (TouchItem) findViewById(id);
		
		if (child == null)
			throw new IllegalArgumentException("action " + id + " does not exist.");
		
		return child.getIcon();
	}
	
	public void setIcon(int id, Drawable icon) {
		TouchItem child = (TouchItem) findViewById(id);

		if (child == null)
			throw new IllegalArgumentException("action " + id + " does not exist.");

		child.setIcon(icon);
	}
	
	public void setTitle(int id, String title) {
		TouchItem child = (TouchItem) findViewById(id);

		if (child == null)
			throw new IllegalArgumentException("action " + id + " does not exist.");

		child.setTitle(title);
	}
	
	public String getTitle(int id) {
		TouchItem child = (TouchItem) findViewById(id);
		
		if (child == null)
			throw new IllegalArgumentException("action " + id + " does not exist.");
		
		return child.getTitle();
	}

	public Object getSelected(int actionID) {
		TouchItem child = (TouchItem) findViewById(actionID);
		
		if (child == null)
			throw new IllegalArgumentException("action " + actionID + " does not exist.");
		
		return child.getSelected();
	}
	
	public void setSelected(int actionID, Object selected) {
		TouchItem child = (TouchItem) findViewById(actionID);
		
		if (child != null) {
			child.setSelected(selected);
		}
	}

	public void setItemVisibility(int actionID, int visibility) {
	}
	
	public int getItemVisibility(int id) {
		return 0;
	}
	
	public void setMenuVisibility(boolean enabled) {
	}

	public void setMenuVisibility(boolean enabled, int actionID) {
	}
	
	public View getItem(int actionID) {
		return null;
	}

	public void onCongifurationChanged(int orientation) {
	}
	
	public void addColorItem(int parentID, int actionID, String title, Drawable icon, int color,
			Boolean isDisabled, Boolean enabled, Boolean isTheme, Boolean isGroup,
			Boolean isRounded) {
	}

	public void addColorItem(int actionID, Drawable icon, boolean isTransparentToggle, boolean enabled, boolean isTheme,
			Boolean isGroup, boolean isSadist) {
	}

	public void addColorItem(int parentID, int actionID, String title, Drawable icon, boolean isTransparentColor,
			boolean isTransparentToggle, boolean enabled, Boolean isTheme) {
	}
	
	public void addTextItem(int parentID, int actionID, String name, Drawable icon, Integer options) {
	}

	public void addTextItem(int parentID, int actionID, String name, Drawable icon) {
	}

	public void addListItem(int parentID, int actionID, String title, Drawable icon, String[] items, Boolean flags) {
	}
	
	public void addListItem(int parentID, int actionID, String name, Drawable icon, PopupItemProperties prop) {
	}
	
	public void addListItem(int actionID, String name, Drawable icon, PopupItemProperties prop) {
	}
	
	public void addIconButton(Integer parentID, String name, Drawable icon) {
	}
	
	public void addSeparator(Drawable icon) {
	}
	
	public void addSeekableItem(int parentID, int actionID, String name, Drawable icon) {
	}
	
	public void addSeekableItem(int parentID, int actionID, String name, Drawable icon, SeekbarProcessor proc) {
	}
	public void addColorButton(int parentID, int actionID, String name, Drawable icon,
			boolean isTransparentColor, boolean isTransparentToggle, boolean enabled) {
		TouchToolbar subToolbar = getSubToolbar(parentID);

		View colorButton = new TouchColorButton(this, getContext(), actionID, name, icon,
				isTransparentColor, isTransparentToggle, enabled);
		addView(subToolbar, colorButton);
	}
	
	public void addColorButton(int parentID, int actionID, String title, Drawable icon) {
		// Defaults are no transparent color, no transparent toggle, and not enabled.
		addColorButton(parentID, actionID, title, icon, false, false, false);
	}
	
	public void addColorButton(int parentID, int actionID, String title) {
		addColorButton(parentID, actionID, title, null);
	}
	
	public void addColorButton(int actionID, String name, Drawable icon, boolean isTransparentColor,
			boolean isTransparentToggle, boolean enabled) {
		TouchColorButton colorButton = new TouchColorButton(this, getContext(), actionID, name, icon,
				isTransparentColor, isTransparentToggle, enabled);
		addView(mMainToolbar, colorButton);
	}
	
	public void addColorButton(int actionID, String name, Drawable icon) {
		addColorButton(actionID, name, icon, false, false, false);
	}
	
	public void addColorButton(int actionID, String name) {
		addColorButton(actionID, name, null);
	}
	
	/**
	 * Intercepts all touch events while in help mode.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// In help mode every event is consumed, so items never receive it directly. DOWN does
		// nothing, MOVE updates the help for the item under the finger, and UP ends help mode and
		// may click that item.
		if (mIsHelpMode) {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				finishHelpMode(getTouchItem(ev));
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				TouchItem item = getTouchItem(ev);
				if (item != null) {
					// show help
					showHelp(item);
				}
			}

			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
	
	/**
	 * Changes background of specified view by selected state.
	 * @param view view
	 * @param selected selected state
	 * @param fade if true, clears the background after a short delay
	 */
	void changeBackground(View view, boolean selected, boolean fade) {
		// A selected view gets the opaque highlight (alpha 0x80); an unselected view loses its
		// background.
		if (selected) {
			view.setBackgroundDrawable(createSelectedBackground(false));
		} else {
			view.setBackgroundDrawable(null);
		}
		
		// Each fading call starts its own Timer. After 300 ms the task posts the clear through the
		// activity's handler, because the timer thread may not touch views; this needs the context
		// to be an ActionFrameWorkActivity.
		if (fade) {
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					getActivity().getHandler().post(new Runnable() {
						@Override
						public void run() {
							view.setBackgroundDrawable(null);
						}
					});
				}
			}, 300);
		}
	}
	
	/**
	 * Used by help mode: the button whose sub toolbar is open keeps the lighter highlight when
	 * fade is false. Otherwise an unselected item is handled by the three-argument overload with
	 * selected equal to fade, so fade true highlights it and fade false clears it. Selected items
	 * are left unchanged.
	 */
	private void changeBackground(TouchItem item, boolean fade) {
		if (item != null) {
			if (item.getId() == getShowingSubToolbar() && !fade) {
				// selected menu item
				item.setBackgroundDrawable(createSelectedBackground(true));
			} else if (!(item.isSelected())) {	
				changeBackground(item, fade, false);
			}
		}
	}

	Drawable createSelectedBackground(boolean transparent) {
		GradientDrawable background = new GradientDrawable();
		// The lighter alpha 0x40 marks an open submenu's parent button; 0x80 marks a touched or
		// help-highlighted item.
		background.setColor(transparent ? 0x40FFFFFF : 0x80FFFFFF);
		
		background.setCornerRadius(2.0f);
		
		return background;
	}

	
	/**
	 * Toggle current submenu.
	 * @param actionID button to toggle
	 */
	void toggleToolbar(int actionID) {
		// Example: if sub toolbar 5 is open, toggling 5 hides it and shows nothing, while toggling
		// 7 hides 5 and shows 7. An actionID with no sub toolbar changes nothing.
		final int showingToolbar = getShowingSubToolbar();

		// hide current sub menu
		if (showingToolbar != Integer.MIN_VALUE
				&& mSubToolbars.containsKey(actionID)) {
			mMainToolbar.findViewById(showingToolbar).setBackgroundDrawable(
					null);
			mSubToolbars.get(showingToolbar).setVisibility(View.GONE);
		}

		// show selected sub menu
		if (showingToolbar != actionID && mSubToolbars.containsKey(actionID)) {
			mMainToolbar.findViewById(actionID).setBackgroundDrawable(
					createSelectedBackground(true));
			mSubToolbars.get(actionID).setVisibility(View.VISIBLE);
		}
		
		invalidate();
	}
	
	
	/**
	 * Clears the selection of every other member of the group; the chosen id itself is not
	 * touched. Does nothing for an unknown group.
	 */
	void toggleGroup(int groupID, int id) {
		ArrayList<Integer> ids = mGroups.get(groupID);

		if (ids == null) {
			return;
		}

		for (int i = 0; i < ids.size(); i++) {
			if (ids.get(i) != id) {
				View toggleView = findViewById(ids.get(i));
				toggleView.setSelected(false);
			}
		}
	}
	
	/**
	 * Returns the first sub toolbar that isShown reports visible, or Integer.MIN_VALUE when none
	 * is. HashMap order is unspecified, but toggleToolbar keeps at most one visible.
	 */
	int getShowingSubToolbar() {
		int ret = Integer.MIN_VALUE;
		
		for (int id : mSubToolbars.keySet()) {
			if (mSubToolbars.get(id).isShown()) {
				ret = id;
				break;
			}
		}
		
		return ret;
	}
	
	void showHelp(TouchItem item) {
		// Updates only when the finger reaches a different item, so repeated MOVE events over one
		// item do not redraw or reset the toast.
		if (item != mPreviousHelpItem) {
			changeBackground(mPreviousHelpItem, false);
			
			mHelpToast.setText(item.getTitle());
			mHelpToast.setIcon(item.mDrawable);
			changeBackground(item, true);
			
			mPreviousHelpItem = item;
		}
	}
	
	/**
	 * Hides the toast and restores the last help item's background. Help mode is cleared before
	 * performClick, so the click handler runs in normal mode; a null item or a disabled one gets
	 * no click.
	 */
	private void finishHelpMode(TouchItem item) {
		ContextToast.hide();
		changeBackground(mPreviousHelpItem, false);
		
		mIsHelpMode = false;
		mPreviousHelpItem = null;
		
		if (item != null) {
			if (item.mEnabled) {
				item.performClick();
			}
		}
	}
	
	public int[] getActions() {
		// Returns the live array, or null if no item with an id was added.
		return this.mActions;
	}
	
	public ActionFrameWorkActivity getActivity() {
		// Assumes the hosting context is an ActionFrameWorkActivity; any other context makes this
		// cast throw.
		return (ActionFrameWorkActivity) getContext();
	}

	/**
	 * {@inheritDoc}
	 * Finishes help mode when this window is hidden.
	 * @see android.view.View#onWindowVisibilityChanged(int)
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Leaving help mode when the window is hidden prevents a later touch from being swallowed
		// by a stale help state.
		if (visibility != View.VISIBLE && mIsHelpMode) {
			finishHelpMode(null);
		}
	}
}
