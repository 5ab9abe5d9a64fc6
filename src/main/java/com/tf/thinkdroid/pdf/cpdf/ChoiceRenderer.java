/*
 * Highlights the selected entries of a list-style choice field on top of the text lines that the
 * superclass lays out. renderToObjects first turns the field's value into display strings, mapping
 * export values to option text where needed. It then finds the text lines that start with one of
 * those strings and, if the selection lies below the text area, shifts every line up by one
 * amount. Each selected line is then drawn white, with a filled rectangle from
 * renderHighlightObjects inserted just before it in the list. Drop-down fields are returned
 * unchanged.
 */
package com.tf.thinkdroid.pdf.cpdf;

import android.graphics.Path;

import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.TextObj;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

final class ChoiceRenderer extends TextRenderer {
  ChoiceRenderer(PdfWidgetAnnot annot) {
    super(annot);
    this.align = 0;
  }
  
  private PathObj renderHighlightObjects(TextObj obj, TextObj prevObj, TextObj nextObj) {
    int y1, y2;
    
    XYRect textRect = getTextRect();
    XYRect bbox = obj.userBBox;
    
    // The rectangle reaches one border width past each side of the text area; x2 is the last pixel
    // column, not one past it.
    int x1 = textRect.x - widget.getBorderWidth();
    int x2 = textRect.x + (textRect.width - 1) + widget.getBorderWidth();
    int lineHeight = getLineSpacing();
    int fontHeight = getFontHeight();
    
    // Top of selection rect
    if (prevObj == null) {
      // No preceding line, place rect one line gap above text
      y1 = bbox.y - (lineHeight - fontHeight);
    } else {
      // Preceding line, place rect halfway to midpoint between lines
      int y = prevObj.userBBox.y + (prevObj.userBBox.height - 1);
      // Midpoint between the previous line's last row and this line's top, e.g. previous y=0,
      // height=10 gives 9, and with bbox.y=20, y1=(20+9+1)/2=15.
      y1 = (bbox.y + y + 1) / 2;
    }
    // Clamp to the text area so the highlight never covers the border.
    y1 = Math.max(y1, textRect.y);
    
    // Bottom of selection rect
    if (nextObj == null) {
      // No next line, place rect at the bottom of the text
      y2 = bbox.y + bbox.height;
    } else {
      // Have next line, place rect halfway to midpoint between lines
      y2 = (bbox.y + bbox.height + nextObj.userBBox.y + 1) / 2;
    }
    // Clamp to the last row inside the text area.
    y2 = Math.min(y2, textRect.y + (textRect.height - 1));
    
    Path path = new Path();
    path.moveTo(x1, y1);
    path.lineTo(x1, y2);
    path.lineTo(x2, y2);
    path.lineTo(x2, y1);
    path.lineTo(x1, y1);
    path.close();
    XYRect bBox = PdfUtils.createClipBox(x1, y1, x2, y2, 0.0F);
    
    PathObj pathObj = new PathObj(bBox, 0xff3399ff, 0, path, 1, 4,
      null, null, null);
    // Opacity is a percentage, e.g. 50 gives a fill opacity of 0.5; at 100 the fill stays opaque.
    if (widget.getOpacity() != 100) {
      pathObj.setFillOpacity(((double) widget.getOpacity()) / 100);
      pathObj.setBlendMode(0);
    }
    return pathObj;
  }
  
  /**
   * Horizontal inset is twice the border width, or three times for border styles 3 and 4.
   */
  protected final int getHorzTextPad() {
    if ((widget.getBorderStyle() != 4) &&
        (widget.getBorderStyle() != 3)) {
      return 2 * widget.getBorderWidth();
    }
    else {
      return 3 * widget.getBorderWidth();
    }
  }
  
  public final int getLineSpacing() {
    // Truncated to whole units, e.g. font size 12 gives 13.
    return (int) (1.156f * font.fontObj.fontSize);
  }
  
  protected final int getVertTextPad() {
    if ((widget.getBorderStyle() != 4) &&
        (widget.getBorderStyle() != 3)) {
      return widget.getBorderWidth();
    }
    else {
      return 2 * widget.getBorderWidth();
    }
  }
  
  public final Vector<RenderObj> renderToObjects(XYRect bBox, int yAdjust, boolean fitToRect) {
    Vector<RenderObj> v = super.renderToObjects(bBox, yAdjust, fitToRect);
    
    if (widget.field.hasDropDown()) {
      return v;
    }
    
    PdfField.FieldValue value = widget.field.getValue();
    String[] results = null;
    if (value != null) {
      // Get value array if multiple values specified
      if (value.strArray != null) {
        results = value.strArray;
      }
      else {
        // Dereference name
        String s = null;
        
        if (value.isName()) // Assume single name value
        {
          s = value.apName.getName();
        }
        else if (value.isString()) {
            s = value.strValue;
        }
        
        if (s != null) {
          results = new String[] { s };
        }
      }
      
      if (results != null) {
        // Get widget options
        PdfField field = widget.field;
        Object[] wOptArr = field.optArray;
        String[] wOptExport = field.optExport;
        
        // Map from array of export values to array of widget options
        if ((wOptArr != null) && (wOptExport != null) && (wOptExport[0] != null)) {
          Vector<String> optionVec = new Vector<String>();
          int rLen = results.length;
          for (int i = 0; i < rLen; i++) {
            String val = results[i];
            int k = 0;
            for (int j = 0, eLen = wOptExport.length; j < eLen; j++) {
              if (wOptExport[j].equals(val)) {
                break;
              }
              ++k;
            }

            if (k < wOptExport.length) {
              optionVec.addElement((String) wOptArr[k]);
            }
          }
          results = optionVec.toArray(new String[optionVec.size()]);
        }
      }
    }
    
    if (results == null) {
      return v;
    }
    
    // A zero spos means no selected line has been seen yet; epos ends as the bottom of the last
    // selected line.
    int spos = 0;
    int epos = 0;

    // Only slots for text objects are filled; other slots stay 0.
    int[] tops = new int[v.size()];
    RenderObj render;
    
    // Get top and bottom positions of selected text
    for (int i = 0; i < v.size(); i++) {
      if ((render = v.elementAt(i)) instanceof TextObj) {
        TextObj textObj = (TextObj) render;
        
        tops[i] = textObj.userBBox.y;
        String text = new String(textObj.text);
        for (int k = 0, rLen = results.length; k < rLen; k++) {
          if (text.startsWith((String) results[k])) {
            spos = (spos == 0) ? textObj.userBBox.y : spos;
            epos = textObj.userBBox.y + textObj.userBBox.height;
            break;
          }
        }
      }
    }
    
    // Compute number of points we are off the bottom of the widget
    XYRect textRect = getTextRect();
    int bot = textRect.y + textRect.height;

    int deltaY = 0;
    // Scrolls only when the selection ends below the text area. Example: text area y=0, height=50,
    // line tops 0,15,30,45,60, height 12, and only the line at 60 selected. Then epos=72, the span
    // fits, the first top with top+50>=72 is 30, so deltaY=-30.
    if (epos > bot) {
      if ((epos - spos) > textRect.height) {
        deltaY = textRect.y - spos;
      }
      else {
        for (int i = 0; i < tops.length; i++) {
          if ((tops[i] + textRect.height) >= epos) {
            deltaY = textRect.y - tops[i];
            break;
          }
        }
      }
    }
    
    TextObj obj = null;
    TextObj prevObj = null;
    TextObj nextObj = null;
    int prevObjIndex = 0;
    // Works one text object behind: each object is judged only once the next one is known, so the
    // highlight can reach toward both neighbours. The shift is applied before that check, so
    // positions are already moved.
    for (int i = 0; i < v.size(); i++) {
      if ((render = v.elementAt(i)) instanceof TextObj) {
        nextObj = (TextObj) render;
        if (deltaY != 0) {
          nextObj.userBBox.y += deltaY;
          // Glyph points are stored as x,y pairs, so odd indices hold y values.
          int numCoords = (nextObj.glyphArraySize << 1);
          // Shift the y coordinates of the glyph positions
          for (int j = 1; j < numCoords; j += 2) {
            nextObj.xyUserPts[j] += deltaY;
          }
        }
        
        // Draw a rectangle over any selected text that lies completely within widget area
        if ((obj != null) && (obj.userBBox.y < bot) && ((obj.userBBox.y + obj.userBBox.height) > textRect.y)) {
          String text = new String(obj.text);
          for (int k = 0, rLen = results.length; k < rLen; k++) {
            if (text.startsWith((String) results[k])) {
              // Selected text is drawn white so it shows on the highlight.
              obj.color = 0xffffffff;
              
              // Must render rectangle behind the text
              v.insertElementAt(renderHighlightObjects(obj, prevObj, nextObj), prevObjIndex);
              // The insert pushes the current object one slot later, so i is bumped to keep
              // pointing at it.
              ++i;
              break;
            }
          }
        }
        
        // Records where obj will sit next time round, so its rectangle can be inserted just before
        // it.
        prevObjIndex = i;
        prevObj = obj;
        obj = nextObj;
      }
    }
    
    // Last display item
    if ((obj != null) && (obj.userBBox.y < bot) && ((obj.userBBox.y + obj.userBBox.height) > textRect.y)) {
      String s = new String(obj.text);
      for (int j = 0, rLen = results.length; j < rLen; j++) {
        if (s.startsWith((String) results[j])) {
          obj.color = 0xffffffff;
          // With no following line, the rectangle ends at this line's own bottom.
          v.insertElementAt(renderHighlightObjects(obj, prevObj, null), prevObjIndex);
          break;
        }
      }
    }

    return v;
  }
}
