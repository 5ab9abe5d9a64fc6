/*
 * Holds an ordered list of effects together with a container type and a name.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;

final public class DrawingMLCTEffectContainer extends DrawingMLObject {
	public ArrayList<DrawingMLEGEffect> _EG_Effects = new ArrayList<DrawingMLEGEffect>();
	/**
	 * Kept as raw text; nothing here checks it against the allowed values.
	 */
	public String type = null; /*ST_EffectContainerType*/
	public String name = null;
}
