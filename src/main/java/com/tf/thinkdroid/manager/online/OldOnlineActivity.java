/*
 * Base screen for an online file store that switches between a login form and a remote file list
 * inside one frame. onCreate builds the layout and fills the form from saved preferences. Clicking
 * login passes the id and password to the OnlineService found by getOnlineTag, whose LoginListener
 * callbacks post progress-dialog and view changes through msgHandler. showListView creates the
 * list and its action adapter together and showLoginView drops both, so a null listView marks the
 * logged-out state. File dialogs are created by id, and their results are handled in onDismiss,
 * which also routes folder-chooser results into onActivityResult.
 */
package com.tf.thinkdroid.manager.online;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.common.widget.TFProgressDialog;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.online.LoginAction;
import com.tf.thinkdroid.manager.dialog.ConfirmDeleteDialog;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.dialog.NewFileDialog;
import com.tf.thinkdroid.manager.dialog.RenameDialog;
import com.tf.thinkdroid.manager.dialog.SortByDialog;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.Vector;

public abstract class OldOnlineActivity extends ManagerActivity 
		implements DialogInterface.OnDismissListener, View.OnClickListener, LoginAction.LoginListener {
	
	protected LinearLayout contentView;
	protected FrameLayout mainView;
	protected View loginView;
	protected FileListView listView;
	protected OnlineService onlineService;
	protected OnlineFileActionAdapter actionAdapter;
	private View currentFocus;
	
	/**
	 * Set from getLastNonConfigurationInstance in onCreate; onResume reopens the list at it, and
	 * onStop clears it so only the first resume after recreation uses it.
	 */
	private Object lastDir; // for configuration changed control
	
	public TextView idTextView;
	public TextView pwTextView;
	public CheckBox rememberCheck;
	
	/**
	 * Subclasses supply the list view, its action adapter, the tag used for preferences and
	 * OnlineService lookup, and the logo setup.
	 */
	abstract protected FileListView createFileListView();
	abstract protected OnlineFileActionAdapter createOnlineFileActionAdapter();
	abstract protected String getOnlineTag();
	
	abstract protected void initLogo(View view);
	
	@Override
	public void finish() {
		// set the behavior of the back key
		ManagerPreferences pref = ManagerPreferences.getInstance(this);
		String option = pref.getBackKeyOption();
		if (listView != null
				&& option.equals(ManagerPreferences.VALUE_BACKKEY_TOPARENT)) {
			// With the back key set to go to the parent, finishing while below the root moves up
			// one directory and keeps the activity open; at the root, or when no list is shown,
			// the activity finishes.
			if (!listView.ROOT_DIR.getPath().equals(listView.currentDir.getPath())) {
				listView.changeDirectory(listView.currentDir.getParentIFile());
				return;
			}
		}
		super.finish();
	}
	
	private final Vector<String> getExistFileLowerNames() {
		Vector<String> names = new Vector<String>();
		// Collects the lower-cased names of every listed item for the new-folder and rename
		// dialogs.
		int count = listView.getCount();
		for (int i = 0; i < count; i++) {
			FileListItem item = listView.getItem(i);
			names.add(item.name.toLowerCase());
		}
		return names;
	}
	
	private void hideSoftKeyboard() {
		InputMethodManager ims = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Both fields are handled, since either may hold the keyboard.
		ims.hideSoftInputFromWindow(idTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		ims.hideSoftInputFromWindow(pwTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	private void initLoginData() {
		ManagerPreferences pref = ManagerPreferences.getInstance(this);
		// Id, password and remember flag are stored per online tag, so each service keeps its own
		// saved login.
		String id = pref.getId(getOnlineTag());
		String pw = pref.getPasswd(getOnlineTag());
		boolean remember = pref.isRemember(getOnlineTag());
				
		// This also binds the text-view fields, so it must run after loginView is inflated and
		// before anything reads idTextView or pwTextView.
		idTextView = (TextView) loginView.findViewById(R.id.id);
		idTextView.setText(id);
		pwTextView = (TextView) loginView.findViewById(R.id.password);
		pwTextView.setText(pw);
		rememberCheck = (CheckBox) loginView.findViewById(R.id.remember);
		rememberCheck.setChecked(remember);
	}
	
	public void initLoginView() {
		Button loginButton = (Button) loginView.findViewById(R.id.login);
		loginButton.setOnClickListener(this);
		initLoginData();
	}
	
	public final void loginFailed(LoginEvent e) {
		int msgId;
		// errorCode 1 and 3 get specific messages; any other code, or no code at all, shows the
		// generic login failure.
		Object obj = e.getAttribute("errorCode");
		if (obj != null) {
			switch ((Integer) obj) {
			case 1: // connection refused
				msgId = R.string.msg_connection_refused;
				break;
			case 3: // invalid login information
				msgId = R.string.msg_invalid_logininfo;
				break;
			default:
				msgId = R.string.msg_login_failed;
				break;
			}
		} else {
			msgId = R.string.msg_login_failed;
		}
		if (msgId != -1) {
			msgHandler.showToast(msgId);
		}
		// Dialog 10 is the progress dialog opened by loginStarted; its dismissal is posted through
		// msgHandler.
		msgHandler.post(new Runnable() {
			public void run() {
				dismissDialog(10);
			}
		});
	}
	
	public final void loginFinished() {
		msgHandler.post(new Runnable() {
			public void run() {
				dismissDialog(10);
				// The list opens with a null directory here, unlike the retained directory used in
				// onResume.
				showListView(null);
			}
		});

		// Store login information.
		ManagerPreferences pref = ManagerPreferences.getInstance(this);
		// The remember flag is always saved; when it is off, the saved id and password are
		// cleared.
		boolean remember = rememberCheck.isChecked();
		pref.setRemember(getOnlineTag(), remember);
		if (remember) {
			String id = idTextView.getText().toString();
			String pw = pwTextView.getText().toString();			
			pref.setId(getOnlineTag(), id);
			pref.setPasswd(getOnlineTag(), pw);
		} else{
			pref.setId(getOnlineTag(), "");
			pref.setPasswd(getOnlineTag(), "");
		}
	}
	
	public final void loginStarted() {
		msgHandler.post(new Runnable() {
			public void run() {
				// No dialog is shown once the activity is finishing.
				if(!isFinishing()) {
					showDialog(10);
				}
			}
		});
	}
		
	public final void logoutFailed() {

		msgHandler.post(new Runnable() {
			public void run() {
				dismissDialog(10);
			}
		});

		msgHandler.showToast(R.string.msg_logout_failed);
	}
	
	public void logoutFinished(LoginEvent e) {
		if (actionAdapter != null)
			actionAdapter.finish();
		// The action adapter and the service are finished before the posted code returns to the
		// login form and refills it from preferences.
		onlineService.finish();	
		msgHandler.post(new Runnable() {
			public void run() {
				if(!isFinishing()) {
					dismissDialog(10);
					showLoginView();
					initLoginData();
				}
			}
		});
	}
	
	public final void logoutStarted() {
		msgHandler.post(new Runnable() {
			public void run() {
				if(!isFinishing()) {
					showDialog(10);
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result does nothing; request codes 2, 3 and 5 act on the current item with
		// the folder from the "selected_dir" extra, and other codes are ignored.
		if (resultCode == RESULT_CANCELED)
			return;
		String dir;
		switch (requestCode) {
		case 2: // select directory for move
			dir = data.getStringExtra("selected_dir");
			actionAdapter.move(listView.getCurrentItem(), dir);
			break;
		case 3: // select directory for copy
			dir = data.getStringExtra("selected_dir");
			actionAdapter.copy(listView.getCurrentItem(), dir);
			break;
		case 5: // select directory for download
			dir = data.getStringExtra("selected_dir");
			actionAdapter.download(listView.getCurrentItem(), dir);
			break;
		}
	}
	
	public void onClick(View v) {
		String id = idTextView.getText().toString();

		// An empty id or password shows a prompt and returns before the keyboard is hidden or the
		// service is called.
		if(id == null || id.equals("")) {
			msgHandler.showToast(R.string.msg_enter_username);
			return;
		}
		String pw = pwTextView.getText().toString();
		
		if(pw == null || pw.equals("")) {
			msgHandler.showToast(R.string.msg_enter_passwd);
			return;
		}		

		hideSoftKeyboard();
		// Login results reach this activity through the listener registered in onResume.
		OnlineService service = OnlineService.getService(getOnlineTag());
		service.login(id, pw);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		contentView.requestFocus();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.onlineService = OnlineService.getService(getOnlineTag());	
		
		contentView = new LinearLayout(this);
		contentView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		contentView.setOrientation(LinearLayout.VERTICAL);
	    contentView.setBackgroundResource(R.drawable.main_bg);
	    LayoutInflater flater = LayoutInflater.from(this);

	    // logo bar
	    View logo = flater.inflate(R.layout.logo_bar, null);
	    initLogo(logo);
	    contentView.addView(logo);
		
		mainView = new FrameLayout(this);
		mainView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		contentView.addView(mainView);
		
		// The login form goes in first; showListView later adds the list to the same frame and
		// hides the form.
		loginView = flater.inflate(R.layout.login, null);
		mainView.addView(loginView);
		initLoginView();
		
		// Non-null only when the activity is recreated after a configuration change, holding the
		// directory from onRetainNonConfigurationInstance.
		lastDir = getLastNonConfigurationInstance();
		
		setContentView(contentView);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids 1, 6, 7, 8 and 10 build sort, new-folder, rename, delete and progress dialogs; any
		// other id returns null, and every dialog built here reports its dismissal to onDismiss.
		AlertDialog dialog = null;
		
		switch (id) {
		case 1: // sort by
			dialog = new SortByDialog(this);
			break;
		case 10: // progress
			dialog = new TFProgressDialog(this);
			((TFProgressDialog)dialog).setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					// Cancelling the progress dialog cancels the pending login or logout.
					onlineService.cancelLogInOut();
				}
			});
			((TFProgressDialog)dialog).setMessage(getResources().getString(R.string.msg_processing));
			break;
		case 6: // new folder
			dialog = new NewFileDialog(this, 3);
			break;
		case 8: // delete
			dialog = new ConfirmDeleteDialog(this);
			break;
		case 7: // rename
			dialog = new RenameDialog(this);
			break;
		}
		
		if (dialog != null) {
			dialog.setOnDismissListener(this);
		}
		
		return dialog;
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// the folder choosers that the action adapter asks for: 15 move, 16 copy, 18 download
		if (id == 15 || id == 16 || id == 18) {
			Dialog dialog = new DirectoryChooserDialog(this, args);
			dialog.setOnDismissListener(this);
			return dialog;
		}
		return super.onCreateDialog(id, args);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.onlineService.removeLoginListener(this);
		// The service and action adapter are finished only when the activity is really closing;
		// the login listener is removed in every case.
		if (isFinishing()) {
			onlineService.finish();
			if (actionAdapter != null) {
				actionAdapter.finish();
			}
		}
	}
	
	public void onDismiss(DialogInterface dialogInterface) {
		// Each dialog's work runs only when its result is not 1; the delete dialog checks
		// isDeletion instead.
		if (dialogInterface instanceof SortByDialog) {
			SortByDialog dialog = (SortByDialog) dialogInterface;
			if (dialog.getResult() != 1) {
				int sortBy = dialog.getSortBy();
				// Re-sorting and saving the preference happen only when the choice differs from
				// the current order.
				if (sortBy != listView.getCurrentSortBy()) {
					// sort as selected criterion
					listView.sort(sortBy);
					listView.notifyDataSetChanged();
					ManagerPreferences pref = ManagerPreferences.getInstance(this);
					pref.setSortBy(getOnlineTag(), sortBy);
				}
			}
		} else if (dialogInterface instanceof NewFileDialog) {
			NewFileDialog dialog = (NewFileDialog) dialogInterface;
			if (dialog.getResult() != 1) {
				String newName = dialog.getFileName();
				actionAdapter.newFolder(listView.currentDir, newName);
			}
		} else if (dialogInterface instanceof ConfirmDeleteDialog) {
			ConfirmDeleteDialog dialog = (ConfirmDeleteDialog) dialogInterface;
			if (dialog.isDeletion()) {
				actionAdapter.delete(listView.getCurrentItem());
			}
		} else if (dialogInterface instanceof RenameDialog) {
			RenameDialog dialog = (RenameDialog) dialogInterface;
			if (dialog.getResult() != 1) {
				// check validation
				String newName = dialog.getRenameTo();
				// A null or empty name shows the rename_label string; any other name must pass
				// ManagerUtils.isValidFileName before the rename runs.
				if(newName == null || newName.equalsIgnoreCase("")) {
					// show error message
					msgHandler.showToast(R.string.rename_label);
				}else {
					if (ManagerUtils.isValidFileName(newName)) {
						// check the fileName validation
						actionAdapter.rename(listView.getCurrentItem(), newName);
					} else {
						// show error message
						msgHandler.showToast(R.string.msg_invalid_filename);
					}
				}
			}
		} else if (dialogInterface instanceof DirectoryChooserDialog) {
			DirectoryChooserDialog dialog = (DirectoryChooserDialog) dialogInterface;
			if (dialog.getRESULT() != 1) {
				// the same work as the chooser activity's results: 2 move, 3 copy, 5 download
				int requestCode = dialog.getTag() == 15 ? 2 : dialog.getTag() == 16 ? 3 : 5;
				onActivityResult(requestCode, RESULT_OK, new Intent().putExtra("selected_dir", dialog.getPath()));
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hideSoftKeyboard();
		// The focused view is remembered so onResume can reopen the keyboard on it.
		currentFocus = getCurrentFocus();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch (id) {
		case 1: // sort by
			SortByDialog sortByDialog = (SortByDialog) dialog;
			ManagerPreferences pref = ManagerPreferences.getInstance(this);
			int position = pref.getSortBy(getOnlineTag());
			// A negative stored sort value selects the first option.
			sortByDialog.setSeletedPosition(position < 0 ? 0 : position);
			break;
		case 6: // new folder
			NewFileDialog newFileDialog = (NewFileDialog) dialog;
			Vector<String> names = getExistFileLowerNames();
			newFileDialog.setExistFileLowerNames(names);
			break;
		case 8: // delete
			ConfirmDeleteDialog confirmDeleteDialog = (ConfirmDeleteDialog) dialog;
			String msg = listView.getCurrentItem().name;
			// The current item's name is inserted into the confirm_deletion_des format string.
			msg = String.format(getString(R.string.confirm_deletion_des), msg);
			confirmDeleteDialog.setMessage(msg);
			break;
		case 7: // rename
			RenameDialog renameDialog = (RenameDialog) dialog;
			FileListItem item = listView.getCurrentItem();
			renameDialog.setFileName(item.name);
			names = getExistFileLowerNames();
			renameDialog.setExistFileLowerNames(names);
			// 0 for a folder, 1 for a file
			renameDialog.setFileType((item.file.isDirectory() ? 0 : 1));
			break;
		}
	}
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem fullScreenItem = menu.findItem(R.id.menu_full_screen);
		// Both screen-mode items are hidden before the base class prepares the menu.
		fullScreenItem.setVisible(false);
		MenuItem normalScreenItem = menu.findItem(R.id.menu_normal_screen);
		normalScreenItem.setVisible(false);

		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		OnlineService service = OnlineService.getService(getOnlineTag());
		service.setLoginListener(this);
		
		// After recreation while logged in, listView is null again, so the list is rebuilt at the
		// retained directory, or with null when none was kept.
		if (service.isLoggedIn() && listView == null) {
			// Configuration State 의 변경
			IFile dir = null;
			if (lastDir != null)
				dir = (IFile)lastDir;
			
			showListView(dir);
		}
		
		if (!service.isLoggedIn()) {
			// When logged out, the keyboard goes to the last focused text view, falling back to
			// the id field.
			if(currentFocus == null || !(currentFocus instanceof TextView))
				currentFocus = idTextView;
			
			showSoftInput(currentFocus);
		}
	}
	
	/**
	 * Keeps the shown directory across a configuration change; onCreate reads it back into
	 * lastDir.
	 */
	public Object onRetainNonConfigurationInstance() {
		if (listView != null)
			return listView.currentDir;
		
		return super.onRetainNonConfigurationInstance();
	}
	
	@Override
	protected void onStop() {
		super.onStop();		
		this.currentFocus = getCurrentFocus();
		this.lastDir = null;
	}
	
	private void showSoftInput(final View view) {
		// The focus request and keyboard call are posted to the view's queue rather than run at
		// once.
		view.post(new Runnable() {
			public void run() {
				if(view != null) {
					view.requestFocus();
					InputMethodManager ims = (InputMethodManager) 
					OldOnlineActivity.this.getSystemService(INPUT_METHOD_SERVICE);
					ims.showSoftInput(view, 0);
				}
			}
		});
	}
	
	/**
	 * show the views and change the currentView
	 */
	public final void showListView(IFile dir) {
		// Each list gets a new adapter, which is both its context-menu listener and bound to it.
		this.listView = createFileListView();
		this.actionAdapter = createOnlineFileActionAdapter();
		this.listView.setOnCreateContextMenuListener(actionAdapter);
		this.actionAdapter.setFileListView(this.listView);

		// The list joins the login form's frame and is initialized at dir before the form is
		// hidden.
		mainView.addView(listView);
		listView.initialize(dir);
		
		listView.setVisibility(View.VISIBLE);
		loginView.setVisibility(View.GONE);
	}	

	public final void showLoginView() {
		// Removing the list and nulling both fields returns to the logged-out state that onResume
		// and finish detect through a null listView.
		mainView.removeView(this.listView);
		
		this.listView = null;
		this.actionAdapter = null;
		
		loginView.setVisibility(View.VISIBLE);
		showSoftInput(idTextView);
	}
}
