package com.tf.thinkdroid.common.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

import java.lang.reflect.Method;

/**
 * A wrapper class for reflecting the second pointer coordinate and pointer count methods of
 * <code>MotionEvent</code>, of which availability is determined at runtime.
 */
public final class DualMotionEvent implements Parcelable {

    // Constants
    //
    private static final Method GET_X2;
    private static final Method GET_Y2;
    private static final Method GET_FINGERS;

    /**
     * TRUE if the pointer index based API is available, FALSE if the getX2/getY2 based API is
     * available, null if neither is.
     */
    private static final Boolean DUAL_MOTION_API;

    // Static initializer
    //
    static {

        Method getFingers = null;
        Method getX2 = null;
        Method getY2 = null;

        // Stays null when neither API resolves, which isDualMotionAvailable reports as false.
        Boolean dualMotionApi = null;

        // detect dual motion APIs, pointer index based API in priority,
        // then the getX2/getY2 based API
        try {

            // pointer index based APIs
            getFingers = MotionEvent.class.getDeclaredMethod("getPointerCount"); //$NON-NLS-1$
            // The pointer-index API is preferred. If any of its methods is missing, the catch
            // retries all three with the older names, so the methods are never mixed across APIs.
            getX2 = MotionEvent.class.getDeclaredMethod("getX", int.class); //$NON-NLS-1$
            getY2 = MotionEvent.class.getDeclaredMethod("getY", int.class); //$NON-NLS-1$
            dualMotionApi = true;            
        } catch (final Exception e) {

            // getX2/getY2 based APIs
            try {

	            getFingers = MotionEvent.class.getDeclaredMethod("getFingers"); //$NON-NLS-1$
	            getX2 = MotionEvent.class.getDeclaredMethod("getX2"); //$NON-NLS-1$
	            getY2 = MotionEvent.class.getDeclaredMethod("getY2"); //$NON-NLS-1$

	            dualMotionApi = false;
            } catch (final Exception e2) {
                // With no API found, every method stays null. getFingers then reports 1, and the
                // coordinate getters return NaN.
                getFingers = null;
                getX2 = null;
                getY2 = null;
                dualMotionApi = null;
            }
        }

        DUAL_MOTION_API = dualMotionApi;
        GET_FINGERS = getFingers;
        GET_X2 = getX2;
        GET_Y2 = getY2;
    }

    // private constructor
    private DualMotionEvent(MotionEvent source) {
        src = source;
    }

    // Methods
    //
    /**
     * Generates a new <code>DualMotionEvent</code> based on original {@link MotionEvent}.
     * 
     * @param src original motion event that holds the second pointer event.
     * @return new dual motion event wrapping a copy of the given motion event.
     */
    public final static DualMotionEvent obtain(MotionEvent src) {
        if (src == null) throw new IllegalArgumentException();
        // Wraps a copy, so this object stays valid after the framework recycles the original
        // event.
        return new DualMotionEvent(MotionEvent.obtain(src));
    }

    /**
     * Detects if a dual motion API is available on the device.
     * 
     * @return true if either dual motion API is available.
     */
    public final static boolean isDualMotionAvailable() {
        return DUAL_MOTION_API != null;
    }

    /**
     * Returns the number of fingers participated in generating this event.
     * 
     * @return the number of fingers participated in generating this event.
     */
    public final int getFingers() {
        // Defaults to 1 when no API exists or invocation fails, so callers see a single-finger
        // event.
        int fingers = 1;
        if (GET_FINGERS != null) {
            try {

                fingers = (Integer) GET_FINGERS.invoke(src);
            } catch (final Exception e) {
                // Do nothing
            }
        }
        return fingers;
    }

    /**
     * Returns the second pointer's x coordinate.
     * 
     * @return the second pointer's x coordinate, or NaN if unavailable
     */
    public final float getX2() {

        // The pointer-index API takes index 1 for the second pointer, and the older API takes no
        // argument. With only one pointer down, the call fails and NaN is returned.
        return Boolean.TRUE.equals(DUAL_MOTION_API) ? getReflectedFloatValue(GET_X2, 1)
                                                   : getReflectedFloatValue(GET_X2);
    }

    /**
     * Returns the second pointer's y coordinate.
     * 
     * @return the second pointer's y coordinate, or NaN if unavailable
     */
    public final float getY2() {

        return Boolean.TRUE.equals(DUAL_MOTION_API) ? getReflectedFloatValue(GET_Y2, 1)
                                                   : getReflectedFloatValue(GET_Y2);
    }

    private final float getReflectedFloatValue(final Method method, final Object... args) {
        float value = Float.NaN;
        if (method != null) {
            try {

                // An empty varargs array is passed for the no-argument getters.
                value = (Float) method.invoke(src, args);
            } catch (final Exception e) {
                // Do nothing
            }
        }
        return value;
    }

    /**
     * Calculates the distance between two fingers.
     * 
     * @return distance between two fingers;
     */
    public final float getDistance() {
        // NaN from getX2 or getY2 carries through, so the distance is NaN without a second
        // pointer. Example: (0,0) and (3,4) give 5.
        float dx = getX2() - src.getX();
        float dy = getY2() - src.getY();
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Returns the first pointer's x coordinate.
     * 
     * @return the first pointer's x coordinate
     */
    public final float getX() {
        return src.getX();
    }

    /**
     * Returns the first pointer's y coordinate.
     * 
     * @return the first pointer's y coordinate
     */
    public final float getY() {
        return src.getY();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("DualMotionEvent{"); //$NON-NLS-1$
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append(" fingers="); //$NON-NLS-1$
        stringBuilder.append(getFingers());
        stringBuilder.append(" src="); //$NON-NLS-1$
        stringBuilder.append(src);
        stringBuilder.append("}"); //$NON-NLS-1$
        return stringBuilder.toString();
    }

    //
    // Implements the Parcelable interface.
    //
    public final int describeContents() {
        // Parcels exactly as the wrapped MotionEvent; nothing of the wrapper itself is written.
        return src.describeContents();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        src.writeToParcel(dest, flags);
    }

    // Field
    //
    /** copy of the source motion event. */
    private final MotionEvent src;
}
