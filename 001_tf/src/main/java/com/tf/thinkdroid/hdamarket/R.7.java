package com.tf.thinkdroid.hdamarket;

public final class R {
    public static final class array {
        public static final int back_key_entries = 0x7f0a0002;
        public static final int calc_font_sizes = 0x7f0a0008;
        public static final int calc_func_categories = 0x7f0a000a;
        public static final int calc_indent_sizes = 0x7f0a0009;
        public static final int calc_zoom_values = 0x7f0a0007;
        public static final int colorchooser_standard_color_name = 0x7f0a0001;
        public static final int colorchooser_standard_color_value = 0x7f0a0000;
        public static final int download_dir_entries = 0x7f0a0003;
        public static final int manager_filetype_name = 0x7f0a0006;
        public static final int manager_newitem = 0x7f0a0005;
        public static final int manager_sortby = 0x7f0a0004;
        public static final int write_display_modes = 0x7f0a000b;
    }
    public static final class attr {
        public static final int animationDuration = 0x7f010001;
        public static final int position = 0x7f010002;
        public static final int spacing = 0x7f010000;
        public static final int closedHandle = 0x7f010004;
        public static final int openedHandle = 0x7f010003;
    }
    public static final class color {
        public static final int about_link_background_color = 0x7f0b000c;
        public static final int about_link_text_color = 0x7f0b000b;
        public static final int actionbar_label_color = 0x7f0b0000;
        public static final int calc_bg_dark_transparent = 0x7f0b0034;
        public static final int calc_separator = 0x7f0b0033;
        public static final int calc_tab_title_hidden = 0x7f0b0031;
        public static final int calc_tab_title_newTab = 0x7f0b0032;
        public static final int calc_tab_title_selected = 0x7f0b002f;
        public static final int calc_tab_title_unselected = 0x7f0b0030;
        public static final int directory_chooser_bg_end = 0x7f0b0008;
        public static final int directory_chooser_bg_start = 0x7f0b0007;
        public static final int directory_chooser_divider_color = 0x7f0b0006;
        public static final int filelist_divider = 0x7f0b0003;
        public static final int filelist_info_text = 0x7f0b0005;
        public static final int filelist_path = 0x7f0b0029;
        public static final int filelist_text = 0x7f0b0004;
        public static final int list_item_bg_gradient_end = 0x7f0b000a;
        public static final int list_item_bg_gradient_start = 0x7f0b0009;
        public static final int manager_list_menu_button_gradient_end = 0x7f0b0026;
        public static final int manager_list_menu_button_gradient_pressed_end = 0x7f0b0028;
        public static final int manager_list_menu_button_gradient_pressed_start = 0x7f0b0027;
        public static final int manager_list_menu_button_gradient_start = 0x7f0b0025;
        public static final int manager_login_input_color = 0x7f0b0023;
        public static final int manager_login_remember_text_color = 0x7f0b0021;
        public static final int manager_login_text_color = 0x7f0b0024;
        public static final int manager_login_username_color = 0x7f0b0022;
        public static final int manager_logo_tf_bg_gradient_end = 0x7f0b001f;
        public static final int manager_logo_tf_bg_gradient_start = 0x7f0b001e;
        public static final int manager_logo_tf_divider = 0x7f0b0020;
        /* Manager Activity Color */
        public static final int manager_main_bg_gradient_end = 0x7f0b001d;
        public static final int manager_main_bg_gradient_start = 0x7f0b001c;
        public static final int manager_preview_file_info_content_bg = 0x7f0b002d;
        public static final int manager_preview_file_info_content_text = 0x7f0b002e;
        public static final int manager_preview_file_info_none_select = 0x7f0b002a;
        public static final int manager_preview_file_info_title_bg = 0x7f0b002b;
        public static final int manager_preview_file_info_title_text = 0x7f0b002c;
        public static final int notification_text_color = 0x7f0b000d;
        public static final int popupwindow_background_color = 0x7f0b0002;
        public static final int popupwindow_border_color = 0x7f0b0001;
        public static final int s_drop_popup_arrow = 0x7f0b0019;
        public static final int s_drop_popup_background = 0x7f0b0018;
        public static final int s_drop_popup_border = 0x7f0b001a;
        public static final int s_outline_disable = 0x7f0b0014;
        public static final int s_outline_enable = 0x7f0b0013;
        public static final int s_outline_seperate = 0x7f0b0015;
        public static final int s_seperate = 0x7f0b001b;
        public static final int s_tab_background_gradient_end = 0x7f0b0012;
        public static final int s_tab_background_gradient_start = 0x7f0b0011;
        public static final int s_tab_name_selected = 0x7f0b000f;
        public static final int s_tab_name_seperate = 0x7f0b000e;
        public static final int s_tab_name_unselected = 0x7f0b0010;
        public static final int s_text_disable = 0x7f0b0017;
        public static final int s_text_enable = 0x7f0b0016;
    }
    public static final class drawable {
        public static final int tfp_port_thumb_shadow = 0x7f020371;
        /** write title-bar button */
        public static final int title_bar = 0x7f020372;
        public static final int title_icon = 0x7f020373;
        public static final int tts = 0x7f020374;
        public static final int tts_play = 0x7f020375;
        public static final int tts_stop = 0x7f020376;
        public static final int up = 0x7f020377;
        public static final int write_about = 0x7f020378;
        public static final int write_background_landscape = 0x7f020379;
        public static final int write_background_portrait = 0x7f02037a;
        public static final int write_btn_begin_dimmed = 0x7f02037b;
        public static final int write_btn_begin_normal = 0x7f02037c;
        public static final int write_btn_begin_selected = 0x7f02037d;
        public static final int write_btn_bookmark = 0x7f02037e;
        public static final int write_btn_column_left = 0x7f02037f;
        public static final int write_btn_column_left_normal = 0x7f020380;
        public static final int write_btn_column_left_selected = 0x7f020381;
        public static final int write_btn_column_right = 0x7f020382;
        public static final int write_btn_column_right_normal = 0x7f020383;
        public static final int write_btn_column_right_selected = 0x7f020384;
        public static final int write_btn_column_single = 0x7f020385;
        public static final int write_btn_column_single_normal = 0x7f020386;
        public static final int write_btn_column_single_selected = 0x7f020387;
        public static final int write_btn_column_triple = 0x7f020388;
        public static final int write_btn_column_triple_normal = 0x7f020389;
        public static final int write_btn_column_triple_selected = 0x7f02038a;
        public static final int write_btn_column_twin = 0x7f02038b;
        public static final int write_btn_column_twin_normal = 0x7f02038c;
        public static final int write_btn_column_twin_selected = 0x7f02038d;
        public static final int write_btn_decrease_indent = 0x7f02038e;
        public static final int write_btn_end_dimmed = 0x7f02038f;
        public static final int write_btn_end_normal = 0x7f020390;
        public static final int write_btn_end_selected = 0x7f020391;
        public static final int write_btn_increase_indent = 0x7f020392;
        public static final int write_btn_linespacing_1 = 0x7f020393;
        public static final int write_btn_linespacing_1_5 = 0x7f020394;
        public static final int write_btn_linespacing_1_5_normal = 0x7f020395;
        public static final int write_btn_linespacing_1_5_selected = 0x7f020396;
        public static final int write_btn_linespacing_1_normal = 0x7f020397;
        public static final int write_btn_linespacing_1_selected = 0x7f020398;
        public static final int write_btn_linespacing_2 = 0x7f020399;
        public static final int write_btn_linespacing_2_normal = 0x7f02039a;
        public static final int write_btn_linespacing_2_selected = 0x7f02039b;
        public static final int write_btn_linespacing_3 = 0x7f02039c;
        public static final int write_btn_linespacing_3_normal = 0x7f02039d;
        public static final int write_btn_linespacing_3_selected = 0x7f02039e;
        public static final int write_btn_list_bullet_circle = 0x7f02039f;
        public static final int write_btn_list_bullet_circle_normal = 0x7f0203a0;
        public static final int write_btn_list_bullet_circle_selected = 0x7f0203a1;
        public static final int write_btn_list_bullet_empty_circle = 0x7f0203a2;
        public static final int write_btn_list_bullet_empty_circle_normal = 0x7f0203a3;
        public static final int write_btn_list_bullet_empty_circle_selected = 0x7f0203a4;
        public static final int write_btn_list_bullet_square = 0x7f0203a5;
        public static final int write_btn_list_bullet_square_normal = 0x7f0203a6;
        public static final int write_btn_list_bullet_square_selected = 0x7f0203a7;
        public static final int write_btn_list_bullets = 0x7f0203a8;
        public static final int write_btn_list_none = 0x7f0203a9;
        public static final int write_btn_list_none_normal = 0x7f0203aa;
        public static final int write_btn_list_none_selected = 0x7f0203ab;
        public static final int write_btn_list_numbering_alpha_lower_brace = 0x7f0203ac;
        public static final int write_btn_list_numbering_alpha_lower_brace_normal = 0x7f0203ad;
        public static final int write_btn_list_numbering_alpha_lower_brace_selected = 0x7f0203ae;
        public static final int write_btn_list_numbering_alpha_lower_dot = 0x7f0203af;
        public static final int write_btn_list_numbering_alpha_lower_dot_normal = 0x7f0203b0;
        public static final int write_btn_list_numbering_alpha_lower_dot_selected = 0x7f0203b1;
        public static final int write_btn_list_numbering_alpha_upper_dot = 0x7f0203b2;
        public static final int write_btn_list_numbering_alpha_upper_dot_normal = 0x7f0203b3;
        public static final int write_btn_list_numbering_alpha_upper_dot_selected = 0x7f0203b4;
        public static final int write_btn_list_numbering_decimal_brace = 0x7f0203b5;
        public static final int write_btn_list_numbering_decimal_brace_normal = 0x7f0203b6;
        public static final int write_btn_list_numbering_decimal_brace_selected = 0x7f0203b7;
        public static final int write_btn_list_numbering_decimal_dot = 0x7f0203b8;
        public static final int write_btn_list_numbering_decimal_dot_normal = 0x7f0203b9;
        public static final int write_btn_list_numbering_decimal_dot_selected = 0x7f0203ba;
        public static final int write_btn_list_numbering_roman_lower_dot = 0x7f0203bb;
        public static final int write_btn_list_numbering_roman_lower_dot_normal = 0x7f0203bc;
        public static final int write_btn_list_numbering_roman_lower_dot_selected = 0x7f0203bd;
        public static final int write_btn_list_numbering_roman_upper_dot = 0x7f0203be;
        public static final int write_btn_list_numbering_roman_upper_dot_normal = 0x7f0203bf;
        public static final int write_btn_list_numbering_roman_upper_dot_selected = 0x7f0203c0;
        public static final int write_btn_list_numberings = 0x7f0203c1;
        public static final int write_btn_list_selection = 0x7f0203c2;
        public static final int write_btn_next_dimmed = 0x7f0203c3;
        public static final int write_btn_next_normal = 0x7f0203c4;
        public static final int write_btn_next_selected = 0x7f0203c5;
        /** write format-toolbar button */
        public static final int write_btn_paragraph = 0x7f0203c6;
        public static final int write_btn_paragraph_normal = 0x7f0203c7;
        public static final int write_btn_prev_dimmed = 0x7f0203c8;
        public static final int write_btn_prev_normal = 0x7f0203c9;
        public static final int write_btn_prev_selected = 0x7f0203ca;
        public static final int write_btn_tts_stop = 0x7f0203cb;
        public static final int write_btn_tts_stop_normal = 0x7f0203cc;
        public static final int write_btn_tts_stop_selected = 0x7f0203cd;
        public static final int write_btn_underline = 0x7f0203ce;
        public static final int write_btn_underline_color = 0x7f0203cf;
        public static final int write_btn_underline_dash = 0x7f0203d0;
        public static final int write_btn_underline_dashdot = 0x7f0203d1;
        public static final int write_btn_underline_dashdotdot = 0x7f0203d2;
        public static final int write_btn_underline_dashdotthick = 0x7f0203d3;
        public static final int write_btn_underline_dashthick = 0x7f0203d4;
        public static final int write_btn_underline_dot = 0x7f0203d5;
        public static final int write_btn_underline_dotdotthick = 0x7f0203d6;
        public static final int write_btn_underline_dotthick = 0x7f0203d7;
        public static final int write_btn_underline_double = 0x7f0203d8;
        public static final int write_btn_underline_doublewave = 0x7f0203d9;
        public static final int write_btn_underline_longdash = 0x7f0203da;
        public static final int write_btn_underline_longdasthick = 0x7f0203db;
        public static final int write_btn_underline_single = 0x7f0203dc;
        public static final int write_btn_underline_thick = 0x7f0203dd;
        public static final int write_btn_underline_wave = 0x7f0203de;
        public static final int write_btn_underline_wavethick = 0x7f0203df;
        public static final int write_btn_write_keyboard = 0x7f0203e0;
        public static final int write_btn_write_keyboard_disable = 0x7f0203e1;
        public static final int write_btn_write_keyboard_normal = 0x7f0203e2;
        public static final int write_btn_write_keyboard_selected = 0x7f0203e3;
        public static final int write_display_mode = 0x7f0203e4;
        public static final int write_edit = 0x7f0203e5;
        public static final int write_file = 0x7f0203e6;
        public static final int write_find = 0x7f0203e7;
        public static final int write_format_toolbar_align_center = 0x7f0203e8;
        public static final int write_format_toolbar_align_justified = 0x7f0203e9;
        public static final int write_format_toolbar_align_left = 0x7f0203ea;
        public static final int write_format_toolbar_align_right = 0x7f0203eb;
        public static final int write_format_toolbar_bg = 0x7f0203ec;
        public static final int write_format_toolbar_bold = 0x7f0203ed;
        public static final int write_format_toolbar_btn = 0x7f0203ee;
        public static final int write_format_toolbar_btn_normal = 0x7f0203ef;
        public static final int write_format_toolbar_btn_selected = 0x7f0203f0;
        public static final int write_format_toolbar_bullets = 0x7f0203f1;
        public static final int write_format_toolbar_button_fold = 0x7f0203f2;
        public static final int write_format_toolbar_button_unfold = 0x7f0203f3;
        public static final int write_format_toolbar_decrease = 0x7f0203f4;
        public static final int write_format_toolbar_decrease_indent = 0x7f0203f5;
        public static final int write_format_toolbar_increase = 0x7f0203f6;
        public static final int write_format_toolbar_increase_indent = 0x7f0203f7;
        public static final int write_format_toolbar_italic = 0x7f0203f8;
        public static final int write_format_toolbar_numbering = 0x7f0203f9;
        public static final int write_format_toolbar_separate = 0x7f0203fa;
        public static final int write_format_toolbar_shadow = 0x7f0203fb;
        public static final int write_format_toolbar_spin_center = 0x7f0203fc;
        public static final int write_format_toolbar_spin_left = 0x7f0203fd;
        public static final int write_format_toolbar_spin_left_normal = 0x7f0203fe;
        public static final int write_format_toolbar_spin_left_selected = 0x7f0203ff;
        public static final int write_format_toolbar_spin_right = 0x7f020400;
        public static final int write_format_toolbar_spin_right_normal = 0x7f020401;
        public static final int write_format_toolbar_spin_right_selected = 0x7f020402;
        public static final int write_format_toolbar_underline = 0x7f020403;
        public static final int write_hd_btn_begin = 0x7f020404;
        public static final int write_hd_btn_end = 0x7f020405;
        public static final int write_hd_btn_next = 0x7f020406;
        public static final int write_hd_btn_prev = 0x7f020407;
        public static final int write_menu_display_mode = 0x7f020408;
        public static final int write_preferences = 0x7f020409;
        public static final int write_view = 0x7f02040a;
        public static final int write_zoom = 0x7f02040b;
    }
    public static final class dimen {
        /** default height for actionbar */
        public static final int actionbar_height = 0x7f08000b;
        /** sBar Icon Size */
        public static final int actionbar_icon_size = 0x7f080006;
        /** sBar selected item height */
        public static final int actionbar_item_height = 0x7f080008;
        public static final int actionbar_item_icon_height = 0x7f080030;
        public static final int actionbar_item_icon_width = 0x7f08002f;
        public static final int actionbar_item_right_margin = 0x7f080002;
        /** sBar default item width */
        public static final int actionbar_item_width = 0x7f080007;
        /** sBar left margin Size */
        public static final int actionbar_left_edge_margin = 0x7f080000;
        /** sBar right margin Size */
        public static final int actionbar_right_edge_margin = 0x7f080001;
        /** sBar Toggle button Size */
        public static final int actionbar_toggle_button_width = 0x7f080009;
        public static final int button_minWidth = 0x7f08000c;
        /** Directory Chooser Dialog Size */
        public static final int directory_chooser_dialog_height = 0x7f08000e;
        public static final int directory_chooser_dialog_width = 0x7f08000d;
        public static final int keyboard_button_height = 0x7f080043;
        public static final int keyboard_button_width = 0x7f080042;
        public static final int kpopup_max_height = 0x7f080010;
        /** popup window max width of view */
        public static final int kpopup_max_width = 0x7f08000f;
        public static final int manager_depthList_favorite_item_height = 0x7f080048;
        public static final int manager_depthList_item_height = 0x7f08004a;
        public static final int manager_depthList_item_width = 0x7f080049;
        public static final int manager_detail_height_portrait = 0x7f08004e;
        public static final int manager_detail_width_landscape = 0x7f08004d;
        public static final int manager_gallery_item_width = 0x7f080047;
        public static final int manager_tab_height_portrait = 0x7f08004c;
        public static final int manager_tab_width_landscape = 0x7f08004b;
        public static final int palette_height = 0x7f080019;
        public static final int palette_width = 0x7f080018;
        public static final int popupwindow_arrowsize = 0x7f08000a;
        public static final int previewer_arc = 0x7f08001a;
        public static final int previewer_center_padding = 0x7f080039;
        public static final int previewer_height = 0x7f080038;
        public static final int previewer_padding_bottom = 0x7f08001e;
        public static final int previewer_padding_left = 0x7f08001b;
        public static final int previewer_padding_right = 0x7f08001c;
        public static final int previewer_padding_top = 0x7f08001d;
        /** Previewer width, height */
        public static final int previewer_width = 0x7f080037;
        public static final int scribble_pad_item_right_margin = 0x7f080005;
        /** Scribble_pad item padding */
        public static final int scribble_pad_left_edge_margin = 0x7f080003;
        public static final int scribble_pad_right_edge_margin = 0x7f080004;
        /** Seekbar thumb image size */
        public static final int seekbar_thumb_size = 0x7f080044;
        public static final int selected_color_item_width = 0x7f080011;
        public static final int show_edit_text_inline_padding = 0x7f08006a;
        /** root view padding for ShowEditTextView */
        public static final int show_edit_text_root_view_padding = 0x7f080068;
        public static final int show_edit_text_visibility_adjustment = 0x7f080069;
        /** Zoom controls padding for ShowEditTextView */
        public static final int show_edit_text_zoom_control_padding = 0x7f080067;
        public static final int show_slides_view_height = 0x7f080050;
        public static final int show_slides_view_honeycomb_height = 0x7f08005c;
        public static final int show_slides_view_honeycomb_horizontal_height = 0x7f080062;
        public static final int show_slides_view_honeycomb_horizontal_marginbottom = 0x7f080064;
        public static final int show_slides_view_honeycomb_horizontal_marginleft = 0x7f080065;
        public static final int show_slides_view_honeycomb_horizontal_marginright = 0x7f080066;
        public static final int show_slides_view_honeycomb_horizontal_margintop = 0x7f080063;
        public static final int show_slides_view_honeycomb_horizontal_width = 0x7f080061;
        public static final int show_slides_view_honeycomb_marginbottom = 0x7f08005e;
        public static final int show_slides_view_honeycomb_marginleft = 0x7f08005f;
        public static final int show_slides_view_honeycomb_marginright = 0x7f080060;
        public static final int show_slides_view_honeycomb_margintop = 0x7f08005d;
        public static final int show_slides_view_honeycomb_width = 0x7f08005b;
        public static final int show_slides_view_horizontal_height = 0x7f080056;
        public static final int show_slides_view_horizontal_marginbottom = 0x7f080058;
        public static final int show_slides_view_horizontal_marginleft = 0x7f080059;
        public static final int show_slides_view_horizontal_marginright = 0x7f08005a;
        public static final int show_slides_view_horizontal_margintop = 0x7f080057;
        public static final int show_slides_view_horizontal_width = 0x7f080055;
        public static final int show_slides_view_marginbottom = 0x7f080052;
        public static final int show_slides_view_marginleft = 0x7f080053;
        public static final int show_slides_view_marginright = 0x7f080054;
        public static final int show_slides_view_margintop = 0x7f080051;
        public static final int show_slides_view_width = 0x7f08004f;
        public static final int thumbPaddingFactor = 0x7f08001f;
        /** TTS button Size */
        public static final int tts_button_height = 0x7f080046;
        public static final int tts_button_width = 0x7f080045;
        public static final int item_image_group_icon_height = 0x7f080034;
        public static final int item_image_group_icon_width = 0x7f080033;
        public static final int item_image_icon_height = 0x7f080032;
        public static final int item_image_icon_width = 0x7f080031;
        /** Icon Item dimension */
        public static final int item_icon_height = 0x7f08002c;
        public static final int item_icon_width = 0x7f08002b;
        public static final int item_spinner_icon_height = 0x7f08003c;
        public static final int item_spinner_icon_width = 0x7f08003b;
        public static final int item_format_toolbar_icon_height = 0x7f08003e;
        public static final int item_format_toolbar_icon_width = 0x7f08003d;
        public static final int item_auto_shape_size = 0x7f08003a;
        public static final int item_format_toolbar_spinner_icon_height = 0x7f080040;
        public static final int item_format_toolbar_spinner_icon_width = 0x7f08003f;
        public static final int item_height = 0x7f080041;
        /** Item padding */
        public static final int item_horizontal_padding = 0x7f080029;
        public static final int item_vertical_padding = 0x7f08002a;
        /** CaptionBar default height value */
        public static final int captionbar_height = 0x7f080014;
        public static final int captionbar_width = 0x7f080013;
        /** captionbar arrow size */
        public static final int caption_arrow_size = 0x7f080015;
        public static final int depth_arrow_size = 0x7f080012;
        public static final int color_chooser_button_height = 0x7f080036;
        public static final int color_chooser_button_width = 0x7f080035;
        public static final int color_chooser_item_gap = 0x7f080017;
        public static final int color_chooser_item_size = 0x7f080016;
        public static final int calc_hpadding_other = 0x7f080073;
        /** calc format-toolbar : horizontal padding for selected button */
        public static final int calc_hpadding_select = 0x7f080072;
        public static final int calc_rpadding_other = 0x7f080075;
        /** calc format-toolbar : right margin for selected button */
        public static final int calc_rpadding_select = 0x7f080074;
        public static final int color_view_width = 0x7f080020;
        public static final int color_view_height = 0x7f080021;
        public static final int color_view_side_padding = 0x7f080022;
        public static final int color_view_top_padding = 0x7f080023;
        public static final int color_view_bottom_padding = 0x7f080024;
        public static final int color_view_side_padding_on_actionbar = 0x7f080025;
        public static final int color_view_top_bottom_padding_on_actionbar = 0x7f080026;
        public static final int color_view_width_in_popup = 0x7f08002d;
        public static final int color_view_height_in_popup = 0x7f08002e;
        /** calc format-toolbar : vertical margin for button */
        public static final int calc_vpadding = 0x7f080076;
        /** 	calc format-toolbar : margin for first button */
        public static final int calc_tab_first_hpadding = 0x7f080077;
        public static final int calc_tab_fixedNewButtonWidth = 0x7f08006c;
        public static final int calc_tab_fixedWidth = 0x7f08006d;
        public static final int calc_tab_font_height = 0x7f080070;
        public static final int calc_tab_font_select_height = 0x7f080071;
        public static final int calc_tab_height = 0x7f08006f;
        public static final int calc_tab_minWidth = 0x7f08006b;
        public static final int calc_tab_overlap_width = 0x7f08006e;
        /** calc keyboard : keyboard button height */
        public static final int calc_key_height = 0x7f080078;
        public static final int calc_key_height_land = 0x7f080079;
        public static final int calc_candidate_font_height = 0x7f08007a;
        public static final int calc_candidate_vertical_padding = 0x7f08007b;
        /** 	calc formula-input-field : function marker width */
        public static final int calc_calc_marker_width = 0x7f08007c;
        public static final int calc_marker_height = 0x7f08007d;
        public static final int dictionary_width = 0x7f080027;
        public static final int dictionary_height = 0x7f080028;
    }
    public static final class anim {
        public static final int show_slide_in_left = 0x7f040000;
        public static final int show_slide_in_right = 0x7f040001;
        public static final int show_slide_out_left = 0x7f040002;
        public static final int show_slide_out_right = 0x7f040003;
    }
}
