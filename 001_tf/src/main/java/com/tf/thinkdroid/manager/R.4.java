package com.tf.thinkdroid.manager;

public final class R {
	public static final class id {
		public static final int   manager_tab_template_icon                =2131492879;
		public static final int   manager_tab_recent_icon                =2131492880;
		public static final int   manager_tab_local_icon         =2131492881;
		public static final int   manager_tab_online_icon         =2131492882;
		public static final int   top         =2131492883;
		public static final int   left         =2131492885;
		public static final int   right         =2131492886;
		public static final int   show_action_about         =2131492887;
		public static final int   show_action_activation         =2131492888;
		public static final int   show_action_open         =2131492889;
		public static final int   show_action_preferences         =2131492890;
		public static final int   show_action_properties         =2131492891;
		public static final int   show_action_save_to         =2131492892;
		public static final int   show_action_send         =2131492893;
		public static final int   show_action_text_to_speech         =2131492894;
		public static final int   show_action_view_note         =2131492895;
		public static final int   show_action_view_slide_list         =2131492896;
		public static final int   show_action_zoom_in         =2131492897;
		public static final int   show_action_zoom_out         =2131492898;
		public static final int   show_action_slideshow         =2131492899;
		public static final int   show_action_slideshow_prev         =2131492900;
		public static final int   show_action_slideshow_next         =2131492901;
		public static final int   show_action_slideshow_exit         =2131492902;
		public static final int   show_action_slideshow_note         =2131492903;
		public static final int   show_insert_slide_button         =2131492904;
		public static final int   show_action_format_slide_background         =2131492905;
		public static final int   show_ui_main         =2131492906;
		public static final int   show_ui_slide         =2131492907;
		public static final int   show_ui_screen         =2131492908;
		public static final int   show_ui_screen_progress         =2131492909;
		public static final int   show_ui_screen_scroller         =2131492910;
		public static final int   show_ui_screen_background         =2131492911;
		public static final int   show_ui_frame_background         =2131492912;
		public static final int   show_ui_navi_bar         =2131492913;
		public static final int   show_ui_edit_bar         =2131492914;
		public static final int   show_ui_slides_button         =2131492915;
		public static final int   show_ui_slidesview_shadow         =2131492916;
		public static final int   show_ui_zoom_controls         =2131492917;
		public static final int   show_ui_edit_mode_switch         =2131492918;
		public static final int   show_ui_front_board         =2131492919;
		public static final int   show_ui_front_board_title         =2131492920;
		public static final int   show_ui_front_board_content         =2131492921;
		public static final int   show_ui_flow         =2131492922;
		public static final int   show_ui_flow_scroller         =2131492923;
		public static final int   show_ui_slidesview         =2131492925;
		public static final int   show_ui_slidesview_main         =2131492924;
		public static final int   show_ui_slidesview_scroller         =2131492926;
		public static final int   show_ui_slideshow_controls         =2131492927;
		public static final int   show_ui_keyboard         =2131492928;
		public static final int   show_drawable_slide_view         =2131492929;
		public static final int   show_drawable_slide_oldview         =2131492930;
		public static final int   show_drawer         =2131492931;
		public static final int   show_drawerHandle         =2131492932;
		public static final int   show_drawerContent         =2131492933;
		public static final int   show_slidesview_closed_border         =2131492934;
		public static final int   show_ui_slideshow         =2131492935;
		public static final int   show_ui_slideshow_stub         =2131492936;
		public static final int   show_ui_front_board_stub         =2131492937;
		public static final int   show_ui_front_board_content_stub         =2131492938;
		public static final int   show_ui_slideshow_controls_stub         =2131492939;
		public static final int   show_ui_print_range_group         =2131492940;
		public static final int   show_ui_print_range_all         =2131492941;
		public static final int   show_ui_print_range_current         =2131492942;
		public static final int   show_ui_print_range_from_to         =2131492943;
		public static final int   show_ui_print_range_from_text         =2131492944;
		public static final int   show_ui_print_range_to_text         =2131492945;
		public static final int frag_list         =2131493556;
		public static final int frag_content         =2131493557;
		public static final int online_main = 2131493555;
		public static final int progresstext = 2131493554;
		public static final int progressbar = 2131493553;
		public static final int logout = 2131493561;
		public static final int online_list_empty = 2131493563;
		public static final int signup_title = 2131493566;
		public static final int info_tf = 2131493549;
		public static final int infomation_title = 2131493569;
		public static final int icon_infomation = 2131493568;
		public static final int icon_signup = 2131493565;
		public static final int online_list_view = 2131493570;
		public static final int online_list = 2131493571;
		public static final int online_list_grid = 2131493574;
		public static final int list_menu_download = 2131493572;
		public static final int list_menu_share = 2131493573;
		public static final int purchage_close = 2131493587;
		public static final int purchage_buy = 2131493586;
		public static final int ui_print_range_group = 2131493578;
		public static final int ui_print_range_all = 2131493579;
		public static final int ui_print_range_current = 2131493580;
		public static final int ui_print_range_from_to = 2131493581;
		public static final int ui_print_range_from_text = 2131493582;
		public static final int ui_print_range_to_text = 2131493583;
		
		public static final int template_main = 2131493621;
		public static final int frag_title = 2131493622;
		public static final int template_list_grid = 2131493624;
		public static final int template_content_grid = 2131493623;
		public static final int template_icon = 2131493625;
		public static final int template_title = 2131493626;
		public static final int tfp_icon = 2131493627;
		public static final int tfp_name = 2131493628;
		public static final int tfp_page_label = 2131493629;
		public static final int tfp_page_edit = 2131493630;
		public static final int tfp_all_pages_btn = 2131493631;
		public static final int tfp_current_page_btn = 2131493632;
		public static final int tfp_page_from_btn = 2131493633;
		public static final int tfp_page_from_edit = 2131493634;
		public static final int tfp_page_to_text = 2131493635;
		public static final int tfp_page_to_edit = 2131493636;
		public static final int tfp_password_label = 2131493637;
		public static final int tfp_password_edit = 2131493638;
		public static final int tfp_prop_table = 2131493639;
		public static final int tfp_prop_title = 2131493640;
		public static final int tfp_prop_author = 2131493641;
		public static final int tfp_prop_subject = 2131493642;
		public static final int tfp_prop_keywords = 2131493643;
		public static final int tfp_prop_modified = 2131493644;
		public static final int tfp_render_view = 2131493646;
		public static final int tfp_gallery_vert = 2131493645;
		public static final int tfp_gallery_horz = 2131493647;
		public static final int tfp_findbar = 2131493648;
		public static final int tts_progress = 2131493649;
		public static final int tts_play = 2131493650;
		public static final int tts_stop = 2131493651;
		public static final int progressbar1     =2131493652;
		public static final int progresstext1    =2131493653;
		public static final int progressbar2     =2131493654;
		public static final int progresstext2    =2131493655;
		public static final int text = 2131493612;
		public static final int text1 = 2131493613;
		public static final int stat_rate = 2131493615;
		public static final int stat_title = 2131493616;
		public static final int stat_progressbar = 2131493617;
		public static final int stat_icon = 2131493614;

		public static final int progress = 2131493511;
		public static final int progress_icon = 2131493606;
		public static final int progress_text = 2131493607;

		public static final int slideshow_prev = 2131493608;
		public static final int slideshow_next = 2131493609;
		public static final int slideshow_exit = 2131493611;
		public static final int slideshow_note = 2131493610;

		public static final int tabgroup = 2131493618;
		public static final int tabhost = 2131493523;

		public static final int shadowImageView = 2131493599;
		
		public static final int share_message = 2131493596;
		public static final int photo = 2131493457;
		public static final int ic_label = 2131493584;
		public static final int purchase_desc = 2131493585;
		public static final int image = 2131493588;
		public static final int file_name_label = 2131493589;
		public static final int file_type_label = 2131493590;
		
		public static final int main_content = 2131493395;

		// lightness
		public static final int palette_area = 2131493449;
		public static final int lightness_text = 2131493450;
		public static final int lightness_bar = 2131493451;
		public static final int transparency_text = 2131493452;
		public static final int transparency_bar = 2131493453;
		public static final int ok = 2131493455;
		
		public static final int name = 2131493460;
		public static final int preview = 2131493454;
		public static final int title = 2131493474;
		public static final int preview_title = 2131493468;
		public static final int preview_file_size = 2131493470;
		public static final int preview_modify_date = 2131493471;
		public static final int preview_file_format = 2131493472;

		//write
		public static final int write_action_align_left		  =2131493283;
		public static final int write_action_align_center     =2131493284;
		public static final int write_action_align_right      =2131493285;
		public static final int write_action_align_justified  =2131493286;
		public static final int format_toolbar = 2131493378;
		public static final int format_toolbar_shadow = 2131493379;
		public static final int format_toolbar_button = 2131493380;
		public static final int label_input_msg = 2131493476;
		public static final int field_input = 2131493477;
		public static final int id = 2131493543;
		public static final int password = 2131493544;
		public static final int remember = 2131493546;
		public static final int login = 2131493547;
		public static final int login_area = 2131493542;
		public static final int logo_area = 2131493550;
		public static final int logo = 2131493551;
		public static final int logo_divider = 2131493552;
		public static final int online_login = 2131493558;
		public static final int online_logo = 2131493559;
		public static final int online_login_info = 2131493560;
		public static final int username = 2131493562;
		// Menus
		public static final int list_menu_newFolder = 2131493496;
		public static final int list_menu_refresh = 2131493497;
		public static final int list_menu_sort = 2131493498;
		public static final int list_menu_search = 2131493499;
		public static final int list_menu_open = 2131493500;
		public static final int list_menu_rename = 2131493501;
		public static final int list_menu_copy = 2131493502;
		public static final int list_menu_move = 2131493503;
		public static final int list_menu_send = 2131493504;
		public static final int list_menu_upload = 2131493505;
		public static final int list_menu_delete = 2131493506;
		public static final int list_menu_remove = 2131493507;
		public static final int list_menu_selectAll = 2131493508;
		public static final int menu_dir_refresh = 2131493681;
		public static final int menu_sort = 2131493682;
		public static final int menu_logout = 2131493683;
		public static final int menu_full_screen = 2131493684;
		public static final int menu_normal_screen = 2131493685;
		public static final int menu_preference = 2131493686;
		public static final int menu_update = 2131493687;
		public static final int menu_about = 2131493688;
		public static final int menu_new = 2131493689;
		public static final int menu_new_folder = 2131493690;
		public static final int menu_link_write = 2131493691;
		public static final int menu_link_calc = 2131493692;
		public static final int menu_link_show = 2131493693;
		public static final int menu_contact_list = 2131493694;
		public static final int menu_share = 2131493695;
		public static final int menu_cancel = 2131493696;
		public static final int submenu = 2131493710;
		public static final int submenu1 = 2131493711;
		public static final int submenu2 = 2131493712;
		public static final int list_layout = 2131493489;
		public static final int file_path = 2131493490;
		public static final int file_extension = 2131493480;
		public static final int list_main = 2131493491;
		public static final int list_view = 2131493492;
		public static final int file_list_panel = 2131493493;
		public static final int file_list_panel_empty = 2131493494;
		public static final int list_bottom_menu = 2131493495;
		public static final int list_port_left = 2131493619;
		public static final int list_port_right = 2131493620;
		
		public static final int label_err_msg = 2131493484;
		public static final int positive = 2131493481;
		public static final int negative = 2131493482;
		public static final int label_product_name = 2131493483;
		public static final int label_oom_err_msg = 2131493575;
		
		public static final int label_product = 2131493383;
		public static final int label_version = 2131493384;
		public static final int label_serial = 2131493385;
		
		public static final int links = 2131493386;
		public static final int top_sub_links = 2131493387;
		public static final int links_extra_table = 2131493389;
		public static final int links_extra = 2131493390;
		
		public static final int label_accord = 2131493394;
		public static final int label_copyright = 2131493393;
		
		//hyperlink detail
		public static final int hyperlink_text_label = 2131493528;
		public static final int hyperlink_text_edit = 2131493529;
		public static final int hyperlink_type_label = 2131493530;
		public static final int hyperlink_radio_group = 2131493531;
		public static final int hyperlink_radio_web = 2131493532;
		public static final int hyperlink_radio_email = 2131493533;
		public static final int hyperlink_url_label = 2131493534;
		public static final int hyperlink_url_text = 2131493535;
		public static final int hyperlink_ok_button = 2131493536;
		public static final int hyperlink_cancel_button = 2131493537;
		
		//file information
		public static final int label_filename = 2131493514;
		public static final int label_fileinfo = 2131493515;
		public static final int icon_filetype = 2131493513;
		public static final int file_detail = 2131493509;
		public static final int icon_filetype_header = 2131493518;
		public static final int label_filename_header = 2131493519;
		public static final int label_fileinfo_header = 2131493520;
		public static final int fileprop_key = 2131493521;
		public static final int fileprop_value = 2131493522;
		public static final int header_image = 2131493525;
		public static final int header_text = 2131493526;
		
		// scribble pad actions
		public static final int scribblepad_action_done = 2131492872;
		public static final int scribblepad_action_exit = 2131492873;
		public static final int scribblepad_action_format = 2131492874;
		public static final int scribblepad_action_fullscreen = 2131492871;
		public static final int scribblepad_action_line_color = 2131492876;
		public static final int scribblepad_action_fill_color = 2131492875;
		public static final int scribblepad_action_delete = 2131492877;
		public static final int scribblepad_action_switch_input_mode = 2131492878;
		
		//	show edittext
		public static final int show_edittext_actionbar = 2131493600;
		public static final int show_edittext_field = 2131493601;
		public static final int show_ui_ad_container = 2131493602;

		//	show menu
		public static final int show_menu_edit_text = 2131493697;
		public static final int show_menu_deselect_shape = 2131493698;
		public static final int show_menu_delete_shape = 2131493699;
		public static final int show_menu_file = 2131493700;
		public static final int show_menu_file_save = 2131493701;
		public static final int show_menu_file_save_as = 2131493702;
		public static final int show_menu_file_send = 2131493703;
		public static final int show_menu_file_properties = 2131493704;
		public static final int show_menu_print = 2131493705;
		public static final int show_menu_edit = 2131493706;
		public static final int show_menu_note = 2131493707;
		public static final int show_menu_preferences = 2131493708;
		public static final int show_menu_about = 2131493709;

		//	show actions
		public static final int show_action_switch_edit_mode = 2131492946;
		public static final int show_action_edit_text = 2131492950;
		public static final int show_action_edit_text_exit = 2131492951;
		public static final int show_action_format_shape_line_dash = 2131492979;

		public static final int show_action_edit_text_clipboard = 2131493016;
		public static final int show_action_edit_text_copy = 2131493017;
		public static final int show_action_edit_text_cut = 2131493018;
		public static final int show_action_edit_text_paste = 2131493019;

		public static final int show_action_edit_text_delete_backward = 2131493005;
		public static final int show_action_edit_text_insert_paragraph_break = 2131493006;
		public static final int show_action_edit_text_move_caret = 2131493004;

		public static final int show_action_edit_text_paragraph = 2131493012;
		public static final int show_action_edit_text_paragraph_bullet = 2131493013;
		public static final int show_action_edit_text_paragraph_decrease_indent = 2131493015;
		public static final int show_action_edit_text_paragraph_increase_indent = 2131493014;

		public static final int show_action_edit_text_select = 2131493007;
		public static final int show_action_edit_text_select_all = 2131493008;
		public static final int show_action_edit_text_select_line = 2131493010;
		public static final int show_action_edit_text_select_paragraph = 2131493011;
		public static final int show_action_edit_text_select_word = 2131493009;
		public static final int show_action_edit_text_show_soft_input = 2131492988;

		public static final int show_action_format_slide = 2131492984;
		public static final int show_action_format_shape = 2131492974;
		public static final int show_action_undo = 2131493034;
		public static final int show_action_redo = 2131493035;

		public static final int show_action_edit_text_font = 2131492989;
		public static final int show_action_edit_text_font_size = 2131492990;
		public static final int show_action_edit_text_font_bigger = 2131492991;
		public static final int show_action_edit_text_font_smaller = 2131492992;
		public static final int show_action_edit_text_font_bold = 2131492993;
		public static final int show_action_edit_text_font_italic = 2131492994;
		public static final int show_action_edit_text_font_superscript = 2131492995;
		public static final int show_action_edit_text_font_subscript = 2131492996;
		public static final int show_action_edit_text_font_color = 2131492997;
		public static final int show_action_format_text_font_bullet = 2131492998;

		public static final int show_action_edit_text_align = 2131492999;
		public static final int show_action_edit_text_align_left = 2131493000;
		public static final int show_action_edit_text_align_center = 2131493002;
		public static final int show_action_edit_text_align_right = 2131493001;
		public static final int show_action_edit_text_align_justify = 2131493003;
		
		public static final int show_action_print = 2131492987;

		public static final int show_action_delete_shape = 2131492973;
		public static final int show_action_duplicate_shape = 2131492972;
		public static final int show_action_deselect_shape = 2131492986;

		public static final int show_action_format_shape_line_width_size = 2131492977;
		public static final int show_action_format_shape_line_width = 2131492978;
		public static final int show_action_format_shape_line_width_thicker = 2131493036;
		public static final int show_action_format_shape_line_width_thinner = 2131493037;

		public static final int show_action_format_shape_line_dash_dash = 2131493041;
		public static final int show_action_format_shape_line_dash_dash_dot = 2131493042;
		public static final int show_action_format_shape_line_dash_long_dash = 2131493043;
		public static final int show_action_format_shape_line_dash_long_dash_dot = 2131493044;
		public static final int show_action_format_shape_line_dash_long_dash_dot_dot = 2131493045;
		public static final int show_action_format_shape_line_dash_round_dot = 2131493039;
		public static final int show_action_format_shape_line_dash_solid = 2131493038;
		public static final int show_action_format_shape_line_dash_square_dot = 2131493040;

		public static final int show_action_format_shape_line_end = 2131492980;
		public static final int show_action_format_shape_line_end_style_01 = 2131493046;
		public static final int show_action_format_shape_line_end_style_02 = 2131493047;
		public static final int show_action_format_shape_line_end_style_03 = 2131493048;
		public static final int show_action_format_shape_line_end_style_04 = 2131493049;
		public static final int show_action_format_shape_line_end_style_05 = 2131493050;
		public static final int show_action_format_shape_line_end_style_06 = 2131493051;
		public static final int show_action_format_shape_line_end_style_07 = 2131493052;
		public static final int show_action_format_shape_line_end_style_08 = 2131493053;
		public static final int show_action_format_shape_line_end_style_09 = 2131493054;
		public static final int show_action_format_shape_line_end_style_10 = 2131493055;
		public static final int show_action_format_shape_line_end_style_11 = 2131493056;

		public static final int show_action_format_shape_fill_color = 2131492975;
		public static final int show_action_format_shape_line_color = 2131492976;

		public static final int show_action_format_shape_table_style = 2131493021;
		public static final int show_action_format_shape_table_insert_row_up = 2131493023;
		public static final int show_action_format_shape_table_insert_row_below = 2131493022;
		public static final int show_action_format_shape_table_insert_column_left = 2131493024;
		public static final int show_action_format_shape_table_insert_column_right = 2131493025;
		public static final int show_action_format_shape_table_delete_row = 2131493026;
		public static final int show_action_format_shape_table_delete_column = 2131493027;
		public static final int show_action_format_shape_table = 2131493020;
		
		public static final int show_action_format_shape_table_firstrow = 2131493028;
		public static final int show_action_format_shape_table_firstcol = 2131493029;
		public static final int show_action_format_shape_table_lastrow = 2131493030;
		public static final int show_action_format_shape_table_lastcol = 2131493031;
		public static final int show_action_format_shape_table_bandrow = 2131493032;
		public static final int show_action_format_shape_table_bandcol = 2131493033;

		public static final int show_action_format_slide_layout = 2131492985;
		public static final int show_action_delete_slide = 2131492983;
		public static final int show_action_duplicate_slide = 2131492982;
		public static final int show_action_insert_slide = 2131492981;
		public static final int show_action_insert_shape_from_scribble_pad = 2131492971;
		public static final int show_action_insert_picture_from_camera = 2131492970;
		public static final int show_action_insert_picture_from_gallery = 2131492969;
		public static final int show_action_insert_shape = 2131492965;
		public static final int show_action_insert_autoshape = 2131492966;
		public static final int show_action_insert_textbox = 2131492967;
		public static final int show_action_insert_table = 2131492968;

		public static final int show_action_format_text = 2131492949;
		public static final int show_action_save = 2131492947;
		public static final int show_action_save_as = 2131492948;
		
		public static final int show_action_format_text_font_size = 2131492952;
		public static final int show_action_format_text_font_bigger = 2131492953;
		public static final int show_action_format_text_font_smaller = 2131492954;
		public static final int show_action_format_text_font_bold = 2131492956;
		public static final int show_action_format_text_font_italic = 2131492957;
		public static final int show_action_format_text_font_super = 2131492958;
		public static final int show_action_format_text_font_sub = 2131492959;
		public static final int show_action_format_text_font_color = 2131492955;

		public static final int show_action_format_text_align = 2131492960;
		public static final int show_action_format_text_align_left = 2131492961;
		public static final int show_action_format_text_align_center = 2131492962;
		public static final int show_action_format_text_align_right = 2131492963;
		public static final int show_action_format_text_align_justify = 2131492964;
		
		public static final int show_note_content = 2131493603;

		public static final int show_note_ok = 2131493604;
		public static final int show_note_cancel = 2131493605;

		public static final int main_view = 2131493463;
	}
}
