package com.tf.write.filter;

/**
 * Conversion settings handed to an importer; kept by it.
 */
public class UCS {
}
