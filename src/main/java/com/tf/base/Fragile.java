package com.tf.base;

/**
 * Marker for classes that hold on to UI or platform state and must not be shared or kept beyond
 * their owner's life.
 */
public interface Fragile {
}
