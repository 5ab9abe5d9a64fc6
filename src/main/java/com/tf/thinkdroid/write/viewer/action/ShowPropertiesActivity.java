/*
 * Opens a properties viewer for the open document, built from the file path in its document
 * context. The action disables itself while the document is a new file. Clicks from a view or from
 * a menu item both pack the launching intent's data and the file name into extras and then run the
 * action.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;

import java.io.File;

public final class ShowPropertiesActivity extends WriteAction {
    
    public ShowPropertiesActivity(final WriteActivity activity, final int id) {
        super(activity, R.id.write_action_show_properties_activity);
    }

    
    @Override
    protected final void doIt(final TFAction.Extras data) {
        final WriteActivity activity = getActivity();
        final DocumentContext context = activity.getDocumentContext();
        final String fp = context.getFilePath();
        final File file = new File(fp);
        final Uri data2 = Uri.fromFile(file);
        final String fileName = activity.getFileName();

        // Nothing is launched when the activity has no file name.
        if (data2 != null && fileName != null) {
            final Intent intent = IntentUtils.createForPropertiesViewer(data2,
                    fileName, getActivity(), R.drawable.ic_actionbar_write);
            activity.startActivity(intent);
        }
    }
    

    @Override
    public final boolean isEnabled() {
        final boolean enable = super.isEnabled();
        final WriteActivity activity = getActivity();
        // The enabled state combines the base class check with the document context's new-file
        // flag, so a new document is never enabled here.
        final DocumentContext dc = DocumentContext.getContext(activity.getDocument());
        final boolean newFile = dc.isNewFile();
        return enable && !newFile;
    }


    @Override
    public final void onClick(final View v) {
        final TFAction.Extras data = new TFAction.Extras(2);
        setExtraData(data, getActivity().getIntent()
                .getData());
        setExtraFileName(data, getActivity().getFileName());
        action(data);
    }


    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        final TFAction.Extras data = new TFAction.Extras(2);
        setExtraData(data, getActivity().getIntent()
                .getData());
        setExtraFileName(data, getActivity().getFileName());
        action(data);
        // Returning true marks the menu click as handled.
        return true;
    }
}
