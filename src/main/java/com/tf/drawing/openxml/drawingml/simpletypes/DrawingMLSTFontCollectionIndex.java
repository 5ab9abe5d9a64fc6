package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_FontCollectionIndex.
 */
public class DrawingMLSTFontCollectionIndex {
}
