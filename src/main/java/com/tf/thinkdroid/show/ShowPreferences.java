package com.tf.thinkdroid.show;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The presentation editor's settings. Opened with ACTION_VIEW (the document's DRM rules forbid
 * editing), the settings are shown but can't be changed.
 */
public class ShowPreferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.show_title_preferences);
        addPreferencesFromResource(R.xml.show_hd_preferences);
        getPreferenceScreen().setEnabled(!Intent.ACTION_VIEW.equals(getIntent().getAction()));
    }
}
