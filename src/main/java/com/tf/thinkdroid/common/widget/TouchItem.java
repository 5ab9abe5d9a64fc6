package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.app.TFAction;

/**
 * An item of {@link TouchToolbars}: an icon and/or a text line. A click opens or closes the sub
 * toolbar of this id, selects a group item (radio group, or toggle without a group) and runs the
 * activity's action of this id. A long press starts the toolbar's help mode.
 */
abstract class TouchItem extends LinearLayout {

	final TouchToolbars mToolbars;
	boolean mEnabled = true;
	Drawable mDrawable;

	private final int mGroup;
	private final boolean mIsGroup;
	private String mTitle;
	private ImageView mIconView;

	TouchItem(TouchToolbars toolbars, Context context, int group, int id, String title, Drawable icon, boolean isGroup) {
		super(context);
		mToolbars = toolbars;
		mGroup = group;
		mIsGroup = isGroup;
		mTitle = title;
		setId(id);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setPadding(toolbars.mPadding, toolbars.mPadding, toolbars.mPadding, toolbars.mPadding);
		if (icon != null) {
			setIcon(icon);
		}
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onItemClick();
			}
		});
		setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				mToolbars.mIsHelpMode = true;
				mToolbars.mHelpToast.show();
				mToolbars.showHelp(TouchItem.this);
				return true;
			}
		});
	}

	public Drawable getIcon() {
		return mDrawable;
	}

	public void setIcon(Drawable icon) {
		mDrawable = icon;
		if (mIconView == null) {
			mIconView = new ImageView(getContext());
			addView(mIconView, 0);
		}
		mIconView.setImageDrawable(icon);
		updateIconFilter();
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public Object getSelected() {
		return Boolean.valueOf(isSelected());
	}

	public void setSelected(Object selected) {
		if (selected instanceof Boolean) {
			setSelected(((Boolean) selected).booleanValue());
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		mToolbars.changeBackground(this, selected, false);
	}

	@Override
	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
		super.setEnabled(enabled);
		updateIconFilter();
	}

	private void updateIconFilter() {
		if (mIconView != null) {
			if (mEnabled) {
				mIconView.clearColorFilter();
			} else {
				mIconView.setColorFilter(TouchToolbars.DISABLE_COLOR_FILTER);
			}
		}
	}

	void onItemClick() {
		if (!mEnabled) {
			return;
		}
		Object selected = null;
		if (mIsGroup) {
			if (mGroup != Integer.MIN_VALUE) {
				setSelected(true);
				mToolbars.toggleGroup(mGroup, getId());
			} else {
				setSelected(!isSelected());
			}
			selected = Boolean.valueOf(isSelected());
		}
		mToolbars.toggleToolbar(getId());
		performAction(selected);
	}

	/**
	 * Runs the activity's action of this id, with the given value as the selected extra.
	 */
	void performAction(Object selected) {
		Context context = getContext();
		if (context instanceof ActionFrameWorkActivity) {
			TFAction action = ((ActionFrameWorkActivity) context).getAction(getId());
			if (action != null) {
				TFAction.Extras extras = new TFAction.Extras(1);
				if (selected != null) {
					TFAction.setExtraSelected(extras, selected);
				}
				action.action(extras);
			}
		}
	}
}
