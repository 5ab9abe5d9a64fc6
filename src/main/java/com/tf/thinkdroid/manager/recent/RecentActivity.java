/*
 * Lists recently opened local files read from a recent-files content provider, showing each file
 * that still exists with a size or directory label, modification time, icon and thumbnail.
 * onCreate builds an anonymous ExtendedFileListView whose adapter is filled by initRecentFiles,
 * and whose callbacks write the shared selectedItem and selectedFile fields and drive the preview
 * fragment. Three menu buttons are wired to a RecentFileActionAdapter, and updateListMenu enables
 * or disables them from the current selection count. onResume reloads the list from the provider,
 * reapplies the orientation layout, clears the selection and refreshes the buttons.
 */
package com.tf.thinkdroid.manager.recent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tf.thinkdroid.common.oem.FilePathBroadcaster;
import com.tf.thinkdroid.common.provider.RecentFilesProvider;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.common.widget.TFProgressDialog;
import com.tf.thinkdroid.launcher.file.ExtendedFileListAdapter;
import com.tf.thinkdroid.launcher.file.ExtendedFileListView;
import com.tf.thinkdroid.manager.ExtensionFileFilter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ListArrayAdapter;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.ManagerEnvironment;
import com.tf.thinkdroid.manager.ManagerIconMap;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.fragment.PreviewFragment;
import com.tf.thinkdroid.manager.local.LocalFileListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class RecentActivity extends ManagerActivity implements DialogInterface.OnDismissListener,
		FilePathBroadcaster.IFilePathProvider, RecentFileActionAdapter.ToggleButtonListener {
	
	/**
	 * Provider URI for recent files, set in onCreate; initRecentFiles queries it, so it must be
	 * assigned before the list's adapter is created.
	 */
	private Uri recentFilesUri;
	private ExtendedFileListView listView;
	/**
	 * Set true by listFilesStarted and back to false when listing finishes or fails.
	 */
	private boolean mListingInProgress;
	private RecentFileActionAdapter actionAdapter;
    private IFile selectedFile;
	/**
	 * Item that onPreviewClick opens; the checkbox and click callbacks set it, and
	 * updateEmptyPreview clears it to null.
	 */
	private FileListItem selectedItem;

	/**
	 * Builds items only for rows with state=1 whose file path still exists on disk. Returns null
	 * when the query gives no cursor, and an empty list when no row survives; onResume skips the
	 * null case.
	 */
	private ArrayList<LocalFileListItem> initRecentFiles() {
		Cursor cursor = getContentResolver().query(recentFilesUri, null, "state=1", null, null);
		ArrayList<LocalFileListItem> recentFiles = null;
		if(cursor != null) {
			int colName = cursor.getColumnIndexOrThrow("name");
			int colIntent = cursor.getColumnIndexOrThrow("intent");
			int colFilePath = cursor.getColumnIndexOrThrow("file_path");
			recentFiles = new ArrayList<LocalFileListItem>();
			for(int i = 0; i < cursor.getCount(); i ++) {
				cursor.moveToPosition(i);
				String name = cursor.getString(colName);
				@SuppressWarnings("unused")
				String intent = cursor.getString(colIntent);
				String filePath = cursor.getString(colFilePath);

				LocalFileListItem recentFile = new LocalFileListItem();
				recentFile.name = name;
				LocalFile lastOpenedFile = new LocalFile(filePath);
				// Rows whose file is gone are dropped silently, so the list can be shorter than
				// the cursor's row count.
				if(lastOpenedFile.exists()){
					recentFile.file = lastOpenedFile;
					IFile file = recentFile.file;
					String descr = null;
					if (file == null) {
						descr = getString(R.string.directory);
					} else {
						if (file.isDirectory()) {
							descr = getString(R.string.directory);
						} else {
							// The description is the size text for files or the directory string
							// for folders, followed by ", " and the formatted last-modified date
							// and time.
							long size = file.getSize();
							descr = Formatter.formatFileSize(this,size);
						}
						descr += ", "
							+ ManagerUtils.formatDateAndTime(this,new Date(file.getLastModified()));
					}
					recentFile.description = descr;
					recentFile.icon = new ManagerIconMap(this).getIcon(recentFile.file);

					recentFile.thumbnail = ThumbnailUtils.getThumbnail(getContentResolver(), Uri.fromFile(new File(filePath)));
					recentFiles.add(recentFile);
				}
			}
			cursor.close();
		}
		
		return recentFiles;		
	}
	
	/**
	 * Lays out the list and preview side by side for landscape and stacked for portrait. It swaps
	 * the backgrounds of both the list panel and the empty panel so the empty state matches the
	 * orientation.
	 */
	private void initUI(int orientation){
		View listMainView = findViewById(R.id.list_main);
		LinearLayout mainLayout = (LinearLayout) listMainView.findViewById(R.id.list_main);
		LinearLayout listLayout = (LinearLayout) listMainView.findViewById(R.id.list_view);
		
		// An undefined orientation is handled the same as landscape.
		if( orientation == Configuration.ORIENTATION_LANDSCAPE || Configuration.ORIENTATION_UNDEFINED == orientation) {
			if( mainLayout != null) {
				mainLayout.setOrientation(LinearLayout.HORIZONTAL);
			}
			// Landscape: the list is 528 pixels wide and fills the height. Portrait: it fills the
			// width and is 702 pixels tall.
			listLayout.setLayoutParams(new LinearLayout.LayoutParams(
										528, 
											LinearLayout.LayoutParams.FILL_PARENT));
			findViewById(R.id.file_list_panel).setBackgroundResource(R.drawable.recent_list_bg);
			findViewById(R.id.file_list_panel_empty).setBackgroundResource(R.drawable.recent_list_bg);
		} else {
			if( mainLayout != null) {
				mainLayout.setOrientation(LinearLayout.VERTICAL);
			}
			listLayout.setLayoutParams(new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT, 
										702));
			findViewById(R.id.file_list_panel).setBackgroundResource(R.drawable.recent_list_bg_port);
			findViewById(R.id.file_list_panel_empty).setBackgroundResource(R.drawable.recent_list_bg_port);
		}
	}
	
	/***********************************
	 * @see com.tf.thinkdroid.common.oem.FilePathBroadcaster.IFilePathProvider       
	 ***********************************/
	public String getFilePath(int x, int y) {
		// Converts screen coordinates into list-local coordinates by subtracting the list's
		// on-screen origin. For example, with the list at (100,200), the point (150,260) becomes
		// (50,60) and is then resolved to a row. Returns null when the point is not over a row.
		String filePath = null;
		int loc[] = new int[2];
		listView.getLocationOnScreen(loc);
		x = x - loc[0];
		y = y - loc[1];
		
		// Points left of or above the list are rejected here. pointToPosition returns a negative
		// position for points past the rows, which the next check also rejects.
		if(x >= 0	&& y >= 0) {
			int position = listView.pointToPosition(x, y);
			if (position >= 0) {
				FileListItem item = listView.getItem(position);
				if (item != null) {
					filePath = item.file.getPath();
				}
			}
		}
		
		return filePath;
	}  
	
	public final FileListItem getSelectedItem() {
		// May be null when nothing is selected or the preview was emptied.
		return this.selectedItem;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
               
    }	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Keeps focus on the list after the configuration change.
		listView.requestFocus();
		
		// Orientation is read from the system resources configuration, not from newConfig.
		initUI(Resources.getSystem().getConfiguration().orientation);
	}

	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.extended_list);

        recentFilesUri = RecentFilesProvider.getContentUri(this);
        
        // The action adapter and the list share msgHandler.
        actionAdapter = new RecentFileActionAdapter(this, msgHandler);

		// Anonymous subclass whose overrides route list events into this activity's selection
		// fields and preview.
		listView = new ExtendedFileListView(this, msgHandler) {
			@Override
			protected final IFileFilter getFileFilter() {
				new ManagerEnvironment();
				// The environment is initialised on every filter request, before its extension
				// list is read.
				ManagerEnvironment.init(RecentActivity.this);
				final boolean showHiddenFile = ManagerPreferences.getInstance(getContext()).showHiddenFiles();
				return new ExtensionFileFilter(ManagerEnvironment.getExtensions(), showHiddenFile);
			}
			@Override
			protected final ListArrayAdapter<FileListItem> createFileListAdapter() {
				// The adapter is seeded from the provider; initRecentFiles may hand it null.
				return new ExtendedFileListAdapter(getContext(), RecentActivity.this.initRecentFiles(), this);
			}
			@Override
			public final void onCheckBoxSelected(View view, int position) {
				FileListItem fitem = super.getItem(position);
				// Directories get the fixed folder image, and files get a thumbnail looked up
				// through the content resolver.
				if (fitem.file.isDirectory()) {
					fitem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.img_preview_folder);
				} else {
					fitem.thumbnail = ThumbnailUtils.getThumbnail(RecentActivity.this.getContentResolver(), Uri.fromFile(new File(fitem.file.getPath())));
				}
				
				View parent = (View)view.getParent();
				parent.findViewById(R.id.label_filename).setSelected(true);
				
				updatePreview(fitem);
				// The new state is the inverse of the current one, so selecting the same row again
				// unchecks it.
				boolean checked = !isItemChecked(position);
				((ListView)listView).setItemChecked(position, checked);
				
				((ListView)listView).getItemIdAtPosition(position);
				
				// Records the item as the activity's selection and then refreshes the buttons for
				// the new count.
				RecentActivity.this.selectedFile = fitem.file;
				RecentActivity.this.selectedItem = fitem;
				
				RecentActivity.this.updateListMenu();
			}

			@Override
			public final void onCheckBoxUnselected(View view) {
				View parent = (View)view.getParent();
				parent.findViewById(R.id.label_filename).setSelected(false);
				
				// After an uncheck, the preview falls back to the last item still selected. With
				// none left, it shows the empty preview, which also clears selectedItem.
				// selectedFile is left unchanged here.
				if(getSelectedItemList().size() > 0){
					FileListItem fitem = (FileListItem) getSelectedItemList().get((getSelectedItemList().size())-1);
					RecentActivity.this.selectedItem = fitem;
					updatePreview(fitem);
				} else {
					updateEmptyPreview();
				}
				RecentActivity.this.updateListMenu();
			}
			@Override
			public final void onFileItemClick(View view, int position) {
				Log.i(RecentActivity.this.getPackageName().getClass().getSimpleName(), "onfileItemClicked");
				FileListItem dItem = super.getItem(position);
				RecentActivity.this.selectedItem = dItem;
				// A tap opens the file with ACTION_VIEW through the action adapter, without
				// changing the checked state.
				RecentActivity.this.actionAdapter.openFile(dItem, Intent.ACTION_VIEW);	
			}
			
			@Override
			public final void onMoreClick(int position) {
				
				FileListItem fitem = super.getItem(position);
				// The more action shows the generic no-preview image instead of loading a
				// thumbnail.
				fitem.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.img_preview_none);
				PreviewFragment pFrag = (PreviewFragment) RecentActivity.this.getFragmentManager().findFragmentById(R.id.file_detail);
				if(pFrag == null){
					pFrag = new PreviewFragment();
				}
				pFrag.updateSelectedItem(fitem);
				// Only selectedFile is updated; selectedItem keeps its previous value.
				RecentActivity.this.selectedFile = fitem.file;
			}
			
			/**
			 * Update Preview
			 * @param fitem
			 */
			@Override
			public final void updatePreview(final FileListItem fitem) {
				// If no fragment is found in the layout, a new, unattached PreviewFragment
				// receives the item instead.
				PreviewFragment fragment = (PreviewFragment) ((Activity)getContext()).getFragmentManager().findFragmentById(R.id.file_detail); 				
				if(fragment == null) {
					fragment = new PreviewFragment();
				}
				fragment.updateSelectedItem(fitem);
			}
			
			/**
			 * Update Empty Preview
			 */
			@Override
			public final void updateEmptyPreview() {
				PreviewFragment fragment = (PreviewFragment) ((Activity)getContext()).getFragmentManager().findFragmentById(R.id.file_detail); 
				if(fragment == null) {
					fragment = new PreviewFragment();
				}

				// Clearing the selection makes onPreviewClick do nothing until another item is
				// chosen.
				RecentActivity.this.selectedItem = null;
				fragment.updateSelectedItem(null);
			}
			
			@Override
			public final void listFilesStarted(ListFilesEvent event) {
			    super.listFilesStarted(event);
			    RecentActivity.this.mListingInProgress = true;
			}
			
			@Override
			  public final void listFilesFinished(ListFilesEvent event) {
				    super.listFilesFinished(event);
				    RecentActivity.this.mListingInProgress = false;
			}
			
	        @Override
	        public final void listFilesFailed(ListFilesEvent event, int errorId) {
	          super.listFilesFailed(event, errorId);
	          RecentActivity.this.mListingInProgress = false;
	        }

		};
		
        // Multi-select lets several rows be checked, which updateListMenu counts.
        listView.setMultiSelect(true);
        listView.getEmptyView().findViewById(R.id.empty_progress).setVisibility(View.GONE);
		
        LinearLayout naviView = ((LinearLayout)findViewById(R.id.file_path));
		listView.setNaviView(naviView);
		// The list keeps the path bar as its navigation view, but it is hidden here.
		naviView.setVisibility(View.GONE);
		actionAdapter.setFileListView(listView);
		
		((LinearLayout)findViewById(R.id.file_list_panel)).addView(listView);
		
		// Runs after the list is built, because it reads the list's selection and item count.
		updateListMenu();
		
		initUI(Resources.getSystem().getConfiguration().orientation);
		
		Button menu = (Button)findViewById(R.id.list_menu_open);
		menu.setVisibility(View.VISIBLE);
		menu.setOnClickListener(actionAdapter);
		menu= (Button)findViewById(R.id.list_menu_selectAll);
		menu.setVisibility(View.VISIBLE);
		menu.setOnClickListener(actionAdapter);
		// The tag true on select-all is the same value updateListMenu restores, along with the
		// select-all label, when the selection becomes empty.
		menu.setTag(true);
		menu= (Button)findViewById(R.id.list_menu_remove);
		menu.setVisibility(View.VISIBLE);
		menu.setOnClickListener(actionAdapter);
		
    }
    
    public final void setSelectedItem(FileListItem item){
		this.selectedItem = item;
	}
    
	/**
	 * update list menu
	 */
	public final void updateListMenu(){
		// With more than one item selected, open is disabled and remove is enabled. With none
		// selected, both are disabled and select-all is reset to its label and tag. With exactly
		// one selected, all three are enabled.
		final int selectCount = listView.getSelectedItemList().size();
		if(selectCount >1){
			Button button = (Button)findViewById(R.id.list_menu_open);
			button.setEnabled(false);
			button = (Button)findViewById(R.id.list_menu_selectAll);
			button.setEnabled(true);
			button = (Button)findViewById(R.id.list_menu_remove);
			button.setEnabled(true);
		} else if (selectCount == 0) {
			Button button = (Button)findViewById(R.id.list_menu_open);
			button.setEnabled(false);
			button = (Button)findViewById(R.id.list_menu_selectAll);
			button.setEnabled(true);
			button.setText(R.string.list_menu_select_all);
			button.setTag(true);
			button = (Button)findViewById(R.id.list_menu_remove);
			button.setEnabled(false);
		} else {
			Button button = (Button)findViewById(R.id.list_menu_open);
			button.setEnabled(true);
			button = (Button)findViewById(R.id.list_menu_selectAll);
			button.setEnabled(true);
			button = (Button)findViewById(R.id.list_menu_remove);
			button.setEnabled(true);
		}
		
		// This step runs last, so an empty list disables select-all whatever the selection branch
		// set.
		if(listView.getListViewCount() <= 0) {	//No Item
			Button button = (Button)findViewById(R.id.list_menu_selectAll);
			button.setEnabled(false);
		} else {
			Button button = (Button)findViewById(R.id.list_menu_selectAll);
			button.setEnabled(true);
		}
	
	}

	/**
	 * Shows the given item in the preview, or an empty preview for null.
	 */
	public final void updatePreview(FileListItem item) {
		if (item == null) {
			listView.updateEmptyPreview();
		} else {
			listView.updatePreview(item);
		}
	}
  

	@Override
	public Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		
		// Only id 10 yields a dialog, a processing progress dialog. Any other id returns null and
		// gets no dismiss listener.
		switch (id) {
	      case 10: {
	          TFProgressDialog pd = new TFProgressDialog(this);
	          pd.setMessage(getResources().getString(R.string.msg_processing));
	          dialog = pd;
	          break;
	        }
		};	
		
		if (dialog != null) {
			dialog.setOnDismissListener(this);
		}
		return dialog;
	}
	
	/** OnDismissListener Interface */
	
	/**
	 * This method will be invoked when the dialog is dismissed.
	 * 
	 * @param dialog
	 * 				The dialog that was dismissed will be passed into the
	 *				method.
	 */
	public void onDismiss(DialogInterface dialog) {
	}
	
	@Override
	public final void onPreviewClick() {
		// Does nothing when no item is selected.
		if (selectedItem != null) {
			actionAdapter.openFile(selectedItem, Intent.ACTION_VIEW);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The list is cleared and rebuilt so that files deleted since the last visit drop out and
		// new provider rows appear.
		listView.getAdapter().clear();
		ArrayList<LocalFileListItem> recentFiles = initRecentFiles();
		if (recentFiles != null) {
			for(LocalFileListItem recentFile : recentFiles){
				listView.getAdapter().add(recentFile);
			}
		}
		listView.notifyDataSetChanged();
		
		// Reapplies the orientation layout and focus by going through onConfigurationChanged.
		onConfigurationChanged(Resources.getSystem().getConfiguration());
		
		// The selection is cleared first, so the button refresh that follows sees a count of zero.
		actionAdapter.deSelectAll();
		updateListMenu();
	}

	@Override
	public final void onToggel() {
		// A toggle reported by the action adapter refreshes the buttons for the changed selection.
		updateListMenu();
	}
}
