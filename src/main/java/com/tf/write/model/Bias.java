package com.tf.write.model;

/**
 * Which side of an offset a position leans to (the character before or after it).
 */
public enum Bias {
	Forward, Backward
}
