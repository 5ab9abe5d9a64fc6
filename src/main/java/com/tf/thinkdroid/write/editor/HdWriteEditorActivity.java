/*
 * Builds the tablet-style editor screen: a tiled, orientation-specific background behind the
 * document, the action bar with its formatting popups, the soft-keyboard button and the
 * text-to-speech stop button. initializeEditorToolbar registers every action-bar item once,
 * through putActionID and the IActionbarManager, and nests each item under whichever top-level id
 * is current. The background and title visibility are applied when the root view is created and
 * again on each configuration change. The keyboard button's visibility lives in one field.
 * setKeyboardButtonVisibiliy writes it and updateFloatingControls reapplies it, so a refresh of
 * the floating controls keeps a hidden button hidden. Page formatting posts a handler task that
 * adjusts the first action-bar item and turns on the progress indicator while the root view is
 * disabled.
 */
package com.tf.thinkdroid.write.editor;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.AndroidUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.common.widget.IOnPreparePopupWindowListener;
import com.tf.thinkdroid.common.widget.PopupItemProperties;
import com.tf.thinkdroid.common.widget.popup.PopupContainer;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.editor.action.FontFormat;
import com.tf.thinkdroid.write.editor.widget.FormatToolbarManager;
import com.tf.thinkdroid.write.editor.widget.WriteContextMenuHandler;
import com.tf.thinkdroid.write.viewer.AndroidRootView;

/**
 * Extends the default editor with a layout-specific action bar and background, and listens for
 * popup windows about to open so the action bar can be refreshed first.
 */
public class HdWriteEditorActivity extends DefaultWriteEditorActivity implements IOnPreparePopupWindowListener {
	
	/**
	 * Holds View.VISIBLE or View.GONE and no other value; it starts visible. It is kept in a field
	 * because updateFloatingControls must reapply it after its superclass has touched the button.
	 */
	private int keyboardButtonVisible = View.VISIBLE;
	
	/**
	 * Decodes the portrait or landscape background resource and stretches only its height to match
	 * the screen. It then sets the bitmap as a horizontally repeating drawable on the root view.
	 * If there is no root view yet, nothing is decoded.
	 */
	private void updateRootViewBackground(Configuration config) {
		final AndroidRootView rootView = getRootView();
		if (rootView != null) {
			boolean isPortrait = (config.orientation == Configuration.ORIENTATION_PORTRAIT);
			// The orientation test has two branches, so any value other than portrait (landscape
			// or undefined) gets the landscape image.
			int backgroundImağeResId = isPortrait ? R.drawable.write_background_portrait : R.drawable.write_background_landscape;
			
			Bitmap decodedBitmap = BitmapFactory.decodeResource(getResources(), backgroundImağeResId);
			
			// The portrait branch takes its target height from index 0 of this array, and the
			// landscape branch from index 1.
			float[] displaySize = AndroidUtils.getScreenSize(this);
			Bitmap resizedImage;
			// Width is kept and height is forced. For example, a 100x800 source with 1280 at the
			// chosen index becomes 100x1280. Passing false to createScaledBitmap turns off
			// bilinear filtering.
			if (isPortrait) {
				resizedImage = Bitmap.createScaledBitmap(decodedBitmap, decodedBitmap.getWidth(), (int) displaySize[0], false);	
			} else {
				resizedImage = Bitmap.createScaledBitmap(decodedBitmap, decodedBitmap.getWidth(), (int) displaySize[1], false);				
			}
			
			BitmapDrawable background = new BitmapDrawable(resizedImage);
			// Only the horizontal axis repeats, which tiles the narrow strip across the full view
			// width. The vertical axis needs no repeat because the height was already scaled to
			// the screen.
			background.setTileModeX(Shader.TileMode.REPEAT);	
			
			rootView.setBackgroundImage(background);
		}
	}
	
    /**
     * The 7 passed here is the same value initializeEditorToolbar passes to setUISet, so the
     * format toolbar and the action bar use one UI set.
     */
    @Override
	protected FormatToolbarManager createFormatToolbarManagerImpl() {
		return new FormatToolbarManager(this, 7);
	}
    
    /**
     * Lets the superclass build the root view, then applies the background for the current
     * configuration before returning that view.
     */
    @Override
	public DefaultAndroidEditorRootView createNewRootView() {
		final DefaultAndroidEditorRootView rootView = super.createNewRootView();
		updateRootViewBackground(getResources().getConfiguration());
		return rootView;
	}

	/**
	 * Order matters here. All options-menu items are re-enabled before the superclass handles the
	 * out-of-memory state, and the keyboard button is hidden only afterwards. Whatever the
	 * superclass does to the floating controls therefore does not bring the button back.
	 */
	@Override
	protected void handleAfterOutOfMemoryImpl() {
		setAllOptionsMenuItemEnabled();
		super.handleAfterOutOfMemoryImpl();
		setKeyboardButtonVisibiliy(false);
	}

    /**
     * Runs after super.initializeActionMap, so getAction can look up the actions the superclass
     * registered. Each view is wired only if the current layout contains it; otherwise it is
     * skipped silently.
     */
    @Override
    protected void initializeActionMap() {
    	super.initializeActionMap();
        View softKeyboardAnchor = findViewById(R.id.write_control_soft_keyboard);
        if (softKeyboardAnchor != null) {
	        softKeyboardAnchor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The soft-keyboard button only forwards to the registered show-soft-input
					// action, with empty extras.
					getAction(R.id.write_action_show_soft_input).action(new TFAction.Extras());
				}
			});
        }
        
        View ttsToolbarCancelButton = findViewById(R.id.write_text_to_speech_stop_button);
        if(ttsToolbarCancelButton != null) {
	       	// Padding is given in dp and converted to pixels for this display: 105 dp on the right
	       	// and 20 dp at the bottom, with no left or top padding.
	       	ttsToolbarCancelButton.setPadding(0, 0, AndroidUtils.dipToPixel(this, 105), AndroidUtils.dipToPixel(this, 20));
	        ttsToolbarCancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getAction(R.id.write_action_texttospeech).action(new TFAction.Extras());
					// The text-to-speech action is fired first, and the stop button is hidden
					// after it. The button therefore disappears on every tap, whatever the action
					// did.
					setViewVisibility(R.id.write_text_to_speech_stop_button, false);
				}
			});
        }
    }
    
    /**
     * Fills the action bar in a fixed order. Each top-level button is added first, and its popup
     * items follow, keyed by that button's id. The variable id is reassigned for each new
     * top-level button (font, paragraph, insert object, object properties), so items added after a
     * reassignment attach to the new button.
     */
    @Override
    protected void initializeEditorToolbar() {
        final IActionbarManager actionbarManager = getActionbarManager();
        // Without a manager nothing is built, and the listeners at the end of the method are never
        // registered.
        if (actionbarManager == null) {
            // Actionbar is not ready.
            return;
        }
        
        // Selects UI set 7, the same value given to the FormatToolbarManager in
        // createFormatToolbarManagerImpl.
        actionbarManager.setUISet(7);
        Configuration config = getResources().getConfiguration();
        // Hides the title in portrait and shows it otherwise; see setDisplayShowTitle.
        setDisplayShowTitle(config.orientation);
        // The action bar's title is the file name taken from the launching intent through the
        // content resolver.
        actionbarManager.setActionbarTitle(IntentUtils.getFileName(getContentResolver(), getIntent()));
        
		Resources resource = getResources();
		// Only the top-level buttons are registered with this category. The nested items call
		// putActionID without a group, and pageFormatted later reads the first id of this
		// category.
		int group = WriteAction.ACTION_CATEGORY_ACTIONBAR;

		// Actionbar Items
		String title;
		Drawable icon;

		// 저장
		title = resource.getString(R.string.save);
		icon = resource.getDrawable(R.drawable.btn_save);
		// Save, undo and redo pass a trailing true to addIconButton. The font, paragraph and
		// object buttons use the shorter overload.
		actionbarManager.addIconButton(putActionID(R.id.write_action_save, group), title, icon, true);

		// 실행 취소
		title = resource.getString(R.string.undo);
		icon = resource.getDrawable(R.drawable.btn_undo);
		actionbarManager.addIconButton(putActionID(R.id.write_action_undo, group), title, icon, true);

		// 다시 실행
		title = resource.getString(R.string.redo);
		icon = resource.getDrawable(R.drawable.btn_redo);
		actionbarManager.addIconButton(putActionID(R.id.write_action_redo, group), title, icon, true);

		// 글꼴
		title = resource.getString(R.string.text);
		icon = resource.getDrawable(R.drawable.btn_font);
		// The value putActionID returns is kept in id and used as the parent of every font-related
		// item added below, until id is reassigned for the paragraph button.
		int id = putActionID(R.id.write_action_font, group);
		actionbarManager.addIconButton(id, title, icon);
		
		// 글꼴 크기
		PopupItemProperties properties = new PopupItemProperties();
		properties.addItemProperties(id, putActionID(R.id.write_action_font_size_stepdown), resource.getDrawable(R.drawable.listitem_font_size_decrease)); // stepdown
		properties.addItemProperties(id, putActionID(R.id.write_action_font_size), resource.getDrawable(R.drawable.listitem_font_size_value), FontFormat.FONT_SIZE_LIST); // font size list
		properties.addItemProperties(id, putActionID(R.id.write_action_font_size_stepup), resource.getDrawable(R.drawable.listitem_font_size_increase)); // stepup
		actionbarManager.addListGroupItem(id, resource.getString(R.string.size), resource.getDrawable(R.drawable.btn_font_size), properties);
		
		// 글꼴 색
		actionbarManager.addColorItem(id, putActionID(R.id.write_action_font_color), resource.getString(R.string.color), resource.getDrawable(R.drawable.btn_font_color), false, false, true, true);
		
		actionbarManager.addGroupSeparator(id);
		
		// 글꼴 스타일: 볼드, 이텔릭, 밑줄, 취소선
		properties = new PopupItemProperties();
		// The underline entry in this row uses write_action_underline_undefine_btn_icon. The
		// separate underline-style menu below uses write_action_underline_undefine_btn_text, so
		// the same feature has two distinct ids.
		properties.addItemProperties(id, putActionID(R.id.write_action_font_bold), resource.getDrawable(R.drawable.btn_font_bold)); // 볼드
		properties.addItemProperties(id, putActionID(R.id.write_action_font_italic), resource.getDrawable(R.drawable.btn_font_italic)); // 이텔릭
		properties.addItemProperties(id, putActionID(R.id.write_action_underline_undefine_btn_icon), resource.getDrawable(R.drawable.btn_font_underline)); // 밑줄
		properties.addItemProperties(id, putActionID(R.id.write_action_font_strike), resource.getDrawable(R.drawable.btn_font_strikethrough)); // 취소선
		// This row and the next two are keyed by layout ids rather than action ids, with no title
		// or icon. The createCaptionViewGroup call that follows gathers all three under one
		// caption.
		actionbarManager.addListGroupItem(id, R.id.write_group_menu_list_font_style, null, null, properties);
		
		// 글꼴 효과: 외곽선, 그림자, 양각, 음각
		properties = new PopupItemProperties();
		properties.addItemProperties(id, putActionID(R.id.write_action_font_outline), resource.getDrawable(R.drawable.btn_font_outline)); // 외곽선
		properties.addItemProperties(id, putActionID(R.id.write_action_font_shadow), resource.getDrawable(R.drawable.btn_font_shadow)); // 그림자
		properties.addItemProperties(id, putActionID(R.id.write_action_font_emboss), resource.getDrawable(R.drawable.btn_font_emboss)); // 양각
		properties.addItemProperties(id, putActionID(R.id.write_action_font_engrave), resource.getDrawable(R.drawable.btn_font_engrave)); // 음각
		actionbarManager.addListGroupItem(id, R.id.write_group_menu_list_font_effect, null, null, properties);
		
		// 위첨자아래첨자, 대문자
		properties = new PopupItemProperties();
		// The fourth argument tags items with a group id. Superscript and subscript share
		// write_group_menu_vert_align, and all-caps and small-caps share write_group_menu_caps.
		properties.addItemProperties(id, putActionID(R.id.write_action_font_superscript), resource.getDrawable(R.drawable.btn_font_superscript), R.id.write_group_menu_vert_align); // 위첨자
		properties.addItemProperties(id, putActionID(R.id.write_action_font_subscript), resource.getDrawable(R.drawable.btn_font_subscript), R.id.write_group_menu_vert_align); // 아래첨자
		properties.addItemProperties(id, putActionID(R.id.write_action_font_allcaps), resource.getDrawable(R.drawable.btn_font_allcaps), R.id.write_group_menu_caps); // 대문자
		properties.addItemProperties(id, putActionID(R.id.write_action_font_smallcaps), resource.getDrawable(R.drawable.btn_font_smallcaps), R.id.write_group_menu_caps); // 작은 대문자
		actionbarManager.addListGroupItem(id, R.id.write_group_menu_list_font_area, null, null, properties);

		// grouping font effect
		actionbarManager.createCaptionViewGroup(id, resource.getString(R.string.effect), new int[] {R.id.write_group_menu_list_font_style, R.id.write_group_menu_list_font_effect, R.id.write_group_menu_list_font_area});
		actionbarManager.addGroupSeparator(id);

		// 밑줄
		int itemID = putActionID(R.id.write_action_underline_undefine_btn_text);
		actionbarManager.addDepthItem(id, itemID, resource.getString(R.string.write_underline_style), resource.getDrawable(R.drawable.write_btn_underline), false);
		// Title is null, so every underline-style sub-item is shown by its icon alone.
		title = null;
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_single), title, resource.getDrawable(R.drawable.write_btn_underline_single));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_double), title, resource.getDrawable(R.drawable.write_btn_underline_double));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_thick), title, resource.getDrawable(R.drawable.write_btn_underline_thick));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_dot), title, resource.getDrawable(R.drawable.write_btn_underline_dot));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_dotthick), title, resource.getDrawable(R.drawable.write_btn_underline_dotthick));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_dash), title, resource.getDrawable(R.drawable.write_btn_underline_dash));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_dashthick), title, resource.getDrawable(R.drawable.write_btn_underline_dashthick));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_longdash), title, resource.getDrawable(R.drawable.write_btn_underline_longdash));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_longdashthick), title, resource.getDrawable(R.drawable.write_btn_underline_longdasthick));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_dashdot), title, resource.getDrawable(R.drawable.write_btn_underline_dashdot));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_dashdotthick), title, resource.getDrawable(R.drawable.write_btn_underline_dashdotthick));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_dashdotdot), title, resource.getDrawable(R.drawable.write_btn_underline_dashdotdot));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_dashdotdotthick), title, resource.getDrawable(R.drawable.write_btn_underline_dotdotthick));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_wave), title, resource.getDrawable(R.drawable.write_btn_underline_wave));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_wavethick), title, resource.getDrawable(R.drawable.write_btn_underline_wavethick));
		actionbarManager.addSubDepthCheckableItem(R.id.write_action_underline_undefine_btn_text, putActionID(R.id.write_action_underline_doublewave), title, resource.getDrawable(R.drawable.write_btn_underline_doublewave));
		
		// 밑줄 색
		title = resource.getString(R.string.write_underline_color);
		icon = resource.getDrawable(R.drawable.write_btn_underline_color);
		// The underline color uses the same four flag values as the font color item.
		actionbarManager.addColorItem(id, putActionID(R.id.write_action_underline_color), title, icon, false, false, true, true);
		
		// 문단
		id = putActionID(R.id.write_action_paragraph, group);
		title = resource.getString(R.string.write_paragraph);
		icon = resource.getDrawable(R.drawable.write_btn_paragraph);
		actionbarManager.addIconButton(id, title, icon);
		
		// 문단 정렬: 왼쪽, 가운데, 오른쪽, 양쪽
		properties = new PopupItemProperties();
		// The four alignment items share write_group_menu_align. That id is also the key of their
		// list row and of the caption group two calls later.
		properties.addItemProperties(id, putActionID(R.id.write_action_align_left), resource.getDrawable(R.drawable.btn_align_left), R.id.write_group_menu_align);
		properties.addItemProperties(id, putActionID(R.id.write_action_align_center), resource.getDrawable(R.drawable.btn_align_center), R.id.write_group_menu_align);
		properties.addItemProperties(id, putActionID(R.id.write_action_align_right), resource.getDrawable(R.drawable.btn_align_right), R.id.write_group_menu_align);
		properties.addItemProperties(id, putActionID(R.id.write_action_align_justified), resource.getDrawable(R.drawable.btn_align_justify), R.id.write_group_menu_align);
		actionbarManager.addListGroupItem(id, R.id.write_group_menu_align, null, null, properties);
		
		// grouping align
		actionbarManager.createCaptionViewGroup(id, resource.getString(R.string.align), new int[] { R.id.write_group_menu_align });
		actionbarManager.addGroupSeparator(id);
		
		// 항목기호
		title = resource.getString(R.string.write_bullets);
		icon = resource.getDrawable(R.drawable.write_btn_list_bullets);
		// Bullets form a depth item whose sub-list is added with addSubDepthListItem under
		// R.id.write_action_list_bullets. Only the "none" entry carries a text label; the other
		// entries are icon-only.
		actionbarManager.addDepthItem(id, putActionID(R.id.write_action_list_bullets), title, icon, true);
		properties = new PopupItemProperties();
		properties.addItemProperties(id, putActionID(R.id.write_action_list_bullet_none), resource.getString(R.string.write_list_none),
			resource.getDrawable(R.drawable.write_btn_list_none));
		properties.addItemProperties(id, putActionID(R.id.write_action_list_bullet_circle), resource.getDrawable(R.drawable.write_btn_list_bullet_circle));
		properties.addItemProperties(id, putActionID(R.id.write_action_list_bullet_empty_circle),
			resource.getDrawable(R.drawable.write_btn_list_bullet_empty_circle));
		properties.addItemProperties(id, putActionID(R.id.write_action_list_bullet_square), resource.getDrawable(R.drawable.write_btn_list_bullet_square));
		actionbarManager.addSubDepthListItem(R.id.write_action_list_bullets, id, null, null, properties);
		
		// 번호매기기
		title = resource.getString(R.string.write_numbering);
		icon = resource.getDrawable(R.drawable.write_btn_list_numberings);
		actionbarManager.addDepthItem(id, putActionID(R.id.write_action_list_numberings), title, icon, true);
		properties = new PopupItemProperties();
		// The first numbering row holds four entries: none, decimal with a dot, decimal with a
		// brace, and uppercase letters with a dot.
		properties.addItemProperties(id, putActionID(R.id.write_action_list_numbering_none), resource.getString(R.string.write_list_none),
			resource.getDrawable(R.drawable.write_btn_list_none));
		properties.addItemProperties(id, putActionID(R.id.write_action_list_numbering_decimal_dot),
			resource.getDrawable(R.drawable.write_btn_list_numbering_decimal_dot));
		properties.addItemProperties(id, putActionID(R.id.write_action_list_numbering_decimal_brace),
			resource.getDrawable(R.drawable.write_btn_list_numbering_decimal_brace));
		properties.addItemProperties(id, putActionID(R.id.write_action_list_numbering_alpha_upper_dot),
			resource.getDrawable(R.drawable.write_btn_list_numbering_alpha_upper_dot));
		actionbarManager.addSubDepthListItem(R.id.write_action_list_numberings, id, null, null, properties);
		
		// A fresh PopupItemProperties and a second addSubDepthListItem call under the same parent
		// add a second row of four numbering styles: lowercase letters (dot and brace) and Roman
		// numerals (upper and lower).
		properties = new PopupItemProperties();
		properties.addItemProperties(id, putActionID(R.id.write_action_list_numbering_alpha_lower_dot),
			resource.getDrawable(R.drawable.write_btn_list_numbering_alpha_lower_dot));
		properties.addItemProperties(id, putActionID(R.id.write_action_list_numbering_alpha_lower_brace),
			resource.getDrawable(R.drawable.write_btn_list_numbering_alpha_lower_brace));
		properties.addItemProperties(id, putActionID(R.id.write_action_list_numbering_roman_upper_dot),
			resource.getDrawable(R.drawable.write_btn_list_numbering_roman_upper_dot));
		properties.addItemProperties(id, putActionID(R.id.write_action_list_numbering_roman_lower_dot),
			resource.getDrawable(R.drawable.write_btn_list_numbering_roman_lower_dot));
		actionbarManager.addSubDepthListItem(R.id.write_action_list_numberings, id, null, null, properties);
		
		// 내어쓰기
		title = resource.getString(R.string.write_indent_decrease);
		icon = resource.getDrawable(R.drawable.write_btn_decrease_indent);
		// The decrease and increase indent entries are plain text items with icons, not list rows,
		// followed by a separator.
		actionbarManager.addTextItem(id, putActionID(R.id.write_action_indent_decrease), title, icon);
		
		// 들여쓰기
		title = resource.getString(R.string.write_indent_increase);
		icon = resource.getDrawable(R.drawable.write_btn_increase_indent);
		actionbarManager.addTextItem(id, putActionID(R.id.write_action_indent_increase), title, icon);
		actionbarManager.addGroupSeparator(id);
		
		// 줄 간격: 1, 1.5, 2, 3
		properties = new PopupItemProperties();
		// All four spacing items (1, 1.5, 2, 3) share write_group_menu_linespacing, which also
		// names their row and caption group.
		properties.addItemProperties(id, putActionID(R.id.write_action_line_spacing_1), resource.getDrawable(R.drawable.write_btn_linespacing_1),
			R.id.write_group_menu_linespacing);
		properties.addItemProperties(id, putActionID(R.id.write_action_line_spacing_1_5), resource.getDrawable(R.drawable.write_btn_linespacing_1_5),
			R.id.write_group_menu_linespacing);
		properties.addItemProperties(id, putActionID(R.id.write_action_line_spacing_2), resource.getDrawable(R.drawable.write_btn_linespacing_2),
			R.id.write_group_menu_linespacing);
		properties.addItemProperties(id, putActionID(R.id.write_action_line_spacing_3), resource.getDrawable(R.drawable.write_btn_linespacing_3),
			R.id.write_group_menu_linespacing);
		actionbarManager.addListGroupItem(id, R.id.write_group_menu_linespacing, null, null, properties);
		
		// grouping linespacing
		actionbarManager.createCaptionViewGroup(id, resource.getString(R.string.write_line_spacing), new int[] { R.id.write_group_menu_linespacing });
		actionbarManager.addGroupSeparator(id);
		
		// 단: 1, 2, 3, 왼쪽, 오른쪽
		properties = new PopupItemProperties();
		// The five column layouts (one, two, three, left-biased, right-biased) share
		// write_group_menu_column. No separator follows their caption group, because the next call
		// starts a new top-level button.
		properties.addItemProperties(id, putActionID(R.id.write_action_column_single), resource.getDrawable(R.drawable.write_btn_column_single), R.id.write_group_menu_column);
		properties.addItemProperties(id, putActionID(R.id.write_action_column_twin), resource.getDrawable(R.drawable.write_btn_column_twin), R.id.write_group_menu_column);
		properties.addItemProperties(id, putActionID(R.id.write_action_column_triple), resource.getDrawable(R.drawable.write_btn_column_triple),
			R.id.write_group_menu_column);
		properties.addItemProperties(id, putActionID(R.id.write_action_column_bias_left), resource.getDrawable(R.drawable.write_btn_column_left),
			R.id.write_group_menu_column);
		properties.addItemProperties(id, putActionID(R.id.write_action_column_bias_right), resource.getDrawable(R.drawable.write_btn_column_right),
			R.id.write_group_menu_column);
		actionbarManager.addListGroupItem(id, R.id.write_group_menu_column, null, null, properties);
		
		// grouping column
		actionbarManager.createCaptionViewGroup(id, resource.getString(R.string.write_columns), new int[] { R.id.write_group_menu_column });
		
		// 오브젝트
		id = putActionID(R.id.write_action_insert_shape, group);
		actionbarManager.addIconButton(id, resource.getString(R.string.object), resource.getDrawable(R.drawable.btn_object));
		actionbarManager.addDepthItem(id, putActionID(R.id.write_action_insert_auto_shape), resource.getString(R.string.insert_shape),
				resource.getDrawable(R.drawable.btn_insert_autoshape), false, false);
		actionbarManager.addDepthItem(id, putActionID(R.id.write_action_insert_table), resource.getString(R.string.insert_table),
				resource.getDrawable(R.drawable.btn_insert_table), false, false);
		actionbarManager.addTextItem(id, putActionID(R.id.write_action_insert_shape_from_scribble_pad), resource.getString(R.string.from_scribble_pad),
        		resource.getDrawable(R.drawable.btn_from_scribblepad));
		actionbarManager.addTextItem(id, putActionID(R.id.write_action_insert_picture_from_gallery), resource.getString(R.string.from_gallery),
				resource.getDrawable(R.drawable.btn_from_gallery));
		actionbarManager.addTextItem(id, putActionID(R.id.write_action_insert_picture_from_camera), resource.getString(R.string.from_camera),
				resource.getDrawable(R.drawable.btn_from_camera));
		
		// 오브젝트 속성
		id = putActionID(R.id.write_action_object_properties, group);
		actionbarManager.addIconButton(id, resource.getString(R.string.object_properties), resource.getDrawable(R.drawable.btn_shape_property));
		actionbarManager.addColorItem(id, putActionID(R.id.write_action_format_shape_fill_color), resource.getString(R.string.fill_color), resource
				.getDrawable(R.drawable.btn_format_shape_fill_color), true, true, false, true);
		actionbarManager.addColorItem(id, putActionID(R.id.write_action_format_shape_line_color), resource.getString(R.string.line_color), resource
				.getDrawable(R.drawable.btn_format_shape_line_color), true, true, false, true);
		
		// 선 너비: 얇게, 두껍게
		properties = new PopupItemProperties();
		// The return value is discarded. The call only registers the line-width group id, which is
		// used as the key of the list row built a few lines below.
		putActionID(R.id.write_action_format_shape_line_width_group);
		properties.addItemProperties(id, putActionID(R.id.write_action_format_shape_line_width_thinner),
			resource.getDrawable(R.drawable.listitem_font_size_decrease));
		properties.addItemProperties(id, putActionID(R.id.write_action_format_shape_line_width), resource.getDrawable(R.drawable.listitem_font_size_value),
				getLineWidthList(32));
		properties.addItemProperties(id, putActionID(R.id.write_action_format_shape_line_width_thicker),
			resource.getDrawable(R.drawable.listitem_font_size_increase));
		actionbarManager.addListGroupItem(id, R.id.write_action_format_shape_line_width_group, resource.getString(R.string.line_width), resource.getDrawable(R.drawable.btn_format_shape_line_width),
				properties);
		
		// 선 모양: 실선, 작은 둥근 점선, 작은 네모 점선, 파선, 1점 쇄선, 긴 파선, 긴 1점 쇄선, 긴 2점 쇄선
		int lineDashGroupID = putActionID(R.id.write_action_format_shape_line_dash);
		actionbarManager.addDepthItem(id, lineDashGroupID, resource.getString(R.string.line_dash), resource.getDrawable(R.drawable.btn_format_shape_line_dash),
				false);
		actionbarManager.addSubDepthCheckableItem(lineDashGroupID, putActionID(R.id.write_action_format_shape_line_dash_solid), null, resource.getDrawable(R.drawable.item_line_dash_solid));
		actionbarManager.addSubDepthCheckableItem(lineDashGroupID, putActionID(R.id.write_action_format_shape_line_dash_round_dot), null, resource
				.getDrawable(R.drawable.item_line_dash_round_dot));
		actionbarManager.addSubDepthCheckableItem(lineDashGroupID, putActionID(R.id.write_action_format_shape_line_dash_square_dot), null, resource
				.getDrawable(R.drawable.item_line_dash_square_dot));
		actionbarManager.addSubDepthCheckableItem(lineDashGroupID, putActionID(R.id.write_action_format_shape_line_dash_dash), null, resource.getDrawable(R.drawable.item_line_dash_dash));
		actionbarManager.addSubDepthCheckableItem(lineDashGroupID, putActionID(R.id.write_action_format_shape_line_dash_dash_dot), null, resource
				.getDrawable(R.drawable.item_line_dash_dash_dot));
		actionbarManager.addSubDepthCheckableItem(lineDashGroupID, putActionID(R.id.write_action_format_shape_line_dash_long_dash), null, resource
				.getDrawable(R.drawable.item_line_dash_long_dash));
		actionbarManager.addSubDepthCheckableItem(lineDashGroupID, putActionID(R.id.write_action_format_shape_line_dash_long_dash_dot), null, resource
				.getDrawable(R.drawable.item_line_dash_long_dash_dot));
		actionbarManager.addSubDepthCheckableItem(lineDashGroupID, putActionID(R.id.write_action_format_shape_line_dash_long_dash_dot_dot), null, resource
				.getDrawable(R.drawable.item_line_dash_long_dash_dot_dot));
		
		// 선 끝 모양
		int lineEndID = putActionID(R.id.write_action_format_shape_line_end);
		// The line-end depth item is parented by the raw R.id.write_action_object_properties
		// constant, not by the id variable. Its eleven icon-only styles attach through lineEndID.
		actionbarManager.addDepthItem(R.id.write_action_object_properties, lineEndID, resource.getString(R.string.line_end),
				resource.getDrawable(R.drawable.btn_format_shape_line_end), false);
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_01), null, resource.getDrawable(R.drawable.item_line_end_01));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_02), null, resource.getDrawable(R.drawable.item_line_end_02));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_03), null, resource.getDrawable(R.drawable.item_line_end_03));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_04), null, resource.getDrawable(R.drawable.item_line_end_04));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_05), null, resource.getDrawable(R.drawable.item_line_end_05));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_06), null, resource.getDrawable(R.drawable.item_line_end_06));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_07), null, resource.getDrawable(R.drawable.item_line_end_07));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_08), null, resource.getDrawable(R.drawable.item_line_end_08));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_09), null, resource.getDrawable(R.drawable.item_line_end_09));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_10), null, resource.getDrawable(R.drawable.item_line_end_10));
		actionbarManager.addSubDepthCheckableItem(lineEndID, putActionID(R.id.write_action_format_shape_line_end_style_11), null, resource.getDrawable(R.drawable.item_line_end_11));
		
		// option listener 지정 - for onPrepareOptionsMenu
		actionbarManager.setOnPrepareOptionsMenuListener(this);
		
		((PopupContainer)actionbarManager.getSubContainer()).setOnPreparePopupWindowListener(this);
    }

	/**
	 * After the superclass handles the change, the background is rebuilt for the new orientation.
	 * Any open context menu is dismissed, so it does not stay positioned for the old layout.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateRootViewBackground(newConfig);
		
		WriteContextMenuHandler contextMenuHandler = getContextMenuHandler();
		if (contextMenuHandler != null) {
			contextMenuHandler.mContextMenu.dismissCurrentContextMenu();
		}
	}
	
	@Override
	public boolean onPreparePopupWindow() {
		AndroidEditorRootView rootView = getRootView();
		rootView.updateActionbar();
		return false;
	}
	
	/**
	 * The adjustment is posted to the handler rather than run inline, so it happens after
	 * pageFormatted returns, on the handler's thread.
	 */
	@Override
	public void pageFormatted(final int formattedPage) {
		super.pageFormatted(formattedPage);
		
		getHandler().post(new Runnable() {
			public void run() {
				AndroidEditorRootView rootView = getRootView();
				// The padding and progress-indicator changes apply only while a root view exists
				// and is disabled.
				if (rootView != null && !rootView.isEnabled()) {
					int[] categoryActionID = getCategoryActionID(WriteAction.ACTION_CATEGORY_ACTIONBAR);
					// The first id registered in the action-bar category is looked up; given the
					// build order in initializeEditorToolbar, that is the save button.
					View firstMenuItem = getActionbarManager().findActionbarItem(categoryActionID[0]);
					if (firstMenuItem != null) {
						// With dipToPixel at 4, the item gets 2 px of left padding and 12 px of
						// right padding. These are raw pixels; despite the name, no dp-to-pixel
						// conversion is done.
						final int dipToPixel = 4;
						firstMenuItem.setPadding(dipToPixel / 2, 0, 3 * dipToPixel, 0);
					}
					setActionBarProgressIndicator(true);
				}
			}
		});
	}
	
	/**
     * only sets the action bar show title flag.
     * 
     * @param orientation
     */
    @Override
    protected void setDisplayShowTitle(int orientation){
    	// Portrait hides the title. Landscape, and any other orientation value, shows it.
    	if(orientation == Configuration.ORIENTATION_PORTRAIT){
    		getActionBar().setDisplayShowTitleEnabled(false);
		}else{
			getActionBar().setDisplayShowTitleEnabled(true);
		}
    }
    
    /**
     * Stores the requested state as VISIBLE or GONE (not INVISIBLE, so the button frees its space)
     * and applies it at once if the button is in the layout. The stored value is reapplied by
     * updateFloatingControls later.
     */
    public void setKeyboardButtonVisibiliy(boolean visible) {
		if (visible) {
			keyboardButtonVisible = View.VISIBLE;
		} else {
			keyboardButtonVisible = View.GONE;
		}
		
		final View softKeyboardAnchor = findViewById(R.id.write_control_soft_keyboard);
		if ( softKeyboardAnchor != null ) {
			softKeyboardAnchor.setVisibility( keyboardButtonVisible );
		}
	}
	
	/**
	 * Whatever visibility the superclass gives the keyboard button is overwritten with the stored
	 * state, so a button hidden by setKeyboardButtonVisibiliy stays hidden across refreshes.
	 */
	@Override public void updateFloatingControls() {
		super.updateFloatingControls();
		findViewById(R.id.write_control_soft_keyboard).setVisibility(keyboardButtonVisible);
	}
}
