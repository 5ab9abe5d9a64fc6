/*
 * Line spacing rules by code; "auto" is 0 here but 2 in H_RULE_NAME.
 */
package com.tf.write.constant;

public interface IParaLineSpacingValue {
    
    // Lines
    public static final String LINE_RULE_NAMES[] = 
    {
            "auto", 
            "at-least", 
            "exact" 
    };
}
