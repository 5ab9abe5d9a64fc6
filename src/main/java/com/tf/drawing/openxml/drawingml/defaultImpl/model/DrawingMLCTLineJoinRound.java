package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  Round Line Join.                                                              <br>
 *  This element specifies that a round edge shall be used                        <br>
 *  when two lines join together.                                                 <br>
 *                                                                                <br>
 *  a doc: A circular arc is drawn between the two strokes with a                      <br>
 *  diameter equal to stroke width.                                                    <br>
 *                                                                                <br>
 */
public final class DrawingMLCTLineJoinRound extends DrawingMLObject
{ }
