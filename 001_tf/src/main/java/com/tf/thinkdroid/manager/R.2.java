package com.tf.thinkdroid.manager;

public final class R {
	
	public static final class menu {
		
		public static final int calc_editor_menu = 0x7f0e0000;
		
		public static final int calc_viewer_menu = 0x7f0e0001;
		
		public static final int menu_google = 0x7f0e0002;
		
		public static final int menu_local = 0x7f0e0003;
		
		public static final int menu_manager = 0x7f0e0004;
		
		public static final int menu_scribble_pad = 0x7f0e0005;
		
		public static final int menu_share = 0x7f0e0006;
		
		public static final int menu_tfonline = 0x7f0e0007;
		
		public static final int show_menu_context_shape = 0x7f0e0008;
		
		public static final int show_menu_options = 0x7f0e0009;
		
		public static final int tfp_menu = 0x7f0e000a;
		
		public static final int write_editor_context_menu = 0x7f0e000b;
		
		public static final int write_editor_options_menu = 0x7f0e000c;
		
		public static final int write_viewer_options_menu = 0x7f0e000d;
	}
	public static final class raw {
		
		public static final int blank_docx = 0x7f060000;
		
		public static final int blank_ppt = 0x7f060001;
		
		public static final int blank_xls = 0x7f060002;
		
		public static final int eula = 0x7f060003;
		
		public static final int purchase_desc = 0x7f060004;
	}
	public static final class string {
		
		public static final int msg_cannot_open_encrypted_document = 0x7f090081;
		
		public static final int msg_cannot_work_to_same_path = 0x7f090196;
		
		public static final int msg_checking_license = 0x7f09010b;
		
		public static final int msg_confirm_remove = 0x7f0900ff;
		
		public static final int msg_connection_refused = 0x7f0900f0;
		
		public static final int msg_copy_cancelled = 0x7f09019a;
		
		public static final int msg_copy_completed = 0x7f090198;
		
		public static final int msg_copy_failed = 0x7f090199;
		
		public static final int msg_create_backup_copy = 0x7f090077;
		
		public static final int msg_delete_cancelled = 0x7f0901ba;
		
		public static final int msg_delete_completed = 0x7f0901b9;
		
		public static final int msg_delete_failed = 0x7f0901b8;
		
		public static final int msg_delete_processing = 0x7f0901bb;
		
		public static final int msg_directory_not_empty = 0x7f0901bc;
		
		public static final int msg_download_cancel = 0x7f0901a2;
		
		public static final int msg_download_cancelled = 0x7f0901a0;
		
		public static final int msg_download_completed = 0x7f09019e;
		
		public static final int msg_download_failed = 0x7f09019d;
		
		public static final int msg_download_prepared = 0x7f0901a1;
		
		public static final int msg_downloading = 0x7f09019f;
		
		public static final int msg_enter_file_name = 0x7f090188;
		
		public static final int msg_enter_folder_name = 0x7f090182;
		
		public static final int msg_enter_passwd = 0x7f0901b1;
		
		public static final int msg_enter_password = 0x7f090072;
		
		public static final int msg_enter_username = 0x7f0901b0;
		
		public static final int msg_exist_file_name = 0x7f0901d0;
		
		public static final int msg_exist_folder_name = 0x7f0901cf;
		
		public static final int msg_exit = 0x7f090120;
		
		public static final int msg_extract_completed = 0x7f0901cd;
		
		public static final int msg_extract_failed = 0x7f0901cc;
		
		public static final int msg_extracting = 0x7f0901ca;
		
		public static final int msg_extracting_with_filename = 0x7f0901cb;
		
		public static final int msg_failed = 0x7f09006b;
		
		public static final int msg_failed_to_open = 0x7f09006e;
		
		public static final int msg_failed_to_save = 0x7f09006f;
		
		public static final int msg_file_not_found = 0x7f0900ef;
		
		public static final int msg_found = 0x7f0901d9;
		
		public static final int msg_height = 0x7f090075;
		
		public static final int msg_insert_sdcard = 0x7f09007a;
		
		public static final int msg_invalid_filename = 0x7f0901d1;
		
		public static final int msg_invalid_logininfo = 0x7f0901b4;
		
		public static final int msg_listfiles_failed = 0x7f0900f7;
		
		public static final int msg_load_listfiles = 0x7f0900f6;
		
		public static final int msg_loading = 0x7f09006c;
		
		public static final int msg_loading_asis = 0x7f09009a;
		
		public static final int msg_loggedout_from_server = 0x7f0900f1;
		
		public static final int msg_login = 0x7f09009c;
		
		public static final int msg_login_failed = 0x7f0901ae;
		
		public static final int msg_logout = 0x7f09009d;
		
		public static final int msg_logout_failed = 0x7f0901af;
		
		public static final int msg_lost_password = 0x7f090082;
		
		public static final int msg_matches = 0x7f090071;
		
		public static final int msg_move_cancelled = 0x7f090193;
		
		public static final int msg_move_completed = 0x7f090192;
		
		public static final int msg_move_exist = 0x7f090191;
		
		public static final int msg_move_failed = 0x7f090194;
		
		public static final int msg_newfile_failed = 0x7f090189;
		
		public static final int msg_newfolder_completed = 0x7f090184;
		
		public static final int msg_newfolder_failed = 0x7f090183;
		
		public static final int msg_no_contacts = 0x7f0900b4;
		
		public static final int msg_no_files = 0x7f0900f5;
		
		public static final int msg_no_matches = 0x7f090070;
		
		public static final int msg_no_network_connection = 0x7f090111;
		
		public static final int msg_no_sdcard = 0x7f0900f8;
		
		public static final int msg_not_enough_memory = 0x7f090078;
		
		public static final int msg_not_enough_sdcard_space = 0x7f090084;
		
		public static final int msg_not_found_product = 0x7f0901d3;
		
		public static final int msg_not_implemented = 0x7f0901d2;
		
		public static final int msg_notfound_app = 0x7f0901c3;
		
		public static final int msg_print_fail = 0x7f09007f;
		
		public static final int msg_printing = 0x7f09007e;
		
		public static final int msg_processing = 0x7f09009b;
		
		public static final int msg_recent_file_not_found = 0x7f0901dc;
		
		public static final int msg_reenter_password = 0x7f090073;
		
		public static final int msg_remove_all_success = 0x7f090101;
		
		public static final int msg_remove_success = 0x7f090100;
		
		public static final int msg_rename_completed = 0x7f09018d;
		
		public static final int msg_rename_confirm_extension = 0x7f09018f;
		
		public static final int msg_rename_failed = 0x7f09018c;
		
		public static final int msg_rename_proceessing = 0x7f09018e;
		
		public static final int msg_same_directory = 0x7f0901ce;
		
		public static final int msg_saved_to = 0x7f09006a;
		
		public static final int msg_saving = 0x7f09006d;
		
		public static final int msg_search = 0x7f0901d6;
		
		public static final int msg_search_canceled = 0x7f0901da;
		
		public static final int msg_search_hint = 0x7f0901d7;
		
		public static final int msg_search_no_files = 0x7f0901db;
		
		public static final int msg_search_progress = 0x7f0901d8;
		
		public static final int msg_share_completed = 0x7f0901c0;
		
		public static final int msg_share_failed = 0x7f0901bf;
		
		public static final int msg_unlicensed = 0x7f09010f;
		
		public static final int msg_upload_cancelled = 0x7f0901a8;
		
		public static final int msg_upload_completed = 0x7f0901a7;
		
		public static final int msg_upload_failed = 0x7f0901a5;
		
		public static final int msg_upload_prepared = 0x7f0901a4;
		
		public static final int msg_upload_size_exceeded = 0x7f0901a6;
		
		public static final int msg_uploading = 0x7f0901a9;
		
		public static final int msg_width = 0x7f090074;
		
		public static final int new_ = 0x7f090174;
		
		public static final int new_doc_title = 0x7f090185;
		
		public static final int new_file_hint = 0x7f0900ee;
		
		public static final int new_folder = 0x7f090175;
		
		public static final int new_folder_hint = 0x7f090181;
		
		public static final int new_folder_title = 0x7f090180;
		
		public static final int new_ppt_title = 0x7f090187;
		
		public static final int new_xls_title = 0x7f090186;
		
		public static final int no = 0x7f090040;
		
		public static final int no_recent_files = 0x7f090173;
		
		public static final int none = 0x7f090051;
		
		public static final int normalscreen = 0x7f090016;
		
		public static final int object = 0x7f090023;
		
		public static final int object_properties = 0x7f090060;
		
		public static final int ok = 0x7f090041;
		
		public static final int oom_error_close_label = 0x7f090105;
		
		public static final int oom_error_continue_label = 0x7f090106;
		
		public static final int oom_error_msg = 0x7f090104;
		
		public static final int open = 0x7f090177;
		
		public static final int open_title = 0x7f0901c2;
		
		public static final int others = 0x7f090049;
		
		public static final int password = 0x7f090046;
		
		public static final int password_Incorrect = 0x7f090080;
		
		public static final int password_hint = 0x7f0901ac;
		
		public static final int paste = 0x7f090039;
		
		public static final int pref_back_key = 0x7f0900ec;
		
		public static final int pref_confirm_deletion = 0x7f0900e9;
		
		public static final int pref_confirm_deletion_summary = 0x7f0900ea;
		
		public static final int pref_download_dir = 0x7f0900e8;
		
		public static final int pref_show_hidden_files = 0x7f0900eb;
		
		public static final int preferences = 0x7f09000e;
		
		public static final int prepare_print = 0x7f090092;
		
		public static final int print = 0x7f090053;
		
		public static final int properties = 0x7f09000a;
		
		public static final int recent = 0x7f09016b;
		
		public static final int redo = 0x7f090036;
		
		public static final int refresh = 0x7f09000f;
		
		public static final int remember_label = 0x7f0901ad;
		
		public static final int rename = 0x7f090178;
		
		public static final int rename_label = 0x7f09018a;
		
		public static final int rename_title = 0x7f09018b;
		
		public static final int retake = 0x7f090095;
		
		public static final int retry = 0x7f090107;
		
		public static final int save = 0x7f09000c;
		
		public static final int save_as = 0x7f09001c;
		
		public static final int save_to = 0x7f090019;
		
		public static final int saveas_msg_existing_file = 0x7f0900e7;
		
		public static final int search_result_title = 0x7f0901d4;
		
		public static final int search_title = 0x7f0901d5;
		
		public static final int select = 0x7f09001d;
		
		public static final int select_all = 0x7f09001e;
		
		public static final int select_line = 0x7f090020;
		
		public static final int select_paragraph = 0x7f090021;
		
		public static final int select_word = 0x7f09001f;
		
		public static final int selected = 0x7f090102;
		
		public static final int send = 0x7f09000b;
		
		public static final int send_title = 0x7f0901b5;
		
		public static final int shape_style = 0x7f09005f;
		
		public static final int share = 0x7f09017c;
		
		public static final int share_btn = 0x7f0901c7;
		
		public static final int share_email_label = 0x7f0901c5;
		
		public static final int share_message_label = 0x7f0901c6;
		
		public static final int show_desc_auto_orientation = 0x7f090217;
		
		public static final int show_desc_show_hidden_slides = 0x7f090219;
		
		public static final int show_filetype_ppt = 0x7f09021a;
		
		public static final int show_filetype_pptx = 0x7f09021b;
		
		public static final int show_label_add_text = 0x7f09022b;
		
		public static final int show_label_auto_orientation = 0x7f090216;
		
		public static final int show_label_background = 0x7f090229;
		
		public static final int show_label_bullet = 0x7f09022e;
		
		public static final int show_label_cancel = 0x7f090203;
		
		public static final int show_label_decrease_indent = 0x7f09022f;
		
		public static final int show_label_delete_shape = 0x7f090221;
		
		public static final int show_label_delete_slide = 0x7f090224;
		
		public static final int show_label_deselect = 0x7f09022a;
		
		public static final int show_label_duplicate = 0x7f090228;
		
		public static final int show_label_edit_table = 0x7f09021f;
		
		public static final int show_label_edit_text = 0x7f09021d;
		
		public static final int show_label_edit_text_exit = 0x7f09021e;
		
		public static final int show_label_format_shape = 0x7f090222;
		
		public static final int show_label_format_slide = 0x7f090225;
		
		public static final int show_label_increase_indent = 0x7f090230;
		
		public static final int show_label_insert_slide = 0x7f090223;
		
		public static final int show_label_insert_textbox = 0x7f090220;
		
		public static final int show_label_note = 0x7f090207;
		
		public static final int show_label_ok = 0x7f090202;
		
		public static final int show_label_print = 0x7f090209;
		
		public static final int show_label_print_range = 0x7f090211;
		
		public static final int show_label_print_range_all = 0x7f090212;
		
		public static final int show_label_print_range_current = 0x7f090213;
		
		public static final int show_label_print_range_from = 0x7f090214;
		
		public static final int show_label_print_range_to = 0x7f090215;
		
		public static final int show_label_redo = 0x7f09022d;
		
		public static final int show_label_show_hidden_slides = 0x7f090218;
		
		public static final int show_label_slide_background = 0x7f090227;
		
		public static final int show_label_slide_layout = 0x7f090226;
		
		public static final int show_label_slides = 0x7f090206;
		
		public static final int show_label_slideshow = 0x7f090208;
		
		public static final int show_label_text_editor = 0x7f09021c;
		
		public static final int show_label_undo = 0x7f09022c;
		
		public static final int show_msg_loading = 0x7f09020a;
		
		public static final int show_msg_no_note = 0x7f09020d;
		
		public static final int show_msg_no_slide = 0x7f09020c;
		
		public static final int show_msg_out_of_memory = 0x7f090210;
		
		public static final int show_msg_print_fail = 0x7f09020f;
		
		public static final int show_msg_printing = 0x7f09020e;
		
		public static final int show_msg_zoom = 0x7f09020b;
		
		public static final int show_pref_auto_orientation = 0x7f0901fd;
		
		public static final int show_pref_build_number = 0x7f090200;
		
		public static final int show_pref_create_backup_copy = 0x7f0901fc;
		
		public static final int show_pref_edit_text_zoom = 0x7f090201;
		
		public static final int show_pref_show_hidden_slides = 0x7f0901fe;
		
		public static final int show_pref_transition_type = 0x7f0901ff;
		
		public static final int show_title_app = 0x7f090204;
		
		public static final int show_title_preferences = 0x7f090205;
		
		public static final int show_virtualtext_body = 0x7f090233;
		
		public static final int show_virtualtext_picture = 0x7f090234;
		
		public static final int show_virtualtext_subtitle = 0x7f090232;
		
		public static final int show_virtualtext_title = 0x7f090231;
		
		public static final int size = 0x7f09002d;
		
		public static final int small_caps = 0x7f09003b;
		
		public static final int sort = 0x7f090014;
		
		public static final int sort_title = 0x7f0901c1;
		
		public static final int start = 0x7f090168;
		
		public static final int strike = 0x7f09003c;
		
		public static final int subscript = 0x7f09002c;
		
		public static final int superscript = 0x7f09002b;
		
		public static final int table_properties = 0x7f090066;
		
		public static final int table_style = 0x7f090067;
		
		public static final int table_style_options = 0x7f090068;
		
		public static final int template = 0x7f09016c;
		
		public static final int template_document = 0x7f0901f5;
		
		public static final int template_presentation = 0x7f0901f7;
		
		public static final int template_spreadsheet = 0x7f0901f6;
		
		public static final int text = 0x7f090024;
		
		public static final int text_encoding = 0x7f090047;
		
		public static final int texttospeech = 0x7f090017;
		
		public static final int textviewer = 0x7f0900fd;
		
		public static final int tfcalc = 0x7f090006;
		
		public static final int tfp_all_pages_label = 0x7f090158;
		
		public static final int tfp_app_description = 0x7f090132;
		
		public static final int tfp_app_name = 0x7f090124;
		
		public static final int tfp_confirm_save = 0x7f090140;
		
		public static final int tfp_current_page_label = 0x7f090159;
		
		public static final int tfp_err_bad_catalog = 0x7f090125;
		
		public static final int tfp_err_damaged_file = 0x7f090126;
		
		public static final int tfp_err_invalid_page_num = 0x7f090139;
		
		public static final int tfp_err_invalid_page_range = 0x7f09015c;
		
		public static final int tfp_err_loading_page = 0x7f09012b;
		
		public static final int tfp_err_non_standard_security_handler = 0x7f09012a;
		
		public static final int tfp_err_open_file = 0x7f090127;
		
		public static final int tfp_err_open_unknown = 0x7f090128;
		
		public static final int tfp_err_out_of_memory = 0x7f090129;
		
		public static final int tfp_find_complete = 0x7f090152;
		
		public static final int tfp_find_hint = 0x7f090150;
		
		public static final int tfp_find_no_matches = 0x7f090151;
		
		public static final int tfp_finding = 0x7f090153;
		
		public static final int tfp_menu_about = 0x7f090135;
		
		public static final int tfp_menu_bookmarks = 0x7f090143;
		
		public static final int tfp_menu_brightness = 0x7f090166;
		
		public static final int tfp_menu_collapse = 0x7f090145;
		
		public static final int tfp_menu_display_mode = 0x7f090162;
		
		public static final int tfp_menu_expand = 0x7f090146;
		
		public static final int tfp_menu_file = 0x7f09015e;
		
		public static final int tfp_menu_find = 0x7f09014f;
		
		public static final int tfp_menu_go_to = 0x7f090144;
		
		public static final int tfp_menu_go_to_page = 0x7f090136;
		
		public static final int tfp_menu_page_view = 0x7f090130;
		
		public static final int tfp_menu_print = 0x7f090155;
		
		public static final int tfp_menu_properties = 0x7f090149;
		
		public static final int tfp_menu_reading_view = 0x7f09012f;
		
		public static final int tfp_menu_save = 0x7f09013c;
		
		public static final int tfp_menu_send = 0x7f090147;
		
		public static final int tfp_menu_zoom = 0x7f09015f;
		
		public static final int tfp_menu_zoom_fit = 0x7f090160;
		
		public static final int tfp_menu_zoom_percent = 0x7f090161;
		
		public static final int tfp_misc_cancel = 0x7f090138;
		
		public static final int tfp_misc_cancel_audio = 0x7f090167;
		
		public static final int tfp_misc_emailing = 0x7f090148;
		
		public static final int tfp_misc_negative_display = 0x7f090165;
		
		public static final int tfp_misc_no = 0x7f09013f;
		
		public static final int tfp_misc_ok = 0x7f090133;
		
		public static final int tfp_misc_original_display = 0x7f090163;
		
		public static final int tfp_misc_page = 0x7f090131;
		
		public static final int tfp_misc_page_range = 0x7f090157;
		
		public static final int tfp_misc_positive_display = 0x7f090164;
		
		public static final int tfp_misc_yes = 0x7f09013e;
		
		public static final int tfp_msg_blank_page = 0x7f09012c;
		
		public static final int tfp_msg_err_loading_file = 0x7f090134;
		
		public static final int tfp_msg_err_loading_page = 0x7f09012e;
		
		public static final int tfp_msg_no_read_mode = 0x7f09012d;
		
		public static final int tfp_no_bookmarks = 0x7f090142;
		
		public static final int tfp_page_from_label = 0x7f09015a;
		
		public static final int tfp_page_label = 0x7f090137;
		
		public static final int tfp_page_to_label = 0x7f09015b;
		
		public static final int tfp_password_hint = 0x7f09013a;
		
		public static final int tfp_password_instructions = 0x7f09013b;
		
		public static final int tfp_preparing_page = 0x7f09015d;
		
		public static final int tfp_prop_author = 0x7f09014b;
		
		public static final int tfp_prop_keywords = 0x7f09014d;
		
		public static final int tfp_prop_modified = 0x7f09014e;
		
		public static final int tfp_prop_subject = 0x7f09014c;
		
		public static final int tfp_prop_title = 0x7f09014a;
		
		public static final int tfp_save_complete = 0x7f090141;
		
		public static final int tfp_security_print = 0x7f090156;
		
		public static final int tfp_unknown_name = 0x7f09013d;
		
		public static final int tfp_wait_page_load = 0x7f090154;
		
		public static final int tfpdf = 0x7f090008;
		
		public static final int tfshow = 0x7f090007;
		
		public static final int tfwrite = 0x7f090005;
		
		public static final int title_application_error = 0x7f09010c;
		
		public static final int title_no_network_connection = 0x7f090110;
		
		public static final int title_purchase = 0x7f090108;
		
		public static final int title_unlicensed = 0x7f09010e;
		
		public static final int transparency = 0x7f0900b1;
		
		public static final int tts_install_message = 0x7f090123;
		
		public static final int tts_install_title = 0x7f090122;
		
		public static final int tts_title = 0x7f090121;
		
		public static final int txt_file_format = 0x7f0900fc;
		
		public static final int txt_file_size = 0x7f0900fa;
		
		public static final int txt_last_modify_date = 0x7f0900fb;
		
		public static final int txt_none_select_item = 0x7f0900f9;
		
		public static final int txt_welcome = 0x7f0901e3;
		
		public static final int undo = 0x7f090035;
		
		public static final int up_directory = 0x7f0900f3;
		
		public static final int up_directory_des = 0x7f0900f4;
		
		public static final int update = 0x7f090011;
		
		public static final int updater_check = 0x7f0901dd;
		
		public static final int updater_confirm_update = 0x7f0901e0;
		
		public static final int updater_download_completed = 0x7f0901e2;
		
		public static final int updater_download_started = 0x7f0901e1;
		
		public static final int updater_update_failed = 0x7f0901de;
		
		public static final int updater_uptodate = 0x7f0901df;
		
		public static final int upload = 0x7f09017a;
		
		public static final int upload_cancel = 0x7f09017e;
		
		public static final int upload_title = 0x7f0901a3;
		
		public static final int username_hint = 0x7f0901ab;
		
		public static final int view = 0x7f09001b;
		
		public static final int view_error_log_label = 0x7f0900b6;
		
		public static final int webtop = 0x7f09016a;
		
		public static final int webtop_des = 0x7f090171;
		
		public static final int write_bookmark = 0x7f0902d8;
		
		public static final int write_bookmark_add = 0x7f0902d9;
		
		public static final int write_bookmark_delete = 0x7f0902da;
		
		public static final int write_bookmark_goto = 0x7f0902db;
		
		public static final int write_bullets = 0x7f0902e4;
		
		public static final int write_columns = 0x7f0902e9;
		
		public static final int write_dictionary_english = 0x7f0902ee;
		
		public static final int write_dictionary_korean = 0x7f0902ef;
		
		public static final int write_dictionary_select_language = 0x7f0902ed;
		
		public static final int write_dictionary_title = 0x7f0902f4;
		
		public static final int write_display_mode = 0x7f0902d1;
		
		public static final int write_fit_to_screen_width = 0x7f0902d2;
		
		public static final int write_indent_decrease = 0x7f0902e6;
		
		public static final int write_indent_increase = 0x7f0902e7;
		
		public static final int write_label_docx_saveas = 0x7f0902f3;
		
		public static final int write_label_txt_saveas = 0x7f0902f2;
		
		public static final int write_line_spacing = 0x7f0902e8;
		
		public static final int write_list_none = 0x7f0902ec;
		
		public static final int write_msg_bookmark = 0x7f0902e1;
		
		public static final int write_msg_dictionary_invalid_response = 0x7f0902f1;
		
		public static final int write_msg_dictionary_no_results = 0x7f0902f0;
		
		public static final int write_msg_hyperlink = 0x7f0902e0;
		
		public static final int write_msg_reflow_view = 0x7f0902df;
		
		public static final int write_msg_select_txt_extention = 0x7f0902e2;
		
		public static final int write_msg_show_all_marks = 0x7f0902dc;
		
		public static final int write_msg_show_picture_placeholders = 0x7f0902dd;
		
		public static final int write_msg_show_scrolling_icons = 0x7f0902de;
		
		public static final int write_numbering = 0x7f0902e5;
		
		public static final int write_paragraph = 0x7f0902e3;
		
		public static final int write_preferences = 0x7f0902d3;
		
		public static final int write_reflow_view = 0x7f0902d7;
		
		public static final int write_show_all_marks = 0x7f0902d4;
		
		public static final int write_show_picture_placeholders = 0x7f0902d5;
		
		public static final int write_show_scrolling_icons = 0x7f0902d6;
		
		public static final int write_underline_color = 0x7f0902eb;
		
		public static final int write_underline_style = 0x7f0902ea;
		
		public static final int yes = 0x7f09003f;
		
		public static final int zoom = 0x7f09000d;
	}
}
