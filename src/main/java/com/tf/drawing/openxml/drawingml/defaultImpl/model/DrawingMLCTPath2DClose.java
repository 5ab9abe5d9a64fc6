package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 *  Close Path Command.
 *  This element specifies that the current path shall be                      <br>
 *  closed (x = moveToX, y = moveToY).This operation does                      <br>
 *  not change the current pen position, it just indicates                     <br>
 *  that a path should be closed at the end of the current                     <br>
 *  path.                                                                      <br>
 *                                                                             <br>
 */
public final class DrawingMLCTPath2DClose extends DrawingMLObject
{
}
