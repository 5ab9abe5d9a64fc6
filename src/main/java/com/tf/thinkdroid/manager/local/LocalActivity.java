/*
 * Hosts the local file browser. onCreate builds an ExtendedLocalFileListView that starts at "My
 * Documents" on external storage, wires the toolbar buttons to one LocalFileActionAdapter, and
 * registers receivers for media mount changes and saved thumbnails. Selection changes come back
 * through setSelectedItem and onToggel into updateListMenu, which switches the toolbar between
 * directory actions and selection actions. Dialogs are created by id in onCreateDialog, refreshed
 * in onPrepareDialog and read in onDismiss, which passes the user's choice to the adapter; results
 * from started activities arrive in onActivityResult. onPause records the current directory's path
 * and modification time so that onResume can reload the list if the directory changed in the
 * meantime.
 */
package com.tf.thinkdroid.manager.local;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.tf.thinkdroid.common.oem.FilePathBroadcaster;
import com.tf.thinkdroid.common.receiver.MediaMountReceiver;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.launcher.file.ExtendedFileListView;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.activity.SearchActivity;
import com.tf.thinkdroid.manager.dialog.ConfirmDeleteDialog;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.dialog.InvokeMarketDialog;
import com.tf.thinkdroid.manager.dialog.NewFileDialog;
import com.tf.thinkdroid.manager.dialog.RenameDialog;
import com.tf.thinkdroid.manager.dialog.SearchDialog;
import com.tf.thinkdroid.manager.dialog.SortByDialog;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.online.OnlineService;
import com.tf.thinkdroid.manager.receiver.ThumbnailReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Acts as the dismiss listener for every dialog it creates, as the path provider for
 * FilePathBroadcaster between onResume and onStop, and as the adapter's toggle-button listener.
 */
public class LocalActivity extends ManagerActivity implements DialogInterface.OnDismissListener, FilePathBroadcaster.IFilePathProvider, LocalFileActionAdapter.ToggleButtonListener{

	/**
	 * Written only through setmListingInProgress.
	 */
	private boolean mListingInProgress;
	
	/**
	 * Modification time of the current directory, saved in onPause. It is -1 until the first
	 * pause, and onResume compares it with the directory's modification time at that point.
	 */
	private long currentDirectoryLastModified = -1;
    /**
     * Path saved in onPause. It stays null until the first pause, and while it is null onResume
     * skips its change check.
     */
    private String currentDirectoryPath;
    
    private ExtendedFileListView listView;
    private LocalFileActionAdapter actionAdapter;
    
    private BroadcastReceiver thumbnailReceiver;
    private MediaMountReceiver mediaReceiver;
    
    /**
     * Set and cleared together with selectedItem in setSelectedItem, so the two always refer to
     * the same entry.
     */
    private IFile selectedFile;
    private FileListItem selectedItem;
     
    /**
     * Reads the current directory from disk rather than from the list rows and lower-cases each
     * name, so the new-file and rename dialogs can find name clashes regardless of case. Returns
     * an empty vector when the path is not a directory.
     */
    private Vector<String> getExistFileLowerNames(){
    	
    	final Vector<String> names = new Vector<String>();
    	File file = new File(listView.currentDir.getPath());
    	if(file.isDirectory()){
    		File[] files = file.listFiles();
    		// listFiles returns null when the directory cannot be read; the empty vector is
    		// returned in that case too.
    		if(files != null){
    			for (int i=0; i<files.length; i++){
    				names.add(files[i].getName().toLowerCase());
    			}
    		}
    	}
		return names;
    }
    
	/**
	 * Places the list and the path bar for the given orientation. Landscape, and an undefined
	 * orientation, put them side by side with a fixed list width. Any other orientation stacks
	 * them with a fixed list height. Each layout uses its own path-bar background.
	 */
	private void initUI(int orientation) {
		
		LinearLayout main = (LinearLayout)findViewById(R.id.list_main);
		LinearLayout view = (LinearLayout)main.findViewById(R.id.list_view);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_UNDEFINED) {
            
            if (main != null) {
            	main.setOrientation(LinearLayout.HORIZONTAL);
            }
            
            view.setLayoutParams(new LayoutParams(528, LayoutParams.FILL_PARENT));
            
            findViewById(R.id.file_path).setBackgroundResource(R.drawable.file_path_bg);
        } else {
        	
        	if (main != null) {            	
            	main.setOrientation(LinearLayout.VERTICAL);
            }
        	view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 679));
  
            findViewById(R.id.file_path).setBackgroundResource(R.drawable.file_path_bg_port);
        }
    }
    /**
     * A null or empty name shows the rename prompt again as a toast, and a name rejected by
     * ManagerUtils.isValidFileName shows an invalid-name toast. Any other name goes to the
     * adapter, which renames the item currently held in selectedItem.
     */
    void renameTo(String newName){
		if(newName != null && !newName.equalsIgnoreCase("")){
			if(ManagerUtils.isValidFileName(newName))
				actionAdapter.rename(selectedItem, newName);
			else
				msgHandler.showToast(R.string.msg_invalid_filename);
		} else
			msgHandler.showToast(R.string.rename_label);
    }

    /**
     * When the back-key preference is set to go to the parent folder, finishing moves the list up
     * one level instead, but only while the list is not at its root and the current directory has
     * a parent. In every other case the activity really finishes.
     */
    @Override
    public void finish() {
        if (ManagerPreferences.getInstance(this).getBackKeyOption().equals(
                ManagerPreferences.VALUE_BACKKEY_TOPARENT)
                && !listView.ROOT_DIR.getPath().equals(listView.currentDir.getPath())
                && ((LocalFile)listView.currentDir).getParentFile() != null) {
            listView.changeDirectory(listView.currentDir.getParentIFile());
            
        } else {
            super.finish();
        }
    }
	
	/**
	 * Turns screen coordinates into the path of the row under them by subtracting the list's
	 * on-screen origin. For example, a point at (300, 500) over a list placed at (100, 200)
	 * becomes (200, 300) within the list. Points left of or above the list, or not over a row,
	 * return null.
	 */
	public String getFilePath(int x, int y) {
		
		int location[] = new int[2];
		String filePath = null;
		
		listView.getLocationOnScreen(location);
		x -= location[0];
		y -= location[1];
		
		if(x >= 0 && y >= 0){
			
			int position = listView.pointToPosition(x, y);
			if(position >= 0){
				
				FileListItem item = (FileListItem) listView.getItem(position);
				if(item != null){
					
					filePath = item.file.getPath();
				}
			}
		}
		
		return filePath;
	}
    
    public final ExtendedFileListView getListView() {
        return listView;
    }
    
    public final FileListItem getSelectedItem() {
        return selectedItem;
    }
    
    
    /**
     * Canceled results are ignored. Request 1 opens the upload directory chooser (dialog 17,
     * tagged for webtop). Request 11 reloads the directory when asked to refresh. Requests 2, 3
     * and 4 move, copy or upload the selection to the returned directory. Request 12 shows the
     * extraction target. Request 14 reports a canceled search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if(resultCode != Activity.RESULT_CANCELED) {
            String path;
            switch (requestCode) {
                case 1:
                    String title = getString(R.string.upload_title);
                    Bundle args = new Bundle();
                    // The bundle sets the chooser's title and tag; onDismiss uses tag 17 to route
                    // the chosen directory to uploadItems.
                    args.putString("dir_tag", "webtop");
                    args.putString("title", title);
                    args.putInt("tag", 17);
                    showDialog(17, args);
                    break;
                case 11:
                    if (data != null && data.getBooleanExtra("file_list_refresh", false)) {
                        listView.changeDirectory(listView.currentDir);
                    }
                    break;
                case 2:
                    path = data.getStringExtra("selected_dir");
                    actionAdapter.moveItems(listView.getSelectedItemList(), path);
                    break;
                case 3:
                    path = data.getStringExtra("selected_dir");
                    actionAdapter.copyItems(listView.getSelectedItemList(), path);
                    break;
                case 4:
                    path = data.getStringExtra("selected_dir");
                    actionAdapter.uploadItems(listView.getSelectedItemList(), path);
                    break;
                case 12:
                    if (data != null) {
                        path = data.getStringExtra("extracted_to_dir");
                        if (path != null && new File(path).exists()) {
                            // The extracted folder's row is updated or added, then selected, and
                            // the list redraws to show it.
                            LocalFile targetFile = new LocalFile(path);
                            FileListItem refreshItem = listView.updateFile(targetFile);
                            listView.setSelection(refreshItem);
                            listView.notifyDataSetChanged();
                        }
                    }
                    break;
                case 14: /* SearchActivity */
                    if (data != null && 
                            data.getBooleanExtra("search_cancelled", false)) {
                        msgHandler.showToast(R.string.msg_search_canceled);
                    }
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        
        // The list regains focus, and then the layout is rebuilt for the new orientation.
        listView.requestFocus();
        initUI(newConfig.orientation);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.extended_list);
        
        // The adapter and the list view share msgHandler for toasts, and the adapter is given the
        // list it acts on before any button can reach it.
        actionAdapter = new LocalFileActionAdapter(this, msgHandler);
        listView = new ExtendedLocalFileListView(this, msgHandler);
        listView.setMultiSelect(true);
        LinearLayout naviView = (LinearLayout)findViewById(R.id.file_path);
        listView.setNaviView(naviView);

        actionAdapter.setFileListView(listView);
        
        // The start folder is "My Documents" under external storage. If FileUtils.ensureDirectory
        // reports failure, the list is initialised with null instead.
        String externalStorageMyDocument = Environment.getExternalStorageDirectory().getPath()+"/My Documents";
        if(FileUtils.ensureDirectory(externalStorageMyDocument)){
            LocalFile myDocument = new LocalFile(externalStorageMyDocument);
            listView.initialize(myDocument);
        }else{
            listView.initialize(null);
        }
                
        LinearLayout fileListPanel = (LinearLayout)findViewById(R.id.file_list_panel);
        fileListPanel.addView(listView);
    
        // Orientation comes from the system resources, the same source onResume uses.
        int orientation = Resources.getSystem().getConfiguration().orientation;
        initUI(orientation);
        
        // Mount and unmount broadcasts for file URIs go to a MediaMountReceiver bound to the list.
        // It is unregistered in onDestroy.
        IntentFilter mm_intentFilter = new IntentFilter();
        mm_intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mm_intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mm_intentFilter.addDataScheme("file");
        mediaReceiver = new MediaMountReceiver(listView);
        registerReceiver(mediaReceiver, mm_intentFilter);

        // A saved thumbnail (ThumbnailUtils.saveThumbnail) refreshes its row; unregistered in onDestroy.
        IntentFilter th_intentFilter = new IntentFilter("com.tf.intent.action.SAVE_THUMBNAIL");
        th_intentFilter.addCategory("com.tf.intent.category.DEFAULT");
        th_intentFilter.addDataScheme("file");
        thumbnailReceiver = new ThumbnailReceiver(listView);
        // From API level 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
        // cannot send to it. Earlier releases lack that overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(thumbnailReceiver, th_intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(thumbnailReceiver, th_intentFilter);
        }
        
        // The directory-level buttons start visible, which matches what updateListMenu shows when
        // nothing is selected.
        Button newFolderButton = (Button) findViewById(R.id.list_menu_newFolder);
        newFolderButton.setVisibility(View.VISIBLE);
        newFolderButton.setOnClickListener(actionAdapter);
        
        Button refreshButton = (Button) findViewById(R.id.list_menu_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(actionAdapter);
        
        Button sortButton = (Button) findViewById(R.id.list_menu_sort);
        sortButton.setVisibility(View.VISIBLE);
        sortButton.setOnClickListener(actionAdapter);

        Button searchButton = (Button) findViewById(R.id.list_menu_search);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(actionAdapter);

        Button selectAllButton = (Button) findViewById(R.id.list_menu_selectAll);
        selectAllButton.setVisibility(View.VISIBLE);
        selectAllButton.setOnClickListener(actionAdapter);
        selectAllButton.setTag(Boolean.valueOf(true));
        
        // The selection buttons keep the visibility set in the layout. Only their click handling
        // is wired here, and updateListMenu shows them once something is selected.
        Button renameButton = (Button) findViewById(R.id.list_menu_rename);
        renameButton.setOnClickListener(actionAdapter);
        
        Button copyButton = (Button) findViewById(R.id.list_menu_copy);
        copyButton.setOnClickListener(actionAdapter);
        
        Button moveButton = (Button) findViewById(R.id.list_menu_move);
        moveButton.setOnClickListener(actionAdapter);
        
        Button sendButton = (Button) findViewById(R.id.list_menu_send);
        sendButton.setOnClickListener(actionAdapter);
        
        Button uploadButton = (Button) findViewById(R.id.list_menu_upload);
        uploadButton.setOnClickListener(actionAdapter);
        
        Button deleteButton = (Button) findViewById(R.id.list_menu_delete);
        deleteButton.setOnClickListener(actionAdapter);
    	
    }

    /**
     * Dialog ids map as follows: 1 is sort; 3 to 6 are NewFileDialog types 0 to 3 (type 3 is a
     * folder in onDismiss); 7 is rename; 8 is delete confirmation; 9 is market; 12 is search; 15
     * to 17 are directory choosers built from the args bundle. An unknown id returns null. Each
     * dialog created gets this activity as its dismiss listener, and onDismiss reads its result
     * there.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {

        Dialog dialog = null;
        switch(id) {
            
            case 1:
                dialog = new SortByDialog(this);
                break;
            case 3:
                dialog = new NewFileDialog(this, 0);
                break;
            case 4:
                dialog = new NewFileDialog(this, 1);
                break;
            case 5:
                dialog = new NewFileDialog(this, 2);
                break;
            case 6:
                dialog = new NewFileDialog(this, 3);
                break;
            case 7:
                dialog = new RenameDialog(this);
                break;
            case 8:
                dialog = new ConfirmDeleteDialog(this);
                break;            
            case 9:
                dialog = new InvokeMarketDialog(this);
                break;
            case 12:
                dialog = new SearchDialog(this);
                dialog.setOnDismissListener(this);
                break;
            case 15:
                dialog = new DirectoryChooserDialog(this, args);
                break;
            case 16:
                dialog = new DirectoryChooserDialog(this, args);
                break;
            case 17:
                dialog = new DirectoryChooserDialog(this, args);
                break;
        }
        if (dialog != null) {
            dialog.setOnDismissListener(this);
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {

        // Cleanup runs only when the activity is really finishing: it clears the list cache,
        // finishes the webtop online service, unregisters both receivers and finishes the adapter.
        // A destroy that is not a finish skips all of it.
        if (isFinishing()) {
            // clear cache data
            listView.clear();
            
            OnlineService.getService("webtop").finish();
            
            if(thumbnailReceiver != null){
              unregisterReceiver(thumbnailReceiver);
            }
            unregisterReceiver(mediaReceiver);
            
            if(actionAdapter != null){
                actionAdapter.finish();
            }
        }
        super.onDestroy();
    }

    /**
     * Dispatches on the class of the dismissed dialog. Sort, rename, new-file and directory
     * dialogs return without acting when their result is 1, while search acts only when its result
     * is 0.
     */
    public void onDismiss(DialogInterface dialog) {
        if (dialog instanceof SortByDialog) {
            SortByDialog sortByDialog = (SortByDialog) dialog;
            
            if(sortByDialog.getResult() == 1){
                return;
            }
            
            int sortBy = sortByDialog.getSortBy();
            // Re-sorting, redrawing and saving the "local" sort preference happen only when the
            // chosen order differs from the current one.
            if (sortBy != listView.getCurrentSortBy()) {
                listView.sort(sortBy);
                listView.notifyDataSetChanged();
                ManagerPreferences mPref = ManagerPreferences.getInstance(this);
                mPref.setSortBy("local", sortBy);
            }
        } else if (dialog instanceof ConfirmDeleteDialog) {
            ConfirmDeleteDialog confirmDeleteDialog = (ConfirmDeleteDialog) dialog;
            if(confirmDeleteDialog.isDeletion()) {
                // Deletes everything selected in the list, not just selectedItem, and then
                // refreshes the empty-folder preview.
                actionAdapter.deleteItems(listView.getSelectedItemList());
                ((ExtendedLocalFileListView)listView).updateEmptyPreview();
            }
        } else if (dialog instanceof RenameDialog) {
            final RenameDialog renameDialog = (RenameDialog)dialog;
            
            if(renameDialog.getResult() == 1){
                return;
            }
            
            final String newName = renameDialog.getRenameTo();
            
            // When the dialog asks for confirmation (the message concerns the extension), a yes/no
            // alert calls renameTo only on yes; no leaves the file as it was.
            if(renameDialog.needConfirm()) {
            	
                new AlertDialog.Builder(this)
                .setMessage(R.string.msg_rename_confirm_extension)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener(){
                            
                    public void onClick(DialogInterface dialog, int which) {
                        renameTo(newName);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener(){
                            
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
                
            } else {
            	
                // Renames at once and refreshes the preview for the selected item.
                renameTo(newName);
                listView.updatePreview(selectedItem);
            }
        } else if (dialog instanceof NewFileDialog) {
            NewFileDialog newFileDialog = (NewFileDialog)dialog;
            
            if(newFileDialog.getResult() == 1){
                return;
            }
            
            final String name = newFileDialog.getFileName();
            final int type = newFileDialog.getType();
            
            // type 3 is a folder
            if (type == 3) {
                actionAdapter.newFolder(listView.currentDir, name);
            } else {
                // Every type other than a folder creates a file of that type with the given name.
                actionAdapter.createNewFile(type, name);
            }
        } else if (dialog instanceof SearchDialog) {
            SearchDialog searchDialog = (SearchDialog)dialog;
            if(searchDialog.getResult() != 0){
                return;
            }
            
            String keyword = searchDialog.getSearchKeyword();
            
            // A nonempty keyword starts SearchActivity with request code 14, and onActivityResult
            // reads that result to report cancellation.
            if (keyword != null && keyword.length() > 0) {
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.setAction("com.tf.intent.action.MANAGER_SEARCH_FILE");
                searchIntent.putExtra("keyword", keyword);
                
                startActivityForResult(searchIntent, 14);
            }
        } else if (dialog instanceof DirectoryChooserDialog) {
            DirectoryChooserDialog dirChooserDialog = (DirectoryChooserDialog)dialog;
            
            if(dirChooserDialog.getRESULT() == 1){
                return;
            }
            
            final String dirPath = dirChooserDialog.getPath();
            
            // The chooser's tag selects the action on the selection: 17 uploads, 16 copies and 15
            // moves to the chosen directory. Any other tag does nothing.
            switch (dirChooserDialog.getTag()) {
                case 17:
                    actionAdapter.uploadItems(listView.getSelectedItemList(), dirPath);
                    break;
                case 16:
                    actionAdapter.copyItems(listView.getSelectedItemList(), dirPath);
                    break;
                case 15:
                    actionAdapter.moveItems(listView.getSelectedItemList(), dirPath);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        
        // These values are compared in onResume to find changes made while the activity was in the
        // background.
        currentDirectoryPath = listView.currentDir.getPath();
        currentDirectoryLastModified = listView.currentDir.getLastModified();
    }

    /**
     * Runs before each time a dialog is shown, so dialogs reused by id get current data. The sort
     * dialog preselects the stored local order, and a negative stored value becomes 0. The
     * new-file and rename dialogs get the folder's names for clash checks. The delete and search
     * dialogs get their messages.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {

        super.onPrepareDialog(id, dialog);
        
        switch (id) {

            case 1:
                SortByDialog sortByDialog = (SortByDialog) dialog;
                int sortby = ManagerPreferences.getInstance(this).getSortBy("local");
                
                sortByDialog.setSeletedPosition((sortby < 0) ? 0 : sortby);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                ((NewFileDialog)dialog).setExistFileLowerNames(getExistFileLowerNames());
                break;
            case 7:
                RenameDialog renameDialog = (RenameDialog)dialog;
                // This local variable hides the field. The item comes from getSelectedItem; its
                // name prefills the dialog, and its type is sent as 0 for a folder and 1 for a
                // file.
                FileListItem selectedItem = getSelectedItem();
                renameDialog.setFileName(selectedItem.name);
                renameDialog.setExistFileLowerNames(getExistFileLowerNames());
                renameDialog.setFileType(selectedItem.file.isDirectory()? 0 : 1);
                break;
            case 8:
                ConfirmDeleteDialog confirmDeleteDialog = (ConfirmDeleteDialog) dialog;
                ArrayList<FileListItem> selectedList = listView.getSelectedItemList();
                // The message says folder only if every selected item is a directory; the first
                // non-directory switches it to file and ends the loop. With nothing selected, the
                // message is left as it was.
                if (selectedList.size() > 0) {
                String fileKind = getString(R.string.manager_delete_kind_folder);
               
                for (FileListItem item : selectedList) {
                    if (!item.file.isDirectory()) {
                        fileKind = getString(R.string.manager_delete_kind_file);
                        break;
                    }
                } // end for
                    confirmDeleteDialog.setMessage(getString(R.string.confirm_deletion_des, fileKind));
                }
                break;
            case 12:
                SearchDialog searchDialog = (SearchDialog)dialog;
                searchDialog.setMessage(getString(R.string.msg_search_progress));
                break;
        }
    }

    /**
     * Tapping the preview opens the selected file in the same way as openFile.
     */
    public final void onPreviewClick() {
        openFile();
    }
    
    @Override
    protected void onResume() {

    	Log.i(getPackageName(), "Local onResume");
        super.onResume();

        // register this activity as the file path provider
        FilePathBroadcaster.registBroadcast(this, this);
        
        // The old thumbnail bitmap is recycled before it is replaced. Folders get the fixed folder
        // preview, and files get a thumbnail looked up through ThumbnailUtils by file URI; the
        // preview is then redrawn.
        if(selectedItem != null) {
            if(selectedItem.thumbnail != null) {
                selectedItem.thumbnail.recycle();
            }
            
            if(selectedItem.file.isDirectory() == true) {
                selectedItem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.img_preview_folder);
            } else {
                selectedItem.thumbnail = ThumbnailUtils.getThumbnail(getContentResolver(),
                                                          Uri.fromFile(new File(selectedItem.file.getPath())));
            }
            listView.updatePreview(selectedItem);
        }
       
        // Reloads only if the list still shows the directory saved in onPause (compared ignoring
        // case) and its modification time has changed. For example, 1000 saved at pause and 2000
        // now makes changeDirectory list the folder again.
        if(currentDirectoryPath != null){
            long tempLastModified = listView.currentDir.getLastModified();
            
            if(currentDirectoryPath.equalsIgnoreCase(listView.currentDir.getPath())
                    && tempLastModified != currentDirectoryLastModified){
                Log.i(getPackageName(), "listview force refresh");
                listView.changeDirectory(listView.currentDir);
            }
        }
        
        // Reapplies the layout, since the orientation may have changed while paused.
        int orientation = Resources.getSystem().getConfiguration().orientation;
        initUI(orientation);

        listView.notifyDataSetChanged();
    }
    
    @Override
    public Object onRetainNonConfigurationInstance() {
        // Passes the current directory to the next instance across a configuration change.
        return listView.currentDir;
    }
    
    @Override
    protected void onStop() {
        
    	Log.i(getPackageName(), "Local onStop");
        // unregister this activity as the file path provider
        FilePathBroadcaster.unregistBroadcast(this, this);
        
        super.onStop();
    }
 
    /**
     * Called by the adapter when a row's toggle changes, so the toolbar follows the new selection
     * count.
     */
    public final void onToggel() {

        updateListMenu();
    }
    
    /** The row's Details button: the item's properties in the properties viewer. */
    public final void showProperties(FileListItem item) {
        actionAdapter.showProperties(item);
    }

    /**
     * Does nothing when no item is selected; otherwise the adapter opens the item with
     * ACTION_VIEW.
     */
    public final void openFile() {
        
        if (selectedItem != null){
            actionAdapter.openFile(selectedItem, Intent.ACTION_VIEW);
        }
    }

    /**
     * Both fields are set from the same item or both cleared, and then the toolbar is refreshed
     * for the new state.
     */
    public final void setSelectedItem(final FileListItem item) {
    	
        if (item != null) {
            this.selectedFile = item.file;
            this.selectedItem = item;
        } else {
            this.selectedFile = null;
            this.selectedItem = null;
        }
        
        updateListMenu();
    }
    
    public final void setmListingInProgress(boolean flag) {
        mListingInProgress = flag;
    }
    
    /**
     * With nothing selected it shows new folder, refresh, sort and search and hides the item
     * actions; with any selection it does the reverse. Rename and send are disabled for more than
     * one item, and send is also disabled for a single folder. For example, one file enables both,
     * while two files or one folder disable send.
     */
    public final void updateListMenu() {

        int selCnt = listView.getSelectedItemList().size();
        
        if(selCnt <= 0) {
            ((Button) findViewById(R.id.list_menu_newFolder)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.list_menu_refresh)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.list_menu_sort)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.list_menu_search)).setVisibility(View.VISIBLE);
            
            ((Button) findViewById(R.id.list_menu_rename)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.list_menu_copy)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.list_menu_move)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.list_menu_send)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.list_menu_upload)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.list_menu_delete)).setVisibility(View.GONE);

        } else {
            ((Button) findViewById(R.id.list_menu_newFolder)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.list_menu_refresh)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.list_menu_sort)).setVisibility(View.GONE);
            ((Button) findViewById(R.id.list_menu_search)).setVisibility(View.GONE);
            
            ((Button) findViewById(R.id.list_menu_rename)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.list_menu_copy)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.list_menu_move)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.list_menu_send)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.list_menu_upload)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.list_menu_delete)).setVisibility(View.VISIBLE);
        }
        
        if (selCnt > 1) {
            ((Button) findViewById(R.id.list_menu_rename)).setEnabled(false);
            ((Button) findViewById(R.id.list_menu_send)).setEnabled(false);
        } else {
            ((Button) findViewById(R.id.list_menu_rename)).setEnabled(true);
            if (selCnt == 1 && listView.getSelectedItemList().get(0).file.isDirectory()) {
                ((Button) findViewById(R.id.list_menu_send)).setEnabled(false);
            } else {
                ((Button) findViewById(R.id.list_menu_send)).setEnabled(true);
            }
        }

    }
    
    /**
     * Passes the item on to the list view's preview pane.
     */
    public final void updatePreview(FileListItem item) {
        listView.updatePreview(item);
    }
}
