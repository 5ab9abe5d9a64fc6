package com.tf.spreadsheet.doc.text;

/**
 * A run of rich text: from the character index on, the text uses the font.
 */
public final class Strun {

    private final int start;
    private final int fontIndex;

    public Strun(int start, int fontIndex) {
        this.start = start;
        this.fontIndex = fontIndex;
    }

    public int getStart() {
        return start;
    }

    public int getFontIndex() {
        return fontIndex;
    }
}
