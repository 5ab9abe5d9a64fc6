package com.tf.drawing;

import java.util.ArrayList;

/**
 * The shape ids of a drawing group. Ids come in clusters of 1024: cluster n (from 1) holds the
 * ids n * 1024 to n * 1024 + 1023. A drawing gets a number (from 1) and its first cluster when it
 * is first seen; the first id of that cluster is its own (the group that holds its shapes), and
 * each further id it takes is the next one, in a new cluster when the last is full.
 */
public class DrawingIDMap {

	static final int CLUSTER_SIZE = 1024;

	private static final class Drawing {
		final IDrawingContainer container;
		int lastShapeID;

		Drawing(IDrawingContainer container) {
			this.container = container;
		}
	}

	private final ArrayList<Drawing> drawings = new ArrayList<Drawing>();
	/** The drawing number of each cluster; cluster n is at n - 1. */
	private final ArrayList<Integer> clusterOwners = new ArrayList<Integer>();
	/** The count of ids taken in each cluster. */
	private final ArrayList<Integer> clusterCounts = new ArrayList<Integer>();

	private Drawing drawing(IDrawingContainer c) {
		for (Drawing d : drawings) {
			if (d.container == c) {
				return d;
			}
		}
		Drawing d = new Drawing(c);
		drawings.add(d);
		d.lastShapeID = newCluster(drawings.size());
		return d;
	}

	/** Opens a cluster for the drawing and takes its first id. */
	private int newCluster(int drawingNumber) {
		clusterOwners.add(Integer.valueOf(drawingNumber));
		clusterCounts.add(Integer.valueOf(1));
		return clusterOwners.size() * CLUSTER_SIZE;
	}

	public int getLastShapeID(IDrawingContainer c) {
		return drawing(c).lastShapeID;
	}

	/** Takes the drawing's next shape id and returns it. */
	public long increaseLastShapeID(IDrawingContainer c) {
		Drawing d = drawing(c);
		int cluster = d.lastShapeID / CLUSTER_SIZE;
		int count = clusterCounts.get(cluster - 1).intValue();
		if (count < CLUSTER_SIZE) {
			clusterCounts.set(cluster - 1, Integer.valueOf(count + 1));
			d.lastShapeID++;
		} else {
			d.lastShapeID = newCluster(getDrawingContainerIndex(c));
		}
		return d.lastShapeID;
	}

	/** The highest id taken in any drawing, 0 before any. */
	public int getMaxShapeID() {
		int max = 0;
		for (Drawing d : drawings) {
			max = Math.max(max, d.lastShapeID);
		}
		return max;
	}

	/** The number of the last cluster opened, 0 before any. */
	public int getLastClusterNumber() {
		return clusterOwners.size();
	}

	public int getDrawingContainerNumber() {
		return drawings.size();
	}

	/** The number of the drawing that owns the cluster. */
	public int getDrawingContainerIndex(int cluster) {
		return clusterOwners.get(cluster - 1).intValue();
	}

	/** The number of the drawing. */
	public int getDrawingContainerIndex(IDrawingContainer c) {
		drawing(c);
		for (int i = 0; i < drawings.size(); i++) {
			if (drawings.get(i).container == c) {
				return i + 1;
			}
		}
		return 0;
	}

	/** The count of ids taken in the cluster. */
	public int getShapeIDCount(int cluster) {
		return clusterCounts.get(cluster - 1).intValue();
	}
}
