/*
 * Activity for the "webtop" online service that builds its file list and action adapter, styles
 * the login screen and routes options-menu commands. The file list exists only after login, so
 * listView being null marks the login screen in several methods. The shared directory cache in
 * TFOnlineFileSystemView is cleared on logout and when the activity finishes with a list shown.
 * Share results return through onActivityResult with request code 8 and go to the action adapter
 * with the list's current item.
 */
package com.tf.thinkdroid.manager.online.tf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.common.util.StyleUtils;
import com.tf.thinkdroid.common.util.Updater;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.online.OldOnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineFileListView;
import com.tf.thinkdroid.manager.online.OnlineService;

public class TFOnlineActivity extends OldOnlineActivity implements DialogInterface.OnDismissListener {

    @Override
    protected void onPause() {
        super.onPause();
        // With no file list the login screen is showing; re-initializing the links' movement
        // method on their spannable text resets link selection state.
        if (listView == null) {
            TextView tv = (TextView) loginView.findViewById(R.id.links);
            if (tv.getText() instanceof Spannable) {
                tv.getMovementMethod().initialize(tv, (Spannable) tv.getText());
            }
        }
    }

    @Override
    protected FileListView createFileListView() {
        return new TFOnlineFileListView(this, msgHandler);
    }

    @Override
    protected OnlineFileActionAdapter createOnlineFileActionAdapter() {
        // The adapter receives the service selected by the same tag, so actions run against the
        // logged-in session.
        return new TFOnlineFileActionAdapter(this, msgHandler, OnlineService
                .getService(getOnlineTag()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so data is only read for non-cancelled results.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Request 8 returns the users chosen for sharing, which are applied to the item
                // currently selected in the list.
                case 8: // shared users selected
                    ((TFOnlineFileActionAdapter) actionAdapter).share(listView.getCurrentItem(),
                            data);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is cleared only when the activity is finishing and a file list was shown.
        if (isFinishing()) {
            if (listView != null) {
                TFOnlineFileSystemView.clearCache();
            }
        }
    }

    @Override
    public void logoutFinished(LoginEvent e) {
        if (listView != null) {
            // The cache is cleared before the parent handles logout so listings from this session
            // are not kept.
            TFOnlineFileSystemView.clearCache();
        }
        super.logoutFinished(e);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.manager.online.OldOnlineActivity#onPrepareOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_logout).setEnabled(onlineService.isLoggedIn());
        // New folder, refresh and sort need a file list and stay disabled while it is loading.
        boolean isRefresh = (listView != null);
        if(isRefresh) { // check loading
            // Loading means the empty view is visible and its progress indicator is visible; an
            // empty view without the indicator, as for an empty folder, counts as ready.
            isRefresh = !((listView.emptyView.getVisibility() == View.VISIBLE) && (listView.emptyView.findViewById(R.id.empty_progress).getVisibility() == View.VISIBLE));
        }
        
        menu.findItem(R.id.menu_new_folder).setEnabled(isRefresh);
        menu.findItem(R.id.menu_dir_refresh).setEnabled(isRefresh);
        menu.findItem(R.id.menu_sort).setEnabled(isRefresh);

        return super.onPrepareOptionsMenu(menu);
    }

    /* (non-Javadoc)
     * @see com.tf.thinkdroid.manager.online.OldOnlineActivity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unhandled ids return false, as does refresh when no list exists.
        boolean returnValue = false;
        switch (item.getItemId()) {
            case R.id.menu_logout: {
                onlineService.logout();
                returnValue = true;
                break;
            }
            case R.id.menu_sort: {
                // Dialog id 1 is the sort dialog; id 6 below is new folder.
                showDialog(1);
                returnValue = true;
                break;
            }
            case R.id.menu_full_screen:
                setFullScreenMode(true, true);
                returnValue = true;
                break;
            case R.id.menu_normal_screen:
                setFullScreenMode(false, true);
                returnValue = true;
                break;
            case R.id.menu_preference:
                showPreferenceActivity();
                returnValue = true;
                break;
            case R.id.menu_update:
                Updater.update(this);
                returnValue = true;
                break;
            case R.id.menu_about:
                showAboutActivity();
                returnValue = true;
                break;
            case R.id.menu_new_folder:
                showDialog(6);
                returnValue = true;
                break;
            case R.id.menu_dir_refresh:
            {
                // Refresh re-enters the current directory through the two-argument
                // changeDirectory, which sets the file system view's refresh flag.
                if(listView != null) {
                    ((OnlineFileListView)listView).changeDirectory(listView.currentDir, true);
                    returnValue = true;
                }
                break;
            }
        }
        return returnValue;
    }

    @Override
    public void initLoginView() {
        super.initLoginView();

        final EditText email = (EditText) loginView.findViewById(R.id.id);
        // Both the id and password fields are capped at 100 characters.
        final InputFilter[] emailFilters = new InputFilter[] { new InputFilter.LengthFilter(100) };
        email.setFilters(emailFilters);

        final EditText password = (EditText) loginView.findViewById(R.id.password);
        final InputFilter[] passFilters = new InputFilter[] { new InputFilter.LengthFilter(100) };
        password.setFilters(passFilters);

        loginView.findViewById(R.id.info_tf).setVisibility(View.VISIBLE);

        // The four link strings are joined with "|" separators; LinkMovementMethod makes any link
        // spans they carry clickable.
        String str = "|";
        TextView links = (TextView) loginView.findViewById(R.id.links);
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getText(R.string.link_about));
        builder.append(str);
        builder.append(getResources().getText(R.string.link_terms));
        builder.append(str);
        builder.append(getResources().getText(R.string.link_privacy));
        builder.append(str);
        builder.append(getResources().getText(R.string.link_signup));
        links.setText(builder);
        links.setMovementMethod(LinkMovementMethod.getInstance());
        // Only SDK 8 and later recolor the links; earlier versions keep the default text color.
        if (Build.VERSION.SDK_INT >= 8) {
            final int highlightColor = StyleUtils.getDefaultTextHighlightColor(this);
            // @formatter:off
            final int[][] states = new int[][] {
                new int[] { android.R.attr.state_active }, // active
                new int[] { android.R.attr.state_focused }, // focused
                new int[] { android.R.attr.state_pressed }, // pressed
            };
            // colors[i] pairs with states[i], so active text is grey while focused or pressed text
            // uses the theme highlight color.
            final int[] colors = new int[] {
                Color.parseColor("#bdbebd"),
                highlightColor,
                highlightColor,
            };
            // @formatter:on
            links.setTextColor(new ColorStateList(states, colors));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // onPrepareOptionsMenu calls findItem for ids that must exist in this menu resource, or
        // those calls would get null.
        inflater.inflate(R.menu.menu_tfonline, menu);
        return true;
    }

    @Override
    protected void initLogo(View view) {
        // Swaps in this service's logo background and divider drawables.
        view.findViewById(R.id.logo_area).setBackgroundResource(R.drawable.logo_tf_bg);
        view.findViewById(R.id.logo);
        ((ImageView) view.findViewById(R.id.logo_divider)).setBackgroundResource(R.drawable.logo_tf_divider);
    }

    @Override
    protected String getOnlineTag() {
        // Tag used to look up this activity's OnlineService, matching the tag used by the file
        // list view.
        return "webtop";
    }
}
