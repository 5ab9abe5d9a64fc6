package com.tf.show.filter;

import com.tf.common.imageutil.TFPicture;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.drawing.AutoShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.text.MasterStyleTextType;
import com.tf.show.util.PlaceholderUtil;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** What the .ppt and .pptx readers share: listeners, properties and building model parts. */
public abstract class AbstractShowReader implements IShowReader {

	protected final DocumentSession session;

	private final ArrayList<ShowParserListener> listeners = new ArrayList<ShowParserListener>();

	protected ShowDocumentProperties properties;

	protected AbstractShowReader(DocumentSession session) {
		this.session = session;
	}

	public void addParserListener(ShowParserListener l) {
		listeners.add(l);
	}

	public ShowDocumentProperties getDocumentProperties() {
		return properties;
	}

	protected void fireStarted(ShowDoc doc) {
		for (ShowParserListener l : listeners) {
			l.documentStarted(doc);
		}
	}

	protected void fireSlideRead(ShowDoc doc, int index) {
		for (ShowParserListener l : listeners) {
			l.slideRead(doc, index);
		}
	}

	protected void fireEnded(ShowDoc doc) {
		for (ShowParserListener l : listeners) {
			l.documentEnded(doc);
		}
	}

	/** Puts the picture data into the document's picture store; returns its 1-based index. */
	protected int addPicture(ShowDoc doc, byte[] data) throws IOException {
		RoBinary binary = RoBinary.copyFrom(new ByteArrayInputStream(data), session, null);
		return doc.addBlip(new TFPicture(binary, TFImageFormatManager.getImageFormatType(binary)));
	}

	/** A new shape of the slide. */
	protected static ShowAutoShape newShape(Slide slide, long id, int shapeType) {
		ShowAutoShape shape = new ShowAutoShape();
		shape.setShapeID(id);
		shape.setShapeType(shapeType);
		shape.setContainer(slide);
		return shape;
	}

	/** Sets one property (format) of the shape. */
	protected static void put(AutoShape shape, IShape.Key key, Object value) {
		shape.putAll(Collections.singletonMap(key, value));
	}

	/** A fill of the colour, or no fill for null. */
	protected static FillFormat fill(MSOColor color) {
		FillFormat f = new FillFormat();
		f.setFilled(color != null);
		if (color != null) {
			f.setColor(color);
		}
		return f;
	}

	/** A line of the colour and width (points), or no line for null. */
	protected static LineFormat line(MSOColor color, double width) {
		LineFormat f = new LineFormat(true);
		f.put(LineFormat.STROKED, Boolean.valueOf(color != null));
		if (color != null) {
			f.put(LineFormat.COLOR, color);
			f.put(LineFormat.WIDTH, Double.valueOf(width));
		}
		return f;
	}

	/** The master text kind of a placeholder type. */
	protected static MasterStyleTextType textType(int placeholderType) {
		switch (placeholderType) {
		case PlaceholderUtil.TITLE:
		case PlaceholderUtil.CENTER_TITLE:
			return MasterStyleTextType.TITLE;
		case PlaceholderUtil.BODY:
		case PlaceholderUtil.SUBTITLE:
		case PlaceholderUtil.OBJECT:
			return MasterStyleTextType.BODY;
		case PlaceholderUtil.DATE:
			return MasterStyleTextType.DATEANDTIME;
		case PlaceholderUtil.FOOTER:
			return MasterStyleTextType.FOOTER;
		case PlaceholderUtil.SLIDE_NUMBER:
			return MasterStyleTextType.SLIDENUMBER;
		default:
			return MasterStyleTextType.OTHER;
		}
	}

	/** An RGB colour given as 0xRRGGBB. */
	protected static MSOColor rgb(int rgb) {
		return new MSOColor((rgb >> 16) & 0xFF | (rgb & 0xFF00) | (rgb & 0xFF) << 16);
	}
}
