package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.R;

import java.io.File;
import java.util.Date;

/**
 * The properties viewer of com.tf.intent.action.VIEW_PROPERTIES. The header shows the "filename"
 * extra (else the file's name) with the "icon" extra. A file:// URI gives the file's type, folder,
 * size and date; otherwise the extras that the caller hands on are shown (creator, created,
 * filesize, shared, lastmodified, authors), each row only when present. Back closes it.
 */
public class FilePropertiesActivity extends Activity {

	private LinearLayout table;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.fileproperties);
		table = (LinearLayout) View.inflate(this, R.layout.fileprop_tab, null);
		setContentView(table);

		Intent intent = getIntent();
		String name = intent.getStringExtra("filename");
		Uri uri = intent.getData();
		if (uri != null && "file".equals(uri.getScheme())) {
			File file = new File(uri.getPath());
			if (name == null) {
				name = file.getName();
			}
			if (file.isFile()) {
				addRow(R.string.txt_file_format, FileUtils.getExtension(name));
			}
			addRow(R.string.fileprop_location, file.getParent());
			if (file.isFile()) {
				addRow(R.string.txt_file_size, Formatter.formatFileSize(this, file.length()));
			}
			addRow(R.string.txt_last_modify_date, ManagerUtils.formatDateAndTime(this, new Date(file.lastModified())));
		} else {
			addRow(R.string.fileprop_creator, intent.getStringExtra("creator"));
			addRow(R.string.fileprop_createdtm, intent.getStringExtra("created"));
			addRow(R.string.txt_file_size, intent.getStringExtra("filesize"));
			if (intent.hasExtra("shared")) {
				addRow(R.string.fileprop_sharedoc, getString(intent.getBooleanExtra("shared", false)
						? R.string.fileprop_value_shared : R.string.fileprop_value_not_shared));
			}
			addRow(R.string.txt_last_modify_date, intent.getStringExtra("lastmodified"));
			addRow(R.string.fileprop_author, intent.getStringExtra("authors"));
		}
		((TextView) findViewById(R.id.header_text)).setText(name);
		((ImageView) findViewById(R.id.header_image)).setImageResource(intent.getIntExtra("icon", 0));
	}

	/** A row of the label and the value; none when the value is null or empty. */
	private void addRow(int labelId, String value) {
		if (value == null || value.length() == 0) {
			return;
		}
		View row = View.inflate(this, R.layout.fileprop_item, null);
		((TextView) row.findViewById(R.id.fileprop_key)).setText(labelId);
		((TextView) row.findViewById(R.id.fileprop_value)).setText(value);
		table.addView(row);
	}
}
