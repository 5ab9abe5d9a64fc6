/*
 * Keeps the rectangles marked by annotations of subtypes 10, 11 and 12 in two forms. quadPoints
 * holds them in user space, scaled by 100 and parsed from /QuadPoints; devRects holds them in
 * device space. Each form is built lazily from the other. getDevRects converts quadPoints with
 * userToDevRect once the page has a transform, and getQuadPoints rebuilds them from devRects when
 * quadPoints is null. createRenderObjs draws one straight line across the given rectangle, set in
 * from the bottom or right edge by an amount that depends on the subtype.
 */
package com.tf.thinkdroid.pdf.cpdf;

import android.graphics.Path;

import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

public class PdfTextMarkupAnnot extends PdfMarkupAnnot {
    public Vector<Integer> wModes;
    public Vector<XYRect> quadPoints;
    public Vector<XYRect> devRects;


    protected PdfTextMarkupAnnot(int supportedEntry, PDFDict dict, PDFRef objRef, int index,
                               int scalePercent, PdfAnnotList annotList ) throws Exception 
    {
        super(supportedEntry, dict, objRef, index, scalePercent, annotList);

        Object o;
        
        // quad points
        Vector<XYRect> qpVector = new Vector<XYRect>();
        o = dict.lookup("/QuadPoints");
        if (o instanceof PDFArray)
        {
            int len = ((PDFArray)o).v.size();
            // Each quadrilateral takes four x,y pairs, so eight numbers. Any other length is
            // rejected before parsing starts.
            if (len % 8 != 0)
            {
                throw new Exception("Bad quadpoints for annotation");
            }

            PDFArray ar = (PDFArray)o;
            Object ox;
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;
            int x = 0;
            int y = 0;
            // i advances twice per pass, once in ar.get(i++) and once in the loop header, so each
            // pass reads one x,y pair. j counts the pairs.
            for (int i=0,j=0; i<len; i++)
            {
                ox = ar.get(i++);
                if (ox instanceof Number)
                {
                    // Coordinates are kept as ints in hundredths of a user unit, truncated. A
                    // value that is not a Number keeps the previous x, or 0 after a reset.
                    x = (int)(((Number)ox).doubleValue() * 100);
                }
                ox = ar.get(i);
                if (ox instanceof Number)
                {
                    y = (int)(((Number)ox).doubleValue() * 100);
                }

                // update min x, y
                if (x < minX)
                {
                    minX = x;
                }
  
                if (x > maxX)
                {
                    maxX = x;
                }
  
                if (y < minY)
                {
                    minY = y;
                }
   
                if (y > maxY)
                {
                    maxY = y;
                }
   
                // After every fourth pair, the bounding box of the quadrilateral is stored. For
                // example, (10,20), (30,20), (10,5), (30,5) gives XYRect(1000, 500, 2000, 1500).
                if ((j % 4) == 3) // we have a new point
                {
                    qpVector.addElement(new XYRect(minX, minY, (maxX - minX), (maxY - minY)));
  
                    // update min x, y to defaults
                    minX = Integer.MAX_VALUE;
                    minY = Integer.MAX_VALUE;
                    maxX = Integer.MIN_VALUE;
                    maxY = Integer.MIN_VALUE;
                    x = 0;
                    y = 0;
                }               
                ++j;
            }    
        }

        // Without a /QuadPoints array the vector stays empty.
        quadPoints = qpVector;
    }

    public Vector<RenderObj> createRenderObjs(XYRect rect, int level, boolean printing) 
    {
        Vector<RenderObj> v = new Vector<RenderObj>();

        float x0 = rect.x;
        float y0 = rect.y;
        // x1 and y1 are the last pixel inside the rectangle, not one past it.
        float x1 = rect.x + rect.width - 1;
        float y1 = rect.y + rect.height - 1;

        float width = 4.1666665f;
        // wModes is indexed by level. When printing, or when there are no wModes, the line is
        // horizontal.
        int dir = printing || wModes == null ? 0 : wModes.elementAt(level).intValue();
        Path path = new Path();

        // The padding of 2.0833333 is half the 4.1666665 stroke width, so the stroke fits inside
        // the clip box.
        XYRect outer = createClipBox(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height, 2.0833333f);

        int percent = 0;

        // Subtype 12 sets the line in 43 percent of the size from the far edge, and other subtypes
        // 13 percent. In integer arithmetic, a height of 20 gives an offset of 20*43/100 = 8 or
        // 20*13/100 = 2.
        if (subtype == 12)
        {
            percent = 43;
        } else
        {
            percent = 13;
        }

        if (dir != 0 && !printing)
        {
            // vertical text
            int off = rect.width*percent/100;
            // Vertical text gets a line parallel to the right edge; horizontal text gets one
            // parallel to the bottom edge.
            path.moveTo(x1-off,y0);
            path.lineTo(x1-off,y1);
        } else
        {
            // horizontal text
            int off = rect.height*percent/100;
            path.moveTo(x0,y1-off);
            path.lineTo(x1,y1-off);
        }
        path.close();

        PathObj p = new PathObj(outer,color.intValue(),width,path,
                                2,1,null,null,null);
        if (opacity != 100)
        {
            // Only an opacity other than 100 sets the fill opacity and blend mode 0.
            p.setFillOpacity(opacity/100.0);
            p.setBlendMode(0);
        }
        v.addElement(p);
        DebugPathObj.addClipBox( v, outer );
        return v;
    }

    public final Vector<XYRect> getQuadPoints() {
        if (quadPoints == null)
        {
            quadPoints = new Vector<XYRect>();
            // This empty vector is stored in quadPoints. Later calls return it without retrying,
            // even once devRects or a transform exist.
            if (devRects == null || !annotList.getPdfRender().hasCTM(pageNum))
            {
                return quadPoints;
            }
            int len = devRects.size();
            XYRect r = null;
            for (int i=0; i<len; i++)
            {
                // devToUserRect is overriden in other classes
                r = super.devToUserRect(devRects.elementAt(i));
                quadPoints.addElement(r);
            }
        }
        return quadPoints;
    }

    public final XYRect getUserRect() {
        // Without a user rectangle, one is derived from the device rectangle.
        return userRect != null ? userRect : devToUserRect(getDevRect());
    }

    public final Vector<XYRect> getDevRects() {
        if (devRects == null)
        {
            if (!annotList.getPdfRender().hasCTM(pageNum))
            {
                // With no transform yet, an empty vector is returned but devRects stays null, so a
                // later call builds it.
                return new Vector<XYRect>();
            }
            XYRect r = null;
            Vector<XYRect> qpVector = getQuadPoints();
            int len = qpVector.size();
            devRects = new Vector<XYRect>(len);
            for (int i=0; i<len; i++)
            {
                // userToDevRect is overriden in other classes
                r = userToDevRect(qpVector.elementAt(i));
                devRects.addElement(r);
            }
        }
        return devRects;
    }

    /*
     * (non-Javadoc)
     * @see com.tf.thinkdroid.pdf.cpdf.PdfAnnot#getType(int)
     */
    protected int getType(int deviceWidth)
    {
        int ret = 0;
        // Subtypes 10 and 11 share type 3, subtype 12 gives 4 and any other subtype gives 0.
        if (subtype == 10)
        {
            ret = 3;
        } else if (subtype == 11)
        {
            ret = 3;
        } else if (subtype == 12)
        {
            ret = 4;
        }
        return ret;
    }

    public final boolean isSupported() {
        return true;
    }
}
