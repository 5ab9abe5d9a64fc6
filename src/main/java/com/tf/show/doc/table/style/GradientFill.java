/*
 * Holds a list of gradient stops, an angle that starts at 360.0, and a scaled value that starts
 * null.
 */
package com.tf.show.doc.table.style;

import java.util.ArrayList;

final class GradientFill {
    ArrayList<GradientStop> gsLst;
    Double angle;
    Long scaled;
    
    GradientFill() {
        gsLst = new ArrayList<GradientStop>();
        angle = 360.0;
        scaled = null;
    }
}
