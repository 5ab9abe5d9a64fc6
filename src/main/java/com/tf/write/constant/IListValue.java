/*
 * List suffix names and left indents, both looked up by array index.
 */
package com.tf.write.constant;

public final class IListValue {

    // Lists
    public static final String SUFF_NAME[] = 
    {
            "Tab", 
            "Space", 
            "Nothing", 
            "DontCompress" 
    };

    /**
     * Nine indents rising by 400 from 800: entry i is 800 + 400*i, so index 3 gives 2000.
     */
    public static final int LIST_LEFT_INDENT[] = 
    {
            800, 
            1200, 
            1600, 
            2000, 
            2400, 
            2800, 
            3200, 
            3600, 
            4000 
    };

}
