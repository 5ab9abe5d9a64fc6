package com.tf.thinkdroid.common;

public final class R {
	public static final class styleable {
		public static final int DrawableFlowView_android_orientation = 0;
		public static final int DrawableFlowView_spacing = 1;
	
		public static final int[] DrawableFlowView = {
				0x010100c4,
				0x7f010000 };
		
		public static final int ShowSlidingDrawer_animationDuration = 0;
		public static final int ShowSlidingDrawer_closedHandle = 3;
		public static final int ShowSlidingDrawer_openedHandle = 2;
		public static final int ShowSlidingDrawer_position = 1;
		
		public static final int[] ShowSlidingDrawer = { 
				0x7f010001,
				0x7f010002,
				0x7f010003,
				0x7f010004 };
	}
	
	public static final class xml {
		public static final int preferences_launcher=0x7f05000a;
		public static final int preferences_manager=0x7f05000b;
	
		
		public static final int calc_kb_formula_address=0x7f050000;
		public static final int calc_kb_formula_address_land=0x7f050001;
		public static final int calc_kb_formula_number1=0x7f050002;
		public static final int calc_kb_formula_number1_land=0x7f050003;
		public static final int calc_kb_formula_number2=0x7f050004;
		public static final int calc_kb_formula_number2_land=0x7f050005;
		public static final int calc_kb_formula_number3=0x7f050006;
		public static final int calc_kb_formula_number3_land=0x7f050007;
		public static final int calc_kb_number=0x7f050008;
		public static final int calc_kb_number_land=0x7f050009;
		
		
		public static final int show_hd_preferences=0x7f05000c;
		
		public static final int show_preferences=0x7f05000d;
	}
	
	public static final class style {

		public static final int TextApppearance_Title = 0x7f0d0000;
		public static final int TextView_Title = 0x7f0d0001;
		public static final int TextView_Des = 0x7f0d0002;
		public static final int TextAppearance_Small_Link = 0x7f0d0003;
		public static final int TextAppearance_Small_Link_Bold = 0x7f0d0004;
		public static final int TextAppearance_Small_Link_Bold_Secondary = 0x7f0d0005;
		
		public static final int Theme_Translucent_NoTitleBar_Center = 0x7f0d0006;
		
		public static final int Theme_Dialog_NoTitleBar = 0x7f0d0007;
		public static final int MinusButton = 0x7f0d0008;
		public static final int PlusButton = 0x7f0d0009;
		public static final int ListMenuButton = 0x7f0d000a;
		public static final int about_link_style = 0x7f0d000b;
		public static final int about_link_style_port = 0x7f0d000c;
		public static final int launcher_actionbar = 0x7f0d000d;
		
		public static final int customActionBarStyle = 0x7f0d000e;
		public static final int customOverflowButtonStyle = 0x7f0d000f;
		public static final int customButtonStyle = 0x7f0d0010;
		
		public static final int calc_Theme_NoBackground = 0x7f0d0011;
		public static final int calc_FormulaBarButton = 0x7f0d0012;
		public static final int calc_Theme_NoTitleBarAndBackground = 0x7f0d0013;
	}
	
	public static final class string {
		public static final int app_name=0x7f090000;
		public static final int app_tfwrite=0x7f090001;
		public static final int app_tfcalc=0x7f090002;
		public static final int app_tfshow=0x7f090003;
		public static final int market_pub=0x7f090004;
		public static final int market_android=0x7f090109;
		public static final int market_amazon=0x7f09010a;
		
		public static final int file=0x7f090009;
		public static final int edit=0x7f09001a;
		public static final int find=0x7f090013;
		public static final int fullscreen=0x7f090015;
		public static final int dictionary=0x7f090018;
		public static final int delete_all=0x7f090010;
		public static final int about=0x7f090012;
		
		public static final int exit=0x7f090048;
		public static final int more=0x7f090044;
		public static final int close=0x7f090043;
		public static final int cancel=0x7f090042;
		public static final int encrypted_document=0x7f090045;
		
		public static final int input_method=0x7f09003e;
		
		public static final int insert=0x7f090030;
				
				
		public static final int create_backup_copy=0x7f09004b;
		public static final int insert_shape=0x7f090022;
		public static final int from_camera=0x7f090025;
		public static final int from_gallery=0x7f090026;
		public static final int from_scribble_pad=0x7f090027;
		public static final int limited_mode=0x7f090061;
		public static final int insert_table=0x7f090062;
		public static final int insert_table_row=0x7f090063;
		public static final int insert_table_column=0x7f090064;
		public static final int insert_table_ok=0x7f090065;
		public static final int delete_table=0x7f090069;
		
		public static final int font=0x7f090028;
		public static final int bold=0x7f090029;
		public static final int italic=0x7f09002a;
		public static final int dstrike=0x7f09003d;
		
		public static final int align=0x7f09002f;
		public static final int align_left=0x7f09004c;
		public static final int align_center=0x7f09004d;
		public static final int align_right=0x7f09004e;
		public static final int align_justified=0x7f09004f;
		
		public static final int color=0x7f09002e;
		public static final int line_color=0x7f09005a;
		public static final int line_width=0x7f09005b;
		public static final int line_dash=0x7f09005c;
		public static final int line_end=0x7f09005d;
		public static final int fill_color=0x7f090059;
		
		public static final int image_style=0x7f09005e;
		public static final int all_caps=0x7f09003a;
		public static final int effect=0x7f090052;
		public static final int auto=0x7f090050;	
		
		public static final int label_print_range=0x7f090054;
		public static final int label_print_range_all=0x7f090055;
		public static final int label_print_range_current=0x7f090056;
		public static final int label_print_range_from=0x7f090057;
		public static final int label_print_range_to=0x7f090058;
		
		public static final int insert_paragraph_break=0x7f090032;
		public static final int clipboard=0x7f090034;
		public static final int keyboard=0x7f090033;
		public static final int copy=0x7f090037;
		public static final int cut=0x7f090038;
		public static final int decline=0x7f090098;
		
		public static final int delete_hyperlink=0x7f090086;
		
		public static final int hyperlink=0x7f090085;
		public static final int hyperlink_text=0x7f090087;
		public static final int hyperlink_type=0x7f090088;
		public static final int hyperlink_web=0x7f090089;
		public static final int hyperlink_email=0x7f09008a;
		public static final int hyperlink_email_prefix=0x7f09008c;
		public static final int hyperlink_web_prefix=0x7f09008b;
		
		public static final int file_name=0x7f09007c;
		public static final int file_type=0x7f09007d;
		
		public static final int msg_app_name=0x7f09007b;
		public static final int msg_ask_to_save=0x7f090076;
		public static final int msg_cannot_insert_over_size=0x7f090079;
		public static final int msg_cannot_cancel_save=0x7f090083;
		public static final int msg_application_error=0x7f09010d;
		public static final int msg_cannot_open=0x7f0901c4;
		
		// Caption.
		public static final int caption_standard_color=0x7f09008d;
		public static final int caption_natural_color=0x7f09008e;
		public static final int caption_font_size=0x7f09008f;
		public static final int caption_table_input=0x7f090090;
		
		public static final int colorchooser_standard=0x7f0900ae;
		public static final int colorchooser_natural=0x7f0900af;
		
		public static final int automatic=0x7f0900b2;
		public static final int brigthness=0x7f0900b0;
		public static final int choose=0x7f090096;
		public static final int accept=0x7f090097;
		public static final int later=0x7f090094;
		public static final int buy=0x7f090093;
		public static final int msg_calculating=0x7f090099;
		
		public static final int intro=0x7f09016e;
		public static final int intro_des=0x7f09016f;
		public static final int local=0x7f090169;
		public static final int local_des=0x7f090170;
		public static final int google=0x7f09016d;
		public static final int google_des=0x7f090172;
		
		public static final int label_cancel=0x7f090113;
		
		// Directory Chooser
		public static final int directory=0x7f0900f2;
		public static final int directory_chooser=0x7f0900b3;
		
		// Err Log
		public static final int errlog_title=0x7f0900b5;
		
		// File Prop
		public static final int fileproperties = 0x7f0900b7;
		public static final int fileprop_noinfo = 0x7f0900b8;
		public static final int fileprop_basic = 0x7f0900b9;
		public static final int fileprop_extended = 0x7f0900ba;
		public static final int fileprop_filename = 0x7f0900bb;
		public static final int fileprop_filesize = 0x7f0900bc;
		public static final int fileprop_title = 0x7f0900bd;
		public static final int fileprop_subject = 0x7f0900be;
		public static final int fileprop_author = 0x7f0900bf;
		public static final int fileprop_keywords = 0x7f0900c0;
		public static final int fileprop_comments = 0x7f0900c1;
		public static final int fileprop_template = 0x7f0900c2;
		public static final int fileprop_revnumber = 0x7f0900c3;
		public static final int fileprop_lastprinted = 0x7f0900c4;
		public static final int fileprop_createdtm = 0x7f0900c5;
		public static final int fileprop_lastmodified = 0x7f0900c6;
		public static final int fileprop_pagecount = 0x7f0900c7;
		public static final int fileprop_wordcount = 0x7f0900c8;
		public static final int fileprop_charcount = 0x7f0900c9;
		public static final int fileprop_appname = 0x7f0900ca;
		public static final int fileprop_creator = 0x7f0900cb;
		public static final int fileprop_description = 0x7f0900cc;
		public static final int fileprop_lastmodifiedby = 0x7f0900cd;
		public static final int fileprop_version = 0x7f0900ce;
		public static final int fileprop_category = 0x7f0900cf;
		public static final int fileprop_language = 0x7f0900d0;
		public static final int fileprop_charwithspacecount = 0x7f0900d1;
		public static final int fileprop_sharedoc = 0x7f0900d2;
		public static final int fileprop_presformat = 0x7f0900d5;
		public static final int fileprop_codepage = 0x7f0900d4;
		public static final int fileprop_appversion = 0x7f0900d3;
		public static final int fileprop_bytecount = 0x7f0900d6;
		public static final int fileprop_linecount = 0x7f0900d7;
		public static final int fileprop_parcount = 0x7f0900d8;
		public static final int fileprop_slidecount = 0x7f0900d9;
		public static final int fileprop_notecouont = 0x7f0900da;
		public static final int fileprop_hiddencount = 0x7f0900db;
		public static final int fileprop_mmclipcount = 0x7f0900dc;
		public static final int fileprop_scale = 0x7f0900dd;
		public static final int fileprop_company = 0x7f0900df;
		public static final int fileprop_manager = 0x7f0900de;
		public static final int fileprop_lastsavedtm = 0x7f0900e1;
		public static final int fileprop_security = 0x7f0900e0;
		public static final int fileprop_value_shared = 0x7f0900e2;
		public static final int fileprop_value_not_shared = 0x7f0900e3;
		public static final int fileprop_filetype = 0x7f0900e4;
		public static final int fileprop_location = 0x7f0900e5;
		public static final int fileprop_value_attachment = 0x7f0900e6;
		
		public static final int delete=0x7f090031;
		
		public static final int livefolder_recently_used=0x7f0900ed;
		
		
		public static final int label_done = 0x7f090118;
		public static final int label_format = 0x7f090119;
		public static final int label_fill_color = 0x7f09011a;
		public static final int label_line_color = 0x7f09011b;
		public static final int label_line_width = 0x7f09011c;
		public static final int label_delete = 0x7f09011d;
		public static final int label_switch_to_pan_mode = 0x7f09011e;
		public static final int label_switch_to_draw_mode = 0x7f09011f;
		
		public static final int label_ok = 0x7f090112;
		public static final int label_yes = 0x7f090114;
		public static final int label_no = 0x7f090115;
		public static final int label_exit = 0x7f090116;
		public static final int label_scribble_pad = 0x7f090117;
		
		
		public static final int msg_cannot_move = 0x7f090195;
		public static final int msg_cannot_copy = 0x7f09019b;
		
		// Dialog Title
		public static final int move_title=0x7f090190;
		public static final int copy_title=0x7f090197;
		public static final int download_title=0x7f09019c;
		public static final int confirm_removal_title=0x7f0900fe;
		
		public static final int label_product=0x7f09009e;
		public static final int link_about=0x7f09009f;
		public static final int link_help=0x7f0900a0;
		public static final int link_support=0x7f0900a1;
		public static final int link_terms=0x7f0900a2;
		public static final int link_privacy=0x7f0900a3;
		public static final int link_ack=0x7f0900a4;
		public static final int link_separator=0x7f0900a5;
		public static final int label_accord=0x7f0900a7;
		public static final int label_copyright=0x7f0900a6;
		public static final int activate_now=0x7f0900a8;
		public static final int activate_desc=0x7f0900a9;
		public static final int activate_result_ok=0x7f0900aa;
		public static final int activate_result_failed_network_error=0x7f0900ab;
		public static final int activate_result_failed_invalid_hardware=0x7f0900ac;
		public static final int activate_result_failed_server_error=0x7f0900ad;
		
		public static final int actionbar_limited_mode_title_postfix = 0x7f090091;
		
		public static final int contacts_btn = 0x7f0901c8;
		
		public static final int list_menu_new_folder=0x7f0901e4;
		public static final int list_menu_refresh=0x7f0901e5;
		public static final int list_menu_sort=0x7f0901e6;
		public static final int list_menu_search=0x7f0901e7;
		public static final int list_menu_open=0x7f0901e8;
		public static final int list_menu_rename=0x7f0901e9;
		public static final int list_menu_copy=0x7f0901ea;
		public static final int list_menu_move=0x7f0901eb;
		public static final int list_menu_send=0x7f0901ec;
		public static final int list_menu_upload=0x7f0901ed;
		public static final int list_menu_delete=0x7f0901ee;
		public static final int list_menu_select_all=0x7f0901ef;
		public static final int list_menu_deselect_all=0x7f0901f0;
		public static final int list_menu_remove=0x7f0901f1;
		public static final int list_menu_download=0x7f0901f2;
		public static final int list_menu_share=0x7f0901f3;
		
		public static final int manager_online_title_tf=0x7f0901f4;
		public static final int manager_online_banner_signup=0x7f0901f8;
		public static final int manager_online_banner_signup_url=0x7f0901f9;
		public static final int manager_online_banner_beginners=0x7f0901fa;
		public static final int manager_online_banner_beginners_url=0x7f0901fb;
		public static final int manager_delete_kind_file=0x7f0901bd;
		public static final int manager_delete_kind_folder=0x7f0901be;
		
		public static final int all=0x7f090103;
		
		public static final int calc_hd=0x7f090235;
		public static final int calc_preferences=0x7f090236;
		public static final int calc_worksheets=0x7f090237;
		public static final int calc_goto=0x7f090238;
		public static final int calc_label_print_range=0x7f090239;
		public static final int calc_title_app=0x7f09023a;
		public static final int calc_select_sheet=0x7f09023b;
		public static final int calc_show_hidden_sheets=0x7f09023c;
		public static final int calc_untitled=0x7f09024a;
		
		public static final int calc_freeze_panes=0x7f09027d;
		
		
		
		public static final int calc_col_in_chars=0x7f09028a;
		public static final int calc_row_in_points=0x7f090289;
	
		public static final int calc_symbol=0x7f090287;
		
		public static final int calc_use_1000_sep=0x7f090285;
	
			
		public static final int calc_negative_nums=0x7f090286;
		
		
		
		
		
		public static final int calc_type=0x7f090288;
		
		public static final int calc_cell_selection=0x7f090263;
		public static final int calc_shape_selection=0x7f090262;
		
		public static final int calc_func_wizard=0x7f09025e;
		public static final int calc_func_recent=0x7f09025f;
		public static final int calc_func_common=0x7f090260;
		
		public static final int calc_insert=0x7f090264;
				
		public static final int calc_copy=0x7f090265;
		
		
		public static final int calc_delete=0x7f090266;
		
		
		public static final int calc_remove=0x7f090261;
		
		public static final int calc_shift_cells_right=0x7f090267;
		public static final int calc_shift_cells_left=0x7f090268;
		public static final int calc_shift_cells_down=0x7f090269;
		public static final int calc_shift_cells_up=0x7f09026a;

		public static final int calc_fmt_accounting=0x7f090276;
		
		public static final int calc_fmt_date=0x7f090277;
		public static final int calc_fmt_time=0x7f090278;
		public static final int calc_fmt_percentage=0x7f090279;
		public static final int calc_fmt_fraction=0x7f09027a;
		public static final int calc_fmt_scientific=0x7f09027b;
		public static final int calc_fmt_text=0x7f09027c;
		
		public static final int calc_unfreeze_panes=0x7f09027e;
		
		
		public static final int calc_col_width=0x7f090283;
	
		public static final int calc_decimal_places=0x7f090284;
		
		
		public static final int calc_rename=0x7f09026f;
		
		public static final int calc_entire_row=0x7f09026b;
		public static final int calc_entire_column=0x7f09026c;
		public static final int calc_hide=0x7f09026d;
		public static final int calc_unhide=0x7f09026e;
		
		public static final int calc_input_single=0x7f090270;
		public static final int calc_input_multiple=0x7f090271;
		public static final int calc_input_array=0x7f090272;

		
		public static final int calc_fmt_general=0x7f090273;
		public static final int calc_fmt_number=0x7f090274;
		public static final int calc_fmt_currency=0x7f090275;
		
		public static final int calc_filter_export_xls=0x7f09029a;
		public static final int calc_filter_export_xlsx=0x7f09029b;
		public static final int calc_insert_delete=0x7f09029c;
		public static final int calc_insert_row=0x7f09029d;
		public static final int calc_insert_col=0x7f09029e;
		public static final int calc_insert_cell=0x7f09029f;
		public static final int calc_delete_row=0x7f0902a0;
		public static final int calc_delete_col=0x7f0902a1;
		public static final int calc_delete_cell=0x7f0902a2;
		public static final int calc_sort_asc=0x7f0902a3;
		public static final int calc_sort_desc=0x7f0902a4;
		public static final int calc_merge_cell=0x7f0902a5;
		public static final int calc_format=0x7f0902a6;
		
		public static final int calc_hide_col=0x7f0902a8;
		public static final int calc_hide_row=0x7f0902a7;
		public static final int calc_unhide_col=0x7f0902aa;
		public static final int calc_unhide_row=0x7f0902a9;
		public static final int calc_resize_row=0x7f0902ab;
		public static final int calc_resize_col=0x7f0902ac;
		public static final int calc_autofit_row=0x7f0902ad;
		public static final int calc_autofit_col=0x7f0902ae;
		
		public static final int calc_all=0x7f0902b6;
		
		public static final int calc_none=0x7f0902b1;
		
		public static final int calc_right=0x7f0902b4;
		public static final int calc_top_bottom=0x7f0902b5;
		public static final int calc_bottom=0x7f0902b2;
		public static final int calc_border=0x7f0902b0;
		public static final int calc_outer=0x7f0902b7;
		public static final int calc_hr_center=0x7f0902b8;
		public static final int calc_vt_middle=0x7f0902b9;
		public static final int calc_wrap_text=0x7f0902bb;
		public static final int calc_indent=0x7f0902bc;
		
		public static final int calc_number_format=0x7f0902af;
		
		public static final int calc_row_height=0x7f090282;
		public static final int calc_input_type=0x7f090281;
		public static final int calc_sort=0x7f090280;
		public static final int calc_merge=0x7f09027f;
		
		
		
		
		
		public static final int calc_chart_property=0x7f0902c6;
		
		public static final int calc_add_shape_text=0x7f0902c1;
		public static final int calc_left=0x7f0902b3;
		public static final int calc_top=0x7f0902ba;
		
		public static final int calc_bg_color=0x7f0902bd;
		public static final int calc_find_back=0x7f0902be;
		
		public static final int calc_insert_textbox=0x7f0902bf;
		public static final int calc_duplicate_shape=0x7f0902c0;
		public static final int calc_edit_shape_text=0x7f0902c2;
		public static final int calc_cell=0x7f0902c3;
		public static final int calc_tools=0x7f0902c4;
		public static final int calc_insert_chart=0x7f0902c5;
		public static final int find_functions=0x7f0902ca;
		public static final int calc_done=0x7f0902ce;
		
		
		public static final int login_label = 0x7f0901aa;
		public static final int logout = 0x7f090176;
		public static final int download_cancel = 0x7f09017d;
		public static final int download = 0x7f09017b;
		public static final int extract = 0x7f09017f;
		public static final int confirm_deletion_title = 0x7f0901b6;
		public static final int confirm_deletion_des = 0x7f0901b7;
		public static final int move = 0x7f090179;
		public static final int email_address_hint = 0x7f0901c9;
		public static final int link_signup = 0x7f0901b2;
		public static final int copyright_tf_short = 0x7f0901b3;
		
		
		public static final int calc_chart_type=0x7f0902c7;
		public static final int calc_chart_style=0x7f0902c8;
		public static final int calc_autofill=0x7f0902c9;
		
		public static final int calc_chart_edit_data=0x7f0902cb;
		public static final int calc_chart_switch_row_column=0x7f0902cc;
		public static final int calc_apply_data_to_chart=0x7f0902cd;
		
		public static final int calc_msg_title=0x7f09023d;
		public static final int calc_msg_invalid_dir=0x7f09023e;
		public static final int calc_msg_empty_sheet=0x7f09023f;
		public static final int calc_msg_searching=0x7f090240;
		public static final int calc_msg_invalid_ref=0x7f090241;
		public static final int calc_msg_enter_ref=0x7f090242;
		public static final int calc_msg_print_ok=0x7f090243;
		public static final int calc_msg_print_cancel=0x7f090244;
		public static final int calc_msg_print_range_all=0x7f090245;
		public static final int calc_msg_print_current=0x7f090246;
		public static final int calc_msg_row_resize=0x7f090247;
		public static final int calc_msg_col_resize=0x7f090248;
		public static final int calc_msg_shows_hidden_sheets=0x7f090249;
		public static final int calc_msg_enter_sheet_name=0x7f09028b;
		public static final int calc_msg_formula_circular_ref=0x7f09028c;
		public static final int calc_msg_formula_invalid=0x7f09028d;
		public static final int calc_msg_formula_array_modification=0x7f09028e;
		public static final int calc_msg_protected_sheet=0x7f090290;
		public static final int calc_msg_sheet_inserted=0x7f090292;
		public static final int calc_msg_loading=0x7f090299;
		
		public static final int calc_msg_invalid_sheet_name=0x7f090296;

		public static final int calc_msg_merge_multiple_data=0x7f090297;
		
		// Calc Confirm Expand current selection to adjacent data or not
		public static final int calc_msg_confirm_expand_selection=0x7f090298;
	
		public static final int calc_msg_sheet_renamed=0x7f090295;
		
		public static final int calc_msg_sheet_deleted=0x7f090294;
		
		public static final int calc_msg_sheet_copied=0x7f090293;
		
		public static final int calc_msg_need_visible_sheet=0x7f090291;
		
		public static final int calc_msg_paste_invalid_selection=0x7f09028f;
		
		public static final int calc_msg_delete_sheet=0x7f0902d0;
		
		public static final int calc_title_delete_sheet=0x7f0902cf;
		
		public static final int build_number = 0x7f09004a;
		
		public static final int calc_key_del = 0x7f09024b;
		public static final int calc_key_cursor_backward = 0x7f09024c;
		public static final int calc_key_cursor_forward = 0x7f09024d;
		public static final int calc_key_commit_right = 0x7f09024e;
		public static final int calc_key_commit_bottom = 0x7f09024f;
		public static final int calc_key_number_currency = 0x7f090250;
		public static final int calc_key_number_percent = 0x7f090251;
		public static final int calc_key_number_positive = 0x7f090252;
		public static final int calc_key_number_negative = 0x7f090253;
		public static final int calc_key_back = 0x7f090254;
		public static final int calc_key_true = 0x7f090255;
		public static final int calc_key_false = 0x7f090256;
		public static final int calc_key_range_address = 0x7f090257;
		public static final int calc_key_fx = 0x7f090258;
		public static final int calc_key_txt = 0x7f090259;
		public static final int calc_key_formula_number_1 = 0x7f09025a;
		public static final int calc_key_formula_number_2 = 0x7f09025b;
		public static final int calc_key_formula_number_3 = 0x7f09025c;
		public static final int calc_key_enter = 0x7f09025d;
	}
}
