package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  No Fill.                                                                      <br>
 *  This element specifies that no fill shall be applied                          <br>
 *  to the parent element.                                                        <br>
 *                                                                                <br>
 */
public final class DrawingMLCTNoFillProperties
extends DrawingMLObject
{
}
