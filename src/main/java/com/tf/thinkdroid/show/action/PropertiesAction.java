package com.tf.thinkdroid.show.action;

import android.net.Uri;
import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;
import java.io.File;

/**
 * Shows the file's properties in the properties viewer; a new file, not saved yet, has none.
 */
public final class PropertiesAction extends ShowAction {

    public PropertiesAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        DocumentContext context = getActivity().getDocumentContext();
        if (context == null || context.isNewFile()) {
            return false;
        }
        String path = getActivity().getCore().getFilePath();
        getActivity().startActivity(IntentUtils.createForPropertiesViewer(Uri.fromFile(new File(path)), new File(path).getName(), getActivity(), R.drawable.icon));
        return false;
    }
}
