/*
 * Activity for browsing the google account's files. It plugs the shared google service, a google
 * list view and a google action adapter into the base online activity. It clears
 * GoogleFileSystemView's static file cache on logout and when the activity finishes, so a later
 * session loads the list from the server again. onPrepareOptionsMenu disables refresh and sort
 * while the list shows its loading progress, and the sort item opens dialog 1, which
 * onPrepareDialog fills in.
 */
package com.tf.thinkdroid.manager.online.google;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.common.util.Updater;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.dialog.SortByDialog;
import com.tf.thinkdroid.manager.online.OldOnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineFileListView;
import com.tf.thinkdroid.manager.online.OnlineService;

public class GoogleActivity extends OldOnlineActivity implements DialogInterface.OnDismissListener {
    
    @Override
    protected FileListView createFileListView() {
        return new GoogleFileListView(this, msgHandler);
    }
    
    @Override
    protected OnlineFileActionAdapter createOnlineFileActionAdapter() {
        // Gets the cached service for tag google. This is the same instance that
        // GoogleFileSystemView fetches when it lists files.
        return new GoogleFileActionAdapter(this, msgHandler, OnlineService.getService("google"));
    }
    
    @Override
    protected String getOnlineTag() {
        return "google";
    }
    
    @Override
    public void initLoginView() {
        super.initLoginView();
        CheckBox remember = (CheckBox)loginView.findViewById(R.id.remember);

        remember.setHintTextColor(Color.BLACK);
    }

    /**
     * Left empty, so no logo is set up for this service.
     */
    @Override
    protected void initLogo(View contentView) {
    }

    @Override
    public void logoutFinished(LoginEvent event) {
        // drop the cached file list of the logged out account
        if (listView != null) GoogleFileSystemView.fileCache = null;
        
        super.logoutFinished(event);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The white background pairs with the dark gray row text that GoogleFileListView's adapter
        // sets.
        contentView.setBackgroundColor(Color.WHITE);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_google, menu);
        return true;
    }
    
    @Override
    protected void onDestroy() {
        // isFinishing is true only when the activity is really closing and not being recreated, so
        // recreating the activity keeps the cached list without a reload.
        if (this.isFinishing() && listView != null) {
            GoogleFileSystemView.fileCache = null;
        }

        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.menu_dir_refresh:
                if (listView != null) {
                    ((OnlineFileListView)listView).changeDirectory(listView.currentDir, true);
                    handled = true;
                }
                break;
            case R.id.menu_sort:
                // Dialog id 1 is the sort dialog, and onPrepareDialog sets it up before each
                // showing.
                showDialog(1);
                handled = true;
                break;
            case R.id.menu_logout:
                // The service runs logout on its own background thread, so this returns at once.
                onlineService.logout();
                handled = true;
                break;

            case R.id.menu_full_screen:
                setFullScreenMode(true, true);
                handled = true;
                break;
            case R.id.menu_normal_screen:
                setFullScreenMode(false, true);
                handled = true;
                break;

            case R.id.menu_preference:
                showPreferenceActivity();
                handled = true;
                break;
            case R.id.menu_update:
                Updater.update(this);
                handled = true;
                break;

            case R.id.menu_about:
                showAboutActivity();
                handled = true;
                break;
        }

        // Ids not handled above return false.
        return handled;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);

        switch (id) {
            case 1: {
                SortByDialog sortbyDlg = (SortByDialog)dialog;
                sortbyDlg.enableSortBySize(false);
                ManagerPreferences pref = ManagerPreferences.getInstance(this);
                int type = pref.getSortBy("google");
                // A negative stored value, such as -1, falls back to selecting position 0.
                sortbyDlg.setSeletedPosition(type < 0 ? 0 : type);
                break;
            }
        }
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean fullScreenMode = this.isFullScreenMode();

        menu.findItem(R.id.menu_full_screen).setVisible(!fullScreenMode);
        menu.findItem(R.id.menu_normal_screen).setVisible(fullScreenMode);

        // Logout is enabled only while the service reports a live login, which becomes false after
        // cancelLogInOut nulls it.
        menu.findItem(R.id.menu_logout).setEnabled(onlineService.isLoggedIn());

        // Refresh and sort are disabled when no list view exists yet. They are also disabled when
        // the empty view and its progress indicator are both visible.
        boolean menuEnable = (listView != null);

        if (listView != null) {
            boolean isDisplayEmptyView = listView.emptyView.getVisibility() == View.VISIBLE;
            View progress = listView.emptyView.findViewById(R.id.empty_progress);
            boolean isDisplayProgress = isDisplayEmptyView && progress.getVisibility() == View.VISIBLE;
            if (isDisplayEmptyView && isDisplayProgress) {
                menuEnable = false;
            }
        }

        menu.findItem(R.id.menu_dir_refresh).setEnabled(menuEnable);
        menu.findItem(R.id.menu_sort).setEnabled(menuEnable);
        
        return super.onPrepareOptionsMenu(menu);
    }
    
    
}
