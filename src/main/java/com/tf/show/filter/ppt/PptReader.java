package com.tf.show.filter.ppt;

import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.ColorMap;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.show.doc.Layout;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayoutType;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.MasterStyleTextType;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.SimpleAttributeSet;
import com.tf.show.doc.text.Style;
import com.tf.show.filter.AbstractShowReader;
import com.tf.show.util.PlaceholderUtil;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.hslf.record.ColorSchemeAtom;
import org.apache.poi.hslf.usermodel.HSLFBackground;
import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFMasterSheet;
import org.apache.poi.hslf.usermodel.HSLFNotes;
import org.apache.poi.hslf.usermodel.HSLFPictureShape;
import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSheet;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideMaster;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTable;
import org.apache.poi.hslf.usermodel.HSLFTableCell;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;
import org.apache.poi.hslf.usermodel.HSLFTextRun;
import org.apache.poi.hslf.usermodel.HSLFTextShape;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.sl.usermodel.Placeholder;
import org.apache.poi.sl.usermodel.TextParagraph;

import java.awt.Color;
import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a .ppt file (the binary format) into the model. POI reads the compound file, the slide
 * and master records and the text; each shape's drawing records (shape, properties, anchors) are
 * read with the project's Escher record classes. Master units (576 an inch) become twips.
 */
public class PptReader extends AbstractShowReader {

	/** OPT properties: picture, fill colour and flags, line colour, width and flags. */
	private static final int PIB = 0x104;
	private static final int FILL_COLOR = 0x181;
	private static final int FILL_FLAGS = 0x1BF;
	private static final int LINE_COLOR = 0x1C0;
	private static final int LINE_WIDTH = 0x1CB;
	private static final int LINE_FLAGS = 0x1FF;
	/** OPT properties: line dash and the arrowheads at its start and end. */
	private static final int LINE_DASHING = 0x1CE;
	private static final int LINE_START_ARROWHEAD = 0x1D0;
	private static final int LINE_END_ARROWHEAD = 0x1D1;

	private ShowDoc doc;

	private final HashMap<HSLFMasterSheet, Master> masters = new HashMap<HSLFMasterSheet, Master>();

	private final HashMap<Integer, Integer> pictures = new HashMap<Integer, Integer>();

	public PptReader(DocumentSession session) {
		super(session);
	}

	public void read(RoBinary binary, ShowDoc doc) throws Exception {
		this.doc = doc;
		HSLFSlideShow ppt;
		InputStream in = binary.createInputStream();
		try {
			ppt = new HSLFSlideShow(in);
		} finally {
			in.close();
		}
		try {
			readProperties(ppt.getSummaryInformation());
			doc.setType(301);
			Dimension size = ppt.getPageSize();
			doc.getPageSet().setPaperSize(size.width * 20, size.height * 20);

			for (HSLFSlideMaster m : ppt.getSlideMasters()) {
				readMaster(m);
			}
			fireStarted(doc);

			for (HSLFSlide s : ppt.getSlides()) {
				readSlide(s);
				fireSlideRead(doc, doc.getSlideCount() - 1);
			}
			fireEnded(doc);
		} finally {
			ppt.close();
		}
	}

	private void readProperties(SummaryInformation info) {
		properties = new ShowDocumentProperties();
		if (info != null) {
			properties.title = info.getTitle();
			properties.subject = info.getSubject();
			properties.creator = info.getAuthor();
			properties.lastModifiedBy = info.getLastAuthor();
			properties.created = info.getCreateDateTime();
			properties.modified = info.getLastSaveDateTime();
			properties.totalTime = BigInteger.valueOf(info.getEditTime() / 600000000L);
			try {
				properties.revision = info.getRevNumber() != null ? Integer.valueOf(info.getRevNumber().trim()) : null;
			} catch (NumberFormatException e) {
				properties.revision = null;
			}
		}
	}

	// masters

	private void readMaster(HSLFSlideMaster m) throws Exception {
		Master master = new Master(doc);
		doc.addMaster(master);
		masters.put(m, master);
		master.setMasterId(doc.getMasterCount());
		URI key = new URI("ppt", "/master/" + doc.getMasterCount(), null);
		doc.putTheme(key, theme(m.getColorScheme()));
		master.setThemeKey(key);
		ColorMap map = new ColorMap();
		map.setColorIndex(ColorSchemeKey.getKey("bg1"), ColorSchemeKey.getKey("lt1"));
		map.setColorIndex(ColorSchemeKey.getKey("tx1"), ColorSchemeKey.getKey("dk1"));
		map.setColorIndex(ColorSchemeKey.getKey("bg2"), ColorSchemeKey.getKey("lt2"));
		map.setColorIndex(ColorSchemeKey.getKey("tx2"), ColorSchemeKey.getKey("dk2"));
		master.setColorMap(map);
		MasterStyleTextType[] kinds = {MasterStyleTextType.TITLE, MasterStyleTextType.BODY, MasterStyleTextType.OTHER,
				MasterStyleTextType.NOTES};
		for (MasterStyleTextType kind : kinds) {
			for (int level = 0; level <= 8; level++) {
				Style style = master.addMasterTextStyle(kind, level, doc.getMasterTextStyle(level));
				ShowStyleConstants.setLevel(style, level);
			}
		}
		Style other = master.getMasterTextStyle(MasterStyleTextType.OTHER, 0);
		master.addMasterTextStyle(MasterStyleTextType.DATEANDTIME, 0, other);
		master.addMasterTextStyle(MasterStyleTextType.FOOTER, 0, other);
		master.addMasterTextStyle(MasterStyleTextType.SLIDENUMBER, 0, other);
		readSheet(m, master);

		// the binary format has no layouts: each master gets one, which its slides use
		Layout layout = new Layout(doc);
		layout.layoutType = SlideLayoutType.DEFAULT;
		doc.addLayout(layout, master);
	}

	/** A theme of the master's eight scheme colours, in the DrawingML slots that their indexes map to. */
	private static DrawingMLTheme theme(ColorSchemeAtom atom) {
		DrawingMLCTColorScheme scheme = new DrawingMLCTColorScheme();
		scheme.lt1 = color(atom.getBackgroundColourRGB());
		scheme.dk1 = color(atom.getTextAndLinesColourRGB());
		scheme.lt2 = color(atom.getShadowsColourRGB());
		scheme.dk2 = color(atom.getTitleTextColourRGB());
		scheme.accent1 = color(atom.getFillsColourRGB());
		scheme.accent2 = color(atom.getAccentColourRGB());
		scheme.hlink = color(atom.getAccentAndHyperlinkColourRGB());
		scheme.folHlink = color(atom.getAccentAndFollowingHyperlinkColourRGB());
		DrawingMLCTOfficeStyleSheet sheet = new DrawingMLCTOfficeStyleSheet();
		sheet.themeElements = new DrawingMLCTBaseStyles();
		sheet.themeElements.clrScheme = scheme;
		return new DrawingMLTheme(sheet);
	}

	/** A DrawingML colour of a scheme atom's value (0x00BBGGRR). */
	private static DrawingMLCTColor color(int bgr) {
		DrawingMLCTColor c = new DrawingMLCTColor();
		c._EG_ColorChoice = new DrawingMLEGColorChoice();
		c._EG_ColorChoice.name = "srgbClr";
		c._EG_ColorChoice.val = String.format("%02X%02X%02X", bgr & 0xFF, (bgr >> 8) & 0xFF, (bgr >> 16) & 0xFF);
		return c;
	}

	// slides

	private void readSlide(HSLFSlide s) throws Exception {
		Slide slide = new Slide(doc);
		slide.setSlideId(s._getSheetNumber());
		Master master = masters.get(s.getMasterSheet());
		if (master == null) {
			master = doc.getMaster(0);
		}
		Layout layout = null;
		for (Layout l : doc.getLayouts()) {
			if (layout == null && doc.getMaster(l) == master) {
				layout = l;
			}
		}
		doc.addSlide(slide, layout);
		slide.layoutType = SlideLayoutType.DEFAULT;
		slide.setMasterId(master.getMasterId());
		slide.setVisible(!s.isHidden());
		readSheet(s, slide);

		HSLFNotes notes = s.getNotes();
		if (notes != null) {
			StringBuilder text = new StringBuilder();
			for (HSLFShape shape : notes.getShapes()) {
				if (shape instanceof HSLFTextShape && ((HSLFTextShape) shape).getRunType() == 2) {
					text.append(((HSLFTextShape) shape).getText());
				}
			}
			slide.getNotes().setText(text.toString());
			slide.getNotes()._slideId = slide.getSlideId();
		}
	}

	private void readSheet(HSLFSheet sheet, Slide slide) throws Exception {
		if (slide.isMaster() || !((HSLFSlide) sheet).getFollowMasterBackground()) {
			HSLFBackground bg = sheet.getBackground();
			Color c = bg != null ? bg.getFill().getForegroundColor() : null;
			if (c != null) {
				ShowAutoShape background = newShape(slide, 0, 1);
				background.setFillFormat(fill(rgb(c.getRGB() & 0xFFFFFF)));
				slide.setBackground(background);
			}
			slide.setUseMasterBackground(false);
		}
		readShapes(sheet.getShapes(), slide, slide.getList(), null);
		// the file's shape ids become ids of the document's drawing group
		slide.updateIDs();
	}

	/** Group transform {offX, offY, scaleX, scaleY, childOffX, childOffY} in master units; null at the top. */
	private void readShapes(List<HSLFShape> shapes, Slide slide, ShapeRange list, double[] group) throws Exception {
		for (HSLFShape s : shapes) {
			Drawing d = new Drawing(s.getSpContainer().serialize());
			IShape shape;
			if (s instanceof HSLFTable) {
				shape = readTable((HSLFTable) s, slide, d, group);
			} else if (s instanceof HSLFGroupShape) {
				GroupShape g = new GroupShape();
				g.setShapeID(d.sp.spid);
				g.setContainer(slide);
				ShowClientBounds b = d.bounds(group);
				g.setBounds(b);
				double[] inner = group;
				if (d.spgr != null && b != null) {
					int[] r = ints(d.spgr.m_anchor, 4);
					double sx = r[2] == r[0] ? 1 : (b.width / 2.5) / (r[2] - r[0]);
					double sy = r[3] == r[1] ? 1 : (b.height / 2.5) / (r[3] - r[1]);
					inner = new double[] {b.x / 2.5, b.y / 2.5, sx, sy, r[0], r[1]};
				}
				readShapes(((HSLFGroupShape) s).getShapes(), slide, g.getChildren(), inner);
				shape = g;
			} else {
				shape = readShape(s, slide, d, group);
			}
			list.add(shape);
		}
	}

	private ShowAutoShape readShape(HSLFShape s, Slide slide, Drawing d, double[] group) throws Exception {
		ShowAutoShape shape = newShape(slide, d.sp.spid, d.sp.getRecordInstance());
		shape.setBounds(d.bounds(group));
		MsofbtOPT.Property fillFlags = d.property(FILL_FLAGS);
		boolean filled = fillFlags == null || (fillFlags.value & 0x10) != 0;
		MsofbtOPT.Property fillColor = d.property(FILL_COLOR);
		shape.setFillFormat(fill(filled ? new MSOColor(fillColor != null ? fillColor.value : 0xFFFFFF) : null));
		MsofbtOPT.Property lineFlags = d.property(LINE_FLAGS);
		boolean stroked = lineFlags == null || (lineFlags.value & 0x08) != 0;
		MsofbtOPT.Property lineColor = d.property(LINE_COLOR);
		MsofbtOPT.Property lineWidth = d.property(LINE_WIDTH);
		com.tf.drawing.LineFormat line = line(stroked ? new MSOColor(lineColor != null ? lineColor.value : 0) : null,
				(lineWidth != null ? lineWidth.value : 9525) / 12700.0);
		int[] lineKeys = {LINE_DASHING, LINE_START_ARROWHEAD, LINE_END_ARROWHEAD};
		IShape.Key[] keys = {com.tf.drawing.LineFormat.DASH_STYLE, com.tf.drawing.LineFormat.START_ARROW_HEAD,
				com.tf.drawing.LineFormat.END_ARROW_HEAD};
		for (int i = 0; i < keys.length; i++) {
			if (stroked && d.property(lineKeys[i]) != null && d.property(lineKeys[i]).value != 0) {
				line.put(keys[i], Integer.valueOf(d.property(lineKeys[i]).value));
			}
		}
		put(shape, IShape.LINE_FORMAT, line);
		MsofbtOPT.Property pib = d.property(PIB);
		if (pib != null && s instanceof HSLFPictureShape && ((HSLFPictureShape) s).getPictureData() != null) {
			Integer index = pictures.get(pib.value);
			if (index == null) {
				index = addPicture(doc, ((HSLFPictureShape) s).getPictureData().getData());
				pictures.put(pib.value, index);
			}
			BlipFormat blip = new BlipFormat();
			blip.put(BlipFormat.IMAGE_INDEX, index);
			put(shape, IShape.BLIP_FORMAT, blip);
		}
		if (s instanceof HSLFTextShape) {
			HSLFTextShape text = (HSLFTextShape) s;
			if (text.isPlaceholder() && text.getPlaceholder() != null) {
				shape.setPlaceholderType(placeholderType(text.getPlaceholder()));
			} else if (text.getRunType() == 0 || text.getRunType() == 6) {
				shape.setPlaceholderType(placeholderType(text.getRunType()));
			}
			if (text.getText() != null && text.getText().length() > 0 || shape.getPlaceholderType() != PlaceholderUtil.NONE) {
				DefaultStyledDocument doc = readText(text.getTextParagraphs(), slide, textType(shape.getPlaceholderType()));
				doc.setShapeObject(shape);
				shape.setClientTextbox(new ShowClientTextbox(doc));
			}
		}
		return shape;
	}

	private ShowTableShape readTable(HSLFTable t, Slide slide, Drawing d, double[] group) {
		ShowTableShape table = new ShowTableShape();
		table.setShapeID(d.sp.spid);
		table.setContainer(slide);
		table.setBounds(d.bounds(group));
		for (int c = 0; c < t.getNumberOfColumns(); c++) {
			table.getColumnWidths().add(Integer.valueOf((int) Math.round(t.getColumnWidth(c) * 20)));
		}
		for (int r = 0; r < t.getNumberOfRows(); r++) {
			TableRow row = new TableRow();
			row.height = (int) Math.round(t.getRowHeight(r) * 20);
			for (int c = 0; c < t.getNumberOfColumns(); c++) {
				TableCell cell = new TableCell();
				HSLFTableCell source = t.getCell(r, c);
				if (source == null) {
					cell.gridSpan = 0;
				} else {
					cell.gridSpan = Math.max(1, source.getGridSpan());
					cell.rowSpan = Math.max(1, source.getRowSpan());
					cell.getTextBody().setDefaultStyledDocument(
							readText(source.getTextParagraphs(), slide, MasterStyleTextType.OTHER));
					Color fill = source.getFillColor();
					cell.fillColor = fill != null ? rgb(fill.getRGB() & 0xFFFFFF) : null;
				}
				row.getTableCellList().add(cell);
			}
			table.getTableRowList().add(row);
		}
		return table;
	}

	/** Text types of the binary format (title 0, body 1, notes 2, centre body 5, centre title 6, half and quarter body 7, 8). */
	private static int placeholderType(int runType) {
		switch (runType) {
		case 0:
			return PlaceholderUtil.TITLE;
		case 6:
			return PlaceholderUtil.CENTER_TITLE;
		case 5:
			return PlaceholderUtil.SUBTITLE;
		case 1:
		case 7:
		case 8:
			return PlaceholderUtil.BODY;
		default:
			return PlaceholderUtil.OBJECT;
		}
	}

	private static int placeholderType(Placeholder p) {
		switch (p) {
		case TITLE:
			return PlaceholderUtil.TITLE;
		case CENTERED_TITLE:
			return PlaceholderUtil.CENTER_TITLE;
		case SUBTITLE:
			return PlaceholderUtil.SUBTITLE;
		case BODY:
			return PlaceholderUtil.BODY;
		case DATETIME:
			return PlaceholderUtil.DATE;
		case SLIDE_NUMBER:
			return PlaceholderUtil.SLIDE_NUMBER;
		case FOOTER:
			return PlaceholderUtil.FOOTER;
		case HEADER:
			return PlaceholderUtil.HEADER;
		case PICTURE:
			return PlaceholderUtil.PICTURE;
		case TABLE:
			return PlaceholderUtil.TABLE;
		case CHART:
			return PlaceholderUtil.CHART;
		default:
			return PlaceholderUtil.OBJECT;
		}
	}

	private DefaultStyledDocument readText(List<HSLFTextParagraph> paragraphs, Slide slide, MasterStyleTextType kind) {
		DefaultStyledDocument text = new DefaultStyledDocument();
		Master master = slide.isMaster() ? (Master) slide : doc.getMaster(doc.getLayout(slide));
		try {
			for (HSLFTextParagraph p : paragraphs) {
				if (text.getLength() > 0 || p != paragraphs.get(0)) {
					text.insertString(text.getLength(), "\n", null);
				}
				int start = text.getLength();
				for (HSLFTextRun r : p.getTextRuns()) {
					SimpleAttributeSet attrs = new SimpleAttributeSet();
					if (r.getFontSize() != null) {
						ShowStyleConstants.setFontSize(attrs, r.getFontSize().floatValue());
					}
					ShowStyleConstants.setBold(attrs, r.isBold());
					ShowStyleConstants.setItalic(attrs, r.isItalic());
					ShowStyleConstants.setUnderline(attrs, r.isUnderlined());
					if (r.getFontFamily() != null) {
						ShowStyleConstants.setFontFamily(attrs, r.getFontFamily());
					}
					PaintStyle paint = r.getFontColor();
					if (paint instanceof PaintStyle.SolidPaint) {
						Color c = ((PaintStyle.SolidPaint) paint).getSolidColor().getColor();
						ShowStyleConstants.setFontColorIndex(attrs, rgb(c.getRGB() & 0xFFFFFF));
					}
					String s = r.getRawText().replace('\r', '\n');
					if (s.endsWith("\n")) {
						s = s.substring(0, s.length() - 1);
					}
					text.insertString(text.getLength(), s, attrs);
				}
				SimpleAttributeSet paragraph = new SimpleAttributeSet();
				int level = p.getIndentLevel();
				ShowStyleConstants.setLevel(paragraph, level);
				ShowStyleConstants.setBullet(paragraph, p.isBullet());
				if (p.getBulletChar() != null) {
					ShowStyleConstants.setBulletChar(paragraph, String.valueOf(p.getBulletChar()));
				}
				TextParagraph.TextAlign align = p.getTextAlign();
				if (align != null) {
					ShowStyleConstants.setAlignment(paragraph, align == TextParagraph.TextAlign.CENTER ? 1
							: align == TextParagraph.TextAlign.RIGHT ? 2 : align == TextParagraph.TextAlign.JUSTIFY ? 3 : 0);
				}
				text.setParagraphAttributes1(start, 0, paragraph, false);
				Style style = master != null ? master.getMasterTextStyle(kind, Math.min(level, 8)) : null;
				text.setLogicalStyle(start, style != null ? style : doc.getMasterTextStyle(Math.min(level, 8)));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return text;
	}

	private static int[] ints(byte[] b, int count) {
		int[] v = new int[count];
		for (int i = 0; i < count; i++) {
			v[i] = DFUtil.readSInt4(b[i * 4] & 0xFF, b[i * 4 + 1] & 0xFF, b[i * 4 + 2] & 0xFF, b[i * 4 + 3] & 0xFF);
		}
		return v;
	}

	/** A shape's drawing records, read with the project's Escher record classes. */
	private final class Drawing {

		MsofbtSp sp;
		MsofbtOPT opt;
		MsofbtSpgr spgr;
		MsofbtAnchor childAnchor;
		/** The client anchor: top, left, right, bottom in master units. */
		int[] clientAnchor;

		Drawing(byte[] spContainer) throws IOException {
			read(spContainer, 0, spContainer.length);
		}

		private void read(byte[] b, int from, int to) throws IOException {
			for (int off = from; off + MHeader.SIZE <= to;) {
				MHeader h = MHeader.read(new ByteArrayInputStream(b, off, MHeader.SIZE));
				int body = off + MHeader.SIZE;
				int end = (int) Math.min(to, body + h.length);
				if (h.type == 0xF003 || h.type == 0xF004) {
					// a group's records are those of its first shape container; its children have their own
					if (sp == null) {
						read(b, body, end);
					}
				} else {
					MRecord r = DFUtil.createRecord(h.type, session);
					r.setRecordVerInstance(h.version, h.instance);
					r.setRecordLength(h.length);
					if (r instanceof MsofbtSp) {
						sp = (MsofbtSp) r;
						int[] v = ints(java.util.Arrays.copyOfRange(b, body, body + 8), 2);
						sp.spid = v[0];
						sp.grfPersistent = v[1];
					} else if (r instanceof MsofbtOPT) {
						opt = (MsofbtOPT) r;
						opt.data = new int[end - body];
						for (int i = 0; i < opt.data.length; i++) {
							opt.data[i] = b[body + i] & 0xFF;
						}
						opt.setChildren();
					} else if (r instanceof MsofbtSpgr) {
						spgr = (MsofbtSpgr) r;
						System.arraycopy(b, body, spgr.m_anchor, 0, 16);
					} else if (r instanceof MsofbtAnchor && h.type == 0xF00F) {
						childAnchor = (MsofbtAnchor) r;
						int[] v = ints(java.util.Arrays.copyOfRange(b, body, body + 16), 4);
						childAnchor.x1 = v[0];
						childAnchor.y1 = v[1];
						childAnchor.x2 = v[2];
						childAnchor.y2 = v[3];
					} else if (h.type == 0xF010) {
						((MAtom) r).data = java.util.Arrays.copyOfRange(b, body, end);
						byte[] a = ((MAtom) r).data;
						clientAnchor = new int[4];
						for (int i = 0; i < 4; i++) {
							clientAnchor[i] = a.length >= 16
									? DFUtil.readSInt4(a[i * 4] & 0xFF, a[i * 4 + 1] & 0xFF, a[i * 4 + 2] & 0xFF, a[i * 4 + 3] & 0xFF)
									: (short) ((a[i * 2] & 0xFF) | (a[i * 2 + 1] & 0xFF) << 8);
						}
					}
				}
				off = end;
			}
		}

		MsofbtOPT.Property property(int pid) {
			return opt != null ? opt.getProperty(pid) : null;
		}

		/** The bounds in twips: the client anchor at the top, the child anchor in a group. */
		ShowClientBounds bounds(double[] group) {
			if (group != null && childAnchor != null) {
				double x = group[0] + (childAnchor.x1 - group[4]) * group[2];
				double y = group[1] + (childAnchor.y1 - group[5]) * group[3];
				return new ShowClientBounds((int) Math.round(x * 2.5), (int) Math.round(y * 2.5),
						(int) Math.round((childAnchor.x2 - childAnchor.x1) * group[2] * 2.5),
						(int) Math.round((childAnchor.y2 - childAnchor.y1) * group[3] * 2.5));
			}
			if (clientAnchor != null) {
				return new ShowClientBounds((int) Math.round(clientAnchor[1] * 2.5), (int) Math.round(clientAnchor[0] * 2.5),
						(int) Math.round((clientAnchor[2] - clientAnchor[1]) * 2.5),
						(int) Math.round((clientAnchor[3] - clientAnchor[0]) * 2.5));
			}
			return null;
		}
	}
}
