package com.tf.thinkdroid.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(getRowLayout(), parent, false);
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

		FileListItem item = getItem(position);
		holder.icon.setImageDrawable(item.icon);
		holder.fileName.setText(item.name);
		holder.fileDes.setText(item.description);
		return view;
	}
}
