package com.tf.write.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.util.ListLabelResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN RENDERER. The word processor's page layout and drawing engine is not part of this
 * program; this one plain class stands in for it. It lays the paragraphs of the main story out in
 * lines on pages of the section's size and margins, draws their text with the run's size, bold,
 * italic, colour, underline, strike and super/subscript size, list labels, table cells as boxes, the caret and the selection, and answers
 * modelToView/viewToModel from that layout. Units are pixels at zoom 1 (96 dots an inch); the
 * pages stand one below the other with a gap around them. No styles of lines beyond that, no
 * headers, footnotes, pictures or columns.
 */
public class DocumentView {

	/** Pixels a twip at zoom 1. */
	public static final float PX_PER_TWIP = 96f / 1440f;
	/** The gap around and between the pages, in pixels. */
	public static final float GAP = 16;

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
	}

	private static final class Line {
		float y;
		float height;
		float baseline;
		final List<Frag> frags = new ArrayList<Frag>();
	}

	private static final class Page {
		float top;
		float width;
		float height;
		final List<Line> lines = new ArrayList<Line>();
		final List<RectF> boxes = new ArrayList<RectF>();
	}

	private final Document document;
	private final List<Page> pages = new ArrayList<Page>();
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
				for (Line line : cells.get(c)) {
					line.y += y;
					page.lines.add(line);
				}
				float[] s = spans.get(c);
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
		paint.setUnderlineText(rp.getUnderline() != null && rp.getUnderline().type != 0);
		paint.setStrikeThruText(rp.isStrike(false) || rp.isDStrike(false));
		if (rp.getVertAlign(0) != 0) {
			paint.setTextSize(paint.getTextSize() * 2f / 3f);
		}
		return paint;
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
				// the next word with the spaces after it
				int end = pos;
				while (end < text.length() && " \n\u000B".indexOf(text.charAt(end)) < 0) {
					end++;
				}
				while (end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\n')) {
					end++;
				}
				boolean lineBreak = end < text.length() && text.charAt(end) == '\u000B';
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
			ascent = Math.max(ascent, -f.paint.ascent());
			descent = Math.max(descent, f.paint.descent());
			used = f.x + f.paint.measureText(f.text.replace("\n", "").replaceAll(" +$", ""));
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
				if (showAllMarks && f.text.endsWith("\n")) {
					canvas.drawText("\u00b6", GAP + f.x + f.paint.measureText(text), baseline, f.paint);
				}
			}
		}
	}

	private float xOf(Frag f, int offset) {
		int n = Math.max(0, Math.min(offset - f.start, f.text.length()));
		return f.x + f.paint.measureText(f.text.substring(0, n).replace("\n", ""));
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
		for (Page p : pages) {
			for (Line line : p.lines) {
				float top = p.top + line.y;
				float d = vy < top ? top - vy : vy > top + line.height ? vy - top - line.height : 0;
				if (d < bestDistance && !line.frags.isEmpty()) {
					bestDistance = d;
					best = line;
					bestPage = p;
				}
			}
		}
		if (best == null) {
			return 0;
		}
		float x = vx - GAP;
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
