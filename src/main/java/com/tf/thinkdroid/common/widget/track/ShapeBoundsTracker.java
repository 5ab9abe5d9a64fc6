package com.tf.thinkdroid.common.widget.track;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.tf.thinkdroid.drawing.edit.ShapeBoundsAdapter;

/**
 * Selects, moves and resizes shapes: a tap takes the shape under it as target, a drag inside the
 * target moves it (mode 1), a drag on one of its eight handles resizes it (modes 2 to 9, from the
 * top left handle clockwise). The new bounds go to the adapter when the finger lifts.
 */
public class ShapeBoundsTracker<T> extends Tracker<T> {

    private final ShapeBoundsAdapter<T> adapter;
    private final int hitTestDistance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The target's bounds while it is dragged (pixels at zoom 1), else null. */
    private RectF dragged;

    public ShapeBoundsTracker(Context context, ShapeBoundsAdapter<T> adapter, int hitTestDistance) {
        this.adapter = adapter;
        this.hitTestDistance = Math.max(1, hitTestDistance);
    }

    /** The selected shape. */
    public T getTargetShape() {
        return getTarget();
    }

    /** Takes the shape at the view point as target (none: no target). */
    public void setTarget(float x, float y) {
        setTarget(adapter.getShapeAt(x / getScale(), y / getScale()));
    }

    /** The handles of the bounds in view pixels, clockwise from the top left. */
    private float[][] handles(RectF b) {
        float s = getScale();
        float l = b.left * s, t = b.top * s, r = b.right * s, bo = b.bottom * s;
        float cx = (l + r) / 2, cy = (t + bo) / 2;
        return new float[][] {{l, t}, {cx, t}, {r, t}, {r, cy}, {r, bo}, {cx, bo}, {l, bo}, {l, cy}};
    }

    /** 2 to 9 on a handle of the target, 1 inside it, else 0. */
    public int getTargetMode(MotionEvent event) {
        T target = getTarget();
        if (target == null) {
            return 0;
        }
        RectF b = adapter.getBounds(target);
        float[][] h = handles(b);
        for (int i = 0; i < h.length; i++) {
            if (Math.abs(event.getX() - h[i][0]) <= hitTestDistance && Math.abs(event.getY() - h[i][1]) <= hitTestDistance) {
                return i + 2;
            }
        }
        float s = getScale();
        return b.contains(event.getX() / s, event.getY() / s) ? 1 : 0;
    }

    @Override
    public void setMode(int newMode, MotionEvent event) {
        super.setMode(newMode, event);
        dragged = newMode != 0 && getTarget() != null ? new RectF(adapter.getBounds(getTarget())) : null;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        int newMode = getTargetMode(event);
        if (newMode != 0) {
            setMode(newMode, event);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mode == 0 || dragged == null) {
            return false;
        }
        float dx = -distanceX / getScale();
        float dy = -distanceY / getScale();
        if (mode == 1) {
            dragged.offset(dx, dy);
        } else {
            int handle = mode - 2;
            if (handle == 0 || handle == 6 || handle == 7) {
                dragged.left = Math.min(dragged.left + dx, dragged.right - 1);
            }
            if (handle >= 2 && handle <= 4) {
                dragged.right = Math.max(dragged.right + dx, dragged.left + 1);
            }
            if (handle <= 2) {
                dragged.top = Math.min(dragged.top + dy, dragged.bottom - 1);
            }
            if (handle >= 4 && handle <= 6) {
                dragged.bottom = Math.max(dragged.bottom + dy, dragged.top + 1);
            }
        }
        invalidateSelf();
        return true;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        if (mode != 0 && dragged != null && getTarget() != null && !dragged.equals(adapter.getBounds(getTarget()))) {
            adapter.onBoundsChanged(getTarget(), dragged);
        }
        dragged = null;
        return super.onUp(event);
    }

    /** The shape changed outside the tracker: its frame is drawn anew. */
    public void updateTracker(T shape) {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        T target = getTarget();
        if (target == null) {
            return;
        }
        RectF b = dragged != null ? dragged : adapter.getBounds(target);
        float s = getScale();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(0x33, 0x66, 0xCC));
        canvas.drawRect(b.left * s, b.top * s, b.right * s, b.bottom * s, paint);
        paint.setStyle(Paint.Style.FILL);
        for (float[] h : handles(b)) {
            canvas.drawCircle(h[0], h[1], hitTestDistance / 2f + 2, paint);
        }
    }
}
