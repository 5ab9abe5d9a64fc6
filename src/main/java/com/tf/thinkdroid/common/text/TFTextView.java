package com.tf.thinkdroid.common.text;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;

/**
 * A view that holds a text as a TextView does, for views that lay out and draw their text
 * themselves: the text is kept in an Editable (which also carries the meta key state), and the
 * highlight colour of a selection is kept for the subclass's drawing.
 */
public class TFTextView extends View {

    public enum BufferType {
        NORMAL, SPANNABLE, EDITABLE
    }

    protected int mHighlightColor = 0x6633B5E5;

    private Editable mText = new SpannableStringBuilder();

    public TFTextView(Context context) {
        super(context);
    }

    public void setText(CharSequence text, BufferType type) {
        mText = new SpannableStringBuilder(text == null ? "" : text);
        invalidate();
    }

    public Editable getEditableText() {
        return mText;
    }
}
