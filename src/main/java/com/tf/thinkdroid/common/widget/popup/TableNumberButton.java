package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

/**
 * A +/- button of a counter; its image fades when it is disabled.
 */
public class TableNumberButton extends ImageButton {

    public TableNumberButton(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER);
    }

    /**
     * @param left true for the button at the left end (its background is the left-rounded one)
     */
    public void setButtonImageSet(Drawable image, Drawable background, boolean left) {
        setImageDrawable(image);
        setBackgroundDrawable(background);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setImageAlpha(enabled ? ContentWrapper.ALPHAVALUE_ENABLE : ContentWrapper.ALPHAVALUE_DISABLE);
    }
}
