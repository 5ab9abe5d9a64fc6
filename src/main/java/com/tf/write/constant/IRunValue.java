/*
 * Vertical alignment names for runs: 0 baseline, 1 superscript, 2 subscript.
 */
package com.tf.write.constant;

public interface IRunValue {
    
    //Vertical Text Alignment Constants
    public static final  String VERTALIGN_NAME[] = 
    {
        "baseline", 
        "superscript", 
        "subscript" 
    };

}
