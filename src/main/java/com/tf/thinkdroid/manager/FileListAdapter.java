package com.tf.thinkdroid.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Plain file rows (R.layout.filelist_item_48): icon, name and description. Each row keeps a
 * ViewHolder as its tag.
 */
public class FileListAdapter extends ListArrayAdapter<FileListItem> {

	public FileListAdapter(Context context) {
		super(context);
	}

	protected int getRowLayout() {
		return R.layout.filelist_item_48;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(getRowLayout(), parent, false);
		}
		ViewHolder holder = ViewHolder.of(view);

		FileListItem item = getItem(position);
		holder.icon.setImageDrawable(item.icon);
		holder.fileName.setText(item.name);
		holder.fileDes.setText(item.description);
		return view;
	}
}
