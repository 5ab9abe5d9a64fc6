package com.tf.thinkdroid.pdf.render;

import android.graphics.Path;

/**
 * A filled (mode 1) or stroked (mode 2) path of the display list. The last three arguments of the
 * constructor (clip, dash and shading data) are kept as given; the callers pass null.
 */
public final class PathObj extends RenderObj {
    public XYRect bbox;
    public int color;
    public float lineWidth;
    public Path path;
    public int mode;
    public int numPoints;
    public int pathFlags;
    public Object clip;
    public Object dash;
    public Object shading;

    public PathObj(XYRect bbox, int color, float lineWidth, Path path, int mode, int numPoints,
            Object clip, Object dash, Object shading) {
        this.bbox = bbox;
        this.color = color;
        this.lineWidth = lineWidth;
        this.path = path;
        this.mode = mode;
        this.numPoints = numPoints;
        this.clip = clip;
        this.dash = dash;
        this.shading = shading;
    }
}
