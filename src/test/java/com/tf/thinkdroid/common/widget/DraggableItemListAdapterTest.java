package com.tf.thinkdroid.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DraggableItemListAdapterTest {

	@Test
	public void rowsGetADragHandleAndKeepTheWrappedRow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayAdapter<String> rows = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_single_choice, new String[] { "one", "two" });
		DraggableItemListAdapter adapter = new DraggableItemListAdapter(rows);
		ListView list = new ListView(activity);
		assertEquals(2, adapter.getCount());

		DraggableItemListAdapter.DraggableItemView row =
				(DraggableItemListAdapter.DraggableItemView) adapter.getView(1, null, list);
		assertSame(row.getDragger(), row.getChildAt(0));
		assertEquals("two", ((TextView) row.getItemView()).getText().toString());

		// a recycled row is refilled through the wrapped adapter and checks go to its row view
		View again = adapter.getView(0, row, list);
		assertSame(row, again);
		assertEquals("one", ((TextView) row.getItemView()).getText().toString());
		row.setChecked(true);
		assertTrue(((CheckedTextView) row.getItemView()).isChecked());
	}
}
