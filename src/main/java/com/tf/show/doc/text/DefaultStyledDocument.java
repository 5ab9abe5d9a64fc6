package com.tf.show.doc.text;

import com.tf.drawing.IShape;
import com.tf.show.doc.text.event.DocumentEvent;
import com.tf.show.doc.text.event.DocumentListener;

import java.util.ArrayList;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.AbstractUndoableEdit;

/**
 * The text of a shape, a table cell or the notes: characters with their character attributes,
 * split into paragraphs at '\n', each with its paragraph attributes. A paragraph's attributes
 * resolve through its logical style (a master text style); a run's attributes resolve through its
 * paragraph's.
 */
public class DefaultStyledDocument {

	private final StringBuilder text = new StringBuilder();

	/** The character attributes of each character; a run shares one set. */
	private final ArrayList<SimpleAttributeSet> chars = new ArrayList<SimpleAttributeSet>();

	/** The attributes of each paragraph; one more than the line breaks. */
	private final ArrayList<SimpleAttributeSet> paragraphs = new ArrayList<SimpleAttributeSet>();

	private final ArrayList<DocumentListener> listeners = new ArrayList<DocumentListener>();

	private final ArrayList<UndoableEditListener> undoListeners = new ArrayList<UndoableEditListener>();

	private IShape shape;

	public DefaultStyledDocument() {
		paragraphs.add(new SimpleAttributeSet());
	}

	public int getLength() {
		return text.length();
	}

	public String getText(int offset, int length) throws BadLocationException {
		check(offset, length);
		return text.substring(offset, offset + length);
	}

	private void check(int offset, int length) throws BadLocationException {
		if (offset < 0 || length < 0 || offset + length > text.length()) {
			throw new BadLocationException("Invalid location " + offset + "+" + length, offset);
		}
	}

	/** The index of the paragraph that holds the offset. */
	public int getParagraphIndex(int offset) {
		int index = 0;
		int end = Math.min(offset, text.length());
		for (int i = 0; i < end; i++) {
			if (text.charAt(i) == '\n') {
				index++;
			}
		}
		return index;
	}

	/**
	 * Inserts the text with a copy of the attributes; with none, it continues the run before the
	 * offset (or after it at the start). A '\n' starts a new paragraph with the attributes of the
	 * one it splits.
	 */
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		check(offset, 0);
		if (str == null || str.length() == 0) {
			return;
		}
		SimpleAttributeSet attrs;
		if (a != null) {
			attrs = new SimpleAttributeSet(a);
		} else if (offset > 0) {
			attrs = chars.get(offset - 1);
		} else if (chars.size() > 0) {
			attrs = chars.get(0);
		} else {
			attrs = new SimpleAttributeSet();
		}
		State before = snapshot();
		int paragraph = getParagraphIndex(offset);
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			text.insert(offset + i, c);
			chars.add(offset + i, attrs);
			if (c == '\n') {
				paragraphs.add(paragraph + 1, new SimpleAttributeSet(paragraphs.get(paragraph)));
				paragraph++;
			}
		}
		postEdit(before);
		fire(0, offset, str.length());
	}

	/** Removes the text; a removed '\n' joins its paragraph with the next, keeping the first's attributes. */
	public void remove(int offset, int length) throws BadLocationException {
		check(offset, length);
		if (length == 0) {
			return;
		}
		State before = snapshot();
		int paragraph = getParagraphIndex(offset);
		for (int i = offset + length - 1; i >= offset; i--) {
			if (text.charAt(i) == '\n') {
				paragraphs.remove(paragraph + 1);
			}
			text.deleteCharAt(i);
			chars.remove(i);
		}
		postEdit(before);
		fire(1, offset, length);
	}

	/**
	 * Sets attributes of every paragraph that the range touches; replace clears their own
	 * attributes first (the logical style stays).
	 */
	public void setParagraphAttributes1(int offset, int length, AttributeSet a, boolean replace) {
		State before = snapshot();
		int first = getParagraphIndex(offset);
		int last = getParagraphIndex(offset + length);
		for (int p = first; p <= last && p < paragraphs.size(); p++) {
			SimpleAttributeSet set = paragraphs.get(p);
			if (replace) {
				set.map().clear();
			}
			set.addAttributes(a);
		}
		postEdit(before);
		fire(2, offset, length);
	}

	/**
	 * Adds the attributes to the characters of the range (replace: instead of theirs). Each run
	 * of the range gets its own new set.
	 */
	public void setCharacterAttributes(int offset, int length, AttributeSet a, boolean replace) {
		State before = snapshot();
		SimpleAttributeSet last = null;
		SimpleAttributeSet changed = null;
		for (int i = Math.max(0, offset); i < offset + length && i < chars.size(); i++) {
			SimpleAttributeSet old = chars.get(i);
			if (old != last) {
				last = old;
				changed = replace ? new SimpleAttributeSet() : new SimpleAttributeSet(old);
				changed.addAttributes(a);
			}
			chars.set(i, changed);
		}
		postEdit(before);
		fire(2, offset, length);
	}

	/** Makes the style the resolve parent of the paragraph at the offset. */
	public void setLogicalStyle(int offset, Style style) {
		State before = snapshot();
		paragraphs.get(getParagraphIndex(offset)).setResolveParent(style);
		postEdit(before);
		fire(2, offset, 0);
	}

	/** The run of equal character attributes that holds the offset, inside its paragraph. */
	public Element getCharacterElement(int offset) {
		int pos = Math.max(0, Math.min(offset, text.length() - 1));
		SimpleAttributeSet para = paragraphs.get(getParagraphIndex(pos));
		if (text.length() == 0) {
			return new TextElement(0, 0, para);
		}
		SimpleAttributeSet run = chars.get(pos);
		int start = pos;
		while (start > 0 && chars.get(start - 1) == run && text.charAt(start - 1) != '\n') {
			start--;
		}
		int end = pos + 1;
		while (end < text.length() && chars.get(end) == run && text.charAt(end - 1) != '\n') {
			end++;
		}
		return new TextElement(start, end, new RunAttributes(run, para));
	}

	/** The paragraph that holds the offset, with its runs as children. */
	public Element getParagraphElement(int offset) {
		int index = getParagraphIndex(offset);
		int start = 0;
		for (int p = 0; p < index; p++) {
			start = text.indexOf("\n", start) + 1;
		}
		int nl = text.indexOf("\n", start);
		int end = nl < 0 ? text.length() : nl + 1;
		TextElement paragraph = new TextElement(start, end, paragraphs.get(index));
		for (int pos = start; pos < end;) {
			Element run = getCharacterElement(pos);
			paragraph.children.add(run);
			pos = run.getEndOffset();
		}
		return paragraph;
	}

	/** The root: the paragraphs of the document. */
	public Element getDefaultRootElement() {
		TextElement root = new TextElement(0, text.length(), null);
		for (int pos = 0;;) {
			Element paragraph = getParagraphElement(pos);
			root.children.add(paragraph);
			pos = paragraph.getEndOffset();
			if (root.children.size() == paragraphs.size()) {
				break;
			}
		}
		return root;
	}

	public void setShapeObject(IShape shape) {
		this.shape = shape;
	}

	public IShape getShapeObject() {
		return shape;
	}

	public void addDocumentListener(DocumentListener l) {
		listeners.add(l);
	}

	public void removeDocumentListener(DocumentListener l) {
		listeners.remove(l);
	}

	private void fire(int kind, final int offset, final int length) {
		DocumentEvent e = new DocumentEvent() {
			public int getOffset() {
				return offset;
			}

			public int getLength() {
				return length;
			}
		};
		for (DocumentListener l : listeners.toArray(new DocumentListener[listeners.size()])) {
			if (kind == 0) {
				l.insertUpdate(e);
			} else if (kind == 1) {
				l.removeUpdate(e);
			} else {
				l.changedUpdate(e);
			}
		}
	}

	/** Listeners told of each change as an edit that can be undone and redone. */
	public void addUndoableEditListener(UndoableEditListener l) {
		undoListeners.add(l);
	}

	/** The text and attributes as they are; null when no one listens for edits. */
	private State snapshot() {
		return undoListeners.isEmpty() ? null : new State(this);
	}

	private void postEdit(State before) {
		if (before == null) {
			return;
		}
		UndoableEditEvent e = new UndoableEditEvent(this, new TextEdit(before, new State(this)));
		for (UndoableEditListener l : undoListeners.toArray(new UndoableEditListener[undoListeners.size()])) {
			l.undoableEditHappened(e);
		}
	}

	/** The text, the character attributes and copies of the paragraph attributes at one time. */
	private static final class State {

		final String text;
		final ArrayList<SimpleAttributeSet> chars;
		final ArrayList<SimpleAttributeSet> paragraphs = new ArrayList<SimpleAttributeSet>();

		State(DefaultStyledDocument d) {
			text = d.text.toString();
			chars = new ArrayList<SimpleAttributeSet>(d.chars);
			for (SimpleAttributeSet p : d.paragraphs) {
				paragraphs.add(new SimpleAttributeSet(p));
			}
		}

		void restore(DefaultStyledDocument d) {
			d.text.setLength(0);
			d.text.append(text);
			d.chars.clear();
			d.chars.addAll(chars);
			d.paragraphs.clear();
			for (SimpleAttributeSet p : paragraphs) {
				d.paragraphs.add(new SimpleAttributeSet(p));
			}
		}
	}

	/** One change: undo brings back the state before it, redo the state after it. */
	private final class TextEdit extends AbstractUndoableEdit {

		private final State before;
		private final State after;

		TextEdit(State before, State after) {
			this.before = before;
			this.after = after;
		}

		@Override
		public void undo() {
			super.undo();
			before.restore(DefaultStyledDocument.this);
			fire(2, 0, getLength());
		}

		@Override
		public void redo() {
			super.redo();
			after.restore(DefaultStyledDocument.this);
			fire(2, 0, getLength());
		}
	}

	/** Drops the text, its attributes and listeners. */
	public void dispose() {
		text.setLength(0);
		chars.clear();
		paragraphs.clear();
		paragraphs.add(new SimpleAttributeSet());
		listeners.clear();
		undoListeners.clear();
		shape = null;
	}

	@Override
	public String toString() {
		return text.toString();
	}

	/** A run's attributes: its own, then those of its paragraph and the paragraph's style. */
	private static final class RunAttributes implements AttributeSet {

		private final SimpleAttributeSet run;
		private final AttributeSet paragraph;

		RunAttributes(SimpleAttributeSet run, AttributeSet paragraph) {
			this.run = run;
			this.paragraph = paragraph;
		}

		public Object getAttribute(Object name) {
			Object v = run.getAttribute(name);
			return v != null ? v : paragraph.getAttribute(name);
		}

		public boolean isDefined(Object name) {
			return run.isDefined(name);
		}

		public AttributeSet getResolveParent() {
			return paragraph;
		}
	}

	private static final class TextElement implements Element {

		final int start;
		final int end;
		final AttributeSet attributes;
		final ArrayList<Element> children = new ArrayList<Element>();

		TextElement(int start, int end, AttributeSet attributes) {
			this.start = start;
			this.end = end;
			this.attributes = attributes;
		}

		public AttributeSet getAttributes() {
			return attributes;
		}

		public int getStartOffset() {
			return start;
		}

		public int getEndOffset() {
			return end;
		}

		public int getElementCount() {
			return children.size();
		}

		public Element getElement(int index) {
			return children.get(index);
		}
	}
}
