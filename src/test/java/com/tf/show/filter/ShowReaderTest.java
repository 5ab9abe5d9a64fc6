package com.tf.show.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayoutType;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.AttributeSet;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.Element;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.TextDocumentUtilities;
import com.tf.show.util.PlaceholderUtil;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import org.apache.poi.hslf.usermodel.HSLFAutoShape;
import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFPictureData;
import org.apache.poi.hslf.usermodel.HSLFPictureShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTable;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFNotes;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTableRow;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.junit.Test;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Reads presentations made with POI through ShowReaderFactory into the model, as the editor's
 * open task does: slides, layouts, masters, theme colours, shapes, text and notes.
 */
public class ShowReaderTest {

	private static byte[] png() throws IOException {
		BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0xFF0000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static File save(Object show, String ext) throws IOException {
		File f = File.createTempFile("show", ext);
		f.deleteOnExit();
		FileOutputStream out = new FileOutputStream(f);
		try {
			if (show instanceof XMLSlideShow) {
				((XMLSlideShow) show).write(out);
			} else {
				((HSLFSlideShow) show).write(out);
			}
		} finally {
			out.close();
		}
		return f;
	}

	/** Reads through the factory, recording the listener's calls. */
	private static ShowDoc read(File f, final List<String> events) throws Exception {
		DocumentSession session = new DocumentSession(f.toURI().toString());
		RoBinary binary = RoBinary.createFileRoBinary(f);
		IShowReader reader = ShowReaderFactory.createReader(binary, session);
		reader.addParserListener(new ShowParserListener() {
			public void documentStarted(ShowDoc doc) {
				events.add("started " + doc.getSlideCount());
			}

			public void slideRead(ShowDoc doc, int index) {
				events.add("slide " + index);
			}

			public void documentEnded(ShowDoc doc) {
				events.add("ended " + doc.getSlideCount());
			}
		});
		ShowDoc doc = new ShowDoc();
		reader.read(binary, doc);
		assertNotNull(reader.getDocumentProperties());
		return doc;
	}

	private static List<IShape> shapes(Slide slide) {
		ArrayList<IShape> list = new ArrayList<IShape>();
		IShapeList shapes = slide.getShapeList();
		for (int i = 0; i < shapes.size(); i++) {
			list.add(shapes.get(i));
		}
		return list;
	}

	private static String text(IShape shape) throws Exception {
		DefaultStyledDocument d = TextDocumentUtilities.getTextDoc(shape);
		return d.getText(0, d.getLength());
	}

	@Test
	public void pptxOfThreeSlidesIsReadIntoTheModel() throws Exception {
		XMLSlideShow ppt = new XMLSlideShow();
		XSLFSlideMaster master = ppt.getSlideMasters().get(0);
		XSLFSlide title = ppt.createSlide(master.getLayout(SlideLayout.TITLE));
		title.getPlaceholder(0).setText("Quarterly report");
		title.getPlaceholder(1).setText("Sales team");

		XSLFSlide bullets = ppt.createSlide(master.getLayout(SlideLayout.TITLE_AND_CONTENT));
		bullets.getPlaceholder(0).setText("Agenda");
		XSLFTextShape body = bullets.getPlaceholder(1);
		body.clearText();
		XSLFTextParagraph p1 = body.addNewTextParagraph();
		XSLFTextRun r1 = p1.addNewTextRun();
		r1.setText("Results");
		r1.setBold(true);
		r1.setFontSize(24.0);
		r1.setFontColor(Color.RED);
		XSLFTextParagraph p2 = body.addNewTextParagraph();
		p2.setIndentLevel(1);
		p2.addNewTextRun().setText("Plans");
		XSLFNotes notes = ppt.getNotesSlide(bullets);
		for (XSLFShape s : notes.getShapes()) {
			if (s instanceof XSLFTextShape && ((XSLFTextShape) s).getTextType() != null
					&& ((XSLFTextShape) s).getTextType().name().equals("BODY")) {
				((XSLFTextShape) s).setText("Speak slowly");
			}
		}

		XSLFSlide objects = ppt.createSlide();
		XSLFPictureData picture = ppt.addPicture(png(), PictureData.PictureType.PNG);
		objects.createPicture(picture).setAnchor(new Rectangle2D.Double(36, 72, 144, 72));
		XSLFTable table = objects.createTable();
		table.setAnchor(new Rectangle2D.Double(72, 216, 288, 72));
		for (int r = 0; r < 2; r++) {
			XSLFTableRow row = table.addRow();
			row.setHeight(36);
			for (int c = 0; c < 2; c++) {
				row.addCell().setText("r" + r + "c" + c);
			}
		}
		table.setColumnWidth(0, 144);
		table.setColumnWidth(1, 144);
		XSLFGroupShape group = objects.createGroup();
		group.setAnchor(new Rectangle2D.Double(300, 300, 100, 100));
		group.setInteriorAnchor(new Rectangle2D.Double(0, 0, 200, 200));
		XSLFAutoShape inGroup = group.createAutoShape();
		inGroup.setShapeType(ShapeType.ELLIPSE);
		inGroup.setAnchor(new Rectangle2D.Double(100, 100, 100, 100));
		inGroup.setFillColor(Color.GREEN);

		ArrayList<String> events = new ArrayList<String>();
		ShowDoc doc = read(save(ppt, ".pptx"), events);
		assertEquals("[started 0, slide 0, slide 1, slide 2, ended 3]", events.toString());
		assertEquals(3, doc.getSlideCount());
		assertEquals(304, doc.getType());

		// slide 1: title layout, its placeholders with text and the layout's bounds
		Slide s0 = doc.getSlide(0);
		assertEquals(SlideLayoutType.TITLE, doc.getLayout(s0).layoutType);
		assertSame(doc.getMaster(0), doc.getMaster(doc.getLayout(s0)));
		IShape titleShape = PlaceholderUtil.findFirstPlaceholderShape(s0, PlaceholderUtil.CENTER_TITLE);
		assertEquals("Quarterly report", text(titleShape));
		ShowClientBounds b = (ShowClientBounds) titleShape.getBounds();
		assertTrue(b.width > 0 && b.height > 0);
		assertEquals("Sales team", text(PlaceholderUtil.findFirstPlaceholderShape(s0, PlaceholderUtil.SUBTITLE)));
		// the title's size comes from the master's title style
		DefaultStyledDocument titleText = TextDocumentUtilities.getTextDoc(titleShape);
		assertEquals(44f, ShowStyleConstants.getFontSize(titleText.getCharacterElement(0).getAttributes()), 0);
		// theme colours and the master's colour map reach the slide
		assertNotNull(s0.getColorScheme());
		assertEquals(new Color(0xFFFFFF), s0.getSchemeColor(0));
		assertSame(doc.getMaster(0).getColorMap(), s0.getColorMap());

		// slide 2: bullets with run and paragraph formatting, and notes
		Slide s1 = doc.getSlide(1);
		assertEquals("Agenda", text(PlaceholderUtil.findFirstPlaceholderShape(s1, PlaceholderUtil.TITLE)));
		DefaultStyledDocument bodyText = null;
		for (IShape s : shapes(s1)) {
			if (PlaceholderUtil.getPlaceholderType(s) == PlaceholderUtil.OBJECT || PlaceholderUtil.getPlaceholderType(s) == PlaceholderUtil.BODY) {
				bodyText = TextDocumentUtilities.getTextDoc(s);
			}
		}
		assertEquals("Results\nPlans", bodyText.getText(0, bodyText.getLength()));
		Element root = bodyText.getDefaultRootElement();
		assertEquals(2, root.getElementCount());
		AttributeSet run = bodyText.getCharacterElement(0).getAttributes();
		assertTrue(ShowStyleConstants.isBold(run));
		assertEquals(24f, ShowStyleConstants.getFontSize(run), 0);
		assertEquals(new Color(0xFF0000), ShowStyleConstants.getFontColor(run).toRGBColor(null));
		AttributeSet second = root.getElement(1).getAttributes();
		assertEquals(1, ShowStyleConstants.getLevel(second));
		assertTrue(ShowStyleConstants.isBullet(second));
		assertFalse(ShowStyleConstants.isBold(bodyText.getCharacterElement(9).getAttributes()));
		assertEquals("Speak slowly", s1.getNotesText());

		// slide 3: a picture in the picture store and a table
		Slide s2 = doc.getSlide(2);
		IShape pic = null;
		ShowTableShape tableShape = null;
		for (IShape s : shapes(s2)) {
			if (s instanceof ShowTableShape) {
				tableShape = (ShowTableShape) s;
			} else if (s.getShapeType() == 75) {
				pic = s;
			}
		}
		assertEquals(1, pic.getBlipFormat().getImageIndex());
		assertEquals(4, ((TFPicture) doc.getBlipStore().get(0)).getImageType());
		assertEquals(new java.awt.Rectangle(720, 1440, 2880, 1440), ((ShowClientBounds) pic.getBounds()).toRectangle(pic));
		assertEquals(Integer.valueOf(2), tableShape.getRowSize());
		assertEquals(Integer.valueOf(2), tableShape.getColumnSize());
		assertEquals(2880, tableShape.getColumnWidth(1));
		assertEquals(720, tableShape.getTableRowList().get(0).getHeight());
		DefaultStyledDocument cell = tableShape.getTableRowList().get(1).getTableCellList().get(0).getTextBody().getDefaultStyledDocument();
		assertEquals("r1c0", cell.getText(0, cell.getLength()));
		// a shape in a group: its bounds on the slide through the group's child coordinates
		GroupShape groupShape = null;
		for (IShape s : shapes(s2)) {
			if (s instanceof GroupShape) {
				groupShape = (GroupShape) s;
			}
		}
		IShape ellipse = groupShape.getChildren().get(0);
		assertEquals(3, ellipse.getShapeType());
		assertEquals(new java.awt.Rectangle(7000, 7000, 1000, 1000), ((ShowClientBounds) ellipse.getBounds()).toRectangle(ellipse));
		assertEquals(new Color(0, 255, 0), ellipse.getFillFormat().getColor().toRGBColor(null));
	}

	@Test
	public void pptIsReadIntoTheModel() throws Exception {
		HSLFSlideShow ppt = new HSLFSlideShow();
		HSLFSlide slide = ppt.createSlide();
		HSLFTextBox title = slide.addTitle();
		title.setText("Binary title");
		HSLFAutoShape rect = new HSLFAutoShape(ShapeType.ELLIPSE);
		rect.setAnchor(new Rectangle2D.Double(72, 144, 216, 72));
		rect.setFillColor(Color.BLUE);
		slide.addShape(rect);
		HSLFTextBox box = new HSLFTextBox();
		box.setText("One\rTwo");
		box.setAnchor(new Rectangle2D.Double(36, 36, 200, 50));
		slide.addShape(box);
		box.getTextParagraphs().get(0).getTextRuns().get(0).setBold(true);
		HSLFPictureData data = ppt.addPicture(png(), PictureData.PictureType.PNG);
		HSLFPictureShape picture = new HSLFPictureShape(data);
		picture.setAnchor(new Rectangle2D.Double(300, 300, 40, 20));
		slide.addShape(picture);
		HSLFTable table = slide.createTable(2, 3);
		table.getCell(1, 2).setText("last");
		HSLFGroupShape group = slide.createGroup();
		group.setAnchor(new Rectangle2D.Double(300, 300, 100, 100));
		group.setInteriorAnchor(new Rectangle2D.Double(0, 0, 200, 200));
		HSLFAutoShape inGroup = group.createAutoShape();
		inGroup.setShapeType(ShapeType.RECT);
		inGroup.setAnchor(new Rectangle2D.Double(100, 100, 100, 100));
		ppt.createSlide().addTitle().setText("Second");

		ArrayList<String> events = new ArrayList<String>();
		ShowDoc doc = read(save(ppt, ".ppt"), events);
		assertEquals("[started 0, slide 0, slide 1, ended 2]", events.toString());
		assertEquals(2, doc.getSlideCount());
		assertEquals(301, doc.getType());
		assertEquals(14400, doc.getPageSet().getPaperSize().width);

		Slide s0 = doc.getSlide(0);
		assertEquals("Binary title", text(PlaceholderUtil.findFirstPlaceholderShape(s0, PlaceholderUtil.TITLE)));
		IShape ellipse = null;
		IShape text = null;
		IShape pic = null;
		ShowTableShape tableShape = null;
		for (IShape s : shapes(s0)) {
			if (s.getShapeType() == 3) {
				ellipse = s;
			} else if (s.getShapeType() == 202) {
				text = s;
			} else if (s.getShapeType() == 75) {
				pic = s;
			} else if (s instanceof ShowTableShape) {
				tableShape = (ShowTableShape) s;
			}
		}
		// the drawing records give the anchor (points to twips) and the fill colour
		assertEquals(new java.awt.Rectangle(1440, 2880, 4320, 1440), ((ShowClientBounds) ellipse.getBounds()).toRectangle(ellipse));
		assertEquals(new Color(0, 0, 255), ellipse.getFillFormat().getColor().toRGBColor(null));
		assertTrue(ellipse.getFillFormat().isFilled());
		assertEquals("One\nTwo", text(text));
		DefaultStyledDocument d = TextDocumentUtilities.getTextDoc(text);
		assertTrue(ShowStyleConstants.isBold(d.getCharacterElement(0).getAttributes()));
		assertFalse(ShowStyleConstants.isBold(d.getCharacterElement(5).getAttributes()));
		assertEquals(1, pic.getBlipFormat().getImageIndex());
		assertEquals(4, ((TFPicture) doc.getBlipStore().get(0)).getImageType());
		assertEquals(Integer.valueOf(3), tableShape.getColumnSize());
		DefaultStyledDocument cell = tableShape.getTableRowList().get(1).getTableCellList().get(2).getTextBody().getDefaultStyledDocument();
		assertEquals("last", cell.getText(0, cell.getLength()));
		// the master's scheme: background white, text black
		assertEquals(Color.WHITE, s0.getSchemeColor(0));
		assertEquals(Color.BLACK, s0.getSchemeColor(1));
		GroupShape groupShape = null;
		for (IShape s : shapes(s0)) {
			if (s instanceof GroupShape) {
				groupShape = (GroupShape) s;
			}
		}
		IShape child = groupShape.getChildren().get(0);
		assertEquals(new java.awt.Rectangle(7000, 7000, 1000, 1000), ((ShowClientBounds) child.getBounds()).toRectangle(child));
		assertEquals("Second", text(PlaceholderUtil.findFirstPlaceholderShape(doc.getSlide(1), PlaceholderUtil.TITLE)));
	}

	@Test
	public void fileThatIsNoPresentationIsRefused() throws Exception {
		File f = File.createTempFile("show", ".pptx");
		f.deleteOnExit();
		FileOutputStream out = new FileOutputStream(f);
		out.write("plain text".getBytes("UTF-8"));
		out.close();
		RoBinary binary = RoBinary.createFileRoBinary(f);
		assertEquals(-1, ShowFileFormat.getDocumentFilterType(f.getPath(), binary));
		try {
			ShowReaderFactory.createReader(binary, new DocumentSession(f.toURI().toString()));
			fail();
		} catch (IOException e) {
			assertEquals("Not a presentation file", e.getMessage());
		}
	}
}
