package com.tf.thinkdroid.calc.view;

/**
 * Where a pinch started: the point between the fingers, the cell under it and the point's place
 * in that cell as fractions of the cell's size, and the zoom at the start.
 */
public final class PivotZoomInfo {
	public int x;
	public int y;
	public int col;
	public int row;
	public int viewPosition;
	public float colBoundRatio;
	public float rowBoundRatio;
	public float zoomFactor;
}
