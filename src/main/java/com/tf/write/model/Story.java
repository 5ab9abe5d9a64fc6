package com.tf.write.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One flow of text (the body, a header, a footer): its characters and the tree of elements over
 * them. The root holds sections (body) or paragraphs and tables; a paragraph holds runs (leaf
 * elements), each covering a stretch of the text and ending with the paragraph mark "\n".
 * An element's attr is the index of its properties in the document's PropertiesPool.
 */
public class Story {

	public int id;

	private final Document document;
	private final StringBuilder text = new StringBuilder();
	private final Element root;

	public Story(Document document, XML.Tag tag) {
		this.document = document;
		this.root = new Element(this, tag, null);
	}

	public Document getDocument() {
		return document;
	}

	public Element getRootElement() {
		return root;
	}

	public int getLength() {
		return text.length();
	}

	public String getText(int offset, int length) throws BadLocationException {
		if (offset < 0 || length < 0 || offset + length > text.length()) {
			throw new BadLocationException("invalid range " + offset + "+" + length + " of " + text.length(), offset);
		}
		return text.substring(offset, offset + length);
	}

	/** A new branch element (section, paragraph, table, row, cell) appended to parent, or to the root when parent is null. */
	public Element createBranchElement(XML.Tag tag, Element parent) {
		Element p = parent == null ? root : parent;
		Element e = new Element(this, tag, p);
		p.children.add(e);
		return e;
	}

	/** A new run of the paragraph; it joins the paragraph when its text is appended by appendLeaf. */
	public LeafElement createLeafElement(XML.Tag tag, Element parent) {
		return new LeafElement(this, tag, parent);
	}

	/** Appends the run with its text at the end of the story, as the last child of parent. */
	public void appendLeaf(Element parent, LeafElement leaf, String s) {
		leaf.parent = parent;
		leaf.start = text.length();
		text.append(s);
		leaf.end = text.length();
		parent.children.add(leaf);
		for (Element e = parent; e != null; e = e.parent) {
			if (e.start < 0) {
				e.start = leaf.start;
			}
			e.end = leaf.end;
		}
	}

	/** The run that holds the character at offset; at the end of the story, the last run; null in an empty story. */
	public LeafElement getLeafElement(int offset) {
		Element e = root;
		while (!(e instanceof LeafElement)) {
			Element next = null;
			for (Element c : e.children) {
				if (c.start < 0) {
					continue;
				}
				next = c;
				if (offset < c.end) {
					break;
				}
			}
			if (next == null) {
				return null;
			}
			e = next;
		}
		return (LeafElement) e;
	}

	/**
	 * Splits the run that holds offset in two at offset, unless offset is at its start; returns
	 * the run that begins at offset. The parts keep the run's properties.
	 */
	public LeafElement splitLeafElement(int offset) {
		LeafElement leaf = getLeafElement(offset);
		if (leaf == null || leaf.start >= offset || offset >= leaf.end) {
			return leaf;
		}
		LeafElement right = new LeafElement(this, leaf.tag, leaf.parent);
		right.attr = leaf.attr;
		right.hidden = leaf.hidden;
		right.start = offset;
		right.end = leaf.end;
		leaf.end = offset;
		leaf.parent.children.add(leaf.parent.children.indexOf(leaf) + 1, right);
		return right;
	}

	/** The paragraph that holds offset, or null in an empty story. */
	public Element getParagraphElement(int offset) {
		LeafElement leaf = getLeafElement(offset);
		return leaf == null ? null : leaf.parent;
	}

	/** The paragraphs of the story in text order, those inside tables included. */
	public List<Element> getParagraphs() {
		List<Element> list = new ArrayList<Element>();
		collect(root, XML.Tag.w_p, list);
		return list;
	}

	static void collect(Element e, XML.Tag tag, List<Element> list) {
		for (Element c : e.children) {
			if (c.tag == tag) {
				list.add(c);
			} else {
				collect(c, tag, list);
			}
		}
	}

	/**
	 * A node of the element tree.
	 */
	public static class Element {

		public Story story;
		public int attr = -1;

		final XML.Tag tag;
		Element parent;
		final List<Element> children = new ArrayList<Element>();
		int start = -1;
		int end = -1;

		Element(Story story, XML.Tag tag, Element parent) {
			this.story = story;
			this.tag = tag;
			this.parent = parent;
		}

		public XML.Tag getTag() {
			return tag;
		}

		public Element getParent() {
			return parent;
		}

		public int getChildCount() {
			return children.size();
		}

		public Element getChild(int index) {
			return children.get(index);
		}

		/** The first offset of the element's text; -1 while it holds no text. */
		public int getStartOffset() {
			return start;
		}

		/** The offset after the element's text; -1 while it holds no text. */
		public int getEndOffset() {
			return end;
		}

		/** The elements of the given kind below this one (not below a match). */
		public List<Element> getElements(XML.Tag kind) {
			List<Element> list = new ArrayList<Element>();
			collect(this, kind, list);
			return list;
		}

		/** The element's text. */
		public String getText() {
			return start < 0 ? "" : story.text.substring(start, end);
		}
	}

	/**
	 * A run: a stretch of text with one set of run properties.
	 */
	public static class LeafElement extends Element {

		/** Set for runs that the text flow does not show (deleted text of a tracked change). */
		boolean hidden;

		LeafElement(Story story, XML.Tag tag, Element parent) {
			super(story, tag, parent);
		}

		public boolean isHidden() {
			return hidden;
		}
	}

	/**
	 * Inserts s at offset into the run before offset in the same paragraph (the run at offset at a
	 * paragraph's start), so that it takes that run's properties; each "\n" in s ends the paragraph
	 * there, and the text after it goes on in a new paragraph with a copy of the paragraph's properties.
	 */
	public void insertString(int offset, String s) throws BadLocationException {
		if (offset < 0 || offset > text.length()) {
			throw new BadLocationException("invalid offset " + offset + " of " + text.length(), offset);
		}
		int nl = s.indexOf('\n');
		if (nl >= 0) {
			insertString(offset, s.substring(0, nl));
			int len = text.length();
			splitParagraph(offset + nl);
			insertString(offset + nl + (text.length() - len), s.substring(nl + 1));
			return;
		}
		LeafElement leaf = offset > 0 ? getLeafElement(offset - 1) : getLeafElement(0);
		if (leaf != null && offset > 0 && leaf.getText().endsWith("\n") && leaf.end == offset) {
			leaf = getLeafElement(offset);
		}
		if (leaf == null || s.length() == 0) {
			return;
		}
		if (offset == leaf.end - 1 && text.charAt(offset) == '\n') {
			// text typed before a paragraph mark goes into a run of its own with the mark's properties
			LeafElement run = new LeafElement(this, leaf.tag, leaf.parent);
			run.attr = leaf.attr;
			run.start = run.end = offset;
			leaf.end = offset;
			leaf.parent.children.add(leaf.parent.children.indexOf(leaf), run);
			if (leaf.start < offset) {
				// the run ended with the mark: the mark keeps only its own character
				run.start = leaf.start;
				leaf.start = offset;
			}
			leaf.end = offset + 1;
			leaf = run;
		}
		text.insert(offset, s);
		shift(root, leaf, offset, s.length());
		moveAnchors(offset, s.length());
	}

	/** The shapes anchored in the main story after offset move with its text: by n, no further back than offset. */
	private void moveAnchors(int offset, int n) {
		if (document.getMainStory() != this) {
			return;
		}
		for (com.tf.drawing.IShape shape : document.getDrawingGroupContainer().getShapes()) {
			if (shape.getBounds() instanceof WriteClientBounds) {
				WriteClientBounds b = (WriteClientBounds) shape.getBounds();
				b.anchor = b.anchor <= offset ? b.anchor : Math.max(offset, b.anchor + n);
			}
		}
	}

	private static void shift(Element e, LeafElement leaf, int offset, int n) {
		if (e.parent == null && e.start >= 0) {
			e.end += n;
		}
		for (Element c : e.children) {
			boolean holds = false;
			for (Element a = leaf; a != null; a = a.parent) {
				holds |= a == c;
			}
			if (holds) {
				c.end += n;
			} else if (c.start >= offset) {
				c.start += n;
				c.end += n;
			}
			shift(c, leaf, offset, n);
		}
	}

	/** Puts a paragraph mark at offset: the paragraph ends there and its runs after offset make a new paragraph. */
	private void splitParagraph(int offset) {
		LeafElement right = splitLeafElement(offset);
		if (right == null) {
			return;
		}
		if (right == null || right.start < offset) {
			// past the last paragraph mark
			return;
		}
		Element para = right.parent;
		LeafElement lastMark = (LeafElement) para.children.get(para.children.size() - 1);
		LeafElement mark = new LeafElement(this, lastMark.tag, para);
		mark.attr = lastMark.attr;
		mark.start = mark.end = offset;
		int at = para.children.indexOf(right);
		para.children.add(at, mark);
		text.insert(offset, "\n");
		shift(root, mark, offset, 1);
		moveAnchors(offset, 1);
		Element next = new Element(this, para.tag, para.parent);
		if (para.attr >= 0) {
			com.tf.write.model.properties.PropertiesPool pool = document.getPropertiesPool();
			next.attr = pool.addParagraphProperties(pool.getParagraphProperties(para.attr).clone());
		}
		List<Element> moved = para.children.subList(at + 1, para.children.size());
		for (Element c : moved) {
			c.parent = next;
		}
		next.children.addAll(moved);
		moved.clear();
		para.parent.children.add(para.parent.children.indexOf(para) + 1, next);
		next.start = next.children.isEmpty() ? -1 : offset + 1;
		next.end = next.children.isEmpty() ? -1 : para.end;
		para.end = offset + 1;
	}

	/**
	 * Removes length characters from offset. Runs left empty go; a paragraph whose mark was removed
	 * joins the paragraph after it, whose properties it takes; branch elements left empty go.
	 */
	public void remove(int offset, int length) throws BadLocationException {
		if (offset < 0 || length < 0 || offset + length > text.length()) {
			throw new BadLocationException("invalid range " + offset + "+" + length + " of " + text.length(), offset);
		}
		if (length == 0) {
			return;
		}
		List<Element> paragraphs = getParagraphs();
		text.delete(offset, offset + length);
		cut(root, offset, length);
		moveAnchors(offset, -length);
		for (int i = 0; i < paragraphs.size() - 1; i++) {
			Element p = paragraphs.get(i);
			if (!p.getText().endsWith("\n") && p.parent != null) {
				// the mark is gone: the runs join the next paragraph, which keeps its properties
				Element next = paragraphs.get(i + 1);
				for (Element c : p.children) {
					c.parent = next;
				}
				next.children.addAll(0, p.children);
				for (Element a = next; a != null && p.start >= 0 && a.start > p.start; a = a.parent) {
					a.start = p.start;
				}
				p.children.clear();
				p.start = p.end = 0;
				paragraphs.set(i + 1, next);
			}
		}
		prune(root);
	}

	private static void cut(Element e, int offset, int length) {
		if (e.parent == null && e.start >= 0) {
			e.end = Math.max(offset, e.end - length);
		}
		for (Element c : e.children) {
			if (c.start >= 0) {
				c.start = c.start <= offset ? c.start : Math.max(offset, c.start - length);
				c.end = c.end <= offset ? c.end : Math.max(offset, c.end - length);
			}
			cut(c, offset, length);
		}
	}

	private static void prune(Element e) {
		for (int i = e.children.size() - 1; i >= 0; i--) {
			Element c = e.children.get(i);
			prune(c);
			if (c.start >= 0 && c.start == c.end) {
				e.children.remove(i);
				c.parent = null;
			}
		}
	}

	/** A copy of the text and the element tree (with the elements' properties), for undo. */
	public Object saveState() {
		return new Object[] { text.toString(), copy(root, null) };
	}

	/** Puts back a state that saveState gave. */
	public void restoreState(Object state) {
		Object[] s = (Object[]) state;
		text.setLength(0);
		text.append((String) s[0]);
		Element saved = copy((Element) s[1], null);
		root.children.clear();
		for (Element c : saved.children) {
			c.parent = root;
			root.children.add(c);
		}
		root.attr = saved.attr;
		root.start = saved.start;
		root.end = saved.end;
	}

	private Element copy(Element e, Element parent) {
		Element c;
		if (e instanceof LeafElement) {
			LeafElement l = new LeafElement(this, e.tag, parent);
			l.hidden = ((LeafElement) e).hidden;
			c = l;
		} else {
			c = new Element(this, e.tag, parent);
		}
		c.attr = e.attr;
		c.start = e.start;
		c.end = e.end;
		for (Element child : e.children) {
			c.children.add(copy(child, c));
		}
		return c;
	}

	/**
	 * Inserts an empty table of rows by cols after the top-level block that holds the paragraph (the
	 * paragraph itself, or for a paragraph in a table cell that table), under the same parent; each
	 * cell holds an empty paragraph (its mark). An empty paragraph with the properties of the given
	 * paragraph comes between the table and a table before or after it, and follows the table when
	 * nothing follows it in its parent. Returns the table element.
	 */
	public Element insertTable(Element para, int rows, int cols) {
		Element after = para;
		// a cell's paragraph: cell, row, table
		while (after.parent.tag == XML.Tag.w_tc) {
			after = after.parent.parent.parent;
		}
		Element parent = after.parent;
		int index = parent.children.indexOf(after) + 1;
		int offset = after.end;
		if (after.tag == XML.Tag.w_tbl) {
			addParagraph(parent, index++, parent, offset++).attr = para.attr;
		}
		Element tbl = new Element(this, XML.Tag.w_tbl, parent);
		parent.children.add(index, tbl);
		for (int r = 0; r < rows; r++) {
			Element tr = new Element(this, XML.Tag.w_tr, tbl);
			tbl.children.add(tr);
			for (int c = 0; c < cols; c++) {
				Element tc = new Element(this, XML.Tag.w_tc, tr);
				tr.children.add(tc);
				addParagraph(tc, 0, parent, offset++);
			}
		}
		if (index + 1 == parent.children.size() || parent.children.get(index + 1).tag == XML.Tag.w_tbl) {
			addParagraph(parent, index + 1, parent, offset).attr = para.attr;
		}
		return tbl;
	}

	/** Adds an empty paragraph (its mark) at offset as the element's child at index; the new elements up to stop take it in. */
	private Element addParagraph(Element in, int index, Element stop, int offset) {
		Element p = new Element(this, XML.Tag.w_p, in);
		in.children.add(index, p);
		LeafElement run = new LeafElement(this, XML.Tag.w_r, p);
		p.children.add(run);
		text.insert(offset, "\n");
		shift(root, run, offset, 1);
		// the anchors from offset on are in the blocks after the new paragraph
		moveAnchors(offset - 1, 1);
		run.start = offset;
		run.end = offset + 1;
		for (Element e = p; e != stop; e = e.parent) {
			if (e.start < 0) {
				e.start = offset;
			}
			e.end = Math.max(e.end, offset + 1);
		}
		return p;
	}
}
