package com.tf.thinkdroid.show.view;

/** Tells a slide view which slide it shows. */
public interface SlideViewProvider {

    int getSlideIndex();
}
