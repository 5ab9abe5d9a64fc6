package com.tf.thinkdroid.pdf.render;

/**
 * A run of text of the display list: its characters, their positions (x,y pairs in user units)
 * and its box.
 */
public final class TextObj extends RenderObj {
    public XYRect userBBox;
    public char[] text;
    public int glyphArraySize;
    public int[] xyUserPts;
    public int color;
    public FontObj fontObj;

    public TextObj(XYRect userBBox, char[] text, int[] xyUserPts, int color, FontObj fontObj) {
        this.userBBox = userBBox;
        this.text = text;
        this.glyphArraySize = text.length;
        this.xyUserPts = xyUserPts;
        this.color = color;
        this.fontObj = fontObj;
    }
}
