package com.tf.drawing;

/** The text of a shape, as its host program keeps it. */
public interface IClientTextbox {
}
