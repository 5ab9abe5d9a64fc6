package com.tf.thinkdroid.show.view;

import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.ShowInputHandler;
import com.tf.thinkdroid.show.common.widget.DrawableSlidesView;
import com.tf.thinkdroid.show.widget.EditableSlideView;
import com.tf.thinkdroid.show.widget.ShowScrollView;
import com.tf.thinkdroid.show.widget.ShowShapeBoundsAdapter;
import com.tf.thinkdroid.show.widget.SlideView;

/** Puts the editor's views together after its layout is set. */
public class EditableShowUIInitializer {

    /** The slide strip: its thumbnails are kept as bitmaps when cache is set. */
    public static void initSlidesView(ShowEditorActivity activity, boolean cache) {
        DrawableSlidesView strip = (DrawableSlidesView) activity.findViewById(R.id.show_ui_slidesview);
        strip.setDrawingCacheEnabled(cache);
    }

    /** The screen scroller with the slide view of the active slide, whose shapes are selected, moved and resized on it; its touches go to the handler. */
    public static ShowScrollView initScrollerView(ShowEditorActivity activity, ShowInputHandler handler) {
        ShowScrollView scroller = (ShowScrollView) activity.findViewById(R.id.show_ui_screen_scroller);
        scroller.removeAllViews();
        SlideView slideView = new EditableSlideView(activity, activity.getCore().getDocumentController().getAsyncShowDoc(), activity.getCore());
        slideView.setShapeBoundsAdapter(new ShowShapeBoundsAdapter(activity), activity);
        slideView.setId(R.id.show_ui_screen);
        scroller.addView(slideView);
        scroller.setInputHandler(handler);
        return scroller;
    }
}
