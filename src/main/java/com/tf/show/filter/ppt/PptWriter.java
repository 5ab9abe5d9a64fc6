package com.tf.show.filter.ppt;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ColorScheme;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientBounds;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.text.AttributeSet;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.Element;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.filter.IShowWriter;
import com.tf.show.util.PlaceholderUtil;
import com.thinkfree.io.DocumentSession;

import org.apache.poi.ddf.EscherPropertyTypes;
import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.hslf.record.ColorSchemeAtom;
import org.apache.poi.hslf.usermodel.HSLFAutoShape;
import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFPictureData;
import org.apache.poi.hslf.usermodel.HSLFPictureShape;
import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSheet;
import org.apache.poi.hslf.usermodel.HSLFSimpleShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideMaster;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTable;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;
import org.apache.poi.hslf.usermodel.HSLFTextRun;
import org.apache.poi.hslf.usermodel.HSLFTextShape;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.sl.usermodel.Placeholder;
import org.apache.poi.sl.usermodel.ShapeContainer;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.sl.usermodel.TextParagraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Writes the model as a .ppt file (the binary format) with POI's HSLF, which makes the compound
 * file, the slide, text and drawing records: the page size; the first master's colour scheme,
 * background and shapes in place of those of HSLF's own master; the slides with their
 * background and shapes (auto shapes, text boxes, placeholders, pictures, groups, tables) and
 * their text with paragraph and run formatting; the summary information. Twips become points
 * (20 each). HSLF makes no notes pages and no merged table cells, so those are not written.
 */
public class PptWriter implements IShowWriter {

	private final DocumentSession session;

	private ShowDoc doc;

	private HSLFSlideShow ppt;

	/** The written picture of each picture of the document's store, by its 1-based index. */
	private final HashMap<Integer, HSLFPictureData> pictures = new HashMap<Integer, HSLFPictureData>();

	public PptWriter(DocumentSession session) {
		this.session = session;
	}

	public void setShowDoc(ShowDoc doc) {
		this.doc = doc;
	}

	public void write(OutputStream out, String path, int filterType) throws Exception {
		ppt = new HSLFSlideShow();
		try {
			Dimension size = doc.getPageSet().getPaperSize();
			ppt.setPageSize(new Dimension(Math.round(size.width / 20f), Math.round(size.height / 20f)));
			if (doc.getMasterCount() > 0) {
				// the first master takes the place of HSLF's own: its colours, background and shapes
				HSLFSlideMaster master = ppt.getSlideMasters().get(0);
				colorScheme(master.getColorScheme(), doc.getMaster(0).getColorScheme());
				for (HSLFShape shape : new ArrayList<HSLFShape>(master.getShapes())) {
					master.removeShape(shape);
				}
				sheet(doc.getMaster(0), master);
			}
			for (int i = 0; i < doc.getSlideCount(); i++) {
				writeSlide(doc.getSlide(i));
			}
			writeProperties();
			ppt.write(out);
		} finally {
			ppt.close();
		}
	}

	private void writeProperties() {
		ShowDocumentProperties p = doc.getDocumentProperties();
		if (p == null) {
			return;
		}
		if (ppt.getSummaryInformation() == null) {
			ppt.createInformationProperties();
		}
		SummaryInformation info = ppt.getSummaryInformation();
		// a property without a value is left out
		if (p.title != null) {
			info.setTitle(p.title);
		}
		if (p.subject != null) {
			info.setSubject(p.subject);
		}
		if (p.creator != null) {
			info.setAuthor(p.creator);
		}
		if (p.lastModifiedBy != null) {
			info.setLastAuthor(p.lastModifiedBy);
		}
		if (p.created != null) {
			info.setCreateDateTime(p.created);
		}
		if (p.modified != null) {
			info.setLastSaveDateTime(p.modified);
		}
		if (p.revision != null) {
			info.setRevNumber(p.revision.toString());
		}
		// the edit time counts 100 ns
		if (p.totalTime != null) {
			info.setEditTime(p.totalTime.longValue() * 600000000L);
		}
		if (p.slides != null) {
			DocumentSummaryInformation stats = ppt.getDocumentSummaryInformation();
			stats.setSlideCount(p.slides);
			stats.setHiddenCount(p.hiddenSlides);
			stats.setNoteCount(ppt.getNotes().size());
			stats.setParCount(p.paragraphs);
			info.setWordCount(p.words);
			stats.setMMClipCount(p.mmClips);
			stats.setPresentationFormat(p.presentationFormat);
		}
	}

	/** The eight colours of the binary scheme from the theme's slots (as the reader maps them). */
	private static void colorScheme(ColorSchemeAtom atom, ColorScheme scheme) {
		if (scheme == null) {
			return;
		}
		String[] slots = {"lt1", "dk1", "lt2", "dk2", "accent1", "accent2", "hlink", "folHlink"};
		int[] values = new int[slots.length];
		for (int i = 0; i < slots.length; i++) {
			MSOColor c = scheme.colorScheme.get(ColorSchemeKey.getKey(slots[i]));
			values[i] = c != null && c.getType() == MSOColor.TYPE_RGB ? c.getValue() : -1;
		}
		if (values[0] >= 0) atom.setBackgroundColourRGB(values[0]);
		if (values[1] >= 0) atom.setTextAndLinesColourRGB(values[1]);
		if (values[2] >= 0) atom.setShadowsColourRGB(values[2]);
		if (values[3] >= 0) atom.setTitleTextColourRGB(values[3]);
		if (values[4] >= 0) atom.setFillsColourRGB(values[4]);
		if (values[5] >= 0) atom.setAccentColourRGB(values[5]);
		if (values[6] >= 0) atom.setAccentAndHyperlinkColourRGB(values[6]);
		if (values[7] >= 0) atom.setAccentAndFollowingHyperlinkColourRGB(values[7]);
	}

	private void writeSlide(Slide slide) throws Exception {
		HSLFSlide s = ppt.createSlide();
		s.setHidden(!slide.isVisible());
		sheet(slide, s);
	}

	/** The background and shapes of a slide or master. */
	private void sheet(Slide slide, HSLFSheet s) throws Exception {
		IShape bg = slide.getOwnBackground();
		if (bg != null && !slide.useMasterBackground() && bg.getFillFormat().isFilled()) {
			if (s instanceof HSLFSlide) {
				((HSLFSlide) s).setFollowMasterBackground(false);
			}
			s.getBackground().getFill().setForegroundColor(rgb(bg.getFillFormat().getColor(), slide));
		}
		shapes(slide.getShapeList(), s, null, slide);
	}

	/** Adds the shapes to the slide, or to the group when one is given. */
	private void shapes(IShapeList list, HSLFSheet s, HSLFGroupShape group, Slide slide) throws Exception {
		ShapeContainer<HSLFShape, HSLFTextParagraph> parent = group != null ? group : s;
		for (int i = 0; i < list.size(); i++) {
			IShape shape = list.get(i);
			HSLFShape written;
			if (shape instanceof GroupShape) {
				HSLFGroupShape g = group != null ? group.createGroup() : s.createGroup();
				Rectangle2D r = anchor(shape);
				if (r != null) {
					g.setAnchor(r);
					g.setInteriorAnchor(r);
				}
				shapes(((GroupShape) shape).getChildren(), s, g, slide);
				continue;
			} else if (shape instanceof ShowTableShape) {
				if (group != null) {
					continue;
				}
				table((ShowTableShape) shape, s, slide);
				continue;
			} else if (shape.getShapeType() == 75) {
				HSLFPictureData data = picture(((AutoShape) shape).getBlipFormat().getImageIndex());
				if (data == null) {
					continue;
				}
				written = new HSLFPictureShape(data, parent);
			} else if (shape.getShapeType() == 202) {
				written = new HSLFTextBox(parent);
			} else {
				ShapeType type = ShapeType.forId(shape.getShapeType(), false);
				written = new HSLFAutoShape(type != null ? type : ShapeType.RECT, parent);
			}
			parent.addShape(written);
			format((HSLFSimpleShape) written, (AutoShape) shape, slide);
		}
	}

	private void format(HSLFSimpleShape s, AutoShape shape, Slide slide) {
		Rectangle2D r = anchor(shape);
		if (r != null) {
			s.setAnchor(r);
		}
		if (shape.getBounds() instanceof ShowClientBounds) {
			ShowClientBounds b = (ShowClientBounds) shape.getBounds();
			if (b.rotation != 0) {
				s.setRotation(b.rotation);
			}
			s.setFlipHorizontal(b.flipH);
			s.setFlipVertical(b.flipV);
		}
		if (s instanceof HSLFPictureShape) {
			return;
		}
		FillFormat fill = shape.getFillFormat();
		s.setFillColor(fill.isFilled() && fill.getColor() != null ? rgb(fill.getColor(), slide) : null);
		if (fill.isFilled() && schemeIndex(fill.getColor()) >= 0) {
			s.setEscherProperty(EscherPropertyTypes.FILL__FILLCOLOR, 0x08000000 | schemeIndex(fill.getColor()));
		}
		LineFormat line = shape.getLineFormat();
		if (line.isStroked() && line.getColor() != null) {
			s.setLineColor(rgb(line.getColor(), slide));
			if (schemeIndex(line.getColor()) >= 0) {
				s.setEscherProperty(EscherPropertyTypes.LINESTYLE__COLOR, 0x08000000 | schemeIndex(line.getColor()));
			}
			Object width = line.get(LineFormat.WIDTH);
			if (width instanceof Number) {
				s.setLineWidth(((Number) width).doubleValue());
			}
			// dash and arrowheads: the binary format's numbers, which LineFormat keeps
			if (line.get(LineFormat.DASH_STYLE) instanceof Integer) {
				s.setEscherProperty(EscherPropertyTypes.LINESTYLE__LINEDASHING, ((Integer) line.get(LineFormat.DASH_STYLE)).intValue());
			}
			if (line.get(LineFormat.START_ARROW_HEAD) instanceof Integer) {
				s.setEscherProperty(EscherPropertyTypes.LINESTYLE__LINESTARTARROWHEAD,
						((Integer) line.get(LineFormat.START_ARROW_HEAD)).intValue());
			}
			if (line.get(LineFormat.END_ARROW_HEAD) instanceof Integer) {
				s.setEscherProperty(EscherPropertyTypes.LINESTYLE__LINEENDARROWHEAD,
						((Integer) line.get(LineFormat.END_ARROW_HEAD)).intValue());
			}
		} else {
			s.setLineColor(null);
		}
		if (s instanceof HSLFTextShape && shape instanceof ShowAutoShape) {
			HSLFTextShape t = (HSLFTextShape) s;
			int ph = ((ShowAutoShape) shape).getPlaceholderType();
			if (ph != PlaceholderUtil.NONE) {
				placeholder(t, ph);
			}
			if (shape.getClientTextbox() instanceof ShowClientTextbox) {
				text(t, ((ShowClientTextbox) shape.getClientTextbox()).getDoc(), slide);
			}
		}
	}

	/** The placeholder and the text type of the binary format that the reader maps back. */
	private static void placeholder(HSLFTextShape t, int type) {
		switch (type) {
		case PlaceholderUtil.TITLE:
			t.setRunType(0);
			t.setPlaceholder(Placeholder.TITLE);
			break;
		case PlaceholderUtil.CENTER_TITLE:
			t.setRunType(6);
			t.setPlaceholder(Placeholder.CENTERED_TITLE);
			break;
		case PlaceholderUtil.SUBTITLE:
			t.setRunType(5);
			t.setPlaceholder(Placeholder.SUBTITLE);
			break;
		case PlaceholderUtil.BODY:
			t.setRunType(1);
			t.setPlaceholder(Placeholder.BODY);
			break;
		case PlaceholderUtil.DATE:
			t.setPlaceholder(Placeholder.DATETIME);
			break;
		case PlaceholderUtil.SLIDE_NUMBER:
			t.setPlaceholder(Placeholder.SLIDE_NUMBER);
			break;
		case PlaceholderUtil.FOOTER:
			t.setPlaceholder(Placeholder.FOOTER);
			break;
		default:
			t.setPlaceholder(Placeholder.CONTENT);
		}
	}

	private void table(ShowTableShape table, HSLFSheet s, Slide slide) {
		int rows = table.getTableRowList().size();
		int columns = table.getColumnWidths().size();
		if (rows == 0 || columns == 0) {
			return;
		}
		HSLFTable t = s.createTable(rows, columns);
		for (int c = 0; c < columns; c++) {
			t.setColumnWidth(c, table.getColumnWidth(c) / 20.0);
		}
		for (int r = 0; r < rows; r++) {
			TableRow row = table.getTableRowList().get(r);
			t.setRowHeight(r, row.height / 20.0);
			for (int c = 0; c < columns && c < row.getTableCellList().size(); c++) {
				TableCell cell = row.getTableCellList().get(c);
				if (cell.isMerged() || t.getCell(r, c) == null) {
					continue;
				}
				text(t.getCell(r, c), cell.getTextBody().getDefaultStyledDocument(), slide);
				if (cell.fillColor != null) {
					t.getCell(r, c).setFillColor(rgb(cell.fillColor, slide));
				}
			}
		}
		Rectangle2D r = anchor(table);
		if (r != null) {
			t.moveTo(r.getX(), r.getY());
		}
	}

	/** The text's paragraphs and runs with the attributes that they resolve to. */
	private static void text(HSLFTextShape t, DefaultStyledDocument text, Slide slide) {
		Element root = text.getDefaultRootElement();
		boolean first = true;
		for (int i = 0; i < root.getElementCount(); i++) {
			Element p = root.getElement(i);
			HSLFTextRun paragraphRun = null;
			int runs = Math.max(1, p.getElementCount());
			for (int j = 0; j < runs; j++) {
				Element run = j < p.getElementCount() ? p.getElement(j) : null;
				String s = "";
				if (run != null) {
					try {
						s = text.getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset());
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
				if (s.endsWith("\n")) {
					s = s.substring(0, s.length() - 1);
				}
				if (s.length() == 0 && j > 0) {
					continue;
				}
				HSLFTextRun r = first ? t.setText(s) : t.appendText(s, j == 0);
				first = false;
				if (paragraphRun == null) {
					paragraphRun = r;
				}
				if (run != null) {
					runAttributes(r, run.getAttributes(), slide);
				}
			}
			AttributeSet a = p.getAttributes();
			HSLFTextParagraph paragraph = paragraphRun.getTextParagraph();
			paragraph.setIndentLevel(ShowStyleConstants.getLevel(a));
			paragraph.setBullet(ShowStyleConstants.isBullet(a));
			if (a.getAttribute(ShowStyleConstants.BULLET_CHAR) != null) {
				paragraph.setBulletChar(ShowStyleConstants.getBulletChar(a).charAt(0));
			}
			if (a.getAttribute(ShowStyleConstants.ALIGNMENT) != null) {
				TextParagraph.TextAlign[] aligns = {TextParagraph.TextAlign.LEFT, TextParagraph.TextAlign.CENTER,
						TextParagraph.TextAlign.RIGHT, TextParagraph.TextAlign.JUSTIFY};
				int align = ShowStyleConstants.getAlignment(a);
				paragraph.setTextAlign(aligns[align >= 0 && align < 4 ? align : 0]);
			}
		}
	}

	private static void runAttributes(HSLFTextRun r, AttributeSet a, Slide slide) {
		if (a.getAttribute(ShowStyleConstants.FONT_SIZE) != null) {
			r.setFontSize(Double.valueOf(ShowStyleConstants.getFontSize(a)));
		}
		r.setBold(ShowStyleConstants.isBold(a));
		r.setItalic(ShowStyleConstants.isItalic(a));
		r.setUnderlined(ShowStyleConstants.isUnderline(a));
		if (ShowStyleConstants.getFontFamily(a) != null) {
			r.setFontFamily(ShowStyleConstants.getFontFamily(a));
		}
		if (ShowStyleConstants.getFontColor(a) != null) {
			r.setFontColor(rgb(ShowStyleConstants.getFontColor(a), slide));
		}
	}

	/** The picture of the store's index, added to the file once; null if the store lacks it. */
	private HSLFPictureData picture(int index) throws Exception {
		HSLFPictureData data = pictures.get(Integer.valueOf(index));
		List store = doc.getBlipStore();
		if (data == null && index > 0 && index <= store.size() && store.get(index - 1) instanceof TFPicture) {
			TFPicture picture = (TFPicture) store.get(index - 1);
			PictureData.PictureType[] types = {PictureData.PictureType.GIF, PictureData.PictureType.JPEG,
					PictureData.PictureType.WMF, PictureData.PictureType.DIB, PictureData.PictureType.PNG,
					PictureData.PictureType.PNG, PictureData.PictureType.PNG, PictureData.PictureType.EMF,
					PictureData.PictureType.PNG, PictureData.PictureType.TIFF};
			int t = picture.getImageType();
			InputStream in = picture.getImageData().createInputStream();
			try {
				data = ppt.addPicture(in.readAllBytes(), t >= 0 && t < types.length ? types[t] : PictureData.PictureType.PNG);
			} finally {
				in.close();
			}
			pictures.put(Integer.valueOf(index), data);
		}
		return data;
	}

	/** The shape's bounds in points. */
	private static Rectangle2D anchor(IShape shape) {
		if (!(shape.getBounds() instanceof ShowClientBounds)) {
			return null;
		}
		ShowClientBounds b = (ShowClientBounds) shape.getBounds();
		return new Rectangle2D.Double(b.x / 20.0, b.y / 20.0, b.width / 20.0, b.height / 20.0);
	}

	/** The index of a colour of the binary format's eight scheme slots; -1 for other colours. */
	private static int schemeIndex(MSOColor color) {
		return color != null && color.getType() == MSOColor.TYPE_SCHEME && color.getValue() < 8 ? color.getValue() : -1;
	}

	/** The RGB colour; a scheme colour through the slide's colour scheme. */
	private static Color rgb(MSOColor color, Slide slide) {
		return color.toRGBColor(slide.getColorScheme());
	}
}
