package com.tf.drawing;

import java.util.HashMap;
import java.util.Map;

/**
 * A shape whose geometry is given by its shape type (the binary drawing format's numbering,
 * e.g. 1 rectangle, 75 picture frame). A format it does not hold reads as its default.
 */
public class AutoShape implements IShape {

	private final HashMap<IShape.Key, Object> properties = new HashMap<IShape.Key, Object>();
	private IClientBounds bounds;
	private IClientTextbox clientTextbox;
	private IDrawingContainer container;
	private long shapeID;
	private int shapeType = 1;

	public void putAll(Map<IShape.Key, Object> map) {
		properties.putAll(map);
	}

	public IClientBounds getBounds() {
		return bounds;
	}

	public IClientTextbox getClientTextbox() {
		return clientTextbox;
	}

	public void setClientTextbox(IClientTextbox textbox) {
		clientTextbox = textbox;
	}

	public IDrawingContainer getContainer() {
		return container;
	}

	public void setContainer(IDrawingContainer container) {
		this.container = container;
	}

	public FillFormat getFillFormat() {
		FillFormat f = (FillFormat) properties.get(FILL_FORMAT);
		return f != null ? f : new FillFormat();
	}

	public void setFillFormat(FillFormat format) {
		properties.put(FILL_FORMAT, format);
	}

	public LineFormat getLineFormat() {
		LineFormat f = (LineFormat) properties.get(LINE_FORMAT);
		return f != null ? f : new LineFormat(true);
	}

	public BlipFormat getBlipFormat() {
		BlipFormat f = (BlipFormat) properties.get(BLIP_FORMAT);
		return f != null ? f : new BlipFormat();
	}

	public TextFormat getTextFormat() {
		TextFormat f = (TextFormat) properties.get(TEXT_FORMAT);
		return f != null ? f : new TextFormat();
	}

	public long getShapeID() {
		return shapeID;
	}

	public void setShapeID(long id) {
		shapeID = id;
	}

	public int getShapeType() {
		return shapeType;
	}

	public void setShapeType(int type) {
		shapeType = type;
	}

	public void setBounds(IClientBounds bounds) {
		this.bounds = bounds;
	}

	public boolean isDefined(IShape.Key key) {
		return properties.containsKey(key);
	}

	/** The values that the format holds replace the shape's; the shape keeps its others (or the defaults). */
	public void setLineFormat(LineFormat format) {
		LineFormat own = getLineFormat();
		if (own != format) {
			own = (LineFormat) own.copyFormat();
			for (IShape.Key key : new IShape.Key[] { LineFormat.STROKED, LineFormat.COLOR, LineFormat.WIDTH, LineFormat.TYPE,
					LineFormat.OPACITY, LineFormat.DASH_STYLE, LineFormat.END_CAP_STYLE, LineFormat.START_ARROW_HEAD,
					LineFormat.END_ARROW_HEAD }) {
				if (format.get(key) != null) {
					own.put(key, format.get(key));
				}
			}
			format = own;
		}
		properties.put(LINE_FORMAT, format);
	}

	public boolean isStrokeOK() {
		LineFormat f = (LineFormat) properties.get(LINE_FORMAT);
		return f != null && f.isStroked() && f.getColor() != null;
	}
}
