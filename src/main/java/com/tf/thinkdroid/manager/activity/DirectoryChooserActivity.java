package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalDirectoryListView;
import com.tf.thinkdroid.manager.local.LocalVirtualRoot;

/**
 * The folder chooser of com.tf.intent.action.CHOOSE_DIRECTORY. It lists local storage from
 * "init_dir" (default "My Documents"); a folder click enters it, and the choose button returns the
 * listed folder as "selected_dir". As in DirectoryChooserDialog, the button is off while a folder
 * is listed and on the virtual root above several volumes.
 */
public class DirectoryChooserActivity extends Activity implements View.OnClickListener {

	private LocalDirectoryListView listView;
	private Button chooseButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.directory_chooser);
		setTitle(getIntent().getStringExtra(DirectoryChooserDialog.EXTRA_TITLE));

		chooseButton = (Button) findViewById(R.id.directory_choose_button);
		chooseButton.setOnClickListener(this);

		String initDir = getIntent().getStringExtra(DirectoryChooserDialog.EXTRA_INITDIR);
		if (initDir == null) {
			initDir = Environment.getExternalStorageDirectory().getPath() + "/My Documents";
			FileUtils.ensureDirectory(initDir);
		}
		listView = new LocalDirectoryListView(this, new MessageHandler(this)) {
			@Override
			public void listFilesStarted(ListFilesEvent event) {
				super.listFilesStarted(event);
				setChooseEnabled(false);
			}

			@Override
			public void listFilesFinished(ListFilesEvent event) {
				super.listFilesFinished(event);
				setChooseEnabled(!(currentDir instanceof LocalVirtualRoot));
			}
		};
		((LinearLayout) findViewById(R.id.directory_list_panel)).addView(listView);
		listView.initialize(new LocalFile(initDir));
	}

	private void setChooseEnabled(final boolean enabled) {
		runOnUiThread(new Runnable() {
			public void run() {
				chooseButton.setEnabled(enabled);
			}
		});
	}

	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra(DirectoryChooserDialog.EXTRA_RETURN_PATH, listView.currentDir.getPath());
		setResult(RESULT_OK, data);
		finish();
	}
}
