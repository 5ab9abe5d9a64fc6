package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

/**
 * Sizes and colours of the popup menus. Sizes are in pixels for the display density, text sizes
 * in sp. init must run before the resources are read.
 */
public final class TFPopupDimensUtil {
    /** The application resources, set by init. */
    public static Resources resource;

    private TFPopupDimensUtil() {
    }

    public static void init(Context context) {
        resource = context.getResources();
    }

    private static float dip(float value) {
        Resources res = resource != null ? resource : Resources.getSystem();
        return value * res.getDisplayMetrics().density;
    }

    public static int getCaptionbarWidth() {
        return (int) dip(200);
    }

    public static int getCaptionTextSize() {
        return 16;
    }

    public static int getCaptionbarHeight() {
        return (int) dip(36);
    }

    public static int getCaptionTextColor() {
        return Color.WHITE;
    }

    public static float getItemTextSize() {
        return 16;
    }

    public static float getItemSpinnerIconWidth() {
        return dip(48);
    }

    public static float getItemSpinnerIconHeight() {
        return dip(40);
    }

    public static float getDictionaryWidth() {
        return dip(300);
    }
}
