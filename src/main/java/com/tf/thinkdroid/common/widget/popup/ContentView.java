/*
 * Vertical list that inserts a separator view before its first child and after each child added
 * through addView(View). The separators are measured with zero height, and the content is padded 2
 * dp left and right.
 */
package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.util.KPopupUtils;

public class ContentView extends LinearLayout {
  public ContentView(Context context) {
    this(context, true);
  }

  public ContentView(Context context, boolean useSeparator) {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
    int padding = KPopupUtils.dipToPixel(context, 2);
    setPadding(padding, 0, padding, 0);
    // Uses super.addView so this leading separator is not itself followed by another separator.
    super.addView(new Separator(getContext()));
  }

  public void addView(View child) {
    super.addView(child);
    // Each child is followed by a separator, so n children give n+1 separators in all.
    super.addView(new Separator(getContext()));
  }
  
  private static final class Separator extends View {
    private static int BACK_COLOR = Color.rgb(216, 216, 216);;

    Separator(Context context) {
      this(context, (byte) 0);
    }

    private Separator(Context context, byte b) {
      super(context);

      setBackgroundColor(BACK_COLOR);
      setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Height is forced to 0 and the width argument is passed through as given.
      setMeasuredDimension(widthMeasureSpec, 0);
    }
  }
}
