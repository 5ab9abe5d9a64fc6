package com.tf.thinkdroid.calc.view.data;

import java.util.Arrays;

/**
 * The rows (or columns) that a sheet pane shows: for each, its index in the sheet, its position
 * in the pane and its size, in pixels. Cells start at <code>start</code>; before it lies the
 * header.
 */
public final class LineInfos {
	public int start;
	public int count;
	public int[] index = new int[16];
	public int[] pos = new int[16];
	public int[] size = new int[16];

	public void add(int i, int p, int s) {
		if (count == index.length) {
			int n = count * 2;
			index = Arrays.copyOf(index, n);
			pos = Arrays.copyOf(pos, n);
			size = Arrays.copyOf(size, n);
		}
		index[count] = i;
		pos[count] = p;
		size[count] = s;
		count++;
	}
}
