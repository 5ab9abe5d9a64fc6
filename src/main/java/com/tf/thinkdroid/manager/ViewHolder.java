package com.tf.thinkdroid.manager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one file list row, kept as the row's tag.
 */
public class ViewHolder {
	public ImageView icon;
	public TextView fileName;
	public TextView fileDes;
	public CheckBox checkBox;
	public View more;

	/** The holder kept as the row's tag, made from the row's views on first use. */
	public static ViewHolder of(View row) {
		ViewHolder holder = (ViewHolder) row.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.icon = (ImageView) row.findViewById(R.id.icon_filetype);
			holder.fileName = (TextView) row.findViewById(R.id.label_filename);
			holder.fileDes = (TextView) row.findViewById(R.id.label_fileinfo);
			holder.checkBox = (CheckBox) row.findViewById(R.id.checkbox);
			holder.more = row.findViewById(R.id.btn_more_arrow);
			row.setTag(holder);
		}
		return holder;
	}
}
