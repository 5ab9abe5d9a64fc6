/*
 * Builds the sticky-note annotation. The constructor reads the icon name and the open flag from
 * the dictionary, and records the first appearance reference seen for each color in a static table
 * that all instances share. createRenderObjs turns the static outline tables into Android paths by
 * way of convertToPointFs, userToDevPoints and createPath, and returns them as PathObj render
 * objects clipped to the icon's padded bounds. The device rectangle takes only its corner from the
 * annotation and has a fixed icon size. It is computed lazily, once the page renderer has a
 * transform for the page.
 */
package com.tf.thinkdroid.pdf.cpdf;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Pdf Text notations abstraction
 */
public final class PdfTextAnnot extends PdfMarkupAnnot
{
    /**
     * Outline points of the default icon that represents this annotation
     */
    protected static final float[] pointsBackground = { 19.62f,7.52f, 19.62f,5.72f, 18.12f,4.26f, 16.28f,4.26f, 9.07f,4.25f, 4.93f,0.32f, 6.03f,4.26f, 3.7f,4.26f, 1.86f,4.26f, 0.36f,5.72f, 0.36f,7.52f, 0.36f,14.37f, 0.36f,16.17f, 1.86f,17.63f, 3.7f,17.63f, 16.28f,17.63f, 18.12f,17.63f, 19.62f,16.17f, 19.62f,14.37f, 19.62f,7.52f };
    /**
     * Path opcodes read by createPath: 1 moves, 2 draws a line and 3 draws a cubic curve, using 1,
     * 1 and 3 points each. These twelve codes therefore use the 20 points of pointsBackground.
     */
    protected static final int[] opsBackground = { 1,3,2,2,2,2,3,2,3,2,3,2 };
    
    /**
     * Rounded bar shapes for the three lines drawn on the icon. The third bar is shorter, ending
     * at x 13.15 rather than 16.41.
     */
    protected static final float[] pointsLine1 = { 3.87f,14.41f, 3.7f,14.41f, 3.57f,14.28f, 3.57f,14.11f, 3.57f,13.95f, 3.7f,13.81f, 3.87f,13.81f, 16.1f,13.81f, 16.27f,13.81f, 16.41f,13.95f, 16.41f,14.11f, 16.41f,14.28f, 16.27f,14.41f, 16.1f,14.41f, 3.87f,14.41f };
    protected static final float[] pointsLine2 = { 3.87f,11.23f, 3.7f,11.23f, 3.57f,11.1f, 3.57f,10.93f, 3.57f,10.76f, 3.7f,10.63f, 3.87f,10.63f, 16.1f,10.63f, 16.27f,10.63f, 16.41f,10.76f, 16.41f,10.93f, 16.41f,11.1f, 16.27f,11.23f, 16.1f,11.23f, 3.87f,11.23f };
    protected static final float[] pointsLine3 = { 3.87f,8.05f, 3.7f,8.05f, 3.57f,7.91f, 3.57f,7.75f, 3.57f,7.58f, 3.7f,7.45f, 3.87f,7.45f, 12.84f,7.45f, 13.01f,7.45f, 13.15f,7.58f, 13.15f,7.75f, 13.15f,7.91f, 13.01f,8.05f, 12.84f,8.05f, 3.87f,8.05f };

    /**
     * Opcodes shared by the three line tables: 1+3+3+1+3+3+1 gives 15 points, which matches each
     * table's 30 floats.
     */
    protected static final int[] opsLines = { 1,3,3,2,3,3,2 };
    
    // Appearance reference stored per sticky note color
    private final class RefInfo
    {
        PDFRef ref;
        int source;
        
        RefInfo( PDFRef ref, int source )
        {
            this.ref = ref;   
            this.source = 1;
        }
    }    
    
    /**
     * Shared by all instances and keyed by the annotation color as an int. The constructor adds an
     * entry only for a color not yet present, so the first note of each color keeps its reference.
     */
    protected static Hashtable<Integer, RefInfo> stickyAppearances = new Hashtable<Integer, RefInfo>();
    /**
     * PDF content stream for the same icon. It draws the outline of pointsBackground, filled and
     * stroked with B, then the three line shapes filled in black with 0 g and f. All coordinates
     * are in the unscaled icon space.
     */
    protected static String STICKY_NOTE_APPEARANCE_STREAM =
        "0 G\n" +
        "%1 rg\n" +
        "0 i\n" +
        "0.60 w\n" +
        "4 M\n" +
        "1 j\n" +
        "0 J\n" +
        "[] 0 d\n" +
        "19.62 7.52 m\n" +
        "19.62 5.72 18.12 4.26 16.28 4.26 c\n" +
        "9.07 4.25 l\n" +
        "4.93 0.32 l\n" +
        "6.03 4.26 l\n" +
        "3.70 4.26 l\n" +
        "1.86 4.26 0.36 5.72 0.36 7.52 c\n" +
        "0.36 14.37 l\n" +
        "0.36 16.17 1.86 17.63 3.70 17.63 c\n" +
        "16.28 17.63 l\n" +
        "18.12 17.63 19.62 16.17 19.62 14.37 c\n" +
        "19.62 7.52 l\n" +
        "h\n" +
        "B\n" +
        "0 g\n" +
        "3.87 14.41 m\n" +
        "3.70 14.41 3.57 14.28 3.57 14.11 c\n" +
        "3.57 13.95 3.70 13.81 3.87 13.81 c\n" +
        "16.10 13.81 l\n" +
        "16.27 13.81 16.41 13.95 16.41 14.11 c\n" +
        "16.41 14.28 16.27 14.41 16.10 14.41 c\n" +
        "3.87 14.41 l\n" +
        "h\n" +
        "f\n" +
        "3.87 11.23 m\n" +
        "3.70 11.23 3.57 11.10 3.57 10.93 c\n" +
        "3.57 10.76 3.70 10.63 3.87 10.63 c\n" +
        "16.10 10.63 l\n" +
        "16.27 10.63 16.41 10.76 16.41 10.93 c\n" +
        "16.41 11.10 16.27 11.23 16.10 11.23 c\n" +
        "3.87 11.23 l\n" +
        "h\n" +
        "f\n" +
        "3.87 8.05 m\n" +
        "3.70 8.05 3.57 7.91 3.57 7.75 c\n" +
        "3.57 7.58 3.70 7.45 3.87 7.45 c\n" +
        "12.84 7.45 l\n" +
        "13.01 7.45 13.15 7.58 13.15 7.75 c\n" +
        "13.15 7.91 13.01 8.05 12.84 8.05 c\n" +
        "3.87 8.05 l\n" +
        "h\n" +
        "f";

    /**
     * Annotation icon PdfTextAnnot uses.
     */
    protected String iconName; 
    /**
     * If this is "open", display it at the opened state
     */
    protected boolean open;
    
    /**
     * Constructor
     */
    protected PdfTextAnnot( int supportedEntry, PDFDict dict, PDFRef objRef, 
            int index, 
            int scalePercent, PdfAnnotList annotList )
            throws Exception
    {
        super( supportedEntry, dict, objRef,
                index, scalePercent, annotList );
        
        // Same value that getType returns.
        type = 1;
        
        // read rect - it will have a fixed size, so skip it.
        
        // name or "icon name".
        Object o;
        o = dict.lookup("/Name");
        if( o instanceof String ){
            // Drops the first character of the name, so a value such as "/Comment" is stored as
            // "Comment".
            iconName = ((String)o).substring(1);
        }
        boolean bOpen = false;
        o = dict.lookup("/Open");
        // /Open is a boolean; any other value leaves open false.
        if( o instanceof Boolean ){
            bOpen = ((Boolean)o).booleanValue();
            open = bOpen;
        }
        // remember the appearance for this color if it is not known yet
        Integer clrKey = new Integer(color.intValue()); 
        if ( !stickyAppearances.containsKey(clrKey) )
        {
            // Uses the color set by the superclass constructor. A later note with a color already
            // present leaves the stored RefInfo untouched.
            stickyAppearances.put(clrKey, new RefInfo( appearanceRefs.rootRef, 1));
        }   
    }

    /*
     * (non-Javadoc)
     * @see com.tf.thinkdroid.pdf.cpdf.PdfAnnot#createRenderObjs(com.tf.thinkdroid.pdf.render.XYRect, int, boolean)
     */
    public final Vector<RenderObj> createRenderObjs( XYRect fullRect, int lod, boolean ignoreModes )
    {
        Vector<RenderObj> v = new Vector<RenderObj>();

        PointF[] points;
        Path path;

        // dark gray used for the outline and the pen lines
        int strokeColor = 0xFF444444;

        // create the paths for the icon
        PointF topLeft = new PointF( fullRect.x, fullRect.y );
        
        // background
        points = convertToPointFs( pointsBackground );
        // userToDevPoints edits the PointF objects in place. convertToPointFs builds new ones on
        // every call, so the static tables are never changed.
        userToDevPoints( points, topLeft );
        path = createPath( opsBackground, points );
        RectF bounds = new RectF();
        path.computeBounds( bounds, true );
        // The background's bounds, padded by 1.25 on each side, become the clip rectangle for all
        // five render objects. The three lines lie inside the outline, so they fit as well.
        XYRect fullOuterRect = createClipBox( bounds.left, bounds.top, bounds.right, bounds.bottom, 1.25f );
        // The background path is added twice: first with the annotation color and mode 1, then
        // with the dark gray and mode 2, which is drawn over it.
        v.addElement( new PathObj( fullOuterRect, color.intValue(), 2.5f, path, 1, points.length, null, null, null ) );
        v.addElement( new PathObj( fullOuterRect, strokeColor, 2.5f, path, 2, points.length, null, null, null ) );
        // line 1
        points = convertToPointFs( pointsLine1 );
        userToDevPoints( points, topLeft );
        path = createPath( opsLines, points );
        v.addElement( new PathObj( fullOuterRect, strokeColor, 2.5f, path, 1, points.length, null, null, null ) );
        // line 2
        points = convertToPointFs( pointsLine2 );
        userToDevPoints( points, topLeft );
        path = createPath( opsLines, points );
        v.addElement( new PathObj( fullOuterRect, strokeColor, 2.5f, path, 1, points.length, null, null, null ) );
        // line 3
        points = convertToPointFs( pointsLine3 );
        userToDevPoints( points, topLeft );
        path = createPath( opsLines, points );
        v.addElement( new PathObj( fullOuterRect, strokeColor, 2.5f, path, 1, points.length, null, null, null ) );

        // add opacity take into affect
        if( opacity != 100 )
        {
            // Every object gets the same fill opacity; for example, opacity 50 gives 0.5.
            int size = v.size();
            for( int i = 0; i < size; ++i )
            {
                ((PathObj)v.elementAt(i)).setFillOpacity( opacity / 100d );
            }
        }
        
        DebugPathObj.addClipBox( v, fullOuterRect );
        return v;
    }

    /**
     * Pairs consecutive floats into points. A trailing odd float would be dropped, because len is
     * half the length rounded down.
     */
    private static final PointF[] convertToPointFs( float[] points )
    {
        int len = points.length / 2;
        PointF[] ret = new PointF[len];
        for( int i = 0, j = 0; i < len; ++i )
        {
            ret[i] = new PointF( points[j++], points[j++] );
        }
        return ret;
    }

    /**
     * Walks the opcodes with j as the index of the next unused point. Java evaluates arguments
     * left to right, so points[j].x and points[j++].y read the same point before j moves on. Codes
     * other than 1, 2 and 3 consume nothing, and the path is always closed at the end.
     */
    private static final Path createPath( int[] op, PointF[] points )
    {
        Path path = new Path();

        int len = op.length;
        for( int i = 0, j=0; i < len; ++i )
        {
            if (op[i] == 1)
            {
                path.moveTo( points[j].x, points[j++].y );
            }
            else if( op[i] == 2 )
            {
                path.lineTo( points[j].x, points[j++].y );
            }
            else if( op[i] == 3 )
            {
                path.cubicTo( points[j].x, points[j++].y, points[j].x, points[j++].y, points[j].x, points[j++].y );
            }
        }
        path.close();
        return path;
    }    

    // scales the icon points, flips them vertically and moves them to the given origin
    private static final void userToDevPoints( PointF[] points, PointF origin )
    {
        int len = points.length;
        for( int i = 0; i < len; ++i)
        {
            float x = points[i].x;
            // Flips y about 18, so the top of the icon (y 17.63) lands next to origin.y, then
            // scales by 4.1666665. For example, (0.36, 17.63) becomes about (origin.x + 1.5,
            // origin.y + 1.54).
            float y = 18f - points[i].y;
            points[i].x = 4.1666665f * x + 0f * y + origin.x; 
            points[i].y = x * 0f + y * 4.1666665f + origin.y;
        }
    }
    
    public final XYRect getDevRect()
    {
        if (!hasDevRect())
        {
            // With no transform for the page yet, an empty rectangle is returned and nothing is
            // cached, so a later call tries again.
            if (!annotList.getPdfRender().hasCTM(pageNum))
            {
                return new XYRect();
            }
            assignDevRect(userToDevRect(userRect));
        }
        return super.getDevRect();
    }

    /**
     * (non-Javadoc)
     * @see com.tf.thinkdroid.pdf.cpdf.PdfAnnot#userToDevRect(com.tf.thinkdroid.pdf.render.XYRect)
     */
    protected final XYRect userToDevRect(XYRect userRect)
    {
        XYPoint ur = annotList.getPdfRender().cvtScaledUserToDev( userRect.x, userRect.y + userRect.height, pageNum );
        // Only the converted corner (x, y + height in user space) comes from the annotation. The
        // size is fixed at 83 by 75, which is 20 by 18 times the 4.1666665 icon scale, truncated.
        return new XYRect( ur.x, ur.y, 83, 75 );
    }    

    /**
     * (non-Javadoc)
     * @see com.tf.thinkdroid.pdf.cpdf.PdfAnnot#devToUserRect(com.tf.thinkdroid.pdf.render.XYRect)
     */
    protected final XYRect devToUserRect(XYRect devRect)
    {
        XYPoint ur = annotList.getPdfRender().cvtDevToScaledUser( devRect.x, devRect.y, pageNum );
        // Keeps the converted device point as the upper edge and returns a fixed 2000 by 1800
        // rectangle that extends down from it in scaled user units.
        return new XYRect( ur.x, ur.y - 1800, 2000, 1800 );
    }    

    /*
     * (non-Javadoc)
     * @see com.tf.thinkdroid.pdf.cpdf.PdfAnnot#isSupported()
     */
    public final boolean isSupported()
    {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.tf.thinkdroid.pdf.cpdf.PdfAnnot#getType(int)
     */
    protected final int getType( int deviceWidth )
    {
        return 1;
    }
}
