package com.tf.common.openxml.types;

/**
 * Base of the Open XML complex type readers.
 */
public class ComplexType {
}
