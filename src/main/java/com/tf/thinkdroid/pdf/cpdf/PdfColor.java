/*
 * Holds an 8-bit RGB color whose alpha also marks validity, built from packed ARGB or 0..1
 * components.
 */
package com.tf.thinkdroid.pdf.cpdf;

public final class PdfColor {
    private int red;
    private int green;
    private int blue;
    /** 0 == fully transparent,  0xFF == fully opaque, MAX_VALUE == invalid color */
    private int alpha;

    /**
     * Only argb 0 marks the color invalid, so opaque black (0xFF000000) stays valid; e.g.
     * 0x80FF0000 gives alpha 128, red 255.
     */
    PdfColor(int argb) {
        if (argb == 0) {
            alpha = Integer.MAX_VALUE;
        } else {
            alpha = (argb >> 24) & 0xFF;
            red   = (argb >> 16) & 0xFF;
            green = (argb >> 8) & 0xFF;
            blue  = argb & 0xFF;
        }
    }

    /**
     * Components are rounded to 0..255 without clamping, e.g. 0.5 gives (int)(127.5 + 0.5) = 128.
     */
    PdfColor(double r, double g, double b) {
        alpha = 0xFF;
        red   = (int) ((r * 0xFF) + 0.5);
        green = (int) ((g * 0xFF) + 0.5);
        blue  = (int) ((b * 0xFF) + 0.5);
    }

    final boolean isValid() {
        return alpha != Integer.MAX_VALUE;
    }

    public final int intValue() {
        // An invalid color yields 0, which the int constructor maps back to invalid.
        return alpha == Integer.MAX_VALUE ? 0 : (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(PdfUtils.intToNumberStr(red, 10, 255));
        stringBuffer.append(' ');
        stringBuffer.append(PdfUtils.intToNumberStr(green, 10, 255));
        stringBuffer.append(' ');
        stringBuffer.append(PdfUtils.intToNumberStr(blue, 10, 255));

        return stringBuffer.toString();
    }

}
