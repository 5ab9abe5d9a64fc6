/*
 * Shows the manager settings from an XML resource, stored in the "TFManagerPrefs" shared
 * preferences, plus a download directory list built in code and a back key list. Choosing the
 * specified-directory entry opens a directory chooser with request code 1 and rejects the change.
 * onActivityResult then stores the chosen path and selects that entry. Other choices just update
 * the summary and value. On Back the activity returns RESULT_OK with a flag telling whether the
 * show-hidden-files setting changed while it was open.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.R;

public class ManagerPreferenceActivity extends PreferenceActivity {

    private ListPreference downloadDirOptions;
    private ListPreference backKeyOptions;
    /**
     * Snapshot taken in onCreate and compared in onKeyDown to report a change.
     */
    private boolean oldShowHiddenFilesOption;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the chooser started by the download list's change listener; if
        // the chooser is cancelled, the list keeps its previous value.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String value = data.getStringExtra("selected_dir");
            downloadDirOptions.setSummary(value);
            downloadDirOptions.setValue(ManagerPreferences.VALUE_SPECIFIED_DIR);

            // The chosen path is saved separately from the option value, which only marks that a
            // specified directory is in use.
            ManagerPreferences.getInstance(this).setSpecifiedDownloadDir(value);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before addPreferencesFromResource so the XML preferences read and write this
        // file instead of the default one.
        getPreferenceManager().setSharedPreferencesName("TFManagerPrefs");

        addPreferencesFromResource(R.xml.preferences_manager);

        oldShowHiddenFilesOption = ManagerPreferences.getInstance(this).showHiddenFiles();

        Preference buildNumber = (Preference) findPreference("build_num");
        buildNumber.setSummary("120417(R168457)");
        // Download directory option; the summary may span several lines.
        downloadDirOptions = new ListPreference(this) {
            @Override
            protected void onBindView(View view) {
                super.onBindView(view);
                TextView textView = ((TextView) view.findViewById(android.R.id.summary));
                textView.setMaxLines(Integer.MAX_VALUE);
            }
        };
        downloadDirOptions.setKey("download_dir_option");
        downloadDirOptions.setOrder(0);
        downloadDirOptions.setTitle(R.string.pref_download_dir);
        downloadDirOptions.setEntries(R.array.download_dir_entries);
        // Entry values come from ManagerPreferences while the labels come from resources; the two
        // arrays are matched by index.
        downloadDirOptions.setEntryValues(ManagerPreferences.DOWNLOAD_DIR_VALUES);
        downloadDirOptions.setDialogTitle(R.string.pref_download_dir);
        downloadDirOptions.setNegativeButtonText(R.string.cancel);
        getPreferenceScreen().addPreference(downloadDirOptions);

        ManagerPreferences prefs = ManagerPreferences.getInstance(this);
        String value = prefs.getDownloadDirOption();
        int index = -1;
        // For a specified directory the summary is the saved path; for any other value it is the
        // label at the value's index, so index stays -1 only in the first branch.
        if (value.equals(ManagerPreferences.VALUE_SPECIFIED_DIR)) {
            String value2 = ManagerPreferences.getInstance(this).getSpecifiedDownloadDir();
            downloadDirOptions.setSummary(value2);
        } else {
            index = downloadDirOptions.findIndexOfValue(value);
            downloadDirOptions.setSummary(downloadDirOptions.getEntries()[index]);
        }
        downloadDirOptions.setValue(value);

        downloadDirOptions.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String selected = newValue.toString();

                // Returning false leaves the stored value unchanged until onActivityResult sets it
                // after a directory is picked.
                if (selected.equalsIgnoreCase(ManagerPreferences.VALUE_SPECIFIED_DIR)) {
                    Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
                    intent.putExtra("dir_tag", "local");
                    intent.putExtra("title", getString(R.string.directory_chooser));
                    intent.setPackage(getPackageName());
                    startActivityForResult(intent, 1);
                    return false;
                }

                // The summary becomes the label for the picked value; returning true lets the
                // preference save it.
                int index = downloadDirOptions.findIndexOfValue(selected);
                downloadDirOptions.setSummary(downloadDirOptions.getEntries()[index]);
                downloadDirOptions.setValue(selected);

                return true;
            }
        });

        // To set back key option
        backKeyOptions = (ListPreference) findPreference("back_key");
        String backOptionValue = prefs.getBackKeyOption();

        backKeyOptions.setValue(backOptionValue);

        // Entry values are replaced with BACKKEY_VALUES and the saved value is looked up among
        // them; its index picks the label from the XML entries.
        backKeyOptions.setEntryValues(ManagerPreferences.BACKKEY_VALUES);
        int index2 = backKeyOptions.findIndexOfValue(backOptionValue);
        backKeyOptions.setSummary(backKeyOptions.getEntries()[index2]);
        backKeyOptions.setNegativeButtonText(R.string.cancel);

        backKeyOptions.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String selected = newValue.toString();

                int index = backKeyOptions.findIndexOfValue(selected);
                backKeyOptions.setSummary(backKeyOptions.getEntries()[index]);
                backKeyOptions.setValue(selected);

                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // True when the show-hidden-files setting now differs from the snapshot taken in
            // onCreate.
            boolean changed = (oldShowHiddenFilesOption != ManagerPreferences.getInstance(this).showHiddenFiles() ? true : false);
            Intent intent = new Intent();
            intent.putExtra("showHiddenFilesOptionChanged", changed);
            setResult(Activity.RESULT_OK, intent);
        }
        // The result is set first, so the default Back handling closes the activity with it.
        return super.onKeyDown(keyCode, event);

    }

}
