package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with an optional icon beside its text. A duration of -1 makes a toast that shows its
 * text whenever the text changes, until {@link #hide()}.
 */
public final class ContextToast {

	/** The toast shown last; hide() takes it away. */
	private static Toast current;

	private final Toast toast;
	private final ImageView iconView;
	private final TextView textView;
	private final long duration;

	private ContextToast(Context context, CharSequence text, long durationMs) {
		duration = durationMs;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setBackgroundColor(0xE0303030);
		int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		iconView = new ImageView(context);
		iconView.setVisibility(ImageView.GONE);
		layout.addView(iconView);
		textView = new TextView(context);
		textView.setTextColor(0xFFFFFFFF);
		textView.setPadding(pad, 0, 0, 0);
		textView.setText(text);
		layout.addView(textView);
		toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(durationMs >= 0 && durationMs <= 2000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
	}

	public static ContextToast makeText(Context context, CharSequence text, long durationMs) {
		return new ContextToast(context, text, durationMs);
	}

	public static ContextToast makeText(Context context, int resId, long durationMs) {
		return new ContextToast(context, context.getText(resId), durationMs);
	}

	public void show() {
		hide();
		current = toast;
		toast.show();
	}

	public void setText(CharSequence text) {
		textView.setText(text);
		if (duration < 0) {
			show();
		}
	}

	public void setIcon(Drawable icon) {
		iconView.setImageDrawable(icon);
		iconView.setVisibility(icon == null ? ImageView.GONE : ImageView.VISIBLE);
	}

	public static void hide() {
		if (current != null) {
			current.cancel();
			current = null;
		}
	}
}
