/*
 * Listens for active slide index changes and updates the HD editor's slide display on the
 * activity's queue. In full-screen mode it points the old-slide view at the previous index and
 * asks the main slide view to change slide, passing whether the move goes forward. Otherwise it
 * swaps the active slide view, refreshes editability and repositions the slide strip. In both
 * cases the slide count is then shown for the new index.
 */
package com.tf.thinkdroid.show;

import com.tf.thinkdroid.show.common.widget.DrawableSlideView;
import com.tf.thinkdroid.show.common.widget.DrawableSlidesView;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;

final class HdActiveSlideChangeHandler implements StateChangeListener<Integer> {
  private final HdShowEditorActivity hdShowEditorActivity;
  
  HdActiveSlideChangeHandler(HdShowEditorActivity hdShowEditorActivity) {
    this.hdShowEditorActivity = hdShowEditorActivity;
  }
  
  @Override
  public void stateChanged(final StateChangeEvent<Integer> e) {
    // The work is posted, so the indices are read from the event only when the runnable runs; the
    // parameter is final so the runnable can capture it.
    hdShowEditorActivity.post(new Runnable() {
      public void run() {
        int curSlideIndex = e.getNewState();
        int oldSlideIndex = e.getOldState();
  
        if (hdShowEditorActivity.isFullScreenMode()) {
          DrawableSlideView oldview = (DrawableSlideView) hdShowEditorActivity.findViewById(R.id.show_drawable_slide_oldview);
  
          oldview.setOldSlideIndex(oldSlideIndex);
          oldview.invalidate();
  
          DrawableSlideView view = (DrawableSlideView) hdShowEditorActivity.findViewById(R.id.show_drawable_slide_view);
          // Passes true when moving to a higher index, e.g. from 2 to 3, and false for a backward
          // move or an unchanged index.
          view.changeSlide(oldSlideIndex < curSlideIndex);
        } else {
          // change to the new active slide view
          hdShowEditorActivity.changeActiveSlideView(oldSlideIndex, curSlideIndex, e.isTransition());
  
          hdShowEditorActivity.updateEditability();
  
          DrawableSlidesView slidesView = (DrawableSlidesView) hdShowEditorActivity.findViewById(R.id.show_ui_slidesview);
          slidesView.setPositioning();
          slidesView.invalidate();
        }
        
        hdShowEditorActivity.showSlideCount(curSlideIndex);
      }
    });
  }
}
