package com.tf.thinkdroid.show;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tf.drawing.IShape;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.common.widget.OnPrepareOptionsMenuListener;
import com.tf.thinkdroid.common.widget.track.Tracker;
import com.tf.thinkdroid.common.widget.actionbar.AndroidActionbarManager;
import com.tf.thinkdroid.show.action.AboutAction;
import com.tf.thinkdroid.show.action.DeselectShapeAction;
import com.tf.thinkdroid.show.action.EditTextAction;
import com.tf.thinkdroid.show.action.FormatShapeColorAction;
import com.tf.thinkdroid.show.action.FormatTextAction;
import com.tf.thinkdroid.show.action.InsertPictureAction;
import com.tf.thinkdroid.show.action.InsertSlideAction;
import com.tf.thinkdroid.show.action.MoveCaretAction;
import com.tf.thinkdroid.show.action.OpenAction;
import com.tf.thinkdroid.show.action.PreferencesAction;
import com.tf.thinkdroid.show.action.PropertiesAction;
import com.tf.thinkdroid.show.action.SaveAction;
import com.tf.thinkdroid.show.action.SaveAsAction;
import com.tf.thinkdroid.show.action.SendAction;
import com.tf.thinkdroid.show.action.ShowSoftInputAction;
import com.tf.thinkdroid.show.action.ViewNoteAction;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.table.TableCellTracker;
import com.tf.thinkdroid.show.undo.ShowUndoSupport;
import com.tf.thinkdroid.show.widget.ContextMenuHandler;
import com.tf.thinkdroid.show.widget.SlideView;

/**
 * The presentation editor's frame. onCreate builds the core and the layout; onPostCreate, after
 * the subclass's onCreate, registers the core's listeners and the actions, builds the UI and
 * opens the intent's document (OpenAction).
 */
public abstract class ShowEditorActivity extends ShowActivity implements OnPrepareOptionsMenuListener, Tracker.OnTargetChangeListener<IShape> {

    public ShowModeHandler modeHandler;
    public boolean isLoading;
    public boolean finishAfterSave;
    public NotesHandler notesHandler;

    private ShowUndoSupport undoSupport;
    private IShape activeShape;
    private ContextMenuHandler contextMenuHandler;
    /** The selected cell of the selected table. */
    public int activeRow;
    public int activeColumn;
    private View containerView;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the cell tracker that the slide views share, and the drag mode, start anew with each editor
        TableCellTracker.tracker = null;
        Tracker.mode = 0;
        modeHandler = new ShowModeHandler(this);
        notesHandler = new NotesHandler();
        undoSupport = new ShowUndoSupport();
        undoSupport.changeListener = new Runnable() {
            public void run() {
                refreshSlide();
            }
        };
        editable = true;
        setActionbarManager(new AndroidActionbarManager(this));
        setContentView(getlayoutID());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initializeCoreElements();
        initializeActionMap();
        initializeUI(this);
        getAction(R.id.show_action_open).action(new TFAction.Extras());
    }

    @Override
    protected void onDestroy() {
        AsyncShowDoc doc = core.getDocumentController().getAsyncShowDoc();
        if (doc != null && doc.openTask != null) {
            doc.openTask.cancel(true);
        }
        super.onDestroy();
    }

    /** A turn of the device builds the layout of the new orientation. */
    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        reloadUI();
    }

    public ShowModeHandler getModeHandler() {
        return modeHandler;
    }

    public ShowUndoSupport getUndoSupport() {
        return undoSupport;
    }

    public ShowInputHandler getInputHandler() {
        return inputHandler;
    }

    public void setInputHandler(ShowInputHandler h) {
        inputHandler = h;
    }

    /** The slide view in the container (the screen scroller) that initializeUI set. */
    public SlideView getActiveSlideView() {
        return containerView == null ? null : (SlideView) containerView.findViewById(R.id.show_ui_screen);
    }

    public void hideAnyProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public IShape getActiveShape() {
        return activeShape;
    }

    /** Selects the shape on the active slide (null: none); the shape or table format button shows for it. */
    public void setActiveShape(IShape shape) {
        activeShape = shape;
        activeRow = 0;
        activeColumn = 0;
        SlideView view = getActiveSlideView();
        if (view != null && view.getTracker() != null && view.getTracker().getTarget() != shape) {
            view.getTracker().setTarget(shape);
        }
        IActionbarManager m = getActionbarManager();
        if (m != null) {
            m.setItemVisibility(R.id.show_action_format_shape, shape != null && !(shape instanceof ShowTableShape) ? View.VISIBLE : View.INVISIBLE);
            m.setItemVisibility(R.id.show_action_format_shape_table, shape instanceof ShowTableShape ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The slide view's tracker took another shape. */
    public void onTargetChanged(IShape oldTarget, IShape newTarget) {
        if (newTarget != activeShape) {
            setActiveShape(newTarget);
        }
    }

    /** The document has changed. */
    public void markModified() {
        AsyncShowDoc doc = core.getDocumentController().getAsyncShowDoc();
        if (doc != null) {
            doc.setModified(true);
        }
        com.tf.common.framework.context.DocumentContext context = getDocumentContext();
        if (context != null) {
            context.setModified(true);
        }
    }

    public ContextMenuHandler getContextMenuHandler() {
        return contextMenuHandler;
    }

    /** The active slide changed: the slide view and the strip draw it again, and undo and redo follow. */
    public void refreshSlide() {
        SlideView view = getActiveSlideView();
        if (view != null) {
            view.invalidateCache();
        }
        View strip = findViewById(R.id.show_ui_slidesview);
        if (strip != null) {
            strip.invalidate();
        }
        modeHandler.updateToolbarState();
    }

    /** Properties are there for a saved file only. */
    @Override
    public boolean onPrepareOptionsMenu(IActionbarManager m) {
        com.tf.common.framework.context.DocumentContext context = getDocumentContext();
        m.setEnabled(R.id.show_action_properties, context != null && !context.isNewFile());
        return super.onPrepareOptionsMenu(m);
    }

    protected void initalizeItemStates(IActionbarManager m) {
        m.setEnabled(R.id.show_action_save, false);
    }

    protected void setEditbarProgressIndicator(boolean state) {
    }

    public void showErrorMessage(String title, String message, Throwable e, Context c) {
        startActivity(IntentUtils.createForErrorDialog(title, message, e, c));
    }

    /** Tells that the document can't be opened, then closes the editor. */
    public void finishWithErrorConfirm(int messageId, Throwable e) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
        finish();
    }

    public void showSaveProgressDialog() {
        hideAnyProgressDialog();
        progressDialog = ProgressDialog.show(this, getString(R.string.show_title_app), getString(R.string.save));
    }

    /**
     * Applies the show preferences: without auto orientation the screen keeps the orientation it
     * has, with it the screen follows the device.
     */
    public void updateWithPreferences() {
        boolean auto = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.show_pref_auto_orientation), true);
        if (auto) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onPreferencesChanged() {
        updateWithPreferences();
    }

    /** The insert slide button works in edit mode when its action is there. */
    public void updateEditability() {
        ImageButton button = (ImageButton) findViewById(R.id.show_insert_slide_button);
        if (button != null) {
            button.setEnabled(modeHandler.isEditMode() && getAction(R.id.show_action_insert_slide) != null);
        }
    }

    public void showNotesView(boolean visible) {
        notesHandler.showNotes(visible);
    }

    public void showSaveMessage() {
        Toast.makeText(this, R.string.save, Toast.LENGTH_SHORT).show();
    }

    /** Closes the editor (called after a save that was asked to close it). */
    public void finish(boolean confirm) {
        finish();
    }

    protected void updateIntent() {
    }

    /** The file manager refreshes its list when the editor returns with this set (after a save). */
    public void setFileListChanged(boolean b) {
        setResult(RESULT_OK, new Intent().putExtra("file_list_refresh", b));
    }

    /** The document was saved under that name: the title shows it. */
    public void setChangedFileName(String n) {
        getActionbarManager().setActionbarTitle(n);
    }

    public void setContainerView(View v) {
        containerView = v;
    }

    /** The menus of a second tap on a shape (1 text, 2 shape, 4 table, 8 cell). */
    protected void initContextMenu() {
        contextMenuHandler = new ContextMenuHandler(this);
        ContextMenuHandler m = contextMenuHandler;
        m.addContextMenuItem(1, R.id.show_action_edit_text, getString(R.string.show_label_edit_text));
        for (int type : new int[] {1, 2, 4}) {
            m.addContextMenuItem(type, R.id.show_action_deselect_shape, getString(R.string.show_label_deselect));
        }
        m.addContextMenuItem(4, R.id.show_action_format_shape_table_style, getString(R.string.table_style));
        m.addContextMenuItem(8, R.id.show_action_edit_text, getString(R.string.show_label_edit_text));
        m.addContextMenuItem(8, R.id.show_action_format_shape_table_insert_row_below, getString(R.string.insert_table_row));
        m.addContextMenuItem(8, R.id.show_action_format_shape_table_insert_column_right, getString(R.string.insert_table_column));
        m.addContextMenuItem(8, R.id.show_action_format_shape_table_delete_row, getString(R.string.calc_delete_row));
        m.addContextMenuItem(8, R.id.show_action_format_shape_table_delete_column, getString(R.string.calc_delete_col));
    }

    /** The slide view (e.g. a new one after a turn of the device) shows the selected shape's frame. */
    public void showDrawingTracker() {
        SlideView view = getActiveSlideView();
        if (view != null && view.getTracker() != null) {
            view.getTracker().setTarget(activeShape);
        }
    }

    /* The edit bar is the action bar, shown all along. */
    public void showEditBar() {
    }

    protected void changeActiveSlideView_WithoutTransition(View slide) {
        slide.requestLayout();
        slide.invalidate();
    }

    @Override
    public void changeActiveSlideView(int oldIndex, int newIndex, boolean transition) {
        if (oldIndex != newIndex && activeShape != null) {
            setActiveShape(null);
        }
        SlideView view = getActiveSlideView();
        if (view != null) {
            view.invalidateCache();
            changeActiveSlideView_WithoutTransition(view);
        }
    }

    protected void initializeActionMap() {
        putAction(R.id.show_action_open, new OpenAction(this, R.id.show_action_open));
        putAction(R.id.show_action_preferences, new PreferencesAction(this, R.id.show_action_preferences));
        putAction(R.id.show_action_save, new SaveAction(this, R.id.show_action_save));
        putAction(R.id.show_action_save_as, new SaveAsAction(this, R.id.show_action_save_as));
        putAction(R.id.show_action_send, new SendAction(this, R.id.show_action_send));
        putAction(R.id.show_action_properties, new PropertiesAction(this, R.id.show_action_properties));
        putAction(R.id.show_action_view_note, new ViewNoteAction(this, R.id.show_action_view_note));
        putAction(R.id.show_action_about, new AboutAction(this, R.id.show_action_about));
        putAction(R.id.show_action_insert_slide, new InsertSlideAction(this, R.id.show_action_insert_slide));
        putAction(R.id.show_action_insert_picture_from_gallery, new InsertPictureAction(this, R.id.show_action_insert_picture_from_gallery));
        putAction(R.id.show_action_insert_picture_from_camera, new InsertPictureAction(this, R.id.show_action_insert_picture_from_camera));
        putAction(R.id.show_action_insert_shape_from_scribble_pad, new InsertPictureAction(this, R.id.show_action_insert_shape_from_scribble_pad));
        putAction(R.id.show_action_edit_text, new EditTextAction(this, R.id.show_action_edit_text));
        putAction(R.id.show_action_deselect_shape, new DeselectShapeAction(this, R.id.show_action_deselect_shape));
        putAction(R.id.show_action_format_shape_fill_color, new FormatShapeColorAction(this, R.id.show_action_format_shape_fill_color));
        putAction(R.id.show_action_format_shape_line_color, new FormatShapeColorAction(this, R.id.show_action_format_shape_line_color));
        int[] text = {R.id.show_action_format_text_font_smaller, R.id.show_action_format_text_font_size, R.id.show_action_format_text_font_bigger,
                R.id.show_action_format_text_font_color, R.id.show_action_format_text_font_bold, R.id.show_action_format_text_font_italic,
                R.id.show_action_format_text_font_super, R.id.show_action_format_text_font_sub, R.id.show_action_format_text_align_left,
                R.id.show_action_format_text_align_center, R.id.show_action_format_text_align_right, R.id.show_action_format_text_align_justify,
                R.id.show_action_format_text_font_bullet, R.id.show_action_edit_text_paragraph_increase_indent,
                R.id.show_action_edit_text_paragraph_decrease_indent};
        for (int id : text) {
            putAction(id, new FormatTextAction(this, id));
        }
        putAction(R.id.show_action_edit_text_show_soft_input, new ShowSoftInputAction(this, R.id.show_action_edit_text_show_soft_input));
        putAction(R.id.show_action_edit_text_move_caret, new MoveCaretAction(this, R.id.show_action_edit_text_move_caret));
    }

    protected void initializeCoreElements() {
        core.documentStateChangeListeners.add(new EditorDocStateChangeHandler(this));
    }

    /** Lets go of what the old views hold before the layout is built again. */
    protected void unload() {
        setInputHandler(null);
        containerView = null;
    }

    public int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    protected abstract void reloadUI();

    protected abstract void initializeUI(Context context);

    protected abstract int getlayoutID();

    /** Draws the active slide (and the strip) again, after its text was edited. */
    public void invalidateActiveSlide() {
        refreshSlide();
    }
}
