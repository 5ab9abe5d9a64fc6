package com.tf.spreadsheet.doc.format;

/**
 * A font of the book: name, height in twips (1/20 point), bold/italic/underline/strike-out and
 * ARGB colour.
 */
public final class CVFont {

    private final String name;
    private final int height;
    private final boolean bold;
    private final boolean italic;
    private final int underline;
    private final boolean strikeOut;
    private final int color;

    public CVFont(String name, int height, boolean bold, boolean italic, int underline, boolean strikeOut,
            int color) {
        this.name = name;
        this.height = height;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeOut = strikeOut;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    /**
     * The height in twips.
     */
    public int getHeight() {
        return height;
    }

    public float getSizeInPoints() {
        return height / 20f;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * 0 none, 1 single, 2 double, 0x21 single accounting, 0x22 double accounting.
     */
    public int getUnderline() {
        return underline;
    }

    public boolean isStrikeOut() {
        return strikeOut;
    }

    public int getColor() {
        return color;
    }
}
