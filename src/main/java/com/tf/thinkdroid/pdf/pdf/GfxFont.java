package com.tf.thinkdroid.pdf.pdf;

/**
 * A font of a page: its base name and whether it is a CID (composite) font.
 */
public final class GfxFont {
    public final String name;
    private final boolean cidFont;

    public GfxFont(String name, boolean cidFont) {
        this.name = name;
        this.cidFont = cidFont;
    }

    public final boolean isCIDFont() {
        return cidFont;
    }
}
