package com.elrevia.app;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int error_frame_in = 0x7f01001c;

    public static final int scale_in = 0x7f010030;

    public static final int scale_out = 0x7f010031;

    public static final int slide_left_to_right = 0x7f010032;

    public static final int slide_right_to_left = 0x7f010033;

    public static final int translate_in = 0x7f010036;

    public static final int translate_out = 0x7f010037;

    public static final int zoom_anim = 0x7f010038;
  }

  public static final class array {
    private array() {}

    public static final int expense_chart_colors = 0x7f030000;

    public static final int months = 0x7f030003;

    public static final int pickerarray = 0x7f030004;

    public static final int pickercolors = 0x7f030005;
  }

  public static final class color {
    private color() {}

    public static final int absent = 0x7f060019;

    public static final int att1 = 0x7f06001e;

    public static final int att10 = 0x7f06001f;

    public static final int att2 = 0x7f060020;

    public static final int att20 = 0x7f060021;

    public static final int att3 = 0x7f060022;

    public static final int att4 = 0x7f060023;

    public static final int att5 = 0x7f060024;

    public static final int att6 = 0x7f060025;

    public static final int att7 = 0x7f060026;

    public static final int att8 = 0x7f060027;

    public static final int att9 = 0x7f060028;

    public static final int attendance_header = 0x7f060029;

    public static final int black = 0x7f06002e;

    public static final int color1 = 0x7f060044;

    public static final int color10 = 0x7f060045;

    public static final int color2 = 0x7f060046;

    public static final int color3 = 0x7f060047;

    public static final int color4 = 0x7f060048;

    public static final int color5 = 0x7f060049;

    public static final int color6 = 0x7f06004a;

    public static final int color7 = 0x7f06004b;

    public static final int color8 = 0x7f06004c;

    public static final int color9 = 0x7f06004d;

    public static final int colorAccent = 0x7f06004e;

    public static final int colorChecked = 0x7f06004f;

    public static final int colorPrimary = 0x7f060050;

    public static final int colorPrimaryDark = 0x7f060051;

    public static final int dark_blue = 0x7f06005f;

    public static final int dark_grey = 0x7f060060;

    public static final int dark_red = 0x7f060061;

    public static final int divider_color = 0x7f060090;

    public static final int endcolor = 0x7f060091;

    public static final int green = 0x7f06009b;

    public static final int ic_launcher_background = 0x7f06009e;

    public static final int lite_grey = 0x7f0600a4;

    public static final int off_white = 0x7f060373;

    public static final int oldcolor = 0x7f060374;

    public static final int present = 0x7f06037b;

    public static final int primary_lite = 0x7f06037e;

    public static final int purple = 0x7f060385;

    public static final int red = 0x7f060386;

    public static final int text_color_dark = 0x7f06039a;

    public static final int text_color_grey = 0x7f06039b;

    public static final int transparent_white = 0x7f0603a1;

    public static final int transperent_black = 0x7f0603a2;

    public static final int white = 0x7f0603a6;

    public static final int yellow = 0x7f0603a7;
  }

  public static final class dimen {
    private dimen() {}

    public static final int dp_1 = 0x7f07009b;

    public static final int dp_10 = 0x7f07009c;

    public static final int dp_100 = 0x7f07009d;

    public static final int dp_105 = 0x7f07009e;

    public static final int dp_110 = 0x7f07009f;

    public static final int dp_115 = 0x7f0700a0;

    public static final int dp_12 = 0x7f0700a1;

    public static final int dp_120 = 0x7f0700a2;

    public static final int dp_125 = 0x7f0700a3;

    public static final int dp_130 = 0x7f0700a4;

    public static final int dp_135 = 0x7f0700a5;

    public static final int dp_14 = 0x7f0700a6;

    public static final int dp_140 = 0x7f0700a7;

    public static final int dp_145 = 0x7f0700a8;

    public static final int dp_15 = 0x7f0700a9;

    public static final int dp_150 = 0x7f0700aa;

    public static final int dp_155 = 0x7f0700ab;

    public static final int dp_16 = 0x7f0700ac;

    public static final int dp_160 = 0x7f0700ad;

    public static final int dp_165 = 0x7f0700ae;

    public static final int dp_170 = 0x7f0700af;

    public static final int dp_18 = 0x7f0700b0;

    public static final int dp_180 = 0x7f0700b1;

    public static final int dp_2 = 0x7f0700b2;

    public static final int dp_20 = 0x7f0700b3;

    public static final int dp_200 = 0x7f0700b4;

    public static final int dp_205 = 0x7f0700b5;

    public static final int dp_220 = 0x7f0700b6;

    public static final int dp_225 = 0x7f0700b7;

    public static final int dp_240 = 0x7f0700b8;

    public static final int dp_25 = 0x7f0700b9;

    public static final int dp_260 = 0x7f0700ba;

    public static final int dp_270 = 0x7f0700bb;

    public static final int dp_280 = 0x7f0700bc;

    public static final int dp_3 = 0x7f0700bd;

    public static final int dp_30 = 0x7f0700be;

    public static final int dp_300 = 0x7f0700bf;

    public static final int dp_35 = 0x7f0700c0;

    public static final int dp_4 = 0x7f0700c1;

    public static final int dp_40 = 0x7f0700c2;

    public static final int dp_45 = 0x7f0700c3;

    public static final int dp_5 = 0x7f0700c4;

    public static final int dp_50 = 0x7f0700c5;

    public static final int dp_55 = 0x7f0700c6;

    public static final int dp_580 = 0x7f0700c7;

    public static final int dp_6 = 0x7f0700c8;

    public static final int dp_60 = 0x7f0700c9;

    public static final int dp_65 = 0x7f0700ca;

    public static final int dp_7 = 0x7f0700cb;

    public static final int dp_70 = 0x7f0700cc;

    public static final int dp_75 = 0x7f0700cd;

    public static final int dp_8 = 0x7f0700ce;

    public static final int dp_80 = 0x7f0700cf;

    public static final int dp_85 = 0x7f0700d0;

    public static final int dp_9 = 0x7f0700d1;

    public static final int dp_90 = 0x7f0700d2;

    public static final int dp_95 = 0x7f0700d3;

    public static final int header_height = 0x7f0700d8;
  }

  public static final class drawable {
    private drawable() {}

    public static final int add_user = 0x7f080078;

    public static final int app_gradient = 0x7f080079;

    public static final int app_icon = 0x7f08007a;

    public static final int app_logo_c = 0x7f08007b;

    public static final int app_logo_white = 0x7f08007c;

    public static final int applogo = 0x7f08007d;

    public static final int attendance1 = 0x7f08007e;

    public static final int attendance2 = 0x7f08007f;

    public static final int attendance3 = 0x7f080080;

    public static final int back_circle = 0x7f080083;

    public static final int back_outline = 0x7f080084;

    public static final int barcode1 = 0x7f080087;

    public static final int barcode2 = 0x7f080088;

    public static final int barcode3 = 0x7f080089;

    public static final int budget1 = 0x7f080093;

    public static final int budget2 = 0x7f080094;

    public static final int budget3 = 0x7f080095;

    public static final int button_background = 0x7f080096;

    public static final int button_gradient = 0x7f080097;

    public static final int button_selector = 0x7f080098;

    public static final int card_gradient = 0x7f080099;

    public static final int checkbox = 0x7f08009a;

    public static final int circle_flash = 0x7f08009b;

    public static final int circle_gradient = 0x7f08009c;

    public static final int circle_gray = 0x7f08009d;

    public static final int circle_new = 0x7f08009e;

    public static final int circle_primary = 0x7f08009f;

    public static final int circle_white = 0x7f0800a0;

    public static final int circleprimary = 0x7f0800a1;

    public static final int color_palette = 0x7f0800a2;

    public static final int cross_gradient = 0x7f0800b6;

    public static final int easytouse = 0x7f0800c2;

    public static final int firstmover = 0x7f0800c5;

    public static final int ic_add = 0x7f0800ca;

    public static final int ic_arrow_down = 0x7f0800cc;

    public static final int ic_arrow_drop_down = 0x7f0800cd;

    public static final int ic_arrow_drop_up = 0x7f0800ce;

    public static final int ic_back = 0x7f0800d1;

    public static final int ic_call = 0x7f0800d2;

    public static final int ic_camera = 0x7f0800d9;

    public static final int ic_check = 0x7f0800da;

    public static final int ic_circle = 0x7f0800db;

    public static final int ic_close = 0x7f0800de;

    public static final int ic_collapse = 0x7f0800df;

    public static final int ic_contact = 0x7f0800e0;

    public static final int ic_contact_support = 0x7f0800e1;

    public static final int ic_copy = 0x7f0800e2;

    public static final int ic_customised_24dp = 0x7f0800e3;

    public static final int ic_date = 0x7f0800e4;

    public static final int ic_delete = 0x7f0800e5;

    public static final int ic_dropdown_circle = 0x7f0800e6;

    public static final int ic_edit = 0x7f0800e7;

    public static final int ic_email = 0x7f0800e8;

    public static final int ic_expand = 0x7f0800e9;

    public static final int ic_feedback_24dp = 0x7f0800ea;

    public static final int ic_flash_off = 0x7f0800eb;

    public static final int ic_flash_on = 0x7f0800ec;

    public static final int ic_help_black = 0x7f0800ed;

    public static final int ic_info = 0x7f0800ee;

    public static final int ic_launcher_background = 0x7f0800f1;

    public static final int ic_launcher_foreground = 0x7f0800f2;

    public static final int ic_location = 0x7f0800f3;

    public static final int ic_lock = 0x7f0800f4;

    public static final int ic_mail = 0x7f0800f8;

    public static final int ic_menu = 0x7f0800f9;

    public static final int ic_menu_black_24dp = 0x7f0800fa;

    public static final int ic_menu_horizontal = 0x7f0800fb;

    public static final int ic_picker = 0x7f080103;

    public static final int ic_play_primary = 0x7f080104;

    public static final int ic_premium = 0x7f080105;

    public static final int ic_privacy = 0x7f080106;

    public static final int ic_rate_us_24dp = 0x7f080107;

    public static final int ic_redirect = 0x7f080108;

    public static final int ic_search = 0x7f080109;

    public static final int ic_settings = 0x7f08010b;

    public static final int ic_share_24dp = 0x7f08010c;

    public static final int ic_smart_notification = 0x7f08010d;

    public static final int ic_switch_user = 0x7f08010e;

    public static final int ic_sync = 0x7f08010f;

    public static final int ic_template_setting = 0x7f080110;

    public static final int ic_terms = 0x7f080111;

    public static final int ic_tick = 0x7f080112;

    public static final int ic_time = 0x7f080113;

    public static final int ic_uncheck = 0x7f080114;

    public static final int ic_unlock = 0x7f080115;

    public static final int ic_web = 0x7f080116;

    public static final int icon_attendance = 0x7f080117;

    public static final int icon_barcode = 0x7f080118;

    public static final int icon_budget = 0x7f080119;

    public static final int icon_click = 0x7f08011a;

    public static final int icon_contact_list = 0x7f08011b;

    public static final int icon_custom = 0x7f08011c;

    public static final int icon_drive = 0x7f08011d;

    public static final int icon_expenses = 0x7f08011e;

    public static final int icon_received = 0x7f08011f;

    public static final int icon_scan = 0x7f080120;

    public static final int icon_shared = 0x7f080121;

    public static final int icon_time_track = 0x7f080122;

    public static final int icon_todo = 0x7f080123;

    public static final int input_background = 0x7f080125;

    public static final int login = 0x7f080126;

    public static final int logo_transparent = 0x7f080127;

    public static final int logout = 0x7f080128;

    public static final int new_gradient = 0x7f08016b;

    public static final int no_ads_icon = 0x7f08016c;

    public static final int noads = 0x7f08016d;

    public static final int offfer_placeholder = 0x7f08017b;

    public static final int outline_grey = 0x7f08017c;

    public static final int premium = 0x7f080181;

    public static final int primary_border = 0x7f080182;

    public static final int primary_circle = 0x7f080183;

    public static final int primary_round = 0x7f080184;

    public static final int primary_top_round = 0x7f080185;

    public static final int radio_selector = 0x7f080186;

    public static final int rating = 0x7f080187;

    public static final int round_absent = 0x7f080189;

    public static final int round_dark_grey = 0x7f08018a;

    public static final int round_grey = 0x7f08018b;

    public static final int round_present = 0x7f08018c;

    public static final int sigma = 0x7f08018d;

    public static final int sign_in = 0x7f08018e;

    public static final int tab = 0x7f080193;

    public static final int text_bg_selector = 0x7f080195;

    public static final int text_color_selector = 0x7f080196;

    public static final int text_radio_selector = 0x7f080197;

    public static final int trusted = 0x7f08019a;

    public static final int whilte_circle_primary_border = 0x7f08019d;

    public static final int white_round = 0x7f08019e;

    public static final int white_round_top = 0x7f08019f;
  }

  public static final class id {
    private id() {}

    public static final int action_search = 0x7f0a0045;

    public static final int action_search_user = 0x7f0a0046;

    public static final int app_bar = 0x7f0a005c;

    public static final int barcode_scanner = 0x7f0a0064;

    public static final int btn_try_again = 0x7f0a0078;

    public static final int button_add = 0x7f0a007c;

    public static final int button_add_attendees = 0x7f0a007d;

    public static final int button_add_barcode = 0x7f0a007e;

    public static final int button_add_column = 0x7f0a007f;

    public static final int button_add_contact = 0x7f0a0080;

    public static final int button_add_row = 0x7f0a0081;

    public static final int button_add_sheet = 0x7f0a0082;

    public static final int button_add_students = 0x7f0a0083;

    public static final int button_add_subsheet = 0x7f0a0084;

    public static final int button_add_task = 0x7f0a0085;

    public static final int button_add_todo = 0x7f0a0086;

    public static final int button_cancel = 0x7f0a0087;

    public static final int button_copy_sheet_link = 0x7f0a0088;

    public static final int button_create_sheet = 0x7f0a0089;

    public static final int button_create_spreadsheet = 0x7f0a008a;

    public static final int button_free_limits_dialog_close = 0x7f0a008b;

    public static final int button_free_limits_go_premium = 0x7f0a008c;

    public static final int button_go_premium = 0x7f0a008d;

    public static final int button_login = 0x7f0a008e;

    public static final int button_ok = 0x7f0a008f;

    public static final int button_premium_success_continue = 0x7f0a0090;

    public static final int button_preview = 0x7f0a0091;

    public static final int button_rate_us = 0x7f0a0092;

    public static final int button_remove_access = 0x7f0a0093;

    public static final int button_remove_column = 0x7f0a0094;

    public static final int button_renew_sub_dialog_close = 0x7f0a0095;

    public static final int button_renew_sub_renew = 0x7f0a0096;

    public static final int button_save = 0x7f0a0097;

    public static final int button_select_currency = 0x7f0a0098;

    public static final int button_share_add_access = 0x7f0a0099;

    public static final int button_share_sheet_link = 0x7f0a009a;

    public static final int button_sign_in = 0x7f0a009b;

    public static final int button_start_scan = 0x7f0a009c;

    public static final int button_submit = 0x7f0a009d;

    public static final int button_submit_task = 0x7f0a009e;

    public static final int button_try_free = 0x7f0a009f;

    public static final int button_update_attendance = 0x7f0a00a0;

    public static final int button_upgrade = 0x7f0a00a1;

    public static final int calendarView = 0x7f0a00a6;

    public static final int card_add_barcode = 0x7f0a00ab;

    public static final int card_add_task = 0x7f0a00ac;

    public static final int card_attendance = 0x7f0a00ad;

    public static final int card_barcode_quantity = 0x7f0a00ae;

    public static final int card_buttons = 0x7f0a00af;

    public static final int card_category = 0x7f0a00b0;

    public static final int card_col_total = 0x7f0a00b1;

    public static final int card_contact = 0x7f0a00b2;

    public static final int card_count = 0x7f0a00b3;

    public static final int card_date = 0x7f0a00b4;

    public static final int card_expense = 0x7f0a00b5;

    public static final int card_free = 0x7f0a00b6;

    public static final int card_premium = 0x7f0a00b7;

    public static final int card_pro = 0x7f0a00b8;

    public static final int card_ratings_logo = 0x7f0a00b9;

    public static final int card_sheet = 0x7f0a00ba;

    public static final int card_sheet_row = 0x7f0a00bb;

    public static final int card_sheet_type = 0x7f0a00bc;

    public static final int card_subsheet = 0x7f0a00bd;

    public static final int card_summary = 0x7f0a00be;

    public static final int card_tile = 0x7f0a00bf;

    public static final int card_timesheet = 0x7f0a00c0;

    public static final int checkBox_update_date = 0x7f0a00cb;

    public static final int check_prevent = 0x7f0a00cc;

    public static final int checkbox_task = 0x7f0a00ce;

    public static final int checkbox_update_date = 0x7f0a00cf;

    public static final int constraintLayout = 0x7f0a00e0;

    public static final int currency = 0x7f0a00ec;

    public static final int customTextView = 0x7f0a00f1;

    public static final int customTextView2 = 0x7f0a00f2;

    public static final int description = 0x7f0a0100;

    public static final int divider = 0x7f0a010f;

    public static final int dots_indicator = 0x7f0a0111;

    public static final int edit_address = 0x7f0a0120;

    public static final int edit_attendee_name = 0x7f0a0121;

    public static final int edit_barcode = 0x7f0a0122;

    public static final int edit_column_title = 0x7f0a0123;

    public static final int edit_company = 0x7f0a0124;

    public static final int edit_contact_name = 0x7f0a0125;

    public static final int edit_cost = 0x7f0a0126;

    public static final int edit_description = 0x7f0a0127;

    public static final int edit_email = 0x7f0a0128;

    public static final int edit_feedback = 0x7f0a0129;

    public static final int edit_large_text = 0x7f0a012a;

    public static final int edit_latitude = 0x7f0a012b;

    public static final int edit_longitude = 0x7f0a012c;

    public static final int edit_name = 0x7f0a012d;

    public static final int edit_options = 0x7f0a012e;

    public static final int edit_phone = 0x7f0a012f;

    public static final int edit_quantity = 0x7f0a0130;

    public static final int edit_search_currency = 0x7f0a0132;

    public static final int edit_sheet_name = 0x7f0a0133;

    public static final int edit_spreadsheet_name = 0x7f0a0134;

    public static final int edit_status = 0x7f0a0135;

    public static final int edit_task = 0x7f0a0136;

    public static final int edit_templates = 0x7f0a0137;

    public static final int edit_text = 0x7f0a0138;

    public static final int edit_todo_date = 0x7f0a013a;

    public static final int edit_todo_name = 0x7f0a013b;

    public static final int flexbox_options = 0x7f0a0157;

    public static final int group_budget = 0x7f0a0167;

    public static final int header = 0x7f0a016b;

    public static final int header_task = 0x7f0a016c;

    public static final int icon_premium = 0x7f0a017c;

    public static final int imageView = 0x7f0a0181;

    public static final int imageView2 = 0x7f0a0182;

    public static final int image_accessrow_delete = 0x7f0a0183;

    public static final int image_accessrow_edit = 0x7f0a0184;

    public static final int image_account = 0x7f0a0185;

    public static final int image_all_templates = 0x7f0a0186;

    public static final int image_app = 0x7f0a0187;

    public static final int image_check = 0x7f0a0188;

    public static final int image_close = 0x7f0a0189;

    public static final int image_close_access_diaLog = 0x7f0a018a;

    public static final int image_close_card = 0x7f0a018b;

    public static final int image_close_feedback_diaLog = 0x7f0a018c;

    public static final int image_close_free_limits_dialog = 0x7f0a018d;

    public static final int image_close_offer = 0x7f0a018e;

    public static final int image_close_renew_sub_dialog = 0x7f0a018f;

    public static final int image_close_share_diaLog = 0x7f0a0190;

    public static final int image_column_action = 0x7f0a0191;

    public static final int image_currency = 0x7f0a0192;

    public static final int image_currency_selected = 0x7f0a0193;

    public static final int image_detect_location = 0x7f0a0194;

    public static final int image_drive = 0x7f0a0195;

    public static final int image_drop_down = 0x7f0a0196;

    public static final int image_expand = 0x7f0a0197;

    public static final int image_feature = 0x7f0a0198;

    public static final int image_flash = 0x7f0a0199;

    public static final int image_login_google = 0x7f0a019a;

    public static final int image_menu = 0x7f0a019b;

    public static final int image_menu_task = 0x7f0a019c;

    public static final int image_monthly_select = 0x7f0a019d;

    public static final int image_nav_add_acc = 0x7f0a019e;

    public static final int image_offer = 0x7f0a019f;

    public static final int image_plus = 0x7f0a01a0;

    public static final int image_premium = 0x7f0a01a1;

    public static final int image_premium_success = 0x7f0a01a2;

    public static final int image_ratings = 0x7f0a01a3;

    public static final int image_ratings_logo = 0x7f0a01a4;

    public static final int image_remove = 0x7f0a01a5;

    public static final int image_remove_column = 0x7f0a01a6;

    public static final int image_scan = 0x7f0a01a7;

    public static final int image_search = 0x7f0a01a8;

    public static final int image_share = 0x7f0a01a9;

    public static final int image_shared_status = 0x7f0a01aa;

    public static final int image_splash = 0x7f0a01ab;

    public static final int image_status = 0x7f0a01ac;

    public static final int image_subsheet_menu = 0x7f0a01ad;

    public static final int image_sum = 0x7f0a01ae;

    public static final int image_thumbnail = 0x7f0a01af;

    public static final int image_todo_menu = 0x7f0a01b0;

    public static final int image_type = 0x7f0a01b1;

    public static final int image_yearly_select = 0x7f0a01b2;

    public static final int img = 0x7f0a01b3;

    public static final int img_call = 0x7f0a01b4;

    public static final int img_mail = 0x7f0a01b5;

    public static final int img_nv_image = 0x7f0a01b6;

    public static final int img_play_video = 0x7f0a01b7;

    public static final int input_barcode = 0x7f0a01bc;

    public static final int input_date = 0x7f0a01bd;

    public static final int input_large_text = 0x7f0a01be;

    public static final int input_text = 0x7f0a01bf;

    public static final int label1 = 0x7f0a01c8;

    public static final int label2 = 0x7f0a01c9;

    public static final int layout_access = 0x7f0a01cc;

    public static final int layout_accessrow_access = 0x7f0a01cd;

    public static final int layout_account_detail = 0x7f0a01ce;

    public static final int layout_accounts = 0x7f0a01cf;

    public static final int layout_add_account = 0x7f0a01d0;

    public static final int layout_add_col_1 = 0x7f0a01d1;

    public static final int layout_add_column = 0x7f0a01d2;

    public static final int layout_add_manually = 0x7f0a01d3;

    public static final int layout_add_progress = 0x7f0a01d4;

    public static final int layout_after = 0x7f0a01d5;

    public static final int layout_attendance_chart = 0x7f0a01d6;

    public static final int layout_attendee = 0x7f0a01d7;

    public static final int layout_barcode = 0x7f0a01d8;

    public static final int layout_barcode_ads = 0x7f0a01d9;

    public static final int layout_basic_features = 0x7f0a01da;

    public static final int layout_before = 0x7f0a01db;

    public static final int layout_buttons = 0x7f0a01dc;

    public static final int layout_columns = 0x7f0a01dd;

    public static final int layout_contacts_action = 0x7f0a01de;

    public static final int layout_content = 0x7f0a01df;

    public static final int layout_continue_scan = 0x7f0a01e0;

    public static final int layout_create_spreadsheet = 0x7f0a01e1;

    public static final int layout_date = 0x7f0a01e2;

    public static final int layout_dialog_progress = 0x7f0a01e3;

    public static final int layout_drawer = 0x7f0a01e4;

    public static final int layout_duration = 0x7f0a01e5;

    public static final int layout_empty_screen = 0x7f0a01e6;

    public static final int layout_expense_chart = 0x7f0a01e7;

    public static final int layout_features = 0x7f0a01e8;

    public static final int layout_free = 0x7f0a01e9;

    public static final int layout_go_premium = 0x7f0a01ea;

    public static final int layout_guidline = 0x7f0a01eb;

    public static final int layout_header = 0x7f0a01ec;

    public static final int layout_holder = 0x7f0a01ed;

    public static final int layout_home = 0x7f0a01ee;

    public static final int layout_income_chart = 0x7f0a01ef;

    public static final int layout_inputs = 0x7f0a01f0;

    public static final int layout_list = 0x7f0a01f1;

    public static final int layout_margin = 0x7f0a01f2;

    public static final int layout_mark = 0x7f0a01f3;

    public static final int layout_monthly = 0x7f0a01f4;

    public static final int layout_nav_username = 0x7f0a01f5;

    public static final int layout_no_data = 0x7f0a01f6;

    public static final int layout_no_reports = 0x7f0a01f7;

    public static final int layout_number1 = 0x7f0a01f8;

    public static final int layout_number2 = 0x7f0a01f9;

    public static final int layout_number3 = 0x7f0a01fa;

    public static final int layout_options = 0x7f0a01fb;

    public static final int layout_overlay1 = 0x7f0a01fc;

    public static final int layout_overlay2 = 0x7f0a01fd;

    public static final int layout_premium = 0x7f0a01fe;

    public static final int layout_premium_features = 0x7f0a01ff;

    public static final int layout_premium_indicator = 0x7f0a0200;

    public static final int layout_preview = 0x7f0a0201;

    public static final int layout_pro = 0x7f0a0202;

    public static final int layout_pro_features = 0x7f0a0203;

    public static final int layout_progress = 0x7f0a0204;

    public static final int layout_progress_chart = 0x7f0a0205;

    public static final int layout_promotion = 0x7f0a0206;

    public static final int layout_pull_to_refresh = 0x7f0a0207;

    public static final int layout_report = 0x7f0a0208;

    public static final int layout_reviews = 0x7f0a0209;

    public static final int layout_row_currency = 0x7f0a020a;

    public static final int layout_row_data = 0x7f0a020b;

    public static final int layout_scan = 0x7f0a020c;

    public static final int layout_scanner = 0x7f0a020d;

    public static final int layout_scroll = 0x7f0a020e;

    public static final int layout_selected_account = 0x7f0a020f;

    public static final int layout_sheet_row = 0x7f0a0210;

    public static final int layout_sign_in = 0x7f0a0211;

    public static final int layout_slider = 0x7f0a0212;

    public static final int layout_space = 0x7f0a0213;

    public static final int layout_status = 0x7f0a0214;

    public static final int layout_status_list = 0x7f0a0215;

    public static final int layout_subsheet = 0x7f0a0216;

    public static final int layout_subsheets_list = 0x7f0a0217;

    public static final int layout_summary = 0x7f0a0218;

    public static final int layout_sync = 0x7f0a0219;

    public static final int layout_tabs = 0x7f0a021a;

    public static final int layout_title = 0x7f0a021b;

    public static final int layout_todo_ads = 0x7f0a021c;

    public static final int layout_toolbar = 0x7f0a021d;

    public static final int layout_try_again = 0x7f0a021e;

    public static final int layout_try_free = 0x7f0a021f;

    public static final int layout_unlock_edit = 0x7f0a0220;

    public static final int layout_video = 0x7f0a0221;

    public static final int layout_yearly = 0x7f0a0222;

    public static final int line_divider = 0x7f0a0229;

    public static final int linearLayout2 = 0x7f0a022b;

    public static final int menu_add = 0x7f0a026e;

    public static final int menu_add_sheet = 0x7f0a026f;

    public static final int menu_barcode = 0x7f0a0270;

    public static final int menu_barcode_delete = 0x7f0a0271;

    public static final int menu_barcode_edit = 0x7f0a0272;

    public static final int menu_change_currency = 0x7f0a0273;

    public static final int menu_delete = 0x7f0a0274;

    public static final int menu_delete_sheet = 0x7f0a0275;

    public static final int menu_delete_spreadsheet = 0x7f0a0276;

    public static final int menu_edit_spreadsheet = 0x7f0a0277;

    public static final int menu_feedback = 0x7f0a0278;

    public static final int menu_help = 0x7f0a0279;

    public static final int menu_login = 0x7f0a027a;

    public static final int menu_preview = 0x7f0a027b;

    public static final int menu_privacy = 0x7f0a027c;

    public static final int menu_rate = 0x7f0a027d;

    public static final int menu_rename = 0x7f0a027e;

    public static final int menu_rename_spreadsheet = 0x7f0a027f;

    public static final int menu_report = 0x7f0a0280;

    public static final int menu_row_color = 0x7f0a0281;

    public static final int menu_row_delete = 0x7f0a0282;

    public static final int menu_row_edit = 0x7f0a0283;

    public static final int menu_row_share = 0x7f0a0284;

    public static final int menu_scan_barcode = 0x7f0a0285;

    public static final int menu_search_by = 0x7f0a0286;

    public static final int menu_setting = 0x7f0a0287;

    public static final int menu_share = 0x7f0a0288;

    public static final int menu_share_spreadsheet = 0x7f0a0289;

    public static final int menu_support = 0x7f0a028a;

    public static final int menu_sync = 0x7f0a028b;

    public static final int menu_task_delete = 0x7f0a028c;

    public static final int menu_task_edit = 0x7f0a028d;

    public static final int menu_terms = 0x7f0a028e;

    public static final int menu_update_sheet = 0x7f0a028f;

    public static final int menu_update_spreadsheet = 0x7f0a0290;

    public static final int message = 0x7f0a0291;

    public static final int nav_drawer = 0x7f0a02b8;

    public static final int nestedScrollView = 0x7f0a02c1;

    public static final int nested_scroll = 0x7f0a02c2;

    public static final int no_columns_found = 0x7f0a02c9;

    public static final int pager_screens = 0x7f0a02e8;

    public static final int pager_slider = 0x7f0a02e9;

    public static final int pie_chart_attendance = 0x7f0a02f4;

    public static final int pie_chart_expense = 0x7f0a02f5;

    public static final int pie_chart_income = 0x7f0a02f6;

    public static final int player_video = 0x7f0a0300;

    public static final int radio1 = 0x7f0a030d;

    public static final int radio2 = 0x7f0a030e;

    public static final int radioButton_edit = 0x7f0a030f;

    public static final int radioButton_view = 0x7f0a0310;

    public static final int radio_average = 0x7f0a0311;

    public static final int radio_group_formulas = 0x7f0a0312;

    public static final int radio_multiply = 0x7f0a0313;

    public static final int radio_substract = 0x7f0a0314;

    public static final int radio_sum = 0x7f0a0315;

    public static final int radiogroup_access = 0x7f0a0316;

    public static final int recycler_accounts = 0x7f0a031b;

    public static final int recycler_attendees = 0x7f0a031c;

    public static final int recycler_barcodes = 0x7f0a031d;

    public static final int recycler_categories = 0x7f0a031e;

    public static final int recycler_colors = 0x7f0a031f;

    public static final int recycler_column_total = 0x7f0a0320;

    public static final int recycler_columns = 0x7f0a0321;

    public static final int recycler_contacts = 0x7f0a0322;

    public static final int recycler_currency_list = 0x7f0a0323;

    public static final int recycler_dates = 0x7f0a0324;

    public static final int recycler_expenses = 0x7f0a0325;

    public static final int recycler_features = 0x7f0a0326;

    public static final int recycler_list = 0x7f0a0327;

    public static final int recycler_mark_all = 0x7f0a0328;

    public static final int recycler_share_sheet_users = 0x7f0a0329;

    public static final int recycler_sheet_rows = 0x7f0a032a;

    public static final int recycler_sheet_types = 0x7f0a032b;

    public static final int recycler_status = 0x7f0a032c;

    public static final int recycler_status_count = 0x7f0a032d;

    public static final int recycler_subsheets = 0x7f0a032e;

    public static final int recycler_suggestions = 0x7f0a032f;

    public static final int recycler_templates = 0x7f0a0330;

    public static final int recyclerview_sheets = 0x7f0a0331;

    public static final int recyler_task = 0x7f0a0332;

    public static final int relative_empty_screen = 0x7f0a0333;

    public static final int searchview_spreadsheets = 0x7f0a0357;

    public static final int spinner_attendance = 0x7f0a0370;

    public static final int spinner_column_type = 0x7f0a0371;

    public static final int spinner_columns = 0x7f0a0372;

    public static final int spinner_dropdown = 0x7f0a0373;

    public static final int spinner_list_header = 0x7f0a0374;

    public static final int spinner_search_by = 0x7f0a0375;

    public static final int spinner_share_sheet_access = 0x7f0a0376;

    public static final int spinner_share_sheet_accesstype = 0x7f0a0377;

    public static final int spinner_type = 0x7f0a0378;

    public static final int switch_total = 0x7f0a0394;

    public static final int tab_layout_budget = 0x7f0a0396;

    public static final int tablayout_home = 0x7f0a0397;

    public static final int text1 = 0x7f0a03a7;

    public static final int text2 = 0x7f0a03a8;

    public static final int text3 = 0x7f0a03a9;

    public static final int text4 = 0x7f0a03aa;

    public static final int textView = 0x7f0a03b0;

    public static final int textView2 = 0x7f0a03b1;

    public static final int textView3 = 0x7f0a03b2;

    public static final int textView4 = 0x7f0a03b3;

    public static final int textView5 = 0x7f0a03b4;

    public static final int textView9 = 0x7f0a03b5;

    public static final int text_access = 0x7f0a03b6;

    public static final int text_accessrow_access = 0x7f0a03b7;

    public static final int text_accessrow_email = 0x7f0a03b8;

    public static final int text_accessrow_username = 0x7f0a03b9;

    public static final int text_account_email = 0x7f0a03ba;

    public static final int text_actual_price = 0x7f0a03bb;

    public static final int text_actual_price_monthly = 0x7f0a03bc;

    public static final int text_add_attendee = 0x7f0a03bd;

    public static final int text_add_row = 0x7f0a03be;

    public static final int text_add_status = 0x7f0a03bf;

    public static final int text_add_task = 0x7f0a03c0;

    public static final int text_address = 0x7f0a03c1;

    public static final int text_attendance_status = 0x7f0a03c2;

    public static final int text_attendee_label = 0x7f0a03c3;

    public static final int text_attendee_name = 0x7f0a03c4;

    public static final int text_balance = 0x7f0a03c5;

    public static final int text_barcode = 0x7f0a03c6;

    public static final int text_category = 0x7f0a03c7;

    public static final int text_choose = 0x7f0a03c8;

    public static final int text_col_name = 0x7f0a03c9;

    public static final int text_col_total = 0x7f0a03ca;

    public static final int text_column_info = 0x7f0a03cb;

    public static final int text_column_name = 0x7f0a03cc;

    public static final int text_column_number = 0x7f0a03cd;

    public static final int text_column_title = 0x7f0a03ce;

    public static final int text_columns = 0x7f0a03cf;

    public static final int text_contact = 0x7f0a03d0;

    public static final int text_contact1 = 0x7f0a03d1;

    public static final int text_contact2 = 0x7f0a03d2;

    public static final int text_contact3 = 0x7f0a03d3;

    public static final int text_continue_basic = 0x7f0a03d4;

    public static final int text_cost = 0x7f0a03d5;

    public static final int text_count = 0x7f0a03d6;

    public static final int text_create_spreadsheet = 0x7f0a03d7;

    public static final int text_currency = 0x7f0a03d8;

    public static final int text_currency_title = 0x7f0a03d9;

    public static final int text_date = 0x7f0a03da;

    public static final int text_dayname = 0x7f0a03db;

    public static final int text_description = 0x7f0a03dc;

    public static final int text_dialog_title = 0x7f0a03dd;

    public static final int text_duration = 0x7f0a03de;

    public static final int text_email = 0x7f0a03df;

    public static final int text_end_date = 0x7f0a03e0;

    public static final int text_end_time = 0x7f0a03e1;

    public static final int text_expense = 0x7f0a03e2;

    public static final int text_expense_type = 0x7f0a03e3;

    public static final int text_feature1 = 0x7f0a03e4;

    public static final int text_feature2 = 0x7f0a03e5;

    public static final int text_feature3 = 0x7f0a03e6;

    public static final int text_feature4 = 0x7f0a03e7;

    public static final int text_feature5 = 0x7f0a03e8;

    public static final int text_feature6 = 0x7f0a03e9;

    public static final int text_feature7 = 0x7f0a03ea;

    public static final int text_feature8 = 0x7f0a03eb;

    public static final int text_feature_description = 0x7f0a03ec;

    public static final int text_feature_title = 0x7f0a03ed;

    public static final int text_feedback_submit = 0x7f0a03ee;

    public static final int text_feedback_title = 0x7f0a03ef;

    public static final int text_first_column = 0x7f0a03f0;

    public static final int text_formula = 0x7f0a03f1;

    public static final int text_free_duration = 0x7f0a03f2;

    public static final int text_free_limits_dialog_title = 0x7f0a03f3;

    public static final int text_free_price = 0x7f0a03f4;

    public static final int text_go_premium_title = 0x7f0a03f5;

    public static final int text_header = 0x7f0a03f6;

    public static final int text_header_task = 0x7f0a03f7;

    public static final int text_how_it_works = 0x7f0a03f8;

    public static final int text_income = 0x7f0a03f9;

    public static final int text_letter = 0x7f0a03fd;

    public static final int text_location = 0x7f0a03fe;

    public static final int text_login_message = 0x7f0a03ff;

    public static final int text_manage_sheets = 0x7f0a0400;

    public static final int text_mandatory_columns = 0x7f0a0401;

    public static final int text_month = 0x7f0a0402;

    public static final int text_monthly_price = 0x7f0a0403;

    public static final int text_name = 0x7f0a0404;

    public static final int text_new = 0x7f0a0405;

    public static final int text_next = 0x7f0a0406;

    public static final int text_no_attendee = 0x7f0a0407;

    public static final int text_no_entries = 0x7f0a0408;

    public static final int text_no_thanks = 0x7f0a0409;

    public static final int text_note = 0x7f0a040a;

    public static final int text_number1 = 0x7f0a040b;

    public static final int text_number2 = 0x7f0a040c;

    public static final int text_number3 = 0x7f0a040d;

    public static final int text_number_columns = 0x7f0a040e;

    public static final int text_nv_email = 0x7f0a040f;

    public static final int text_nv_username = 0x7f0a0410;

    public static final int text_offer_percent = 0x7f0a0411;

    public static final int text_offer_price = 0x7f0a0412;

    public static final int text_offer_time = 0x7f0a0413;

    public static final int text_or = 0x7f0a0414;

    public static final int text_phone = 0x7f0a0415;

    public static final int text_plan_free = 0x7f0a0416;

    public static final int text_plan_premium = 0x7f0a0417;

    public static final int text_plan_pro = 0x7f0a0418;

    public static final int text_premium = 0x7f0a0419;

    public static final int text_premium_duration = 0x7f0a041a;

    public static final int text_premium_success_message = 0x7f0a041b;

    public static final int text_premium_success_title = 0x7f0a041c;

    public static final int text_price = 0x7f0a041d;

    public static final int text_pro_duration = 0x7f0a041e;

    public static final int text_pro_price = 0x7f0a041f;

    public static final int text_promotion = 0x7f0a0420;

    public static final int text_quantity = 0x7f0a0421;

    public static final int text_rate_us = 0x7f0a0422;

    public static final int text_ratings_cancel = 0x7f0a0423;

    public static final int text_ratings_continue = 0x7f0a0424;

    public static final int text_ratings_message = 0x7f0a0425;

    public static final int text_ratings_title = 0x7f0a0426;

    public static final int text_renew_sub_dialog_msg = 0x7f0a0427;

    public static final int text_repeat_alert = 0x7f0a0428;

    public static final int text_review = 0x7f0a0429;

    public static final int text_row_currencycode = 0x7f0a042a;

    public static final int text_row_task = 0x7f0a042b;

    public static final int text_save_list = 0x7f0a042c;

    public static final int text_save_task = 0x7f0a042d;

    public static final int text_saved = 0x7f0a042e;

    public static final int text_scans = 0x7f0a042f;

    public static final int text_select = 0x7f0a0430;

    public static final int text_share_access_title = 0x7f0a0431;

    public static final int text_share_email = 0x7f0a0432;

    public static final int text_share_sheet_message = 0x7f0a0433;

    public static final int text_share_sheetname = 0x7f0a0434;

    public static final int text_sheet_access = 0x7f0a0435;

    public static final int text_sheet_date = 0x7f0a0436;

    public static final int text_sheet_name = 0x7f0a0437;

    public static final int text_sheet_share_title = 0x7f0a0438;

    public static final int text_sheet_title = 0x7f0a0439;

    public static final int text_skip = 0x7f0a043a;

    public static final int text_spent_percentage = 0x7f0a043b;

    public static final int text_spinner = 0x7f0a043c;

    public static final int text_spinner_black = 0x7f0a043d;

    public static final int text_spreadsheet = 0x7f0a043e;

    public static final int text_spreadsheet_title = 0x7f0a043f;

    public static final int text_start_date = 0x7f0a0440;

    public static final int text_start_time = 0x7f0a0441;

    public static final int text_status = 0x7f0a0442;

    public static final int text_subsheet_name = 0x7f0a0443;

    public static final int text_suggestion = 0x7f0a0444;

    public static final int text_sync = 0x7f0a0445;

    public static final int text_task_date = 0x7f0a0446;

    public static final int text_template = 0x7f0a0447;

    public static final int text_termsofuse = 0x7f0a0448;

    public static final int text_time = 0x7f0a0449;

    public static final int text_title = 0x7f0a044a;

    public static final int text_title_renew_sub_dialog = 0x7f0a044b;

    public static final int text_todo = 0x7f0a044c;

    public static final int text_todo_date = 0x7f0a044d;

    public static final int text_toolbar_title = 0x7f0a044e;

    public static final int text_total = 0x7f0a044f;

    public static final int text_total_hours = 0x7f0a0450;

    public static final int text_try_again = 0x7f0a0451;

    public static final int text_type = 0x7f0a0452;

    public static final int text_unlock_text = 0x7f0a0453;

    public static final int title = 0x7f0a045d;

    public static final int toolbar = 0x7f0a0463;

    public static final int toolbar_add_row = 0x7f0a0464;

    public static final int toolbar_attendance = 0x7f0a0465;

    public static final int toolbar_barcode_sheet = 0x7f0a0466;

    public static final int toolbar_categories = 0x7f0a0467;

    public static final int toolbar_contacts = 0x7f0a0468;

    public static final int toolbar_create_sheet = 0x7f0a0469;

    public static final int toolbar_currency = 0x7f0a046a;

    public static final int toolbar_formula = 0x7f0a046b;

    public static final int toolbar_home = 0x7f0a046c;

    public static final int toolbar_home_go_premium = 0x7f0a046d;

    public static final int toolbar_home_title = 0x7f0a046e;

    public static final int toolbar_home_title_premium = 0x7f0a046f;

    public static final int toolbar_sheet_detail = 0x7f0a0470;

    public static final int toolbar_termsofuse = 0x7f0a0471;

    public static final int toolbar_todo_detail = 0x7f0a0472;

    public static final int toolbar_webview = 0x7f0a0473;

    public static final int webView = 0x7f0a0496;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_add_row = 0x7f0d001c;

    public static final int activity_apply_formula = 0x7f0d001d;

    public static final int activity_attendance = 0x7f0d001e;

    public static final int activity_attendance_pro = 0x7f0d001f;

    public static final int activity_attendance_reports = 0x7f0d0020;

    public static final int activity_barcode_plus = 0x7f0d0021;

    public static final int activity_barcode_sheet = 0x7f0d0022;

    public static final int activity_budget = 0x7f0d0023;

    public static final int activity_category = 0x7f0d0024;

    public static final int activity_change_currency = 0x7f0d0025;

    public static final int activity_contact_list = 0x7f0d0026;

    public static final int activity_contacts = 0x7f0d0027;

    public static final int activity_create_attendance = 0x7f0d0028;

    public static final int activity_create_expense = 0x7f0d0029;

    public static final int activity_create_sheet = 0x7f0d002a;

    public static final int activity_expense_details = 0x7f0d002b;

    public static final int activity_main = 0x7f0d002c;

    public static final int activity_preview = 0x7f0d002d;

    public static final int activity_scan = 0x7f0d002e;

    public static final int activity_sheet_details = 0x7f0d002f;

    public static final int activity_slider = 0x7f0d0030;

    public static final int activity_splash = 0x7f0d0031;

    public static final int activity_template_setting = 0x7f0d0032;

    public static final int activity_termsofuse = 0x7f0d0033;

    public static final int activity_time_sheet = 0x7f0d0034;

    public static final int activity_todo_details = 0x7f0d0035;

    public static final int activity_video = 0x7f0d0036;

    public static final int activity_webview = 0x7f0d0037;

    public static final int dialog_add_access = 0x7f0d0051;

    public static final int dialog_add_attendee = 0x7f0d0052;

    public static final int dialog_add_barcode = 0x7f0d0053;

    public static final int dialog_add_contact = 0x7f0d0054;

    public static final int dialog_add_expense = 0x7f0d0055;

    public static final int dialog_add_new_contact = 0x7f0d0056;

    public static final int dialog_add_new_sheet = 0x7f0d0057;

    public static final int dialog_add_new_todo = 0x7f0d0058;

    public static final int dialog_add_row = 0x7f0d0059;

    public static final int dialog_add_task = 0x7f0d005a;

    public static final int dialog_add_work_hours = 0x7f0d005b;

    public static final int dialog_call_number = 0x7f0d005c;

    public static final int dialog_color_picker = 0x7f0d005d;

    public static final int dialog_default_quantity = 0x7f0d005e;

    public static final int dialog_feedback = 0x7f0d005f;

    public static final int dialog_free_limits = 0x7f0d0060;

    public static final int dialog_how_it_work = 0x7f0d0061;

    public static final int dialog_offer = 0x7f0d0062;

    public static final int dialog_premium_success = 0x7f0d0063;

    public static final int dialog_progress = 0x7f0d0064;

    public static final int dialog_ratings = 0x7f0d0065;

    public static final int dialog_renew_subscription = 0x7f0d0066;

    public static final int dialog_search_by = 0x7f0d0067;

    public static final int dialog_select_currency = 0x7f0d0068;

    public static final int dialog_share_sheet = 0x7f0d0069;

    public static final int dialog_template = 0x7f0d006a;

    public static final int dialog_template_config_features = 0x7f0d006b;

    public static final int dialog_template_suggestions = 0x7f0d006c;

    public static final int dialog_upgrade = 0x7f0d006d;

    public static final int fragment_attendance = 0x7f0d006f;

    public static final int fragment_attendees = 0x7f0d0070;

    public static final int fragment_features = 0x7f0d0071;

    public static final int fragment_plan = 0x7f0d0072;

    public static final int fragment_plan_new = 0x7f0d0073;

    public static final int input_add_row = 0x7f0d0076;

    public static final int layout_highlight = 0x7f0d0079;

    public static final int nav_header = 0x7f0d00bd;

    public static final int row_account = 0x7f0d00d1;

    public static final int row_add_columns = 0x7f0d00d2;

    public static final int row_attendance = 0x7f0d00d3;

    public static final int row_attendance_status = 0x7f0d00d4;

    public static final int row_attendee = 0x7f0d00d5;

    public static final int row_barcode = 0x7f0d00d6;

    public static final int row_barcode_pro = 0x7f0d00d7;

    public static final int row_categories = 0x7f0d00d8;

    public static final int row_checkbox_input = 0x7f0d00d9;

    public static final int row_color_tile = 0x7f0d00da;

    public static final int row_column_total = 0x7f0d00db;

    public static final int row_contact_list = 0x7f0d00dc;

    public static final int row_contacts = 0x7f0d00dd;

    public static final int row_currency = 0x7f0d00de;

    public static final int row_data = 0x7f0d00df;

    public static final int row_date = 0x7f0d00e0;

    public static final int row_expense = 0x7f0d00e1;

    public static final int row_expense_section_header = 0x7f0d00e2;

    public static final int row_feature_image = 0x7f0d00e3;

    public static final int row_header = 0x7f0d00e4;

    public static final int row_location_input = 0x7f0d00e5;

    public static final int row_main_slider = 0x7f0d00e6;

    public static final int row_mark_attendance = 0x7f0d00e7;

    public static final int row_premium_features = 0x7f0d00e8;

    public static final int row_review = 0x7f0d00e9;

    public static final int row_scanner_input = 0x7f0d00ea;

    public static final int row_search_by = 0x7f0d00eb;

    public static final int row_section_header = 0x7f0d00ec;

    public static final int row_sheet = 0x7f0d00ed;

    public static final int row_sheet_access = 0x7f0d00ee;

    public static final int row_sheet_row = 0x7f0d00ef;

    public static final int row_sheet_type = 0x7f0d00f0;

    public static final int row_status_count = 0x7f0d00f1;

    public static final int row_subsheet = 0x7f0d00f2;

    public static final int row_suggestion = 0x7f0d00f3;

    public static final int row_task = 0x7f0d00f4;

    public static final int row_task_header = 0x7f0d00f5;

    public static final int row_timesheet = 0x7f0d00f6;

    public static final int spinner_attendance_dropdown = 0x7f0d00fa;

    public static final int spinner_text = 0x7f0d00fb;

    public static final int spinner_text_attendance = 0x7f0d00fc;

    public static final int spinner_text_attendance_black = 0x7f0d00fd;

    public static final int spinner_text_columns = 0x7f0d00fe;

    public static final int spinner_text_input_dropdown = 0x7f0d00ff;

    public static final int spinner_text_white = 0x7f0d0100;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_attendance = 0x7f0f0000;

    public static final int menu_categories = 0x7f0f0001;

    public static final int menu_contact = 0x7f0f0002;

    public static final int menu_details = 0x7f0f0003;

    public static final int menu_navigation = 0x7f0f0004;

    public static final int menu_row = 0x7f0f0005;

    public static final int menu_sheet_detail = 0x7f0f0006;

    public static final int menu_spreadsheet = 0x7f0f0007;

    public static final int menu_task_row = 0x7f0f0008;

    public static final int menu_templates = 0x7f0f0009;

    public static final int menu_todo = 0x7f0f000a;

    public static final int popup_menu_attendees = 0x7f0f000b;

    public static final int popup_menu_barcode = 0x7f0f000c;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_background = 0x7f100001;

    public static final int ic_launcher_foreground = 0x7f100002;

    public static final int ic_launcher_round = 0x7f100003;
  }

  public static final class string {
    private string() {}

    public static final int April = 0x7f130000;

    public static final int August = 0x7f130001;

    public static final int December = 0x7f130002;

    public static final int February = 0x7f130003;

    public static final int January = 0x7f130004;

    public static final int July = 0x7f130005;

    public static final int June = 0x7f130006;

    public static final int March = 0x7f130008;

    public static final int May = 0x7f130009;

    public static final int November = 0x7f13000a;

    public static final int October = 0x7f13000b;

    public static final int Ok = 0x7f13000c;

    public static final int September = 0x7f13000d;

    public static final int access = 0x7f130029;

    public static final int access_already_granted = 0x7f13002a;

    public static final int account_added = 0x7f13002b;

    public static final int add = 0x7f13002c;

    public static final int add_attendance_status = 0x7f13002d;

    public static final int add_attendees = 0x7f13002e;

    public static final int add_attendees_here = 0x7f13002f;

    public static final int add_column = 0x7f130030;

    public static final int add_first_row = 0x7f130031;

    public static final int add_new_sheet = 0x7f130032;

    public static final int add_options_here = 0x7f130033;

    public static final int add_sheet = 0x7f130034;

    public static final int add_task = 0x7f130035;

    public static final int add_to_sheet = 0x7f130036;

    public static final int added_to_list = 0x7f130037;

    public static final int all = 0x7f130038;

    public static final int anyone_with_link = 0x7f13003c;

    public static final int app_name = 0x7f13003d;

    public static final int apply_color = 0x7f130040;

    public static final int ask_feedback = 0x7f130041;

    public static final int ask_rate_us = 0x7f130042;

    public static final int attendance = 0x7f130043;

    public static final int attendance_duration = 0x7f130044;

    public static final int attendance_plus_feature1 = 0x7f130045;

    public static final int attendance_plus_feature2 = 0x7f130046;

    public static final int attendance_plus_feature3 = 0x7f130047;

    public static final int attendance_report = 0x7f130048;

    public static final int attendance_report_guide_message = 0x7f130049;

    public static final int attendance_status = 0x7f13004a;

    public static final int attendance_status_hint = 0x7f13004b;

    public static final int attendee_name = 0x7f13004c;

    public static final int attendees_hint = 0x7f13004d;

    public static final int barcode = 0x7f13004e;

    public static final int barcode_already_added = 0x7f13004f;

    public static final int barcode_plus_feature1 = 0x7f130050;

    public static final int barcode_plus_feature2 = 0x7f130051;

    public static final int barcode_plus_feature3 = 0x7f130052;

    public static final int barcode_sheet_created = 0x7f130053;

    public static final int barcode_sheet_title = 0x7f130054;

    public static final int basic = 0x7f130055;

    public static final int budget_feature1 = 0x7f13005c;

    public static final int budget_feature1_title = 0x7f13005d;

    public static final int budget_feature2 = 0x7f13005e;

    public static final int budget_feature2_title = 0x7f13005f;

    public static final int budget_feature3 = 0x7f130060;

    public static final int budget_feature3_title = 0x7f130061;

    public static final int budget_sheet_created = 0x7f130062;

    public static final int cancel = 0x7f13006a;

    public static final int choose_current_loc = 0x7f13006e;

    public static final int choose_template = 0x7f13006f;

    public static final int client_id = 0x7f130071;

    public static final int client_secret = 0x7f130072;

    public static final int code_already_exists = 0x7f130075;

    public static final int col1 = 0x7f130076;

    public static final int column_name = 0x7f130077;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130078;

    public static final int congratulations = 0x7f13008b;

    public static final int contact1 = 0x7f13008c;

    public static final int contact2 = 0x7f13008d;

    public static final int contact3 = 0x7f13008e;

    public static final int contact_email = 0x7f13008f;

    public static final int contact_sheet_created = 0x7f130090;

    public static final int contacts = 0x7f130091;

    public static final int continue_basic = 0x7f130092;

    public static final int continue_free = 0x7f130093;

    public static final int continue_label = 0x7f130094;

    public static final int copy_link = 0x7f130095;

    public static final int create_sheet = 0x7f130097;

    public static final int create_spreadsheet = 0x7f130098;

    public static final int create_spreadsheet_failed = 0x7f130099;

    public static final int create_spreadsheets = 0x7f13009a;

    public static final int create_template_columns = 0x7f13009b;

    public static final int custom = 0x7f13009c;

    public static final int custom_pro = 0x7f13009d;

    public static final int date = 0x7f13009e;

    public static final int default_web_client_id = 0x7f1300a1;

    public static final int delete = 0x7f1300a3;

    public static final int delete_sheet = 0x7f1300a4;

    public static final int delete_spreadsheet = 0x7f1300a5;

    public static final int delete_task = 0x7f1300a6;

    public static final int do_you_wan_to_delete_this_row = 0x7f1300aa;

    public static final int do_you_want_to_delete = 0x7f1300ab;

    public static final int edit = 0x7f1300ad;

    public static final int edit_spreadsheet = 0x7f1300ae;

    public static final int edit_unlimited_rows = 0x7f1300af;

    public static final int editor = 0x7f1300b0;

    public static final int email = 0x7f1300b1;

    public static final int empty_feedback = 0x7f1300b2;

    public static final int enter_all_details_for_column = 0x7f1300b3;

    public static final int enter_attendees_column_title = 0x7f1300b4;

    public static final int enter_column_details = 0x7f1300b5;

    public static final int enter_email_address = 0x7f1300b6;

    public static final int enter_feedback = 0x7f1300b7;

    public static final int enter_options_for_dropdown = 0x7f1300b8;

    public static final int enter_quantity = 0x7f1300b9;

    public static final int enter_sheet_name = 0x7f1300ba;

    public static final int enter_spreadsheet_name = 0x7f1300bb;

    public static final int enter_task = 0x7f1300bc;

    public static final int error_processing_subscription = 0x7f1300bf;

    public static final int exit = 0x7f1300c0;

    public static final int expense_sheet_created = 0x7f1300c1;

    public static final int feature1 = 0x7f1300c9;

    public static final int feature2 = 0x7f1300ca;

    public static final int feature3 = 0x7f1300cb;

    public static final int feature4 = 0x7f1300cc;

    public static final int feature5 = 0x7f1300cd;

    public static final int feature6 = 0x7f1300ce;

    public static final int feature_attendance_duration = 0x7f1300cf;

    public static final int feature_attendance_report = 0x7f1300d0;

    public static final int feature_barcode_continuous_scanning = 0x7f1300d1;

    public static final int feature_barcode_date_sorting = 0x7f1300d2;

    public static final int feature_barcode_summary = 0x7f1300d3;

    public static final int feature_colorstatus = 0x7f1300d4;

    public static final int feature_formula = 0x7f1300d5;

    public static final int features = 0x7f1300d6;

    public static final int feedback = 0x7f1300d7;

    public static final int feedback_header = 0x7f1300d8;

    public static final int feedback_message = 0x7f1300d9;

    public static final int feedback_toast = 0x7f1300da;

    public static final int file_not_found = 0x7f1300db;

    public static final int file_permanently = 0x7f1300dc;

    public static final int fill_all_the_details = 0x7f1300dd;

    public static final int fill_requirements = 0x7f1300de;

    public static final int finish = 0x7f1300df;

    public static final int firebase_database_url = 0x7f1300e0;

    public static final int formula = 0x7f1300e1;

    public static final int free = 0x7f1300e2;

    public static final int free_limit_reached = 0x7f1300e3;

    public static final int from = 0x7f1300e4;

    public static final int from_the_sheet = 0x7f1300e5;

    public static final int gcm_defaultSenderId = 0x7f1300e6;

    public static final int get_premium = 0x7f1300e7;

    public static final int go_premium = 0x7f1300e8;

    public static final int go_pro = 0x7f1300e9;

    public static final int google_api_key = 0x7f1300ea;

    public static final int google_app_id = 0x7f1300eb;

    public static final int google_crash_reporting_api_key = 0x7f1300ec;

    public static final int google_storage_bucket = 0x7f1300ed;

    public static final int header1 = 0x7f1300ee;

    public static final int header2 = 0x7f1300ef;

    public static final int header3 = 0x7f1300f0;

    public static final int how_it_work_text = 0x7f1300f2;

    public static final int how_it_works = 0x7f1300f3;

    public static final int input_types = 0x7f1300f7;

    public static final int internet_check = 0x7f1300f8;

    public static final int invalid_purchase_request = 0x7f1300f9;

    public static final int invalid_user = 0x7f1300fa;

    public static final int large_text = 0x7f1300fc;

    public static final int last_update = 0x7f1300fd;

    public static final int latitude = 0x7f1300fe;

    public static final int lead_management = 0x7f1300ff;

    public static final int link_access = 0x7f130109;

    public static final int link_copied = 0x7f13010a;

    public static final int location = 0x7f13010b;

    public static final int login = 0x7f13010c;

    public static final int login_first = 0x7f13010d;

    public static final int login_msg = 0x7f13010e;

    public static final int login_to_create_spreadsheet = 0x7f13010f;

    public static final int logout = 0x7f130110;

    public static final int logout_message = 0x7f130111;

    public static final int longitude = 0x7f130112;

    public static final int manage_barcodes = 0x7f130123;

    public static final int marked_days = 0x7f130124;

    public static final int maybe_later = 0x7f130145;

    public static final int message1 = 0x7f13016e;

    public static final int message2 = 0x7f13016f;

    public static final int message3 = 0x7f130170;

    public static final int more_columns = 0x7f130171;

    public static final int more_subsheets = 0x7f130172;

    public static final int my_contacts = 0x7f1301b1;

    public static final int my_spreadsheet = 0x7f1301b2;

    public static final int my_spreadsheets = 0x7f1301b3;

    public static final int name = 0x7f1301b4;

    public static final int new_spreadsheet = 0x7f1301b6;

    public static final int next = 0x7f1301b7;

    public static final int no = 0x7f1301b8;

    public static final int no_attendance_record = 0x7f1301b9;

    public static final int no_connection_try_again = 0x7f1301ba;

    public static final int no_data_found = 0x7f1301bb;

    public static final int no_match_found = 0x7f1301bc;

    public static final int no_thanks = 0x7f1301bd;

    public static final int number = 0x7f1301c0;

    public static final int number_of_columns = 0x7f1301c1;

    public static final int owner = 0x7f1301c4;

    public static final int per_year = 0x7f1301ca;

    public static final int premium = 0x7f1301cd;

    public static final int premium_plan_message1 = 0x7f1301ce;

    public static final int premium_plan_message2 = 0x7f1301cf;

    public static final int premium_plan_message3 = 0x7f1301d0;

    public static final int premium_templates = 0x7f1301d1;

    public static final int premium_templates_access = 0x7f1301d2;

    public static final int press_again_to_exit = 0x7f1301d3;

    public static final int prevent_duplicate_entries = 0x7f1301d4;

    public static final int privacy_policy = 0x7f1301d5;

    public static final int project_id = 0x7f1301d6;

    public static final int purchase_cancelled = 0x7f1301d7;

    public static final int quantity = 0x7f1301d8;

    public static final int rate_message1 = 0x7f1301db;

    public static final int rate_message2 = 0x7f1301dc;

    public static final int rate_now = 0x7f1301dd;

    public static final int rate_us = 0x7f1301de;

    public static final int rate_us_message = 0x7f1301df;

    public static final int rate_us_title = 0x7f1301e0;

    public static final int remove = 0x7f1301e1;

    public static final int remove_column = 0x7f1301e2;

    public static final int remove_from_list = 0x7f1301e3;

    public static final int rename = 0x7f1301e4;

    public static final int rename_sheet = 0x7f1301e5;

    public static final int rename_spreadsheet = 0x7f1301e6;

    public static final int renew = 0x7f1301e7;

    public static final int renew_message = 0x7f1301e8;

    public static final int requirement_details = 0x7f1301e9;

    public static final int restricted_access = 0x7f1301ea;

    public static final int review1 = 0x7f1301eb;

    public static final int review2 = 0x7f1301ec;

    public static final int review3 = 0x7f1301ed;

    public static final int row_added_successfully = 0x7f1301ee;

    public static final int row_updated_successfully = 0x7f1301ef;

    public static final int rows_per_sheet = 0x7f1301f0;

    public static final int save = 0x7f1301f1;

    public static final int save_todo = 0x7f1301f2;

    public static final int scan = 0x7f1301f3;

    public static final int scan_continuously = 0x7f1301f4;

    public static final int scans = 0x7f1301f5;

    public static final int search_barcode = 0x7f1301f6;

    public static final int search_by = 0x7f1301f7;

    public static final int search_here = 0x7f1301f8;

    public static final int search_spreadsheet = 0x7f1301fa;

    public static final int select_formula = 0x7f1301fe;

    public static final int set_default_quantity = 0x7f130200;

    public static final int share = 0x7f130201;

    public static final int share_link = 0x7f130202;

    public static final int share_sheet_msg = 0x7f130203;

    public static final int share_spreadsheet = 0x7f130204;

    public static final int sheet_client_id = 0x7f130205;

    public static final int sheet_deleted_from_drive = 0x7f130206;

    public static final int sheet_name = 0x7f130207;

    public static final int sheet_name_already_exists = 0x7f130208;

    public static final int sign_in = 0x7f13020b;

    public static final int skip = 0x7f13020c;

    public static final int something_went_wrong = 0x7f13020d;

    public static final int splash_screen_message = 0x7f13020e;

    public static final int spreadsheet_created_successfully = 0x7f13020f;

    public static final int spreadsheet_name = 0x7f130210;

    public static final int spreadsheet_renamed = 0x7f130211;

    public static final int spreadsheet_updated_successfully = 0x7f130212;

    public static final int start_managing_your_spreadsheets = 0x7f130213;

    public static final int start_scan = 0x7f130214;

    public static final int sub_sheets = 0x7f130217;

    public static final int submit = 0x7f130218;

    public static final int subscription_ended = 0x7f130219;

    public static final int subscription_expired = 0x7f13021a;

    public static final int sync = 0x7f13021c;

    public static final int task = 0x7f13021e;

    public static final int template_config_features = 0x7f13021f;

    public static final int template_configuration = 0x7f130220;

    public static final int template_configuration_point = 0x7f130221;

    public static final int terms_and_conditions = 0x7f130223;

    public static final int termsofuse = 0x7f130224;

    public static final int text = 0x7f130225;

    public static final int thank_you_for_suggestions = 0x7f130226;

    public static final int there_should_be_at_least_2_columns = 0x7f130227;

    public static final int title = 0x7f130228;

    public static final int to = 0x7f130229;

    public static final int to_do_sheet_created = 0x7f13022a;

    public static final int todo = 0x7f13022b;

    public static final int todo_updated = 0x7f13022c;

    public static final int try_again = 0x7f13022d;

    public static final int unlimited = 0x7f13022f;

    public static final int unlimited_barcodes = 0x7f130230;

    public static final int unlimited_rows = 0x7f130231;

    public static final int unlimited_sheets = 0x7f130232;

    public static final int update = 0x7f130233;

    public static final int update_attendance = 0x7f130234;

    public static final int update_date = 0x7f130235;

    public static final int update_spreadsheet = 0x7f130236;

    public static final int upgrade = 0x7f130237;

    public static final int upto_20_columns_with_premium = 0x7f130238;

    public static final int viewer = 0x7f130239;

    public static final int want_to_delete = 0x7f13023a;

    public static final int welcome_to_premium = 0x7f13023b;

    public static final int welcome_to_pro = 0x7f13023c;

    public static final int write_here = 0x7f13023d;

    public static final int write_your_feedback_here = 0x7f13023e;

    public static final int yes = 0x7f13023f;

    public static final int you_can_add_only_10_columns = 0x7f130240;

    public static final int you_can_add_only_20_columns = 0x7f130241;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f14000b;

    public static final int CustomTabTextStyle = 0x7f140123;

    public static final int dialog_animation = 0x7f1404b9;

    public static final int dialogstyle = 0x7f1404bb;
  }

  public static final class xml {
    private xml() {}

    public static final int providers_path = 0x7f160003;
  }
}
