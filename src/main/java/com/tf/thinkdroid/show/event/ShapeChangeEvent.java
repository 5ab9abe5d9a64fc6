package com.tf.thinkdroid.show.event;

import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeRange;

import java.util.EventObject;

/**
 * {@link ShapeChangeEvent} is used when the shapes are changed.
 * 
 */
public final class ShapeChangeEvent extends EventObject {
	
	private IDrawingContainer container;
	private ShapeRange shapes;
	/**
	 * Package-private so DocumentChangeEvent can read it directly.
	 */
	int type;

	/**
	 * Constructor
	 * 
	 * @param src
	 *            Source Object who sent this event
	 * @param container
	 *            Container of shapes/diagrams
	 * @param type
	 *            Type of events
	 */
	public ShapeChangeEvent(Object src, IDrawingContainer container, int type) {
		// No shape is given, so the range starts empty.
		this(src, container, null, type);
	}

	/**
	 * Constructor
	 * 
	 * @param src
	 *            Source Object who sent this event
	 * @param container
	 *            Drawing container
	 * @param shapes
	 *            A range of shapes related to the event
	 * @param type
	 *            Type of event
	 */
	private ShapeChangeEvent(Object src, IDrawingContainer container, ShapeRange shapes, int type) {
		super(src);

		this.container = container;
		// Each event gets its own range instance.
		this.shapes = new ShapeRange();
		this.type = type;
	}

	/**
	 * @param src
	 * @param shape
	 * @param type
	 */
	public ShapeChangeEvent(Object src, IShape shape, int type) {
		// The container is taken from the shape, so shape must be non-null. The range then holds
		// that single shape.
		super(src);

		this.container = shape.getContainer();
		this.shapes = new ShapeRange();
		if (shape != null) {
			this.shapes.add(shape);
		}
		this.type = type;
	}

	/**
	 * @return the container
	 */
	public final IDrawingContainer getContainer() {
		return container;
	}

	/**
	 * Get type of event.
	 * 
	 * @return the type of event
	 */
	public final int getType() {
		return this.type;
	}
}
