/*
 * Abstract base for a popup caption strip. The constructor stores the context, parent view and
 * caption text, then calls the subclass's init, which must create the CaptionItem in caption
 * before any setter here is used. The setters pass background, text, text size and marquee on to
 * that item. setUISet fills the width, text size, height, color and arrow-size fields from
 * TFPopupDimensUtil.
 */
package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.widget.actionitem.CaptionItem;

public abstract class CaptionBar extends LinearLayout {
  protected int    defaultCaptionNameColor;
  protected int    defaultCaptionNameSize = 24;
  protected int    defaultCaptionbarHeight;
  protected View parent;
  protected String     captionName;
  protected Context     context;
  protected CaptionItem   caption;
  
  protected int   captionWidth;
  protected int   captionArrowSize;
  protected String      oldCaptionName;
  
  public CaptionBar(Context context, String captionName, View parent) {
    super(context);
    this.parent = parent;
    this.captionName = captionName;
    this.context = context;
    // init runs from this constructor after the three fields above are set, so subclasses can read
    // them; subclass field initializers have not run yet at this point.
    init();
  }
  
  protected abstract void init();
  public void setBackground(int resId) {
    BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), resId));
    // Only the X axis repeats, so the bitmap is tiled across the caption's width.
    drawable.setTileModeX(Shader.TileMode.REPEAT);
    caption.setBackgroundDrawable(drawable);
  }
  public void setCaptionName(String oldCaptionName){
    // Only the first name passed is kept in oldCaptionName; later calls change the shown text but
    // leave this field alone.
    if(this.oldCaptionName == null){
      this.oldCaptionName = oldCaptionName;
    }
    
    // On API 11 and above the name is wrapped in a bold tag and parsed as HTML, so any markup
    // characters in it are interpreted; older versions show the plain string.
    if (11 <= Build.VERSION.SDK_INT) {
      caption.setText(Html.fromHtml("<b>" + oldCaptionName + "</b>"));
      return;
    }
    caption.setText(oldCaptionName);
  }
  public void setMarquee(boolean marquee){
    caption.setMarquee(marquee);
  }
  public void setTextSize(int Size){
    caption.setTextSize(Size);
  }
  
  public void setUISet() {
    captionWidth = TFPopupDimensUtil.getCaptionbarWidth();
    defaultCaptionNameSize = TFPopupDimensUtil.getCaptionTextSize();
    defaultCaptionbarHeight = TFPopupDimensUtil.getCaptionbarHeight();
    defaultCaptionNameColor = TFPopupDimensUtil.getCaptionTextColor();
    // getDimension returns pixels as a float, truncated here to int.
    captionArrowSize = (int) TFPopupDimensUtil.resource.getDimension(R.dimen.caption_arrow_size);
  }
}
