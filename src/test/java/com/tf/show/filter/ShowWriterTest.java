package com.tf.show.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tf.drawing.AutoShape;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideTransition;
import com.tf.show.doc.anim.CTSlideTransition;
import com.tf.show.doc.anim.DocElement;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableRow;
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
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTable;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hslf.usermodel.HSLFTextRun;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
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
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Round trips through the writers as SaveTask runs them: a presentation made with POI is read
 * into the model, edited, written by ShowWriterFactory's writer and read again.
 */
public class ShowWriterTest {

	private static byte[] png() throws Exception {
		BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0xFF0000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static File file(String ext) throws Exception {
		File f = File.createTempFile("show", ext);
		f.deleteOnExit();
		return f;
	}

	private static ShowDoc read(File f) throws Exception {
		DocumentSession session = new DocumentSession(f.toURI().toString());
		RoBinary binary = RoBinary.createFileRoBinary(f);
		ShowDoc doc = new ShowDoc();
		ShowReaderFactory.createReader(binary, session).read(binary, doc);
		return doc;
	}

	private static File write(ShowDoc doc, String ext) throws Exception {
		File f = file(ext);
		DocumentSession session = new DocumentSession(f.toURI().toString());
		int type = ShowFileFormat.getDocumentFilterType(f.getPath());
		IShowWriter writer = ShowWriterFactory.createWriter(session, type);
		writer.setShowDoc(doc);
		OutputStream out = new FileOutputStream(f);
		try {
			writer.write(out, f.getPath(), type);
		} finally {
			out.close();
		}
		return f;
	}

	/** The edits of both tests: the title's text, the rectangle moved, filled and its line dashed with an arrow. */
	private static void edit(ShowDoc doc) throws Exception {
		DefaultStyledDocument title = TextDocumentUtilities.getTextDoc(title(doc.getSlide(0)));
		title.remove(0, "Quarterly".length());
		title.insertString(0, "Yearly", null);
		AutoShape rect = (AutoShape) find(doc.getSlide(1).getShapeList(), 1);
		((ShowClientBounds) rect.getBounds()).x += 1000;
		FillFormat fill = new FillFormat();
		fill.setFilled(true);
		fill.setColor(new MSOColor(0x00FF00));
		rect.setFillFormat(fill);
		rect.getLineFormat().put(LineFormat.DASH_STYLE, Integer.valueOf(6));
		rect.getLineFormat().put(LineFormat.END_ARROW_HEAD, Integer.valueOf(1));
	}

	private static IShape title(Slide slide) {
		IShape title = PlaceholderUtil.findFirstPlaceholderShape(slide, PlaceholderUtil.CENTER_TITLE);
		return title != null ? title : PlaceholderUtil.findFirstPlaceholderShape(slide, PlaceholderUtil.TITLE);
	}

	private static IShape find(IShapeList list, int shapeType) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getShapeType() == shapeType && list.get(i) instanceof ShowAutoShape
					&& ((ShowAutoShape) list.get(i)).getPlaceholderType() == PlaceholderUtil.NONE) {
				return list.get(i);
			}
		}
		return null;
	}

	@Test
	public void pptxRoundTripKeepsTheEditsAndTheRest() throws Exception {
		XMLSlideShow ppt = new XMLSlideShow();
		XSLFSlideMaster master = ppt.getSlideMasters().get(0);
		XSLFSlide title = ppt.createSlide(master.getLayout(SlideLayout.TITLE));
		title.getPlaceholder(0).setText("Quarterly report");
		title.getPlaceholder(1).setText("Sales team");
		XSLFSlide objects = ppt.createSlide(master.getLayout(SlideLayout.TITLE_AND_CONTENT));
		objects.getPlaceholder(0).setText("Agenda");
		XSLFTextShape body = objects.getPlaceholder(1);
		body.clearText();
		XSLFTextParagraph p1 = body.addNewTextParagraph();
		XSLFTextRun r1 = p1.addNewTextRun();
		r1.setText("Results");
		r1.setBold(true);
		r1.setFontSize(24.0);
		r1.setFontColor(Color.RED);
		XSLFTextParagraph p2 = body.addNewTextParagraph();
		p2.setIndentLevel(1);
		p2.setTextAlign(org.apache.poi.sl.usermodel.TextParagraph.TextAlign.CENTER);
		p2.addNewTextRun().setText("Plans");
		XSLFAutoShape rect = objects.createAutoShape();
		rect.setShapeType(ShapeType.RECT);
		rect.setAnchor(new Rectangle2D.Double(36, 300, 100, 50));
		rect.setFillColor(Color.BLUE);
		rect.setLineColor(Color.BLACK);
		rect.setLineWidth(2);
		objects.createPicture(ppt.addPicture(png(), PictureData.PictureType.PNG)).setAnchor(new Rectangle2D.Double(400, 300, 72, 36));
		XSLFTable table = objects.createTable();
		table.setAnchor(new Rectangle2D.Double(72, 400, 288, 72));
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
		group.setAnchor(new Rectangle2D.Double(500, 100, 100, 100));
		group.setInteriorAnchor(new Rectangle2D.Double(500, 100, 100, 100));
		XSLFAutoShape ellipse = group.createAutoShape();
		ellipse.setShapeType(ShapeType.ELLIPSE);
		ellipse.setAnchor(new Rectangle2D.Double(520, 120, 50, 50));
		ellipse.setFillColor(Color.GREEN);
		for (XSLFShape s : ppt.getNotesSlide(objects).getShapes()) {
			if (s instanceof XSLFTextShape && "BODY".equals(String.valueOf(((XSLFTextShape) s).getTextType()))) {
				((XSLFTextShape) s).setText("Speak slowly");
			}
		}
		File source = file(".pptx");
		FileOutputStream out = new FileOutputStream(source);
		ppt.write(out);
		out.close();

		ShowDoc doc = read(source);
		String before = describe(doc, true);
		edit(doc);
		// a transition and a slide without the master's shapes
		CTSlideTransition transition = (CTSlideTransition) DocElement.create("transition");
		transition.setAttribute("spd", "slow");
		transition.appendChildNode(DocElement.create("fade"));
		SlideTransition t = new SlideTransition();
		t.setElement(transition);
		doc.getSlide(1).setTransition(t);
		doc.getSlide(0).setUseMasterObject(false);
		String edited = describe(doc, true);
		File written = write(doc, ".pptx");
		// the package is one that other programs open too
		XMLSlideShow reopened = new XMLSlideShow(new java.io.FileInputStream(written));
		assertEquals(2, reopened.getSlides().size());
		assertEquals("Speak slowly", reopened.getSlides().get(1).getNotes().getTextParagraphs().get(0).get(0).getText());
		reopened.close();
		ShowDoc again = read(written);
		assertEquals(edited, describe(again, true));
		assertNotEquals(before, edited);
		assertEquals("Yearly report", text(title(again.getSlide(0))));
		assertTrue(edited.contains("Speak slowly"));
		assertTrue(edited.contains("dash 6 null 1"));
		assertTrue(edited.contains("master shapes false transition null"));
		assertTrue(edited.contains("transition {spd=slow} fade"));
	}

	@Test
	public void pptRoundTripKeepsTheEditsAndTheRest() throws Exception {
		HSLFSlideShow ppt = new HSLFSlideShow();
		HSLFSlide s0 = ppt.createSlide();
		HSLFTextBox title = s0.addTitle();
		title.setText("Quarterly report");
		HSLFSlide s1 = ppt.createSlide();
		HSLFTextBox box = new HSLFTextBox();
		box.setAnchor(new Rectangle2D.Double(36, 36, 300, 100));
		HSLFTextRun run = box.setText("Results");
		run.setBold(true);
		run.setFontSize(24.0);
		run.setFontColor(Color.RED);
		box.appendText("Plans", true).setItalic(true);
		s1.addShape(box);
		HSLFAutoShape rect = new HSLFAutoShape(ShapeType.RECT);
		rect.setAnchor(new Rectangle2D.Double(36, 300, 100, 50));
		rect.setFillColor(Color.BLUE);
		rect.setLineColor(Color.BLACK);
		rect.setLineWidth(2);
		s1.addShape(rect);
		HSLFPictureData picture = ppt.addPicture(png(), PictureData.PictureType.PNG);
		s1.createPicture(picture).setAnchor(new Rectangle2D.Double(400, 300, 72, 36));
		HSLFTable table = s1.createTable(2, 2);
		for (int r = 0; r < 2; r++) {
			for (int c = 0; c < 2; c++) {
				table.getCell(r, c).setText("r" + r + "c" + c);
			}
		}
		table.moveTo(72, 400);
		HSLFGroupShape group = s1.createGroup();
		group.setAnchor(new Rectangle2D.Double(500, 100, 100, 100));
		HSLFAutoShape ellipse = group.createAutoShape();
		ellipse.setShapeType(ShapeType.ELLIPSE);
		ellipse.setAnchor(new Rectangle2D.Double(520, 120, 50, 50));
		ellipse.setFillColor(Color.GREEN);
		File source = file(".ppt");
		FileOutputStream out = new FileOutputStream(source);
		ppt.write(out);
		out.close();

		ShowDoc doc = read(source);
		edit(doc);
		String edited = describe(doc, false);
		ShowDoc again = read(write(doc, ".ppt"));
		assertEquals(edited, describe(again, false));
		assertEquals(301, again.getType());
		assertEquals("Yearly report", text(title(again.getSlide(0))));
	}

	private static String text(IShape shape) throws Exception {
		DefaultStyledDocument d = TextDocumentUtilities.getTextDoc(shape);
		return d.getText(0, d.getLength());
	}

	/** What the reader builds, as text: slides (with masters and layouts), shapes, text and notes. */
	private static String describe(ShowDoc doc, boolean masters) throws Exception {
		StringBuilder b = new StringBuilder();
		b.append(doc.getPageSet().getPaperSize()).append('\n');
		if (masters) {
			for (int i = 0; i < doc.getMasterCount(); i++) {
				Master m = doc.getMaster(i);
				b.append("master ").append(i);
				for (java.util.Map.Entry<ColorSchemeKey, MSOColor> e : m.getColorScheme().colorScheme.entrySet()) {
					b.append(' ').append(e.getKey()).append('=').append(color(e.getValue()));
				}
				b.append(' ').append(m.getColorMap().getColorIndex(ColorSchemeKey.getKey("bg1"))).append('\n');
				slide(b, m);
			}
			for (Slide l : doc.getLayouts()) {
				b.append("layout ").append(l.layoutType).append(' ').append(l.getName()).append('\n');
				slide(b, l);
			}
		}
		for (int i = 0; i < doc.getSlideCount(); i++) {
			Slide s = doc.getSlide(i);
			b.append("slide ").append(i).append(' ').append(s.layoutType).append(" visible ").append(s.isVisible())
					.append(" master shapes ").append(s.useMasterObject()).append(" transition ")
					.append(s.getOwnTransition() == null ? null : s.getOwnTransition().getElement().getAttributes()
							+ " " + s.getOwnTransition().getElement().getChildNodes().get(0).getName())
					.append(" notes ").append(s.getNotesText()).append('\n');
			slide(b, s);
		}
		return b.toString();
	}

	private static void slide(StringBuilder b, Slide s) throws Exception {
		if (s.getOwnBackground() != null) {
			b.append(" background ").append(fill(s.getOwnBackground().getFillFormat())).append('\n');
		}
		shapes(b, s.getShapeList(), " ");
	}

	private static void shapes(StringBuilder b, IShapeList list, String indent) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			IShape shape = list.get(i);
			b.append(indent).append(shape.getClass().getSimpleName()).append(" type ").append(shape.getShapeType());
			ShowClientBounds bb = (ShowClientBounds) shape.getBounds();
			if (bb != null) {
				b.append(" at ").append(bb.x).append(",").append(bb.y).append(" ").append(bb.width).append("x").append(bb.height)
						.append(" rot ").append(bb.rotation).append(bb.flipH).append(bb.flipV);
			}
			if (shape instanceof ShowAutoShape) {
				ShowAutoShape a = (ShowAutoShape) shape;
				LineFormat line = a.getLineFormat();
				b.append(" ph ").append(a.getPlaceholderType()).append('/').append(a.getPlaceholderIndex())
						.append(" fill ").append(fill(a.getFillFormat())).append(" line ").append(line.isStroked())
						.append(' ').append(color(line.getColor())).append(' ').append(line.get(LineFormat.WIDTH))
						.append(" dash ").append(line.get(LineFormat.DASH_STYLE)).append(' ')
						.append(line.get(LineFormat.START_ARROW_HEAD)).append(' ').append(line.get(LineFormat.END_ARROW_HEAD))
						.append(" blip ").append(a.getBlipFormat().getImageIndex());
				text(b, TextDocumentUtilities.getTextDoc(a));
			}
			b.append('\n');
			if (shape instanceof GroupShape) {
				shapes(b, ((GroupShape) shape).getChildren(), indent + "  ");
			} else if (shape instanceof ShowTableShape) {
				ShowTableShape t = (ShowTableShape) shape;
				b.append(indent).append(" columns ").append(t.getColumnWidths()).append('\n');
				for (int r = 0; r < t.getTableRowList().size(); r++) {
					TableRow row = t.getTableRowList().get(r);
					b.append(indent).append(" row ").append(row.height);
					for (int c = 0; c < row.getTableCellList().size(); c++) {
						TableCell cell = row.getTableCellList().get(c);
						b.append(" [").append(cell.gridSpan).append(',').append(cell.rowSpan).append(' ')
								.append(color(cell.fillColor));
						text(b, cell.getTextBody().getDefaultStyledDocument());
						b.append(']');
					}
					b.append('\n');
				}
			}
		}
	}

	private static String fill(FillFormat f) {
		return f.isFilled() ? color(f.getColor()) : "none";
	}

	private static String color(MSOColor c) {
		return c == null ? "null" : Integer.toHexString(c.getType() << 24 | c.getValue());
	}

	/** Each paragraph's attributes and each run's resolved attributes. */
	private static void text(StringBuilder b, DefaultStyledDocument d) throws Exception {
		if (d == null) {
			return;
		}
		Element root = d.getDefaultRootElement();
		for (int i = 0; i < root.getElementCount(); i++) {
			Element p = root.getElement(i);
			AttributeSet pa = p.getAttributes();
			b.append(" {align ").append(ShowStyleConstants.getAlignment(pa)).append(" level ").append(ShowStyleConstants.getLevel(pa))
					.append(" bullet ").append(ShowStyleConstants.isBullet(pa)).append(ShowStyleConstants.getBulletChar(pa));
			for (int j = 0; j < p.getElementCount(); j++) {
				Element run = p.getElement(j);
				AttributeSet a = run.getAttributes();
				b.append(" '").append(d.getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset()))
						.append("' ").append(ShowStyleConstants.getFontSize(a)).append(ShowStyleConstants.isBold(a) ? " b" : "")
						.append(ShowStyleConstants.isItalic(a) ? " i" : "").append(ShowStyleConstants.isUnderline(a) ? " u" : "")
						.append(' ').append(color(ShowStyleConstants.getFontColor(a))).append(' ')
						.append(ShowStyleConstants.getFontFamily(a));
			}
			b.append('}');
		}
	}
}
