package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.widget.EditText;

/**
 * The edit text used by the common widgets, such as the keyword field of {@link FinderView}.
 */
public class TFCommonEditText extends EditText {

    public TFCommonEditText(Context context) {
        super(context);
    }
}
