package com.tf.thinkdroid.show.event;

import com.tf.show.doc.Slide;

import java.util.EventObject;

/**
 * {@link DocumentChangeEvent} reports a change in the document of a slide show.
 * 
 * @see ShapeChangeEvent
 */
public final class DocumentChangeEvent extends EventObject {

	/** The change action occurred to shape(s) */
	private ShapeChangeEvent _shapeChangeEvent;

	private int _toIndex;

	/**
	 * The type of the change in the document. Type 9 means a change of shape(s).
	 */
	private int _nType;
	private int _fromIndex;

	private Slide _slide;

	/**
	 * Stores size as _toIndex. Shorter constructors leave unset indexes at 0, so _toIndex is 0
	 * unless this constructor is used.
	 */
	public DocumentChangeEvent(Object source, int nType, int pos, int size, Slide _slide) {
		this(source, nType, pos, _slide);
		_toIndex = size;
	}

	public DocumentChangeEvent(Object source, int nType, int pos, Slide _slide) {
		this(source, nType, _slide);
		_fromIndex = pos;
	}

	private DocumentChangeEvent(Object source, int nType, Slide _slide) {
		super(source);
		this._slide = _slide;
		_nType = nType;
	}

	/**
	 * Creates a shape change event of type 9.
	 */
	public DocumentChangeEvent(Object source, ShapeChangeEvent event, int pos, Slide _slide) {
		// Type 9 marks a shape change. isDocumentChanged reads the shape event only for this type.
		this(source, 9, pos, _slide);
		_shapeChangeEvent = event;
	}

	/**
	 * @return Returns _fromIndex.
	 */
	public final int getFromIndex() {
		return _fromIndex;
	}

	/**
	 * @return the shapeChangeEvent
	 */
	public final ShapeChangeEvent getShapeChangeEvent() {
		return _shapeChangeEvent;
	}

	/**
	 * @return the type of the change
	 */
	public final int getType() {
		return _nType;
	}

	/**
	 * Checks whether the change event modify the document or not.<br/>
	 * 
	 */
	public final boolean isDocumentChanged() {
		boolean docChanged = false;

		// For type 9 the shape event's type is read, so the event must come from the shape
		// constructor with a non-null event. Every other type counts as a change.
		if (_nType == 9) {
			int shapeEventType = _shapeChangeEvent.type;
			// shape events of type 1 and 7 leave the document unchanged
			docChanged = shapeEventType != 1
			        && shapeEventType != 7;
		} else {
			docChanged = true;
		}
		return docChanged;
	}

}
