package com.tf.thinkdroid.pdf.render;

/**
 * How pages are coloured: the original colours, or paper and text colours that replace white and
 * black (shades in between are blended).
 */
public final class ColorMode {
    public final boolean original;
    public final int paperColor;
    public final int textColor;

    public ColorMode() {
        original = true;
        paperColor = 0xFFFFFFFF;
        textColor = 0xFF000000;
    }

    public ColorMode(int paperColor, int textColor) {
        original = false;
        this.paperColor = paperColor;
        this.textColor = textColor;
    }

    /**
     * Maps one opaque ARGB pixel of the page image to this mode by its lightness.
     */
    public final int apply(int argb) {
        if (original) {
            return argb;
        }
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        int l = (r * 77 + g * 151 + b * 28) >> 8;
        return 0xFF000000 | (mix(textColor >> 16, paperColor >> 16, l) << 16)
                | (mix(textColor >> 8, paperColor >> 8, l) << 8) | mix(textColor, paperColor, l);
    }

    private static int mix(int dark, int light, int l) {
        dark &= 0xFF;
        light &= 0xFF;
        return dark + ((light - dark) * l) / 255;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof ColorMode)) {
            return false;
        }
        ColorMode m = (ColorMode) o;
        return m.original == original && m.paperColor == paperColor && m.textColor == textColor;
    }

    public final int hashCode() {
        return original ? 0 : (paperColor * 31 + textColor);
    }
}
