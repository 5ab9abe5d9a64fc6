/*
 * Text wrap names and drop cap names, each indexed by code.
 */
package com.tf.write.constant;

public interface IFrameValue
{
	String[] WARP_STR = { "auto", "not-beside", "around", "tight", "through", "none" };
	
	String[] DROP_CAP_NAMES = { "none", "drop", "margin" };
}
