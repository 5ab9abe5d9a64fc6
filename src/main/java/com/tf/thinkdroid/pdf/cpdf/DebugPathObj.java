package com.tf.thinkdroid.pdf.cpdf;

import android.graphics.Path;

import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

/**
 * Debug overlay: while enabled, clip boxes of annotation render objects are outlined in red.
 */
final class DebugPathObj {
    static boolean enabled;

    private DebugPathObj() {
    }

    static void addClipBox(Vector<RenderObj> v, XYRect box) {
        if (!enabled) {
            return;
        }
        Path path = new Path();
        path.addRect(box.x, box.y, box.x + box.width, box.y + box.height, Path.Direction.CW);
        v.addElement(new PathObj(box, 0xffff0000, 1, path, 2, 4, null, null, null));
    }
}
