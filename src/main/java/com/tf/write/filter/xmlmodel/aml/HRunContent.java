package com.tf.write.filter.xmlmodel.aml;

import com.tf.write.filter.xmlmodel.w.W_r;

import java.util.Vector;

/**
 * The runs that an annotation holds.
 */
public class HRunContent {

	public Vector<W_r> runs = new Vector<W_r>();
}
