/*
 * Top-level popup layout: a KPopupCaptionBar above a ScrollButtonView that holds the popup
 * content, with optional up and down scroll buttons around the scroll view. setContentView
 * replaces whatever the scroll view holds. For KPopup content it registers the scroll view and the
 * caption bar as that popup's view-flipper listeners. setScrollView rebuilds the children in
 * order: caption (KPopup content only), up button, scroll view, down button. showScrollButton and
 * hideScrollButton build that layout on first use, then toggle the buttons at list indexes 0 and
 * 1. onDismissPopup sends a KPopup back to its first view and stops the caption marquee.
 */
package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.util.KPopupUtils;

import java.util.ArrayList;

/**
 * KPopup의 최상위 레이아웃 컨트롤.
 */
public class ContentWrapper extends LinearLayout {
  public static final int NAVIGATOR_HEIGHT = 15;
  public static final int POPUPPADDING_TOPBOTTOM = 15;
  public static final int SCROLLRANGE_Y = 20;

  static final int ALPHAVALUE_DISABLE = 80;
  static final int ALPHAVALUE_ENABLE = 255;
  View contentView;
  Context context;
  ScrollButtonView mScroll;
  ArrayList<ImageView> scrollButtons = new ArrayList<ImageView>();
  Integer width, height;
  /**
   * Loaded when the field is initialized; setScrollButtonDrawable replaces them, but only buttons
   * built by a later setScrollView use the new images.
   */
  private Drawable upButtonImage = getResources().getDrawable(R.drawable.up);
  private Drawable downButtonImage = getResources().getDrawable(R.drawable.down);
  private KPopupCaptionBar captionBar;
  private KPopup kPopup;

  public ContentWrapper(Context context) {
    super(context);
    this.context = context;

    this.setOrientation(LinearLayout.VERTICAL);
    // Weight 1 lets the scroll view take the vertical space left after the caption bar.
    LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
        LayoutParams.WRAP_CONTENT, 1);

    // Height limit for the scroll area, read from a dimension resource in pixels.
    int maxHeight = (int) TFPopupDimensUtil.resource.getDimension(R.dimen.kpopup_max_height);
    captionBar = new KPopupCaptionBar(context, this);
    this.addView(captionBar);
    int padding = KPopupUtils.dipToPixel(context, 2);

    mScroll = new ScrollButtonView(this, context);
    mScroll.setPadding(padding, 0, padding, 0);
    mScroll.setLayoutParams(contentParam);
    mScroll.setMaxHeight(maxHeight);
    addView(mScroll, contentParam);
  }

  private void setContentViewAtScrollView(View contentView) {
    // KPopup content gets the scroll view as a flipper listener so it can react when the shown
    // page changes.
    if (contentView instanceof KPopup) {
      ((KPopup) contentView).addViewFlipperChangeListener(mScroll);
    }
    // Clearing first keeps the scroll view at a single content child.
    mScroll.removeAllViews();
    mScroll.addView(contentView);
  }

  /**
   * 만들어진 스크롤버튼을 ContentWrapper에 추가한다.
   * 
   * @param context
   * @param isUp
   * @param image
   * @return 항상 true
   */
  public boolean addScrollButton(Context context, Boolean isUp, Drawable image) {
    // isUp is a Boolean; null gives a button with no touch listener attached.
    ScrollButton button = new ScrollButton(this, context, isUp, image);
    if (isUp != null) {
      ScrollButtonListener buttonListener = new ScrollButtonListener(this, isUp);
      button.setOnTouchListener(buttonListener);
    }

    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
        LayoutParams.WRAP_CONTENT);

    // List order matters: show/hideScrollButton treat index 0 as up and index 1 as down, which
    // setScrollView ensures by adding the up button first.
    scrollButtons.add(button);
    addView(button, buttonParams);

    return true;
  }

  public KPopupCaptionBar getCaptionBar(){
    return captionBar;
  }
  
  /**
   * 사용자가 설정한 컨텐츠 View를 반환
   * 
   * @return KPopup에 추가된 컨텐츠 View
   */
  public View getContentView() {
    return contentView;
  }

  /**
   * 스크롤버튼을 감추는 메소드. 스크롤버튼이 없을경우 기본 스크롤뷰를 만들고 스크롤버튼을 감춘다.
   */
  public void hideScrollButton() {
    // With no buttons yet, setScrollView builds the full layout first, so indexes 0 and 1 exist
    // below.
    if (scrollButtons.size() == 0) setScrollView();
    View buttonUp = scrollButtons.get(0);
    View buttonDown = scrollButtons.get(1);
    // Both already hidden: nothing to change.
    if (buttonUp.getVisibility() == View.INVISIBLE && buttonDown.getVisibility() == View.INVISIBLE) {
      return;
    }
    buttonUp.setVisibility(View.INVISIBLE);
    buttonDown.setVisibility(View.INVISIBLE);
  }

  /**
   * KPopup이 닫힐 때 호출되는 메소드이다. 컨텐츠가 KPopup일 경우 첫 화면으로 돌아간다.
   */
  public void onDismissPopup() {
    if (contentView instanceof KPopup) {
      ((KPopup) contentView).gotoFirstView();
    }
    // focus 끊어주기
    if (captionBar != null) {
      captionBar.setMarquee(false);
    }
  }

  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  /**
   * 만들어진 스크롤버튼을 ContentWrapper에서 모두 지운다.
   */
  public void removeAllScrollButton() {
    scrollButtons.clear();
    // Removes every child, including the caption bar and scroll view; setScrollView adds them
    // back.
    removeAllViews();
  }

  /**
   * KPopup의 컨텐츠로 보여줄 컨트롤 세팅. KPopup컨트롤 외의 컨트롤을 컨텐츠로 보여주기 위해서는 이 메소드를 사용함.
   */
  public void setContentView(View contentView) {
    setContentViewAtScrollView(contentView);
    // contentView is recorded after the scroll view already holds it.
    this.contentView = contentView;

    if (contentView instanceof KPopup) {
      kPopup = (KPopup) contentView;
      if (captionBar != null) {
        kPopup.addViewFlipperChangeListener(captionBar);
      }
    }
  }

  public void setMaxHeight(int height) {
    mScroll.setMaxHeight(height);
  }

  public void setScrollButtonDrawable(Drawable up, Drawable down) {
    this.upButtonImage = up;
    this.downButtonImage = down;
  }

  public void setScrollView() {
    // Params are read before removeAllScrollButton detaches mScroll, so the same weighted params
    // are reused when it is added back.
    LayoutParams contentParams = (LinearLayout.LayoutParams) mScroll.getLayoutParams();
    removeAllScrollButton();
        
    // The caption bar is added back only for KPopup content; for other content this rebuild leaves
    // it out.
    if (contentView instanceof KPopup) {
      addView(captionBar);
    }
    
    addScrollButton(context, true, upButtonImage);
    addView(mScroll , contentParams);
    addScrollButton(context, false, downButtonImage);
  }

  /**
   * KPopup 사이즈를 결정
   * 
   * @param width
   *          팝업에 적용될 가로 값, FILL_PARENT 또는 WRAP_CONTENT가 적용될 수 있다.
   * @param height
   *          팝업에 적용될 세로 값, FILL_PARENT 또는 WRAP_CONTENT가 적용될 수 있다.
   */
  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void showScrollButton() {
    // Same lazy build as hideScrollButton; returns early if both buttons are already visible.
    if (scrollButtons.size() == 0) setScrollView();
    View buttonUp = scrollButtons.get(0);
    View buttonDown = scrollButtons.get(1);
    if (buttonUp.getVisibility() == View.VISIBLE && buttonDown.getVisibility() == View.VISIBLE) { return; }
    buttonUp.setVisibility(View.VISIBLE);
    buttonDown.setVisibility(View.VISIBLE);
  }
}
