package com.tf.thinkdroid.show;

import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;

/**
 * The core's own listener of document states (OpenAction adds it to each document): when the
 * first slide has been read, it becomes the active slide and is shown.
 */
public class FirstSlideListener implements StateChangeListener<Integer> {

    private final Show show;

    public FirstSlideListener(Show show) {
        this.show = show;
    }

    public void stateChanged(StateChangeEvent<Integer> e) {
        if (e.getNewState().intValue() == 3 && e.getValue() != null && e.getValue().intValue() == 0) {
            show.activity.post(new Runnable() {
                public void run() {
                    show.activeSlideIndex = 0;
                    show.activity.changeActiveSlideView(-1, 0, false);
                }
            });
        }
    }
}
