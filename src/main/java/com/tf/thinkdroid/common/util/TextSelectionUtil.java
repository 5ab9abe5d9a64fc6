package com.tf.thinkdroid.common.util;

import android.graphics.Bitmap;

/**
 * Plain static fields with no initializer: they hold 0 or null until assigned, and every user of
 * the class shares them.
 */
public final class TextSelectionUtil {
	/** text highlight color. */
    public static int HIGHTLIGHT_COLOR;
    /** selection highlight region stroke color. */
    public static int STROKE_COLOR;
    
    /** Controller image.*/
    public static Bitmap CONTROLLER_IMG;
    /** Controller width.*/
    public static int CONTROLLER_WIDTH;
    /** Controller height.*/
    public static int CONTROLLER_HEIGHT;
    
    public static float IMG_TOP_PADDING;
    public static float IMG_SIDE_PADDING;
}
