/*
 * Builds the intent that opens ShowPreferences, choosing the edit or view action from the current
 * document's DRM edit permission. When the screen returns canceled, the activity is still told
 * that preferences changed.
 */
package com.tf.thinkdroid.show.action;

import android.content.Context;
import android.content.Intent;

import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.Show;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowPreferences;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;

public final class PreferencesAction extends ShowAction {

    public PreferencesAction(ShowActivity activity, int actionType) {
        super(activity, R.id.show_action_preferences);
    }

    @Override
    protected final Intent getInvokingIntent() {
        ShowActivity activity = getActivity();
        
        String action;
        Show core = activity.getCore();
        AsyncShowDoc docCtr = core.getDocumentController().getAsyncShowDoc();
        // The mode is EDIT when the DRM check returns true and VIEW otherwise, so a document
        // without edit rights opens the preferences read-only.
        boolean canEdit = docCtr.getDrmRestriction("drm_edit_permission", true);
        if (canEdit) {
        	 action = Intent.ACTION_EDIT;
        } else {
             action = Intent.ACTION_VIEW;
        }
        
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, ShowPreferences.class);
        intent.setAction(action);
        return intent;
    }
    
    @Override
    protected final boolean performOnCanceled() {
        // Runs on a canceled result and returns false after notifying the activity.
        getActivity().onPreferencesChanged();
        return false;
    }
    
}
