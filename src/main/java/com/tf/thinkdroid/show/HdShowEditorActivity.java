/*
 * Runs the large-screen slide editor: it builds the action bar's buttons, popups and menus, maps
 * resource ids to action objects, and lays out the slide area around a sliding drawer of slide
 * thumbnails. initializeUI calls initializeUI_NeedForReloading(null), then initializeEditBar, then
 * initContextMenu. reloadUI recomputes portrait, swaps in the layout for the current orientation
 * and reruns initializeUI_NeedForReloading, passing the old background so its scaled bitmap can be
 * reused or recycled. Three fields keep state across these calls: mPreviousOpenedState keeps the
 * drawer's open state, actionbarDisplayOption holds the action bar options from
 * startFullScreenMode until endFullScreenMode, and isPrintable gates every print item. isPrintable
 * is set only after super.onCreate returns, so any code that reads it while super.onCreate is
 * still running sees false.
 */
package com.tf.thinkdroid.show;

import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.PrintUtils;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.common.widget.PopupItemProperties;
import com.tf.thinkdroid.show.action.FormatShapeHoneycombLineDashAction;
import com.tf.thinkdroid.show.action.FormatShapeHoneycombLineEndAction;
import com.tf.thinkdroid.show.action.FormatShapeHoneycombLineWidthAction;
import com.tf.thinkdroid.show.action.FormatShapeLineWidthThickerAction;
import com.tf.thinkdroid.show.action.FormatShapeLineWidthThinnerAction;
import com.tf.thinkdroid.show.action.FormatShapeTableBandedColAction;
import com.tf.thinkdroid.show.action.FormatShapeTableBandedRowAction;
import com.tf.thinkdroid.show.action.FormatShapeTableDeleteColumnAction;
import com.tf.thinkdroid.show.action.FormatShapeTableDeleteRowAction;
import com.tf.thinkdroid.show.action.FormatShapeTableFirstColAction;
import com.tf.thinkdroid.show.action.FormatShapeTableFirstRowAction;
import com.tf.thinkdroid.show.action.FormatShapeTableInsertColumnLeftAction;
import com.tf.thinkdroid.show.action.FormatShapeTableInsertColumnRightAction;
import com.tf.thinkdroid.show.action.FormatShapeTableInsertRowBelowAction;
import com.tf.thinkdroid.show.action.FormatShapeTableInsertRowUpAction;
import com.tf.thinkdroid.show.action.FormatShapeTableLastColAction;
import com.tf.thinkdroid.show.action.FormatShapeTableLastRowAction;
import com.tf.thinkdroid.show.action.FormatShapeTableStyleAction;
import com.tf.thinkdroid.show.action.FullScreenAction;
import com.tf.thinkdroid.show.action.InsertAutoShapeAction;
import com.tf.thinkdroid.show.action.InsertTableAction;
import com.tf.thinkdroid.show.action.InsertTextBoxAction;
import com.tf.thinkdroid.show.action.PrintAction;
import com.tf.thinkdroid.show.action.RedoAction;
import com.tf.thinkdroid.show.action.SlideShowExitAction;
import com.tf.thinkdroid.show.action.SlideShowNextAction;
import com.tf.thinkdroid.show.action.SlideShowNoteAction;
import com.tf.thinkdroid.show.action.SlideShowPreviousAction;
import com.tf.thinkdroid.show.action.UndoAction;
import com.tf.thinkdroid.show.common.widget.DrawableSlidesView;
import com.tf.thinkdroid.show.common.widget.ShowSlidingDrawer;
import com.tf.thinkdroid.show.common.widget.ZoomScrollView;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.text.RootView;
import com.tf.thinkdroid.show.view.EditableShowUIInitializer;
import com.tf.thinkdroid.show.widget.ShowScrollView;

import java.io.File;

public class HdShowEditorActivity extends ShowEditorActivity {

    /**
     * Each of these ids goes into createCaptionViewGroup as the only element of an int array. They
     * are public and not final, so other code can reassign them. TEXT_ALIGN_GROUP_ID and
     * TEXT_STYLE_OPTION_GROUP_ID hold the same value.
     */
    public static int TEXT_STYLE_GROUP_ID = -1895825407;
    public static int TEXT_ALIGN_GROUP_ID = -1895825406;
    public static int TEXT_STYLE_OPTION_GROUP_ID = -1895825406;

    /**
     * Action bar display options saved by startFullScreenMode and put back by endFullScreenMode.
     * The field stays 0 until full-screen mode has started once.
     */
    private int actionbarDisplayOption;

    /**
     * Decides whether PrintAction is registered, whether the print menu item is added and whether
     * onPrepareOptionsMenu updates that item's enabled state. It is assigned in onCreate from
     * PrintUtils.isPrintable.
     */
    private boolean isPrintable = false;
    /**
     * Written by the drawer listener on every open and close, and read by resetSlidesPreview, so a
     * rebuilt layout shows the drawer the way the user last left it. It starts as false, meaning
     * closed.
     */
    private boolean mPreviousOpenedState = false;

    /**
     * Picks the portrait or landscape background bitmap and makes it at least as tall as the
     * display. For example, a 600-pixel-high bitmap on an 800-pixel display is scaled to its own
     * width by 800. If previousDrawable is already exactly 800 high, it is reused and no scaling
     * happens. If the bitmap is already as tall as the display, the resource drawable is used
     * unchanged and previousDrawable is left alone.
     */
    private void initalizeMainBackground(Drawable previousDrawable) {
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.show_ui_main);

        // If the layout has no main view, the method returns before touching previousDrawable, so
        // its bitmap is not recycled.
        if (mainLayout == null) {
            return;
        }

        int id = portrait ? R.drawable.show_slide_background_vertical : R.drawable.show_slide_background;

        // The cast requires both background resources to be bitmap drawables; any other drawable
        // type throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable)getResources().getDrawable(id);
        Bitmap bmp = drawable.getBitmap();
    
        // The display height changes with orientation, so after a rotation the cached previous
        // background usually fails the height test below and is rebuilt.
        int displayHeight = getWindowManager().getDefaultDisplay().getHeight();
        if (bmp.getHeight() < displayHeight) {
            // Reusing a drawable that already matches the display height avoids scaling the bitmap
            // again on a reload where the orientation has not changed.
            if (previousDrawable != null && previousDrawable.getIntrinsicHeight() == displayHeight) {
                drawable = (BitmapDrawable)previousDrawable;
            } else {
                // The old bitmap is recycled only in this branch, where it is being replaced. In
                // reloadUI the old layout has already been swapped out by setContentView, so the
                // recycled bitmap is no longer drawn.
                if (previousDrawable instanceof BitmapDrawable) {
                    ((BitmapDrawable)previousDrawable).getBitmap().recycle();
                }
                // Only the height is stretched, with filtering on, and the width stays the same.
                // The horizontal tiling below fills the rest of the width.
                bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), displayHeight, true);
                drawable = new BitmapDrawable(bmp);
            }
        }
        // The bitmap repeats across the width. No vertical tile mode is set, so the height is
        // expected to fill the display already.
        drawable.setTileModeX(Shader.TileMode.REPEAT);

        mainLayout.setBackgroundDrawable(drawable);
    }

    /**
     * Holds the setup steps that must run again after every setContentView, because each one looks
     * up or binds views in the current layout. On first creation it is given null; reloadUI passes
     * the old background.
     */
    private void initializeUI_NeedForReloading(Drawable previousDrawable) {
        // create main background, and initializeUI UI elements
        initalizeMainBackground(previousDrawable);

        // Slides-view caching is off for modes 0 and 2 and on for every other mode. Mode 2 also
        // hides the insert-slide button in resetSlidesPreview.
        int mode = getModeHandler().getMode();
        boolean useCache = !(mode == 0 || mode == 2); 

        // create and set InputHandler to the context
        ShowInputHandler inputHandler = new ShowInputHandler(this, true, true);
        setInputHandler(inputHandler);

        // initializeUI slides-view
        EditableShowUIInitializer.initSlidesView(this, useCache);
        // initializeUI scroll-views (including zooming widget)
        ShowScrollView scrollContainer = EditableShowUIInitializer.initScrollerView(this, inputHandler);
        // setContainerView receives the scroll view, or null when initScrollerView returns none.
        View scroller = (scrollContainer == null) ? null : scrollContainer;
        this.setContainerView(scroller);

        // initializeUI insert slide button
        {
            // findViewById returns null if the layout has no such button, and the next line then
            // throws. The button starts disabled, and nothing in this class enables it again.
            ImageButton button = (ImageButton) findViewById(R.id.show_insert_slide_button);
            button.setOnClickListener(this.getAction(R.id.show_action_insert_slide));
            button.setEnabled(false);
        }

        // initializeUI soft input button
        {
            ImageButton button = (ImageButton) findViewById(R.id.show_ui_keyboard);
            button.setOnClickListener(this.getAction(R.id.show_action_edit_text_show_soft_input));

            // Refreshes the soft-input toolbar state with false on every (re)initialization,
            // before the slides preview is set up.
            modeHandler.updateSoftInputToolbarState(false);
        }

        // re-initializeUI essential UI
        resetSlidesPreview();
    }

    /**
     * Switches the layout rules for the drawer's two states. When open, the closed-state well and
     * shadow image are hidden and the shadow is shown. The drawer is pinned to the bottom
     * (portrait) or left (landscape), and the slide sits above it or to its right. When closed,
     * the well is shown and the drawer sits above the well or to its right. -1 and -2 are
     * MATCH_PARENT and WRAP_CONTENT.
     */
    private void relayoutMainView(boolean drawerOpened) {
        ShowSlidingDrawer drawer = (ShowSlidingDrawer)findViewById(R.id.show_drawer);
        LinearLayout slide = (LinearLayout)findViewById(R.id.show_ui_slide);
        LinearLayout sliderWell = (LinearLayout) findViewById(R.id.show_slidesview_closed_border);
        LinearLayout shadow = (LinearLayout) findViewById(R.id.show_ui_slidesview_shadow);
        LinearLayout shadowImageView = (LinearLayout) findViewById(R.id.shadowImageView);
        RelativeLayout.LayoutParams layoutParam;
        RelativeLayout.LayoutParams drawerParam;

        // When the drawer is closed, no rule is added to this object, so the slide area fills the
        // whole parent.
        layoutParam = new RelativeLayout.LayoutParams(-1,-1);

        if (drawerOpened) {
            sliderWell.setVisibility(View.GONE);
            shadowImageView.setVisibility(View.GONE);
            shadow.setVisibility(View.VISIBLE);
            if (portrait) {
                drawerParam = new RelativeLayout.LayoutParams(-1, -2);
                drawerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParam .addRule(RelativeLayout.ABOVE, drawer.getId());
            } else {
                drawerParam = new RelativeLayout.LayoutParams(-2, -1);
                drawerParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParam .addRule(RelativeLayout.RIGHT_OF, drawer.getId());
            }
        } else {
            sliderWell.setVisibility(View.VISIBLE);
            shadowImageView.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.GONE);
            if (portrait) {
                drawerParam = new RelativeLayout.LayoutParams(-1, -2);
                drawerParam.addRule(RelativeLayout.ABOVE, sliderWell.getId());
            } else {
                drawerParam = new RelativeLayout.LayoutParams(-2, -1);
                drawerParam.addRule(RelativeLayout.RIGHT_OF, sliderWell.getId());
            }
        }

        // New LayoutParams objects are created here instead of editing the existing ones, so any
        // margins or rules from the XML layout are lost for these two views.
        drawer.setLayoutParams(drawerParam);
        slide.setLayoutParams(layoutParam);
    }

    /**
     * Restores the thumbnail drawer after a layout is built. It installs the open and close
     * listener, picks the selection drawable and fit type for the orientation, and shows the
     * insert-slide button unless the mode is 2. It then applies the remembered open state to the
     * drawer's content, handle background and layout. In landscape it also resizes the handle
     * button.
     */
    private void resetSlidesPreview() {
        ShowSlidingDrawer drawer = (ShowSlidingDrawer)findViewById(R.id.show_drawer);
        final DrawableSlidesView slidesPreview = (DrawableSlidesView)findViewById(R.id.show_ui_slidesview);
        ZoomScrollView zoomContainer = (ZoomScrollView)findViewById(R.id.show_ui_slidesview_scroller);

        // Each callback records the new state before relayouting, so a later reload restores that
        // state. Only opening also calls setPositioning on the preview, and it does so after the
        // relayout has set the drawer's new bounds.
        drawer.setOnDrawerListener(new ShowSlidingDrawer.OnDrawerListener() {
            public void onDrawerClosed() {
                mPreviousOpenedState = false;
                relayoutMainView(false);
            }

            public void onDrawerOpened() {
                mPreviousOpenedState = true;
                relayoutMainView(true);
                slidesPreview.setPositioning();
            }
        });

        Drawable selectionDrawable = null;
        // Portrait uses the portrait selection drawable and fit type 2; landscape uses the default
        // selection drawable and fit type 1.
        if (portrait) {
            selectionDrawable = getResources().getDrawable(R.drawable.show_slides_selection_portrait);
            zoomContainer.setFitType(2);
        } else {
            selectionDrawable = getResources().getDrawable(R.drawable.show_slides_selection);
            zoomContainer.setFitType(1);
        }

        slidesPreview.setSelectionDrawable(selectionDrawable);

        // update insert-slide button
        ImageButton button = (ImageButton) findViewById(R.id.show_insert_slide_button);

        if (this.getModeHandler().getMode() == 2) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }

        // reinitializeUI slide-bar
        drawer.getContent().setVisibility(mPreviousOpenedState? View.VISIBLE : View.GONE);
        drawer.getHandle().setBackgroundDrawable(mPreviousOpenedState ? drawer.getOpenHandle() : drawer.getCloseHandle());

        relayoutMainView(mPreviousOpenedState);

        // In landscape only, the handle button is 44 wide when open and 48 when closed, 87 high,
        // and centered vertically. FrameLayout.LayoutParams takes these as raw pixels. In portrait
        // the handle keeps the size set in the layout.
        if (!portrait) {
            FrameLayout.LayoutParams param =
                new FrameLayout.LayoutParams(mPreviousOpenedState ? 44 : 48, 87, Gravity.CENTER_VERTICAL);
            drawer.getHandleButton().setLayoutParams(param);
        }
    }

    /**
     * After the base class switches slides, this shows the drawing tracker in edit mode and then
     * refreshes the toolbar state for the new active slide.
     */
    protected void changeActiveSlideView_WithoutTransition(View slide) {
        super.changeActiveSlideView_WithoutTransition(slide);
        if (modeHandler.isEditMode()) {
            showDrawingTracker();
        }
        modeHandler.updateToolbarState();
    }

    /**
     * Restores the action bar options saved by startFullScreenMode before showing the bar again.
     * reloadUI skips its work whenever isFullScreenMode() still returns true, so it is called only
     * after super.endFullScreenMode, and it then rebuilds the layout for the orientation the
     * device is in now.
     */
    public void endFullScreenMode() {
        this.getActionBar().setDisplayOptions(actionbarDisplayOption);
        this.getActionBar().show();
        super.endFullScreenMode();

        reloadUI();

        // startFullScreenMode hid the keyboard, so in text edit mode it is toggled back on.
        // Toggling flips the current state: if the keyboard were already visible, this call would
        // hide it.
        if (this.getModeHandler().isTextEditMode()) {
            InputMethodManager im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            View view = getModeHandler().getRootView();
            if (view != null) {
                im.toggleSoftInputFromWindow(view.getWindowToken(), 0, 0);
            }
        }
    }

    /**
     * 선 넓이의 종류는 고정되어 있으며 사용자가 선택가능한 선 넓이의 수치는 다음과 같다.
     * 0, 0.5, 1, 1.5, ... , size.0
     */
    protected String[] getLineWidthList(int size) {
        // The list alternates whole and half values. For size 32, n = 32 * 2 + 1 = 65, and the
        // entries run "0.0", "0.5", "1.0", …, "31.5", "32.0". For size 0 the list is just "0.0".
        String[] str = {".0", ".5"};
        
        String[] lineWidth = null;

        int spaceCount = 1;

        // The extra slot holds the final whole value "size.0", which has no ".5" step after it.
        int n = size * str.length + spaceCount;
        try {
            lineWidth = new String[n];
            // Entry 2i is "i.0" and entry 2i+1 is "i.5". Each string is built by concatenating the
            // int with the suffix.
            for(int i = 0; i < size; i++) {
                lineWidth[i * str.length + 0] = new String(i + str[0]);
                lineWidth[i * str.length + 1] = new String(i + str[1]);
            }
            lineWidth[size * str.length] = new String(size + str[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return lineWidth;
    }

    /**
     * Reads the portrait field, so the field must be current before this is called. reloadUI
     * recomputes it before calling setContentView.
     */
    protected int getlayoutID() {
        return (portrait) ? R.layout.show_hd_layout_main_portrait : R.layout.show_hd_layout_main;
    }

    /**
     * The base states come from the superclass first. Undo, redo, slideshow and clipboard then
     * start disabled. The shape and table format buttons get visibility 4, the value of
     * View.INVISIBLE, until something changes it.
     */
    @SuppressWarnings("deprecation")
    protected void initalizeItemStates(IActionbarManager actionbarManager) {
        super.initalizeItemStates(actionbarManager);
        actionbarManager.setEnabled(R.id.show_action_slideshow, false);
        actionbarManager.setEnabled(R.id.show_action_undo, false);
        actionbarManager.setEnabled(R.id.show_action_redo, false);
        actionbarManager.setEnabled(R.id.show_action_edit_text_clipboard, false);

        actionbarManager.setItemVisibility(R.id.show_action_format_shape, 4);
        actionbarManager.setItemVisibility(R.id.show_action_format_shape_table, 4);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initializeActionMap() {
        // Actions are looked up by resource id. Any entry added here for an id the superclass
        // already registered replaces the superclass entry.
        super.initializeActionMap();

        // Editing actions exist only for an editable document. Without them, the edit bar items
        // built in initializeEditBar have no registered action.
        if (editable) {
            this.putAction(R.id.show_action_undo, new UndoAction(this, R.id.show_action_undo));
            this.putAction(R.id.show_action_redo, new RedoAction(this, R.id.show_action_redo));
            this.putAction(R.id.show_action_insert_textbox, new InsertTextBoxAction(this, R.id.show_action_insert_textbox));
            this.putAction(R.id.show_action_insert_autoshape, new InsertAutoShapeAction(this, R.id.show_action_insert_shape));
            this.putAction(R.id.show_action_slideshow, new FullScreenAction(this, R.id.show_action_slideshow));
            this.putAction(R.id.show_action_slideshow_prev, new SlideShowPreviousAction(this, R.id.show_action_slideshow_prev));
            this.putAction(R.id.show_action_slideshow_next, new SlideShowNextAction(this, R.id.show_action_slideshow_next));
            this.putAction(R.id.show_action_slideshow_exit, new SlideShowExitAction(this, R.id.show_action_slideshow_exit));
            this.putAction(R.id.show_action_slideshow_note, new SlideShowNoteAction(this, R.id.show_action_slideshow_note));
            this.putAction(R.id.show_action_insert_table, new InsertTableAction(this, R.id.show_action_insert_table));
            this.putAction(R.id.show_action_format_shape_table_style, new FormatShapeTableStyleAction(this, R.id.show_action_format_shape_table_style));

            this.putAction(R.id.show_action_format_shape_table_firstrow, new FormatShapeTableFirstRowAction(this, R.id.show_action_format_shape_table_firstrow));
            this.putAction(R.id.show_action_format_shape_table_firstcol, new FormatShapeTableFirstColAction(this, R.id.show_action_format_shape_table_firstcol));
            this.putAction(R.id.show_action_format_shape_table_lastrow, new FormatShapeTableLastRowAction(this, R.id.show_action_format_shape_table_lastrow));
            this.putAction(R.id.show_action_format_shape_table_lastcol, new FormatShapeTableLastColAction(this, R.id.show_action_format_shape_table_lastcol));
            this.putAction(R.id.show_action_format_shape_table_bandrow, new FormatShapeTableBandedRowAction(this, R.id.show_action_format_shape_table_bandrow));
            this.putAction(R.id.show_action_format_shape_table_bandcol, new FormatShapeTableBandedColAction(this, R.id.show_action_format_shape_table_bandcol));
            this.putAction(R.id.show_action_format_shape_table_insert_row_below, new FormatShapeTableInsertRowBelowAction(this, R.id.show_action_format_shape_table_insert_row_below));
            this.putAction(R.id.show_action_format_shape_table_insert_row_up, new FormatShapeTableInsertRowUpAction(this, R.id.show_action_format_shape_table_insert_row_up));
            this.putAction(R.id.show_action_format_shape_table_insert_column_left, new FormatShapeTableInsertColumnLeftAction(this, R.id.show_action_format_shape_table_insert_column_left));
            this.putAction(R.id.show_action_format_shape_table_insert_column_right, new FormatShapeTableInsertColumnRightAction(this, R.id.show_action_format_shape_table_insert_column_right));
            this.putAction(R.id.show_action_format_shape_table_delete_row, new FormatShapeTableDeleteRowAction(this, R.id.show_action_format_shape_table_delete_row));
            this.putAction(R.id.show_action_format_shape_table_delete_column, new FormatShapeTableDeleteColumnAction(this, R.id.show_action_format_shape_table_delete_column));

            this.putAction(R.id.show_action_format_shape_line_width, new FormatShapeHoneycombLineWidthAction(this, R.id.show_action_format_shape_line_width_thicker));
            this.putAction(R.id.show_action_format_shape_line_width_thicker, new FormatShapeLineWidthThickerAction(this, R.id.show_action_format_shape_line_width_thicker));
            this.putAction(R.id.show_action_format_shape_line_width_thinner, new FormatShapeLineWidthThinnerAction(this, R.id.show_action_format_shape_line_width_thinner));
            
            // Each dash style gets its own FormatShapeHoneycombLineDashAction, told apart only by
            // the id it is built with. The line-end styles below follow the same pattern.
            this.putAction(R.id.show_action_format_shape_line_dash, new FormatShapeHoneycombLineDashAction(this, R.id.show_action_format_shape_line_dash));
            this.putAction(R.id.show_action_format_shape_line_dash_solid, new FormatShapeHoneycombLineDashAction(this, R.id.show_action_format_shape_line_dash_solid));
            this.putAction(R.id.show_action_format_shape_line_dash_round_dot, new FormatShapeHoneycombLineDashAction(this, R.id.show_action_format_shape_line_dash_round_dot));
            this.putAction(R.id.show_action_format_shape_line_dash_square_dot, new FormatShapeHoneycombLineDashAction(this, R.id.show_action_format_shape_line_dash_square_dot));
            this.putAction(R.id.show_action_format_shape_line_dash_dash, new FormatShapeHoneycombLineDashAction(this, R.id.show_action_format_shape_line_dash_dash));
            this.putAction(R.id.show_action_format_shape_line_dash_dash_dot, new FormatShapeHoneycombLineDashAction(this, R.id.show_action_format_shape_line_dash_dash_dot));
            this.putAction(R.id.show_action_format_shape_line_dash_long_dash, new FormatShapeHoneycombLineDashAction(this, R.id.show_action_format_shape_line_dash_long_dash));
            this.putAction(R.id.show_action_format_shape_line_dash_long_dash_dot, new FormatShapeHoneycombLineDashAction(this, R.id.show_action_format_shape_line_dash_long_dash_dot));
            this.putAction(R.id.show_action_format_shape_line_dash_long_dash_dot_dot, new FormatShapeHoneycombLineDashAction(this, R.id.show_action_format_shape_line_dash_long_dash_dot_dot));

            this.putAction(R.id.show_action_format_shape_line_end, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end));
            this.putAction(R.id.show_action_format_shape_line_end_style_01, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_01));
            this.putAction(R.id.show_action_format_shape_line_end_style_02, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_02));
            this.putAction(R.id.show_action_format_shape_line_end_style_03, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_03));
            this.putAction(R.id.show_action_format_shape_line_end_style_04, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_04));
            this.putAction(R.id.show_action_format_shape_line_end_style_05, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_05));
            this.putAction(R.id.show_action_format_shape_line_end_style_06, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_06));
            this.putAction(R.id.show_action_format_shape_line_end_style_07, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_07));
            this.putAction(R.id.show_action_format_shape_line_end_style_08, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_08));
            this.putAction(R.id.show_action_format_shape_line_end_style_09, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_09));
            this.putAction(R.id.show_action_format_shape_line_end_style_10, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_10));
            this.putAction(R.id.show_action_format_shape_line_end_style_11, new FormatShapeHoneycombLineEndAction(this, R.id.show_action_format_shape_line_end_style_11));
        }
        
        // Print is registered whether or not the document is editable, but only when printing is
        // available.
        if (isPrintable) {
        this.putAction(R.id.show_action_print, new PrintAction(this, R.id.show_action_print));
        }
        
    }

    /**
     * Runs the base core setup, then drops every active-slide listener it registered and installs
     * a single HdActiveSlideChangeHandler in their place.
     */
    protected void initializeCoreElements() {
        super.initializeCoreElements();

        core.activeSlideChangeListeners.clear();
        core.addActiveSlideChangeListener(new HdActiveSlideChangeHandler(this));
    }

	/**
	 * Builds the whole action bar. First come the top-level icon buttons. Then the popup contents
	 * are filled in, each added under the id of its parent button: text, insert, shape and table
	 * format. Last come the options menu and the initial item states. If there is no action bar
	 * manager, nothing is built.
	 */
	protected void initializeEditBar(Context context) 
	{
	    IActionbarManager actionbarManager = this.getActionbarManager();

	    if ( actionbarManager != null ) 
	    {
	        actionbarManager.setUISet(7);

	        Resources resources = getResources();
	        ContentResolver contentReslover = getContentResolver();
	        // The title is the file name from the current intent. updateIntent replaces that
	        // intent with the core's file path, so a later rebuild shows the new name.
	        actionbarManager.setActionbarTitle(IntentUtils.getFileName(contentReslover, getIntent()));

	        //main button
	        actionbarManager.addIconButton(R.id.show_action_save, resources.getString(R.string.save), resources.getDrawable(R.drawable.btn_save), true);	            
	        actionbarManager.addIconButton(R.id.show_action_undo, resources.getString(R.string.show_label_undo), resources.getDrawable(R.drawable.btn_undo), true);
	        actionbarManager.addIconButton(R.id.show_action_redo, resources.getString(R.string.show_label_redo), resources.getDrawable(R.drawable.btn_redo), true);
	        actionbarManager.addIconButton(R.id.show_action_format_text, resources.getString(R.string.text), resources.getDrawable(R.drawable.btn_font));
	        actionbarManager.addIconButton(R.id.show_action_insert_shape, resources.getString(R.string.object), resources.getDrawable(R.drawable.btn_object));
	        actionbarManager.addIconButton(R.id.show_action_format_shape, resources.getString(R.string.object_properties), resources.getDrawable(R.drawable.show_icon_tool_format_shape));
	        actionbarManager.addIconButton(R.id.show_action_format_shape_table, resources.getString(R.string.table_properties), resources.getDrawable(R.drawable.show_icon_tool_table_format));

	        actionbarManager.addIconButton(R.id.show_action_slideshow, resources.getString(R.string.show_label_slideshow), resources.getDrawable(R.drawable.show_icon_slideshow), true);

	        //text
	        {
	            PopupItemProperties sizeProperties = new PopupItemProperties();
	            sizeProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_font_smaller, resources.getDrawable(R.drawable.listitem_font_size_decrease));
	            // The font size popup offers this fixed list of sizes, from 8 up to 320, as
	            // strings.
	            sizeProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_font_size, resources.getDrawable(R.drawable.btn_font_size_value), new String[]{"8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "32", "36", "40", "44", "48", "54", "60", "66", "72", "80", "88", "96", "108", "120", "160", "200", "240", "280", "320"});
	            sizeProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_font_bigger, resources.getDrawable(R.drawable.listitem_font_size_increase));
	            actionbarManager.addListGroupItem(R.id.show_action_format_text, resources.getString(R.string.size), resources.getDrawable(R.drawable.btn_font_size), sizeProperties);
	            actionbarManager.addColorItem(R.id.show_action_format_text, R.id.show_action_format_text_font_color, resources.getString(R.string.color), resources.getDrawable(R.drawable.btn_font_color), false, false, true, true);
	            actionbarManager.addGroupSeparator(R.id.show_action_format_text);

	            //style item group
	            {
	                // The array passed to createCaptionViewGroup holds the group id constant, not
	                // a measured height.
	                int[] captionHeight = { TEXT_STYLE_GROUP_ID };
	                actionbarManager.createCaptionViewGroup(R.id.show_action_format_text, resources.getString(R.string.effect), captionHeight);

	                PopupItemProperties styleProperties = new PopupItemProperties();
	                styleProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_font_bold, resources.getDrawable(R.drawable.btn_font_bold));
	                styleProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_font_italic, resources.getDrawable(R.drawable.btn_font_italic));
	                // Superscript and subscript pass 1 as an extra argument, and the four align
	                // items pass 2, while bold and italic pass none.
	                styleProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_font_super, resources.getDrawable(R.drawable.btn_font_superscript), 1);
	                styleProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_font_sub, resources.getDrawable(R.drawable.btn_font_subscript), 1);

	                actionbarManager.addListGroupItem(R.id.show_action_format_text, null, null, styleProperties);
	                actionbarManager.addGroupSeparator(R.id.show_action_format_text);
	            }
	            //align item
	            {
	                int[] captionHeight = { TEXT_ALIGN_GROUP_ID };
	                actionbarManager.createCaptionViewGroup(R.id.show_action_format_text, resources.getString(R.string.align), captionHeight);

	                PopupItemProperties alignProperties = new PopupItemProperties();
	                alignProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_align_left, resources.getDrawable(R.drawable.btn_align_left), 2);
	                alignProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_align_center, resources.getDrawable(R.drawable.btn_align_center), 2);
	                alignProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_align_right, resources.getDrawable(R.drawable.btn_align_right), 2);
	                alignProperties.addItemProperties(R.id.show_action_format_text, R.id.show_action_format_text_align_justify, resources.getDrawable(R.drawable.btn_align_justify), 2);

	                actionbarManager.addListGroupItem(R.id.show_action_format_text, null, null, alignProperties);
	                actionbarManager.addGroupSeparator(R.id.show_action_format_text);
	            }
	            //bullet item
	            {
	                actionbarManager.addTextItem(R.id.show_action_format_text, R.id.show_action_format_text_font_bullet, resources.getString(R.string.show_label_bullet),  resources.getDrawable(R.drawable.show_icon_tool_bullet));
	                actionbarManager.addTextItem(R.id.show_action_format_text, R.id.show_action_edit_text_paragraph_decrease_indent, resources.getString(R.string.show_label_decrease_indent),  resources.getDrawable(R.drawable.show_icon_tool_decrease_indent));
	                actionbarManager.addTextItem(R.id.show_action_format_text, R.id.show_action_edit_text_paragraph_increase_indent, resources.getString(R.string.show_label_increase_indent),  resources.getDrawable(R.drawable.show_icon_tool_increase_indent));
	            }
	        }

	        //insert 
	        {
	            // insert
	            actionbarManager.addTextItem(R.id.show_action_insert_shape, R.id.show_action_insert_textbox, resources.getString(R.string.show_label_insert_textbox),  resources.getDrawable(R.drawable.show_icon_tool_insert_text_box));
	            // Table and autoshape open further levels of the insert popup; the text box,
	            // scribble pad, gallery and camera items act directly.
	            actionbarManager.addDepthItem(R.id.show_action_insert_shape, R.id.show_action_insert_table, resources.getString(R.string.insert_table), resources.getDrawable(R.drawable.btn_insert_table), false, false);
	            actionbarManager.addDepthItem(R.id.show_action_insert_shape, R.id.show_action_insert_autoshape, resources.getString(R.string.insert_shape), resources.getDrawable(R.drawable.show_icon_tool_insert_shape), false, false);

	            // scribblepad
	            actionbarManager.addTextItem(R.id.show_action_insert_shape, R.id.show_action_insert_shape_from_scribble_pad, resources.getString(R.string.from_scribble_pad), resources.getDrawable(R.drawable.btn_from_scribblepad));

	            // image
	            actionbarManager.addTextItem(R.id.show_action_insert_shape, R.id.show_action_insert_picture_from_gallery, resources.getString(R.string.from_gallery), resources.getDrawable(R.drawable.btn_from_gallery));
	            actionbarManager.addTextItem(R.id.show_action_insert_shape, R.id.show_action_insert_picture_from_camera, resources.getString(R.string.from_camera), resources.getDrawable(R.drawable.btn_from_camera));
	        }

	        //format shape
	        {
	            actionbarManager.addColorItem(R.id.show_action_format_shape, R.id.show_action_format_shape_fill_color, resources.getString(R.string.fill_color), resources.getDrawable(R.drawable.show_icon_tool_format_shape_fill_color), true, true, true, true);
	            actionbarManager.addColorItem(R.id.show_action_format_shape, R.id.show_action_format_shape_line_color, resources.getString(R.string.line_color), resources.getDrawable(R.drawable.show_icon_tool_format_shape_line_color), true, true, true, true);

	            PopupItemProperties lineProperties = new PopupItemProperties();
	            lineProperties.addItemProperties(R.id.show_action_format_shape, R.id.show_action_format_shape_line_width_thinner, resources.getDrawable(R.drawable.listitem_font_size_decrease));
	            // getLineWidthList(32) gives the 65 choices from "0.0" to "32.0", placed between
	            // the thinner and thicker buttons.
	            lineProperties.addItemProperties(R.id.show_action_format_shape, R.id.show_action_format_shape_line_width, resources.getDrawable(R.drawable.show_icon_tool_format_shape_line_width), this.getLineWidthList(32));
	            lineProperties.addItemProperties(R.id.show_action_format_shape, R.id.show_action_format_shape_line_width_thicker, resources.getDrawable(R.drawable.listitem_font_size_increase));
	            // Unlike the text size group, this group is registered with its own id,
	            // show_action_format_shape_line_width_size, as well as the parent id.
	            actionbarManager.addListGroupItem(R.id.show_action_format_shape, R.id.show_action_format_shape_line_width_size, resources.getString(R.string.line_width), resources.getDrawable(R.drawable.show_icon_tool_format_shape_line_width), lineProperties);

	            //line dash
	            actionbarManager.addDepthItem(R.id.show_action_format_shape, R.id.show_action_format_shape_line_dash, resources.getString(R.string.line_dash), resources.getDrawable(R.drawable.show_icon_tool_format_shape_line_dash), false);
	            // Each dash sub-item id matches an id registered in initializeActionMap, which
	            // happens only when the document is editable.
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_dash, R.id.show_action_format_shape_line_dash_solid, null, resources.getDrawable(R.drawable.item_line_dash_solid));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_dash, R.id.show_action_format_shape_line_dash_round_dot, null, resources.getDrawable(R.drawable.item_line_dash_round_dot));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_dash, R.id.show_action_format_shape_line_dash_square_dot, null, resources.getDrawable(R.drawable.item_line_dash_square_dot));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_dash, R.id.show_action_format_shape_line_dash_dash, null, resources.getDrawable(R.drawable.item_line_dash_dash));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_dash, R.id.show_action_format_shape_line_dash_dash_dot, null, resources.getDrawable(R.drawable.item_line_dash_dash_dot));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_dash, R.id.show_action_format_shape_line_dash_long_dash, null, resources.getDrawable(R.drawable.item_line_dash_long_dash));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_dash, R.id.show_action_format_shape_line_dash_long_dash_dot, null, resources.getDrawable(R.drawable.item_line_dash_long_dash_dot));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_dash, R.id.show_action_format_shape_line_dash_long_dash_dot_dot, null, resources.getDrawable(R.drawable.item_line_dash_long_dash_dot_dot));

	            //line end
	            actionbarManager.addDepthItem(R.id.show_action_format_shape, R.id.show_action_format_shape_line_end, resources.getString(R.string.line_end), resources.getDrawable(R.drawable.show_icon_tool_format_shape_line_end), false);
	            // The eleven line-end styles are checkable sub-items under the line-end depth
	            // item. Each one maps to its own FormatShapeHoneycombLineEndAction.
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_01, null, resources.getDrawable(R.drawable.item_line_end_01));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_02, null, resources.getDrawable(R.drawable.item_line_end_02));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_03, null, resources.getDrawable(R.drawable.item_line_end_03));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_04, null, resources.getDrawable(R.drawable.item_line_end_04));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_05, null, resources.getDrawable(R.drawable.item_line_end_05));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_06, null, resources.getDrawable(R.drawable.item_line_end_06));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_07, null, resources.getDrawable(R.drawable.item_line_end_07));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_08, null, resources.getDrawable(R.drawable.item_line_end_08));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_09, null, resources.getDrawable(R.drawable.item_line_end_09));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_10, null, resources.getDrawable(R.drawable.item_line_end_10));
	            actionbarManager.addSubDepthCheckableItem(R.id.show_action_format_shape_line_end, R.id.show_action_format_shape_line_end_style_11, null, resources.getDrawable(R.drawable.item_line_end_11));

	            //format table
	            int[] captionHeight = { TEXT_STYLE_OPTION_GROUP_ID };
	            // The table style options caption uses TEXT_STYLE_OPTION_GROUP_ID, which has the
	            // same value as TEXT_ALIGN_GROUP_ID.
	            actionbarManager.createCaptionViewGroup(R.id.show_action_format_shape_table, resources.getString(R.string.table_style_options), captionHeight);

	            int itemCommonId = R.id.show_action_format_shape_table;
	            // Row options (first, last, banded) and column options (first, last, banded) are
	            // added as two separate list groups under the table format button.
	            PopupItemProperties tableRowOptionProperties = new PopupItemProperties();
	            tableRowOptionProperties.addItemProperties(itemCommonId, R.id.show_action_format_shape_table_firstrow, resources.getDrawable(R.drawable.show_icon_table_firstrow));
	            tableRowOptionProperties.addItemProperties(itemCommonId, R.id.show_action_format_shape_table_lastrow, resources.getDrawable(R.drawable.show_icon_table_lastrow));
	            tableRowOptionProperties.addItemProperties(itemCommonId, R.id.show_action_format_shape_table_bandrow, resources.getDrawable(R.drawable.show_icon_table_bandrow));
	            actionbarManager.addListGroupItem(R.id.show_action_format_shape_table, null, null, tableRowOptionProperties);

	            PopupItemProperties tableColumnlOptionProperties = new PopupItemProperties();
	            tableColumnlOptionProperties.addItemProperties(itemCommonId, R.id.show_action_format_shape_table_firstcol, resources.getDrawable(R.drawable.show_icon_table_firstcol));
	            tableColumnlOptionProperties.addItemProperties(itemCommonId, R.id.show_action_format_shape_table_lastcol, resources.getDrawable(R.drawable.show_icon_table_lastcol));
	            tableColumnlOptionProperties.addItemProperties(itemCommonId, R.id.show_action_format_shape_table_bandcol, resources.getDrawable(R.drawable.show_icon_table_bandcol));
	            actionbarManager.addListGroupItem(R.id.show_action_format_shape_table, null, null, tableColumnlOptionProperties);

	            actionbarManager.addGroupSeparator(R.id.show_action_format_shape_table);

	            actionbarManager.addDepthItem(R.id.show_action_format_shape_table, R.id.show_action_format_shape_table_style, resources.getString(R.string.table_style), resources.getDrawable(R.drawable.show_icon_tool_table_format), false, false);
	        }

	        //menu
	        {
	            actionbarManager.addOptionsMenuItem(R.id.show_menu_file, resources.getString(R.string.file), resources.getDrawable(R.drawable.menu_file));
	            actionbarManager.addOptionsSubMenuItem(R.id.show_menu_file, R.id.show_action_save, resources.getString(R.string.save), null, true);
	            actionbarManager.addOptionsSubMenuItem(R.id.show_menu_file, R.id.show_action_save_as, resources.getString(R.string.save_as), null, true);
	            actionbarManager.addOptionsSubMenuItem(R.id.show_menu_file, R.id.show_action_send, resources.getString(R.string.send), null, true);
	            actionbarManager.addOptionsSubMenuItem(R.id.show_menu_file, R.id.show_action_properties, resources.getString(R.string.properties), null, true);
	            
	            if (isPrintable) {
	            // The print menu item exists only when printing is available. Its enabled state is
	            // set each time the menu is prepared.
	            actionbarManager.addOptionsMenuItem(R.id.show_action_print, resources.getString(R.string.show_label_print), resources.getDrawable(R.drawable.menu_print), true);
	            }
	            
	            actionbarManager.addOptionsMenuItem(R.id.show_action_view_note, resources.getString(R.string.show_label_note), resources.getDrawable(R.drawable.show_icon_menu_note), true);
	            actionbarManager.addOptionsMenuItem(R.id.show_action_preferences, resources.getString(R.string.preferences), resources.getDrawable(R.drawable.menu_preferences), true);
	            actionbarManager.addOptionsMenuItem(R.id.show_action_about, resources.getString(R.string.about), resources.getDrawable(R.drawable.menu_about), true);

	            // This activity's onPrepareOptionsMenu(IActionbarManager) is called before the
	            // menu is shown, and it updates the print item there.
	            actionbarManager.setOnPrepareOptionsMenuListener(this);
	        }

	        // initalize editbar item state
	        this.initalizeItemStates(actionbarManager);
	    }
	}
    
    /**
     * Order matters: the layout-bound views and the container must exist before the edit bar and
     * context menu are built on top of them.
     */
    protected void initializeUI(Context context) {
        initializeUI_NeedForReloading(null);
        initializeEditBar(context);
        initContextMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned after super.onCreate returns, so the print items depend on this value only if
        // they are built after this line.
        isPrintable = PrintUtils.isPrintable(this);
    }

    /**
     * Adds nothing beyond the base behavior.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onPrepareOptionsMenu(IActionbarManager actionbarManager) {
        // Print is enabled only when an asynchronous document exists and reports isComplete().
        // Otherwise the item is disabled.
        if (isPrintable) {
        AsyncShowDoc doc = getCore().getDocumentController().asyncShowDoc;
        actionbarManager.setEnabled(R.id.show_action_print, doc != null && doc.isComplete());
        }

    	return super.onPrepareOptionsMenu(actionbarManager);
    }

    protected void reloadUI() 
    {
        // portrait is refreshed from the current configuration before getlayoutID and the layout
        // helpers read it.
        portrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    
    	// In full-screen mode nothing is rebuilt. endFullScreenMode calls this method again after
    	// leaving that mode.
    	if ( isFullScreenMode() == false ) 
    	{
        	this.unload();
            
        	// These references point into the old hierarchy and are read before setContentView
        	// replaces it. mainLayout is kept only to hand its background to
        	// initializeUI_NeedForReloading.
        	RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.show_ui_main);
        	DrawableSlidesView drawableSlidesView = (DrawableSlidesView)findViewById(R.id.show_ui_slidesview);
        	
        	// The old slides view's orientation, first visible index and selection flag are saved
        	// before the view is discarded, then passed to the new slides view so it can restore
        	// the user's scroll and selection.
        	int previousOrientation = drawableSlidesView.getOrientation();
        	int previousFirstVisibleIndex = drawableSlidesView.getFirstVisibleIndex();
        	boolean previousHasSelectedSlide = drawableSlidesView.hasSelectedSlide();
            // The draft view is destroyed while the old slides view can still be reached; after
            // setContentView it no longer can.
            drawableSlidesView.destroyDraftView();
            
            this.setContentView(getlayoutID());
            
            DrawableSlidesView newDrawableSlidesView = (DrawableSlidesView)findViewById(R.id.show_ui_slidesview);
            newDrawableSlidesView.setPreviousOrientation(previousOrientation);
            newDrawableSlidesView.setPreviousFirstVisibleIndex(previousFirstVisibleIndex);
            newDrawableSlidesView.setPreviousHasSelectedSlide(previousHasSelectedSlide);
            
            // The old background goes to initalizeMainBackground, which either reuses it or
            // recycles its bitmap.
            this.initializeUI_NeedForReloading(mainLayout.getBackground());
            
            AsyncShowDoc doc = core.getDocumentController().asyncShowDoc;
            // The active slide is shown again only when a document exists and its state is greater
            // than 2. -1 is passed as the first argument to changeActiveSlideView.
            if ( doc != null && doc.state > 2 ) 
            {
                changeActiveSlideView(-1, core.activeSlideIndex, true);
            }
            
            // The edit bar, drawing tracker and toolbar state are restored only in edit mode,
            // because the new layout starts without them.
            if (modeHandler.isEditMode()) {
            	this.showEditBar();
            	this.showDrawingTracker();
            	modeHandler.updateToolbarState();
            }
            
            this.updateEditability();
    	}
    }

    @Override
    protected void setEditbarProgressIndicator(boolean state) {
        // The progress indicator is forwarded to the action bar manager together with the current
        // orientation.
        this.getActionbarManager().setProgressIndicatorVisibility(state, this.getOrientation());
    }

    @Override
    public void startFullScreenMode() {
        // The current options are saved first, so endFullScreenMode can restore them after this
        // line overwrites them with logo plus title.
        actionbarDisplayOption = this.getActionBar().getDisplayOptions();
        this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_TITLE);
        this.getActionBar().hide();
        super.startFullScreenMode();

        // The soft keyboard is hidden while the slideshow runs. endFullScreenMode toggles it back
        // only in text edit mode.
        InputMethodManager im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        RootView view = getModeHandler().getRootView();
        if (view != null) {
            im.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    /**
     * Copies the current intent and replaces its data with a file Uri for the core's file path (keeping its type), so
     * later getIntent() calls, such as the title lookup in initializeEditBar, see that file. new
     * File throws NullPointerException if the path is null.
     */
    protected void updateIntent() {
        Intent intent = new Intent(this.getIntent());
        File file = new File(getCore().getFilePath());
        // The MIME type is looked up from the file's extension. When the lookup returns null, the
        // previous intent's type is kept.
        String type = MimeTypeMapper.getMimeTypeFromExtension(FileUtils.getExtension(file));
        intent.setDataAndType(Uri.fromFile(file), type != null ? type : intent.getType());
        this.setIntent(intent);
    }
}
