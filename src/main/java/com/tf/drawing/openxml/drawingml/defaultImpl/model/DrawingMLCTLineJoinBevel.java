package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Beveled Join.
 * This element specifies that a beveled edge shall be used
 * when two lines join together.The miter shall be flat and
 * locked at a 90 degree angle.
 *
 */
public final class DrawingMLCTLineJoinBevel
extends DrawingMLObject
{
}
