/*
 * Height rules by code; "auto" is index 2 here but index 0 in LINE_RULE_NAMES.
 */
package com.tf.write.constant;

public interface IHeightRule {
    
    String H_RULE_NAME[] = {"at-least", "exact", "auto"};
}
