package com.tf.show.doc.table.style;

import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.table.context.TableLineContext;
import com.tf.show.doc.text.StyleContext;

import java.util.EnumMap;
import java.util.Map;

/**
 * The format of one part of a table style: text styles, background colour (an MSOColor or a
 * scheme slot, with a tint) and border lines (null: no line).
 */
public class TableStyleContext {

    public enum TableStyleBorderType {
        LeftBorder, RightBorder, TopBorder, BottomBorder, InsideHorizontalBorder, InsideVerticalBorder
    }

    private StyleContext textStyle;

    private Object backgroundColor;

    private float tint = -1;

    private EnumMap<TableStyleBorderType, TableLineContext> lines =
            new EnumMap<TableStyleBorderType, TableLineContext>(TableStyleBorderType.class);

    public void setTextStyle(StyleContext style) {
        textStyle = style;
    }

    public StyleContext getTextStyle() {
        return textStyle;
    }

    public void setBackgroundColor(MSOColor color) {
        backgroundColor = color;
    }

    public void setBackgroundColor(ColorSchemeKey key) {
        backgroundColor = key;
    }

    /** An MSOColor, a ColorSchemeKey or null. */
    public Object getBackgroundColor() {
        return backgroundColor;
    }

    /** The tint of the background colour (0 to 1), -1 for none. */
    public void setTint(float tint) {
        this.tint = tint;
    }

    public float getTint() {
        return tint;
    }

    public void setLineContext(TableStyleBorderType type, TableLineContext line) {
        lines.put(type, line);
    }

    /** The line of that border, null when none is set. */
    public TableLineContext getLineContext(TableStyleBorderType type) {
        return lines.get(type);
    }

    public void clear() {
        if (textStyle != null) {
            textStyle.dispose();
        }
        textStyle = null;
        backgroundColor = null;
        lines.clear();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<tcStyle fill=\"" + backgroundColor + "\">");
        for (Map.Entry<TableStyleBorderType, TableLineContext> e : lines.entrySet()) {
            sb.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
        }
        return sb.append("</tcStyle>").toString();
    }
}
