/*
 * Emphasis mark names indexed by code, from 0 "none" to 4 "under-dot".
 */
package com.tf.write.constant;

public final class IEmphasisValue {

    public static final String EMPHASIS_NAME[] = 
    {                     
        "none", 
        "dot", 
        "comma", 
        "circle", 
        "under-dot" 
    };  
}
