package com.tf.thinkdroid.show;

import android.util.Log;

/** The presentation editor's log. */
public class ShowLogger {

    private static final String TAG = "ThinkFree Show";

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void d(String message, Throwable t) {
        Log.d(TAG, message, t);
    }
}
