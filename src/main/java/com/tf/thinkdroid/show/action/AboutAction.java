package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Shows the application's name and version.
 */
public final class AboutAction extends ShowAction {

    public AboutAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        String version = "";
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.about)
                .setMessage(getActivity().getString(R.string.show_title_app) + " " + (version == null ? "" : version))
                .setPositiveButton(R.string.show_label_ok, null).show();
        return false;
    }
}
