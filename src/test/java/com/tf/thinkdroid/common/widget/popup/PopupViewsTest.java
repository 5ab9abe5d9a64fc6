package com.tf.thinkdroid.common.widget.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupViewsTest {

	@Test
	public void popupWithCounterAndPages() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TFPopupDimensUtil.init(activity);
		ContentWrapper wrapper = new ContentWrapper(activity);
		KPopup popup = new KPopup(activity);
		CountControllView counter = new CountControllView(activity);
		CaptionViewGroup group = new CaptionViewGroup(activity, "Table", true);
		group.addView(counter);
		ContentView page = new ContentView(activity);
		page.addView(group);
		popup.showPage(page, null);
		wrapper.setContentView(popup);
		activity.setContentView(wrapper);

		// the counter stays within 1..15 and disables the button at each end
		View decrease = counter.getChildAt(0);
		View increase = counter.getChildAt(2);
		assertEquals(2, counter.getCount());
		decrease.performClick();
		decrease.performClick();
		assertEquals(1, counter.getCount());
		assertFalse(decrease.isEnabled());
		for (int i = 0; i < 20; i++) {
			increase.performClick();
		}
		assertEquals(15, counter.getCount());
		assertFalse(increase.isEnabled());
		assertTrue(decrease.isEnabled());

		// a second page shows the caption bar; touching it goes back
		KPopupCaptionBar captionBar = wrapper.getCaptionBar();
		assertEquals(View.GONE, captionBar.getVisibility());
		popup.showPage(new ContentView(activity), "Line dash");
		assertEquals(View.VISIBLE, captionBar.getVisibility());
		TextView caption = (TextView) captionBar.getChildAt(0);
		assertEquals("Line dash", caption.getText().toString());
		caption.performClick();
		assertEquals(0, popup.getDepth());
		assertEquals(View.GONE, captionBar.getVisibility());

		// the scroll view is no taller than the maximum height
		wrapper.setMaxHeight(30);
		wrapper.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		assertTrue(wrapper.mScroll.getMeasuredHeight() <= 30);
	}
}
