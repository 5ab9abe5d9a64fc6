package com.tf.thinkdroid.calc;

public final class R
{
   
   public static final class menu 
   {
       public static final int calc_editor_menu=2131623936;
       public static final int calc_viewer_menu=2131623937;
       public static final int menu_google=2131623938;
       public static final int menu_local=2131623939;
       public static final int menu_manager=2131623940;
       public static final int menu_scribble_pad=2131623941;
       public static final int menu_share=2131623942;
       public static final int menu_tfonline=2131623943;
       public static final int show_menu_context_shape=2131623944;
       public static final int show_menu_options=2131623945;
       public static final int tfp_menu=2131623946;
       public static final int write_editor_context_menu=2131623947;
       public static final int write_editor_options_menu=2131623948;
       public static final int write_viewer_options_menu=2131623949;
   }
   
   public static final class raw
   {
       public static final int blank_docx=2131099648;
       public static final int blank_ppt=2131099649;
       public static final int blank_xls=2131099650;
       public static final int eula=2131099651;
       public static final int purchase_desc=2131099652;
   }
   
   public static final class string
   {       
		// Dialog Message
		public static final int msg_exit=2131296544;
		public static final int msg_loading=2131296364;
		public static final int msg_saving=2131296365;
		public static final int msg_failed=2131296363;
		public static final int msg_saved_to=2131296362;
		public static final int msg_failed_to_open=2131296366;
		public static final int msg_failed_to_save=2131296367;
		public static final int msg_enter_password=2131296370;
		public static final int msg_reenter_password=2131296371;
		public static final int msg_no_matches=2131296368;
		public static final int msg_matches=2131296369;
		public static final int msg_width=2131296372;
		public static final int msg_height=2131296373;
		public static final int msg_not_enough_memory=2131296376;
		public static final int msg_insert_sdcard=2131296378;
		public static final int msg_create_backup_copy=2131296375;
		public static final int msg_lost_password=2131296386;
		public static final int msg_not_enough_sdcard_space=2131296388;
		public static final int msg_cannot_open_encrypted_document=2131296385;
		public static final int msg_print_fail=2131296383;
		public static final int msg_printing=2131296382;
		public static final int password_Incorrect=2131296384;
		
		public static final int msg_loading_asis=2131296410;
		public static final int msg_login=2131296412;
		public static final int msg_processing=2131296411;
		public static final int msg_logout=2131296413;
		public static final int msg_no_contacts=2131296436;
		public static final int msg_no_files=2131296501;
		public static final int msg_confirm_remove=2131296511;
		public static final int msg_remove_success=2131296512;
		public static final int msg_remove_all_success=2131296513;
		
		public static final int msg_enter_folder_name=2131296642;
		public static final int msg_newfolder_failed=2131296643;
		public static final int msg_newfolder_completed=2131296644;
		public static final int msg_enter_file_name=2131296648;
		public static final int msg_newfile_failed=2131296649;
		public static final int msg_rename_failed=2131296652;
		public static final int msg_rename_completed=2131296653;
		public static final int msg_rename_proceessing=2131296654;
		public static final int msg_rename_confirm_extension=2131296655;
		public static final int msg_move_exist=2131296657;
		public static final int msg_move_completed=2131296658;
		public static final int msg_move_cancelled=2131296659;
		public static final int msg_move_failed=2131296660;
		public static final int msg_copy_completed=2131296664;
		public static final int msg_copy_failed=2131296665;
		public static final int msg_copy_cancelled=2131296666;
		public static final int msg_download_cancelled=2131296672;
		public static final int msg_downloading=2131296671;
		public static final int msg_download_completed=2131296670;
		public static final int msg_download_failed=2131296669;
		public static final int msg_download_prepared=2131296673;
		public static final int msg_download_cancel=2131296674;
		public static final int msg_upload_cancelled=2131296680;
		public static final int msg_upload_completed=2131296679;
		public static final int msg_upload_failed=2131296677;
		public static final int msg_upload_prepared=2131296676;
		public static final int msg_upload_size_exceeded=2131296678;
		public static final int msg_uploading=2131296681;
		public static final int msg_enter_username=2131296688;
		public static final int msg_enter_passwd=2131296689;
	    public static final int msg_invalid_logininfo=2131296692;
	    public static final int msg_login_failed=2131296686;
	    public static final int msg_logout_failed=2131296687;
	  	public static final int msg_delete_failed=2131296696;        
	    public static final int msg_delete_completed=2131296697;
	    public static final int msg_delete_cancelled=2131296698;
	    public static final int msg_delete_processing=2131296699;
	    public static final int msg_directory_not_empty=2131296700;
	    public static final int msg_notfound_app=2131296707;
	    public static final int msg_share_failed=2131296703;
	    public static final int msg_share_completed=2131296704;
	    public static final int msg_exist_folder_name=2131296719;
	    public static final int msg_extract_failed=2131296716;
	    public static final int msg_extract_completed=2131296717;
	    public static final int msg_extracting=2131296714;
	    public static final int msg_extracting_with_filename=2131296715;

	    public static final int msg_same_directory=2131296718;
	    public static final int msg_exist_file_name=2131296720;
	    public static final int msg_invalid_filename = 2131296721;
	    public static final int msg_not_implemented = 2131296722;
	    public static final int msg_not_found_product = 2131296723;
	    
	    public static final int search_title = 2131296725;
	    public static final int search_result_title = 2131296724;
	    public static final int msg_search_hint = 2131296727;
	    public static final int msg_search_progress = 2131296728;
	    public static final int msg_found = 2131296729;
	    public static final int msg_search_canceled = 2131296730;
	    public static final int msg_search_no_files = 2131296731;
	    public static final int msg_recent_file_not_found = 2131296732;
	    
	    // Dialog Title
	    public static final int open_title = 2131296706;  
	    public static final int send_title = 2131296693;
	    public static final int sort_title = 2131296705;
	    public static final int upload_title = 2131296675;
		
        // Titles
		public static final int tts_title=2131296545;
		public static final int tts_install_title=2131296546;
		public static final int tts_install_message=2131296547;
		public static final int textviewer=2131296509;
		
		public static final int title_unlicensed=2131296526;
		public static final int title_no_network_connection=2131296528;
		public static final int title_application_error=2131296524;
		public static final int title_purchase=2131296520;
		
		public static final int oom_error_msg=2131296516;
	    public static final int oom_error_close_label=2131296517;
	    public static final int oom_error_continue_label=2131296518;
	       
	    public static final int retry=2131296519;
	    public static final int selected=2131296514;
	       
	    // Titles and descriptions
	    public static final int tfcalc=2131296262;
		public static final int tfpdf=2131296264;
		public static final int tfshow=2131296263;
		public static final int tfwrite=2131296261;
		
		
		// Menu items
		public static final int save=2131296268;
		public static final int send=2131296267;
		public static final int properties=2131296266;
		public static final int zoom=2131296269;
		public static final int preferences=2131296270;
		public static final int refresh=2131296271;
		public static final int update=2131296273;
		public static final int sort=2131296276;
		public static final int normalscreen=2131296278;
		public static final int view=2131296283;
		public static final int undo=2131296309;
		public static final int redo=2131296310;
		public static final int retake=2131296405;
		public static final int ok=2131296321;
		public static final int yes=2131296319;
		public static final int no=2131296320;
		public static final int others=2131296329;
		public static final int paste=2131296313;
		public static final int print=2131296339;

		
		// General
		public static final int none=2131296337;
		public static final int superscript=2131296299;
		public static final int subscript=2131296300;
		public static final int size=2131296301;
		public static final int small_caps=2131296315;
		public static final int strike=2131296316;
		public static final int save_to=2131296281;
		public static final int saveas_msg_existing_file=2131296487;
		
		//Preferences
		public static final int pref_download_dir= 2131296488;
        public static final int pref_confirm_deletion= 2131296489;
        public static final int pref_confirm_deletion_summary= 2131296490;
        public static final int pref_show_hidden_files= 2131296491;
        public static final int pref_back_key= 2131296492;
		
		//File Manager
		public static final int txt_none_select_item= 2131296505;
        public static final int txt_file_size= 2131296506;
        public static final int txt_last_modify_date= 2131296507;
        public static final int txt_file_format= 2131296508;
		
		public static final int up_directory= 2131296499;
		public static final int up_directory_des= 2131296500;
		public static final int msg_load_listfiles= 2131296502;		
		public static final int msg_listfiles_failed= 2131296503;
		public static final int msg_no_sdcard= 2131296504;
		
		public static final int msg_no_network_connection= 2131296529;
		public static final int msg_connection_refused= 2131296496;
		public static final int msg_file_not_found= 2131296495;
		public static final int msg_loggedout_from_server= 2131296497;
		
		public static final int msg_unlicensed= 2131296527;
		public static final int view_error_log_label= 2131296438;
		public static final int new_file_hint= 2131296494;
		
		public static final int start= 2131296616;
		public static final int webtop = 2131296618;
		public static final int recent = 2131296619;
		public static final int no_recent_files = 2131296627;
		public static final int new_ = 2131296628;
		public static final int new_folder = 2131296629;
		public static final int open = 2131296631;
		public static final int save_as = 2131296284;
		public static final int template = 2131296620;
		public static final int template_document = 2131296757;
		public static final int template_spreadsheet = 2131296758;
		public static final int template_presentation = 2131296759;
		public static final int rename = 2131296632;
		public static final int share = 2131296636;
		public static final int upload = 2131296634;
		public static final int upload_cancel = 2131296638;
		public static final int new_folder_hint = 2131296641;
		public static final int new_folder_title = 2131296640;
		public static final int new_doc_title = 2131296645;
		
		
		public static final int new_xls_title = 2131296646;
		public static final int new_ppt_title = 2131296647;
		public static final int rename_label = 2131296650;		
		public static final int rename_title = 2131296651;
		public static final int password_hint = 2131296684;
		public static final int username_hint = 2131296683;
		public static final int remember_label = 2131296685;
		
		public static final int share_email_label = 2131296709;
		public static final int share_message_label= 2131296710;
		public static final int share_btn = 2131296711;
		
		public static final int webtop_des = 2131296625;
		public static final int txt_welcome = 2131296739;
		
		public static final int updater_check = 2131296733;
		public static final int updater_update_failed = 2131296734;
		public static final int updater_uptodate = 2131296735;
		public static final int updater_confirm_update = 2131296736;
		public static final int updater_download_started = 2131296737;
		public static final int updater_download_completed = 2131296738;
		
		public static final int object=2131296291;
		public static final int text=2131296292;
		
		// Menu items
		public static final int texttospeech = 2131296279;
		public static final int select_all = 2131296286;
		public static final int select_word = 2131296287;
		public static final int select_line = 2131296288;
		public static final int select_paragraph = 2131296289;
		
		// properties
		public static final int shape_style = 2131296351;
		public static final int object_properties = 2131296352;
		public static final int table_properties = 2131296358;
		public static final int table_style = 2131296359;
		public static final int table_style_options = 2131296360;
		
		public static final int transparency = 2131296433;
			
		public static final int prepare_print = 2131296402;
		public static final int msg_search = 2131296726;

		public static final int password=2131296326;
		
		// text encoding
    	public static final int text_encoding = 2131296327;
    	public static final int select = 2131296285;
    	
        public static final int tfp_app_name = 2131296548;
        public static final int tfp_app_description = 2131296562;
        public static final int tfp_misc_ok = 2131296563;
        public static final int tfp_msg_err_loading_file = 2131296564;
        public static final int tfp_err_bad_catalog = 2131296549;
        public static final int tfp_err_damaged_file = 2131296550;
        public static final int tfp_err_open_file = 2131296551;
        public static final int tfp_err_open_unknown = 2131296552;
        public static final int tfp_err_out_of_memory = 2131296553;
        public static final int tfp_err_non_standard_security_handler = 2131296554;
        public static final int tfp_err_loading_page = 2131296555;
        public static final int tfp_msg_no_read_mode = 2131296557;
        public static final int tfp_msg_err_loading_page = 2131296558;
        public static final int tfp_page_label = 2131296567;
        public static final int tfp_menu_go_to_page = 2131296566;
        public static final int tfp_err_invalid_page_num = 2131296569;
        public static final int tfp_password_hint = 2131296570;
        public static final int tfp_password_instructions = 2131296571;
        public static final int tfp_confirm_save = 2131296576;
        public static final int tfp_unknown_name = 2131296573;
        public static final int tfp_misc_yes = 2131296574;
        public static final int tfp_misc_no = 2131296575;
        public static final int tfp_menu_save = 2131296572;
        public static final int tfp_save_complete = 2131296577;
        public static final int tfp_menu_bookmarks = 2131296579;
        public static final int tfp_no_bookmarks = 2131296578;
        public static final int tfp_menu_go_to = 2131296580;
        public static final int tfp_menu_collapse = 2131296581;
        public static final int tfp_menu_expand = 2131296582;
        public static final int tfp_menu_properties = 2131296585;
        public static final int tfp_prop_title = 2131296586;
        public static final int tfp_prop_author = 2131296587;
        public static final int tfp_prop_subject = 2131296588;
        public static final int tfp_prop_keywords = 2131296589;
        public static final int tfp_prop_modified = 2131296590;
        public static final int tfp_menu_send = 2131296583;
        public static final int tfp_misc_emailing = 2131296584;
        public static final int tfp_find_hint = 2131296592;
        public static final int tfp_find_no_matches = 2131296593;
        public static final int tfp_find_complete = 2131296594;
        public static final int tfp_finding = 2131296595;
        public static final int tfp_wait_page_load = 2131296596;
        public static final int tfp_menu_print = 2131296597;
        public static final int tfp_security_print = 2131296598;
        public static final int tfp_misc_page_range = 2131296599;
        public static final int tfp_menu_brightness = 2131296614;
        public static final int tfp_misc_cancel_audio = 2131296615;
        public static final int tfp_menu_display_mode = 2131296610;
        public static final int tfp_misc_original_display = 2131296611;
        public static final int tfp_misc_positive_display = 2131296612;
        public static final int tfp_misc_negative_display = 2131296613;
        public static final int tfp_menu_page_view = 2131296560;
        public static final int tfp_misc_page = 2131296561;
        public static final int tfp_menu_reading_view = 2131296559;
        public static final int tfp_msg_blank_page = 2131296556;
        public static final int tfp_menu_about = 2131296565;
        public static final int tfp_misc_cancel = 2131296568;
        public static final int tfp_err_invalid_page_range = 2131296604;
        public static final int tfp_page_from_label = 2131296602;
        public static final int tfp_page_to_label = 2131296603;
        public static final int tfp_current_page_label = 2131296601;
        public static final int tfp_all_pages_label = 2131296600;
        public static final int tfp_preparing_page = 2131296605;
        public static final int tfp_menu_file = 2131296606;
        public static final int tfp_menu_zoom = 2131296607;
        public static final int tfp_menu_zoom_fit = 2131296608;
        public static final int tfp_menu_zoom_percent = 2131296609;
        public static final int tfp_menu_find = 2131296591;
    
    	//SHOW STRING
    	public static final int show_pref_auto_orientation = 2131296765;
		public static final int show_pref_create_backup_copy = 2131296764;
		public static final int show_pref_show_hidden_slides = 2131296766;
		public static final int show_pref_transition_type = 2131296767;
		public static final int show_pref_build_number = 2131296768;
		public static final int show_pref_edit_text_zoom = 2131296769;
	
		public static final int show_title_app = 2131296772;
		public static final int show_title_preferences = 2131296773;
			
		public static final int show_label_ok = 2131296770;
		public static final int show_label_cancel = 2131296771;
		public static final int show_label_slides = 2131296774;
		public static final int show_label_note = 2131296775;
		public static final int show_label_print = 2131296777;
		public static final int show_label_slideshow = 2131296776;
		public static final int show_msg_zoom = 2131296779;
		public static final int show_msg_loading = 2131296778;
		public static final int show_msg_printing = 2131296782;
		public static final int show_msg_print_fail = 2131296783;
		public static final int show_msg_out_of_memory = 2131296784;
		public static final int show_label_print_range = 2131296785;
		public static final int show_label_print_range_all = 2131296786;
		public static final int show_label_print_range_current = 2131296787;
		public static final int show_label_print_range_from = 2131296788;
		public static final int show_label_print_range_to = 2131296789;

		public static final int show_label_auto_orientation = 2131296790;
		public static final int show_desc_auto_orientation = 2131296791;
		public static final int show_label_show_hidden_slides = 2131296792;
		public static final int show_desc_show_hidden_slides = 2131296793;
		public static final int show_filetype_ppt = 2131296794;
		public static final int show_filetype_pptx = 2131296795;

		public static final int show_label_undo = 2131296812;
		public static final int show_label_redo = 2131296813;
		public static final int show_label_text_editor = 2131296796;
		public static final int show_label_edit_text = 2131296797;
		public static final int show_label_edit_text_exit = 2131296798;
		public static final int show_label_edit_table = 2131296799;
		public static final int show_label_insert_textbox = 2131296800;
		public static final int show_label_delete_shape = 2131296801;
		public static final int show_label_format_shape = 2131296802;
		public static final int show_label_insert_slide = 2131296803;		
		public static final int show_label_delete_slide = 2131296804;		
		public static final int show_label_format_slide = 2131296805;
		public static final int show_label_slide_layout = 2131296806;
		public static final int show_label_slide_background = 2131296807;
		
		public static final int show_label_duplicate = 2131296808;
		public static final int show_label_background = 2131296809;
		public static final int show_label_deselect = 2131296810;
		public static final int show_label_add_text = 2131296811;	

		public static final int show_msg_no_slide = 2131296780;
		public static final int show_msg_no_note = 2131296781;
		
		public static final int show_label_bullet = 2131296814;
		public static final int show_label_decrease_indent = 2131296815;
		public static final int show_label_increase_indent = 2131296816;

		public static final int show_virtualtext_title = 2131296817;
		public static final int show_virtualtext_subtitle = 2131296818;
		public static final int show_virtualtext_body = 2131296819;
		public static final int show_virtualtext_picture = 2131296820;
		
		//License check
		public final static int msg_checking_license = 2131296523;		
		public final static int msg_cannot_work_to_same_path = 2131296662;	

		// Write
		public static final int write_display_mode = 2131296977;
		public static final int write_fit_to_screen_width = 2131296978;
		public static final int write_preferences = 2131296979;
		public static final int write_show_all_marks = 2131296980;
		public static final int write_show_picture_placeholders = 2131296981;
		public static final int write_show_scrolling_icons = 2131296982;
		public static final int write_reflow_view = 2131296983;
		public static final int write_bookmark = 2131296984;
		public static final int write_bookmark_add = 2131296985;
		public static final int write_bookmark_delete = 2131296986;
		public static final int write_bookmark_goto = 2131296987;
		public static final int write_msg_show_all_marks = 2131296988;
		public static final int write_msg_show_picture_placeholders = 2131296989;
		public static final int write_msg_show_scrolling_icons = 2131296990;
		public static final int write_msg_reflow_view = 2131296991;
		public static final int write_msg_hyperlink = 2131296992;
		public static final int write_msg_bookmark = 2131296993;
		public static final int write_msg_select_txt_extention = 2131296994;
		public static final int write_paragraph = 2131296995;
		public static final int write_bullets = 2131296996;
		public static final int write_numbering = 2131296997;
		public static final int write_indent_decrease = 2131296998;
		public static final int write_indent_increase = 2131296999;
		public static final int write_line_spacing = 2131297000;
		public static final int write_columns = 2131297001;
		public static final int write_underline_style = 2131297002;
		public static final int write_underline_color = 2131297003;
		public static final int write_list_none = 2131297004;
		public static final int write_dictionary_select_language = 2131297005;
		public static final int write_dictionary_english = 2131297006;
		public static final int write_dictionary_korean = 2131297007;
		public static final int write_msg_dictionary_no_results = 2131297008;
		public static final int write_msg_dictionary_invalid_response = 2131297009;
		public static final int write_label_txt_saveas = 2131297010;
		public static final int write_label_docx_saveas = 2131297011;
		public static final int write_dictionary_title = 2131297012;
	}
}
