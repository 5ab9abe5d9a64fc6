package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

/**
 * An r:id attribute: the id of a relationship of the part being read.
 */
public class ReferenceId {
}
