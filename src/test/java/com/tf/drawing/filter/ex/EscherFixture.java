package com.tf.drawing.filter.ex;

import static org.junit.Assert.assertEquals;

import com.tf.drawing.DrawingIDMap;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.filter.MHeader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A document's drawing group and drawings as the presentation model hands them in, and a record parser. */
class EscherFixture {

	static class Group implements IDrawingGroupContainer {
		final DrawingIDMap idMap = new DrawingIDMap();
		final List blips = new ArrayList();

		public List getBlipStore() {
			return blips;
		}

		public DrawingIDMap getDrawingIDMap() {
			return idMap;
		}
	}

	static class Drawing implements IDrawingContainer {
		final Group group;
		final ShapeRange shapes = new ShapeRange();

		Drawing(Group group) {
			this.group = group;
		}

		public IDrawingGroupContainer getDrawingGroupContainer() {
			return group;
		}

		public int getLastShapeID() {
			return group.idMap.getLastShapeID(this);
		}

		public IShapeList getShapeList() {
			return shapes;
		}

		public IShape getBackground() {
			return null;
		}

		/** Gives the shape the drawing's next id. */
		<T extends IShape> T id(T shape) {
			shape.setShapeID(group.idMap.increaseLastShapeID(this));
			return shape;
		}
	}

	/** A record read back: header, body offset, children of a container. */
	static class Rec {
		MHeader h;
		int body;
		final List<Rec> children = new ArrayList<Rec>();

		Rec child(int i) {
			return children.get(i);
		}

		int int4(byte[] b, int at) {
			return (b[body + at] & 0xFF) | (b[body + at + 1] & 0xFF) << 8
					| (b[body + at + 2] & 0xFF) << 16 | (b[body + at + 3] & 0xFF) << 24;
		}

		/** Types as a tree, e.g. F004[F00A,F00B]. */
		String shape() {
			StringBuilder sb = new StringBuilder(Integer.toHexString(h.type).toUpperCase());
			if (h.version == 0xF) {
				sb.append('[');
				for (int i = 0; i < children.size(); i++) {
					sb.append(i > 0 ? "," : "").append(children.get(i).shape());
				}
				sb.append(']');
			}
			return sb.toString();
		}
	}

	/** Parses the records from off to end; a container's children must fill its length exactly. */
	static List<Rec> parse(byte[] b, int off, int end) throws IOException {
		List<Rec> list = new ArrayList<Rec>();
		while (off < end) {
			Rec r = new Rec();
			r.h = MHeader.read(new ByteArrayInputStream(b, off, 8));
			r.body = off + 8;
			off = r.body + (int) r.h.length;
			if (r.h.version == 0xF) {
				r.children.addAll(parse(b, r.body, off));
			}
			list.add(r);
		}
		assertEquals("records overrun their container", end, off);
		return list;
	}
}
