package com.tf.thinkdroid.show.text;

import android.content.Context;
import android.view.View;

/**
 * The view in which a shape's text is edited in place (text edit mode). The editing itself (caret,
 * selection, input) comes with the text editing engine; the editor shell only asks the mode
 * handler for this view to give its window to the soft keyboard.
 */
public class RootView extends View {

    public RootView(Context context) {
        super(context);
    }
}
