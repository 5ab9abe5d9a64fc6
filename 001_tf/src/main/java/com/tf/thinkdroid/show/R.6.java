package com.tf.thinkdroid.show;

public final class R {

	/** Drawable resource ids. */
	public static final class drawable {

		public static final int ic_actionbar_link_show = 0x7f0201fe;

		/** ic_actionbar_link_show_normal */
		public static final int ic_actionbar_link_show_normal = 0x7f0201ff;

		/** ic_actionbar_link_show_pressed */
		public static final int ic_actionbar_link_show_pressed = 0x7f020200;

		public static final int ic_actionbar_link_write = 0x7f020201;

		/** ic_actionbar_link_write_normal */
		public static final int ic_actionbar_link_write_normal = 0x7f020202;

		/** ic_actionbar_link_write_pressed */
		public static final int ic_actionbar_link_write_pressed = 0x7f020203;

		/** ic_actionbar_pdf */
		public static final int ic_actionbar_pdf = 0x7f020204;

		/** ic_actionbar_show */
		public static final int ic_actionbar_show = 0x7f020205;

		/** ic_actionbar_write */
		public static final int ic_actionbar_write = 0x7f020206;

		/** ic_app_calc */
		public static final int ic_app_calc = 0x7f020207;

		/** ic_app_pdf */
		public static final int ic_app_pdf = 0x7f020208;

		/** ic_app_show */
		public static final int ic_app_show = 0x7f020209;

		/** ic_app_write */
		public static final int ic_app_write = 0x7f02020a;

		public static final int ic_btn_keyboard = 0x7f02020b;

		/** ic_btn_keyboard_disable */
		public static final int ic_btn_keyboard_disable = 0x7f02020c;

		/** ic_btn_keyboard_normal */
		public static final int ic_btn_keyboard_normal = 0x7f02020d;

		public static final int ic_btn_keyboard_selected = 0x7f02020e;

		public static final int ic_btn_round_minus = 0x7f02020f;

		public static final int ic_btn_round_plus = 0x7f020210;

		public static final int ic_contact_list_picture = 0x7f020211;

		public static final int ic_dialog_menu_generic = 0x7f020212;

		/** ic_file_doc_64 */
		public static final int ic_file_doc_64 = 0x7f020213;

		/** ic_file_etc_64 */
		public static final int ic_file_etc_64 = 0x7f020214;

		/** ic_file_hwp_64 */
		public static final int ic_file_hwp_64 = 0x7f020215;

		/** ic_file_pdf_64 */
		public static final int ic_file_pdf_64 = 0x7f020216;

		/** ic_file_ppt_64 */
		public static final int ic_file_ppt_64 = 0x7f020217;

		/** ic_file_xls_64 */
		public static final int ic_file_xls_64 = 0x7f020218;

		/** ic_file_zip_64 */
		public static final int ic_file_zip_64 = 0x7f020219;

		public static final int ic_folder_32 = 0x7f02021a;

		/** ic_folder_64 */
		public static final int ic_folder_64 = 0x7f02021b;

		/** ic_folder_open_64 */
		public static final int ic_folder_open_64 = 0x7f02021c;

		/** ic_folder_up_64 */
		public static final int ic_folder_up_64 = 0x7f02021d;

		/** ic_livefolder */
		public static final int ic_livefolder = 0x7f02021e;

		/** ic_lock_idle_lock */
		public static final int ic_lock_idle_lock = 0x7f02021f;

		/** ic_lock_idle_unlock */
		public static final int ic_lock_idle_unlock = 0x7f020220;

		public static final int ic_menu_add = 0x7f020221;

		/** ic_menu_full_screen */
		public static final int ic_menu_full_screen = 0x7f020222;

		/** ic_menu_info_details */
		public static final int ic_menu_info_details = 0x7f020223;

		/** ic_menu_logout */
		public static final int ic_menu_logout = 0x7f020224;

		public static final int ic_menu_more = 0x7f020225;

		/** ic_menu_normal_screen */
		public static final int ic_menu_normal_screen = 0x7f020226;

		public static final int ic_menu_preferences = 0x7f020227;

		public static final int ic_menu_refresh = 0x7f020228;

		public static final int ic_menu_sort = 0x7f020229;

		public static final int ic_menu_update = 0x7f02022a;

		/** ic_purchase */
		public static final int ic_purchase = 0x7f02022b;

		public static final int ic_tab_land = 0x7f02022c;

		public static final int ic_tab_mydocs = 0x7f02022d;

		/** ic_tab_mydocs_normal */
		public static final int ic_tab_mydocs_normal = 0x7f02022e;

		public static final int ic_tab_mydocs_port = 0x7f02022f;

		public static final int ic_tab_mydocs_port_normal = 0x7f020230;

		public static final int ic_tab_mydocs_port_selected = 0x7f020231;

		public static final int ic_tab_mydocs_selected = 0x7f020232;

		public static final int ic_tab_new = 0x7f020233;

		/** ic_tab_new_normal */
		public static final int ic_tab_new_normal = 0x7f020234;

		public static final int ic_tab_new_port = 0x7f020235;

		public static final int ic_tab_new_port_normal = 0x7f020236;

		public static final int ic_tab_new_port_selected = 0x7f020237;

		public static final int ic_tab_new_selected = 0x7f020238;

		public static final int ic_tab_normal = 0x7f020239;

		public static final int ic_tab_online = 0x7f02023a;

		/** ic_tab_online_normal */
		public static final int ic_tab_online_normal = 0x7f02023b;

		public static final int ic_tab_online_port = 0x7f02023c;

		public static final int ic_tab_online_port_normal = 0x7f02023d;

		public static final int ic_tab_online_port_selected = 0x7f02023e;

		public static final int ic_tab_online_selected = 0x7f02023f;

		public static final int ic_tab_port = 0x7f020240;

		public static final int ic_tab_recentdocs = 0x7f020241;

		/** ic_tab_recentdocs_normal */
		public static final int ic_tab_recentdocs_normal = 0x7f020242;

		public static final int ic_tab_recentdocs_port = 0x7f020243;

		public static final int ic_tab_recentdocs_port_normal = 0x7f020244;

		public static final int ic_tab_recentdocs_port_selected = 0x7f020245;

		public static final int ic_tab_recentdocs_selected = 0x7f020246;

		public static final int ic_tab_selected = 0x7f020247;

		public static final int ic_template_calc = 0x7f020248;

		/** ic_template_show */
		public static final int ic_template_show = 0x7f020249;

		/** ic_template_write */
		public static final int ic_template_write = 0x7f02024a;

		public static final int icon = 0x7f02024b;

		public static final int icon_hd = 0x7f02024c;

		public static final int icon_menu_more = 0x7f02024d;

		public static final int img_preview_bg = 0x7f02024e;

		public static final int img_preview_folder = 0x7f02024f;

		public static final int img_preview_none = 0x7f020250;

		public static final int img_preview_none_select = 0x7f020251;

		public static final int img_preview_select_file = 0x7f020252;

		public static final int img_preview_select_files = 0x7f020253;

		/** increase_hover */
		public static final int increase_hover = 0x7f020254;

		/** indicator1 */
		public static final int indicator1 = 0x7f020255;

		/** indicator2 */
		public static final int indicator2 = 0x7f020256;

		public static final int insert_table_column = 0x7f020257;

		public static final int insert_table_row = 0x7f020258;

		/** item_line_dash_dash */
		public static final int item_line_dash_dash = 0x7f020259;

		/** item_line_dash_dash_dot */
		public static final int item_line_dash_dash_dot = 0x7f02025a;

		/** item_line_dash_long_dash */
		public static final int item_line_dash_long_dash = 0x7f02025b;

		/** item_line_dash_long_dash_dot */
		public static final int item_line_dash_long_dash_dot = 0x7f02025c;

		/** item_line_dash_long_dash_dot_dot */
		public static final int item_line_dash_long_dash_dot_dot = 0x7f02025d;

		/** item_line_dash_round_dot */
		public static final int item_line_dash_round_dot = 0x7f02025e;

		/** item_line_dash_solid */
		public static final int item_line_dash_solid = 0x7f02025f;

		/** item_line_dash_square_dot */
		public static final int item_line_dash_square_dot = 0x7f020260;

		/** item_line_end_01 */
		public static final int item_line_end_01 = 0x7f020261;

		/** item_line_end_02 */
		public static final int item_line_end_02 = 0x7f020262;

		/** item_line_end_03 */
		public static final int item_line_end_03 = 0x7f020263;

		/** item_line_end_04 */
		public static final int item_line_end_04 = 0x7f020264;

		/** item_line_end_05 */
		public static final int item_line_end_05 = 0x7f020265;

		/** item_line_end_06 */
		public static final int item_line_end_06 = 0x7f020266;

		/** item_line_end_07 */
		public static final int item_line_end_07 = 0x7f020267;

		/** item_line_end_08 */
		public static final int item_line_end_08 = 0x7f020268;

		/** item_line_end_09 */
		public static final int item_line_end_09 = 0x7f020269;

		/** item_line_end_10 */
		public static final int item_line_end_10 = 0x7f02026a;

		/** item_line_end_11 */
		public static final int item_line_end_11 = 0x7f02026b;

		/** kpopup_navigator_home */
		public static final int kpopup_navigator_home = 0x7f02026c;

		/** kpopup_navigator_home_selected */
		public static final int kpopup_navigator_home_selected = 0x7f02026d;

		public static final int landscape_bg = 0x7f02026e;

		public static final int left_more = 0x7f02026f;

		public static final int list_bg = 0x7f020270;

		public static final int list_item_bg = 0x7f020271;

		public static final int list_item_bg_selected = 0x7f020272;

		public static final int list_menu_bg = 0x7f020273;

		public static final int list_menu_button_bar_bg = 0x7f020274;

		public static final int list_menu_button_bg = 0x7f020275;

		public static final int list_menu_button_normal = 0x7f020276;

		public static final int list_menu_button_pressed = 0x7f020277;

		public static final int list_menu_button_text_color = 0x7f020278;

		public static final int list_port_left_bg = 0x7f020279;

		public static final int list_port_right_bg = 0x7f02027a;

		public static final int listitem_background_center = 0x7f02027b;

		public static final int listitem_background_center_checked = 0x7f02027c;

		public static final int listitem_background_center_normal = 0x7f02027d;

		public static final int listitem_background_left = 0x7f02027e;

		public static final int listitem_background_left_checked = 0x7f02027f;

		public static final int listitem_background_left_normal = 0x7f020280;

		public static final int listitem_background_right = 0x7f020281;

		public static final int listitem_background_right_checked = 0x7f020282;

		public static final int listitem_background_right_normal = 0x7f020283;

		public static final int listitem_font_size_decrease = 0x7f020284;

		public static final int listitem_font_size_decrease_checked = 0x7f020285;

		public static final int listitem_font_size_decrease_normal = 0x7f020286;

		public static final int listitem_font_size_increase = 0x7f020287;

		public static final int listitem_font_size_increase_checked = 0x7f020288;

		public static final int listitem_font_size_increase_normal = 0x7f020289;

		public static final int listitem_font_size_value = 0x7f02028a;

		public static final int listitem_font_size_value_checked = 0x7f02028b;

		public static final int listitem_font_size_value_normal = 0x7f02028c;

		public static final int listitem_size_background_left = 0x7f02028d;

		public static final int listitem_size_background_left_normal = 0x7f02028e;

		public static final int listitem_size_background_left_selected = 0x7f02028f;

		public static final int listitem_size_background_right = 0x7f020290;

		public static final int listitem_size_background_right_normal = 0x7f020291;

		public static final int listitem_size_background_right_selected = 0x7f020292;

		public static final int login_bg = 0x7f020293;

		public static final int login_button_bg = 0x7f020294;

		public static final int login_button_normal = 0x7f020295;

		public static final int login_button_pressed = 0x7f020296;

		public static final int login_textview_bg = 0x7f020297;

		public static final int logo_online_tf = 0x7f020298;

		public static final int logo_online_tf_info = 0x7f020299;

		public static final int logo_tf_bg = 0x7f02029a;

		public static final int logo_tf_divider = 0x7f02029b;

		public static final int magnifier = 0x7f02029c;

		public static final int main_bg = 0x7f02029d;

		public static final int manager_online_banner_bg = 0x7f02029e;

		public static final int manager_online_ic_information = 0x7f02029f;

		public static final int manager_online_ic_signup = 0x7f0202a0;

		public static final int menu_about = 0x7f0202a1;

		public static final int menu_edit = 0x7f0202a2;

		public static final int menu_file = 0x7f0202a3;

		public static final int menu_find = 0x7f0202a4;

		public static final int menu_fullscreen = 0x7f0202a5;

		public static final int menu_normalscreen = 0x7f0202a6;

		public static final int menu_preferences = 0x7f0202a7;

		public static final int menu_print = 0x7f0202a8;

		public static final int menu_select_box = 0x7f0202a9;

		public static final int menu_texttospeech = 0x7f0202aa;

		public static final int menu_view = 0x7f0202ab;

		public static final int menu_zoom = 0x7f0202ac;

		public static final int online_login_bg = 0x7f0202ad;

		public static final int online_login_bg_port = 0x7f0202ae;

		public static final int overscroll_glow = 0x7f0202af;

		public static final int picture_border = 0x7f0202b0;

		public static final int portrait_bg = 0x7f0202b1;

		public static final int preview_bg = 0x7f0202b2;

		public static final int preview_bg_port = 0x7f0202b3;

		public static final int recent_list_bg = 0x7f0202b4;

		public static final int recent_list_bg_port = 0x7f0202b5;

		public static final int right_more = 0x7f0202b6;

		public static final int round_box = 0x7f0202b7;

		public static final int scribble_pad = 0x7f0202b8;

		public static final int scribble_pad_delete = 0x7f0202b9;

		public static final int scribble_pad_done = 0x7f0202ba;

		public static final int scribble_pad_draw = 0x7f0202bb;

		public static final int scribble_pad_fill_color = 0x7f0202bc;

		public static final int scribble_pad_line_color = 0x7f0202bd;

		public static final int scribble_pad_pan = 0x7f0202be;

		public static final int seekbar_progress_color = 0x7f0202bf;

		public static final int seekbar_slider = 0x7f0202c0;

		public static final int separator = 0x7f0202c1;

		/** shape_rect_color_preview */
		public static final int shape_rect_color_preview = 0x7f0202c2;

		/** shape_rounded_color_preview */
		public static final int shape_rounded_color_preview = 0x7f0202c3;

		/** shape_style_01_01 */
		public static final int shape_style_01_01 = 0x7f0202c4;

		/** shape_style_01_02 */
		public static final int shape_style_01_02 = 0x7f0202c5;

		/** shape_style_01_03 */
		public static final int shape_style_01_03 = 0x7f0202c6;

		/** shape_style_01_04 */
		public static final int shape_style_01_04 = 0x7f0202c7;

		/** shape_style_01_05 */
		public static final int shape_style_01_05 = 0x7f0202c8;

		/** shape_style_01_06 */
		public static final int shape_style_01_06 = 0x7f0202c9;

		/** shape_style_02_01 */
		public static final int shape_style_02_01 = 0x7f0202ca;

		/** shape_style_02_02 */
		public static final int shape_style_02_02 = 0x7f0202cb;

		/** shape_style_02_03 */
		public static final int shape_style_02_03 = 0x7f0202cc;

		/** shape_style_02_04 */
		public static final int shape_style_02_04 = 0x7f0202cd;

		/** shape_style_02_05 */
		public static final int shape_style_02_05 = 0x7f0202ce;

		/** shape_style_02_06 */
		public static final int shape_style_02_06 = 0x7f0202cf;

		/** shape_style_03_01 */
		public static final int shape_style_03_01 = 0x7f0202d0;

		/** shape_style_03_02 */
		public static final int shape_style_03_02 = 0x7f0202d1;

		/** shape_style_03_03 */
		public static final int shape_style_03_03 = 0x7f0202d2;

		/** shape_style_03_04 */
		public static final int shape_style_03_04 = 0x7f0202d3;

		/** shape_style_03_05 */
		public static final int shape_style_03_05 = 0x7f0202d4;

		/** shape_style_03_06 */
		public static final int shape_style_03_06 = 0x7f0202d5;

		/** shape_style_04_01 */
		public static final int shape_style_04_01 = 0x7f0202d6;

		/** shape_style_04_02 */
		public static final int shape_style_04_02 = 0x7f0202d7;

		/** shape_style_04_03 */
		public static final int shape_style_04_03 = 0x7f0202d8;

		/** shape_style_04_04 */
		public static final int shape_style_04_04 = 0x7f0202d9;

		/** shape_style_04_05 */
		public static final int shape_style_04_05 = 0x7f0202da;

		/** shape_style_04_06 */
		public static final int shape_style_04_06 = 0x7f0202db;

		/** shape_style_05_01 */
		public static final int shape_style_05_01 = 0x7f0202dc;

		/** shape_style_05_02 */
		public static final int shape_style_05_02 = 0x7f0202dd;

		/** shape_style_05_03 */
		public static final int shape_style_05_03 = 0x7f0202de;

		/** shape_style_05_04 */
		public static final int shape_style_05_04 = 0x7f0202df;

		/** shape_style_05_05 */
		public static final int shape_style_05_05 = 0x7f0202e0;

		/** shape_style_05_06 */
		public static final int shape_style_05_06 = 0x7f0202e1;

		/** shape_style_06_01 */
		public static final int shape_style_06_01 = 0x7f0202e2;

		/** shape_style_06_02 */
		public static final int shape_style_06_02 = 0x7f0202e3;

		/** shape_style_06_03 */
		public static final int shape_style_06_03 = 0x7f0202e4;

		/** shape_style_06_04 */
		public static final int shape_style_06_04 = 0x7f0202e5;

		/** shape_style_06_05 */
		public static final int shape_style_06_05 = 0x7f0202e6;

		/** shape_style_06_06 */
		public static final int shape_style_06_06 = 0x7f0202e7;

		public static final int show_frame_gallery_thumb = 0x7f0202e8;

		public static final int show_icon_downarrow = 0x7f0202e9;

		public static final int show_icon_insert_slide_quick_button = 0x7f0202ea;

		public static final int show_icon_insert_slide_quick_button_portrait = 0x7f0202eb;

		public static final int show_icon_insert_slide_quick_disable = 0x7f0202ec;

		public static final int show_icon_insert_slide_quick_disable_portrait = 0x7f0202ed;

		public static final int show_icon_insert_slide_quick_normal = 0x7f0202ee;

		public static final int show_icon_insert_slide_quick_normal_portrait = 0x7f0202ef;

		public static final int show_icon_insert_slide_quick_selected = 0x7f0202f0;

		public static final int show_icon_insert_slide_quick_selected_portrait = 0x7f0202f1;

		public static final int show_icon_leftarrow = 0x7f0202f2;

		public static final int show_icon_menu_note = 0x7f0202f3;

		public static final int show_icon_menu_slideshow = 0x7f0202f4;

		public static final int show_icon_notepreview_down = 0x7f0202f5;

		public static final int show_icon_notepreview_up = 0x7f0202f6;

		public static final int show_icon_rightarrow = 0x7f0202f7;

		public static final int show_icon_slideshow = 0x7f0202f8;

		public static final int show_icon_slideshow_checked = 0x7f0202f9;

		public static final int show_icon_slideshow_exit = 0x7f0202fa;

		public static final int show_icon_slideshow_next = 0x7f0202fb;

		public static final int show_icon_slideshow_normal = 0x7f0202fc;

		public static final int show_icon_slideshow_note = 0x7f0202fd;

		public static final int show_icon_slideshow_prev = 0x7f0202fe;

		public static final int show_icon_slideshow_toolbar_bg = 0x7f0202ff;

		public static final int show_icon_slideshow_toolbar_line = 0x7f020300;

		public static final int show_icon_slideshow_toolbar_selected = 0x7f020301;

		public static final int show_icon_slideshow_unchecked = 0x7f020302;

		public static final int show_icon_slidespreview_guideline_horizontal = 0x7f020303;

		public static final int show_icon_slidespreview_guideline_vertical = 0x7f020304;

		public static final int show_icon_table_bandcol = 0x7f020305;

		public static final int show_icon_table_bandcol_normal = 0x7f020306;

		public static final int show_icon_table_bandcol_selected = 0x7f020307;

		public static final int show_icon_table_bandrow = 0x7f020308;

		public static final int show_icon_table_bandrow_normal = 0x7f020309;

		public static final int show_icon_table_bandrow_selected = 0x7f02030a;

		public static final int show_icon_table_cell_col_width_normal = 0x7f02030b;

		public static final int show_icon_table_cell_col_width_selected = 0x7f02030c;

		public static final int show_icon_table_cell_down_normal = 0x7f02030d;

		public static final int show_icon_table_cell_down_selected = 0x7f02030e;

		public static final int show_icon_table_cell_left_normal = 0x7f02030f;

		public static final int show_icon_table_cell_left_selected = 0x7f020310;

		public static final int show_icon_table_cell_right_normal = 0x7f020311;

		public static final int show_icon_table_cell_right_selected = 0x7f020312;

		public static final int show_icon_table_cell_row_height_normal = 0x7f020313;

		public static final int show_icon_table_cell_row_height_selected = 0x7f020314;

		public static final int show_icon_table_cell_up_normal = 0x7f020315;

		public static final int show_icon_table_cell_up_selected = 0x7f020316;

		public static final int show_icon_table_firstcol = 0x7f020317;

		public static final int show_icon_table_firstcol_normal = 0x7f020318;

		public static final int show_icon_table_firstcol_selected = 0x7f020319;

		public static final int show_icon_table_firstrow = 0x7f02031a;

		public static final int show_icon_table_firstrow_normal = 0x7f02031b;

		public static final int show_icon_table_firstrow_selected = 0x7f02031c;

		public static final int show_icon_table_lastcol = 0x7f02031d;

		public static final int show_icon_table_lastcol_normal = 0x7f02031e;

		public static final int show_icon_table_lastcol_selected = 0x7f02031f;

		public static final int show_icon_table_lastrow = 0x7f020320;

		public static final int show_icon_table_lastrow_normal = 0x7f020321;

		public static final int show_icon_table_lastrow_selected = 0x7f020322;

		public static final int show_icon_tool_bullet = 0x7f020323;

		public static final int show_icon_tool_decrease_indent = 0x7f020324;

		public static final int show_icon_tool_delete_shape = 0x7f020325;

		public static final int show_icon_tool_edit_text = 0x7f020326;

		public static final int show_icon_tool_edit_text_exit = 0x7f020327;

		public static final int show_icon_tool_edit_text_exit_checked = 0x7f020328;

		public static final int show_icon_tool_edit_text_exit_unchecked = 0x7f020329;

		public static final int show_icon_tool_format_delete_slide = 0x7f02032a;

		public static final int show_icon_tool_format_insert_slide = 0x7f02032b;

		public static final int show_icon_tool_format_shape = 0x7f02032c;

		public static final int show_icon_tool_format_shape_fill_color = 0x7f02032d;

		public static final int show_icon_tool_format_shape_line_color = 0x7f02032e;

		public static final int show_icon_tool_format_shape_line_dash = 0x7f02032f;

		public static final int show_icon_tool_format_shape_line_end = 0x7f020330;

		public static final int show_icon_tool_format_shape_line_width = 0x7f020331;

		public static final int show_icon_tool_format_shape_normal = 0x7f020332;

		public static final int show_icon_tool_format_slide = 0x7f020333;

		public static final int show_icon_tool_format_slide_background = 0x7f020334;

		public static final int show_icon_tool_format_slide_layout = 0x7f020335;

		public static final int show_icon_tool_increase_indent = 0x7f020336;

		public static final int show_icon_tool_insert_shape = 0x7f020337;

		public static final int show_icon_tool_insert_slide = 0x7f020338;

		public static final int show_icon_tool_insert_slide_normal = 0x7f020339;

		public static final int show_icon_tool_insert_slide_selected = 0x7f02033a;

		public static final int show_icon_tool_insert_text_box = 0x7f02033b;

		public static final int show_icon_tool_table_format = 0x7f02033c;

		public static final int show_icon_uparrow = 0x7f02033d;

		public static final int show_slide_background = 0x7f02033e;

		public static final int show_slide_background_vertical = 0x7f02033f;

		public static final int show_slides_background = 0x7f020340;

		public static final int show_slides_background_portrait = 0x7f020341;

		public static final int show_slides_background_shadow = 0x7f020342;

		public static final int show_slides_background_shadow_portrait = 0x7f020343;

		public static final int show_slides_closed_border = 0x7f020344;

		public static final int show_slides_closed_border_portrait = 0x7f020345;

		public static final int show_slides_selection = 0x7f020346;

		public static final int show_slides_selection_portrait = 0x7f020347;

		public static final int show_slidespreview_reorderview_border = 0x7f020348;

		public static final int specialcolor_normal = 0x7f020349;

		public static final int specialcolor_selected = 0x7f02034a;

		public static final int tab_bg = 0x7f02034b;

		public static final int tab_bg_land = 0x7f02034c;

		public static final int tab_bg_port = 0x7f02034d;

		public static final int tab_colorchooser_natural = 0x7f02034e;

		public static final int tab_colorchooser_standard = 0x7f02034f;

		public static final int tab_text_color = 0x7f020350;

		public static final int template_content_bg = 0x7f020351;

		public static final int template_content_bg_port = 0x7f020352;

		public static final int template_list_bg = 0x7f020353;

		public static final int test_shape = 0x7f020354;

		public static final int text_select_handle_calc = 0x7f020355;

		public static final int text_select_handle_show = 0x7f020356;

		public static final int text_select_handle_write = 0x7f020357;

		public static final int textfield_formula = 0x7f020358;

		public static final int tfp_arrow_down = 0x7f020359;

		public static final int tfp_arrow_left = 0x7f02035a;

		public static final int tfp_arrow_right = 0x7f02035b;

		public static final int tfp_arrow_up = 0x7f02035c;

		public static final int tfp_btn_find_next = 0x7f02035d;

		public static final int tfp_btn_find_prev = 0x7f02035e;

		public static final int tfp_ic_app = 0x7f02035f;

		public static final int tfp_ic_list_collapse = 0x7f020360;

		public static final int tfp_ic_list_expand = 0x7f020361;

		public static final int tfp_ic_menu_bookmarks = 0x7f020362;

		public static final int tfp_ic_menu_go_to_page = 0x7f020363;

		public static final int tfp_ic_menu_page_view = 0x7f020364;

		public static final int tfp_ic_menu_reading_view = 0x7f020365;

		public static final int tfp_land_closed_background = 0x7f020366;

		public static final int tfp_land_closed_shadow = 0x7f020367;

		public static final int tfp_land_render_background = 0x7f020368;

		public static final int tfp_land_thumb_background = 0x7f020369;

		public static final int tfp_land_thumb_hover = 0x7f02036a;

		public static final int tfp_land_thumb_shadow = 0x7f02036b;

		public static final int tfp_port_closed_background = 0x7f02036c;

		public static final int tfp_port_closed_shadow = 0x7f02036d;

		public static final int tfp_port_render_background = 0x7f02036e;

		public static final int tfp_port_thumb_background = 0x7f02036f;

		public static final int tfp_port_thumb_hover = 0x7f020370;
	}
}
