/*
 * Header/footer type names: 0 "odd", 1 "even", 2 "first".
 */
package com.tf.write.constant;

public interface IHdrFtrValue {
    
    String[] TYPE_NAME = { "odd", "even", "first" };
    
}
