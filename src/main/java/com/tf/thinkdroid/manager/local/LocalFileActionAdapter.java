/*
 * Adapts the generic file-manager operations (copy, move, delete, rename, new folder, new file,
 * open, send, upload) to files on local storage. Each operation first checks that the source item
 * and target folder still exist and that the paths make sense, then hands off to the
 * FileActionAdapter base class. The base class runs the work through the action and listener
 * objects built by the factory methods here. The inner listener classes turn progress callbacks
 * into MessageHandler dialogs, toasts, wake-lock acquire and release, and media-store updates, and
 * they post list changes through msgHandler. setFileListView must be called before any method that
 * reads listView. The shared fileItemList field marks a batch delete or move, so the finish
 * callbacks remove every row of that batch instead of one item.
 */
package com.tf.thinkdroid.manager.local;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tf.thinkdroid.common.provider.RecentFilesProvider;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MediaFileUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.CopyAction;
import com.tf.thinkdroid.manager.action.DeleteAction;
import com.tf.thinkdroid.manager.action.MoveAction;
import com.tf.thinkdroid.manager.action.NewFolderAction;
import com.tf.thinkdroid.manager.action.RenameAction;
import com.tf.thinkdroid.manager.action.event.CopyEvent;
import com.tf.thinkdroid.manager.action.event.DeleteEvent;
import com.tf.thinkdroid.manager.action.event.MoveEvent;
import com.tf.thinkdroid.manager.action.event.TransferEvent;
import com.tf.thinkdroid.manager.action.local.LocalCopyAction;
import com.tf.thinkdroid.manager.action.local.LocalDeleteAction;
import com.tf.thinkdroid.manager.action.local.LocalMoveAction;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.action.online.UploadAction;
import com.tf.thinkdroid.manager.activity.LoginActivity;
import com.tf.thinkdroid.manager.activity.StartDocActivity;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.online.OnlineService;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFileSystemView;
import com.thinkfree.io.IoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * File action adapter for the local drive.
 */
public final class LocalFileActionAdapter extends FileActionAdapter
implements View.OnClickListener, DownloadAction.DownloadListener {

	/** The main activity */
	private Activity activity;

	/** FileListView for contents list item. */
	private FileListView listView;

	/** MessageHandler */
	private MessageHandler msgHandler;

	/**
	 * Set from the activity passed to the constructor, so that activity must implement
	 * ToggleButtonListener or the cast throws ClassCastException.
	 */
	private ToggleButtonListener toggleButtonListener;

	/**
	 * Registers this adapter as the download callback of both the "webtop" and "google" services,
	 * so downloadFinished can add downloaded files to the visible list.
	 */
	public LocalFileActionAdapter(Activity activity, MessageHandler msgHandler) {
		super();
		this.activity = activity;
		this.msgHandler = msgHandler;
		OnlineService service1 = OnlineService.getService("webtop");
		service1.setDownloadCallBack(this);
		OnlineService service2 = OnlineService.getService("google");
		service2.setDownloadCallBack(this);
		toggleButtonListener = (ToggleButtonListener)activity;
	}

	/**
	 * Returns true when the directory exists. Otherwise it shows a not-found toast. If the missing
	 * folder's parent is the folder on screen, it also posts removal of the stale row and shows
	 * the empty view. Example: destination "/sdcard/a/b" is gone while "/sdcard/a" is shown, so
	 * the row for b is removed.
	 */
	private boolean checkValidDirectory(File directory) {
		if(!directory.exists()) {
			String path = directory.getPath();
			String msg = String.format(activity.getString(R.string.msg_file_not_found), path);
			msgHandler.showToast(msg);

			// remove deleted folder in ui
			String currentPath = listView.currentDir.getPath();
			String deletedParentPath = directory.getParentFile().getPath();

			if (currentPath.equals(deletedParentPath)) {
				// The row is looked up now on the calling thread, but it is removed later inside
				// the posted runnable on the handler's thread.
				final FileListItem item = listView.findItem(path);

				msgHandler.post(new Runnable() {
					@Override
					public void run() {
						listView.removeItem(item);
						listView.notifyDataSetChanged();
						listView.showEmptyView();
					}
				});
			}
			return false;

		} else {
			return true;
		}
	}

	/**
	 * Fails silently, with no toast, when the SD card is absent. When the item's file has
	 * vanished, it toasts and, after 500 ms, reloads the list. The list goes to the root if the
	 * item was the up-to-parent entry, otherwise to the current folder.
	 */
	private boolean checkValidFileItem(FileListItem item) {
		if (!ManagerUtils.isSdPresent()) {
			return false;
		}

		// Items handled by this adapter are expected to wrap LocalFile, since the existence check
		// relies on the cast.
		final LocalFile file = (LocalFile)item.file;
		if(!file.exists()) {
			String msg = String.format(activity.getString(R.string.msg_file_not_found), file.getName());
			msgHandler.showToast(msg);
			final IFile defaultDir = item.upToDirectory ? listView.ROOT_DIR : listView.currentDir;
			msgHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.changeDirectory(defaultDir);
				}
			}, 500);
			return false;
		}
		return true;
	}

	@Override
	public final void copy(FileListItem item, String destDir) {
		// The destination check runs only after the item check passes, because of &&
		// short-circuiting.
		if(checkValidFileItem(item) && checkValidDirectory(new File(destDir))) {
			// Both paths get a trailing "/" so only real nesting matches. Copying "/sdcard/a" into
			// "/sdcard/a/b" is refused because "/sdcard/a/b/" starts with "/sdcard/a/". Copying it
			// into "/sdcard/ab" is allowed because "/sdcard/ab/" does not start with "/sdcard/a/".
			IFile srcFile = item.file;

			// to prevent copy can make infinite depth and forbidden moved over destination of same path.
			if(srcFile.isDirectory() && (destDir + "/").startsWith(srcFile.getPath() + "/")) {
				msgHandler.showToast(R.string.msg_cannot_copy);
				return;
			}
			super.copy(item, destDir);
		}
	}

	/**
	 * Copy a local drive's files/directories.
	 */
	public final void copyItems(ArrayList<FileListItem> fileItemList, String destDir) {
		// Every item is validated before any copy starts, so one bad item or a nested-folder
		// target aborts the whole batch and nothing is copied. The destination is rechecked on
		// each pass, and the nested-path case uses the same-path toast rather than the single-copy
		// one.
		for(FileListItem item : fileItemList) {
			if(!checkValidFileItem(item)) {
				return;
			}

			if(!checkValidDirectory(new File(destDir))) {
				return;
			}

			IFile srcFile = item.file;
			// to prevent copy can make infinite depth and forbidden moved over destination of same path.
			if(srcFile.isDirectory() && (destDir + "/").startsWith(srcFile.getPath() + "/")) {
				msgHandler.showToast(R.string.msg_cannot_work_to_same_path);
				return;
			}
		}

		// The batch goes to the base class unchanged. Unlike deleteItems and moveItems,
		// fileItemList is not set here.
		super.copy(fileItemList, destDir);
	}

	/**
	 * Create a CopyAction. This is the abstract method provides the sub-class.
	 */
	@Override
	protected final CopyAction createCopyAction() {
		// The base class calls these factories to get local-storage implementations. Each listener
		// is bound to the item so its dialogs can show that item's icon and name.
		return new LocalCopyAction();
	}

	/**
	 * Create a CopyListener. This is the abstract method provides the sub-class.
	 */
	@Override
	protected final CopyAction.CopyListener createCopyListener(FileListItem item) {
		return new LocalCopyListener(item);
	}

	/**
	 * Create a DeleteAction. This is the abstract method provides the sub-class.
	 */
	@Override
	protected final DeleteAction createDeleteAction() {
		return new LocalDeleteAction();
	}

	/**
	 * Create a DeleteListener. This is the abstract method provides the sub-class.
	 */
	@Override
	protected final DeleteAction.DeleteListener createDeleteListener(FileListItem item) {
		return new LocalDeleteListener(item);
	}

	/**
	 * Create a MoveAction. This is the abstract method provides the sub-class.
	 */
	@Override
	protected final MoveAction createMoveAction() {
		return new LocalMoveAction();
	}

	/**
	 * Create a MoveListener. This is the abstract method provides the sub-class.
	 */
	@Override
	protected final MoveAction.MoveListener createMoveListener(FileListItem item) {
		return new LocalMoveListener(item);
	}

	@Override
	protected final NewFolderAction createNewFolderAction() {
		// not used. see newFolder(destDir, folderName)
		return null;
	}

	@Override
	protected final NewFolderAction.NewFolderListener createNewFolderListener() {
		// not used. see newFolder(destDir, folderName)
		return null;
	}

	@Override
	protected final RenameAction createRenameAction() {
		// not used. see rename(item, newName)
		return null;
	}

	@Override
	protected final RenameAction.RenameListener createRenameListener(FileListItem item) {
		// not used. see rename(item, newName)
		return null;
	}

	/*
	 * Delete a single file item.
	 */
	@Override
	public final void delete(FileListItem item) {
		// A single delete goes through the same existence check as every other operation before
		// the base class runs it.
		if(checkValidFileItem(item)) {
			super.delete(item);
		}
	}
	/*
	 * Delete the files/directories in a local drive.
	 */
	public final void deleteItems(ArrayList<FileListItem> fileItemList) {
		// All items are checked first, and the first missing one stops the batch before anything
		// is deleted.
		for (FileListItem item : fileItemList) {
			if(!checkValidFileItem(item)) {
				return;
			}
		}
		// Set before super.delete so the delete callbacks can see the batch and remove each of its
		// rows. Those callbacks clear the field again.
		this.fileItemList = fileItemList;
		super.delete(fileItemList);
	}
	/**
	 * Non-null between a deleteItems or moveItems call and its finish or failure callback. The
	 * listeners read it to choose between batch and single-row removal.
	 */
	protected ArrayList<FileListItem> fileItemList;

	/**
	 * Of the download callbacks, only downloadFinished acts. The rest leave the list untouched.
	 */
	@Override
	public final void downloadCancelled(TransferEvent event) {
	}

	@Override
	public final void downloadFailed(TransferEvent event, int cause) {
	}

	@Override
	public final void downloadFinished(TransferEvent event) {
		final IFile destFile = event.currentDestFile;
		// The downloaded file is added only when its parent folder is the one on screen. The
		// containsFile test inside the runnable keeps a row that is already listed from being
		// added twice.
		boolean isInCurrentDir = destFile.getParentIFile().getPath().equals(listView.currentDir.getPath());
		if(isInCurrentDir) {
			msgHandler.post(new Runnable() {
				@Override
				public void run() {
					if(!listView.containsFile(destFile.getName())) {
						listView.updateFile(destFile);
						listView.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	public final void downloadPrepared() {
	}

	@Override
	public final void downloadStarted(TransferEvent event) {
	}

	@Override
	public final void downloading(TransferEvent event) {
	}

	/**
	 * Create a IFile
	 */
	@Override
	protected final IFile getIFile(String fileName) {
		// Wraps a path string as a LocalFile for the base class.
		return new LocalFile(fileName);
	}

	@Override
	public final void move(FileListItem item, String destDir) {
		if(checkValidFileItem(item) && checkValidDirectory(new File(destDir))) {
			// First rule: the source's parent must differ from the destination. For example,
			// "/sdcard/docs/a.txt" moved to "/sdcard/docs" gets the same-directory toast.
			IFile srcFile = item.file;

			// to prevent to move the file to current folder.
			boolean existInCurrentDir = srcFile.getParentIFile().getPath().equals(destDir);

			if(existInCurrentDir) {
				msgHandler.showToast(R.string.msg_same_directory);
				return;
			}

			// to prevent cut directory to within itself.
			boolean isParent = (destDir + "/").startsWith(srcFile.getPath() + "/");

			// Second rule, with the same trailing-slash comparison as copy. Moving "/sdcard/docs"
			// into "/sdcard/docs/sub", or into itself, gives "/sdcard/docs/sub/" or
			// "/sdcard/docs/", both starting with "/sdcard/docs/", so the move is refused.
			if(isParent) {
				msgHandler.showToast(R.string.msg_cannot_move);
				return;
			}
			super.move(item, destDir);
		}
	}

	/**
	 * Move files/directories to a local drive.
	 */
	public final void moveItems(ArrayList<FileListItem> fileItemList, String destDir) {
		File destDirFile = new File(destDir);
		// The destination is checked once before the loop, then each item must pass the same two
		// rules as a single move. Any failure stops the whole batch.
		if(!checkValidDirectory(destDirFile)) {
			return;
		}

		for (FileListItem item: fileItemList) {
			if(!checkValidFileItem(item)) {
				return;
			}

			IFile srcFile = item.file;

			// to prevent to move the file to current folder.
			boolean existInCurrentDir = srcFile.getParentIFile().getPath().equals(destDir);

			if(existInCurrentDir) {
				msgHandler.showToast(R.string.msg_same_directory);
				return;
			}

			// to prevent cut directory to within itself.
			boolean isParent = (destDir + "/").startsWith(srcFile.getPath() + "/");
			if(isParent) {
				msgHandler.showToast(R.string.msg_cannot_move);
				return;
			}
		}

		// Set before super.move so LocalMoveListener removes every moved row when the batch
		// finishes.
		this.fileItemList = fileItemList;
		super.move(fileItemList, destDir);
	}

	@Override
	public final void newFolder(IFile parentFile, String folderName) {
		// The name is normalised by validateName first. An existing entry gives a toast, and the
		// result of mkdir decides between adding the row on the handler thread and a failure
		// toast.
		LocalFile destDir = (LocalFile)parentFile;
		folderName = validateName(folderName);
		final LocalFile folder = new LocalFile(destDir, folderName);
		if(folder.exists()) {
			msgHandler.showToast(R.string.msg_exist_folder_name);

		} else if(folder.mkdir()) {
			msgHandler.post(new Runnable() {
				@Override
				public void run() {
					listView.updateFile(folder);
					listView.notifyDataSetChanged();
				}
			});
		} else {
			msgHandler.showToast(R.string.msg_newfolder_failed);
		}
	}

	/**
	 * Called when a menu item has been invoked.
	 */
	@Override
	public final void onClick(View v) {
		LocalActivity a = (LocalActivity)activity;
		// The selected item is read up front, but only the open and send cases use it.
		final FileListItem item = a.getSelectedItem();

		switch (v.getId()) {
		case R.id.list_menu_refresh:
			listView.changeDirectory(listView.currentDir);
			break;

		case R.id.list_menu_selectAll:
			// The view's tag holds, as a string, what the next click should do. A missing tag
			// becomes "null", which parseBoolean reads as false, so the first click on an untagged
			// button deselects. The label is flipped to describe the following click.
			if (Boolean.parseBoolean(String.valueOf(v.getTag()))) { // takes value of true or false
				v.setTag("false");
				((TextView)v).setText(R.string.list_menu_deselect_all);
				selectAll();
			} else {
				v.setTag("true");
				((TextView)v).setText(R.string.list_menu_select_all);
				deSelectAll();
			}
			// The activity is told after either branch so it can refresh its own toggle state.
			toggleButtonListener.onToggel();
			break;

		case R.id.list_menu_sort:
			activity.showDialog(1);
			break;

		case R.id.list_menu_newFolder:
			activity.showDialog(6);
			break;

		case R.id.list_menu_search:
			activity.showDialog(12);
			break;

		case R.id.list_menu_open:
			openFile(item, Intent.ACTION_VIEW);
			break;

		case R.id.list_menu_send:
			sendFile(item);
			break;

		case R.id.list_menu_upload:
			OnlineService service = OnlineService.getService("webtop");
			// When logged in, the upload target dialog opens with a bundle naming the "webtop"
			// tree. Otherwise LoginActivity is started for a result with request code 1, limited
			// to this app's package.
			if(service.isLoggedIn()) {
				String title = activity.getString(R.string.upload_title);
				Bundle args = new Bundle();
				args.putString("dir_tag", "webtop");
				args.putString("title", title);
				args.putInt("tag", 17);
				activity.showDialog(17, args);

			} else {
				Intent i = new Intent(activity, LoginActivity.class);
				i.putExtra("tag", "webtop");
				i.setPackage(activity.getPackageName());
				activity.startActivityForResult(i, 1);
			}
			break;

		case R.id.list_menu_delete:
			showConfirmDeleteDialog();
			break;
		case R.id.list_menu_copy:
			{
				// The bundle carries the "local" tree tag, the title and a tag equal to the dialog
				// id. The move case below builds the same bundle.
				String title = activity.getString(R.string.copy_title);
				Bundle args = new Bundle();
				args.putString("dir_tag", "local");
				args.putString("title", title);
				args.putInt("tag", 16);
				activity.showDialog(16, args);
			}
			break;

		case R.id.list_menu_move:
			{
				String title = activity.getString(R.string.move_title);
				Bundle args = new Bundle();
				args.putString("dir_tag", "local");
				args.putString("title", title);
				args.putInt("tag", 15);
				activity.showDialog(15, args);
			}
			break;

		case R.id.list_menu_rename:
			activity.showDialog(7);
			break;

		}
	}

	/**
	 * Open the file.
	 */
	public final void openFile(FileListItem item, String action) {
		Log.i(activity.getPackageName(), "Open File : " + item.name);
		// A missing file stops here, and checkValidFileItem has already toasted and scheduled the
		// list reload.
		if(!checkValidFileItem(item)) {
			return;
		}

		LocalFileListItem localItem = (LocalFileListItem)item;
		LocalFile file = (LocalFile)item.file;

		// Folders are opened by navigating into them instead of launching an intent.
		if(file.isDirectory()) {
			listView.changeDirectory(file);

		} else {
			// DRM status is refreshed before use. Content marked invalid afterwards is not opened
			// at all.
			if(localItem.drmContent != null) {
				ExtendedLocalFileListView.updateDrmContent(localItem);
				listView.notifyDataSetChanged();
			}
			boolean invalidDrmContent = localItem.drmContent != null && !localItem.drmContent.isValid;

			if(!invalidDrmContent) {
				Intent intent = new Intent(action);
				String extension = null;
				String mimeType = null;
				boolean isDRMedFile = localItem.drmContent != null;

				if(isDRMedFile) {
					extension = localItem.drmContent.orgExtension;
					mimeType = localItem.drmContent.orgMimeType;
				} else {
					extension = FileUtils.getExtension(file.getName());
					mimeType = MimeTypeMapper.getMimeTypeFromExtension(extension);
				}
				intent.setDataAndType(Uri.fromFile(file), mimeType == null? "*/*" : mimeType);
				// For extensions the suite handles, a valid suite license wins. Otherwise the
				// calc, show or write license is checked according to the extension. Example: a
				// calc extension without a suite license takes the result of isValidCalcLicense.
				boolean isProduct = ProductUtils.isSupportedExtension(extension);
				boolean licenseValid = false;
				if(isProduct) {
					intent.addCategory("com.tf.intent.category.DEFAULT");

					// to open file which have right extension trough only one product.
					// which has right license.
					licenseValid = ManagerUtils.isValidSuiteLicense();
					if(licenseValid) {
						if(!"".equalsIgnoreCase(""))
							intent.addCategory("com.tf.intent.category.SUITE");

					} else if(ProductUtils.isCalcExtension(extension)) {
						licenseValid = ManagerUtils.isValidCalcLicense();

					} else if(ProductUtils.isShowExtension(extension)) {
						licenseValid = ManagerUtils.isValidShowLicense();

					} else if(ProductUtils.isWriteExtension(extension)) {
						licenseValid = ManagerUtils.isValidWriteLicense();
					}
				}

				Log.i(activity.getPackageName(), "Open : " + intent);

				// Becomes true when the file was launched inside this package. It is also set true
				// for non-product files, which then go to the chooser; there it marks the file as
				// eligible for the recent list.
				boolean openedByTFOffce = false;
				if(isProduct) {
					if(licenseValid) {
						try {
							intent.setPackage(activity.getPackageName());
							activity.startActivityForResult(intent, 11);
							openedByTFOffce = true;
						} catch (ActivityNotFoundException e) {
							// fall back to the chooser below
							intent.setPackage(null);
						}
					}
				} else {
					// if no product able to open this file, then just try to open via the default file association
					openedByTFOffce = true;
				}

				// The chooser is used for non-product files, and for product files whose
				// own-package launch was skipped for lack of a license or failed with
				// ActivityNotFoundException after setPackage(null).
				if(!isProduct || !openedByTFOffce) {
					Intent chooser = Intent.createChooser(intent, activity.getText(R.string.open_title));
					intent.putExtra("key_filename", file.getAbsolutePath());
					intent.putExtra("preview", false);
					intent.putExtra("sort_order", 2);
					activity.startActivityForResult(chooser, 11);
				}

				boolean isPDF = extension.equalsIgnoreCase("pdf");

				// record the opened document in the recent files
				if(openedByTFOffce && (isProduct || isPDF)) {
					// The recent-files entry is written for product files opened in this package
					// and for PDFs. Product files that fell back to the chooser are not recorded.
					// The stored intent is a copy retargeted at StartDocActivity and serialised
					// with toURI.
					ContentValues values = new ContentValues();
					values.put("name", item.name);
					values.put("description", item.description);
					values.put("file_path", file.getPath());
					Intent docIntent = new Intent(intent);
					docIntent.setClass(activity, StartDocActivity.class);
					values.put("intent", docIntent.toURI());
					values.put("state", 1);
					activity.getContentResolver().insert(RecentFilesProvider.getContentUri(activity), values);
				}
			}
		}
	}

	@Override
	public final void rename(FileListItem item, String newName) {
		if(!checkValidFileItem(item)) {
			return;
		}

		// The name is normalised, and renaming to the item's current name does nothing.
		LocalFile file = (LocalFile)item.file;
		final boolean isDirectory = file.isDirectory();
		newName = validateName(newName);

		// already has the same name
		if(item.name.equals(newName)) {
			return;
		}

		File dstFile = new File(file.getParent(), newName);

		// Only same-kind clashes are refused here, folder over folder or file over file. A file
		// and a folder with the same name fall through to renameTo, whose result decides.
		if(dstFile.exists()) {
			if (isDirectory && dstFile.isDirectory()) {
				msgHandler.showToast(R.string.msg_exist_folder_name);
				return;

			} else if(file.isFile() && dstFile.isFile()) {
				msgHandler.showToast(R.string.msg_exist_file_name);
				return;
			}
		}

		Log.i(activity.getPackageName(), "rename : " +item.file.getPath() + ", to : "+newName);

		boolean renamed = file.renameTo(dstFile);

		if(renamed) {
			LocalFileListItem localItem = (LocalFileListItem)item;
			// The old MIME type must be read before item.file is replaced, because getMimeType
			// reads item.file.
			String mimeType = getMimeType(localItem);
			if(mimeType == null) {
				mimeType = "";
			}
			item.file = new LocalFile(dstFile.getPath());
			item.name = newName;
			String newMimeType = getMimeType(localItem);
			if(newMimeType == null) {
				newMimeType = "";
			}
			if(localItem.drmContent != null) {
				LocalFileListItem.DrmContent content = localItem.drmContent;
				// The icon is rebuilt for the new path, using the original extension, MIME type
				// and validity for DRM content.
				item.icon = listView.iconMap.getDrmedIcon(item.file.getPath(), content.orgExtension,
						content.orgMimeType, content.isValid);
			} else {
				item.icon = listView.iconMap.getIcon(item.file);
			}

			// Same type, as in "a.txt" to "b.txt": the media-store path is updated and the cache
			// folder is renamed to follow the file. Type changed, as in "a.txt" to "a.pdf": the
			// thumbnail is cleared, the media entry is removed and re-added, and the old cache
			// tree is deleted on a background thread.
			if(mimeType.equalsIgnoreCase(newMimeType)) {
				MediaFileUtils.updateMediaFilePath(activity, file.getPath(), dstFile.getPath(), mimeType);

				// move the cache directory along with the renamed file
				Uri srcUri = Uri.fromFile(file);
				String cachedSrcUri = FileUtils.getCacheBaseDirFor(activity.getContentResolver(), srcUri);
				File srcCacheFile = new File(cachedSrcUri);
				if (srcCacheFile.exists()) {
					Uri dstUri = Uri.fromFile(dstFile);
					String cachedDstUri = FileUtils.getCacheBaseDirFor(activity.getContentResolver(), dstUri);
					srcCacheFile.renameTo(new File(cachedDstUri));
				}

			} else {
				item.thumbnail = null;
				MediaFileUtils.deleteMediaFile(activity, file);
				MediaFileUtils.updateNewMediaFile(activity, dstFile);

				// the cached data no longer matches the new type, drop it
				Uri srcUri = Uri.fromFile(file);
				final String cachedUri = FileUtils.getCacheBaseDirFor(activity.getContentResolver(), srcUri);
				File cachedFile = new File(cachedUri);
				if(cachedFile.exists()) {
					new Thread() {
						@Override
						public void run() {
							boolean deleted = LocalDeleteAction.deleteTree(new File(cachedUri));
							Log.d(activity.getPackageName(), "cache(" +cachedUri+ ") is deleted: "+deleted);
						}
					}.start();
				}
			}

			// The list is resorted and then reloaded from disk, so the row reflects the new name
			// and position.
			listView.sort();
			listView.notifyDataSetChanged();
			listView.changeDirectory(listView.currentDir);

			msgHandler.showToast(R.string.msg_rename_completed);

		} else {
			// On failure the list is reloaded, so it matches the disk again.
			listView.changeDirectory(listView.currentDir);

			msgHandler.showToast(R.string.msg_rename_failed);
		}
	}

	/**
	 * Must be called before the operations above, since they read listView.
	 */
	public final void setFileListView(FileListView listView) {
		this.listView = listView;
	}

	/**
	 * Make File properties dialog.
	 */
	@Override
	public final void showProperties(FileListItem item) {
		LocalFile file = (LocalFile)item.file;

		// Starts a properties view through a chooser limited to this package, passing the file URI
		// and its name.
		Intent intent = new Intent();
		intent.setAction("com.tf.intent.action.VIEW_PROPERTIES");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.fromFile(file));
		intent.putExtra("filename", file.getName());
		intent.setPackage(activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.fileproperties)));
	}

	public final void uploadItems(ArrayList<FileListItem> fileItemList, String destDir) {
		// Unlike the copy and move batches, a missing item is skipped and the rest still upload.
		// Each upload gets its own listener, and currentAction ends up holding the last one
		// started, which is the action cancelListener cancels.
		for (FileListItem item : fileItemList) {
			if(checkValidFileItem(item)) {
				Log.i(activity.getPackageName(), "upload : " +item.file.getPath() + ", to : "+destDir);

				OnlineService service = OnlineService.getService("webtop");
				currentAction = service.upload(item, destDir, new LocalUploadListener(item));
			}
		}
	}

	/**
	 * One per copy action. Its wake lock is acquired in copyPrepared and released in copyFinished,
	 * copyFailed or copyCanceled, and msg is reused for each progress update.
	 */
	private final class LocalCopyListener implements CopyAction.CopyListener {

		private PowerManager.WakeLock wakeLock;
		private FileListItem item;
		MessageHandler.OneLineProgressMsg msg = new MessageHandler.OneLineProgressMsg();

		public LocalCopyListener(FileListItem item) {
			this.item = item;
			this.wakeLock = ManagerUtils.createWakeLock(activity, getClass().getSimpleName());
		}

		private ArrayList<IFile> fileList = new ArrayList<IFile>();
		public final void copyCanceled() {
			msgHandler.hideOneLineProgressDialog();
			ManagerUtils.releaseWakeLock(wakeLock);
			msgHandler.showToast(R.string.msg_copy_cancelled);
		}

		public final void copyFailed(CopyEvent event, int cause) {
			final IFile currentDir = event.destDir;
			final IFile currentDestFile = event.destFile;
			// A partly copied or last successful destination file is shown if it exists in the
			// folder on screen, so the list matches the disk after a failure.
			if(currentDestFile != null && ((LocalFile) currentDestFile).exists()) {
				// refresh listview for the last copy had succeed or remains.
				boolean isInCurrentDir = currentDir.getPath().equals(listView.currentDir.getPath());

				if(isInCurrentDir) {
					msgHandler.post(new Runnable() {
						@Override
						public void run() {
							if(!listView.containsFile(currentDestFile.getName())) {
								listView.updateFile(currentDestFile);
								listView.notifyDataSetChanged();
							}
						}
					});
				}
			}

			msgHandler.hideOneLineProgressDialog();
			ManagerUtils.releaseWakeLock(wakeLock);
			// Cause 6 is reported as a cancellation, and every other cause as a copy failure.
			switch (cause) {
			case 6:
				msgHandler.showToast(R.string.msg_copy_cancelled);
				break;

			default:
				msgHandler.showToast(R.string.msg_copy_failed);
			break;
			}
		}

		public final void copyFinished(CopyEvent event) {
			final IFile destDir = event.destDir;

			// The destination folder is reloaded only if it is the one on screen.
			if(destDir.getPath().equals(listView.currentDir.getPath())) {
				Log.d("dev1", " ****** CopyFinished ******* ");
				msgHandler.post(new Runnable() {
					@Override
					public void run() {
						listView.changeDirectory(listView.currentDir);
					}
				});
			}

			msgHandler.hideOneLineProgressDialog();
			ManagerUtils.releaseWakeLock(wakeLock);

			msgHandler.showToast(R.string.msg_copy_completed);
		}

		public final void copyItem(CopyEvent event) {
			IFile destFile = event.currentDestFile;
			// Each copied file is registered with the media store as it lands.
			MediaFileUtils.updateNewMediaFile(activity, (LocalFile) destFile);
		}

		public final void copyPrepared() {
			// The progress dialog gets its own drawable, built from the icon's constant state, and
			// it cancels through cancelListener.
			ManagerUtils.acquireWakeLock(wakeLock);
			msgHandler.showOneLineProgressDialog(activity.getString(R.string.copy),
					item.icon.getConstantState().newDrawable(), item.name, "", cancelListener, true);
		}

		public final void copyStarted(CopyEvent event) {
			// A single-file copy shows indeterminate progress (-1) with no count. For several
			// files, index 2 of 5 shows " (3/5)" and progress 3 against a maximum of 100.
			if(event.totalFileCount <= 1) {
				msg.progressText = "";
				msg.progress = -1;
				msg.progressMax = 100;
			} else {
				int fileCount = event.totalFileCount;
				int fileNum = event.currentFileIndex;
				msg.progress = fileNum + 1;
				msg.progressMax = 100;
				msg.progressText = " ("+(fileNum + 1)+"/"+fileCount+")";
			}
			msgHandler.updateOneLineProgressDialog(msg);
		}

		public final void copying(CopyEvent event) {
			fileList.add(event.destFile);
			// Only multi-file copies update here. Index 2 of 5 gives 2/5 = 0.4, so progress 40 and
			// text " (2 / 5)".
			if(event.totalFileCount > 1) {
				// multi file copy case
				double percent = (double)event.currentFileIndex / event.totalFileCount;
				msg.fileName = event.currentFile.getName();
				msg.progress = (int)(percent * 100);
				msg.progressText = " ("+event.currentFileIndex+" / "+event.totalFileCount+")";

				msgHandler.updateOneLineProgressDialog(msg);
			}
		}
	}

	/**
	 * Shared by every progress dialog in this adapter. It cancels the base class's currentAction
	 * when one is set.
	 */
	final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public final void onCancel(DialogInterface dialog) {
			Log.i(getClass().getSimpleName(), "onCancel : "+ dialog);
			if (currentAction != null) {
				currentAction.cancel();
			}
		}
	};

	private final class LocalDeleteListener implements DeleteAction.DeleteListener {
		FileListItem item;

		public LocalDeleteListener(FileListItem item) {
			this.item = item;
		}

		/**
		 * The batch marker is cleared on failure, so a later single delete is not treated as a
		 * batch.
		 */
		public final void deleteFailed(int cause) {
			fileItemList = null;
			msgHandler.hideProgressDialog();
			switch (cause) {
			case 6:
				msgHandler.showToast(R.string.msg_delete_cancelled);
				break;

			default:
				msgHandler.showToast(R.string.msg_delete_failed);
				break;
			}
		}

		public final void deleteFinished(DeleteEvent event) {
			// fileItemList is read inside the runnable, on the handler thread, and cleared there
			// after the rows are removed.
			msgHandler.post(new Runnable() {
				@Override
				public void run() {
					if(fileItemList != null) {
						// multiple case
						for(FileListItem src : fileItemList) {
							listView.removeItem(src);
						}
					} else {
						// single case
						listView.removeItem(item);
					}
					fileItemList = null;
					listView.notifyDataSetChanged();
					((LocalActivity)activity).updateListMenu();
				}
			});

			msgHandler.hideProgressDialog();

			msgHandler.showToast(R.string.msg_delete_completed);
		}

		public final void deleteItem(DeleteEvent event) {
			IFile file = event.currentFile;
			// Each deleted file's media-store entry is removed as the action reaches it.
			MediaFileUtils.deleteMediaFile(activity, (LocalFile)file);
		}

		public final void deleteStarted() {
			msgHandler.showProgressDialog(R.string.msg_processing, cancelListener);
		}
	}

	/**
	 * Holds a wake lock from movePrepared until moveFinished or moveFailed.
	 */
	private final class LocalMoveListener implements MoveAction.MoveListener {

		private PowerManager.WakeLock wakeLock;
		FileListItem item;

		public LocalMoveListener(FileListItem item) {
			this.item = item;
			this.wakeLock = ManagerUtils.createWakeLock(activity, getClass().getSimpleName());
		}

		public final void moveFailed(int cause) {
			fileItemList = null;
			msgHandler.hideProgressDialog();
			ManagerUtils.releaseWakeLock(wakeLock);
			switch (cause) {
			case 6:
				msgHandler.showToast(R.string.msg_move_cancelled);
				break;

			default:
				msgHandler.showToast(R.string.msg_move_failed);
				break;
			}
		}

		public final void moveFinished(MoveEvent event) {

			IFile srcFile = event.getSrcFile();
			IFile destFile = event.destFile;

			// The MIME type comes from the listener's item and is passed with the event's source
			// and destination paths to the media-store update.
			String mimeType = getMimeType((LocalFileListItem)item);

			MediaFileUtils.updateMediaFilePath(activity, srcFile.getPath(), destFile.getPath(), mimeType);

			msgHandler.post(new Runnable() {
				@Override
				public void run() {
					if(fileItemList != null) {
						// multiple case
						for(FileListItem src : fileItemList) {
							listView.removeItem(src);
						}
					} else {
						// single case
						listView.removeItem(item);
					}
					fileItemList = null;
					listView.notifyDataSetChanged();
					((LocalActivity)activity).updateListMenu();
				}
			});

			IFile fromFile = event.getSrcFile();
			IFile destFiile = event.destFile;

			String mimeType2 = getMimeType((LocalFileListItem)item);

			MediaFileUtils.updateMediaFilePath(activity, fromFile.getPath(), destFiile.getPath(), mimeType2);

			msgHandler.hideProgressDialog();
			ManagerUtils.releaseWakeLock(wakeLock);
			msgHandler.showToast(R.string.msg_move_completed);
		}

		public final void movePrepared() {
			ManagerUtils.acquireWakeLock(wakeLock);
		}

		public final void moveStarted() {
			msgHandler.showProgressDialog(R.string.msg_processing, cancelListener);
		}
	}

	/**
	 * Holds a wake lock and one reusable progress message for an upload, showing the upload dialog
	 * with id 11 from uploadPrepared until the last file finishes or a failure ends the transfer.
	 */
	private final class LocalUploadListener implements UploadAction.UploadListener {
		private PowerManager.WakeLock wakeLock;

		private FileListItem item;
		MessageHandler.OneLineProgressMsg msg = new MessageHandler.OneLineProgressMsg();
		public LocalUploadListener(FileListItem item) {
			this.item = item;
			this.wakeLock = ManagerUtils.createWakeLock(activity, getClass().getSimpleName());
		}

		public final void uploadCancelled(TransferEvent event) {
			Log.i(activity.getPackageName(), "upload cancelled "+ event.getSrcFile() + " , " + event.currentFile);
			msgHandler.hideFileUpDownProgressDialog(11);
			ManagerUtils.releaseWakeLock(wakeLock);
			msgHandler.showToast(R.string.msg_upload_cancelled);
		}

		public final void uploadFailed(TransferEvent event, int cause) {
			Log.i(activity.getPackageName(), "upload failed("+ cause +") "+ event.getSrcFile() + " , " + event.currentFile);

			// The dialog and wake lock are closed when the transfer will not continue, or when the
			// failing file was the last one; for example, index 2 of 3 is the last.
			if(!event.continueTransfer || event.totalFileCount == event.currentFileIndex + 1) {
				msgHandler.hideFileUpDownProgressDialog(11);
				ManagerUtils.releaseWakeLock(wakeLock);
			}
			// Cause 1 and cause 7 each have their own toast, and every other cause gets the
			// generic upload-failed toast.
			switch (cause) {
			case 1:
				msgHandler.showToast(R.string.msg_connection_refused);
				break;
			case 7:
				msgHandler.showToast(R.string.msg_upload_size_exceeded);
				break;
			default:
				msgHandler.showToast(R.string.msg_upload_failed);
			break;
			}
		}

		public final void uploadFinished(TransferEvent event) {
			Log.i(activity.getPackageName(), "upload finished "+ event.getSrcFile() + " , " + event.currentFile);
			if (event.currentDestFile != null) {
				// The online folder's listing shows the file without a refresh.
				TFOnlineFileSystemView.cacheFile(event.currentDestFile.getParentIFile(), event.currentDestFile);
			}

			// The completion toast comes only after the last file. For example, with 3 files,
			// index 2 ends it.
			if(event.totalFileCount == event.currentFileIndex + 1) {
				msgHandler.hideFileUpDownProgressDialog(11);
				ManagerUtils.releaseWakeLock(wakeLock);
				msgHandler.showToast(R.string.msg_upload_completed);
			}
		}

		public final void uploadPrepared() {
			ManagerUtils.acquireWakeLock(wakeLock);
			String title = activity.getString(R.string.upload);
			Drawable iconDrawable = item.icon.getConstantState().newDrawable();
			String fileName = item.name;
			String state = activity.getString(R.string.msg_upload_prepared);
			msgHandler.showFileUpDownProgressDialog(title, iconDrawable, fileName, state,
					11, cancelListener, true);
		}

		public final void uploadStarted(TransferEvent event) {
			Log.i(activity.getPackageName(), "upload started "+ event.getSrcFile() + " , " + event.currentFile);

			msg.progressMax = 100;
			// Progress is the raw file index here. Index 1 of 4 gives progress 1 with text "
			// (1/4)".
			msg.progress = event.currentFileIndex;
			msg.progressText = " ("+event.currentFileIndex+"/"+event.totalFileCount+")";
			msg.fileName = event.currentFile.getName();
			msgHandler.updateFileUpDownProgressDialog(msg, 11);
		}

		public final void uploading(TransferEvent event) {
			// Index 1 of 4 gives 0.25, so progress 25 with text " (1 / 4)".
			double percent = (double)event.currentFileIndex / event.totalFileCount;
			msg.fileName = event.currentFile.getName();
			msg.progress = (int)(percent * 100);
			msg.progressText = " ("+event.currentFileIndex+" / "+event.totalFileCount+")";
			msgHandler.updateFileUpDownProgressDialog(msg, 11);

		}
	}

	private static String getMimeType(LocalFileListItem item) {
		// Folders have no MIME type. DRM files use their original type, and other files are typed
		// by the extension of their path.
		if (item.file.isDirectory()) {
			return null;
		} else {
			String mimeType;
			if(item.drmContent == null) {
				mimeType = MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(item.file.getPath()));
			} else {
				mimeType = item.drmContent.orgMimeType;
			}
			return mimeType;
		}
	}

	private static String validateName(String newName) {
		// Newlines become spaces. The extension is set aside, the base name is trimmed, and the
		// extension is re-attached. Example: "  report \n.docx" with extension "docx" gives base "
		// report  ", which trims to "report", so the result is "report.docx".
		newName = newName.replace('\n', ' ');

		String extension = FileUtils.getExtension(newName);
		boolean hasExtension = extension.length() > 0;
		int extPos = newName.lastIndexOf('.');
		// A dot at position 0, as in a name starting with ".", is not treated as the end of the
		// base name, so nothing is cut.
		if (extPos > 0) { // exclude nothing.x
			newName = newName.substring(0,extPos);
		}
		newName = newName.trim();
		newName += hasExtension ? "."+extension : "";
		return newName;
	}

	/** De Select all the files in the current List **/
	private void deSelectAll() {
		// Clears every row, including the up-to-parent entry, then clears the selected item and
		// preview.
		for (int i = 0; i < listView.getCount(); i++) {
			FileListItem item = (FileListItem)listView.getAdapter().getItem(i);
			item.selected = false;
		}
		((LocalActivity)activity).setSelectedItem(null);
		((LocalActivity)activity).updatePreview(null);
		listView.notifyDataSetChanged();
	}

	/** Select all the files in the current List **/
	private void selectAll() {
		// Marks every row except the up-to-parent entry. The last row becomes the selected item
		// shown in the preview. An empty list changes nothing.
		if (listView.getCount() > 0) {
			for (int i = 0; i < listView.getCount(); i++) {
				if(!((FileListItem)listView.getAdapter().getItem(i)).upToDirectory) {
					((FileListItem)listView.getAdapter().getItem(i)).selected = true;
				}
			}
			((LocalActivity)activity).setSelectedItem((FileListItem)listView.getAdapter().getItem(listView.getCount() - 1));
			((LocalActivity)activity).updatePreview(((LocalActivity)activity).getSelectedItem());
			listView.notifyDataSetChanged();
		}
	}

	private void showConfirmDeleteDialog() {
		ManagerPreferences pref = ManagerPreferences.getInstance(activity);
		boolean showConfirmDeletion = pref.confirmDeletion();

		// With confirmation turned off, each selected row is deleted separately through
		// delete(item), each with its own listener. Otherwise dialog 8 is shown.
		if (!showConfirmDeletion) {
			for(int i=0; i < listView.getCount(); i++ ) {
				FileListItem item = (FileListItem)listView.getAdapter().getItem(i);
				if (item != null && item.selected) {
					delete(item);
				}
			}
		} else {
			activity.showDialog(8);
		}
	}

	public final void createNewFile(int type, String name) {
		// The progress dialog appears before the existence check, so the name-clash path has to
		// hide it again.
		name = validateName(name);
		msgHandler.showProgressDialog(R.string.msg_processing, null);
		final LocalFile currentDir = (LocalFile)this.listView.currentDir;
		final LocalFile file = new LocalFile(currentDir, name);
		if(file.exists()) {
			msgHandler.hideProgressDialog();
			msgHandler.showToast(R.string.msg_exist_file_name);
			return;
		}

		int temp = 0;
		// Types 0, 1 and 2 choose the blank docx, xls and ppt template resources.
		switch (type) {
		case 0:
			temp = R.raw.blank_docx;
			break;
		case 1:
			temp = R.raw.blank_xls;
			break;
		case 2:
			temp = R.raw.blank_ppt;
			break;
		}

		final int rawId = temp;
		// The template is written on a background thread. On IOException a partly written file is
		// deleted and a failure toast is shown.
		new Thread() {
			@Override
			public void run() {
				try {
					file.createNewFile();
					// copy to this file.
					IoUtil.copy(activity.getResources().openRawResource(rawId), new FileOutputStream(file));

				} catch (IOException e) {
					e.printStackTrace();
					msgHandler.hideProgressDialog();
					if(file.exists()) {
						file.delete();
					}
					msgHandler.showToast(R.string.msg_newfile_failed);
					return;
				}

				// After writing, the new row is added and selected on the handler thread, and an
				// edit intent limited to this package opens it. A missing editor is only logged.
				msgHandler.post(new Runnable() {
					@Override
					public void run() {
						final FileListItem item = listView.updateFile(file);
						listView.notifyDataSetChanged();
						listView.setSelection(item);
						Intent edit = new Intent(Intent.ACTION_EDIT);
						edit.addCategory("com.tf.intent.category.DEFAULT");
						edit.setDataAndType(Uri.fromFile(file), MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(file.getName())));
						edit.setPackage(activity.getPackageName());
						try {
							activity.startActivityForResult(edit, 11);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				});

				msgHandler.hideProgressDialog();
			}
		}.start();
	}

	private void sendFile(final FileListItem item) {
		// Sends one file through the system chooser, with the file name and app name as the
		// subject.
		Log.i(activity.getPackageName(), "send : " + item.file.getPath());

		LocalFileListItem localItem = (LocalFileListItem) item;
		LocalFile file = (LocalFile) item.file;
		boolean isDrmed = localItem.drmContent != null;

		String extension = null;
		String mimeType = null;
		if(isDrmed) {
			extension = localItem.drmContent.orgExtension;
			mimeType = localItem.drmContent.orgMimeType;
		} else {
			extension = FileUtils.getExtension(file.getName());
			mimeType = MimeTypeMapper.getMimeTypeFromExtension(extension);
		}

		String subject = file.getName() + " - " + activity.getString(R.string.app_name);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);

		Uri fileUri = MediaFileUtils.getMediaContentUri(activity, file.getPath(), mimeType);
		// A media-store content URI is preferred, with a file URI as fallback. For a non-DRM mp4
		// with a content URI, the provider's MIME type replaces the extension-based one, and a
		// null type is sent as "application/octet-stream".
		if(fileUri == null) {
			fileUri = Uri.fromFile(file);
		} else {
			if(!isDrmed) {
				// take the mp4 type reported by the media provider
				if(extension.equalsIgnoreCase("mp4")) {
					mimeType = activity.getContentResolver().getType(fileUri);
				}
			}
		}
		intent.setType(mimeType == null? "application/octet-stream" : mimeType);
		intent.putExtra(Intent.EXTRA_STREAM, fileUri);
		activity.startActivity(Intent.createChooser (intent, null));
	}

    /* Interface to toggle the select-all ToggleButton
     */
    public interface ToggleButtonListener {
        /**
         * Called after each select-all or deselect-all click.
         */
        public void onToggel();
    }
}
