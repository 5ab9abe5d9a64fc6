/*
 * Gesture listener for the slide view that turns taps, flings, key releases and two-finger pinches
 * into zoom changes and slide navigation on the shared input handler's activity. Pinch handling is
 * a three-call sequence: onPinchStart records zoom, scroll offset and finger midpoint, onPinch
 * scales from that snapshot on every move, and onPinchEnd turns keepLocation back on. The pinch
 * callbacks do nothing and return false while pinchEnabled is off.
 */
package com.tf.thinkdroid.show;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.view.DualMotionEvent;
import com.tf.thinkdroid.common.widget.TFScrollView;

final class Handler extends DualGestureDetector.SimpleOnDualGestureListener {
  /**
   * Snapshot taken in onPinchStart; onPinch reads it on every move, so scaling is relative to the
   * gesture's start, not to the previous move.
   */
  private float pinchStartZoom;
  private float pinchStartPivotX;
  private float pinchStartPivotY;
  private int pinchStartScrollX;
  private int pinchStartScrollY;
  private final ShowInputHandler showInputHandler;

  Handler(ShowInputHandler showInputHandler) {
    this.showInputHandler = showInputHandler;
  }

  /**
   * @{inheritDoc}
   */
  public boolean onDoubleTap(MotionEvent e) {
    ShowViewHandler viewHandler = showInputHandler.activity.viewHandler;
    // Double tap toggles: from fit zoom to 100%, only when no shape is active, with a toast
    // showing the resulting percent; from any other zoom back to fit.
    if (viewHandler.isFitZoom()) {
      if (showInputHandler.activity.getActiveShape() == null) {
        final float aZoom = 1F;
        viewHandler.zoomHandler.setZoom(aZoom, true, false);
        final int aZoomPercent = Math.round(viewHandler.getZoom() * 100);
        String aMessage = showInputHandler.activity.getString(R.string.show_msg_zoom, aZoomPercent);
        showInputHandler.activity.showToastMessage(aMessage);
      }
    } else {
      viewHandler.zoomToFit();
    }
    return true;
  }

  /**
   * @{inheritDoc}
   */
  public boolean onDown(MotionEvent e) {
    return true;
  }

  /**
   * @{inheritDoc}
   */
  public boolean onFling(MotionEvent e1, MotionEvent e2,
          float velocityX, float velocityY) {
    // While the slide view is scrolling no slide change happens; in every case the return value is
    // !scrollable, so the fling counts as consumed only when the view cannot scroll.
    boolean scrollable = showInputHandler.activity.viewHandler.isScrollable();
    if (showInputHandler.activity.isSlideViewScrolling()) {
      return !scrollable;
    }

    if (!scrollable) {
      // Negative X velocity, a leftward fling, goes to the next slide; zero or positive goes to
      // the previous one.
      if (velocityX < 0) {
        showInputHandler.activity.core.gotoNextSlide();
      } else {
        showInputHandler.activity.core.gotoPreviousSlide();
      }
    }

    return !scrollable;
  }

  /**
   * Moves between slides by key when the view cannot scroll.
   *
   * @param keyCode the released key
   */
  public boolean onKeyUp(int keyCode) {

    ShowActivity showActivity = showInputHandler.activity;
    ShowViewHandler showViewHandler = showActivity.viewHandler;

    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_LEFT:
      case KeyEvent.KEYCODE_DPAD_UP:
        if (!showViewHandler.isScrollable()) {
          showActivity.core.gotoPreviousSlide();
          return true;
        }
        break;
      case KeyEvent.KEYCODE_DPAD_RIGHT:
      case KeyEvent.KEYCODE_DPAD_DOWN:
        if (!showViewHandler.isScrollable()) {
          showActivity.core.gotoNextSlide();
          return true;
        }
        break;
      case KeyEvent.KEYCODE_ENTER:
      case KeyEvent.KEYCODE_SPACE:
        // Enter and Space advance even when the view can scroll.
        showActivity.core.gotoNextSlide();
        return true;
    }
    return false;
  }

  /**
   * @{inheritDoc}
   */
  public boolean onPinch(DualMotionEvent firstDownEvent, DualMotionEvent firstMoveEvent) {
    if(showInputHandler.pinchEnabled) {
      final float aStartDist = firstDownEvent.getDistance();
      final float aCurrentDist = firstMoveEvent.getDistance();
      // Scale is current finger distance over start distance; e.g. start zoom 1.0 with fingers
      // going from 100 px to 150 px apart gives scale 1.5 and zoom 1.5.
      final float aScale = aCurrentDist / aStartDist;
      final float aNewZoom = pinchStartZoom * aScale;
      //calculate the pivot.
      float aPivotX = pinchStartScrollX + pinchStartPivotX;
      float aPivotY = pinchStartScrollY + pinchStartPivotY;
      //calculate the new displacement of the scroller.
      final float aNewScroll_X = aPivotX * aScale - pinchStartPivotX;
      final float aNewScroll_Y = aPivotY * aScale - pinchStartPivotY;
      TFScrollView aScroller
        = (TFScrollView) showInputHandler.activity.findViewById(R.id.show_ui_screen_scroller);
      showInputHandler.activity.viewHandler.zoom(aNewZoom);
      // The float scroll targets are truncated toward zero by the int cast.
      aScroller.scrollTo((int) aNewScroll_X, (int) aNewScroll_Y);
      return true;
    }
    return false;
  }

  /**
   * @{inheritDoc}
   */
  public boolean onPinchEnd(DualMotionEvent firstDownEvent, DualMotionEvent firstMoveEvent) {
    if(showInputHandler.pinchEnabled) {
      // Turns keepLocation back on after onPinchStart turned it off for the gesture.
      showInputHandler.activity.viewHandler.keepLocation = true;
      return true;
    }
    return false;
  }

  /**
   * @{inheritDoc}
   */
  public boolean onPinchStart(DualMotionEvent firstDownEvent) {
    if(showInputHandler.pinchEnabled) {
      ShowViewHandler viewHandler = showInputHandler.activity.viewHandler;
      // keepLocation stays false for the whole pinch, until onPinchEnd.
      viewHandler.keepLocation = false;
      TFScrollView scroller
        = (TFScrollView) showInputHandler.activity.findViewById(R.id.show_ui_screen_scroller);
      pinchStartZoom = viewHandler.getZoom();
      pinchStartScrollX = scroller.getScrollX();
      pinchStartScrollY = scroller.getScrollY();
      // The pivot is the midpoint of the two pointers in view coordinates, e.g. fingers at x 80
      // and 120 give 100.
      pinchStartPivotX = (firstDownEvent.getX() + firstDownEvent.getX2()) * 0.5F;
      pinchStartPivotY = (firstDownEvent.getY() + firstDownEvent.getY2()) * 0.5F;
      return true;
    }
    return false;
  }

  /**
   * @{inheritDoc}
   */
  public boolean onSingleTapConfirmed(MotionEvent e) {
    showInputHandler.activity.singleTapConfirmed();
    return true;
  }
}
