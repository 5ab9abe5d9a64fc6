package com.tf.thinkdroid.write.editor;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import com.tf.thinkdroid.common.app.IActionStateUpdater;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.common.widget.OnPrepareOptionsMenuListener;
import com.tf.thinkdroid.common.widget.actionbar.AndroidActionbarManager;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.editor.action.FindDefinition;
import com.tf.thinkdroid.write.editor.action.FontAction;
import com.tf.thinkdroid.write.editor.action.FontFormat;
import com.tf.thinkdroid.write.editor.action.FormatShapeFillColor;
import com.tf.thinkdroid.write.editor.action.FormatShapeLineColor;
import com.tf.thinkdroid.write.editor.action.FormatShapeLineDash;
import com.tf.thinkdroid.write.editor.action.FormatShapeLineEnd;
import com.tf.thinkdroid.write.editor.action.FormatShapeLineWidth;
import com.tf.thinkdroid.write.editor.action.InsertObject;
import com.tf.thinkdroid.write.editor.action.MoveCaret;
import com.tf.thinkdroid.write.editor.action.ParagraphFormat;
import com.tf.thinkdroid.write.editor.action.Save;
import com.tf.thinkdroid.write.editor.action.ShowSoftInput;
import com.tf.thinkdroid.write.editor.action.TextToSpeech;
import com.tf.thinkdroid.write.editor.action.UnderlineFormat;
import com.tf.thinkdroid.write.editor.action.UndoRedo;
import com.tf.thinkdroid.write.editor.widget.FormatToolbarManager;
import com.tf.thinkdroid.write.editor.widget.WriteContextMenuHandler;
import com.tf.thinkdroid.write.viewer.action.ShowPreferencesActivity;
import com.tf.thinkdroid.write.viewer.action.ShowPrintDialog;
import com.tf.thinkdroid.write.viewer.action.ShowPropertiesActivity;
import com.tf.thinkdroid.write.viewer.action.ShowSaveToActivity;
import com.tf.thinkdroid.write.viewer.action.ShowZoomDialog;
import com.tf.thinkdroid.write.viewer.action.UpdatePreferences;
import com.tf.thinkdroid.write.viewer.action.Zoom;
import com.tf.thinkdroid.write.viewer.action.ZoomFitToDisplay;
import com.tf.thinkdroid.write.viewer.action.ZoomIn;
import com.tf.thinkdroid.write.viewer.action.ZoomOut;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The editor activity: lays out the editor screen, registers the actions, builds the action bar
 * and the options menu, and reads the document of the intent. The action bar shows a progress
 * indicator until the document has been read.
 */
public class DefaultWriteEditorActivity extends WriteEditorActivity implements OnPrepareOptionsMenuListener {

	/** The category of the ids that putActionID(int) registers. */
	private static final int DEFAULT_CATEGORY = 0;

	private final LinkedHashMap<Integer, List<Integer>> mActionIDs = new LinkedHashMap<Integer, List<Integer>>();
	private FormatToolbarManager mFormatToolbarManager;
	private final WriteContextMenuHandler mContextMenuHandler = new WriteContextMenuHandler();
	private ProgressBar mProgressIndicator;
	private WriteUndoManager mUndoManager;
	private WriteTextEditor mTextEditor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_editor);
		setActionbarManager(new AndroidActionbarManager(this));
		mFormatToolbarManager = createFormatToolbarManagerImpl();
		initializeActionMap();
		initializeEditorToolbar();
		initializeOptionsMenu();
		getActionbarManager().setOnPrepareOptionsMenuListener(this);
		setActionBarProgressIndicator(true);
		loadDocument();
		createNewRootView();
		onPreferencesChanged();
		getContainerView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			public void onScrollChanged() {
				getRootView().onContainerScrolled(getContainerView().getScrollY());
			}
		});
	}

	@Override
	protected IActionStateUpdater createStateUpdater() {
		// the actions set the state of their items themselves
		return null;
	}

	protected FormatToolbarManager createFormatToolbarManagerImpl() {
		return new FormatToolbarManager(this, 0);
	}

	public FormatToolbarManager getFormatToolbarManager() {
		return mFormatToolbarManager;
	}

	/** Makes the root view of the document and puts it into the scrolling container. */
	public DefaultAndroidEditorRootView createNewRootView() {
		DefaultAndroidEditorRootView rootView = new DefaultAndroidEditorRootView(this);
		ViewGroup holder = (ViewGroup) findViewById(R.id.write_control_rootview);
		holder.removeAllViews();
		holder.addView(rootView);
		setRootView(rootView);
		return rootView;
	}

	@Override
	protected void onLoadCompleted() {
		setActionBarProgressIndicator(false);
		setAllOptionsMenuItemEnabled();
		updateFloatingControls();
	}

	/** Registers the actions of the viewer and the editor under their ids. */
	protected void initializeActionMap() {
		putAction(R.id.write_action_zoom, new Zoom(this, R.id.write_action_zoom));
		putAction(R.id.write_action_zoom_in, new ZoomIn(this, R.id.write_action_zoom_in));
		putAction(R.id.write_action_zoom_out, new ZoomOut(this, R.id.write_action_zoom_out));
		putAction(R.id.write_action_zoom_fit_to_display, new ZoomFitToDisplay(this, R.id.write_action_zoom_fit_to_display));
		putAction(R.id.write_action_show_zoom_dialog, new ShowZoomDialog(this, R.id.write_action_show_zoom_dialog));
		putAction(R.id.write_action_show_preferences_activity, new ShowPreferencesActivity(this, R.id.write_action_show_preferences_activity));
		putAction(R.id.write_action_update_preferences, new UpdatePreferences(this, R.id.write_action_update_preferences));
		putAction(R.id.write_action_show_properties_activity, new ShowPropertiesActivity(this, R.id.write_action_show_properties_activity));
		putAction(R.id.write_action_show_print_dialog, new ShowPrintDialog(this, R.id.write_action_show_print_dialog));
		putAction(R.id.write_action_move_caret, new MoveCaret(this, R.id.write_action_move_caret));
		putAction(R.id.write_action_show_soft_input, new ShowSoftInput(this, R.id.write_action_show_soft_input));
		putAction(R.id.write_action_show_save_to_activity, new ShowSaveToActivity(this, R.id.write_action_show_save_to_activity));
		putAction(R.id.write_action_font, new FontAction(this, R.id.write_action_font));
		putAction(R.id.write_action_find_definition, new FindDefinition(this, R.id.write_action_find_definition));
		putAction(R.id.write_action_format_shape_fill_color, new FormatShapeFillColor(this, R.id.write_action_format_shape_fill_color));
		putAction(R.id.write_action_format_shape_line_color, new FormatShapeLineColor(this, R.id.write_action_format_shape_line_color));
		putAction(R.id.write_action_texttospeech, new TextToSpeech(this, R.id.write_action_texttospeech));
		for (int id : new int[] { R.id.write_action_save, R.id.write_action_save_to }) {
			putAction(id, new Save(this, id));
		}
		for (int id : new int[] { R.id.write_action_undo, R.id.write_action_redo }) {
			putAction(id, new UndoRedo(this, id));
		}
		for (int id : new int[] { R.id.write_action_font_size, R.id.write_action_font_size_stepup, R.id.write_action_font_size_stepdown,
				R.id.write_action_font_bold, R.id.write_action_font_italic, R.id.write_action_font_superscript,
				R.id.write_action_font_subscript, R.id.write_action_font_color, R.id.write_action_font_allcaps,
				R.id.write_action_font_smallcaps, R.id.write_action_font_strike, R.id.write_action_font_dstrike,
				R.id.write_action_font_shade, R.id.write_action_font_outline, R.id.write_action_font_shadow,
				R.id.write_action_font_emboss, R.id.write_action_font_engrave }) {
			putAction(id, new FontFormat(this, id));
		}
		for (int id : new int[] { R.id.write_action_underline_undefine_btn_icon, R.id.write_action_underline_color,
				R.id.write_action_underline_single, R.id.write_action_underline_double, R.id.write_action_underline_thick,
				R.id.write_action_underline_dot, R.id.write_action_underline_dotthick, R.id.write_action_underline_dash,
				R.id.write_action_underline_dashthick, R.id.write_action_underline_longdash, R.id.write_action_underline_longdashthick,
				R.id.write_action_underline_dashdot, R.id.write_action_underline_dashdotthick, R.id.write_action_underline_dashdotdot,
				R.id.write_action_underline_dashdotdotthick, R.id.write_action_underline_wave, R.id.write_action_underline_wavethick,
				R.id.write_action_underline_doublewave }) {
			putAction(id, new UnderlineFormat(this, id));
		}
		for (int id : new int[] { R.id.write_action_align_left, R.id.write_action_align_center, R.id.write_action_align_right,
				R.id.write_action_align_justified, R.id.write_action_list_bullet_none, R.id.write_action_list_bullet_circle,
				R.id.write_action_list_bullet_empty_circle, R.id.write_action_list_bullet_square,
				R.id.write_action_list_numbering_none, R.id.write_action_list_numbering_decimal_dot,
				R.id.write_action_list_numbering_decimal_brace, R.id.write_action_list_numbering_alpha_upper_dot,
				R.id.write_action_list_numbering_alpha_lower_dot, R.id.write_action_list_numbering_alpha_lower_brace,
				R.id.write_action_list_numbering_roman_upper_dot, R.id.write_action_list_numbering_roman_lower_dot,
				R.id.write_action_indent_increase, R.id.write_action_indent_decrease, R.id.write_action_line_spacing_1,
				R.id.write_action_line_spacing_1_5, R.id.write_action_line_spacing_2, R.id.write_action_line_spacing_3,
				R.id.write_action_column_single, R.id.write_action_column_twin, R.id.write_action_column_triple,
				R.id.write_action_column_bias_left, R.id.write_action_column_bias_right }) {
			putAction(id, new ParagraphFormat(this, id));
		}
		for (int id : new int[] { R.id.write_action_insert_auto_shape, R.id.write_action_insert_table,
				R.id.write_action_insert_shape_from_scribble_pad, R.id.write_action_insert_picture_from_gallery,
				R.id.write_action_insert_picture_from_camera }) {
			putAction(id, new InsertObject(this, id));
		}
		for (int id : new int[] { R.id.write_action_format_shape_line_width_thinner, R.id.write_action_format_shape_line_width,
				R.id.write_action_format_shape_line_width_thicker }) {
			putAction(id, new FormatShapeLineWidth(this, id));
		}
		for (int id : new int[] { R.id.write_action_format_shape_line_dash_solid, R.id.write_action_format_shape_line_dash_round_dot,
				R.id.write_action_format_shape_line_dash_square_dot, R.id.write_action_format_shape_line_dash_dash,
				R.id.write_action_format_shape_line_dash_dash_dot, R.id.write_action_format_shape_line_dash_long_dash,
				R.id.write_action_format_shape_line_dash_long_dash_dot, R.id.write_action_format_shape_line_dash_long_dash_dot_dot }) {
			putAction(id, new FormatShapeLineDash(this, id));
		}
		for (int id : new int[] { R.id.write_action_format_shape_line_end_style_01, R.id.write_action_format_shape_line_end_style_02,
				R.id.write_action_format_shape_line_end_style_03, R.id.write_action_format_shape_line_end_style_04,
				R.id.write_action_format_shape_line_end_style_05, R.id.write_action_format_shape_line_end_style_06,
				R.id.write_action_format_shape_line_end_style_07, R.id.write_action_format_shape_line_end_style_08,
				R.id.write_action_format_shape_line_end_style_09, R.id.write_action_format_shape_line_end_style_10,
				R.id.write_action_format_shape_line_end_style_11 }) {
			putAction(id, new FormatShapeLineEnd(this, id));
		}
	}

	/** Sets the title; the subclasses add the items of their action bar. */
	protected void initializeEditorToolbar() {
		getActionbarManager().setActionbarTitle(IntentUtils.getFileName(getContentResolver(), getIntent()));
	}

	/** The options menu: zoom, fit to width, preferences, properties, print, save to a folder, dictionary and read aloud. */
	private void initializeOptionsMenu() {
		IActionbarManager manager = getActionbarManager();
		addOptionsMenuItem(manager, R.id.write_action_show_zoom_dialog, R.string.zoom);
		addOptionsMenuItem(manager, R.id.write_action_zoom_fit_to_display, R.string.write_fit_to_screen_width);
		addOptionsMenuItem(manager, R.id.write_action_show_preferences_activity, R.string.preferences);
		addOptionsMenuItem(manager, R.id.write_action_show_properties_activity, R.string.fileproperties);
		addOptionsMenuItem(manager, R.id.write_action_show_print_dialog, R.string.print);
		addOptionsMenuItem(manager, R.id.write_action_show_save_to_activity, R.string.save_to);
		addOptionsMenuItem(manager, R.id.write_action_find_definition, R.string.dictionary);
		addOptionsMenuItem(manager, R.id.write_action_texttospeech, R.string.tts_title);
	}

	private void addOptionsMenuItem(IActionbarManager manager, int id, int title) {
		manager.addOptionsMenuItem(putActionID(id), getString(title), getResources().getDrawable(R.drawable.ic_actionbar_write), true);
		manager.setEnabled(id, false);
	}

	/** Each registered item is enabled as its action allows, before the options menu shows. */
	public boolean onPrepareOptionsMenu(IActionbarManager manager) {
		for (int id : getActionIDs()) {
			TFAction action = getAction(id);
			if (action instanceof WriteAction) {
				manager.setEnabled(id, ((WriteAction) action).isEnabled());
			}
		}
		return true;
	}

	/** Shows the title except in portrait. */
	protected void setDisplayShowTitle(int orientation) {
		getActionBar().setDisplayShowTitleEnabled(orientation != android.content.res.Configuration.ORIENTATION_PORTRAIT);
	}

	/** Shows the controls that float over the document: the soft keyboard button in edit mode. */
	public void updateFloatingControls() {
		setViewVisibility(R.id.write_control_soft_keyboard, isEditMode());
	}

	public void setAllOptionsMenuItemEnabled() {
		IActionbarManager manager = getActionbarManager();
		for (int id : getActionIDs()) {
			manager.setEnabled(id, true);
		}
		manager.invalidate();
	}

	public void setViewVisibility(int id, boolean visible) {
		View view = findViewById(id);
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/** Registers the id of an item under the category and returns the id. */
	public int putActionID(int id, int category) {
		List<Integer> ids = mActionIDs.get(category);
		if (ids == null) {
			ids = new ArrayList<Integer>();
			mActionIDs.put(category, ids);
		}
		ids.add(id);
		return id;
	}

	public int putActionID(int id) {
		return putActionID(id, DEFAULT_CATEGORY);
	}

	/** The ids of the category in the order of registration. */
	public int[] getCategoryActionID(int category) {
		List<Integer> ids = mActionIDs.get(category);
		int[] result = new int[ids == null ? 0 : ids.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ids.get(i);
		}
		return result;
	}

	/** All registered ids. */
	public List<Integer> getActionIDs() {
		List<Integer> all = new ArrayList<Integer>();
		for (List<Integer> ids : mActionIDs.values()) {
			all.addAll(ids);
		}
		return all;
	}

	/** The line widths of the width list, 0 to max points in steps of 0.5. */
	public String[] getLineWidthList(int max) {
		String[] list = new String[max * 2 + 1];
		for (int i = 0; i < list.length; i++) {
			list[i] = String.valueOf(i / 2f);
		}
		return list;
	}

	public WriteContextMenuHandler getContextMenuHandler() {
		return mContextMenuHandler;
	}

	/** Shows or hides the indeterminate progress bar in the action bar. */
	public void setActionBarProgressIndicator(boolean visible) {
		ActionBar actionBar = getActionBar();
		if (actionBar == null) {
			return;
		}
		if (mProgressIndicator == null) {
			mProgressIndicator = new ProgressBar(this);
			mProgressIndicator.setIndeterminate(true);
			actionBar.setCustomView(mProgressIndicator);
		}
		actionBar.setDisplayShowCustomEnabled(visible);
	}

	/** The undo and redo of the document's changes. */
	public WriteUndoManager getUndoManager() {
		if (mUndoManager == null) {
			mUndoManager = new WriteUndoManager(getDocument());
		}
		return mUndoManager;
	}

	/** Puts the typed text into the document. */
	public WriteTextEditor getTextEditor() {
		if (mTextEditor == null) {
			mTextEditor = new WriteTextEditor(this);
		}
		return mTextEditor;
	}
}
