/*
 * Plain holder for one gradient stop's pos, color scheme key, shade and satMod values; every field
 * starts null.
 */
package com.tf.show.doc.table.style;

import com.tf.drawing.ColorSchemeKey;

final class GradientStop {
    Double pos;
    ColorSchemeKey key;
    Float shade;
    Float satMod;
}
