package com.tf.thinkdroid.common.widget.actionitem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tf.thinkdroid.common.activity.NaturalColorChooser;
import com.tf.thinkdroid.common.app.TFAction;

/**
 * An action bar button that draws its icon over a bar of the selected colour. A click opens the
 * colour chooser for result with the item id as request code, so the chosen colour reaches the
 * action of that id through the activity's onActivityResult.
 */
public class TouchColorButton extends View implements View.OnClickListener {
	private final int mItemId;
	private final Drawable mIcon;
	private final boolean mColorNone;
	private final boolean mTransparency;
	private final boolean mSelectedVisible;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int mBarHeight;
	/** Drawn beside the icon (the placeholder art carries no word); null for none. */
	private final String mTitle;
	private final int mTextColor;
	/** The selected colour; null when none or transparent. */
	private Integer mColor;

	public TouchColorButton(Context context, AttributeSet attrs, int itemId, String title, Drawable icon,
			boolean colorNone, boolean transparency, boolean automatic, boolean selectedVisible,
			boolean customView) {
		super(context, attrs);
		mItemId = itemId;
		mIcon = icon;
		mColorNone = colorNone;
		mTransparency = transparency;
		mSelectedVisible = selectedVisible;
		mBarHeight = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
		mColor = automatic ? Integer.valueOf(Color.BLACK) : null;
		setId(itemId);
		setContentDescription(title);
		mTitle = title;
		Context bar = context instanceof Activity && ((Activity) context).getActionBar() != null
				? ((Activity) context).getActionBar().getThemedContext() : context;
		TypedArray colors = bar.obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary });
		mTextColor = colors.getColor(0, Color.WHITE);
		colors.recycle();
		mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
		setClickable(true);
		setOnClickListener(this);
	}

	/** An Integer colour, TFAction.SELECTED_AUTOMATIC (black), or null for none. */
	public void setSelected(Object value) {
		if (value == TFAction.SELECTED_AUTOMATIC) {
			mColor = Integer.valueOf(Color.BLACK);
		} else if (value instanceof Integer) {
			mColor = (Integer) value;
		} else {
			mColor = null;
		}
		invalidate();
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getPaddingLeft() + getPaddingRight() + (mIcon != null ? mIcon.getIntrinsicWidth() : 0)
				+ (mTitle != null ? mBarHeight + (int) Math.ceil(mPaint.measureText(mTitle)) : 0);
		int h = getPaddingTop() + getPaddingBottom() + (mIcon != null ? mIcon.getIntrinsicHeight() : 0) + mBarHeight;
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	protected void onDraw(Canvas canvas) {
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		int barTop = getHeight() - getPaddingBottom() - mBarHeight;
		int x = mTitle != null ? left : (getWidth() - (mIcon != null ? mIcon.getIntrinsicWidth() : 0)) / 2;
		if (mIcon != null) {
			int y = Math.max(getPaddingTop(), (barTop - mIcon.getIntrinsicHeight()) / 2);
			mIcon.setBounds(x, y, x + mIcon.getIntrinsicWidth(), y + mIcon.getIntrinsicHeight());
			mIcon.draw(canvas);
			x += mIcon.getIntrinsicWidth() + mBarHeight;
		}
		if (mTitle != null) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mTextColor);
			canvas.drawText(mTitle, x, (barTop - mPaint.ascent() - mPaint.descent()) / 2, mPaint);
		}
		if (!mSelectedVisible) {
			return;
		}
		if (mColor != null) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mColor.intValue());
			canvas.drawRect(left, barTop, right, barTop + mBarHeight, mPaint);
		} else if (mColorNone || mTransparency) {
			// no colour: an outlined bar
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(Color.GRAY);
			canvas.drawRect(left, barTop, right - 1, barTop + mBarHeight - 1, mPaint);
		}
	}

	public void onClick(View v) {
		if (getContext() instanceof Activity) {
			Intent intent = new Intent(getContext(), NaturalColorChooser.class);
			intent.putExtra(NaturalColorChooser.EXTRA_USE_TRANSPARENCY, mTransparency);
			((Activity) getContext()).startActivityForResult(intent, mItemId);
		}
	}
}
