package com.tf.drawing;

/**
 * A shape of a drawing. Its properties are kept under keys; the formats (fill, line, text,
 * picture) are properties too.
 */
public interface IShape {

	/** The key of a shape property: a group name and a property name. */
	public static final class Key {
		private final String group;
		private final String name;

		public Key(String group, String name) {
			this.group = group;
			this.name = name;
		}

		@Override
		public String toString() {
			return group + "." + name;
		}
	}

	Key FILL_FORMAT = new Key("Shape", "FillFormat");
	Key LINE_FORMAT = new Key("Shape", "LineFormat");
	Key TEXT_FORMAT = new Key("Shape", "TextFormat");
	Key BLIP_FORMAT = new Key("Shape", "BlipFormat");

	IClientBounds getBounds();

	IClientTextbox getClientTextbox();

	void setClientTextbox(IClientTextbox textbox);

	IDrawingContainer getContainer();

	void setContainer(IDrawingContainer container);

	FillFormat getFillFormat();

	void setFillFormat(FillFormat format);

	LineFormat getLineFormat();

	BlipFormat getBlipFormat();

	long getShapeID();

	void setShapeID(long id);

	int getShapeType();

	void setShapeType(int type);

	TextFormat getTextFormat();

	/** True when the shape holds a format (or property) of its own under the key. */
	boolean isDefined(Key key);

	void setLineFormat(LineFormat format);

	/** True when the shape's own line can be shown (it is stroked with a colour). */
	boolean isStrokeOK();
}
