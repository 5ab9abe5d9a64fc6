package com.tf.thinkdroid.manager.recent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tf.thinkdroid.common.provider.RecentFilesProvider;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.launcher.file.RecentFileListView;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MediaFileUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.CopyAction;
import com.tf.thinkdroid.manager.action.DeleteAction;
import com.tf.thinkdroid.manager.action.MoveAction;
import com.tf.thinkdroid.manager.action.NewFolderAction;
import com.tf.thinkdroid.manager.action.RenameAction;
import com.tf.thinkdroid.manager.action.event.DeleteEvent;
import com.tf.thinkdroid.manager.action.local.LocalDeleteAction;
import com.tf.thinkdroid.manager.activity.StartDocActivity;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalFileListItem;

import java.io.File;
import java.util.ArrayList;

/**
 * An adapter for handling actions with file items in FileListView of RecentActivity.
 */
public final class RecentFileActionAdapter extends FileActionAdapter implements View.OnClickListener {

	/**
	 * Listener for toggle button 'Select All'.
	 */
	public interface ToggleButtonListener {
		void onToggel();
	}

	private Activity activity;
	private MessageHandler msgHandler;
	private FileListView listView;

	/**
	 * Cancelling the progress dialog cancels the running action, if there is one.
	 */
	DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface dialog) {
			Log.i(getClass().getSimpleName(), "onCancel : " + dialog);
			if (currentAction != null) {
				currentAction.cancel();
			}
		}
	};

	private ToggleButtonListener toggleButtonListener;

	/**
	 * Creates an instance of RecentFileActionAdapter.
	 * 
	 * @param activity of this adapter.
	 * @param msgHandler MessageHandler.
	 */
	public RecentFileActionAdapter(Activity activity, MessageHandler msgHandler) {

		this.activity = activity;
		this.msgHandler = msgHandler;
		// The activity must implement ToggleButtonListener, or construction fails with a
		// ClassCastException. onClick and the other handlers also cast it to RecentActivity.
		this.toggleButtonListener = (ToggleButtonListener) activity;
	}

	/**
	 * Returns the LocalFile of IFile for RecentFileActionAdapter.
	 * 
	 */
	@SuppressWarnings("rawtypes")
	protected final IFile getIFile(String path) {

		return new LocalFile(path);
	}

	/**
	 * Creates an action to copy file item.
	 * 
	 * @return always <code>null</code>.
	 */
	@SuppressWarnings("rawtypes")
	protected final CopyAction createCopyAction() {

		return null;
	}

	/**
	 * Creates an listener to copy file item.
	 * 
	 * @return always <code>null</code>.
	 */
	@SuppressWarnings("unchecked")
	protected final CopyAction.CopyListener createCopyListener(FileListItem source) {

		return null;
	}

	/**
	 * Creates an action to delete file item.
	 * 
	 * @return LocalDeleteAction.
	 */
	@SuppressWarnings("rawtypes")
	protected final DeleteAction createDeleteAction() {

		return new LocalDeleteAction();
	}

	/**
	 * Creates an listener to delete file item.
	 * 
	 * @return LocalDeleteListener.
	 */
	protected final DeleteAction.DeleteListener createDeleteListener(FileListItem source) {

		return new LocalDeleteListener(source);
	}

	/**
	 * Creates an action to move file item.
	 * 
	 * @return always <code>null</code>.
	 */
	@SuppressWarnings("rawtypes")
	protected final MoveAction createMoveAction() {

		return null;
	}

	/**
	 * Creates an listener to move file item.
	 * 
	 * @return always <code>null</code>.
	 */
	@SuppressWarnings("unchecked")
	protected final MoveAction.MoveListener createMoveListener(FileListItem source) {

		return null;
	}

	/**
	 * Creates an action to make new folder.
	 * 
	 * @return always <code>null</code>.
	 */
	@SuppressWarnings("rawtypes")
	protected final NewFolderAction createNewFolderAction() {

		return null;
	}

	/**
	 * Creates an listener to make new folder.
	 * 
	 * @return always <code>null</code>.
	 */
	@SuppressWarnings("unchecked")
	protected final NewFolderAction.NewFolderListener createNewFolderListener() {

		return null;
	}

	/**
	 * Creates an action to rename file item.
	 * 
	 * @return always <code>null</code>.
	 */
	@SuppressWarnings("rawtypes")
	protected final RenameAction createRenameAction() {

		return null;
	}

	/**
	 * Creates an listener to rename file item.
	 * 
	 * @return always <code>null</code>.
	 */
	@SuppressWarnings("unchecked")
	protected final RenameAction.RenameListener createRenameListener(FileListItem source) {

		return null;
	}

	/**
	 * Action for click listener.
	 */
	public final void onClick(View v) {

		FileListItem selectedItem = ((RecentActivity) activity).getSelectedItem();

		switch (v.getId()) {
		// list menu
			case R.id.list_menu_open:
				openFile(selectedItem, Intent.ACTION_VIEW);
				break;

			case R.id.list_menu_remove:
				ArrayList<FileListItem> selectedItems = new ArrayList<FileListItem>();
				// Selected items are collected first and removed afterwards, because removeItem
				// takes items out of the adapter and would shift the indices this loop walks.
				// listView must already be set through setFileListView.
				for (int idx = 0; idx < listView.getCount(); idx++) {
					FileListItem listItem = (FileListItem) listView.getAdapter().getItem(idx);
					if ((listItem != null) && listItem.selected) {
						selectedItems.add(listItem);
					}
				}

				removeSelectedItems(selectedItems);
				((RecentActivity) activity).updateListMenu();
				break;

			case R.id.list_menu_selectAll:
				// The tag holds the text "true" or "false" and says what the next click does. A
				// missing tag parses as false, so the first click then deselects. Each branch
				// flips both the tag and the label.
				boolean check = Boolean.parseBoolean(String.valueOf(v.getTag()));
				if (check) {
					v.setTag("false");
					((TextView) v).setText(R.string.list_menu_deselect_all);
					// With an empty list, no item is marked and the selection and preview stay as
					// they were. Otherwise the last item becomes the selected one shown in the
					// preview.
					if (listView.getCount() > 0) {
						for (int idx = 0; idx < listView.getCount(); idx++) {
							FileListItem listItem = (FileListItem) listView.getAdapter().getItem(idx);
							listItem.selected = true;
						}
						((RecentActivity) activity).setSelectedItem((FileListItem) listView.getAdapter().getItem(listView.getCount() - 1));
						((RecentActivity) activity).updatePreview(((RecentActivity) activity).getSelectedItem());
						listView.notifyDataSetChanged();
					}
				} else {
					v.setTag("true");
					((TextView) v).setText(R.string.list_menu_select_all);
					deSelectAll();
				}
				// The listener is told in both branches, including when the list is empty.
				toggleButtonListener.onToggel();
				break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tf.thinkdroid.manager.FileActionAdapter#showProperties(com.tf.thinkdroid.manager.FileListItem)
	 */
	public final void showProperties(FileListItem source) {

		// do nothing
	}

	public final void deSelectAll() {

		for (int idx = 0; idx < listView.getCount(); idx++) {
			FileListItem listItem = (FileListItem) listView.getAdapter().getItem(idx);
			listItem.selected = false;
		}

		((RecentActivity) activity).setSelectedItem(null);
		((RecentActivity) activity).updatePreview(null);
		listView.notifyDataSetChanged();
	}

	/**
	 * Listener to process when delete event occur.
	 */
	private final class LocalDeleteListener implements DeleteAction.DeleteListener {
		FileListItem item;

		/**
		 * Creates an instance of LocalDeleteListener.
		 * 
		 * @param item to be deleted.
		 */
		public LocalDeleteListener(FileListItem item) {
			this.item = item;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.tf.thinkdroid.manager.action.DeleteAction.DeleteListener#deleteStarted()
		 */
		public void deleteStarted() {

			// Cancelling this dialog runs cancelListener.
			msgHandler.showProgressDialog(R.string.msg_processing, cancelListener);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.tf.thinkdroid.manager.action.DeleteAction.DeleteListener#deleteItem(com.tf.thinkdroid.manager.action.event.DeleteEvent)
		 */
		@SuppressWarnings("rawtypes")
		public void deleteItem(DeleteEvent event) {

			IFile targetFile = event.currentFile;
			// The cast expects the event to carry LocalFile instances, which is what getIFile
			// always creates.
			MediaFileUtils.deleteMediaFile(activity, (LocalFile) targetFile);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.tf.thinkdroid.manager.action.DeleteAction.DeleteListener#deleteFinished(com.tf.thinkdroid.manager.action.event.DeleteEvent)
		 */
		public void deleteFinished(DeleteEvent event) {

			// The list update is queued on msgHandler. It can run after the dialog is hidden and
			// the toast is shown.
			msgHandler.post(new Runnable() {

				public void run() {

					listView.removeItem(item);
					listView.notifyDataSetChanged();
					listView.showEmptyView();
				}
			});
			msgHandler.hideProgressDialog();
			msgHandler.showToast(R.string.msg_delete_completed);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.tf.thinkdroid.manager.action.DeleteAction.DeleteListener#deleteFailed(int)
		 */
		public void deleteFailed(int errorCode) {

			msgHandler.hideProgressDialog();
			switch (errorCode) {
				// cancelled by the user
				case 6:
					msgHandler.showToast(R.string.msg_delete_cancelled);
					break;

				default:
					msgHandler.showToast(R.string.msg_delete_failed);
			}
		}
	}

	/**
	 * Removes all selected items, in list view, after activating 'Remove' button.
	 * 
	 * @param items which selected on list view.
	 */
	private void removeSelectedItems(ArrayList<FileListItem> items) {

		for (FileListItem item : items) {
			removeItem(item);
		}
	}

	/**
	 * Removes one item, in list view, of selected items.
	 * 
	 * @param item to be removed.
	 */
	private void removeItem(FileListItem item) {

		if (item != null) {
			ContentValues values = new ContentValues();
			// The row is given state 2 rather than deleted, and openFile writes state 1. Rows
			// match by exact file_path. The update count is not used, so the item leaves the list
			// even when no row matched.
			values.put("state", Integer.valueOf(2));
			int updated = activity.getContentResolver().update(RecentFilesProvider.getContentUri(activity), values, "file_path=?", new String[] { item.file.getPath() });
			if (updated > 0) {
			}

			// This shows one toast per item, so removing three items shows three toasts.
			listView.getAdapter().remove(item);
			listView.notifyDataSetChanged();
			msgHandler.showToast(R.string.msg_remove_success);
			((RecentActivity) activity).updatePreview(null);
		}
	}

	/**
	 * Gets the valid LocalFile from source item.
	 * 
	 * @param source to be checked.
	 * @return valid LocalFile.
	 */
	private static LocalFile getValidLocalFile(IFile source) {

		// Paths are compared ignoring case, and the result carries the spelling found on disk. For
		// example, a stored "/sdcard/Doc/A.DOC" matched against "/sdcard/Doc/a.doc" on disk yields
		// "/sdcard/Doc/a.doc". Returns null when nothing matches.
		File file = new File(source.getParentIFile().getPath());
		File[] files = file.listFiles();
		for (File eachFile : files) {
			if (eachFile.getPath().equalsIgnoreCase(source.getPath())) {
				return new LocalFile(eachFile.getPath());
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tf.thinkdroid.manager.FileActionAdapter#delete(com.tf.thinkdroid.manager.FileListItem)
	 */
	@Override
	public final void delete(FileListItem source) {

		// Deletion goes ahead only while storage is present and the file still exists. A missing
		// file is dropped from the recent list instead.
		if (checkValidFileItem(source)) {
			super.delete(source);
		}
	}

	/**
	 * Checks a availability of FileListItem for opening.
	 * 
	 * @param source to be checked.
	 * @return <code>true</code> if source is available, otherwise <code>false</code>.
	 */
	private boolean checkValidFileItem(FileListItem source) {

		boolean result = true;
		// With no SD card this returns false without a toast.
		if (!ManagerUtils.isSdPresent()) {
			result = false;
		} else {
			LocalFile file = (LocalFile) source.file;

			if (!file.exists()) {
				String errMsg = String.format(activity.getString(R.string.msg_file_not_found), file.getName());
				msgHandler.showToast(errMsg);
				// A file that vanished is also marked removed in the provider.
				removeItem(source);
				result = false;
			}
		}
		return result;
	}

	/**
	 * Attempts to open selected file item.
	 * 
	 * @param source to be opened.
	 * @param action to be requested for opening.
	 */
	public final void openFile(FileListItem source, String action) {

		Log.i(activity.getPackageName(), "Open File : " + source.name);
		if (checkValidFileItem(source)) {
			// source must be a LocalFileListItem.
			LocalFileListItem listItem = (LocalFileListItem) source;
			LocalFile localFile = getValidLocalFile(source.file);

			// refresh the DRM metadata of the item
			if (listItem.drmContent != null) {
				// The refresh happens before the isValid test below, so the test sees current DRM
				// state.
				RecentFileListView.updateDrmContent(listItem);
				listView.notifyDataSetChanged();
			}

			// Invalid DRM content is not opened, and no message is shown.
			if (!((listItem.drmContent != null) && !listItem.drmContent.isValid)) {
				Intent intent = new Intent(action);

				boolean DRMfile = (listItem.drmContent != null);

				String ext = null;
				String mime = null;
				// For DRM items the type comes from the original extension and MIME type kept in
				// drmContent, not from the file name.
				if (DRMfile == true) {
					ext = listItem.drmContent.orgExtension;
					mime = listItem.drmContent.orgMimeType;
				} else {
					ext = FileUtils.getExtension(localFile.getName());
					mime = MimeTypeMapper.getMimeTypeFromExtension(ext);
				}

				intent.setDataAndType(Uri.fromFile(localFile), ((mime == null) ? "*/*" : mime));

				boolean launched = false;

				// check whether the extension is supported by the app itself
				boolean supported = ProductUtils.isSupportedExtension(ext);
				// A suite license opens every supported type. Without it, only the license for the
				// file's own kind does. A supported type with no matching license leaves launched
				// false.
				if (supported) {
					intent.addCategory("com.tf.intent.category.DEFAULT");
					// do the license check for this app
					if (ManagerUtils.isValidSuiteLicense()) {
						if (!"".equalsIgnoreCase("")) {
							intent.addCategory("com.tf.intent.category.SUITE");
						}
						launched = true;
					} else if (ProductUtils.isCalcExtension(ext)) {
						launched = ManagerUtils.isValidCalcLicense();
					} else if (ProductUtils.isShowExtension(ext)) {
						launched = ManagerUtils.isValidShowLicense();
					} else if (ProductUtils.isWriteExtension(ext)) {
						launched = ManagerUtils.isValidWriteLicense();
					}
				}

				Log.i(activity.getPackageName(), "Open : " + intent);

				// successful turns false when the internal launch finds no activity, or when the
				// type is supported but unlicensed. Both cases fall through to the chooser.
				boolean successful = true;
				if (launched) {
					try {
						// go for app launch
						intent.setPackage(activity.getPackageName());
						activity.startActivityForResult(intent, 11);
					} catch (ActivityNotFoundException e) {
						intent.setPackage(null);
						successful = false;
					}
				} else if (supported) {
					// supported but not licensed
					successful = false;
				}

				// The chooser also covers types this app does not support. Both launch paths use
				// request code 11.
				if (!launched || !successful) {
					// check we have a application, if any supported one will be present this dialog will come for
					// selection or else this will be a no-op
					Intent newIntent = Intent.createChooser(intent, activity.getText(R.string.open_title));
					intent.putExtra("key_filename", localFile.getAbsolutePath());
					intent.putExtra("preview", false);
					intent.putExtra("sort_order", 2);
					activity.startActivityForResult(newIntent, 11);
				}

				// check for PDF file and update it database
				boolean PDFfile = ext.equalsIgnoreCase("pdf");
				// A record is written for internal launches, and for PDFs sent only to the
				// chooser. A supported but unlicensed file is never recorded, even a PDF.
				if (successful && (launched || PDFfile)) {
					ContentValues values = new ContentValues();
					values.put("name", source.name);
					values.put("description", source.description);
					values.put("file_path", localFile.getPath());

					// The stored intent is a copy aimed at StartDocActivity, saved as a URI
					// string, so reopening from the recent list goes through that activity.
					Intent starterIntent = new Intent(intent);
					starterIntent.setClass(activity, StartDocActivity.class);
					values.put("intent", starterIntent.toURI());
					values.put("state", Integer.valueOf(1));

					activity.getContentResolver().insert(RecentFilesProvider.getContentUri(activity), values);
				}
			}
		}
	}

	/**
	 * Sets the FileListView.
	 * 
	 * @param listView to be set.
	 */
	public final void setFileListView(FileListView listView) {

		// This must be called before onClick, deSelectAll or any delete callback, since they all
		// use listView.
		this.listView = listView;
	}
}
