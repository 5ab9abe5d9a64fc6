/*
 * Launches a directory chooser titled with the save-to string and returns the user's pick to the
 * activity under the write_action_save_to request code.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.content.Intent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.DirChooserUtils;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

public final class ShowSaveToActivity extends WriteAction {
    private Intent mIntent;

    
    public ShowSaveToActivity(final WriteActivity activity, final int id) {
        super(activity, R.id.write_action_show_save_to_activity);
        // The id argument is ignored in favor of the save-to id; the chooser intent is built once
        // here and reused on every launch.
        mIntent = DirChooserUtils.createIntent(0, activity.getString(R.string.save_to),
                R.drawable.ic_actionbar_write);
    }

    
    @Override
    protected final void doIt(final TFAction.Extras data) {
        final WriteActivity activity = getActivity();
        activity.startActivityForResult(mIntent, R.id.write_action_save_to);
    }
}
