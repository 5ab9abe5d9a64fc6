package com.tf.thinkdroid.show.action;

import android.app.Activity;
import android.content.Intent;

import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;

/**
 * An action of the presentation editor. An action that needs another screen first gives its
 * intent (getInvokingIntent): that screen is started with the action id as request code, and its
 * result comes back through the activity to performOnOK or performOnCanceled. Otherwise perform
 * runs at once. An action that changed the document returns true: the document is then marked
 * modified.
 */
public abstract class ShowAction extends TFAction {

    public ShowAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public ShowActivity getActivity() {
        return (ShowActivity) super.getActivity();
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        Integer resultCode = getExtraResultCode(extras);
        if (resultCode != null) {
            if (resultCode.intValue() == Activity.RESULT_OK) {
                if (performOnOK(extras)) {
                    markModified();
                }
            } else {
                performOnCanceled$64715a5b();
            }
            return;
        }
        Intent intent = getInvokingIntent();
        if (intent != null) {
            getActivity().startActivityForResult(intent, getActionID());
        } else if (perform(extras)) {
            markModified();
        }
    }

    /** The document has changed. */
    protected void markModified() {
        AsyncShowDoc doc = getActivity().getCore().getDocumentController().getAsyncShowDoc();
        if (doc != null) {
            doc.setModified(true);
        }
        DocumentContext context = getActivity().getDocumentContext();
        if (context != null) {
            context.setModified(true);
        }
    }

    /** The screen to start before the action, or null to perform it at once. */
    protected Intent getInvokingIntent() {
        return null;
    }

    /** Does the action; true when it changed the document. */
    protected boolean perform(TFAction.Extras extras) {
        return false;
    }

    /** The started screen returned OK. */
    protected boolean performOnOK(TFAction.Extras extras) {
        return perform(extras);
    }

    /** The started screen was left without OK. */
    protected boolean performOnCanceled$64715a5b() {
        return false;
    }
}
