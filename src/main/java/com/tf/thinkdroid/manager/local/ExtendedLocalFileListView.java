/*
 * A list view that shows the files of one local directory and passes clicks, checkbox changes,
 * listing progress and previews to the hosting screen. It casts its context to LocalActivity for
 * the selection, open, properties and progress calls, so it only works inside that activity.
 * Listing results arrive in listFilesFinished; they are turned into items and then applied to the
 * list through a Runnable posted to msgHandler. updateNaviView draws the current path as a row of
 * segments, and a PreviewFragment with id file_detail shows the selected item.
 */
package com.tf.thinkdroid.manager.local;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.launcher.file.ExtendedFileListView;
import com.tf.thinkdroid.manager.ExtensionFileFilter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ManagerEnvironment;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.fragment.PreviewFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * This class represents a local extended file list.
 */
public class ExtendedLocalFileListView extends ExtendedFileListView {

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param msgHandler
	 */
	public ExtendedLocalFileListView(Context context, MessageHandler msgHandler) {
		super(context, msgHandler);
	}

	@Override
	public void onFileItemClick(View view, int position) {
		Log.i(getContext().getPackageName().getClass().getSimpleName(),
				"onfileItemClicked");
		// The item is recorded as the activity's selected item before openFile is called.
		final FileListItem item = getItem(position);
		((LocalActivity) getContext()).setSelectedItem(item);
		((LocalActivity) getContext()).openFile();
	}

	@Override
	protected void updateNaviView(View naviView, String fullPath) {
		// split directories
		String[] dirList = fullPath.split("/");

		// return if directory list is null
		if (dirList == null || dirList.length < 0) {
			return;
		}

		// overwrite first element
		if (dirList.length == 0) {
			dirList = new String[1];
		}
		dirList[0] = "/";

		((LinearLayout) naviView).removeAllViews();
		// The height of 23 is in pixels. Every start, folder and arrow view shares this one params
		// object.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 23);
		params.setMargins(0, 0, 0, 0);
		params.height = 23;

		TextView folderTextView = new TextView(getContext());
		TextView arrowTextView = new TextView(getContext());
		arrowTextView.setLayoutParams(params);
		arrowTextView.setBackgroundResource(R.drawable.file_path_start);
		((LinearLayout) naviView).addView(arrowTextView);

		// truncated file path
		int startIndex = 0;
		// Only the last four entries are kept. For "/a/b/c/d/e" there are six entries, so
		// startIndex is 2, and the bar shows "...", c, d and e.
		if (dirList.length > 4) {
			startIndex = dirList.length - 4;
		}

		// set navi view
		for (int i = startIndex; i < dirList.length; i++) {

			// text
			String folderPath;
			// The first visible entry is replaced by "..." only when earlier entries were cut off.
			if (startIndex > 0 && startIndex == i) {
				folderPath = "...";
			} else {
				folderPath = dirList[i];
				// Names longer than 15 characters become their first 12 characters plus "...",
				// which is 15 characters in total.
				if (folderPath.length() > 15) {
					folderPath = new StringBuilder(15).append(
							folderPath.substring(0, 12)).append("...")
							.toString();
				}
			}

			// folder
			folderTextView = new TextView(getContext());
			folderTextView.setLayoutParams(params);
			SpannableStringBuilder biggerText = new SpannableStringBuilder();
			biggerText.append(folderPath);
			biggerText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
					folderPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			folderTextView.setShadowLayer(0.0f, 0.0f, 10f, 0);
			folderTextView.setText(biggerText);
			folderTextView.setTextSize(14);
			folderTextView.setTextColor(getResources().getColor(R.color.filelist_path));

			// arrow
			arrowTextView = new TextView(getContext());
			arrowTextView.setLayoutParams(params);

			// Backgrounds switch between the _01 and _02 sets depending on the parity of
			// startIndex + i. arrow_03 is used only when the last entry falls on odd parity. With
			// startIndex 0 and three entries, the sets are 01, 02 and then 01 again.
			if (((startIndex + i) % 2) == 0) {
				folderTextView.setBackgroundResource(R.drawable.file_path_middle_01);
				arrowTextView.setBackgroundResource(R.drawable.file_path_arrow_01);
			} else if (i < dirList.length - 1) {
				folderTextView.setBackgroundResource(R.drawable.file_path_middle_02);
				arrowTextView.setBackgroundResource(R.drawable.file_path_arrow_02);
			} else {
				folderTextView.setBackgroundResource(R.drawable.file_path_middle_02);
				arrowTextView.setBackgroundResource(R.drawable.file_path_arrow_03);
			}
			((LinearLayout) naviView).addView(folderTextView);
			((LinearLayout) naviView).addView(arrowTextView);
		}
	}

	@Override
	public void listFilesStarted(ListFilesEvent event) {
		// The activity is marked busy after the base class has handled the start event.
		super.listFilesStarted(event);
		((LocalActivity) getContext()).setmListingInProgress(true);
	}

	@Override
	public void listFilesFailed(ListFilesEvent event, int errorCode) {
		super.listFilesFailed(event, errorCode);
		((LocalActivity) getContext()).setmListingInProgress(false);
	}

	@Override
	public void listFilesFinished(ListFilesEvent event) {
		@SuppressWarnings("unchecked")
		ArrayList<IFile> files = (ArrayList<IFile>) event.files;

		final ArrayList<FileListItem> items = new ArrayList<FileListItem>();

		// add *..*
		if (!currentDir.getPath().equals(ROOT_DIR.getPath())) {
			if (((LocalFile) currentDir).getParentFile() != null) {
				items.add(createUpDirectoryItem(currentDir));
			}
		}
		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				final FileListItem item = createFileItem(files.get(i));
				items.add(item);
			}
		}

		// The list itself is cleared, filled and sorted only inside this posted Runnable, on
		// msgHandler's thread. The items are built beforehand on the calling thread.
		msgHandler.post(new Runnable() {
			@Override
			public void run() {
				ExtendedLocalFileListView.this.clear();
				// An empty result, including a null file list at ROOT_DIR, shows the empty view
				// instead of rows.
				if (items.size() <= 0) {
					ExtendedLocalFileListView.this.showEmptyView();
				} else {
					for (FileListItem item : items) {
						addItem(item);
					}
					sort();
				}
				notifyDataSetChanged();
				ExtendedLocalFileListView.this.requestFocus();
			}
		});

		((LocalActivity) getContext()).setmListingInProgress(false);
	}

	/**
	 * This method setup environment variables.
	 * 
	 * @return IFileFilter
	 */
	@Override
	protected IFileFilter getFileFilter() {
		// The environment is initialised with the context before its static extension list is
		// read.
		ManagerEnvironment managerEnvironment = new ManagerEnvironment();
		managerEnvironment.init(getContext());

		// The preference is read each time a filter is requested, so a change to the hidden-files
		// setting applies to the next listing.
		boolean hiddenFages = ManagerPreferences.getInstance(getContext())
				.showHiddenFiles();
		IFileFilter filter = new ExtensionFileFilter(
				ManagerEnvironment.getExtensions(), hiddenFages);

		return filter;
	}

	@Override
	public void updatePreview(FileListItem item) {
		FragmentManager fragmentManager =((Activity) getContext())
				.getFragmentManager();
		PreviewFragment detail = (PreviewFragment) fragmentManager
				.findFragmentById(R.id.file_detail);
		// If no fragment with this id is in the layout, a new, unattached instance receives the
		// item.
		if (detail == null) {
			detail = new PreviewFragment();
		}
		detail.updateSelectedItem(item);
	}

	@Override
	public void onMoreClick(int position) {
		FileListItem item = getItem(position);

		// Folders get a fixed folder image, and files get a thumbnail looked up through the
		// content resolver by file URI. The thumbnail is stored on the item before the properties
		// are shown.
		if (item.file.isDirectory()) {
			item.thumbnail = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.img_preview_folder);
		} else {
			android.net.Uri uri = Uri.fromFile(new File(item.file.getPath()));
			android.content.ContentResolver cr = getContext()
					.getContentResolver();
			item.thumbnail = ThumbnailUtils.getThumbnail(cr, uri);
		}
		((LocalActivity) getContext()).setSelectedItem(item);
		((LocalActivity) getContext()).showProperties(item);
	}

	@Override
	public void onCheckBoxSelected(View checkBox, int position) {
		FileListItem item = getItem(position);

		if (item.file.isDirectory()) {
			item.thumbnail = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.img_preview_folder);
		} else {
			android.net.Uri uri = Uri.fromFile(new File(item.file.getPath()));
			android.content.ContentResolver cr = getContext()
					.getContentResolver();
			item.thumbnail = ThumbnailUtils.getThumbnail(cr, uri);
		}
		// The filename label is a sibling of the checkbox inside the same row view.
		View filenameView = (View) checkBox.getParent();
		filenameView.findViewById(R.id.label_filename).setSelected(true);
		// The preview is updated before the list's checked state is toggled and the item becomes
		// the activity's selection.
		updatePreview(item);

		((ListView) listView).setItemChecked(position,
				!isItemChecked(position));
		((ListView) listView).getItemIdAtPosition(position);
		((LocalActivity) getContext()).setSelectedItem(item);
	}

	@Override
	public void onCheckBoxUnselected(View checkBox) {
		View filenameView = (View) checkBox.getParent();
		filenameView.findViewById(R.id.label_filename).setSelected(false);

		// The last entry in the selected list becomes the new current item. When nothing remains
		// selected, the preview and the activity's selection are both cleared.
		if (getSelectedItemList().size() > 0) {
			FileListItem item = (FileListItem) getSelectedItemList().get(
					getSelectedItemList().size() - 1);
			((LocalActivity) getContext()).setSelectedItem(item);
			updatePreview(item);
		} else {
			updateEmptyPreview();
		}

	}

	@Override
	public void changeDirectory(IFile file) {
		super.changeDirectory(file);
		// The new path is saved as the local working directory preference after the base class
		// changes directory.
		ManagerPreferences.getInstance(getContext()).setLocalWorkingDirectory(file.getPath());
		// The preview and selection are cleared because they refer to the directory that was left.
		updateEmptyPreview();
	}

	@Override
	public void updateEmptyPreview() {
		FragmentManager fragmentManager =((Activity) getContext())
				.getFragmentManager();
		PreviewFragment detail = (PreviewFragment) fragmentManager
				.findFragmentById(R.id.file_detail);
		if (detail == null) {
			detail = new PreviewFragment();
		}
		// A null item blanks the preview.
		detail.updateSelectedItem(null);
		((LocalActivity) getContext()).setSelectedItem(null);
	}
}
