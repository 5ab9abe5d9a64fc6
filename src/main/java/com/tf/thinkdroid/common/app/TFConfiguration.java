package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.tf.common.awt.TFToolkit;
import com.tf.thinkdroid.common.system.DisplayInfo;
import com.tf.thinkdroid.common.system.HardwareProfile;
import com.tf.thinkdroid.common.util.DisplayUtils;

import java.lang.reflect.Field;

/**
 * Global display and rendering configuration.
 * 
 */
public final class TFConfiguration {
    /**
     * Holds only static settings and cannot be instantiated.
     */
    private TFConfiguration() {
    }

    /**
     * Toolkit defaults apply until update is called with an activity.
     */
    public static float XDPI = TFToolkit.getDefaultScreenResolution();
    public static float YDPI = TFToolkit.getDefaultScreenResolution();
    public static float DPI = TFToolkit.getDefaultScreenResolution();
    
    /**
     * This property provides that application has to use anti alias.
     * * --- You should set the default anti alias value here. ---
     */
    public static boolean ANTI_ALIAS = true;

    /**
     * This property provides that application has to use server side conversion.
     * * --- You should set the default server side conversion value here. ---
     */
    public static boolean SERVER_SIDE_CONVERSION  = false;
    
    public static boolean NO_EXTRACT_UI = true;

    /**
     * <code>update</code> updates the configuration.
     * @param activity current android activity object.
     */
    public static void update(Activity activity) {
        // set default value.
        Display defaultDisplay = DisplayUtils.getDisplay(activity);
        // With no display, XDPI becomes 0, and the clamp below then raises it to 1.
        XDPI = defaultDisplay != null ? DisplayInfo.getXdpi(defaultDisplay) : 0;
        // Keeps XDPI within [1, 914400].
        XDPI = Math.max(1, Math.min(XDPI, 914400.0f));
        
        defaultDisplay = DisplayUtils.getDisplay(activity);
        if (defaultDisplay != null) {
            // Y dpi is a challenge
            if (HardwareProfile.isFallback()) {
                DisplayMetrics metrics = new DisplayMetrics();
                defaultDisplay.getMetrics(metrics);
                // Fallback profile: density 1.5 gives 240.
                YDPI = metrics.density * 160; // roughly ~DisplayMetrics.DENSITY_DEFAULT;
            } else {
                int width = HardwareProfile.getDisplayWidth();
                int height = HardwareProfile.getDisplayHeight();
                int desiredHeight = DisplayInfo.isPortrait(defaultDisplay) ? height : width;
                // Example: a desired height of 720 gives a scale of 0.5, and a display 800 pixels
                // high then gives YDPI 1600.
                float heightScale = desiredHeight / 1440f;
                YDPI = DisplayInfo.getHeightPixels(defaultDisplay) / heightScale;
            }
        } else {
            YDPI = 0;
        }
        // Same [1, 914400] clamp as XDPI, so later divisions by DPI never see 0.
        YDPI = Math.max(1, Math.min(YDPI, 914400.0f));
        
        // Mean of both axes, e.g. 240 and 160 give 200.
        DPI = (XDPI + YDPI) * 0.5f;
        
        // common settings
        ANTI_ALIAS = TFPreferences.getBooleanPrefrenece(activity, "anti_alias", true);

        SERVER_SIDE_CONVERSION = TFPreferences.getBooleanPrefrenece(activity, "server_side_conversion", false);
        
        // True when the display width scaled by DPI/160 exceeds 240. Example: width 480 at DPI 160
        // gives 480, so the result is true.
        NO_EXTRACT_UI = defaultDisplay != null ? defaultDisplay.getWidth() * DPI / DisplayMetrics.DENSITY_DEFAULT > 240 : NO_EXTRACT_UI;

        // debug property list
        list();
    }

    /**
     * Logs every declared field through reflection. field.get(null) reads the static values, and a
     * field that cannot be read logs the exception message instead.
     */
    private static void list() {
        String SUBJ = TFConfiguration.class.getSimpleName();
        
        Log.i(SUBJ, "CONFIGURATION:");
        
        String name;
        Object value;
        for (Field field : TFConfiguration.class.getDeclaredFields()) {
            name = field.getName();
            try {
                value = field.get(null);
            } catch (Exception e) {
                value = "(?) " + e.getMessage();
            }
            Log.i(SUBJ, name + "=" + value.toString());
        }

    }
}
