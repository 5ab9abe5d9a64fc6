package com.tf.thinkdroid.show.action;

import android.content.Intent;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Sends the document's file (ACTION_SEND with the file as its stream), through the chooser.
 */
public final class SendAction extends ShowAction {

    public SendAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        try {
            Intent intent = IntentUtils.createForMailSender(getActivity(), getActivity().getCore().getFileName());
            getActivity().startActivity(Intent.createChooser(intent, getActivity().getString(R.string.send)));
        } catch (Exception e) {
            getActivity().showToastMessage(e.getMessage());
        }
        return false;
    }
}
