package com.tf.write.model;

import com.tf.write.model.properties.RunProperties;

/**
 * The document as the editor holds it: with the caret/selection, the run properties that the next
 * typed text takes, and whether a shape is selected.
 */
public class AndroidDocument extends Document {

	private final Selection selection = new Selection();
	private RunProperties inputRunProperties = new RunProperties();
	private boolean shapeSelected;

	public Selection getSelection() {
		return selection;
	}

	/** Formatting chosen at the caret for the next input; empty when none was chosen. */
	public RunProperties getInputRunProperties() {
		return inputRunProperties;
	}

	public void setInputRunProperties(RunProperties props) {
		inputRunProperties = props == null ? new RunProperties() : props;
	}

	public boolean isShapeSelected() {
		return shapeSelected;
	}

	public void setShapeSelected(boolean selected) {
		shapeSelected = selected;
	}

	/**
	 * Gives each run of the story in [start, end) the delta over its own properties (a new pool
	 * entry), splitting the runs at start and end; the text stays as it is.
	 */
	public void applyRunProperties(int storyId, int start, int end, RunProperties delta) {
		Story story = getStory(storyId);
		int offset = start;
		while (offset < end) {
			Story.LeafElement leaf = story.splitLeafElement(offset);
			if (leaf == null || leaf.getEndOffset() <= offset) {
				break;
			}
			if (leaf.getEndOffset() > end) {
				story.splitLeafElement(end);
			}
			RunProperties props = leaf.attr >= 0 ? getRunProperties(leaf).clone() : new RunProperties();
			props.putAll(delta);
			leaf.attr = getPropertiesPool().addRunProperties(props);
			offset = leaf.getEndOffset();
		}
	}

	private final java.util.List<com.tf.drawing.IShape> shapes = new java.util.ArrayList<com.tf.drawing.IShape>();

	/** The floating shapes of the document in the order they were added (the last one on top). */
	public java.util.List<com.tf.drawing.IShape> getShapes() {
		return shapes;
	}

	/** The text, elements, shapes and the caret as they are now, for undo. */
	public Object saveState() {
		Object[] state = new Object[getStoryCount() + 2];
		for (int i = 0; i < getStoryCount(); i++) {
			state[i] = getStory(i).saveState();
		}
		state[state.length - 2] = new java.util.ArrayList<com.tf.drawing.IShape>(shapes);
		Range r = selection.current();
		state[state.length - 1] = new Range(r.mStory, r.mMark, r.mDot);
		return state;
	}

	/** Puts back a state that saveState gave. */
	@SuppressWarnings("unchecked")
	public void restoreState(Object saved) {
		Object[] state = (Object[]) saved;
		for (int i = 0; i < state.length - 2; i++) {
			getStory(i).restoreState(state[i]);
		}
		shapes.clear();
		shapes.addAll((java.util.List<com.tf.drawing.IShape>) state[state.length - 2]);
		Range r = (Range) state[state.length - 1];
		selection.setCurrent(new Range(r.mStory, r.mMark, r.mDot));
	}
}
