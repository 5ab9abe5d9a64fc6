package com.tf.write.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.thinkdroid.drawing.util.TypeConverter;
import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.WriteClientBounds;
import com.tf.write.model.XML;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.struct.Underline;
import com.tf.write.model.util.ListLabelResolver;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN RENDERER. The word processor's page layout and drawing engine is not part of this
 * program; this one plain class stands in for it. It lays the paragraphs of the main story out in
 * lines on pages of the section's size and margins, draws their text with the run's size, bold,
 * italic, colour, underline (in its own colour where it has one), strike and super/subscript size, list labels, table cells as boxes, the caret and the selection, and answers
 * modelToView/viewToModel from that layout. The floating shapes are drawn over the text of their
 * anchor's page: their fill and outline (width, colour, dash) as rectangles, ellipses and lines, any
 * other geometry as its bounds, pictures scaled into their frame. Units are pixels at zoom 1 (96
 * dots an inch); the pages stand one below the other with a gap around them. An inline picture
 * takes its width and height in its line, standing on the baseline. No styles of lines beyond
 * that, no headers, footnotes, columns or text wrapping around shapes.
 */
public class DocumentView {

	/** Pixels a twip at zoom 1. */
	public static final float PX_PER_TWIP = 96f / 1440f;
	/** The gap around and between the pages, in pixels. */
	public static final float GAP = 16;
	/** The dashes and gaps of the dash styles (LineFormat.getDashStyle) in line widths. */
	private static final float[][] DASHES = { null, { 3, 1 }, { 1, 1 }, { 3, 1, 1, 1 }, { 3, 1, 1, 1, 1, 1 }, { 1, 3 },
			{ 4, 3 }, { 8, 3 }, { 4, 3, 1, 3 }, { 8, 3, 1, 3 }, { 8, 3, 1, 3, 1, 3 } };

	/** Told of each page when it has been laid out. */
	public interface Listener {
		void pageFormatted(int page);
	}

	private static final class Frag {
		/** The list label before the text: no offsets of its own. */
		boolean label;
		int start;
		int end;
		float x;
		String text;
		Paint paint;
		/** The colour of an underline of its own, else 0 (the paint underlines in the text's colour). */
		int underline;
		/** An inline picture (no text) that takes its width and height in the line, else null. */
		IShape shape;
	}

	private static final class Line {
		float y;
		/** The left edge of the table cell that holds the line, else 0. */
		float left;
		float height;
		float baseline;
		final List<Frag> frags = new ArrayList<Frag>();
	}

	private static final class Page {
		float top;
		float width;
		float height;
		float marginLeft;
		float marginTop;
		final List<Line> lines = new ArrayList<Line>();
		final List<RectF> boxes = new ArrayList<RectF>();
	}

	private final Document document;
	private final List<Page> pages = new ArrayList<Page>();
	private final Map<TFPicture, Bitmap> pictures = new HashMap<TFPicture, Bitmap>();
	private Listener listener;
	private int curPageIndex;
	private boolean showAllMarks;

	// layout state
	private Page page;
	private float y;
	private float bottom;
	private float marginTop;
	private float marginLeft;
	private float contentWidth;
	private float pageWidth = 11906 * PX_PER_TWIP;
	private float pageHeight = 16838 * PX_PER_TWIP;

	public DocumentView(Document document) {
		this.document = document;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setShowAllMarks(boolean show) {
		showAllMarks = show;
	}

	/** The number of pages. */
	public int getViewCount() {
		return pages.size();
	}

	/** The page in view. */
	public int getCurPageIndex() {
		return curPageIndex;
	}

	/** Makes the page at the document's y (pixels at zoom 1) the page in view. */
	public void setCurPageAt(float docY) {
		for (int i = 0; i < pages.size(); i++) {
			if (docY < pages.get(i).top + pages.get(i).height + GAP) {
				curPageIndex = i;
				return;
			}
		}
	}

	/** The width of all pages with the gaps, in pixels at zoom 1. */
	public float getWidth() {
		float w = pageWidth;
		for (Page p : pages) {
			w = Math.max(w, p.width);
		}
		return w + 2 * GAP;
	}

	public float getHeight() {
		if (pages.isEmpty()) {
			return pageHeight + 2 * GAP;
		}
		Page last = pages.get(pages.size() - 1);
		return last.top + last.height + GAP;
	}

	public float getPageWidth(int index) {
		return pages.get(index).width;
	}

	public float getPageHeight(int index) {
		return pages.get(index).height;
	}

	// ---------------------------------------------------------------- layout

	/** Lays the main story out again. */
	public void layout() {
		pages.clear();
		page = null;
		Story story = document.getMainStory();
		layoutChildren(story.getRootElement(), null);
		if (page == null) {
			newPage();
		}
		if (listener != null) {
			listener.pageFormatted(pages.size() - 1);
		}
		curPageIndex = Math.min(curPageIndex, pages.size() - 1);
		for (IShape shape : document.getDrawingGroupContainer().getShapes()) {
			if (shape.getBounds() instanceof WriteClientBounds) {
				place((WriteClientBounds) shape.getBounds());
			}
		}
		// an inline picture stands on its line's baseline where the line put it
		for (Page p : pages) {
			for (Line line : p.lines) {
				for (Frag f : line.frags) {
					if (f.shape != null) {
						WriteClientBounds b = (WriteClientBounds) f.shape.getBounds();
						b.x = Math.round(f.x / PX_PER_TWIP);
						b.y = Math.round((line.y + line.baseline) / PX_PER_TWIP) - b.height;
					}
				}
			}
		}
	}

	/** A place relative to the margins or the anchor becomes one on the anchor's page. */
	private void place(WriteClientBounds b) {
		float[] c = caretAt(b.anchor);
		Page p = pageOf(b);
		float x = b.relativeX == WriteClientBounds.MARGIN ? p.marginLeft : b.relativeX == WriteClientBounds.ANCHOR && c != null ? c[0] - GAP : 0;
		float y = b.relativeY == WriteClientBounds.MARGIN ? p.marginTop : b.relativeY == WriteClientBounds.ANCHOR && c != null ? c[1] - p.top : 0;
		b.x += Math.round(x / PX_PER_TWIP);
		b.y += Math.round(y / PX_PER_TWIP);
		b.relativeX = b.relativeY = WriteClientBounds.PAGE;
	}

	private void layoutChildren(Story.Element parent, SectionProperties section) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Story.Element e = parent.getChild(i);
			if (e.getTag() == XML.Tag.w_sect) {
				SectionProperties sp = e.attr >= 0 ? document.getSectionProperties(e) : null;
				applySection(sp);
				newPage();
				layoutChildren(e, sp);
			} else if (e.getTag() == XML.Tag.w_p) {
				if (page == null) {
					newPage();
				}
				layoutParagraph(e);
			} else if (e.getTag() == XML.Tag.w_tbl) {
				if (page == null) {
					newPage();
				}
				layoutTable(e);
			}
		}
	}

	private void applySection(SectionProperties sp) {
		if (sp == null) {
			return;
		}
		if (sp.getPageWidth() > 0 && sp.getPageHeight() > 0) {
			pageWidth = sp.getPageWidth() * PX_PER_TWIP;
			pageHeight = sp.getPageHeight() * PX_PER_TWIP;
		}
		marginTop = sp.getMargin(0) * PX_PER_TWIP;
		marginLeft = sp.getMargin(1) * PX_PER_TWIP;
		float marginBottom = sp.getMargin(2) * PX_PER_TWIP;
		float marginRight = sp.getMargin(3) * PX_PER_TWIP;
		contentWidth = pageWidth - marginLeft - marginRight;
		bottom = pageHeight - marginBottom;
	}

	private void newPage() {
		if (contentWidth <= 0) {
			marginTop = marginLeft = 1440 * PX_PER_TWIP;
			contentWidth = pageWidth - 2 * marginLeft;
			bottom = pageHeight - marginTop;
		}
		if (page != null && listener != null) {
			listener.pageFormatted(pages.size() - 1);
		}
		Page p = new Page();
		p.top = pages.isEmpty() ? GAP : getHeight();
		p.width = pageWidth;
		p.height = pageHeight;
		p.marginLeft = marginLeft;
		p.marginTop = marginTop;
		pages.add(p);
		page = p;
		y = marginTop;
	}

	private int paraInt(ParagraphProperties pp, int key) {
		return pp == null ? 0 : pp.getInt(key, 0);
	}

	private void layoutParagraph(Story.Element p) {
		ParagraphProperties pp = ParagraphPropertiesResolver.resolve(document, p);
		y += paraInt(pp, ParagraphProperties.SPACING_BEFORE) * PX_PER_TWIP;
		List<Line> lines = breakParagraph(p, marginLeft, contentWidth);
		for (Line line : lines) {
			if (y + line.height > bottom && y > marginTop) {
				newPage();
			}
			line.y = y;
			page.lines.add(line);
			y += line.height;
		}
		y += paraInt(pp, ParagraphProperties.SPACING_AFTER) * PX_PER_TWIP;
	}

	private void layoutTable(Story.Element tbl) {
		TableProperties tp = tbl.attr >= 0 ? document.getPropertiesPool().getTableProperties(tbl.attr) : null;
		int[] grid = tp == null ? null : tp.getGrid();
		final float pad = 4;
		for (int r = 0; r < tbl.getChildCount(); r++) {
			Story.Element row = tbl.getChild(r);
			if (row.getTag() != XML.Tag.w_tr) {
				continue;
			}
			int cellCount = row.getChildCount();
			float x = marginLeft;
			int column = 0;
			float rowHeight = 0;
			List<List<Line>> cells = new ArrayList<List<Line>>();
			List<float[]> spans = new ArrayList<float[]>();
			for (int c = 0; c < cellCount; c++) {
				Story.Element cell = row.getChild(c);
				TableCellProperties cp = cell.attr >= 0 ? document.getPropertiesPool().getTableCellProperties(cell.attr) : null;
				int span = cp == null || cp.getGridSpan() < 1 ? 1 : cp.getGridSpan();
				float w;
				if (grid != null && column + span <= grid.length) {
					w = 0;
					for (int g = column; g < column + span; g++) {
						w += grid[g] * PX_PER_TWIP;
					}
				} else {
					w = contentWidth / Math.max(1, cellCount);
				}
				column += span;
				List<Line> lines = new ArrayList<Line>();
				float h = pad;
				for (int k = 0; k < cell.getChildCount(); k++) {
					Story.Element cp2 = cell.getChild(k);
					if (cp2.getTag() != XML.Tag.w_p) {
						continue;
					}
					for (Line line : breakParagraph(cp2, x + pad, w - 2 * pad)) {
						line.y = h;
						h += line.height;
						lines.add(line);
					}
				}
				h += pad;
				rowHeight = Math.max(rowHeight, h);
				cells.add(lines);
				spans.add(new float[] { x, w });
				x += w;
			}
			if (y + rowHeight > bottom && y > marginTop) {
				newPage();
			}
			for (int c = 0; c < cells.size(); c++) {
				float[] s = spans.get(c);
				for (Line line : cells.get(c)) {
					line.y += y;
					line.left = s[0];
					page.lines.add(line);
				}
				page.boxes.add(new RectF(s[0], y, s[0] + s[1], y + rowHeight));
			}
			y += rowHeight;
		}
	}

	/** The paint of run properties: their size (half points), bold, italic and colour. */
	private static Paint paintFor(RunProperties rp) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// half points to pixels: size / 2 points, 96 / 72 pixels a point
		paint.setTextSize(rp.getSize(RunPropertiesResolver.DEFAULT_SIZE) * 2f / 3f);
		int style = (rp.isBold(false) ? Typeface.BOLD : 0) | (rp.isItalic(false) ? Typeface.ITALIC : 0);
		paint.setTypeface(Typeface.create(Typeface.SERIF, style));
		paint.setColor(RunPropertiesResolver.getColor(rp));
		paint.setUnderlineText(rp.getUnderline() != null && rp.getUnderline().type != 0 && underlineColor(rp) == 0);
		paint.setStrikeThruText(rp.isStrike(false) || rp.isDStrike(false));
		if (rp.getVertAlign(0) != 0) {
			paint.setTextSize(paint.getTextSize() * 2f / 3f);
		}
		return paint;
	}

	/** The colour of the run's underline where one of its own is set, else 0. */
	private static int underlineColor(RunProperties rp) {
		Underline u = rp.getUnderline();
		return u == null || u.type == 0 || u.color == null || u.color.isAuto() ? 0 : u.color.getRGB() | 0xFF000000;
	}

	/** Breaks the paragraph into lines of the width, starting at left; the lines' y are 0. */
	private List<Line> breakParagraph(Story.Element p, float left, float width) {
		ParagraphProperties pp = ParagraphPropertiesResolver.resolve(document, p);
		float indLeft = paraInt(pp, ParagraphProperties.IND_LEFT) * PX_PER_TWIP;
		float firstLine = (paraInt(pp, ParagraphProperties.IND_FIRST_LINE) - paraInt(pp, ParagraphProperties.IND_HANGING)) * PX_PER_TWIP;
		int jc = pp == null ? 0 : pp.getJc(0);

		List<Line> lines = new ArrayList<Line>();
		Line line = new Line();
		float lineLeft = left + indLeft + firstLine;
		float x = lineLeft;
		float right = left + width;
		String label = ListLabelResolver.getLabel(document, p);
		if (label != null) {
			Frag f = new Frag();
			f.label = true;
			f.start = f.end = Math.max(0, p.getStartOffset());
			f.x = x;
			f.text = label + " ";
			f.paint = paintFor(RunPropertiesResolver.resolve(document, null));
			line.frags.add(f);
			x += f.paint.measureText(f.text);
		}
		// the inline pictures of the paragraph, in their order in the text
		List<IShape> inline = new ArrayList<IShape>();
		for (IShape shape : document.getDrawingGroupContainer().getShapes()) {
			WriteClientBounds b = shape.getBounds() instanceof WriteClientBounds ? (WriteClientBounds) shape.getBounds() : null;
			if (b != null && b.inline && b.anchor >= p.getStartOffset() && b.anchor < p.getEndOffset()) {
				inline.add(shape);
			}
		}
		int next = 0;
		for (int i = 0; i < p.getChildCount(); i++) {
			Story.Element run = p.getChild(i);
			if (!(run instanceof Story.LeafElement) || ((Story.LeafElement) run).isHidden() || run.getStartOffset() < 0) {
				continue;
			}
			RunProperties rp = RunPropertiesResolver.resolve(document, run);
			if (rp.getFieldProperties() != null && !rp.getFieldProperties().isVisible()) {
				continue;
			}
			String text = run.getText();
			Paint paint = paintFor(rp);
			int start = run.getStartOffset();
			int pos = 0;
			while (pos < text.length()) {
				// the inline pictures at this place take their width (and height) in the line
				for (; next < inline.size() && ((WriteClientBounds) inline.get(next).getBounds()).anchor <= start + pos; next++) {
					float w = ((WriteClientBounds) inline.get(next).getBounds()).width * PX_PER_TWIP;
					if (x + w > right && !line.frags.isEmpty()) {
						finishLine(line, lines, x, lineLeft, right, jc);
						line = new Line();
						lineLeft = left + indLeft;
						x = lineLeft;
					}
					Frag f = new Frag();
					f.start = f.end = start + pos;
					f.x = x;
					f.text = "";
					f.paint = paint;
					f.shape = inline.get(next);
					line.frags.add(f);
					x += w;
				}
				// the next word with the spaces after it, up to the next inline picture
				int limit = next < inline.size() ? Math.min(text.length(), ((WriteClientBounds) inline.get(next).getBounds()).anchor - start) : text.length();
				int end = pos;
				while (end < limit && " \n\u000B".indexOf(text.charAt(end)) < 0) {
					end++;
				}
				while (end < limit && (text.charAt(end) == ' ' || text.charAt(end) == '\n')) {
					end++;
				}
				boolean lineBreak = end < limit && text.charAt(end) == '\u000B';
				if (lineBreak) {
					end++;
				}
				// tabs and the line break take the room of spaces
				String word = text.substring(pos, end).replace('\t', ' ').replace('\u000B', ' ');
				float w = paint.measureText(word.replace("\n", ""));
				if (x + paint.measureText(word.trim()) > right && !line.frags.isEmpty()) {
					finishLine(line, lines, x, lineLeft, right, jc);
					line = new Line();
					lineLeft = left + indLeft;
					x = lineLeft;
				}
				if (x + w > right && line.frags.isEmpty()) {
					// a word longer than the line: as many characters as fit
					int fit = Math.max(1, paint.breakText(word, true, right - x, null));
					if (fit < word.length()) {
						end = pos + fit;
						word = word.substring(0, fit);
						w = paint.measureText(word);
					}
				}
				Frag f = new Frag();
				f.start = start + pos;
				f.end = start + end;
				f.x = x;
				f.text = word;
				f.paint = paint;
				f.underline = underlineColor(rp);
				line.frags.add(f);
				x += w;
				pos = end;
				if (lineBreak || x > right && pos < text.length()) {
					finishLine(line, lines, x, lineLeft, right, jc);
					line = new Line();
					lineLeft = left + indLeft;
					x = lineLeft;
				}
			}
		}
		finishLine(line, lines, x, lineLeft, right, jc);
		return lines;
	}

	private void finishLine(Line line, List<Line> lines, float x, float lineLeft, float right, int jc) {
		float ascent = 0;
		float descent = 0;
		if (line.frags.isEmpty()) {
			Paint paint = paintFor(RunPropertiesResolver.resolve(document, null));
			ascent = -paint.ascent();
			descent = paint.descent();
		}
		float used = lineLeft;
		for (Frag f : line.frags) {
			WriteClientBounds picture = f.shape == null ? null : (WriteClientBounds) f.shape.getBounds();
			ascent = Math.max(ascent, picture == null ? -f.paint.ascent() : picture.height * PX_PER_TWIP);
			descent = Math.max(descent, f.paint.descent());
			used = f.x + (picture == null ? f.paint.measureText(f.text.replace("\n", "").replaceAll(" +$", "")) : picture.width * PX_PER_TWIP);
		}
		float shift = jc == 1 ? (right - used) / 2 : jc == 2 ? right - used : 0;
		if (shift > 0) {
			for (Frag f : line.frags) {
				f.x += shift;
			}
		}
		line.baseline = ascent;
		line.height = (ascent + descent) * 1.15f;
		if (!line.frags.isEmpty() || lines.isEmpty()) {
			lines.add(line);
		}
	}

	// ---------------------------------------------------------------- drawing

	/** Draws the page at the origin in pixels at zoom 1 (for page images). */
	public void drawPage(Canvas canvas, int index) {
		Page p = pages.get(index);
		canvas.save();
		canvas.translate(-GAP, -p.top);
		drawPage(canvas, p, null);
		canvas.restore();
	}

	/** Draws all pages, the selection and the caret (range may be null) in pixels at zoom 1. */
	public void draw(Canvas canvas, Range range) {
		for (Page p : pages) {
			drawPage(canvas, p, range);
		}
		if (range != null) {
			float[] c = caretAt(range.mDot);
			if (c != null) {
				Paint caret = new Paint();
				caret.setColor(Color.BLACK);
				canvas.drawRect(c[0], c[1], c[0] + 1.5f, c[1] + c[2], caret);
			}
		}
	}

	private void drawPage(Canvas canvas, Page p, Range range) {
		Paint paper = new Paint();
		paper.setColor(Color.WHITE);
		canvas.drawRect(GAP, p.top, GAP + p.width, p.top + p.height, paper);
		Paint border = new Paint();
		border.setStyle(Paint.Style.STROKE);
		border.setColor(Color.GRAY);
		canvas.drawRect(GAP, p.top, GAP + p.width, p.top + p.height, border);
		border.setColor(Color.BLACK);
		for (RectF b : p.boxes) {
			canvas.drawRect(GAP + b.left, p.top + b.top, GAP + b.right, p.top + b.bottom, border);
		}
		Paint selection = new Paint();
		selection.setColor(0x553399FF);
		int selStart = range == null ? 0 : range.getStartOffset();
		int selEnd = range == null ? 0 : range.getEndOffset();
		for (Line line : p.lines) {
			float baseline = p.top + line.y + line.baseline;
			for (Frag f : line.frags) {
				if (!f.label && selStart < selEnd && f.start < selEnd && f.end > selStart) {
					float x0 = xOf(f, Math.max(selStart, f.start));
					float x1 = xOf(f, Math.min(selEnd, f.end));
					canvas.drawRect(GAP + x0, p.top + line.y, GAP + x1, p.top + line.y + line.height, selection);
				}
				String text = f.text.replace("\n", "");
				canvas.drawText(text, GAP + f.x, baseline, f.paint);
				if (f.underline != 0) {
					// where Paint.setUnderlineText would draw it, in its own colour
					Paint underline = new Paint();
					underline.setColor(f.underline);
					float size = f.paint.getTextSize();
					canvas.drawRect(GAP + f.x, baseline + size / 9, GAP + f.x + f.paint.measureText(text), baseline + size / 9 + Math.max(1, size / 18), underline);
				}
				if (showAllMarks && f.text.endsWith("\n")) {
					canvas.drawText("\u00b6", GAP + f.x + f.paint.measureText(text), baseline, f.paint);
				}
			}
		}
		for (IShape shape : document.getDrawingGroupContainer().getShapes()) {
			if (shape.getBounds() instanceof WriteClientBounds && pageOf((WriteClientBounds) shape.getBounds()) == p) {
				drawShape(canvas, shape, getShapeBounds(shape));
			}
		}
	}

	private void drawShape(Canvas canvas, IShape shape, RectF box) {
		int type = shape.getShapeType();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		FillFormat fill = shape.getFillFormat();
		if (type == 75) {
			drawPicture(canvas, shape, box);
		} else if (type != 20 && Boolean.TRUE.equals(fill.get(FillFormat.FILLED)) && fill.getColor() != null) {
			Number opacity = (Number) fill.get(FillFormat.OPACITY);
			paint.setColor(TypeConverter.convert(fill.getColor(), opacity == null ? 1 : opacity.doubleValue(), shape));
			drawGeometry(canvas, type, box, paint);
		}
		LineFormat line = shape.getLineFormat();
		if (Boolean.TRUE.equals(line.get(LineFormat.STROKED)) && line.getColor() != null) {
			Number width = (Number) line.get(LineFormat.WIDTH);
			float w = Math.max(1, width == null ? 1 : width.floatValue() * 96 / 72);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(w);
			paint.setColor(TypeConverter.convert(line.getColor(), line.getOpacity(), shape));
			paint.setStrokeCap(line.getEndCapStyle() == 0 ? Paint.Cap.ROUND : line.getEndCapStyle() == 1 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
			int dash = line.getDashStyle();
			if (dash > 0 && dash < DASHES.length) {
				float[] intervals = new float[DASHES[dash].length];
				for (int i = 0; i < intervals.length; i++) {
					intervals[i] = DASHES[dash][i] * w;
				}
				paint.setPathEffect(new DashPathEffect(intervals, 0));
			}
			drawGeometry(canvas, type, box, paint);
		}
	}

	private static void drawGeometry(Canvas canvas, int type, RectF box, Paint paint) {
		if (type == 3) {
			canvas.drawOval(box, paint);
		} else if (type == 20) {
			canvas.drawLine(box.left, box.top, box.right, box.bottom, paint);
		} else {
			canvas.drawRect(box, paint);
		}
	}

	/** The picture of the shape's blip, scaled into the box. */
	private void drawPicture(Canvas canvas, IShape shape, RectF box) {
		List store = document.getDrawingGroupContainer().getBlipStore();
		int index = shape.getBlipFormat().getImageIndex();
		if (index < 1 || index > store.size()) {
			return;
		}
		TFPicture picture = (TFPicture) store.get(index - 1);
		if (!pictures.containsKey(picture)) {
			try {
				InputStream in = picture.getImageData().createInputStream();
				try {
					pictures.put(picture, BitmapFactory.decodeStream(in));
				} finally {
					in.close();
				}
			} catch (java.io.IOException e) {
				pictures.put(picture, null);
			}
		}
		Bitmap bitmap = pictures.get(picture);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, box, new Paint(Paint.FILTER_BITMAP_FLAG));
		}
	}

	private float xOf(Frag f, int offset) {
		int n = Math.max(0, Math.min(offset - f.start, f.text.length()));
		return f.x + f.paint.measureText(f.text.substring(0, n).replace("\n", ""));
	}

	// ---------------------------------------------------------------- shapes

	/** The page that holds the shape's anchor. */
	private Page pageOf(WriteClientBounds b) {
		float[] c = caretAt(b.anchor);
		for (Page p : pages) {
			if (c != null && c[1] < p.top + p.height) {
				return p;
			}
		}
		return pages.get(c == null ? 0 : pages.size() - 1);
	}

	/** The shape's frame in pixels at zoom 1; empty for a shape without a place. */
	public RectF getShapeBounds(IShape shape) {
		if (!(shape.getBounds() instanceof WriteClientBounds) || pages.isEmpty()) {
			return new RectF();
		}
		WriteClientBounds b = (WriteClientBounds) shape.getBounds();
		Page p = pageOf(b);
		float left = GAP + b.x * PX_PER_TWIP;
		float top = p.top + b.y * PX_PER_TWIP;
		return new RectF(left, top, left + b.width * PX_PER_TWIP, top + b.height * PX_PER_TWIP);
	}

	/** Gives the shape the frame (pixels at zoom 1) on its anchor's page. */
	public void setShapeBounds(IShape shape, RectF r) {
		WriteClientBounds b = (WriteClientBounds) shape.getBounds();
		Page p = pageOf(b);
		b.x = Math.round((r.left - GAP) / PX_PER_TWIP);
		b.y = Math.round((r.top - p.top) / PX_PER_TWIP);
		b.width = Math.round(r.width() / PX_PER_TWIP);
		b.height = Math.round(r.height() / PX_PER_TWIP);
	}

	/** The topmost shape at the point (pixels at zoom 1, a few pixels' slack for thin lines), or null. */
	public IShape getShapeAt(float x, float y) {
		List<IShape> shapes = document.getDrawingGroupContainer().getShapes();
		for (int i = shapes.size() - 1; i >= 0; i--) {
			RectF r = getShapeBounds(shapes.get(i));
			r.inset(-4, -4);
			if (r.contains(x, y)) {
				return shapes.get(i);
			}
		}
		return null;
	}

	/** The first offset of the main story on the page (an anchor for shapes put on it). */
	public int getPageStartOffset(int index) {
		for (int i = Math.min(index, pages.size() - 1); i >= 0; i--) {
			for (Line line : pages.get(i).lines) {
				for (Frag f : line.frags) {
					if (!f.label) {
						return f.start;
					}
				}
			}
		}
		return 0;
	}

	// ---------------------------------------------------------------- model <-> view

	/** The caret of the offset of the main story: x, top and height in pixels at zoom 1; null if not laid out. */
	private float[] caretAt(int offset) {
		float[] last = null;
		for (Page p : pages) {
			for (Line line : p.lines) {
				for (Frag f : line.frags) {
					if (f.label) {
						continue;
					}
					if (offset >= f.start && offset < f.end || offset == f.end && !f.text.endsWith("\n")) {
						last = new float[] { GAP + xOf(f, offset), p.top + line.y, line.height };
						if (offset < f.end) {
							return last;
						}
					}
				}
			}
		}
		return last;
	}

	/** The caret rectangle of the offset in pixels at zoom 1, as x, y, width, height; null if not laid out. */
	public float[] modelToView(int story, int offset) {
		float[] c = caretAt(offset);
		return c == null ? null : new float[] { c[0], c[1], 1, c[2] };
	}

	/** The offset of the main story nearest the point (pixels at zoom 1). */
	public int viewToModel(float vx, float vy) {
		Line best = null;
		Page bestPage = null;
		float bestDistance = Float.MAX_VALUE;
		float x = vx - GAP;
		// in a table cell's box only the lines of that cell count
		RectF box = null;
		Page boxPage = null;
		for (Page p : pages) {
			for (RectF b : p.boxes) {
				if (b.contains(x, vy - p.top)) {
					box = b;
					boxPage = p;
				}
			}
		}
		for (Page p : pages) {
			for (Line line : p.lines) {
				if (box != null && (p != boxPage || line.left != box.left || line.y < box.top || line.y >= box.bottom)) {
					continue;
				}
				float top = p.top + line.y;
				float d = vy < top ? top - vy : vy > top + line.height ? vy - top - line.height : 0;
				// among lines as near (the cells of a row), the one of the cell under the point or nearest to its left
				if (!line.frags.isEmpty() && (d < bestDistance || d == bestDistance && line.left <= x && line.left > best.left)) {
					bestDistance = d;
					best = line;
					bestPage = p;
				}
			}
		}
		if (best == null) {
			return 0;
		}
		for (Frag f : best.frags) {
			if (f.label) {
				continue;
			}
			float fx = f.x + f.paint.measureText(f.text.replace("\n", ""));
			if (x < fx || f == best.frags.get(best.frags.size() - 1)) {
				int n = f.text.endsWith("\n") ? f.text.length() - 1 : f.text.length();
				for (int i = 0; i < n; i++) {
					float mid = (xOf(f, f.start + i) + xOf(f, f.start + i + 1)) / 2;
					if (x < mid) {
						return f.start + i;
					}
				}
				return f.start + n;
			}
		}
		return best.frags.get(best.frags.size() - 1).start;
	}

	/** The width of the text of the line that holds the offset, in pixels at zoom 1; 0 if not laid out. */
	public float getLineWidth(int offset) {
		for (Page p : pages) {
			for (Line line : p.lines) {
				for (Frag f : line.frags) {
					if (!f.label && offset >= f.start && offset < f.end) {
						Frag first = line.frags.get(0);
						Frag last = line.frags.get(line.frags.size() - 1);
						return xOf(last, last.end) - first.x;
					}
				}
			}
		}
		return 0;
	}
}
