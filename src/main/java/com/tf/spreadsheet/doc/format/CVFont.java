package com.tf.spreadsheet.doc.format;

/**
 * A font of the book: name, height in twips (1/20 point), bold, italic and ARGB colour.
 */
public final class CVFont {

    private final String name;
    private final int height;
    private final boolean bold;
    private final boolean italic;
    private final int color;

    public CVFont(String name, int height, boolean bold, boolean italic, int color) {
        this.name = name;
        this.height = height;
        this.bold = bold;
        this.italic = italic;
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

    public int getColor() {
        return color;
    }
}
