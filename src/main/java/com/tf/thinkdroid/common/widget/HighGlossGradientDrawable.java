/*
 * Draws a two-band background. setBounds splits the area into an upper half, filled with a
 * top-to-bottom gradient, and a lower half of solid opaque black. draw paints both halves and
 * then, if enabled, a gray line just below the top edge. Alpha and color filter go to both halves
 * but not to that line's paint.
 */
package com.tf.thinkdroid.common.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class HighGlossGradientDrawable extends Drawable {

    public HighGlossGradientDrawable(boolean topBorder) {
        mTopBorder = topBorder;
        mDrawable1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-10790053, -14079703});
        // Both gradient ends are the same color, so the lower band is solid.
        mDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xff000000, 0xff000000});
    }
    
    public void draw(Canvas canvas) {
        mDrawable1.draw(canvas);
        mDrawable2.draw(canvas);
        
        if (mTopBorder) {
            Paint paint = new Paint();
            paint.setColor(0xff7f7f7f);
            Rect bounds = getBounds();
            // The line sits one pixel below the top edge, not on it.
            canvas.drawLine(bounds.left, bounds.top + 1, bounds.right, bounds.top + 1, paint);
        }
    }

    /**
     * Reports translucent whatever alpha has been set.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    
    public void setAlpha(int alpha) {
        mDrawable1.setAlpha(alpha);
        mDrawable2.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf) {
        mDrawable1.setColorFilter(cf);
        mDrawable2.setColorFilter(cf);
    }
    
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        
        // upper half shows the gradient, lower half the solid color
        mDrawable1.setBounds(left, top, right, (bottom - top) / 2 + top);
        // Example: top 10, bottom 51 gives (51 - 10) / 2 + 10 = 30, so the bands are 10-30 and
        // 30-51; an odd height gives the extra pixel to the lower band.
        mDrawable2.setBounds(left, (bottom - top) / 2 + top, right, bottom);
    }
    
    private boolean mTopBorder = false;
    
    private GradientDrawable mDrawable1;
    private GradientDrawable mDrawable2;
}
