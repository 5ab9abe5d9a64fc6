package com.tf.thinkdroid.pdf.render;

import com.tf.thinkdroid.pdf.pdf.GfxFont;

/**
 * A font as used by text objects: the font, its size and colour. hashCode is a value computed
 * from those, by which font caches tell fonts apart.
 */
public final class FontObj {
    public int hashCode;
    public int color;
    public float fontSize;
    public GfxFont gfxFont;

    public FontObj(GfxFont gfxFont, float fontSize, int color) {
        this.gfxFont = gfxFont;
        this.fontSize = fontSize;
        this.color = color;
        this.hashCode = ((gfxFont == null ? 0 : gfxFont.name.hashCode()) * 31
                + Float.floatToIntBits(fontSize)) * 31 + color;
    }
}
