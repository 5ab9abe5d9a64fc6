package com.tf.thinkdroid.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.activity.NaturalColorChooser;

/**
 * A toolbar button with a colour bar under its icon. A click opens the colour chooser for result
 * with this id as request code, so the chosen colour reaches the action of this id through the
 * activity's onActivityResult. A colour with zero alpha is shown as an outlined bar when the
 * button allows a transparent colour.
 */
class TouchColorButton extends TouchItem {

	private final boolean mTransparentColor;
	private final boolean mTransparentToggle;
	private final View mColorBar;
	private Integer mColor;

	TouchColorButton(TouchToolbars toolbars, Context context, int id, String title, Drawable icon,
			boolean transparentColor, boolean transparentToggle, boolean enabled) {
		super(toolbars, context, Integer.MIN_VALUE, id, title, icon, false);
		mTransparentColor = transparentColor;
		mTransparentToggle = transparentToggle;
		mColorBar = new View(context);
		addView(mColorBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 6));
		setEnabled(enabled);
		setSelected((Object) null);
	}

	@Override
	public Object getSelected() {
		return mColor;
	}

	@Override
	public void setSelected(Object selected) {
		if (selected != null && !(selected instanceof Integer)) {
			super.setSelected(selected);
			return;
		}
		mColor = (Integer) selected;
		GradientDrawable bar = new GradientDrawable();
		if (mColor == null || (mTransparentColor && Color.alpha(mColor.intValue()) == 0)) {
			bar.setColor(Color.TRANSPARENT);
			bar.setStroke(1, Color.GRAY);
		} else {
			bar.setColor(mColor.intValue());
		}
		mColorBar.setBackgroundDrawable(bar);
	}

	@Override
	void onItemClick() {
		if (!mEnabled) {
			return;
		}
		Context context = getContext();
		if (context instanceof Activity) {
			Intent intent = new Intent(context, NaturalColorChooser.class);
			intent.putExtra(NaturalColorChooser.EXTRA_USE_TRANSPARENCY, mTransparentToggle);
			((Activity) context).startActivityForResult(intent, getId());
		}
	}
}
