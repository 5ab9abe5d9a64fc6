package com.tf.thinkdroid.show;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.text.Background;
import com.tf.thinkdroid.show.text.EditTextDialog;
import com.tf.thinkdroid.show.text.RootView;
import com.tf.thinkdroid.show.widget.CellInfo;

import java.awt.Point;

/**
 * The editor's mode: 0 viewing while the document loads, 1 editing, 2 limited (only the slides
 * loaded before memory ran out), 3 viewing only (DRM forbids editing). Text is edited in place
 * in the text edit mode, with the root view of the text.
 */
public class ShowModeHandler {

    private final ShowEditorActivity activity;
    private int mode = 0;
    private boolean textEditMode;
    private RootView rootView;
    private DefaultStyledDocument textDocument;

    public ShowModeHandler(ShowEditorActivity activity) {
        this.activity = activity;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        activity.updateEditability();
        updateToolbarState();
    }

    public boolean isEditMode() {
        return mode == 1;
    }

    public boolean isTextEditMode() {
        return textEditMode;
    }

    /**
     * Starts (with the document of the shape or cell, and the touch point) or ends the editing of
     * a text in place: the text editor (EditTextDialog) opens over the slide and closes again.
     */
    public void setTextEditMode(boolean on, DefaultStyledDocument document, CellInfo cellInfo, Point point) {
        textEditMode = on;
        textDocument = on ? document : null;
        if (on && document != null) {
            EditTextDialog dialog = new EditTextDialog(activity, document, new Background(document.getShapeObject()));
            dialog.setActionbarManager(activity.getActionbarManager());
            // the editor's toolbar items and keyboard button stay within reach beside the dialog
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface d) {
                    if (textEditMode) {
                        resetEditMode();
                    }
                }
            });
            dialog.show();
            rootView = dialog.getRootView();
        } else if (!on && rootView != null) {
            rootView = null;
            EditTextDialog dialog = EditTextDialog.getInstance();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        updateSoftInputToolbarState(false);
        updateToolbarState();
    }

    /** Ends the editing of a text in place (Back). */
    public void resetEditMode() {
        setTextEditMode(false, null, null, null);
    }

    /** The text being edited in place, or null. */
    public DefaultStyledDocument getTextDocument() {
        return textDocument;
    }

    public RootView getRootView() {
        return rootView;
    }

    /** Undo and redo follow the undo support; the save button follows the editing mode and the modified state; the shown action bar is rebuilt. */
    public void updateToolbarState() {
        IActionbarManager m = activity.getActionbarManager();
        if (m == null) {
            return;
        }
        m.setEnabled(R.id.show_action_undo, isEditMode() && activity.getUndoSupport().undoManager.canUndo());
        m.setEnabled(R.id.show_action_redo, isEditMode() && activity.getUndoSupport().undoManager.canRedo());
        updateToolbarSaveButtonState();
    }

    public void updateToolbarSaveButtonState() {
        IActionbarManager m = activity.getActionbarManager();
        if (m != null) {
            AsyncShowDoc doc = activity.getCore().getDocumentController().getAsyncShowDoc();
            m.setEnabled(R.id.show_action_save, isEditMode() && doc != null && doc.modified && activity.getAction(R.id.show_action_save) != null);
            m.invalidate();
        }
    }

    /** The soft keyboard button is shown while text is edited. */
    public void updateSoftInputToolbarState(boolean shown) {
        View button = activity.findViewById(R.id.show_ui_keyboard);
        if (button != null) {
            button.setVisibility(textEditMode ? View.VISIBLE : View.GONE);
            button.setSelected(shown);
        }
    }
}
