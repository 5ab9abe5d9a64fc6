package com.tf.thinkdroid.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.thinkdroid.common.R;

/**
 * 버튼과 Count View가 결합되어있는 컨트롤
 */
final class CountControllView extends LinearLayout { // Count 버튼과 View를 합친 컨트롤
  private float defaultTextSize; // 글자 크기

  private TableNumberButton decreaseCount; // Count 수를 줄이는 버튼
  private TableNumberButton increaseCount; // Count 수를 늘리는 버튼
  private TextView count; // Count수를 보여줄 TextView

  /**
   * The count stays within 1 to 15 and starts at 2, so both buttons start enabled.
   */
  private final int DEFAULT_COUNT = 2; // 초기값
  private final int MAX_COUNT = 15; // Count가 가질수 있는 최대값
  private final int MIN_COUNT = 1; // Count가 가질수 있는 최소값

  public CountControllView(Context context) { // 생성자
    super(context);

    defaultTextSize = TFPopupDimensUtil.getItemTextSize();// 글자크기 설정

    setOrientation(HORIZONTAL);// 가로방향으로 layout 설정
    setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));// layout의
    // 경계
    // 설정
    setGravity(Gravity.RIGHT); // layout의 위치 설정

    increaseCount = new TableNumberButton(context); // 초기화
    decreaseCount = new TableNumberButton(context);
    count = new TextView(context);
    count.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.listitem_font_size_value)); // drawable
                                                                                                           // 설정

    increaseCount.setButtonImageSet(context.getResources().getDrawable(R.drawable.listitem_font_size_increase), context
        .getResources().getDrawable(R.drawable.listitem_size_background_right), false); // 버튼의 이미지 설정
    decreaseCount.setButtonImageSet(context.getResources().getDrawable(R.drawable.listitem_font_size_decrease), context
        .getResources().getDrawable(R.drawable.listitem_size_background_left), true);
    count.setGravity(Gravity.CENTER); // Count값 기본설정
    // The number is padded with a space on each side. getIntegerValue trims them before parsing.
    count.setText(" " + Integer.toString(DEFAULT_COUNT) + " ");
    count.setTextColor(Color.BLACK);
    count.setTextSize(defaultTextSize);

    // Each click re-reads the number from the text view, so the text is the only stored count.
    increaseCount.setOnClickListener(new OnClickListener() { // Count 버튼이 눌렸을 때의 메소드
          public final void onClick(View v) {
            int countValue = getIntegerValue(count); // Count값 가져오기
            if (countValue < MAX_COUNT) { // 최대값보다 작으면 증가
              countValue++; // count수 증가
              count.setText(" " + Integer.toString(countValue) + " ");
              if (decreaseCount.isEnabled() == false) { // decrease 버튼의 비활성화가 활성화 상태로 전환
                decreaseCount.setEnabled(true);
              }
              // For example, 14 becomes 15 here and increase turns off, so no further increase
              // clicks arrive. Any later decrease turns it back on.
              if (countValue == MAX_COUNT) { // count가 최대값까지 됬을때는 버튼비활성화
                increaseCount.setEnabled(false);
              }
            }
          }
        });
    decreaseCount.setOnClickListener(new OnClickListener() { // decrease 버튼이 눌렸을때
          public final void onClick(View v) {
            int countValue = getIntegerValue(count); // count값 가져오기
            if (countValue > MIN_COUNT) { // 최소값보다 크면 count 수 감소
              countValue--;
              count.setText(" " + Integer.toString(countValue) + " ");
              if (increaseCount.isEnabled() == false) { // count의 증가가 불가능한 상태에서 가능한 상태로 전환
                increaseCount.setEnabled(true);
              }
              // For example, 2 becomes 1 here and decrease turns off until the next increase.
              if (countValue == MIN_COUNT) { // 최소값이 되면 버튼 비활성화
                decreaseCount.setEnabled(false);
              }
            }
          }
        });

    int dimension = (int) TFPopupDimensUtil.getItemSpinnerIconWidth();
    int dimension2 = (int) TFPopupDimensUtil.getItemSpinnerIconHeight();
    LayoutParams params = new LayoutParams(dimension, dimension2);
    // Left to right: decrease, count, increase. All three are sized by the spinner icon width and
    // height.
    addView(decreaseCount, params);
    addView(count, params);
    addView(increaseCount, params);
  }

  /**
   * String값을 Integer로 변환
   */
  private static int getIntegerValue(TextView spin) {
    // Integer.parseInt throws NumberFormatException if the trimmed text is not a plain integer.
    return Integer.parseInt(spin.getText().toString().trim());
  }

  /**
   * Count값을 가져옴
   */
  public final int getCount() {
    return getIntegerValue(count);
  }
}
