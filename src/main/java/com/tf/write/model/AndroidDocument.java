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

	/** The floating shapes of the document in the order they were added (the last one on top). */
	public java.util.List<com.tf.drawing.IShape> getShapes() {
		return getDrawingGroupContainer().getShapes();
	}

	/** The text, elements, shapes (with their fill, line and place) and the caret as they are now, for undo. */
	public Object saveState() {
		Object[] state = new Object[getStoryCount() + 2];
		for (int i = 0; i < getStoryCount(); i++) {
			state[i] = getStory(i).saveState();
		}
		java.util.List<Object[]> shapes = new java.util.ArrayList<Object[]>();
		for (com.tf.drawing.IShape s : getShapes()) {
			shapes.add(new Object[] { s, s.getFillFormat().copyFormat(), s.getLineFormat().copyFormat(),
					s.getBounds() instanceof WriteClientBounds ? ((WriteClientBounds) s.getBounds()).copy() : s.getBounds() });
		}
		state[state.length - 2] = shapes;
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
		getShapes().clear();
		for (Object[] s : (java.util.List<Object[]>) state[state.length - 2]) {
			com.tf.drawing.AutoShape shape = (com.tf.drawing.AutoShape) s[0];
			shape.setFillFormat((com.tf.drawing.FillFormat) ((com.tf.drawing.Format) s[1]).copyFormat());
			// the line as it was, outright: setLineFormat merges into the shape's own
			shape.putAll(java.util.Collections.<com.tf.drawing.IShape.Key, Object>singletonMap(com.tf.drawing.IShape.LINE_FORMAT,
					((com.tf.drawing.Format) s[2]).copyFormat()));
			shape.setBounds(s[3] instanceof WriteClientBounds ? ((WriteClientBounds) s[3]).copy() : (com.tf.drawing.IClientBounds) s[3]);
			getShapes().add(shape);
		}
		Range r = (Range) state[state.length - 1];
		selection.setCurrent(new Range(r.mStory, r.mMark, r.mDot));
	}
}
