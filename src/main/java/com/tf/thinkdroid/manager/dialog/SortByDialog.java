/*
 * Presents the sort options from the manager_sortby string array as a single-choice list inside an
 * OK/Cancel dialog. The checked row is the state of the dialog. setSeletedPosition sets it, the
 * instance-state methods save and restore it, and getSortBy reads it. RESULT becomes 0 only when
 * OK is clicked; any other exit leaves or forces 1.
 */
package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tf.thinkdroid.manager.R;

public final class SortByDialog extends AlertDialog implements
		DialogInterface.OnClickListener {

	private String[] items;

	private int RESULT = 1;

	private boolean normalExit = false;

	private ArrayAdapter<String> adapter;

	private ListView choice;

	public SortByDialog(final Context context) {
		super(context);
		setTitle(R.string.sort_title);
		setButton(DialogInterface.BUTTON_POSITIVE,
				context.getText(R.string.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getText(R.string.cancel), this);

		choice = new ListView(context);
		// A cache color hint of 0 is transparent, so the list does not paint an opaque cache color
		// over the forced inverse background.
		choice.setCacheColorHint(0);

		adapter = new ArrayAdapter<String>(context,
				R.layout.simple_list_item_single_choice, R.id.text1);
		choice.setAdapter(adapter);
		choice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		choice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Does nothing itself; checking the row is handled by the single-choice mode.
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}

		});

		setView(choice);

		// force inverse background
		setInverseBackgroundForced(true);

		// set items of sort by choice
		items = context.getResources().getStringArray(R.array.manager_sortby);
		for (int i = 0; i < items.length; i++)
			adapter.add(items[i]);
	}

	public final void enableSortBySize(boolean enable) {
		// Disabling removes items[2] only while exactly three entries remain, so repeated calls
		// remove it once.
		if (!enable && adapter.getCount() == 3)
			adapter.remove(items[2]);

	}

	public final int getResult() {
		return RESULT;
	}

	public final int getSortBy() {
		// Returns ListView.INVALID_POSITION (-1) when no row is checked.
		return choice.getCheckedItemPosition();
	}

	public final void onClick(final DialogInterface dialog, final int button) {
		normalExit = true;
		switch (button) {
		case DialogInterface.BUTTON_POSITIVE:
			RESULT = 0;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			RESULT = 1;
			break;
		default:
			break;
		}
	}

	@Override
	public final void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		final int position = savedInstanceState
				.getInt("state_sortby_position");
		choice.clearChoices();
		choice.setItemChecked(position, true);
	}

	@Override
	public final Bundle onSaveInstanceState() {
		final Bundle state = super.onSaveInstanceState();
		state.putInt("state_sortby_position", choice
				.getCheckedItemPosition());
		return state;
	}

	@Override
	protected final void onStart() {
		super.onStart();
		normalExit = false;
	}

	@Override
	protected final void onStop() {
		super.onStop();
		// If no button click set normalExit since onStart, the dialog was dismissed another way
		// and is treated as cancelled.
		if (!normalExit) {
			RESULT = 1;
		}
	}

	public final void setSeletedPosition(int position) {
		// Clearing first keeps only the new position checked; positions count rows in the adapter
		// as it stands.
		choice.clearChoices();
		choice.setItemChecked(position, true);
	}
}
