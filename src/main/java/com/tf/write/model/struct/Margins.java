package com.tf.write.model.struct;

/**
 * Cell margins by side (0 top, 1 left, 2 bottom, 3 right): each a width and its ST_TblWidth type.
 */
public class Margins {

	public int[] types = new int[4];
	public int[] margins = new int[4];
}
