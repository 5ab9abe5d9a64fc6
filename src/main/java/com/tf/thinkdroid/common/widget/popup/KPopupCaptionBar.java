package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.View;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.widget.actionitem.CaptionItem;

/**
 * The caption bar of a popup: hidden on the first page; on deeper pages it shows the page caption
 * behind a back arrow, and a touch goes back one page.
 */
public class KPopupCaptionBar extends CaptionBar implements ViewFlipperChangeListener {

    public KPopupCaptionBar(Context context, ContentWrapper wrapper) {
        super(context, null, wrapper);
    }

    protected void init() {
        setUISet();
        caption = new CaptionItem(context, null, "");
        caption.setCaptionWidth(captionWidth);
        caption.setTextSize(defaultCaptionNameSize);
        caption.setTextColor(defaultCaptionNameColor);
        addView(caption, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, defaultCaptionbarHeight));
        setBackground(R.drawable.bg_popup_captionbar);

        Path arrow = new Path();
        arrow.moveTo(1, 0);
        arrow.lineTo(0, 0.5f);
        arrow.lineTo(1, 1);
        arrow.close();
        ShapeDrawable back = new ShapeDrawable(new PathShape(arrow, 1, 1));
        back.getPaint().setColor(defaultCaptionNameColor | Color.BLACK);
        back.setBounds(0, 0, captionArrowSize, captionArrowSize);
        caption.setCompoundDrawables(back, null, null, null);
        caption.setCompoundDrawablePadding(captionArrowSize / 2);

        caption.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                View content = ((ContentWrapper) parent).getContentView();
                if (content instanceof KPopup) {
                    ((KPopup) content).gotoPreviousView();
                }
            }
        });
        setVisibility(GONE);
    }

    public void onViewFlipperChanged(int depth, String name) {
        if (depth > 0) {
            setCaptionName(name != null ? name : "");
        }
        setVisibility(depth > 0 ? VISIBLE : GONE);
    }
}
