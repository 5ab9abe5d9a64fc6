package com.tf.thinkdroid.launcher.file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
		final ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.filelist_item_64, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon_filetype);
			holder.fileName = (TextView) view.findViewById(R.id.label_filename);
			holder.fileDes = (TextView) view.findViewById(R.id.label_fileinfo);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			holder.more = view.findViewById(R.id.btn_more_arrow);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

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
