package com.tf.thinkdroid.common.widget;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FinderViewTest {

	@Test
	public void keywordButtonsAndCloseReachTheListeners() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final FinderView finder = new FinderView(activity);
		activity.setContentView(finder);
		final List<String> events = new ArrayList<String>();
		finder.setOnKeywordChangeListener(new FinderView.OnKeywordChangeListener() {
			public void onKeywordChange(CharSequence keyword) {
				events.add("keyword:" + keyword);
			}
		});
		finder.setOnNextListener(new FinderView.OnNextListener() {
			public void onNext() {
				events.add("next");
			}
		});
		finder.setOnPreviousListener(new FinderView.OnPreviousListener() {
			public void onPrevious() {
				events.add("previous");
			}
		});
		finder.setOnKeyboardCloseListener(new FinderView.OnKeyboardCloseListener() {
			public void onKeyboardClose() {
				events.add("keyboard-close");
			}
		});
		finder.setOnCloseListener(new FinderView.OnCloseListener() {
			public void onClose() {
				events.add("close");
			}
		});
		View prev = finder.findViewById(FinderView.ID_PREV);
		View next = finder.findViewById(FinderView.ID_NEXT);
		View progress = finder.findViewById(FinderView.ID_PROGRESS);
		assertFalse(next.isEnabled());

		finder.getKeywordView().setText("cat");
		assertTrue(prev.isEnabled());
		assertTrue(next.isEnabled());

		next.performClick();
		assertEquals(View.VISIBLE, progress.getVisibility());
		prev.performClick();

		finder.showMessageAndHideProgress("1 of 3");
		TextView message = (TextView) finder.findViewById(FinderView.ID_MESSAGE);
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals("1 of 3", message.getText().toString());
		assertEquals(View.GONE, progress.getVisibility());

		finder.setVisibility(View.GONE);
		assertEquals("", finder.getKeywordView().getText().toString());
		assertFalse(next.isEnabled());
		assertEquals(
				"[keyword:cat, next, previous, keyword:, keyboard-close, close]",
				events.toString());
	}
}
