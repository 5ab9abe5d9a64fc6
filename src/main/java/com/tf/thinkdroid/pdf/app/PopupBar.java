/*
 * Draws a popup bar as a rounded balloon with a triangular pointer at an anchor position, holding
 * a row or column of text buttons whose labels are string resource ids. getButtonRect computes
 * each button's rectangle on demand, and drawing, highlighting and touch hit-testing all use that
 * same geometry. Touch, D-pad and trackball all move the selection held in selectedIndex. A Back
 * key-up dismisses the window, and so does a touch outside every button while the window is
 * touchable. setAnchorPosition needs the buttons, sizes and paint already set, because it may
 * measure a button.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupBar extends PopupWindow {
    public static interface PopupBarListener {
    }
    private class PopupBarView extends View {
        public int textSize;
        public int cornerRadius;
        public int padding;
        private int width;
        private int height;
        /**
         * Running trackball count: it must reach −4 or +4 before the selection moves, and it
         * resets to 0 on each step or change of direction.
         */
        private int trackBallDeltaX;
        /**
         * With bit 0 set the buttons form a horizontal row; otherwise they form a column.
         */
        private int style;
        private int[] buttons;
        private String[] cookies;
        private PopupBarListener listener;
        private Paint paint;
        private Resources res;
        /**
         * Index of the highlighted button, or -1 for none.
         */
        private int selectedIndex;
        /**
         * Button that received the last touch-down; a move restores the highlight only while it is
         * back over this button.
         */
        private int trackingIndex;
        private int anchorX;
        private int anchorY;
        /**
         * True when the pointer is on the top edge, which pushes the buttons down by textSize to
         * make room for it.
         */
        private boolean anchorTop;

        PopupBarView(Context context) {
            super(context);
        }
        
        /**
         * A horizontal button's rectangle is found by walking the buttons from the first; each is
         * textSize + label width + textSize wide and 3 × textSize tall. For example, with padding
         * 4, textSize 10 and labels 30 and 50 pixels wide, button 0 spans x 4–54 and button 1
         * spans 54–124. Vertical buttons are full width and 2 × textSize tall; index 2 with the
         * pointer at the bottom starts at y = 4 + 40 + 5 = 49.
         */
        private Rect getButtonRect(int index) {
            Rect res = new Rect();
            if (isHorizontal()) {
                res.right = padding;
                res.top = (anchorTop ? (padding + textSize) : padding);
                res.bottom = res.top + textSize * 3;
                for (int i = 0; i <= index; i++) {
                    String name = this.res.getString(buttons[i]);
                    res.left = res.right;
                    res.right += textSize;
                    res.right += Math.round(paint.measureText(name));
                    res.right += textSize;
                }
            } else {
                res.left = padding;
                res.top = (anchorTop ? (padding + textSize) : padding);
                res.top += index * (textSize * 2) + textSize / 2;
                res.right = res.left + width;
                res.bottom = res.top + textSize * 2;
            }
            return res;
        }
        /**
         * anchorX is clamped to stay minLeft away from both edges, so the pointer base, drawn
         * textSize either side of it, stays clear of the rounded corners. For example, padding 4,
         * cornerRadius 6 and textSize 10 give minLeft 30; with width 200, an anchorX of 10 becomes
         * 30 and 190 becomes 170. A single button ignores anchorX and points at its own centre.
         */
        public void setAnchorPosition(boolean anchorTop, int anchorX) {
            this.anchorTop = anchorTop;
            int minLeft = padding + cornerRadius + textSize * 2;
            if (buttons.length == 1) {
                this.anchorX = getButtonRect(0).centerX();
            } else {
                if (anchorX < minLeft) {
                    this.anchorX = minLeft;
                } else if (anchorX > width - minLeft) {
                    this.anchorX = width - minLeft;
                } else {
                    this.anchorX = anchorX;
                }
            }
            // anchorY is the pointer tip: either the top padding line or the content's bottom edge
            // at padding + height.
            if (anchorTop) {
                this.anchorY = padding;
            } else {
                this.anchorY = padding + height;
            }
        }
        private boolean isHorizontal() {
            return (style & 1) == 1; 
        }
        protected void onDraw(Canvas canvas) {
            // Added to a rectangle's centre y, this offset centres text vertically: half of
            // (−ascent − descent), plus one pixel.
            int baseLine = Math.round((-paint.ascent() - paint.descent()) / 2f) + 1;
            Path path = new Path();
            int widthInner = width - cornerRadius * 2;
            // The straight vertical sides leave out both corners and the textSize taken by the
            // pointer.
            int heightInner = height - textSize - cornerRadius * 2;
            if (anchorTop) {
                // The outline starts at the pointer tip and goes textSize right and down to the
                // body's edge. It then runs clockwise around the four corners back to the
                // pointer's left base; the bottom-pointer branch mirrors this, moving up and left.
                path.moveTo(anchorX, anchorY);
                path.rLineTo(textSize, textSize);
                path.rLineTo(padding + width - cornerRadius - textSize - anchorX, 0);
                path.rQuadTo(cornerRadius, 0, cornerRadius, cornerRadius);
                path.rLineTo(0, heightInner);
                path.rQuadTo(0, cornerRadius, -cornerRadius, cornerRadius);
                path.rLineTo(-widthInner, 0);
                path.rQuadTo(-cornerRadius, 0, -cornerRadius, -cornerRadius);
                path.rLineTo(0, -heightInner);
                path.rQuadTo(0, -cornerRadius, cornerRadius, -cornerRadius);
                path.rLineTo(anchorX - textSize - cornerRadius - padding, 0);
                path.close();
            } else {
                path.moveTo(anchorX, anchorY);
                path.rLineTo(-textSize, -textSize);
                path.rLineTo(-(anchorX - textSize - cornerRadius - padding), 0);
                path.rQuadTo(-cornerRadius, 0, -cornerRadius, -cornerRadius);
                path.rLineTo(0, -heightInner);
                path.rQuadTo(0, -cornerRadius, cornerRadius, -cornerRadius);
                path.rLineTo(widthInner, 0);
                path.rQuadTo(cornerRadius, 0, cornerRadius, cornerRadius);
                path.rLineTo(0, heightInner);
                path.rQuadTo(0, cornerRadius, -cornerRadius, cornerRadius);
                path.rLineTo(-(padding + width - cornerRadius - textSize - anchorX), 0);
                path.close();
            }
            // The body is filled with a vertical grey-to-black gradient and a drop shadow; both
            // are cleared afterwards so the highlight, dividers and text are drawn without them.
            LinearGradient lg = new LinearGradient(0f, 0f, 0, height, 0xFF808080, 0xFF000000, Shader.TileMode.CLAMP);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(lg);
            paint.setShadowLayer(padding - 1, 0, padding / 2, 0xFF000000);
            canvas.drawPath(path, paint);
            paint.setShader(null);
            paint.clearShadowLayer();
            // The highlight refills the balloon path clipped to the selected rectangle, inset by
            // one pixel, so at the rounded ends it follows the balloon's outline.
            if (selectedIndex >= 0) {
                Rect r = getButtonRect(selectedIndex);
                r.inset(1, 1);
                RadialGradient rg = new RadialGradient(r.centerX(), r.centerY(), r.height() / 2, 0xFFFFCC00, 0xFFFF9900, android.graphics.Shader.TileMode.CLAMP);        
                paint.setStyle(Paint.Style.FILL);
                paint.setShader(rg);
                canvas.save();
                canvas.clipRect(r);
                canvas.drawPath(path, paint);
                paint.setShader(null);
                canvas.restore();

            }
            if (isHorizontal()) {
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < buttons.length; i++) {
                    String name = res.getString(buttons[i]);
                    Rect r = getButtonRect(i);
                    // Each button after the first gets a divider: a black line just left of its
                    // edge and a light one just right of it, each shortened by textSize/4 at both
                    // ends.
                    if (i > 0) {
                        int offset = textSize / 4;
                        paint.setColor(0xFF000000);
                        canvas.drawLine(r.left - 0.5f, r.top + offset, r.left - 0.5f, r.bottom - offset, paint);
                        paint.setColor(0xFFBFBFBF);
                        canvas.drawLine(r.left + 0.5f, r.top + offset, r.left + 0.5f, r.bottom - offset, paint);
                    }
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawText(name, r.centerX(), r.centerY() + baseLine, paint);
                }
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(0xFFFFFFFF);
                for (int i = 0; i < buttons.length; i++) {
                    String name = res.getString(buttons[i]);
                    Rect r = getButtonRect(i);
                    canvas.drawText(name, r.left + textSize, r.centerY() + baseLine, paint);
                }
            }
            // The black outline is stroked last so it lies over the fill and the highlight.
            paint.setColor(0xFF000000);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        /**
         * With no selection, left picks the last button and right picks the first; the selection
         * stops at either end without wrapping. Every key-down is reported as handled.
         */
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (selectedIndex == -1) {
                    selectedIndex = buttons.length - 1;
                    invalidate();
                } else if (selectedIndex > 0) {
                    --selectedIndex;
                    invalidate();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (selectedIndex == -1) {
                    selectedIndex = 0;
                    invalidate();
                } else if (selectedIndex < buttons.length - 1) {
                    ++selectedIndex;
                    invalidate();
                }
            }
            return true;
        }
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
            return true;
        }
        /**
         * The measured size is the content width and height plus padding on both sides; the
         * measure specs are ignored.
         */
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(width + padding * 2, height + padding * 2);
        }
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int)event.getX(), y = (int)event.getY(); 
            // Finds the first button whose rectangle contains the touch point, or -1 when none
            // does.
            int index = -1;
            for (int i = 0; i < buttons.length; i++) {
                Rect r = getButtonRect(i);
                if (r.contains(x, y)) {
                    index = i;
                    break;
                }
            }
            // While the window is touchable, any event outside every button dismisses the popup,
            // whatever its action, so dragging off a button also dismisses it.
            if (isTouchable() && index == -1) {
                dismiss();
                return false;
            }
            // A down on a button selects it and starts tracking it. Moving off that button clears
            // the highlight and moving back restores it. An up with a button still highlighted is
            // consumed, while an up with none ends tracking.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (index >= 0) {
                    this.selectedIndex = index;
                    this.trackingIndex = index;
                    invalidate();
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (this.trackingIndex >= 0) {
                    if (index != this.trackingIndex) {
                        this.selectedIndex = -1;
                        invalidate();
                    } else {
                        if (this.selectedIndex != this.trackingIndex) {
                            this.selectedIndex = this.trackingIndex;
                            invalidate();
                        }
                    }
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (this.selectedIndex >= 0) {
                    return true;
                } else {
                    this.trackingIndex = -1;
                }
            }
            return false;
        }
        /**
         * A step needs four trackball moves in a row in one direction. Three left moves bring the
         * count to −3 with no change; the fourth reaches −4, moves the selection left and resets
         * the count. A move the other way first zeroes the count, and the ends clamp as with the
         * D-pad.
         */
        public boolean onTrackballEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (event.getX() < 0) {
                    if (trackBallDeltaX > 0) {
                        trackBallDeltaX = 0;
                    }
                    --trackBallDeltaX;
                    if (trackBallDeltaX < -3) {
                        if (selectedIndex == -1) {
                            selectedIndex = buttons.length - 1;
                            invalidate();
                        } else if (selectedIndex > 0) {
                            --selectedIndex;
                            invalidate();
                        }
                        trackBallDeltaX = 0;
                    }
                } else if (event.getX() > 0) {
                    if (trackBallDeltaX < 0) {
                        trackBallDeltaX = 0;
                    }
                    ++trackBallDeltaX;
                    if (trackBallDeltaX > 3) {
                        if (selectedIndex == -1) {
                            selectedIndex = 0;
                            invalidate();
                        } else if (selectedIndex < buttons.length - 1) {
                            ++selectedIndex;
                            invalidate();
                        }
                        trackBallDeltaX = 0;
                    }
                }
                
            }
            return true;
        }
    }
}
