package com.tf.drawing;

/** The bounds of a shape, in the units of its host program. */
public interface IClientBounds {
}
