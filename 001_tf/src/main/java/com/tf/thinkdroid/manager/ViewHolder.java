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
}
