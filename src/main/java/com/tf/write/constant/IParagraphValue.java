/*
 * Adds vertical text alignment names, indexed by code, to the justification names inherited from
 * IJc.
 */
package com.tf.write.constant;

public interface IParagraphValue extends IJc {
    
     //Vertical Text Alignment Constants
    public static final  String TEXT_ALIGNMENT_NAME[]  = 
    {
            "top", 
            "center", 
            "baseline", 
            "bottom", 
            "auto" 
    };
}
