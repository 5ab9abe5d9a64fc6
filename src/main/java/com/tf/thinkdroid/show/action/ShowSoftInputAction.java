package com.tf.thinkdroid.show.action;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.text.RootView;

/** The soft keyboard button: shows the soft keyboard for the text being edited, or hides it. */
public final class ShowSoftInputAction extends ShowAction {

    private boolean shown;

    public ShowSoftInputAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        ShowEditorActivity editor = (ShowEditorActivity) getActivity();
        RootView view = editor.getModeHandler().getRootView();
        if (view == null) {
            return false;
        }
        InputMethodManager im = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        shown = !shown;
        if (!shown && !im.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            shown = true;
        }
        if (shown) {
            view.requestFocus();
            im.showSoftInput(view, 0);
        }
        editor.getModeHandler().updateSoftInputToolbarState(shown);
        return false;
    }
}
