package com.tf.thinkdroid.launcher.file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.ViewHolder;

import java.util.ArrayList;

/**
 * Rows of an ExtendedFileListView (R.layout.filelist_item_64): icon, name, description, a check
 * box when the list is multi-select, and a "more" button. A check box click sets the item's
 * selected flag first and then tells the list.
 */
public class ExtendedFileListAdapter extends ListArrayAdapter<FileListItem> {

	protected final ExtendedFileListView fileListView;

	public ExtendedFileListAdapter(Context context, ArrayList<? extends FileListItem> items,
			ExtendedFileListView fileListView) {
		super(context);
		this.fileListView = fileListView;
		if (items != null) {
			mItems.addAll(items);
		}
	}

	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.filelist_item_64, parent, false);
		}
		final ViewHolder holder = ViewHolder.of(view);

		final FileListItem item = getItem(position);
		holder.icon.setImageDrawable(item.icon);
		holder.fileName.setText(item.name);
		holder.fileName.setSelected(item.selected);
		holder.fileDes.setText(item.description);

		boolean checkable = fileListView.isMultiSelect() && !item.upToDirectory;
		holder.checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(item.selected);
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				item.selected = ((CheckBox) v).isChecked();
				if (item.selected) {
					fileListView.onCheckBoxSelected(v, position);
				} else {
					fileListView.onCheckBoxUnselected(v);
				}
			}
		});

		holder.more.setVisibility(item.upToDirectory ? View.INVISIBLE : View.VISIBLE);
		holder.more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fileListView.onMoreClick(position);
			}
		});
		return view;
	}
}
