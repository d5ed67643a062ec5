/*
 * Holds one public static int per name in a final class with no methods, so other code reads each
 * value directly as R$string.name. The values rise strictly in declaration order, so no two fields
 * share a value and a value maps back to only one name. The fields are not final, so they are not
 * compile-time constants. They cannot be used as switch case labels, and an assignment to any of
 * them is seen by every later read.
 */
package com.tellaza.pad.home;

/**
 * Every member is static, so the implicit constructor would only produce an object with no state;
 * all access goes through the class name. The class being final only stops subclassing. The fields
 * themselves can still be reassigned.
 */
public final class R$string {
  /**
   * Every value in this class has the same high half, 0x7f10, and differs only in its low 16 bits.
   * Those run from 0x0000 here to 0x04e8 in the last field, so a check on the full int is the same
   * as a check on the low half.
   */
  public static int abc_action_bar_home_description = 0x7f100000;
  
  public static int abc_action_bar_up_description = 0x7f100001;
  
  public static int abc_action_menu_overflow_description = 0x7f100002;
  
  public static int abc_action_mode_done = 0x7f100003;
  
  public static int abc_activity_chooser_view_see_all = 0x7f100004;
  
  public static int abc_activitychooserview_choose_application = 0x7f100005;
  
  public static int abc_capital_off = 0x7f100006;
  
  public static int abc_capital_on = 0x7f100007;
  
  public static int abc_menu_alt_shortcut_label = 0x7f100008;
  
  public static int abc_menu_ctrl_shortcut_label = 0x7f100009;
  
  public static int abc_menu_delete_shortcut_label = 0x7f10000a;
  
  public static int abc_menu_enter_shortcut_label = 0x7f10000b;
  
  public static int abc_menu_function_shortcut_label = 0x7f10000c;
  
  public static int abc_menu_meta_shortcut_label = 0x7f10000d;
  
  public static int abc_menu_shift_shortcut_label = 0x7f10000e;
  
  public static int abc_menu_space_shortcut_label = 0x7f10000f;
  
  public static int abc_menu_sym_shortcut_label = 0x7f100010;
  
  public static int abc_prepend_shortcut_label = 0x7f100011;
  
  public static int abc_search_hint = 0x7f100012;
  
  public static int abc_searchview_description_clear = 0x7f100013;
  
  public static int abc_searchview_description_query = 0x7f100014;
  
  public static int abc_searchview_description_search = 0x7f100015;
  
  public static int abc_searchview_description_submit = 0x7f100016;
  
  public static int abc_searchview_description_voice = 0x7f100017;
  
  public static int abc_shareactionprovider_share_with = 0x7f100018;
  
  public static int abc_shareactionprovider_share_with_application = 0x7f100019;
  
  public static int abc_toolbar_collapse_description = 0x7f10001a;
  
  public static int aboveview_no_data_2 = 0x7f10001b;
  
  public static int aboveview_no_data_setting = 0x7f10001c;
  
  public static int account_email_exists_bind_information_prompt = 0x7f10001d;
  
  public static int account_phone_exists_bind_information_prompt = 0x7f10001e;
  
  public static int account_safe_cancel_tip = 0x7f10001f;
  
  public static int action_settings = 0x7f100020;
  
  public static int add_device_commom_dev_more_than_ten_tip = 0x7f100021;
  
  public static int add_device_init_failed_tip = 0x7f100022;
  
  /**
   * The values are not contiguous here: the field above holds 0x7f100022 and this one holds
   * 0x7f100025. No field in this class holds 0x7f100023 or 0x7f100024, so a reverse lookup of
   * either finds no name.
   */
  public static int add_device_scan_device_camera = 0x7f100025;
  
  public static int add_device_time = 0x7f100026;
  
  public static int alarm_face_detect_correct = 0x7f100027;
  
  public static int alarm_human_detect_correct = 0x7f100028;
  
  public static int alarm_type_unknown = 0x7f100029;
  
  /**
   * The name is a plain English word, but it is a legal Java identifier because "and" is not a
   * keyword. It is an ordinary field like the rest.
   */
  public static int and = 0x7f10002a;
  
  /**
   * The values jump from 0x7f10002a to 0x7f10002d, so 0x7f10002b and 0x7f10002c have no field in
   * this class.
   */
  public static int ap_linkage_max_limit = 0x7f10002d;
  
  public static int app_name = 0x7f10002e;
  
  public static int app_name_label = 0x7f10002f;
  
  public static int app_root_tip = 0x7f100030;
  
  public static int appbar_scrolling_view_behavior = 0x7f100031;
  
  public static int application_name = 0x7f100032;
  
  public static int bind_account_hint = 0x7f100033;
  
  public static int bottom_sheet_behavior = 0x7f100034;
  
  public static int bottomsheet_action_expand_halfway = 0x7f100035;
  
  public static int brvah_app_name = 0x7f100036;
  
  public static int brvah_load_end = 0x7f100037;
  
  public static int brvah_load_failed = 0x7f100038;
  
  public static int brvah_loading = 0x7f100039;
  
  public static int character_counter_content_description = 0x7f10003a;
  
  public static int character_counter_overflowed_content_description = 0x7f10003b;
  
  public static int character_counter_pattern = 0x7f10003c;
  
  public static int chip_text = 0x7f10003d;
  
  public static int choose_stronger_password_tip = 0x7f10003e;
  
  public static int ck_cancel = 0x7f10003f;
  
  public static int clear_text_end_icon_content_description = 0x7f100040;
  
  public static int common_about_copyright = 0x7f100041;
  
  public static int common_account_logged_out_tips = 0x7f100042;
  
  public static int common_app_version = 0x7f100043;
  
  public static int common_btn_finish = 0x7f100044;
  
  public static int common_button_get_valid_code = 0x7f100045;
  
  public static int common_call = 0x7f100046;
  
  /**
   * This class has four fields whose names end in "cancel": ck_cancel 0x7f10003f, this one
   * 0x7f100047, mtrl_picker_cancel 0x7f10032f and pickerview_cancel 0x7f100368. A comparison
   * against one of these values matches only that field, so the four cannot stand in for each
   * other.
   */
  public static int common_cancel = 0x7f100047;
  
  public static int common_clear = 0x7f100048;
  
  public static int common_close_failed = 0x7f100049;
  
  public static int common_confirm = 0x7f10004a;
  
  public static int common_connect_failed = 0x7f10004b;
  
  public static int common_delete = 0x7f10004c;
  
  public static int common_delete_success = 0x7f10004d;
  
  public static int common_device_waking_up = 0x7f10004e;
  
  public static int common_download = 0x7f10004f;
  
  public static int common_download_continue = 0x7f100050;
  
  public static int common_download_is_delete_downloading_file = 0x7f100051;
  
  public static int common_download_list = 0x7f100052;
  
  public static int common_empty_string = 0x7f100053;
  
  public static int common_exit_app = 0x7f100054;
  
  public static int common_forget_password = 0x7f100055;
  
  public static int common_geofence_backgroud_location_permission_explain = 0x7f100056;
  
  /**
   * 0x7f100057 falls between the field above (0x7f100056) and this one (0x7f100058), and no field
   * holds it. The similarly named got_it holds 0x7f1000eb, a separate value.
   */
  public static int common_got_it = 0x7f100058;
  
  public static int common_help = 0x7f100059;
  
  public static int common_hint = 0x7f10005a;
  
  public static int common_i_know = 0x7f10005b;
  
  public static int common_login = 0x7f10005c;
  
  public static int common_msg_sdcard_full = 0x7f10005d;
  
  public static int common_msg_tip = 0x7f10005e;
  
  public static int common_next = 0x7f10005f;
  
  public static int common_no_authority = 0x7f100060;
  
  public static int common_no_devices = 0x7f100061;
  
  public static int common_notice = 0x7f100062;
  
  public static int common_offline = 0x7f100063;
  
  public static int common_ok_button = 0x7f100064;
  
  public static int common_open = 0x7f100065;
  
  public static int common_open_2 = 0x7f100066;
  
  public static int common_open_failed = 0x7f100067;
  
  public static int common_password = 0x7f100068;
  
  public static int common_permission_request = 0x7f100069;
  
  public static int common_permission_request_popup_nearby_devices = 0x7f10006a;
  
  public static int common_play_all = 0x7f10006b;
  
  public static int common_policy_update_subtitle = 0x7f10006c;
  
  public static int common_policy_update_title = 0x7f10006d;
  
  public static int common_popup_btn_immediately_validation = 0x7f10006e;
  
  public static int common_rename = 0x7f10006f;
  
  public static int common_retry = 0x7f100070;
  
  public static int common_save = 0x7f100071;
  
  public static int common_set = 0x7f100072;
  
  public static int common_settings_button = 0x7f100073;
  
  public static int common_share = 0x7f100074;
  
  public static int common_share_email = 0x7f100075;
  
  public static int common_tips = 0x7f100076;
  
  public static int common_title = 0x7f100077;
  
  public static int common_toast_net_fail = 0x7f100078;
  
  /**
   * Three fields with "today" in the name hold three values: this one 0x7f100079,
   * me_localfile_grid_header_today 0x7f100190 and playback_module_today 0x7f1003d7.
   */
  public static int common_today = 0x7f100079;
  
  public static int common_waiting = 0x7f10007a;
  
  public static int common_wakeup_failed = 0x7f10007b;
  
  /**
   * yesterday, declared last in the class, holds 0x7f1004e8, not this 0x7f10007c. The two names
   * are separate entries with separate values.
   */
  public static int common_yesterday = 0x7f10007c;
  
  public static int component_common_ctrl_btn_exit = 0x7f10007d;
  
  public static int confirm_credit_terminal = 0x7f10007e;
  
  public static int confirm_login_on_phone = 0x7f10007f;
  
  /**
   * The values jump from 0x7f10007f to 0x7f100081, so 0x7f100080 has no field here.
   */
  public static int country_tip_content = 0x7f100081;
  
  public static int country_tip_title = 0x7f100082;
  
  public static int declare = 0x7f100083;
  
  public static int declare_1 = 0x7f100084;
  
  public static int declare_2 = 0x7f100085;
  
  public static int declare_3 = 0x7f100086;
  
  public static int declare_agree = 0x7f100087;
  
  public static int declare_cloud_service_terms = 0x7f100088;
  
  public static int declare_msg = 0x7f100089;
  
  public static int declare_oem_msg = 0x7f10008a;
  
  public static int declare_oem_no_cloud_msg = 0x7f10008b;
  
  public static int declare_refuse = 0x7f10008c;
  
  public static int declare_title = 0x7f10008d;
  
  public static int declare_title1 = 0x7f10008e;
  
  public static int default_loading_msg = 0x7f10008f;
  
  /**
   * The values jump from 0x7f10008f to 0x7f100091, so 0x7f100090 has no field here.
   */
  public static int delete_account_text_fail_have_cloud_stage = 0x7f100091;
  
  public static int delete_account_text_fail_have_device = 0x7f100092;
  
  public static int delete_account_text_title_fail_have_device = 0x7f100093;
  
  public static int delete_account_title_fail_have_device = 0x7f100094;
  
  public static int delete_account_toast_success = 0x7f100095;
  
  public static int dev_encryption_modify_content = 0x7f100096;
  
  public static int device_common_abnormal_tip = 0x7f100097;
  
  public static int device_common_operate_fail_try_again = 0x7f100098;
  
  public static int device_creat_debug_over_max = 0x7f100099;
  
  public static int device_disturb_state_failed = 0x7f10009a;
  
  public static int device_disturb_state_off = 0x7f10009b;
  
  public static int device_disturb_state_on = 0x7f10009c;
  
  public static int device_home_set_password_content = 0x7f10009d;
  
  public static int device_home_set_password_hint = 0x7f10009e;
  
  public static int device_home_set_password_title = 0x7f10009f;
  
  public static int device_is_dormant = 0x7f1000a0;
  
  public static int device_lorreno_title = 0x7f1000a1;
  
  /**
   * Its name sorts before the field above, yet its value comes after: 0x7f1000a1 is the field
   * above and 0x7f1000a2 is this one. Values follow declaration order, not name order, so no code
   * may assume the field names are sorted.
   */
  public static int device_linkage_max_limit = 0x7f1000a2;
  
  public static int device_list_close_camera_tip = 0x7f1000a3;
  
  public static int device_list_no_more_data = 0x7f1000a4;
  
  public static int device_list_refresh_tip = 0x7f1000a5;
  
  public static int device_live_get_address_failure = 0x7f1000a6;
  
  public static int device_live_share_not_install_facebook = 0x7f1000a7;
  
  public static int device_live_share_not_install_weixin = 0x7f1000a8;
  
  public static int device_low_batter_mode = 0x7f1000a9;
  
  public static int device_manager_camera_cover = 0x7f1000aa;
  
  public static int device_manager_device_password = 0x7f1000ab;
  
  public static int device_manager_downloading = 0x7f1000ac;
  
  public static int device_manager_electric_mode_sstint_status = 0x7f1000ad;
  
  public static int device_manager_exit = 0x7f1000ae;
  
  public static int device_manager_fri = 0x7f1000af;
  
  public static int device_manager_get_valid_code_failed = 0x7f1000b0;
  
  public static int device_manager_hd_stream = 0x7f1000b1;
  
  public static int device_manager_input_captcha = 0x7f1000b2;
  
  public static int device_manager_instant_dis_alarm_conform = 0x7f1000b3;
  
  public static int device_manager_list_no_device_find = 0x7f1000b4;
  
  public static int device_manager_load_failed = 0x7f1000b5;
  
  public static int device_manager_mon = 0x7f1000b6;
  
  public static int device_manager_mute = 0x7f1000b7;
  
  public static int device_manager_not_saved_tip = 0x7f1000b8;
  
  public static int device_manager_ok = 0x7f1000b9;
  
  public static int device_manager_password_error = 0x7f1000ba;
  
  public static int device_manager_pic_save_fail = 0x7f1000bb;
  
  public static int device_manager_please_set_password = 0x7f1000bc;
  
  public static int device_manager_please_set_password_again = 0x7f1000bd;
  
  public static int device_manager_regain = 0x7f1000be;
  
  public static int device_manager_report_select_day = 0x7f1000bf;
  
  public static int device_manager_sat = 0x7f1000c0;
  
  public static int device_manager_save_failed = 0x7f1000c1;
  
  public static int device_manager_save_success = 0x7f1000c2;
  
  public static int device_manager_sd_stream = 0x7f1000c3;
  
  public static int device_manager_sun = 0x7f1000c4;
  
  public static int device_manager_thu = 0x7f1000c5;
  
  public static int device_manager_tue = 0x7f1000c6;
  
  public static int device_manager_voice_reply = 0x7f1000c7;
  
  public static int device_manager_wed = 0x7f1000c8;
  
  public static int device_middle_page_month_tab = 0x7f1000c9;
  
  public static int device_middle_page_year_tab = 0x7f1000ca;
  
  public static int device_not_in_your_account = 0x7f1000cb;
  
  public static int device_popup_dormancy_immediately = 0x7f1000cc;
  
  public static int device_sd_card_exception_title = 0x7f1000cd;
  
  public static int device_setting_feedback_title = 0x7f1000ce;
  
  public static int device_setting_refresh = 0x7f1000cf;
  
  public static int device_setting_takes_effect_after_online = 0x7f1000d0;
  
  public static int device_setting_takes_effect_after_wakeup = 0x7f1000d1;
  
  /**
   * The values jump from 0x7f1000d1 to 0x7f1000d3, so 0x7f1000d2 has no field here.
   */
  public static int device_settings_video_encrypt = 0x7f1000d3;
  
  public static int device_sort = 0x7f1000d4;
  
  public static int device_sort_disable_tip = 0x7f1000d5;
  
  public static int device_ultra_power_status = 0x7f1000d6;
  
  public static int device_ultra_power_status_des = 0x7f1000d7;
  
  public static int device_ultra_super_power_status = 0x7f1000d8;
  
  public static int device_ultra_super_power_status_des = 0x7f1000d9;
  
  public static int dialog_notify_update_content_default = 0x7f1000da;
  
  public static int dialog_notify_update_title_default = 0x7f1000db;
  
  public static int dialog_notify_update_update = 0x7f1000dc;
  
  public static int dialog_reset_login = 0x7f1000dd;
  
  public static int download_manager_quit = 0x7f1000de;
  
  public static int error_icon_content_description = 0x7f1000df;
  
  public static int exit_application = 0x7f1000e0;
  
  public static int exposed_dropdown_menu_content_description = 0x7f1000e1;
  
  public static int fab_transformation_scrim_behavior = 0x7f1000e2;
  
  public static int fab_transformation_sheet_behavior = 0x7f1000e3;
  
  public static int four_screens = 0x7f1000e4;
  
  public static int geofence_backgroud_location_permission_explain = 0x7f1000e5;
  
  public static int get_location_failed = 0x7f1000e6;
  
  public static int global_base_toast_network_error = 0x7f1000e7;
  
  public static int global_base_toast_socket_time_out = 0x7f1000e8;
  
  public static int go_to_p2p_download = 0x7f1000e9;
  
  public static int go_to_setting = 0x7f1000ea;
  
  /**
   * This holds 0x7f1000eb, while common_got_it holds 0x7f100058. The two names are not
   * interchangeable for a value check.
   */
  public static int got_it = 0x7f1000eb;
  
  public static int group_add_bec_channel_not_in_group = 0x7f1000ec;
  
  public static int group_add_bec_group_max = 0x7f1000ed;
  
  public static int group_add_bec_group_not_exist = 0x7f1000ee;
  
  public static int group_add_bec_name_exist = 0x7f1000ef;
  
  public static int group_add_bec_not_synchro = 0x7f1000f0;
  
  public static int group_no_channels_tips = 0x7f1000f1;
  
  public static int has_apply_share_ing = 0x7f1000f2;
  
  public static int hello_world = 0x7f1000f3;
  
  public static int hide_bottom_view_on_scroll_behavior = 0x7f1000f4;
  
  public static int home_agreed = 0x7f1000f5;
  
  public static int home_details_invite_member_with_account = 0x7f1000f6;
  
  public static int home_list_in_bottom = 0x7f1000f7;
  
  public static int home_manage_member_exit_home_popup_exit = 0x7f1000f8;
  
  public static int home_null_no_video_class_not_support = 0x7f1000f9;
  
  public static int home_null_to_app_add_device = 0x7f1000fa;
  
  public static int home_popup_content_perfect_account_information = 0x7f1000fb;
  
  public static int home_popup_content_switch_dnd_mode = 0x7f1000fc;
  
  public static int homepage_app_force_update_subtitle = 0x7f1000fd;
  
  public static int homepage_app_update_available = 0x7f1000fe;
  
  public static int homepage_back_top_tab = 0x7f1000ff;
  
  public static int homepage_exit_app_title = 0x7f100100;
  
  public static int homepage_exit_pop = 0x7f100101;
  
  public static int homepage_login_expired_subtitle = 0x7f100102;
  
  public static int homepage_login_expired_title = 0x7f100103;
  
  public static int homepage_network_error = 0x7f100104;
  
  public static int homepage_no_device_to_preview = 0x7f100105;
  
  public static int homepage_no_device_to_preview_note = 0x7f100106;
  
  public static int homepage_privacy_explain = 0x7f100107;
  
  public static int homepage_scan_qrcode_expire_toast = 0x7f100108;
  
  public static int homepage_update_notice_btn_not_today = 0x7f100109;
  
  public static int homepage_update_notice_title = 0x7f10010a;
  
  public static int i_agree = 0x7f10010b;
  
  public static int ib_device_settings_exit_tips = 0x7f10010c;
  
  public static int ib_me_privacy_policy = 0x7f10010d;
  
  public static int ib_me_registration_agreement = 0x7f10010e;
  
  public static int ib_me_settings_about = 0x7f10010f;
  
  /**
   * The values jump from 0x7f10010f to 0x7f100111, so 0x7f100110 has no field here.
   */
  public static int icon_content_description = 0x7f100111;
  
  /**
   * A second one-value gap follows right after the one above: 0x7f100111 is followed by
   * 0x7f100113, so 0x7f100112 has no field here either.
   */
  public static int imou_open_source_permission = 0x7f100113;
  
  public static int imou_privacy_policy = 0x7f100114;
  
  public static int imou_service_policy = 0x7f100115;
  
  public static int instapager_login_html = 0x7f100116;
  
  public static int intercom_button_voice_eletric = 0x7f100117;
  
  public static int intercom_button_voice_grownman = 0x7f100118;
  
  public static int intercom_button_voice_original = 0x7f100119;
  
  public static int invalid_code_tip = 0x7f10011a;
  
  public static int ip_device_login_password_help = 0x7f10011b;
  
  public static int item_view_role_description = 0x7f10011c;
  
  /**
   * The values jump from 0x7f10011c to 0x7f10011e, so 0x7f10011d has no field here.
   */
  public static int lf_above_btn_retry = 0x7f10011e;
  
  public static int lf_above_btn_set_network = 0x7f10011f;
  
  public static int lf_above_data_empty = 0x7f100120;
  
  public static int lf_above_network_not_open = 0x7f100121;
  
  public static int lf_above_show_network_error = 0x7f100122;
  
  public static int lf_above_toast_has_no_more = 0x7f100123;
  
  public static int lf_above_toast_network_error = 0x7f100124;
  
  public static int lf_above_toast_other_error = 0x7f100125;
  
  public static int live_module_device_dormancy_tip = 0x7f100126;
  
  public static int live_view_enter_password_wrong = 0x7f100127;
  
  public static int live_view_play_error = 0x7f100128;
  
  public static int live_view_ptz_adjust_guide = 0x7f100129;
  
  public static int live_view_sc_code_locked = 0x7f10012a;
  
  public static int live_view_vlog_status_ib = 0x7f10012b;
  
  public static int loaded_failure_and_retry = 0x7f10012c;
  
  public static int loading_login = 0x7f10012d;
  
  public static int log_in_btn_explain_vertify_email = 0x7f10012e;
  
  public static int log_in_checkbox_imou_agreement = 0x7f10012f;
  
  public static int log_in_explain_code_send_email = 0x7f100130;
  
  public static int log_in_explain_code_send_telephone = 0x7f100131;
  
  public static int log_in_explain_current_location = 0x7f100132;
  
  public static int log_in_explain_scan_code = 0x7f100133;
  
  public static int log_in_explain_select_country_region = 0x7f100134;
  
  public static int log_in_explain_subscribe_email_push = 0x7f100135;
  
  public static int log_in_explain_switch_code = 0x7f100136;
  
  public static int log_in_explain_switch_passport = 0x7f100137;
  
  public static int log_in_input_box_clues_account_eamil = 0x7f100138;
  
  public static int log_in_pop_up_safe_vertify = 0x7f100139;
  
  public static int log_in_popup_app_confirm = 0x7f10013a;
  
  public static int log_in_popup_content_install_facebook = 0x7f10013b;
  
  public static int log_in_popup_content_perfect_account = 0x7f10013c;
  
  public static int log_in_title_more_login_way = 0x7f10013d;
  
  public static int log_in_title_scan_code = 0x7f10013e;
  
  public static int log_in_title_select_country_region = 0x7f10013f;
  
  public static int log_in_toast_account_exist = 0x7f100140;
  
  public static int log_in_toast_account_no_exist = 0x7f100141;
  
  public static int log_in_toast_code_fail_retry = 0x7f100142;
  
  public static int log_in_toast_code_failure_retry = 0x7f100143;
  
  public static int log_in_toast_code_get_fail = 0x7f100144;
  
  public static int log_in_toast_fail = 0x7f100145;
  
  public static int log_in_toast_location_not_support = 0x7f100146;
  
  public static int log_in_toast_login_fail_retry = 0x7f100147;
  
  public static int log_in_toast_login_success = 0x7f100148;
  
  public static int log_in_toast_read_agree_agreement = 0x7f100149;
  
  public static int log_in_toast_validation_code_fail_limit_up_retry = 0x7f10014a;
  
  public static int log_in_toast_validation_code_frequent = 0x7f10014b;
  
  public static int login_timeout = 0x7f10014c;
  
  public static int login_user_in_block_list = 0x7f10014d;
  
  public static int m3_ref_typeface_brand_display_regular = 0x7f10014e;
  
  public static int m3_ref_typeface_brand_medium = 0x7f10014f;
  
  public static int m3_ref_typeface_brand_regular = 0x7f100150;
  
  public static int m3_ref_typeface_plain_medium = 0x7f100151;
  
  public static int m3_ref_typeface_plain_regular = 0x7f100152;
  
  public static int m3_sys_motion_easing_accelerated = 0x7f100153;
  
  public static int m3_sys_motion_easing_decelerated = 0x7f100154;
  
  public static int m3_sys_motion_easing_emphasized = 0x7f100155;
  
  public static int m3_sys_motion_easing_linear = 0x7f100156;
  
  public static int m3_sys_motion_easing_standard = 0x7f100157;
  
  public static int m3_sys_typescale_body_large_font = 0x7f100158;
  
  public static int m3_sys_typescale_body_medium_font = 0x7f100159;
  
  public static int m3_sys_typescale_body_small_font = 0x7f10015a;
  
  public static int m3_sys_typescale_display_large_font = 0x7f10015b;
  
  public static int m3_sys_typescale_display_medium_font = 0x7f10015c;
  
  public static int m3_sys_typescale_display_small_font = 0x7f10015d;
  
  public static int m3_sys_typescale_headline_large_font = 0x7f10015e;
  
  public static int m3_sys_typescale_headline_medium_font = 0x7f10015f;
  
  public static int m3_sys_typescale_headline_small_font = 0x7f100160;
  
  public static int m3_sys_typescale_label_large_font = 0x7f100161;
  
  public static int m3_sys_typescale_label_medium_font = 0x7f100162;
  
  public static int m3_sys_typescale_label_small_font = 0x7f100163;
  
  public static int m3_sys_typescale_title_large_font = 0x7f100164;
  
  public static int m3_sys_typescale_title_medium_font = 0x7f100165;
  
  public static int m3_sys_typescale_title_small_font = 0x7f100166;
  
  public static int material_clock_display_divider = 0x7f100167;
  
  public static int material_clock_toggle_content_description = 0x7f100168;
  
  public static int material_hour_selection = 0x7f100169;
  
  public static int material_hour_suffix = 0x7f10016a;
  
  public static int material_minute_selection = 0x7f10016b;
  
  public static int material_minute_suffix = 0x7f10016c;
  
  public static int material_motion_easing_accelerated = 0x7f10016d;
  
  public static int material_motion_easing_decelerated = 0x7f10016e;
  
  public static int material_motion_easing_emphasized = 0x7f10016f;
  
  public static int material_motion_easing_linear = 0x7f100170;
  
  public static int material_motion_easing_standard = 0x7f100171;
  
  public static int material_slider_range_end = 0x7f100172;
  
  public static int material_slider_range_start = 0x7f100173;
  
  public static int material_timepicker_am = 0x7f100174;
  
  public static int material_timepicker_clock_mode_description = 0x7f100175;
  
  public static int material_timepicker_hour = 0x7f100176;
  
  public static int material_timepicker_minute = 0x7f100177;
  
  public static int material_timepicker_pm = 0x7f100178;
  
  public static int material_timepicker_select_time = 0x7f100179;
  
  public static int material_timepicker_text_input_mode_description = 0x7f10017a;
  
  public static int me_about = 0x7f10017b;
  
  public static int me_about_new_version = 0x7f10017c;
  
  public static int me_content_newest_version = 0x7f10017d;
  
  public static int me_device_suggestion = 0x7f10017e;
  
  public static int me_download_list_content_download_success = 0x7f10017f;
  
  public static int me_download_list_popup_content_empty_download_list = 0x7f100180;
  
  public static int me_download_list_popup_content_have_task_delete = 0x7f100181;
  
  public static int me_download_list_popup_content_have_task_empty = 0x7f100182;
  
  public static int me_download_list_popup_content_have_task_quit = 0x7f100183;
  
  public static int me_download_list_toast_capacity_not_enough = 0x7f100184;
  
  public static int me_download_list_toast_cloud_video_no_exist = 0x7f100185;
  
  public static int me_file_btn_all_choose = 0x7f100186;
  
  public static int me_file_btn_all_not_choose = 0x7f100187;
  
  public static int me_file_btn_save_to_album = 0x7f100188;
  
  public static int me_file_btn_write_img_name = 0x7f100189;
  
  public static int me_file_null_no_video = 0x7f10018a;
  
  public static int me_file_null_please_write_video_name = 0x7f10018b;
  
  public static int me_file_popup_content_delete_choose_video = 0x7f10018c;
  
  public static int me_file_title_choose_img = 0x7f10018d;
  
  public static int me_file_title_choose_video = 0x7f10018e;
  
  public static int me_local_file_pic_null_tip = 0x7f10018f;
  
  public static int me_localfile_grid_header_today = 0x7f100190;
  
  public static int me_localfile_mp4_convert_result = 0x7f100191;
  
  public static int me_localfile_mp4_converting = 0x7f100192;
  
  public static int me_localfile_mp4_msg_error = 0x7f100193;
  
  public static int me_my_file = 0x7f100194;
  
  public static int me_my_profile = 0x7f100195;
  
  public static int me_my_profile_account = 0x7f100196;
  
  public static int me_my_profile_photo = 0x7f100197;
  
  public static int me_myprofile_country = 0x7f100198;
  
  public static int me_myprofile_country_input = 0x7f100199;
  
  public static int me_popup_content_account_login_other_account = 0x7f10019a;
  
  public static int me_popup_content_change_email = 0x7f10019b;
  
  public static int me_popup_content_change_telephone_number = 0x7f10019c;
  
  public static int me_popup_content_delete_choose_img = 0x7f10019d;
  
  public static int me_popup_content_delete_file = 0x7f10019e;
  
  public static int me_popup_content_email_have_account_already = 0x7f10019f;
  
  public static int me_popup_content_unbind_apple_id = 0x7f1001a0;
  
  public static int me_popup_content_unbind_facebook = 0x7f1001a1;
  
  public static int me_privacy_policy = 0x7f1001a2;
  
  public static int me_privacy_policy_common = 0x7f1001a3;
  
  public static int me_profile_no_country = 0x7f1001a4;
  
  public static int me_registration_agreement = 0x7f1001a5;
  
  public static int me_registration_agreement_common = 0x7f1001a6;
  
  public static int me_scan_qr_installer_bound_different_region_toast = 0x7f1001a7;
  
  public static int me_scan_qr_installer_bound_fail_toast = 0x7f1001a8;
  
  public static int me_scan_qr_installer_bound_other_account_toast = 0x7f1001a9;
  
  public static int me_scan_qr_installer_bound_this_account_toast = 0x7f1001aa;
  
  public static int me_setting_clear_cache = 0x7f1001ab;
  
  public static int me_setting_clear_cache_message = 0x7f1001ac;
  
  public static int me_setting_clear_cache_null = 0x7f1001ad;
  
  public static int me_settings_logout = 0x7f1001ae;
  
  public static int me_suggest_btn_submit = 0x7f1001af;
  
  public static int me_suggest_choose_device = 0x7f1001b0;
  
  public static int me_suggest_choose_faq_type = 0x7f1001b1;
  
  public static int me_suggest_content_suggestion_reply = 0x7f1001b2;
  
  public static int me_suggest_content_write_contact = 0x7f1001b3;
  
  public static int me_suggest_device_model = 0x7f1001b4;
  
  public static int me_suggest_faq_type_abnormal_task = 0x7f1001b5;
  
  public static int me_suggest_faq_type_device = 0x7f1001b6;
  
  public static int me_suggest_faq_type_experience_optimize = 0x7f1001b7;
  
  public static int me_suggest_from_somebody = 0x7f1001b8;
  
  public static int me_suggest_my_suggestion = 0x7f1001b9;
  
  public static int me_suggest_null_dexcribe_question_suggestion = 0x7f1001ba;
  
  public static int me_suggest_null_no_suggestion = 0x7f1001bb;
  
  public static int me_suggest_null_write_contact = 0x7f1001bc;
  
  public static int me_suggest_null_write_question_suggestion = 0x7f1001bd;
  
  public static int me_suggest_provide_serial_number = 0x7f1001be;
  
  public static int me_suggest_title_image_instruction = 0x7f1001bf;
  
  public static int me_suggest_title_suggestion_details = 0x7f1001c0;
  
  public static int me_title_account_and_password_setting = 0x7f1001c1;
  
  public static int me_title_account_and_safety = 0x7f1001c2;
  
  public static int me_title_account_permission_manage = 0x7f1001c3;
  
  public static int me_title_input_binding_account = 0x7f1001c4;
  
  public static int me_title_input_binding_email = 0x7f1001c5;
  
  public static int me_title_input_binding_telephone_number = 0x7f1001c6;
  
  public static int me_title_input_change_email = 0x7f1001c7;
  
  public static int me_title_input_change_phone_number = 0x7f1001c8;
  
  public static int me_title_null_write_password_the_current = 0x7f1001c9;
  
  public static int me_title_version_imfoemation = 0x7f1001ca;
  
  public static int me_toast_change_success = 0x7f1001cb;
  
  public static int me_toast_old_new_account_consistent = 0x7f1001cc;
  
  public static int me_toast_old_new_phone_number_consistent = 0x7f1001cd;
  
  public static int me_toast_unbind_fail = 0x7f1001ce;
  
  public static int message_btn_tag_read = 0x7f1001cf;
  
  public static int message_center_delete_all_dialog_content = 0x7f1001d0;
  
  public static int message_content_db10_low_power = 0x7f1001d1;
  
  public static int message_content_low_power_of_alkelec = 0x7f1001d2;
  
  public static int message_content_low_power_of_litelec = 0x7f1001d3;
  
  public static int message_filter_cry = 0x7f1001d4;
  
  public static int message_filter_package = 0x7f1001d5;
  
  public static int message_linkage_turinoffalarmaudiofailed = 0x7f1001d6;
  
  public static int message_message_deletefailed = 0x7f1001d7;
  
  public static int message_message_emptymsg = 0x7f1001d8;
  
  public static int message_message_godetail = 0x7f1001d9;
  
  public static int message_message_initfailed = 0x7f1001da;
  
  public static int message_message_list_newmsgandclickedupdate = 0x7f1001db;
  
  public static int message_message_nomoremsg = 0x7f1001dc;
  
  public static int message_message_receive_cloud_strategy = 0x7f1001dd;
  
  public static int message_message_receiveauthoritydevice = 0x7f1001de;
  
  public static int message_message_receivesharedap = 0x7f1001df;
  
  public static int message_message_receiveshareddevice = 0x7f1001e0;
  
  public static int message_message_security_nocontent_buy = 0x7f1001e1;
  
  public static int message_message_security_nocontent_describe = 0x7f1001e2;
  
  public static int message_message_type_emptymsg = 0x7f1001e3;
  
  public static int message_message_type_no_support = 0x7f1001e4;
  
  public static int message_message_videomsg = 0x7f1001e5;
  
  public static int message_module_deal_done = 0x7f1001e6;
  
  public static int message_module_deal_over_time = 0x7f1001e7;
  
  public static int message_module_goto_sys_setting_auto = 0x7f1001e8;
  
  public static int message_module_goto_sys_setting_auto_tips = 0x7f1001e9;
  
  public static int message_module_goto_sys_setting_push = 0x7f1001ea;
  
  public static int message_module_goto_sys_setting_push_tips = 0x7f1001eb;
  
  public static int message_module_goto_sys_setting_tips = 0x7f1001ec;
  
  public static int message_module_goto_sys_setting_title = 0x7f1001ed;
  
  public static int message_module_intelligent_start = 0x7f1001ee;
  
  public static int message_module_intelligent_tip1 = 0x7f1001ef;
  
  public static int message_module_intelligent_tip2 = 0x7f1001f0;
  
  public static int message_module_intelligent_title = 0x7f1001f1;
  
  public static int message_module_message_center_lorreno_shop = 0x7f1001f2;
  
  public static int message_module_message_center_lorreno_tip = 0x7f1001f3;
  
  public static int message_module_personal = 0x7f1001f4;
  
  public static int message_module_security = 0x7f1001f5;
  
  public static int message_module_security_chart_line_title = 0x7f1001f6;
  
  public static int message_module_system = 0x7f1001f7;
  
  public static int message_moudle_cloudalbum = 0x7f1001f8;
  
  public static int message_moudle_smart_not_open = 0x7f1001f9;
  
  public static int message_moudle_smart_to_open = 0x7f1001fa;
  
  public static int message_msgtype_alarmpir = 0x7f1001fb;
  
  public static int message_msgtype_apshare = 0x7f1001fc;
  
  public static int message_msgtype_beopeneddoor = 0x7f1001fd;
  
  public static int message_msgtype_checkalarm = 0x7f1001fe;
  
  public static int message_msgtype_checkalarmcontent = 0x7f1001ff;
  
  public static int message_msgtype_checkalarmfailcontent = 0x7f100200;
  
  public static int message_msgtype_deviceoffline = 0x7f100201;
  
  public static int message_msgtype_deviceonline = 0x7f100202;
  
  public static int message_msgtype_deviceshare = 0x7f100203;
  
  public static int message_msgtype_devicetransferfrom = 0x7f100204;
  
  public static int message_msgtype_faultalarm = 0x7f100205;
  
  public static int message_msgtype_humandetect = 0x7f100206;
  
  public static int message_msgtype_magnetomeralarm = 0x7f100207;
  
  public static int message_msgtype_movealarm = 0x7f100208;
  
  public static int message_msgtype_nomovealarm = 0x7f100209;
  
  public static int message_msgtype_nozigbeeair = 0x7f10020a;
  
  public static int message_msgtype_objectmoved = 0x7f10020b;
  
  public static int message_msgtype_opendoorabnormal = 0x7f10020c;
  
  public static int message_msgtype_packageexpirationcontent = 0x7f10020d;
  
  public static int message_msgtype_packageexpirationtitle = 0x7f10020e;
  
  public static int message_msgtype_phone_alarm_strategy_expire = 0x7f10020f;
  
  public static int message_msgtype_phone_alarm_time_strategy_expire = 0x7f100210;
  
  public static int message_msgtype_pressthedoor = 0x7f100211;
  
  public static int message_msgtype_relationshipover = 0x7f100212;
  
  public static int message_msgtype_sensorabnormal = 0x7f100213;
  
  public static int message_msgtype_smokealarm = 0x7f100214;
  
  public static int message_msgtype_smokealarmcontent = 0x7f100215;
  
  public static int message_msgtype_unbindcontent = 0x7f100216;
  
  public static int message_msgtype_unbindtitle = 0x7f100217;
  
  public static int message_msgtype_unknownalarm = 0x7f100218;
  
  public static int message_msgtype_urgencyalarm = 0x7f100219;
  
  public static int message_msgtype_videomotion = 0x7f10021a;
  
  public static int message_msgtype_videomsg = 0x7f10021b;
  
  public static int message_msgtype_wateralarm = 0x7f10021c;
  
  public static int message_msgtype_wateralarmcontent = 0x7f10021d;
  
  public static int message_msgtype_wirelessdevlowpower = 0x7f10021e;
  
  public static int message_popup_content_delete_choose_message = 0x7f10021f;
  
  public static int message_title_battery_abnormal = 0x7f100220;
  
  public static int message_title_call_from_someone = 0x7f100221;
  
  public static int message_title_choose_message = 0x7f100222;
  
  public static int message_title_choose_message_number = 0x7f100223;
  
  public static int message_title_electric_abnormal = 0x7f100224;
  
  public static int message_title_fire_alarm = 0x7f100225;
  
  public static int message_title_low_power_of_equipment = 0x7f100226;
  
  public static int message_title_malicious_open_the_door = 0x7f100227;
  
  public static int message_title_opend_by_the_key = 0x7f100228;
  
  public static int message_title_someone_gohome = 0x7f100229;
  
  public static int message_title_someone_is_intimidated = 0x7f10022a;
  
  public static int message_title_someone_try_to_open_the_door = 0x7f10022b;
  
  public static int message_title_someone_wandering_outerside_the_door = 0x7f10022c;
  
  public static int message_title_upper_limit_of_push = 0x7f10022d;
  
  public static int message_title_wireless_signal = 0x7f10022e;
  
  public static int message_window_btn_to_open_message_push_switch = 0x7f10022f;
  
  public static int message_window_content_open_message_push_switch = 0x7f100230;
  
  public static int mine_about_beianhao = 0x7f100231;
  
  public static int mine_about_company = 0x7f100232;
  
  public static int mine_about_con_more_update = 0x7f100233;
  
  public static int mine_about_new_update_app_title = 0x7f100234;
  
  public static int mine_about_request_failed_tip = 0x7f100235;
  
  public static int mine_about_update_description = 0x7f100236;
  
  public static int mine_about_update_description_end = 0x7f100237;
  
  public static int mine_about_version = 0x7f100238;
  
  public static int mine_app_new_update_update = 0x7f100239;
  
  public static int mine_app_update = 0x7f10023a;
  
  public static int mine_app_update_down_complete = 0x7f10023b;
  
  public static int mine_app_update_install_tip = 0x7f10023c;
  
  public static int mine_common_cancel_formatted = 0x7f10023d;
  
  public static int mine_common_confirm_formatted = 0x7f10023e;
  
  public static int mine_common_del_confirm = 0x7f10023f;
  
  public static int mine_common_give_up = 0x7f100240;
  
  public static int mine_common_rename_fail = 0x7f100241;
  
  public static int mine_file_manager_photo_rename = 0x7f100242;
  
  public static int mine_file_manager_rename_success = 0x7f100243;
  
  public static int mine_module_file_delete = 0x7f100244;
  
  public static int mine_setting_logout_tip = 0x7f100245;
  
  public static int mine_share = 0x7f100246;
  
  public static int mine_share_app_version_update = 0x7f100247;
  
  public static int mobile_common_add_device_balck_list_error = 0x7f100248;
  
  public static int mobile_common_add_device_model_balck_list_error = 0x7f100249;
  
  public static int mobile_common_allow_play_on_cellular_data = 0x7f10024a;
  
  public static int mobile_common_allow_play_on_cellular_data_explain = 0x7f10024b;
  
  public static int mobile_common_always = 0x7f10024c;
  
  public static int mobile_common_area_name = 0x7f10024d;
  
  public static int mobile_common_bec_account_email_bind = 0x7f10024e;
  
  public static int mobile_common_bec_account_email_error = 0x7f10024f;
  
  public static int mobile_common_bec_account_email_exist = 0x7f100250;
  
  public static int mobile_common_bec_account_email_is_none = 0x7f100251;
  
  public static int mobile_common_bec_account_exist = 0x7f100252;
  
  public static int mobile_common_bec_account_is_none = 0x7f100253;
  
  public static int mobile_common_bec_account_password_error = 0x7f100254;
  
  public static int mobile_common_bec_account_phone_bind = 0x7f100255;
  
  public static int mobile_common_bec_account_phone_error = 0x7f100256;
  
  public static int mobile_common_bec_account_phone_exist = 0x7f100257;
  
  public static int mobile_common_bec_account_phone_is_none = 0x7f100258;
  
  public static int mobile_common_bec_account_single_account = 0x7f100259;
  
  public static int mobile_common_bec_add_bind_device_error_tip = 0x7f10025a;
  
  public static int mobile_common_bec_add_device_valid_error = 0x7f10025b;
  
  public static int mobile_common_bec_add_family_face_limit = 0x7f10025c;
  
  public static int mobile_common_bec_ap_device_offline = 0x7f10025d;
  
  public static int mobile_common_bec_ap_linkage_limit = 0x7f10025e;
  
  public static int mobile_common_bec_cloud_storage_no_default = 0x7f10025f;
  
  public static int mobile_common_bec_common_account_error = 0x7f100260;
  
  public static int mobile_common_bec_common_account_freeze = 0x7f100261;
  
  public static int mobile_common_bec_common_auth_error = 0x7f100262;
  
  public static int mobile_common_bec_common_auth_expire = 0x7f100263;
  
  public static int mobile_common_bec_common_device_not_found = 0x7f100264;
  
  public static int mobile_common_bec_common_error_tips = 0x7f100265;
  
  public static int mobile_common_bec_common_network_exception = 0x7f100266;
  
  public static int mobile_common_bec_common_network_unusual = 0x7f100267;
  
  /**
   * This holds 0x7f100268, which differs from common_ok_button (0x7f100064) and device_manager_ok
   * (0x7f1000b9). Each is its own entry despite the similar names.
   */
  public static int mobile_common_bec_common_ok = 0x7f100268;
  
  public static int mobile_common_bec_common_password_error = 0x7f100269;
  
  public static int mobile_common_bec_common_precondition_failed = 0x7f10026a;
  
  public static int mobile_common_bec_common_timeout = 0x7f10026b;
  
  public static int mobile_common_bec_common_tip = 0x7f10026c;
  
  public static int mobile_common_bec_common_valid_code_is_limit = 0x7f10026d;
  
  public static int mobile_common_bec_common_valid_expire = 0x7f10026e;
  
  public static int mobile_common_bec_common_valid_send_failed = 0x7f10026f;
  
  public static int mobile_common_bec_common_valid_too_many = 0x7f100270;
  
  public static int mobile_common_bec_dev_manager_cam_wifi_null = 0x7f100271;
  
  public static int mobile_common_bec_dev_manager_snapkey_no_more = 0x7f100272;
  
  public static int mobile_common_bec_dev_manager_snapkey_times_over_limit = 0x7f100273;
  
  public static int mobile_common_bec_device_add_by_other = 0x7f100274;
  
  public static int mobile_common_bec_device_add_by_yourself = 0x7f100275;
  
  public static int mobile_common_bec_device_bind_other_account = 0x7f100276;
  
  public static int mobile_common_bec_device_cloud_storage_card_charge_already = 0x7f100277;
  
  public static int mobile_common_bec_device_cloud_storage_card_expired = 0x7f100278;
  
  public static int mobile_common_bec_device_cloud_storage_card_not_exist = 0x7f100279;
  
  public static int mobile_common_bec_device_custom_encryption = 0x7f10027a;
  
  public static int mobile_common_bec_device_has_deleted = 0x7f10027b;
  
  public static int mobile_common_bec_device_initial_failed = 0x7f10027c;
  
  public static int mobile_common_bec_device_linkage_limit = 0x7f10027d;
  
  public static int mobile_common_bec_device_locked = 0x7f10027e;
  
  public static int mobile_common_bec_device_no_link = 0x7f10027f;
  
  public static int mobile_common_bec_device_not_added = 0x7f100280;
  
  public static int mobile_common_bec_device_not_bind_or_channel_not_exist = 0x7f100281;
  
  public static int mobile_common_bec_device_not_exist = 0x7f100282;
  
  public static int mobile_common_bec_device_not_found = 0x7f100283;
  
  public static int mobile_common_bec_device_offline = 0x7f100284;
  
  public static int mobile_common_bec_device_plan_upper_limit = 0x7f100285;
  
  public static int mobile_common_bec_device_project_not_match = 0x7f100286;
  
  public static int mobile_common_bec_device_regcode_error = 0x7f100287;
  
  public static int mobile_common_bec_device_ring_is_usering = 0x7f100288;
  
  public static int mobile_common_bec_device_ring_repeat = 0x7f100289;
  
  public static int mobile_common_bec_device_share_info_error = 0x7f10028a;
  
  public static int mobile_common_bec_device_share_more_than_limit = 0x7f10028b;
  
  public static int mobile_common_bec_device_uninitialized = 0x7f10028c;
  
  public static int mobile_common_bec_device_unlock_no_more = 0x7f10028d;
  
  public static int mobile_common_bec_device_update_channel_fail = 0x7f10028e;
  
  public static int mobile_common_bec_device_upgrade_address_error = 0x7f10028f;
  
  public static int mobile_common_bec_device_upgrade_not = 0x7f100290;
  
  public static int mobile_common_bec_device_upgrading_not_operate = 0x7f100291;
  
  public static int mobile_common_bec_device_vendor_invalid = 0x7f100292;
  
  public static int mobile_common_bec_discovery_live_activity_no_more = 0x7f100293;
  
  public static int mobile_common_bec_discovery_live_activity_not_exist = 0x7f100294;
  
  public static int mobile_common_bec_discovery_live_activity_source_not_exist = 0x7f100295;
  
  public static int mobile_common_bec_discovery_live_detail_comment_no_more = 0x7f100296;
  
  public static int mobile_common_bec_discovery_live_detail_comment_not_comment_info = 0x7f100297;
  
  public static int mobile_common_bec_face_already_exist = 0x7f100298;
  
  public static int mobile_common_bec_face_check_exceed_allow = 0x7f100299;
  
  public static int mobile_common_bec_friend_add_invalidate_refuse = 0x7f10029a;
  
  public static int mobile_common_bec_friend_add_not_exists = 0x7f10029b;
  
  public static int mobile_common_bec_friend_already_added = 0x7f10029c;
  
  public static int mobile_common_bec_friend_no_found = 0x7f10029d;
  
  public static int mobile_common_bec_friend_save_friend_failed = 0x7f10029e;
  
  public static int mobile_common_bec_live_share_exist = 0x7f10029f;
  
  public static int mobile_common_bec_live_share_expire_time_invalid = 0x7f1002a0;
  
  public static int mobile_common_bec_live_share_update_end_time_failed = 0x7f1002a1;
  
  public static int mobile_common_bec_media_play_camera_version_not_support = 0x7f1002a2;
  
  public static int mobile_common_bec_media_play_cloud_build_not_complete = 0x7f1002a3;
  
  public static int mobile_common_bec_media_play_is_talking = 0x7f1002a4;
  
  public static int mobile_common_bec_message_no_more = 0x7f1002a5;
  
  public static int mobile_common_bec_message_page_size_too_big = 0x7f1002a6;
  
  public static int mobile_common_bec_need_lock_rec_secret_key = 0x7f1002a7;
  
  public static int mobile_common_bec_need_wake_up = 0x7f1002a8;
  
  public static int mobile_common_bec_no_such_medium_error = 0x7f1002a9;
  
  public static int mobile_common_bec_offline_config = 0x7f1002aa;
  
  public static int mobile_common_bec_operate_fail = 0x7f1002ab;
  
  public static int mobile_common_bec_operate_success = 0x7f1002ac;
  
  public static int mobile_common_bec_record_cloud_storage_not_found = 0x7f1002ad;
  
  public static int mobile_common_bec_record_share_limit = 0x7f1002ae;
  
  public static int mobile_common_bec_report_device_unbind_table = 0x7f1002af;
  
  public static int mobile_common_bec_report_for_bind_device_not_delete = 0x7f1002b0;
  
  public static int mobile_common_bec_report_for_open_strategy_not_delete = 0x7f1002b1;
  
  public static int mobile_common_bec_report_name_not_match = 0x7f1002b2;
  
  public static int mobile_common_bec_report_not_exist = 0x7f1002b3;
  
  public static int mobile_common_bec_report_not_match = 0x7f1002b4;
  
  public static int mobile_common_bec_report_rename_not_duplicate = 0x7f1002b5;
  
  public static int mobile_common_bec_report_strategy_not_duplicate_get = 0x7f1002b6;
  
  public static int mobile_common_bec_report_strategy_not_exist = 0x7f1002b7;
  
  public static int mobile_common_bec_report_third_pay_type_not_support = 0x7f1002b8;
  
  public static int mobile_common_bec_request_content_length_not_exist = 0x7f1002b9;
  
  public static int mobile_common_bec_request_device_add_limit = 0x7f1002ba;
  
  public static int mobile_common_bec_request_file_all_upload = 0x7f1002bb;
  
  public static int mobile_common_bec_request_file_delete_failed = 0x7f1002bc;
  
  public static int mobile_common_bec_request_file_grant_failed = 0x7f1002bd;
  
  public static int mobile_common_bec_request_file_token_time_limit = 0x7f1002be;
  
  public static int mobile_common_bec_request_file_upload = 0x7f1002bf;
  
  public static int mobile_common_bec_request_frequency_limit_of_ip = 0x7f1002c0;
  
  public static int mobile_common_bec_request_frequency_limit_of_user = 0x7f1002c1;
  
  public static int mobile_common_bec_request_illegal_content_type = 0x7f1002c2;
  
  public static int mobile_common_bec_request_invalid_file_token = 0x7f1002c3;
  
  public static int mobile_common_bec_request_method_not_support_error = 0x7f1002c4;
  
  public static int mobile_common_bec_request_not_found_file = 0x7f1002c5;
  
  public static int mobile_common_bec_request_params_format_error = 0x7f1002c6;
  
  public static int mobile_common_bec_request_time_album_already_open_free_set_meal = 0x7f1002c7;
  
  public static int mobile_common_bec_request_time_album_no_face_libary = 0x7f1002c8;
  
  public static int mobile_common_bec_request_time_album_no_free_set_meal = 0x7f1002c9;
  
  public static int mobile_common_bec_request_time_album_no_open_set_meal = 0x7f1002ca;
  
  public static int mobile_common_bec_request_time_album_no_power = 0x7f1002cb;
  
  public static int mobile_common_bec_request_time_album_set_meal_expire = 0x7f1002cc;
  
  public static int mobile_common_bec_save_failed = 0x7f1002cd;
  
  public static int mobile_common_bec_save_success = 0x7f1002ce;
  
  public static int mobile_common_bec_terminal_locked = 0x7f1002cf;
  
  public static int mobile_common_bec_third_email_bind = 0x7f1002d0;
  
  public static int mobile_common_bec_third_email_exist = 0x7f1002d1;
  
  public static int mobile_common_bec_third_error = 0x7f1002d2;
  
  public static int mobile_common_bec_third_exist = 0x7f1002d3;
  
  public static int mobile_common_bec_third_not_bind_account = 0x7f1002d4;
  
  public static int mobile_common_bec_third_phone_bind = 0x7f1002d5;
  
  public static int mobile_common_bec_third_phone_exist = 0x7f1002d6;
  
  public static int mobile_common_bec_upgrade_failed = 0x7f1002d7;
  
  public static int mobile_common_bec_user_get_user_not_lorreno_user = 0x7f1002d8;
  
  public static int mobile_common_bec_user_invalid_account = 0x7f1002d9;
  
  public static int mobile_common_bec_user_invalid_phone = 0x7f1002da;
  
  public static int mobile_common_bec_user_name_exist = 0x7f1002db;
  
  public static int mobile_common_bec_user_phone_exist = 0x7f1002dc;
  
  public static int mobile_common_bec_user_save_icon_failed = 0x7f1002dd;
  
  public static int mobile_common_bec_user_single_sign_error = 0x7f1002de;
  
  public static int mobile_common_bec_user_third_account_bind_others = 0x7f1002df;
  
  public static int mobile_common_bec_user_third_account_not_bind = 0x7f1002e0;
  
  public static int mobile_common_bec_user_third_account_valid_failed = 0x7f1002e1;
  
  public static int mobile_common_bec_user_valid_error = 0x7f1002e2;
  
  public static int mobile_common_bec_user_valid_is_expired = 0x7f1002e3;
  
  public static int mobile_common_birthday_name = 0x7f1002e4;
  
  public static int mobile_common_common_ignore = 0x7f1002e5;
  
  public static int mobile_common_common_never_remind = 0x7f1002e6;
  
  public static int mobile_common_confirm = 0x7f1002e7;
  
  public static int mobile_common_custom_video_encryption = 0x7f1002e8;
  
  public static int mobile_common_data_loading = 0x7f1002e9;
  
  public static int mobile_common_data_loading_more = 0x7f1002ea;
  
  public static int mobile_common_device_encrypt_permisson = 0x7f1002eb;
  
  public static int mobile_common_device_not_support_record_streamset = 0x7f1002ec;
  
  public static int mobile_common_device_pwd_rule = 0x7f1002ed;
  
  public static int mobile_common_diy_password_error = 0x7f1002ee;
  
  public static int mobile_common_download_manager_cancel_download = 0x7f1002ef;
  
  public static int mobile_common_download_manager_download_failure = 0x7f1002f0;
  
  public static int mobile_common_download_manager_if_cancel_download = 0x7f1002f1;
  
  public static int mobile_common_download_manager_if_clear_list = 0x7f1002f2;
  
  public static int mobile_common_download_manager_no_download_task = 0x7f1002f3;
  
  public static int mobile_common_download_manager_prepare_clear_running_task = 0x7f1002f4;
  
  public static int mobile_common_download_manager_prepare_logout_cancel_running_task = 0x7f1002f5;
  
  public static int mobile_common_download_manager_use_mobile_msg = 0x7f1002f6;
  
  public static int mobile_common_file_rename_invalid_null = 0x7f1002f7;
  
  public static int mobile_common_file_video_rename_hint = 0x7f1002f8;
  
  public static int mobile_common_get_info_failed = 0x7f1002f9;
  
  public static int mobile_common_go_on = 0x7f1002fa;
  
  public static int mobile_common_hide_password = 0x7f1002fb;
  
  /**
   * Three fields with near-matching names hold three values: common_i_know 0x7f10005b, this one
   * 0x7f1002fc and playback_module_i_known 0x7f1003d4.
   */
  public static int mobile_common_i_known = 0x7f1002fc;
  
  public static int mobile_common_input_video_password_tip = 0x7f1002fd;
  
  public static int mobile_common_lack_permission_then_exit = 0x7f1002fe;
  
  public static int mobile_common_later = 0x7f1002ff;
  
  public static int mobile_common_media_play_mobile_network_tip_title = 0x7f100300;
  
  public static int mobile_common_msg_compress_failed = 0x7f100301;
  
  public static int mobile_common_msg_crop_failed = 0x7f100302;
  
  public static int mobile_common_msg_operation_canceled = 0x7f100303;
  
  public static int mobile_common_need_complete_the_account_info = 0x7f100304;
  
  public static int mobile_common_no_google_play_detection = 0x7f100305;
  
  public static int mobile_common_no_huawei_play_detection = 0x7f100306;
  
  public static int mobile_common_not_remind_tip = 0x7f100307;
  
  public static int mobile_common_once = 0x7f100308;
  
  public static int mobile_common_open_location_service = 0x7f100309;
  
  public static int mobile_common_password_too_simple = 0x7f10030a;
  
  public static int mobile_common_permission_apply = 0x7f10030b;
  
  public static int mobile_common_permission_explain_access_location = 0x7f10030c;
  
  public static int mobile_common_permission_explain_access_location_usage = 0x7f10030d;
  
  public static int mobile_common_permission_explain_camera = 0x7f10030e;
  
  public static int mobile_common_permission_explain_external_storage = 0x7f10030f;
  
  public static int mobile_common_permission_explain_get_accounts = 0x7f100310;
  
  public static int mobile_common_permission_explain_read_phone_state = 0x7f100311;
  
  public static int mobile_common_permission_explain_record_audio = 0x7f100312;
  
  public static int mobile_common_permission_explain_record_audio_2 = 0x7f100313;
  
  public static int mobile_common_permission_explain_write_accounts = 0x7f100314;
  
  public static int mobile_common_permission_storage = 0x7f100315;
  
  public static int mobile_common_permission_storage_new = 0x7f100316;
  
  public static int mobile_common_play_on_cellular_data = 0x7f100317;
  
  /**
   * pull_down_to_refresh holds 0x7f1003dc, a separate value from this field's 0x7f100318. Code
   * that checks one does not match the other.
   */
  public static int mobile_common_pull_down_to_refresh = 0x7f100318;
  
  public static int mobile_common_pwd_not_match = 0x7f100319;
  
  public static int mobile_common_release_to_load = 0x7f10031a;
  
  public static int mobile_common_release_to_refresh = 0x7f10031b;
  
  public static int mobile_common_sex_female = 0x7f10031c;
  
  public static int mobile_common_sex_male = 0x7f10031d;
  
  public static int mobile_common_sex_name = 0x7f10031e;
  
  public static int mobile_common_tap_to_view = 0x7f10031f;
  
  public static int mobile_common_tip_compress = 0x7f100320;
  
  public static int mobile_common_tip_compress_failed = 0x7f100321;
  
  public static int mobile_common_tip_permission_camera = 0x7f100322;
  
  public static int mobile_common_tip_permission_camera_storage = 0x7f100323;
  
  public static int mobile_common_tip_permission_storage = 0x7f100324;
  
  public static int mobile_common_tip_type_not_image = 0x7f100325;
  
  public static int mobile_common_user_name = 0x7f100326;
  
  public static int momopay_not_install = 0x7f100327;
  
  public static int mtrl_badge_numberless_content_description = 0x7f100328;
  
  public static int mtrl_chip_close_icon_content_description = 0x7f100329;
  
  public static int mtrl_exceed_max_badge_number_content_description = 0x7f10032a;
  
  public static int mtrl_exceed_max_badge_number_suffix = 0x7f10032b;
  
  public static int mtrl_picker_a11y_next_month = 0x7f10032c;
  
  public static int mtrl_picker_a11y_prev_month = 0x7f10032d;
  
  public static int mtrl_picker_announce_current_selection = 0x7f10032e;
  
  public static int mtrl_picker_cancel = 0x7f10032f;
  
  public static int mtrl_picker_confirm = 0x7f100330;
  
  public static int mtrl_picker_date_header_selected = 0x7f100331;
  
  public static int mtrl_picker_date_header_title = 0x7f100332;
  
  public static int mtrl_picker_date_header_unselected = 0x7f100333;
  
  public static int mtrl_picker_day_of_week_column_header = 0x7f100334;
  
  public static int mtrl_picker_invalid_format = 0x7f100335;
  
  public static int mtrl_picker_invalid_format_example = 0x7f100336;
  
  public static int mtrl_picker_invalid_format_use = 0x7f100337;
  
  public static int mtrl_picker_invalid_range = 0x7f100338;
  
  public static int mtrl_picker_navigate_to_year_description = 0x7f100339;
  
  public static int mtrl_picker_out_of_range = 0x7f10033a;
  
  public static int mtrl_picker_range_header_only_end_selected = 0x7f10033b;
  
  public static int mtrl_picker_range_header_only_start_selected = 0x7f10033c;
  
  public static int mtrl_picker_range_header_selected = 0x7f10033d;
  
  public static int mtrl_picker_range_header_title = 0x7f10033e;
  
  public static int mtrl_picker_range_header_unselected = 0x7f10033f;
  
  public static int mtrl_picker_save = 0x7f100340;
  
  public static int mtrl_picker_text_input_date_hint = 0x7f100341;
  
  public static int mtrl_picker_text_input_date_range_end_hint = 0x7f100342;
  
  public static int mtrl_picker_text_input_date_range_start_hint = 0x7f100343;
  
  public static int mtrl_picker_text_input_day_abbr = 0x7f100344;
  
  public static int mtrl_picker_text_input_month_abbr = 0x7f100345;
  
  public static int mtrl_picker_text_input_year_abbr = 0x7f100346;
  
  public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f100347;
  
  public static int mtrl_picker_toggle_to_day_selection = 0x7f100348;
  
  public static int mtrl_picker_toggle_to_text_input_mode = 0x7f100349;
  
  public static int mtrl_picker_toggle_to_year_selection = 0x7f10034a;
  
  public static int mtrl_timepicker_confirm = 0x7f10034b;
  
  /**
   * The values jump from 0x7f10034b to 0x7f10034d, so 0x7f10034c has no field here.
   */
  public static int new_all_caps = 0x7f10034d;
  
  public static int nine_screens = 0x7f10034e;
  
  public static int no_available_network = 0x7f10034f;
  
  public static int no_permissions = 0x7f100350;
  
  public static int no_setting = 0x7f100351;
  
  public static int normal_channel_name = 0x7f100352;
  
  public static int not_support_light_alarm = 0x7f100353;
  
  public static int p2p_device_device_add_lock_tag = 0x7f100354;
  
  /**
   * The values jump from 0x7f100354 to 0x7f100356, so 0x7f100355 has no field here.
   */
  public static int password_not_equals = 0x7f100356;
  
  public static int password_toggle_content_description = 0x7f100357;
  
  public static int path_password_eye = 0x7f100358;
  
  public static int path_password_eye_mask_strike_through = 0x7f100359;
  
  public static int path_password_eye_mask_visible = 0x7f10035a;
  
  public static int path_password_strike_through = 0x7f10035b;
  
  public static int permission = 0x7f10035c;
  
  public static int permission_dismiss = 0x7f10035d;
  
  public static int permission_help = 0x7f10035e;
  
  public static int permission_quit = 0x7f10035f;
  
  public static int permission_request = 0x7f100360;
  
  public static int permission_settings = 0x7f100361;
  
  public static int permission_sure = 0x7f100362;
  
  public static int permisssion_request_location_sign_up_message = 0x7f100363;
  
  public static int permisssion_request_microphone_message = 0x7f100364;
  
  public static int permisssion_request_storage_message = 0x7f100365;
  
  public static int phone_loginorregister = 0x7f100366;
  
  public static int phone_register_tips = 0x7f100367;
  
  public static int pickerview_cancel = 0x7f100368;
  
  public static int pickerview_day = 0x7f100369;
  
  public static int pickerview_hours = 0x7f10036a;
  
  public static int pickerview_minutes = 0x7f10036b;
  
  public static int pickerview_month = 0x7f10036c;
  
  public static int pickerview_seconds = 0x7f10036d;
  
  public static int pickerview_submit = 0x7f10036e;
  
  public static int pickerview_year = 0x7f10036f;
  
  public static int play_calibrating_toast = 0x7f100370;
  
  public static int play_call_answer = 0x7f100371;
  
  public static int play_call_answer_failed = 0x7f100372;
  
  public static int play_call_content_host_busy = 0x7f100373;
  
  public static int play_call_hang_up = 0x7f100374;
  
  public static int play_call_long_click_to_unlock = 0x7f100375;
  
  public static int play_call_refuse = 0x7f100376;
  
  public static int play_call_respond_failed = 0x7f100377;
  
  public static int play_call_respond_success = 0x7f100378;
  
  public static int play_call_toast_be_hang_up = 0x7f100379;
  
  public static int play_call_toast_being_answer = 0x7f10037a;
  
  public static int play_call_toast_mic_close = 0x7f10037b;
  
  public static int play_call_toast_mic_open = 0x7f10037c;
  
  public static int play_call_toast_mic_unlock_ing = 0x7f10037d;
  
  public static int play_call_unlock_failed = 0x7f10037e;
  
  public static int play_call_unlock_success = 0x7f10037f;
  
  public static int play_camera_meet_rotation_limit_toast = 0x7f100380;
  
  public static int play_cloud_no_subscribe = 0x7f100381;
  
  public static int play_file_rename = 0x7f100382;
  
  public static int play_file_rename_fail = 0x7f100383;
  
  public static int play_file_rename_success = 0x7f100384;
  
  public static int play_file_unexist = 0x7f100385;
  
  public static int play_live_masked = 0x7f100386;
  
  public static int play_live_stream_shared_only_one_limit = 0x7f100387;
  
  public static int play_live_view = 0x7f100388;
  
  public static int play_message_speed_play_suc_toast = 0x7f100389;
  
  public static int play_module_alarm_image_decode_first = 0x7f10038a;
  
  public static int play_module_alarm_video_record_delete_msg = 0x7f10038b;
  
  public static int play_module_alarm_video_records_delete_tip = 0x7f10038c;
  
  public static int play_module_card_record = 0x7f10038d;
  
  public static int play_module_close_succuss = 0x7f10038e;
  
  public static int play_module_cloud_record = 0x7f10038f;
  
  public static int play_module_common_password_error_short = 0x7f100390;
  
  public static int play_module_common_tip_loading = 0x7f100391;
  
  public static int play_module_common_title_select_all = 0x7f100392;
  
  public static int play_module_data_flow_usage_exhausted = 0x7f100393;
  
  public static int play_module_data_flow_usage_expire = 0x7f100394;
  
  public static int play_module_data_flow_usage_need_to_play = 0x7f100395;
  
  public static int play_module_data_flow_usage_need_to_play_local = 0x7f100396;
  
  public static int play_module_dev_rtsp_auth_password_content = 0x7f100397;
  
  public static int play_module_dev_rtsp_auth_password_title = 0x7f100398;
  
  public static int play_module_device_sleep_tip = 0x7f100399;
  
  public static int play_module_download_manager_fail_sdcard_full = 0x7f10039a;
  
  public static int play_module_downloading_record = 0x7f10039b;
  
  public static int play_module_event_type_abnoraml_sound = 0x7f10039c;
  
  public static int play_module_event_type_all = 0x7f10039d;
  
  public static int play_module_event_type_face = 0x7f10039e;
  
  public static int play_module_event_type_motion = 0x7f10039f;
  
  public static int play_module_event_type_person = 0x7f1003a0;
  
  public static int play_module_event_type_pet = 0x7f1003a1;
  
  public static int play_module_event_type_vehicle = 0x7f1003a2;
  
  public static int play_module_feed_back_right = 0x7f1003a3;
  
  public static int play_module_feed_back_wrong = 0x7f1003a4;
  
  public static int play_module_live_play_over = 0x7f1003a5;
  
  public static int play_module_media_play_capture_failed = 0x7f1003a6;
  
  public static int play_module_media_play_delete_bar_loosen = 0x7f1003a7;
  
  public static int play_module_media_play_delete_bar_pull = 0x7f1003a8;
  
  public static int play_module_media_play_no_record_here = 0x7f1003a9;
  
  public static int play_module_media_play_record_failed = 0x7f1003aa;
  
  public static int play_module_media_play_record_no_sdcard = 0x7f1003ab;
  
  public static int play_module_media_play_record_sdcard_full = 0x7f1003ac;
  
  public static int play_module_media_play_replay_tip = 0x7f1003ad;
  
  public static int play_module_message_query_video_failed = 0x7f1003ae;
  
  public static int play_module_open_succuss = 0x7f1003af;
  
  public static int play_module_operation_cancel_by_mask_tip = 0x7f1003b0;
  
  public static int play_module_preview_list_window_low_memory_sure_change = 0x7f1003b1;
  
  public static int play_module_preview_list_window_low_memory_tip = 0x7f1003b2;
  
  public static int play_module_preview_list_window_low_play_speed_tip = 0x7f1003b3;
  
  public static int play_module_preview_list_window_no_wifi_play_all_tip = 0x7f1003b4;
  
  public static int play_module_preview_list_window_no_wifi_tip = 0x7f1003b5;
  
  public static int play_module_preview_list_window_play_failed = 0x7f1003b6;
  
  public static int play_module_preview_list_window_play_timeout = 0x7f1003b7;
  
  public static int play_module_record_close_with_sleep = 0x7f1003b8;
  
  public static int play_module_record_query_record_generating = 0x7f1003b9;
  
  public static int play_module_start_siren_tips = 0x7f1003ba;
  
  public static int play_module_talk_close_with_sleep = 0x7f1003bb;
  
  public static int play_module_video_auth_failed_lock = 0x7f1003bc;
  
  public static int play_module_video_close_talk = 0x7f1003bd;
  
  public static int play_module_video_media_start_record = 0x7f1003be;
  
  public static int play_module_video_play_error_stream_limit = 0x7f1003bf;
  
  public static int play_module_video_preview_talk_failed = 0x7f1003c0;
  
  public static int play_module_video_replay_description = 0x7f1003c1;
  
  public static int play_module_video_selector_channel = 0x7f1003c2;
  
  public static int play_module_videotape_first_video_tip = 0x7f1003c3;
  
  public static int play_module_videotape_last_video_tip = 0x7f1003c4;
  
  public static int play_multiple_popup_btn_switch_immediately = 0x7f1003c5;
  
  public static int play_multiple_popup_content_memory_insufficient = 0x7f1003c6;
  
  public static int play_multiple_views_enter_password = 0x7f1003c7;
  
  public static int play_multiple_views_live_view = 0x7f1003c8;
  
  public static int play_multiple_views_resolution_icon = 0x7f1003c9;
  
  public static int play_multiple_views_title = 0x7f1003ca;
  
  public static int play_multiple_views_total_view = 0x7f1003cb;
  
  public static int play_record_no_drag_while_recordings = 0x7f1003cc;
  
  public static int play_sd_no_sdcard = 0x7f1003cd;
  
  public static int play_share_device_be_max_number_tip = 0x7f1003ce;
  
  public static int play_switch_resolution_suc = 0x7f1003cf;
  
  public static int play_talk_key_error = 0x7f1003d0;
  
  public static int play_vc_talk_guide = 0x7f1003d1;
  
  public static int playback_cloud_recordings_tab = 0x7f1003d2;
  
  public static int playback_module_cloud_tip = 0x7f1003d3;
  
  public static int playback_module_i_known = 0x7f1003d4;
  
  public static int playback_module_local_no_cloud_tip = 0x7f1003d5;
  
  public static int playback_module_no_permission = 0x7f1003d6;
  
  public static int playback_module_today = 0x7f1003d7;
  
  public static int playback_sd_back_to_live = 0x7f1003d8;
  
  public static int please_input_correct_emial = 0x7f1003d9;
  
  public static int please_input_phoneoremail = 0x7f1003da;
  
  public static int please_use_imou_app_scan = 0x7f1003db;
  
  public static int pull_down_to_refresh = 0x7f1003dc;
  
  public static int pull_to_refresh_footer_loading = 0x7f1003dd;
  
  public static int pull_to_refresh_footer_no_more_data = 0x7f1003de;
  
  public static int pull_to_refresh_footer_pull = 0x7f1003df;
  
  public static int pull_to_refresh_footer_pull_release = 0x7f1003e0;
  
  public static int pull_to_refresh_from_bottom_pull_label = 0x7f1003e1;
  
  public static int pull_to_refresh_from_bottom_refreshing_label = 0x7f1003e2;
  
  public static int pull_to_refresh_from_bottom_release_label = 0x7f1003e3;
  
  public static int pull_to_refresh_header_last_time = 0x7f1003e4;
  
  public static int pull_to_refresh_header_loading = 0x7f1003e5;
  
  public static int pull_to_refresh_header_pull = 0x7f1003e6;
  
  public static int pull_to_refresh_header_pull_release = 0x7f1003e7;
  
  public static int pull_to_refresh_pull_label = 0x7f1003e8;
  
  public static int pull_to_refresh_refreshing_label = 0x7f1003e9;
  
  public static int pull_to_refresh_release_label = 0x7f1003ea;
  
  public static int push_sd_life_low_tip = 0x7f1003eb;
  
  public static int push_sd_life_used_tip = 0x7f1003ec;
  
  public static int pwd_login = 0x7f1003ed;
  
  public static int reacquire = 0x7f1003ee;
  
  public static int register_agree = 0x7f1003ef;
  
  public static int register_subcribe_newsletter_notnow = 0x7f1003f0;
  
  public static int register_subcribe_newsletter_subscribe = 0x7f1003f1;
  
  public static int register_subcribe_newsletter_subscribe_fail = 0x7f1003f2;
  
  public static int register_subcribe_newsletter_subscribe_success = 0x7f1003f3;
  
  public static int register_subcribe_newsletter_title = 0x7f1003f4;
  
  public static int register_verification_goto_login = 0x7f1003f5;
  
  public static int ring_channel_name = 0x7f1003f6;
  
  public static int save_loading = 0x7f1003f7;
  
  public static int search_input_box_clues_search_name = 0x7f1003f8;
  
  public static int search_menu_title = 0x7f1003f9;
  
  /**
   * This is the largest break in the sequence. The field above holds 0x7f1003f9 and this one holds
   * 0x7f100428, a difference of 0x2f (47). The 46 values from 0x7f1003fa through 0x7f100427 belong
   * to no field in this class.
   */
  public static int set_password = 0x7f100428;
  
  public static int set_password_simple = 0x7f100429;
  
  public static int set_password_success = 0x7f10042a;
  
  /**
   * The name mixes case and ends in a digit, which Java allows. It is read exactly as written.
   */
  public static int sharePermissions_str17 = 0x7f10042b;
  
  public static int share_locked = 0x7f10042c;
  
  public static int smart_scene_action_motion_privacy_off = 0x7f10042d;
  
  public static int smart_scene_settings_period_0day = 0x7f10042e;
  
  public static int smart_scene_settings_period_1day = 0x7f10042f;
  
  public static int smart_scene_settings_period_end = 0x7f100430;
  
  public static int smart_scene_settings_period_start = 0x7f100431;
  
  public static int sos_channel_name = 0x7f100432;
  
  public static int splash_probation_end = 0x7f100433;
  
  public static int srl_component_falsify = 0x7f100434;
  
  public static int srl_content_empty = 0x7f100435;
  
  public static int srl_footer_failed = 0x7f100436;
  
  public static int srl_footer_finish = 0x7f100437;
  
  public static int srl_footer_loading = 0x7f100438;
  
  public static int srl_footer_nothing = 0x7f100439;
  
  public static int srl_footer_pulling = 0x7f10043a;
  
  public static int srl_footer_refreshing = 0x7f10043b;
  
  public static int srl_footer_release = 0x7f10043c;
  
  public static int srl_header_failed = 0x7f10043d;
  
  public static int srl_header_finish = 0x7f10043e;
  
  public static int srl_header_loading = 0x7f10043f;
  
  public static int srl_header_pulling = 0x7f100440;
  
  public static int srl_header_refreshing = 0x7f100441;
  
  public static int srl_header_release = 0x7f100442;
  
  public static int srl_header_secondary = 0x7f100443;
  
  public static int srl_header_update = 0x7f100444;
  
  public static int starter_verisontip_upgrade = 0x7f100445;
  
  public static int status_bar_notification_info_overflow = 0x7f100446;
  
  public static int stop_sound_success = 0x7f100447;
  
  public static int string_help_retry = 0x7f100448;
  
  public static int string_help_text = 0x7f100449;
  
  public static int string_read_phoneState = 0x7f10044a;
  
  public static int subscribe_email_tips = 0x7f10044b;
  
  public static int switch_email_register = 0x7f10044c;
  
  public static int switch_phone_register = 0x7f10044d;
  
  public static int tab_message_text = 0x7f10044e;
  
  public static int terminal_is_no_credit = 0x7f10044f;
  
  public static int too_many_codes_sent_tip = 0x7f100450;
  
  public static int too_many_invalid_code_attempts_tip = 0x7f100451;
  
  public static int tv_guide_press = 0x7f100452;
  
  public static int tv_guide_press_and_hold = 0x7f100453;
  
  public static int tv_guide_press_and_hold_to_sort = 0x7f100454;
  
  public static int tv_guide_press_to_conifrm = 0x7f100455;
  
  public static int tv_homepage_adjust_device_position = 0x7f100456;
  
  public static int tv_homepage_logged_out_subtitle = 0x7f100457;
  
  public static int tv_me_account_log_out = 0x7f100458;
  
  public static int tv_me_feedback_scan_qr_tip1 = 0x7f100459;
  
  public static int tv_me_feedback_scan_qr_tip2 = 0x7f10045a;
  
  public static int tv_play_first_time_guide = 0x7f10045b;
  
  public static int tv_play_message_speed_play2 = 0x7f10045c;
  
  public static int tv_play_multiple_views_4gird = 0x7f10045d;
  
  public static int tv_play_multiple_views_9gird = 0x7f10045e;
  
  public static int tv_play_multiple_views_gird_switch = 0x7f10045f;
  
  public static int tv_playback_no_recordings_yet = 0x7f100460;
  
  public static int tv_playback_sd_card_recordings_tab = 0x7f100461;
  
  public static int tv_user_login_terms_and_conditions_title = 0x7f100462;
  
  /**
   * The values jump from 0x7f100462 to 0x7f100465, so 0x7f100463 and 0x7f100464 have no field
   * here.
   */
  public static int user_account_cancel_account_success = 0x7f100465;
  
  public static int user_account_cancellation = 0x7f100466;
  
  public static int user_account_info_account_info = 0x7f100467;
  
  public static int user_account_info_bind = 0x7f100468;
  
  public static int user_account_info_bind_account_failure = 0x7f100469;
  
  public static int user_account_info_bind_account_success = 0x7f10046a;
  
  public static int user_account_info_bind_email_address = 0x7f10046b;
  
  public static int user_account_info_bind_phone_number = 0x7f10046c;
  
  public static int user_account_info_change = 0x7f10046d;
  
  public static int user_account_info_change_account = 0x7f10046e;
  
  public static int user_account_info_change_account_success = 0x7f10046f;
  
  public static int user_account_info_default_country = 0x7f100470;
  
  public static int user_account_info_do_you_confirm_to_unbind_email_address = 0x7f100471;
  
  public static int user_account_info_do_you_confirm_to_unbind_phone_number = 0x7f100472;
  
  public static int user_account_info_do_you_confirm_to_unbind_wechat = 0x7f100473;
  
  public static int user_account_info_email_address = 0x7f100474;
  
  public static int user_account_info_facebook = 0x7f100475;
  
  public static int user_account_info_head_shot = 0x7f100476;
  
  public static int user_account_info_link_email_address = 0x7f100477;
  
  public static int user_account_info_modify_nickname = 0x7f100478;
  
  public static int user_account_info_nickname_modify_criterion = 0x7f100479;
  
  public static int user_account_info_no_tip = 0x7f10047a;
  
  public static int user_account_info_phone_number = 0x7f10047b;
  
  public static int user_account_info_phone_number_discontinuation_hint = 0x7f10047c;
  
  public static int user_account_info_please_bind_email_for_normal_use = 0x7f10047d;
  
  public static int user_account_info_please_input_nickname = 0x7f10047e;
  
  public static int user_account_info_select_from_album = 0x7f10047f;
  
  public static int user_account_info_take_picture = 0x7f100480;
  
  public static int user_account_info_the_same_email_address = 0x7f100481;
  
  public static int user_account_info_the_same_phone_number = 0x7f100482;
  
  public static int user_account_info_unbind = 0x7f100483;
  
  public static int user_account_info_unbind_account_failure = 0x7f100484;
  
  public static int user_account_info_unbind_account_success = 0x7f100485;
  
  public static int user_account_info_update_failed = 0x7f100486;
  
  public static int user_account_info_update_success = 0x7f100487;
  
  public static int user_account_info_verify_email_address = 0x7f100488;
  
  public static int user_account_info_verify_phone_number = 0x7f100489;
  
  public static int user_account_info_wechat = 0x7f10048a;
  
  public static int user_account_info_wechat_nickname = 0x7f10048b;
  
  public static int user_account_my_device = 0x7f10048c;
  
  public static int user_account_safe = 0x7f10048d;
  
  public static int user_account_safe_fingerprint_login_description = 0x7f10048e;
  
  public static int user_account_safe_modify_password_faild = 0x7f10048f;
  
  public static int user_account_safe_modify_password_success = 0x7f100490;
  
  public static int user_account_safe_please_input_new_pwd = 0x7f100491;
  
  public static int user_account_safe_please_input_old_pwd = 0x7f100492;
  
  public static int user_account_safe_please_set_new_pwd = 0x7f100493;
  
  public static int user_account_safe_set_new_pwd = 0x7f100494;
  
  public static int user_account_set_password = 0x7f100495;
  
  public static int user_download_app = 0x7f100496;
  
  public static int user_download_app_scan_qrcode = 0x7f100497;
  
  public static int user_forget_pwd_forget_pwd_success = 0x7f100498;
  
  public static int user_lorreno_privacy_policy = 0x7f100499;
  
  public static int user_lorreno_privacy_policy1 = 0x7f10049a;
  
  public static int user_lorreno_privacy_policys = 0x7f10049b;
  
  public static int user_lorreno_service_policy1 = 0x7f10049c;
  
  public static int user_login_expired = 0x7f10049d;
  
  /**
   * The values jump from 0x7f10049d to 0x7f10049f, so 0x7f10049e has no field here.
   */
  public static int user_login_privacy_protection_comment_1 = 0x7f10049f;
  
  public static int user_login_privacy_protection_comment_2 = 0x7f1004a0;
  
  public static int user_login_privacy_protection_disagree = 0x7f1004a1;
  
  public static int user_login_successful = 0x7f1004a2;
  
  public static int user_login_two_step_verification_log_out = 0x7f1004a3;
  
  public static int user_login_with_app = 0x7f1004a4;
  
  public static int user_login_with_app_scan_qrcode = 0x7f1004a5;
  
  public static int user_login_with_app_version_scan_qrcode = 0x7f1004a6;
  
  public static int user_pwd_login_please_input_password = 0x7f1004a7;
  
  public static int user_register_country_select = 0x7f1004a8;
  
  public static int user_register_or_forget_pwd_please_input_email = 0x7f1004a9;
  
  public static int user_register_or_forget_pwd_please_input_phone = 0x7f1004aa;
  
  public static int user_register_privacy_policy1 = 0x7f1004ab;
  
  public static int user_register_region_verify = 0x7f1004ac;
  
  public static int user_register_register = 0x7f1004ad;
  
  public static int user_register_register_account = 0x7f1004ae;
  
  public static int user_register_register_failed_for_exist_email = 0x7f1004af;
  
  public static int user_register_register_failed_for_exist_phone = 0x7f1004b0;
  
  public static int user_register_register_success = 0x7f1004b1;
  
  public static int user_register_service_policy1 = 0x7f1004b2;
  
  public static int user_register_verify_with_email = 0x7f1004b3;
  
  public static int user_register_verify_with_phone = 0x7f1004b4;
  
  public static int user_setup_privacy_policy_hd5 = 0x7f1004b5;
  
  public static int user_third_login_facebook_low_version = 0x7f1004b6;
  
  public static int user_third_login_weixin_low_version = 0x7f1004b7;
  
  public static int user_verify_valid_code_input_captcha_code = 0x7f1004b8;
  
  public static int valid_code_tip = 0x7f1004b9;
  
  public static int video_btn_go_back_to_live = 0x7f1004ba;
  
  public static int video_content_cancel_privacy_mode = 0x7f1004bb;
  
  public static int video_content_flow_use = 0x7f1004bc;
  
  public static int video_content_image_save_to_file = 0x7f1004bd;
  
  public static int video_content_imformative_message_no_recording = 0x7f1004be;
  
  public static int video_content_intercom_active = 0x7f1004bf;
  
  public static int video_content_ipc_dormancy = 0x7f1004c0;
  
  public static int video_content_no_associated_video = 0x7f1004c1;
  
  public static int video_content_no_support_preview = 0x7f1004c2;
  
  public static int video_content_no_video_no_cloud_no_card = 0x7f1004c3;
  
  public static int video_content_play_abnormal_refresh = 0x7f1004c4;
  
  public static int video_content_play_fail_refresh = 0x7f1004c5;
  
  public static int video_content_press_button_wake_up_device = 0x7f1004c6;
  
  public static int video_content_pull_flow = 0x7f1004c7;
  
  public static int video_content_switch_to_resolution = 0x7f1004c8;
  
  public static int video_content_video_save_to_file = 0x7f1004c9;
  
  public static int video_content_watch_wideo_long_time = 0x7f1004ca;
  
  public static int video_edit_toast_choose_video_at_least = 0x7f1004cb;
  
  public static int video_null_device_offline = 0x7f1004cc;
  
  public static int video_null_no_card = 0x7f1004cd;
  
  public static int video_null_no_message = 0x7f1004ce;
  
  public static int video_null_no_open_vip = 0x7f1004cf;
  
  public static int video_null_save_eletric = 0x7f1004d0;
  
  public static int video_null_super_save_eletric = 0x7f1004d1;
  
  public static int video_popop_title_choose_time = 0x7f1004d2;
  
  public static int video_popup_btn_minimize = 0x7f1004d3;
  
  public static int video_popup_content_delete_choose_video = 0x7f1004d4;
  
  public static int video_popup_content_encrypt = 0x7f1004d5;
  
  public static int video_popup_content_open_siren = 0x7f1004d6;
  
  public static int video_popup_content_siren_over = 0x7f1004d7;
  
  public static int video_popup_content_white_light_over = 0x7f1004d8;
  
  public static int video_popup_have_new_message = 0x7f1004d9;
  
  public static int video_popup_help_no_video = 0x7f1004da;
  
  public static int video_popup_title_downloading = 0x7f1004db;
  
  public static int video_popup_title_video_time_point = 0x7f1004dc;
  
  public static int video_title_choose_cloud_video = 0x7f1004dd;
  
  public static int video_title_choose_cloud_video_number = 0x7f1004de;
  
  public static int video_title_message_type_multi_select = 0x7f1004df;
  
  public static int video_toast_check_download_progress = 0x7f1004e0;
  
  public static int video_toast_download_to_file_fail = 0x7f1004e1;
  
  public static int video_toast_download_to_file_success = 0x7f1004e2;
  
  public static int video_toast_mute_fail = 0x7f1004e3;
  
  public static int video_toast_mute_success = 0x7f1004e4;
  
  public static int video_toast_position_time_no_video = 0x7f1004e5;
  
  public static int video_toast_start_download_to_file_check = 0x7f1004e6;
  
  public static int wifi_check_tip = 0x7f1004e7;
  
  /**
   * This holds the highest value, 0x7f1004e8. The class has 1195 fields across the 1257 values
   * from 0x7f100000 to 0x7f1004e8. The 62 values left over are exactly the gaps noted above:
   * 2+2+1+1+1+1+1+1+1+1+1+46+2+1 = 62. No value is used twice.
   */
  public static int yesterday = 0x7f1004e8;
}
