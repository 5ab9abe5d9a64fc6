/*
 * Vertical popup group with a caption item on top, then a ContentView holding the grouped
 * controls, then an optional separator. The public addView sends callers' controls into that inner
 * ContentView. The private two-argument addView with flag true is what places the group's own
 * caption, content view and separator directly on this layout.
 */
package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.util.KPopupUtils;
import com.tf.thinkdroid.common.widget.actionitem.CaptionItem;

/**
 * 그룹화된 컨트롤들을 묶이는 컨트롤들. CaptionView그리고 그 외의 컨트롤들이 포함된다.
 */
public class CaptionViewGroup extends LinearLayout {
  /**
   * Caption shown when the constructor receives a null name.
   */
  private String defaultCationName = "Group";
  private CaptionItem caption;
  private Context context;
  private ContentView groupView;
  private boolean isUseSeparator;

  private CaptionViewGroup(Context context, String captionName, Drawable iconDrawable, boolean useSeparator) {
    super(context);

    this.context = context;

    this.isUseSeparator = useSeparator;
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    setOrientation(VERTICAL);
    int groupPadding = 10;
    // Indents the whole group 10 dp on the left only.
    setPadding(KPopupUtils.dipToPixel(this.context, groupPadding),0,0,0);
    
    if (captionName == null) {
      captionName = defaultCationName;
    }
    caption = new CaptionItem(this.context, null, captionName);
    caption.setCaptionWidth(TFPopupDimensUtil.getCaptionbarWidth());
    caption.setTitleGravity(-2222);
    addView(caption, true);
    // groupView is created here so the public addView always has a target once construction
    // finishes.
    groupView = new ContentView(this.context, true);
    addView(groupView, true);

    if (isUseSeparator) {
      KPopupGroupSeperator bottomSep = new KPopupGroupSeperator(this.context);
      int padding = 10;
      int paddingPx = KPopupUtils.dipToPixel(this.context, padding);
      // Separator gets 10 dp of padding on the top, right and bottom, none on the left.
      bottomSep.setPadding(0, paddingPx, paddingPx, paddingPx);
      addView(bottomSep, true);
    }
  }

  public CaptionViewGroup(Context context, String item, boolean useSeparator) {
    this(context, item, null, useSeparator);
  }

  /**
   * flag true adds to this layout itself; flag false routes into groupView, where ContentView
   * appends a separator after the child.
   */
  private void addView(View childView, boolean flag) {
    if (flag) {
      super.addView(childView);
      return;
    }
    groupView.addView(childView);
  }

  /**
   * Overrides the one-argument addView, so controls added by callers land inside groupView below
   * the caption.
   */
  public void addView(View childView) {
    addView(childView, false);
  }

  public void setGroupBackgroundColor(int color) {
    groupView.setBackgroundColor(color);
  }
}
