/*
 * Text effect names indexed by effect code, from 0 "none" to 6 "sparkle".
 */
package com.tf.write.constant;

public final class IEffectValue {
    // Text effect names
    public static final  String EFFECT_NAMES[] = {
        "none",
        "blink-background", 
        "lights",
        "ants-black", 
        "ants-red",
        "shimmer", 
        "sparkle",
    };
}
