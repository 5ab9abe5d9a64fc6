/*
 * Opens the viewer preferences screen for a result, first telling it whether the current document
 * is a read-only DRM file.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.content.Intent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.ui.WriteViewerPreferences;

public class ShowPreferencesActivity extends WriteAction {
    /**
     * Built once in the constructor and reused by every call, so each launch overwrites the flag
     * extra set by the previous one.
     */
    protected Intent mIntent;
    public static final String IS_READ_ONLY_DRM_FILE = "isReadOnlyDRMFile";


    public ShowPreferencesActivity(WriteActivity a, int id) {
        super(a, id);
        mIntent = new Intent(a, WriteViewerPreferences.class);
    }


    @Override
    protected void doIt(final TFAction.Extras data) {
        WriteActivity activity = getActivity();
        mIntent.putExtra("write_pref_key_is_read_only_drmfile", activity.isReadOnlyDRMFile());
        activity.startActivityForResult(mIntent, R.id.write_action_update_preferences);
    }
}
