package com.tf.thinkdroid.show;

/** Slide units: 1440 twips an inch, shown at 96 pixels an inch (15 twips a pixel). */
public class ShowUtils {

    public static float twipToPixel(float twip) {
        return twip / 15f;
    }

    public static float pixelToTwip(int pixel) {
        return pixel * 15f;
    }
}
