/*
 * Builds the render objects for a rectangle or ellipse annotation, drawing type 13 as an ellipse
 * and every other type as a rectangle. The result holds a filled shape when the fill colour is
 * valid, then a stroked outline when the stroke colour is valid, the border style is not 5 and the
 * border width is non-zero. Both come from renderPath, get the count from getPathSegmentCount and
 * use the annotation's opacity.
 */
package com.tf.thinkdroid.pdf.cpdf;

import android.graphics.Path;

import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

public class DrawingRenderer extends AnnotRenderer {
  
  DrawingRenderer(PdfAnnot annot) {
    super(annot);
  }
  
  private int getPathSegmentCount() {
    int numSegs;
    // Type 12 gives 4 segments, type 13 gives 12, and any other type gives 0.
    if (annot.getType() == 12) {
      numSegs = 4;
    }
    else if (annot.getType() == 13) {
      // Use 4 bezier curves to draw ellipse, involving 12 data points since the
      // initial anchor data point is implied and not specified
      numSegs = 12;
    }
    else {
      numSegs = 0;
    }
    
    return numSegs;
  }
  
  private Path renderPath(XYRect bbox, float penWidth) {
    // The shape is inset by half the pen width so a stroke centred on it stays inside bbox, e.g.
    // x=10, width=100, pen=4 gives fx1=12 and fx2=107.
    float halfPenWidth = penWidth / 2;
    float fx1 = bbox.x + halfPenWidth;
    float fy1 = bbox.y + halfPenWidth;
    float fx2 = bbox.x + bbox.width - 1 - halfPenWidth;
    float fy2 = bbox.y + bbox.height - 1 - halfPenWidth;
    
    Path path = new Path();
    // Render shape: type 13 is drawn as an oval, everything else as a rectangle
    int type;
    if (annot.getType() == 13) {
      type = 2;
    }
    else {
      type = 1;
    }
    
    if (type == 1) { // Square
      path.addRect(fx1, fy1, fx2, fy2, Path.Direction.CW);
      path.close();
      
    }
    else if (type == 2) { // Circle (Bezier approximation)
      float cx = (fx1 + fx2) / 2;
      float cy = (fy1 + fy2) / 2;
      // Control points are set 0.27 of the full width or height from each quarter point.
      float dx = .27f * bbox.width;
      float dy = .27f * bbox.height;
      
      // Four cubic arcs go from top centre through right, bottom and left, then back to the top.
      path.moveTo(cx, fy1);
      path.cubicTo(cx + dx, fy1, fx2, cy - dy, fx2, cy);
      path.cubicTo(fx2, cy + dy, cx + dx, fy2, cx, fy2);
      path.cubicTo(cx - dx, fy2, fx1, cy + dy, fx1, cy);
      path.cubicTo(fx1, cy - dy, cx - dx, fy1, cx, fy1);
      path.close();
    }
    return path;
  }
  
  protected final void renderOpacity(RenderObj renderObj) {
    // Opacity is a percentage, applied only when it is below or above 100, e.g. 40 gives 0.4.
    if (annot.getOpacity() != 100) {
      renderObj.setFillOpacity(((double) annot.getOpacity()) / 100);
      renderObj.setBlendMode(0);
    }
  }
  
  public Vector<RenderObj> renderToObjects(XYRect bBox, int yAdjust, boolean fitToRect) {
    Vector<RenderObj> outRenderObjs = new Vector<RenderObj>();
    
    float bw = annot.getBorderWidth();
    if (annot.getFillColor().isValid()) {
      // Passing twice the border width insets the fill by a full border width, so it stays inside
      // the outline.
      Path path = renderPath(bBox, bw * 2);
      PathObj renderObj = new PathObj(bBox, annot.getFillColor().intValue(), 0, path,
        1, getPathSegmentCount(), null, null, null);
      renderOpacity(renderObj);
      outRenderObjs.addElement(renderObj);
    }
    
    // Lay down outline, unless a cloudy border is used
    if (annot.getForeColor().isValid() && (annot.getBorderStyle() != 5) && (bw != 0)) {
      Path path = renderPath(bBox, bw);
      RenderObj renderObj = new PathObj(bBox, annot.getForeColor().intValue(), bw, path,
        2, getPathSegmentCount(), null, null, null);
      renderOpacity((PathObj) renderObj);
      outRenderObjs.addElement(renderObj);
    }
    
    return outRenderObjs;
  }
}
