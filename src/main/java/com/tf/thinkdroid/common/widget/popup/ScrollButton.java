package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tf.thinkdroid.common.util.KPopupUtils;

/**
 * The up or down button above or below the scroll view of a popup.
 */
public class ScrollButton extends ImageView {

    public ScrollButton(ContentWrapper wrapper, Context context, Boolean isUp, Drawable image) {
        super(context);
        setImageDrawable(image);
        setScaleType(ScaleType.CENTER);
        setMinimumHeight(KPopupUtils.dipToPixel(context, ContentWrapper.NAVIGATOR_HEIGHT));
    }
}
