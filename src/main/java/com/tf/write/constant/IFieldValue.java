/*
 * String tokens for field parts (instruction, result, start, separate, end), the "Eq" token and
 * the two lock states.
 */
package com.tf.write.constant;

public interface IFieldValue {
    
    String INSTRUCTION = "instruction";
    
    String RESULT      = "result";
    
    String START       = "start";
    
    String END         = "end";
    
    String SEPARATE    = "separate";
    
    String EQ          = "Eq";
    
    String LOCK_ON = "lock-on";
    
    String LOCK_OFF = "lock-off";
    
 }
