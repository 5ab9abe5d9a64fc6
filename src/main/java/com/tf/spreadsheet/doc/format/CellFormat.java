package com.tf.spreadsheet.doc.format;

/**
 * A cell format (an XF): font and number format indexes, protection, alignment, borders and fill.
 * Colours are ARGB; border styles and pattern types keep their BIFF codes (0 = none, pattern 1 =
 * solid). The pattern colour is the foreground of the fill (the colour of a solid fill), the fill
 * colour its background.
 */
public class CellFormat implements Cloneable {

    public static final int HALIGN_GENERAL = 0;
    public static final int HALIGN_LEFT = 0x1;
    public static final int HALIGN_CENTER = 0x2;
    public static final int HALIGN_RIGHT = 0x4;
    public static final int HALIGN_FILL = 0x8;
    public static final int HALIGN_JUSTIFY = 0x10;
    public static final int HALIGN_DISTRIBUTED = 0x20;
    public static final int HALIGN_CENTER_ACROSS = 0x10000000;

    public static final int VALIGN_TOP = 0x1;
    public static final int VALIGN_CENTER = 0x2;
    public static final int VALIGN_BOTTOM = 0x4;
    public static final int VALIGN_JUSTIFY = 0x8;
    public static final int VALIGN_DISTRIBUTED = 0x10;

    public static final int DIRECTION_CONTEXT = 0;
    public static final int DIRECTION_LTR = 8192;
    public static final int DIRECTION_RTL = Integer.MIN_VALUE;

    /** Rotation of text stacked letter by letter; other rotations are degrees, -90..90. */
    public static final int ROTATE_STACKED = 255;

    private short cellFont;
    private short format;
    private boolean locked;
    private boolean hidden;
    private boolean strPrefix;
    private boolean wrap;
    private boolean shrink;
    private boolean merged;
    private boolean pivotTableButton;
    private int hAlign;
    private int vAlign;
    private int rotate;
    private int indent;
    private int direction;
    private int leftStyle;
    private int rightStyle;
    private int topStyle;
    private int bottomStyle;
    private int diagStyle;
    private int diagGrbit;
    private int leftColor;
    private int rightColor;
    private int topColor;
    private int bottomColor;
    private int diagColor;
    private int patternColor;
    private int fillColor;
    private int patternType;

    public CellFormat() {
        locked = true;
        vAlign = VALIGN_BOTTOM;
        patternColor = 0xffffffff;
        fillColor = 0xffffffff;
    }

    public short getCellFont() {
        return cellFont;
    }

    public void setCellFont(short cellFont) {
        this.cellFont = cellFont;
    }

    public short getFormat() {
        return format;
    }

    public void setFormat(short format) {
        this.format = format;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isStrPrefix() {
        return strPrefix;
    }

    public void setStrPrefix(boolean strPrefix) {
        this.strPrefix = strPrefix;
    }

    public boolean iswrap() {
        return wrap;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    public boolean isMerged() {
        return merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public boolean isPivotTableButton() {
        return pivotTableButton;
    }

    public void setPivotTableButton(boolean pivotTableButton) {
        this.pivotTableButton = pivotTableButton;
    }

    public int getHAlign() {
        return hAlign;
    }

    public void setHAlign(int hAlign) {
        this.hAlign = hAlign;
    }

    public int getVAlign() {
        return vAlign;
    }

    public void setVAlign(int vAlign) {
        this.vAlign = vAlign;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getIndent() {
        return indent;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getLeftStyle() {
        return leftStyle;
    }

    public void setLeftStyle(int leftStyle) {
        this.leftStyle = leftStyle;
    }

    public int getRightStyle() {
        return rightStyle;
    }

    public void setRightStyle(int rightStyle) {
        this.rightStyle = rightStyle;
    }

    public int getTopStyle() {
        return topStyle;
    }

    public void setTopStyle(int topStyle) {
        this.topStyle = topStyle;
    }

    public int getBottomStyle() {
        return bottomStyle;
    }

    public void setBottomStyle(int bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

    public int getDiagStyle() {
        return diagStyle;
    }

    public void setDiagStyle(int diagStyle) {
        this.diagStyle = diagStyle;
    }

    public int getDiagGrbit() {
        return diagGrbit;
    }

    public void setDiagGrbit(int diagGrbit) {
        this.diagGrbit = diagGrbit;
    }

    public int getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    public int getRightColor() {
        return rightColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public int getTopColor() {
        return topColor;
    }

    public void setTopColor(int topColor) {
        this.topColor = topColor;
    }

    public int getBottomColor() {
        return bottomColor;
    }

    public void setBottomColor(int bottomColor) {
        this.bottomColor = bottomColor;
    }

    public int getDiagColor() {
        return diagColor;
    }

    public void setDiagColor(int diagColor) {
        this.diagColor = diagColor;
    }

    public int getPatternColor() {
        return patternColor;
    }

    public void setPatternColor(int patternColor) {
        this.patternColor = patternColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getPatternType() {
        return patternType;
    }

    public void setPatternType(int patternType) {
        this.patternType = patternType;
    }

    @Override
    public CellFormat clone() {
        try {
            return (CellFormat) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
