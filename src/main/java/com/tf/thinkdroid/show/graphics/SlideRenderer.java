package com.tf.thinkdroid.show.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RectConvertible;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.table.TableProperties;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.table.context.TableLineContext;
import com.tf.show.doc.table.style.TableStyleContext;
import com.tf.show.doc.table.style.TableStyleContext.TableStyleBorderType;
import com.tf.show.doc.table.style.TableStyleElement;
import com.tf.show.doc.table.style.template.DefaultTableStyle;
import com.tf.show.doc.text.AttributeSet;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.Element;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.Style;
import com.tf.show.doc.text.TextDocumentUtilities;

import java.awt.Insets;
import java.awt.Rectangle;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * PLAIN STAND-IN RENDERER. The program's own slide renderer is not part of this project; this
 * class stands in for it so that the editor, the slide strip, the slide show and printing can
 * show slides. It draws, in slide pixels (15 twips a pixel; the caller scales the canvas):
 * the slide's background colour; each shape's fill and outline (rectangles, ellipses and lines;
 * every other geometry as its bounds); pictures scaled into their frame; the text of a shape in
 * its box, wrapped at words, with each run's size, bold, italic and colour and the paragraph's
 * alignment and bullet; tables as boxes of cells with their fill, or else the fill, lines and text
 * colour and bold that the table's style (the document's TableStyleList) gives them. Nothing else (no
 * gradients, effects, rotation, custom geometry or font families).
 */
public class SlideRenderer {

    private static final int ELLIPSE = 3;
    private static final int LINE = 20;
    private static final int PICTURE_FRAME = 75;

    private final Slide slide;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the laid-out characters are (text editing), or null. */
    private List<float[]> places;
    /** The text colour that the table style gives the cell being drawn, or null. */
    private Integer cellTextColor;
    /** The bold that the table style gives the cell being drawn, or null. */
    private Boolean cellBold;

    private SlideRenderer(Slide slide) {
        this.slide = slide;
    }

    /** Draws the slide onto the canvas; false when there is no slide. */
    public static boolean drawSlide(Context context, Canvas canvas, Slide slide) {
        if (slide == null) {
            return false;
        }
        new SlideRenderer(slide).draw(canvas);
        return true;
    }

    /**
     * Draws a text in its box as the slide shows it (the slide gives the scheme colours; null: none)
     * and adds to places one {offset, x, top, height} for each character and line end.
     */
    public static void drawText(Canvas canvas, Slide slide, DefaultStyledDocument doc, RectF box, List<float[]> places) {
        SlideRenderer renderer = new SlideRenderer(slide);
        renderer.places = places;
        renderer.drawText(canvas, doc, box);
    }

    private static float px(int twips) {
        return twips / 15f;
    }

    private void draw(Canvas canvas) {
        int background = 0xFFFFFFFF;
        IShape bg = slide.getBackground();
        if (bg != null && bg.getFillFormat().isFilled()) {
            background = color(bg.getFillFormat().getColor(), 0xFFFFFFFF);
        }
        canvas.drawColor(background);
        drawShapes(canvas, slide.getShapeList());
    }

    private void drawShapes(Canvas canvas, IShapeList shapes) {
        for (int i = 0; shapes != null && i < shapes.size(); i++) {
            IShape shape = shapes.get(i);
            if (shape instanceof GroupShape && !(shape instanceof ShowTableShape)) {
                drawShapes(canvas, ((GroupShape) shape).getChildren());
            } else {
                drawShape(canvas, shape);
            }
        }
    }

    /** An ARGB colour; a scheme colour is looked up through the slide's colour map and scheme. */
    private int color(MSOColor c, int fallback) {
        if (c == null) {
            return fallback;
        }
        java.awt.Color rgb;
        try {
            rgb = c.getType() == MSOColor.TYPE_SCHEME ? slide.getSchemeColor(c.getValue()) : c.toRGBColor(null);
        } catch (RuntimeException e) {
            return fallback;
        }
        return 0xFF000000 | (rgb.getRed() << 16) | (rgb.getGreen() << 8) | rgb.getBlue();
    }

    private void drawShape(Canvas canvas, IShape shape) {
        if (!(shape.getBounds() instanceof RectConvertible)) {
            return;
        }
        Rectangle r = ((RectConvertible) shape.getBounds()).toRectangle(shape);
        RectF box = new RectF(px(r.x), px(r.y), px(r.x + r.width), px(r.y + r.height));
        if (shape instanceof ShowTableShape) {
            drawTable(canvas, (ShowTableShape) shape, box);
            return;
        }
        int type = shape.getShapeType();
        FillFormat fill = shape.getFillFormat();
        if (type != LINE && fill.isFilled() && type != PICTURE_FRAME) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color(fill.getColor(), 0xFFFFFFFF));
            paint.setAlpha((int) Math.round(fill.getOpacity() * 255));
            drawGeometry(canvas, type, box);
        }
        if (type == PICTURE_FRAME) {
            drawPicture(canvas, shape, box);
        }
        LineFormat line = shape.getLineFormat();
        if (line.isStroked()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color(line.getColor(), 0xFF000000));
            Object width = line.get(LineFormat.WIDTH);
            paint.setStrokeWidth(width instanceof Number ? ((Number) width).floatValue() * 4 / 3 : 1);
            drawGeometry(canvas, type, box);
        }
        DefaultStyledDocument doc = TextDocumentUtilities.getTextDoc(shape);
        if (doc != null) {
            Insets m = shape.getTextFormat().getMargin();
            drawText(canvas, doc, new RectF(box.left + px(m.left), box.top + px(m.top),
                    box.right - px(m.right), box.bottom - px(m.bottom)));
        }
    }

    private void drawGeometry(Canvas canvas, int type, RectF box) {
        if (type == ELLIPSE) {
            canvas.drawOval(box, paint);
        } else if (type == LINE) {
            canvas.drawLine(box.left, box.top, box.right, box.bottom, paint);
        } else {
            canvas.drawRect(box, paint);
        }
    }

    private void drawPicture(Canvas canvas, IShape shape, RectF box) {
        IDrawingGroupContainer group = slide.getDrawingGroupContainer();
        int index = shape.getBlipFormat().getImageIndex();
        List store = group == null ? null : group.getBlipStore();
        if (store == null || index < 1 || index > store.size()) {
            return;
        }
        Bitmap bitmap = null;
        try {
            InputStream in = ((TFPicture) store.get(index - 1)).getImageData().createInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return;
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, box, null);
            bitmap.recycle();
        }
    }

    private void drawTable(Canvas canvas, ShowTableShape table, RectF box) {
        DefaultTableStyle style = ((ShowDoc) slide.getDrawingGroupContainer()).getTableStyleList().getTableStyle(table);
        List<CellStyle> cells = new ArrayList<CellStyle>();
        int last = table.getTableRowList().size() - 1;
        float y = box.top;
        for (int row = 0; row < table.getTableRowList().size(); row++) {
            TableRow tableRow = table.getTableRowList().get(row);
            float h = px(tableRow.getHeight());
            float x = box.left;
            for (int col = 0; col < tableRow.getTableCellList().size(); col++) {
                TableCell cell = tableRow.getTableCellList().get(col);
                float w = 0;
                for (int span = 0; span < cell.gridSpan && col + span < table.getColumnSize(); span++) {
                    w += px(table.getColumnWidth(col + span));
                }
                RectF cellBox = new RectF(x, y, x + w, y + h);
                if (!cell.isMerged()) {
                    CellStyle cs = new CellStyle(style, table.getTableProperties(), row, col,
                            col + cell.gridSpan - 1, last, table.getColumnSize() - 1);
                    cs.box = cellBox;
                    cells.add(cs);
                    if (cell.fillColor != null || cs.fill != null) {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(cell.fillColor != null ? color(cell.fillColor, 0xFFFFFFFF) : styleColor(cs.fill, cs.tint));
                        canvas.drawRect(cellBox, paint);
                    }
                    if (cell.getTextBody() != null && cell.getTextBody().getDefaultStyledDocument() != null) {
                        cellTextColor = cs.text != null ? Integer.valueOf(color(cs.text, 0xFF000000)) : null;
                        cellBold = cs.bold;
                        drawText(canvas, cell.getTextBody().getDefaultStyledDocument(),
                                new RectF(cellBox.left + 6, cellBox.top + 3, cellBox.right - 6, cellBox.bottom - 3));
                        cellTextColor = null;
                        cellBold = null;
                    }
                }
                x += px(table.getColumnWidth(col));
            }
            y += h;
        }
        // the lines over all the cells' fills
        paint.setStyle(Paint.Style.STROKE);
        for (CellStyle cs : cells) {
            RectF b = cs.box;
            float[][] edges = { { b.left, b.top, b.right, b.top }, { b.left, b.top, b.left, b.bottom },
                    { b.left, b.bottom, b.right, b.bottom }, { b.right, b.top, b.right, b.bottom } };
            for (int i = 0; i < 4; i++) {
                TableLineContext line = cs.lines[i];
                if (line != null && line.lineColor != null) {
                    paint.setColor(styleColor(line.lineColor, -1));
                    paint.setStrokeWidth((float) line.getLineWidth() * 4 / 3);
                    canvas.drawLine(edges[i][0], edges[i][1], edges[i][2], edges[i][3], paint);
                }
            }
        }
    }

    /** A colour of a table style (an MSOColor or a scheme slot), lightened by its tint (0 to 1; -1: none). */
    private int styleColor(Object c, float tint) {
        MSOColor m = c instanceof MSOColor ? (MSOColor) c : null;
        if (c instanceof ColorSchemeKey) {
            m = new MSOColor(0);
            m.setType(MSOColor.TYPE_SCHEME);
            m.setValue(((ColorSchemeKey) c).getIndex());
        }
        int argb = color(m, 0xFF000000);
        if (tint < 0) {
            return argb;
        }
        int out = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            out |= Math.round(255 - (255 - ((argb >> shift) & 0xFF)) * tint) << shift;
        }
        return out;
    }

    /**
     * What the table style gives a cell: the parts that apply to it (by the table's first and last
     * row and column and banding options), each over those before it.
     */
    private static final class CellStyle {
        Object fill;
        float tint = -1;
        MSOColor text;
        Boolean bold;
        /** The lines of the top, left, bottom and right edges. */
        final TableLineContext[] lines = new TableLineContext[4];
        RectF box;
        private final DefaultTableStyle style;
        private final int row, col, endCol;

        CellStyle(DefaultTableStyle style, TableProperties p, int row, int col, int endCol, int last, int right) {
            this.style = style;
            this.row = row;
            this.col = col;
            this.endCol = endCol;
            int bandRow = row - (p.firstRow ? 1 : 0);
            int bandCol = col - (p.firstColumn ? 1 : 0);
            apply(TableStyleElement.Whole_Table, true, 0, 0, last, right);
            apply(bandCol % 2 == 0 ? TableStyleElement.Band_1_Vertical : TableStyleElement.Band_2_Vertical,
                    p.bandColumn && bandCol >= 0, 0, col, last, endCol);
            apply(bandRow % 2 == 0 ? TableStyleElement.Band_1_Horizontal : TableStyleElement.Band_2_Horizontal,
                    p.bandRow && bandRow >= 0, row, 0, row, right);
            apply(TableStyleElement.Last_Colume, p.lastColumn && endCol == right, 0, col, last, endCol);
            apply(TableStyleElement.First_Colume, p.firstColumn && col == 0, 0, col, last, endCol);
            apply(TableStyleElement.Last_Row, p.lastRow && row == last, row, 0, row, right);
            apply(TableStyleElement.First_Row, p.firstRow && row == 0, row, 0, row, right);
            apply(TableStyleElement.NorthEast_Cell, p.firstRow && p.lastColumn && row == 0 && endCol == right, row, col, row, endCol);
            apply(TableStyleElement.NorthWest_Cell, p.firstRow && p.firstColumn && row == 0 && col == 0, row, col, row, endCol);
            apply(TableStyleElement.SouthEast_Cell, p.lastRow && p.lastColumn && row == last && endCol == right, row, col, row, endCol);
            apply(TableStyleElement.SouthWest_Cell, p.lastRow && p.firstColumn && row == last && col == 0, row, col, row, endCol);
        }

        /** The part, if it applies, over the cells from (top, left) to (bottom, right). */
        private void apply(TableStyleElement part, boolean applies, int top, int left, int bottom, int right) {
            TableStyleContext c = applies ? style.getTableStyleContext(part) : null;
            if (c == null) {
                return;
            }
            if (c.getBackgroundColor() != null) {
                fill = c.getBackgroundColor();
                tint = c.getTint();
            }
            AttributeSet level = c.getTextStyle() == null ? null : c.getTextStyle().getStyle(DefaultTableStyle.getLevelName(0));
            MSOColor color = ShowStyleConstants.getFontColor(level);
            if (color != null) {
                text = color;
            }
            if (level != null && level.getAttribute(ShowStyleConstants.BOLD) != null) {
                bold = (Boolean) level.getAttribute(ShowStyleConstants.BOLD);
            }
            line(0, c, row == top ? TableStyleBorderType.TopBorder : TableStyleBorderType.InsideHorizontalBorder);
            line(1, c, col == left ? TableStyleBorderType.LeftBorder : TableStyleBorderType.InsideVerticalBorder);
            line(2, c, row == bottom ? TableStyleBorderType.BottomBorder : TableStyleBorderType.InsideHorizontalBorder);
            line(3, c, endCol == right ? TableStyleBorderType.RightBorder : TableStyleBorderType.InsideVerticalBorder);
        }

        private void line(int edge, TableStyleContext c, TableStyleBorderType type) {
            if (c.getLineContext(type) != null) {
                lines[edge] = c.getLineContext(type);
            }
        }
    }

    /** The paint of a run: its size (points at 96 pixels an inch), bold, italic and colour. */
    private Paint runPaint(AttributeSet a) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        float size = ShowStyleConstants.getFontSize(a);
        p.setTextSize((size > 0 ? size : 18) * 4 / 3);
        boolean bold = cellBold != null && own(a, ShowStyleConstants.BOLD) == null ? cellBold.booleanValue() : ShowStyleConstants.isBold(a);
        int style = (bold ? Typeface.BOLD : 0) | (ShowStyleConstants.isItalic(a) ? Typeface.ITALIC : 0);
        p.setTypeface(Typeface.defaultFromStyle(style));
        p.setFakeBoldText(bold);
        p.setTextSkewX(ShowStyleConstants.isItalic(a) ? -0.25f : 0);
        p.setColor(cellTextColor != null && own(a, ShowStyleConstants.FONT_COLOR) == null ? cellTextColor.intValue()
                : color(ShowStyleConstants.getFontColor(a), 0xFF000000));
        return p;
    }

    /** The attribute (colour, bold) that the text itself sets (in its runs or paragraphs, not through a master style), or null. */
    private static Object own(AttributeSet a, String name) {
        for (; a != null && !(a instanceof Style); a = a.getResolveParent()) {
            if (a.isDefined(name)) {
                return a.getAttribute(name);
            }
        }
        return null;
    }

    /** Lays the paragraphs out from the top of the box, wrapping at spaces. */
    private void drawText(Canvas canvas, DefaultStyledDocument doc, RectF box) {
        Element root = doc.getDefaultRootElement();
        float y = box.top;
        for (int i = 0; i < root.getElementCount(); i++) {
            Element para = root.getElement(i);
            y = drawParagraph(canvas, doc, para, box, y);
        }
    }

    private float drawParagraph(Canvas canvas, DefaultStyledDocument doc, Element para, RectF box, float y) {
        AttributeSet pa = para.getAttributes();
        String bullet = ShowStyleConstants.isBullet(pa) ? ShowStyleConstants.getBulletChar(pa) : null;
        float indent = ShowStyleConstants.getLevel(pa) * 24;
        int align = ShowStyleConstants.getAlignment(pa);
        // words with their paints, laid into lines
        java.util.ArrayList<Object[]> line = new java.util.ArrayList<Object[]>();
        float lineWidth = 0;
        float lineHeight = 0;
        float left = box.left + indent;
        if (bullet != null && bullet.length() > 0 && para.getElementCount() > 0) {
            Paint p = runPaint(para.getElement(0).getAttributes());
            line.add(new Object[] { bullet + " ", p, -1 });
            lineWidth = p.measureText(bullet + " ");
            lineHeight = p.getFontSpacing();
        }
        boolean empty = true;
        for (int r = 0; r < para.getElementCount(); r++) {
            Element run = para.getElement(r);
            String text;
            try {
                text = doc.getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset());
            } catch (Exception e) {
                continue;
            }
            text = text.replace("\n", "").replace("\r", "");
            Paint p = runPaint(run.getAttributes());
            lineHeight = Math.max(lineHeight, p.getFontSpacing());
            int start = 0;
            while (start < text.length()) {
                int end = text.indexOf(' ', start);
                end = end < 0 ? text.length() : end + 1;
                String word = text.substring(start, end);
                float w = p.measureText(word);
                if (lineWidth > 0 && left + lineWidth + w > box.right) {
                    y = drawLine(canvas, line, left, lineWidth, lineHeight, box, y, align);
                    line.clear();
                    lineWidth = 0;
                    lineHeight = p.getFontSpacing();
                }
                line.add(new Object[] { word, p, run.getStartOffset() + start });
                lineWidth += w;
                start = end;
                empty = false;
            }
        }
        if (empty && lineHeight == 0) {
            lineHeight = runPaint(para.getElementCount() > 0 ? para.getElement(0).getAttributes() : pa).getFontSpacing();
        }
        if (empty) {
            line.add(new Object[] { "", runPaint(pa), para.getStartOffset() });
        }
        return drawLine(canvas, line, left, lineWidth, lineHeight, box, y, align);
    }

    private float drawLine(Canvas canvas, List<Object[]> words, float left, float width, float height,
            RectF box, float y, int align) {
        float x = left;
        if (align == ShowStyleConstants.ALIGN_CENTER) {
            x = left + (box.right - left - width) / 2;
        } else if (align == ShowStyleConstants.ALIGN_RIGHT) {
            x = box.right - width;
        }
        float baseline = y + height * 0.8f;
        for (Object[] word : words) {
            Paint p = (Paint) word[1];
            String text = (String) word[0];
            int offset = (Integer) word[2];
            for (int i = 0; places != null && offset >= 0 && i <= text.length(); i++) {
                places.add(new float[] { offset + i, x + p.measureText(text, 0, i), y, height });
            }
            canvas.drawText(text, x, baseline, p);
            x += p.measureText(text);
        }
        return y + height;
    }
}
