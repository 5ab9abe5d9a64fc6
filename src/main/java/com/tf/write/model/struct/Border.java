package com.tf.write.model.struct;

import java.awt.Color;

/**
 * One border line: style (ST_Border code, 0 none), size in eighths of a point, space in points.
 */
public class Border {

	public int _style;
	public int _size;
	public int _space;
	public boolean _shadow;
	public boolean _frame;
	public Color _color;
}
