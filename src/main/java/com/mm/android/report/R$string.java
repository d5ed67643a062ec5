/*
 * Holds one public static int per string resource, each an id that Android lookups such as
 * Context.getString(int), Resources.getText(int) or TextView.setText(int) take in place of literal
 * text, so callers name a string by field and the platform supplies the text for the current
 * locale and configuration. No logic runs and no instance state exists: every member is a static
 * field set by its initializer when the class is first loaded, and the only method is an empty
 * constructor. A caller reads a field and passes the value to the resource system; the number is
 * an opaque key, never the text itself.
 */
package com.mm.android.report;

/**
 * Final with only static members, so it is never subclassed and is used without an instance. The
 * fields are not final, so Java does not copy their values into other classes at compile time:
 * every read fetches the current value from this class at run time. They also cannot be case
 * labels in a switch statement, which needs compile-time constants, so branch on these ids with if
 * and else. Because the fields are assignable, a write to one changes the id that every later
 * reader in the process gets.
 */
public final class R$string {
    /**
     * This is the lowest value, 2131755008; the highest, 2131756264, is the final field. That span
     * holds 1257 possible values but only 1089 fields, so 168 values in the range have no field
     * here. Never build an id by adding an offset to another field, and never loop over the range
     * expecting each step to name a string; take each id from its own field.
     */
    public static int abc_action_bar_home_description = 2131755008;
    public static int abc_action_bar_up_description = 2131755009;
    public static int abc_action_menu_overflow_description = 2131755010;
    public static int abc_action_mode_done = 2131755011;
    public static int abc_activity_chooser_view_see_all = 2131755012;
    public static int abc_activitychooserview_choose_application = 2131755013;
    public static int abc_capital_off = 2131755014;
    public static int abc_capital_on = 2131755015;
    public static int abc_menu_alt_shortcut_label = 2131755016;
    public static int abc_menu_ctrl_shortcut_label = 2131755017;
    public static int abc_menu_delete_shortcut_label = 2131755018;
    public static int abc_menu_enter_shortcut_label = 2131755019;
    public static int abc_menu_function_shortcut_label = 2131755020;
    public static int abc_menu_meta_shortcut_label = 2131755021;
    public static int abc_menu_shift_shortcut_label = 2131755022;
    public static int abc_menu_space_shortcut_label = 2131755023;
    public static int abc_menu_sym_shortcut_label = 2131755024;
    public static int abc_prepend_shortcut_label = 2131755025;
    public static int abc_search_hint = 2131755026;
    public static int abc_searchview_description_clear = 2131755027;
    public static int abc_searchview_description_query = 2131755028;
    public static int abc_searchview_description_search = 2131755029;
    public static int abc_searchview_description_submit = 2131755030;
    public static int abc_searchview_description_voice = 2131755031;
    public static int abc_shareactionprovider_share_with = 2131755032;
    public static int abc_shareactionprovider_share_with_application = 2131755033;
    public static int abc_toolbar_collapse_description = 2131755034;
    public static int aboveview_no_data_2 = 2131755035;
    public static int aboveview_no_data_setting = 2131755036;
    public static int account_email_exists_bind_information_prompt = 2131755037;
    public static int account_phone_exists_bind_information_prompt = 2131755038;
    public static int account_safe_cancel_tip = 2131755039;
    public static int action_settings = 2131755040;
    public static int add_device_commom_dev_more_than_ten_tip = 2131755041;
    /**
     * This value is 2131755045, while the field above holds 2131755041, so three values are
     * skipped. Code that treats add_device_commom_dev_more_than_ten_tip + 1 as this field would
     * get 2131755042, which no field names. Resources lookups throw Resources.NotFoundException
     * for an id that the app's resource table lacks.
     */
    public static int add_device_scan_device_camera = 2131755045;
    public static int add_device_time = 2131755046;
    public static int alarm_face_detect_correct = 2131755047;
    public static int alarm_human_detect_correct = 2131755048;
    public static int alarm_type_unknown = 2131755049;
    public static int and = 2131755050;
    /**
     * Fields are ordered by name in ASCII order, and the values rise in the same order. A name
     * that is a prefix of a longer one sorts first, so "and" gets 2131755050 and
     * "android_animations_lib_name", which starts with "and", gets 2131755051.
     */
    public static int android_animations_lib_name = 2131755051;
    public static int ap_linkage_max_limit = 2131755053;
    /**
     * app_name (2131755054), app_name_label (2131755055) and application_name (2131755058) are
     * three separate ids. Passing the wrong one still compiles and runs, because every field is a
     * plain int, so the mistake only shows as different text on screen.
     */
    public static int app_name = 2131755054;
    public static int app_name_label = 2131755055;
    public static int app_root_tip = 2131755056;
    public static int appbar_scrolling_view_behavior = 2131755057;
    public static int application_name = 2131755058;
    public static int bind_account_hint = 2131755059;
    public static int bottom_sheet_behavior = 2131755060;
    public static int bottomsheet_action_expand_halfway = 2131755061;
    public static int brvah_app_name = 2131755062;
    public static int brvah_load_end = 2131755063;
    public static int brvah_load_failed = 2131755064;
    public static int brvah_loading = 2131755065;
    public static int character_counter_content_description = 2131755066;
    public static int character_counter_overflowed_content_description = 2131755067;
    public static int character_counter_pattern = 2131755068;
    public static int chip_text = 2131755069;
    public static int choose_stronger_password_tip = 2131755070;
    public static int ck_cancel = 2131755071;
    public static int clear_text_end_icon_content_description = 2131755072;
    public static int common_about_copyright = 2131755073;
    public static int common_account_logged_out_tips = 2131755074;
    public static int common_app_version = 2131755075;
    public static int common_btn_finish = 2131755076;
    public static int common_button_get_valid_code = 2131755077;
    public static int common_call = 2131755078;
    /**
     * common_cancel is 2131755079. ck_cancel (2131755071), mtrl_picker_cancel (2131755823),
     * pickerview_cancel (2131755880) and sensors_analytics_common_cancel (2131756035) are distinct
     * ids. Each can map to its own text, so replacing one with another can change what the user
     * sees.
     */
    public static int common_cancel = 2131755079;
    public static int common_clear = 2131755080;
    public static int common_close_failed = 2131755081;
    public static int common_confirm = 2131755082;
    public static int common_connect_failed = 2131755083;
    public static int common_delete = 2131755084;
    public static int common_delete_success = 2131755085;
    public static int common_device_waking_up = 2131755086;
    public static int common_download = 2131755087;
    public static int common_download_continue = 2131755088;
    public static int common_download_is_delete_downloading_file = 2131755089;
    public static int common_download_list = 2131755090;
    public static int common_empty_string = 2131755091;
    public static int common_exit_app = 2131755092;
    public static int common_forget_password = 2131755093;
    /**
     * This id, 2131755094, differs from geofence_backgroud_location_permission_explain at
     * 2131755237, even though the names differ only by the common_ prefix. Code that uses one is
     * not affected by edits to the other's entry.
     */
    public static int common_geofence_backgroud_location_permission_explain = 2131755094;
    /**
     * 2131755096 follows 2131755094, skipping one value, so a field's neighbour in the file is not
     * always its neighbour by value.
     */
    public static int common_got_it = 2131755096;
    public static int common_help = 2131755097;
    public static int common_hint = 2131755098;
    /**
     * common_i_know (2131755099), mobile_common_i_known (2131755772), playback_module_i_known
     * (2131755988), got_it (2131755243) and common_got_it (2131755096) are five independent ids.
     * Choosing between them selects a resource entry by name, not by meaning.
     */
    public static int common_i_know = 2131755099;
    public static int common_login = 2131755100;
    public static int common_msg_sdcard_full = 2131755101;
    public static int common_msg_tip = 2131755102;
    public static int common_next = 2131755103;
    public static int common_no_authority = 2131755104;
    public static int common_no_devices = 2131755105;
    public static int common_notice = 2131755106;
    public static int common_offline = 2131755107;
    /**
     * common_ok_button (2131755108), common_confirm (2131755082), mobile_common_confirm
     * (2131755751) and device_manager_ok (2131755193) are separate keys. A change aimed at one of
     * them does not reach the others.
     */
    public static int common_ok_button = 2131755108;
    public static int common_open = 2131755109;
    /**
     * The ASCII order puts '2' (0x32) before 'f' (0x66). That places common_open_2 at 2131755110,
     * between common_open (2131755109) and common_open_failed (2131755111).
     */
    public static int common_open_2 = 2131755110;
    public static int common_open_failed = 2131755111;
    public static int common_password = 2131755112;
    public static int common_permission_request = 2131755113;
    public static int common_permission_request_popup_nearby_devices = 2131755114;
    public static int common_play_all = 2131755115;
    public static int common_policy_update_subtitle = 2131755116;
    public static int common_policy_update_title = 2131755117;
    public static int common_popup_btn_immediately_validation = 2131755118;
    public static int common_rename = 2131755119;
    public static int common_retry = 2131755120;
    public static int common_save = 2131755121;
    public static int common_set = 2131755122;
    public static int common_settings_button = 2131755123;
    public static int common_share = 2131755124;
    public static int common_share_email = 2131755125;
    public static int common_tips = 2131755126;
    public static int common_title = 2131755127;
    public static int common_toast_net_fail = 2131755128;
    public static int common_today = 2131755129;
    public static int common_waiting = 2131755130;
    public static int common_wakeup_failed = 2131755131;
    public static int common_yesterday = 2131755132;
    public static int component_common_ctrl_btn_exit = 2131755133;
    public static int confirm_credit_terminal = 2131755134;
    public static int confirm_login_on_phone = 2131755135;
    /**
     * 2131755137 follows 2131755135, skipping 2131755136, another spot where value order has a
     * hole that no field fills.
     */
    public static int country_tip_content = 2131755137;
    public static int country_tip_title = 2131755138;
    public static int declare = 2131755139;
    public static int declare_1 = 2131755140;
    public static int declare_2 = 2131755141;
    public static int declare_3 = 2131755142;
    public static int declare_agree = 2131755143;
    public static int declare_cloud_service_terms = 2131755144;
    public static int declare_msg = 2131755145;
    public static int declare_oem_msg = 2131755146;
    public static int declare_oem_no_cloud_msg = 2131755147;
    public static int declare_refuse = 2131755148;
    public static int declare_title = 2131755149;
    /**
     * Following the prefix rule, declare_title (2131755149) comes just before declare_title1
     * (2131755150), which extends it by one character.
     */
    public static int declare_title1 = 2131755150;
    public static int default_loading_msg = 2131755151;
    /**
     * 2131755153 follows default_loading_msg at 2131755151, skipping one value.
     */
    public static int delete_account_text_fail_have_cloud_stage = 2131755153;
    public static int delete_account_text_fail_have_device = 2131755154;
    public static int delete_account_text_title_fail_have_device = 2131755155;
    public static int delete_account_title_fail_have_device = 2131755156;
    public static int delete_account_toast_success = 2131755157;
    public static int dev_encryption_modify_content = 2131755158;
    /**
     * 2131755160 follows dev_encryption_modify_content at 2131755158, skipping one value.
     */
    public static int device_common_operate_fail_try_again = 2131755160;
    public static int device_creat_debug_over_max = 2131755161;
    public static int device_disturb_state_failed = 2131755162;
    public static int device_disturb_state_off = 2131755163;
    public static int device_disturb_state_on = 2131755164;
    public static int device_home_set_password_content = 2131755165;
    public static int device_home_set_password_hint = 2131755166;
    public static int device_home_set_password_title = 2131755167;
    public static int device_is_dormant = 2131755168;
    public static int device_lorreno_title = 2131755169;
    public static int device_linkage_max_limit = 2131755170;
    public static int device_list_close_camera_tip = 2131755171;
    public static int device_list_no_more_data = 2131755172;
    public static int device_list_refresh_tip = 2131755173;
    public static int device_live_get_address_failure = 2131755174;
    public static int device_live_share_not_install_facebook = 2131755175;
    public static int device_live_share_not_install_weixin = 2131755176;
    public static int device_low_batter_mode = 2131755177;
    public static int device_manager_camera_cover = 2131755178;
    public static int device_manager_device_password = 2131755179;
    public static int device_manager_downloading = 2131755180;
    public static int device_manager_electric_mode_sstint_status = 2131755181;
    public static int device_manager_exit = 2131755182;
    public static int device_manager_fri = 2131755183;
    public static int device_manager_get_valid_code_failed = 2131755184;
    public static int device_manager_hd_stream = 2131755185;
    public static int device_manager_input_captcha = 2131755186;
    public static int device_manager_instant_dis_alarm_conform = 2131755187;
    public static int device_manager_list_no_device_find = 2131755188;
    public static int device_manager_load_failed = 2131755189;
    /**
     * The weekday fields follow alphabetical order, not week order: fri 2131755183, mon
     * 2131755190, sat 2131755200, sun 2131755204, thu 2131755205, tue 2131755206, wed 2131755208.
     * A day index therefore cannot become an id through an offset from device_manager_mon; for
     * example mon + 1 is 2131755191, which is device_manager_mute. Map each day to its field
     * explicitly.
     */
    public static int device_manager_mon = 2131755190;
    public static int device_manager_mute = 2131755191;
    public static int device_manager_not_saved_tip = 2131755192;
    public static int device_manager_ok = 2131755193;
    public static int device_manager_password_error = 2131755194;
    public static int device_manager_pic_save_fail = 2131755195;
    public static int device_manager_please_set_password = 2131755196;
    public static int device_manager_please_set_password_again = 2131755197;
    public static int device_manager_regain = 2131755198;
    public static int device_manager_report_select_day = 2131755199;
    public static int device_manager_sat = 2131755200;
    public static int device_manager_save_failed = 2131755201;
    public static int device_manager_save_success = 2131755202;
    public static int device_manager_sd_stream = 2131755203;
    public static int device_manager_sun = 2131755204;
    public static int device_manager_thu = 2131755205;
    public static int device_manager_tue = 2131755206;
    public static int device_manager_voice_reply = 2131755207;
    public static int device_manager_wed = 2131755208;
    public static int device_middle_page_month_tab = 2131755209;
    public static int device_middle_page_year_tab = 2131755210;
    public static int device_not_in_your_account = 2131755211;
    public static int device_popup_dormancy_immediately = 2131755212;
    public static int device_sd_card_exception_title = 2131755213;
    public static int device_setting_feedback_title = 2131755214;
    public static int device_setting_refresh = 2131755215;
    public static int device_setting_takes_effect_after_online = 2131755216;
    public static int device_setting_takes_effect_after_wakeup = 2131755217;
    /**
     * 2131755219 follows 2131755217 on the line above, skipping 2131755218.
     */
    public static int device_settings_video_encrypt = 2131755219;
    public static int device_sort = 2131755220;
    public static int device_sort_disable_tip = 2131755221;
    public static int device_ultra_power_status = 2131755222;
    public static int device_ultra_power_status_des = 2131755223;
    public static int device_ultra_super_power_status = 2131755224;
    public static int device_ultra_super_power_status_des = 2131755225;
    public static int dialog_notify_update_content_default = 2131755226;
    public static int dialog_notify_update_title_default = 2131755227;
    public static int dialog_notify_update_update = 2131755228;
    public static int dialog_reset_login = 2131755229;
    public static int download_manager_quit = 2131755230;
    public static int error_icon_content_description = 2131755231;
    public static int exit_application = 2131755232;
    public static int exposed_dropdown_menu_content_description = 2131755233;
    public static int fab_transformation_scrim_behavior = 2131755234;
    public static int fab_transformation_sheet_behavior = 2131755235;
    public static int four_screens = 2131755236;
    public static int geofence_backgroud_location_permission_explain = 2131755237;
    public static int get_location_failed = 2131755238;
    /**
     * global_base_toast_network_error (2131755239), common_toast_net_fail (2131755128),
     * homepage_network_error (2131755268) and lf_above_toast_network_error (2131755300) are four
     * distinct ids. Each lookup fetches its own entry.
     */
    public static int global_base_toast_network_error = 2131755239;
    public static int global_base_toast_socket_time_out = 2131755240;
    public static int go_to_p2p_download = 2131755241;
    public static int go_to_setting = 2131755242;
    public static int got_it = 2131755243;
    /**
     * 2131755249 follows got_it at 2131755243, so five values, 2131755244 to 2131755248, have no
     * field.
     */
    public static int group_no_channels_tips = 2131755249;
    public static int has_apply_share_ing = 2131755250;
    public static int hello_world = 2131755251;
    public static int hide_bottom_view_on_scroll_behavior = 2131755252;
    public static int home_agreed = 2131755253;
    public static int home_details_invite_member_with_account = 2131755254;
    public static int home_list_in_bottom = 2131755255;
    public static int home_manage_member_exit_home_popup_exit = 2131755256;
    public static int home_null_no_video_class_not_support = 2131755257;
    public static int home_null_to_app_add_device = 2131755258;
    public static int home_popup_content_perfect_account_information = 2131755259;
    public static int home_popup_content_switch_dnd_mode = 2131755260;
    public static int homepage_app_force_update_subtitle = 2131755261;
    public static int homepage_app_update_available = 2131755262;
    public static int homepage_back_top_tab = 2131755263;
    public static int homepage_exit_app_title = 2131755264;
    public static int homepage_exit_pop = 2131755265;
    public static int homepage_login_expired_subtitle = 2131755266;
    public static int homepage_login_expired_title = 2131755267;
    public static int homepage_network_error = 2131755268;
    public static int homepage_no_device_to_preview = 2131755269;
    public static int homepage_no_device_to_preview_note = 2131755270;
    public static int homepage_privacy_explain = 2131755271;
    public static int homepage_scan_qrcode_expire_toast = 2131755272;
    public static int homepage_update_notice_btn_not_today = 2131755273;
    public static int homepage_update_notice_title = 2131755274;
    public static int i_agree = 2131755275;
    public static int ib_device_settings_exit_tips = 2131755276;
    public static int ib_me_privacy_policy = 2131755277;
    public static int ib_me_registration_agreement = 2131755278;
    public static int ib_me_settings_about = 2131755279;
    /**
     * 2131755281 has a gap on both sides: 2131755280 is skipped before it and 2131755282 after it.
     * This field sits between ib_me_settings_about (2131755279) and imou_open_source_permission
     * (2131755283).
     */
    public static int icon_content_description = 2131755281;
    public static int imou_open_source_permission = 2131755283;
    public static int imou_privacy_policy = 2131755284;
    public static int imou_service_policy = 2131755285;
    public static int instapager_login_html = 2131755286;
    public static int intercom_button_voice_eletric = 2131755287;
    public static int intercom_button_voice_grownman = 2131755288;
    public static int intercom_button_voice_original = 2131755289;
    public static int invalid_code_tip = 2131755290;
    public static int ip_device_login_password_help = 2131755291;
    public static int item_view_role_description = 2131755292;
    /**
     * 2131755294 follows item_view_role_description at 2131755292, skipping one value.
     */
    public static int lf_above_btn_retry = 2131755294;
    public static int lf_above_btn_set_network = 2131755295;
    public static int lf_above_data_empty = 2131755296;
    public static int lf_above_network_not_open = 2131755297;
    public static int lf_above_show_network_error = 2131755298;
    public static int lf_above_toast_has_no_more = 2131755299;
    public static int lf_above_toast_network_error = 2131755300;
    public static int lf_above_toast_other_error = 2131755301;
    public static int live_module_device_dormancy_tip = 2131755302;
    public static int live_view_enter_password_wrong = 2131755303;
    public static int live_view_play_error = 2131755304;
    public static int live_view_ptz_adjust_guide = 2131755305;
    public static int live_view_sc_code_locked = 2131755306;
    public static int live_view_vlog_status_ib = 2131755307;
    public static int loaded_failure_and_retry = 2131755308;
    public static int loading_login = 2131755309;
    public static int log_in_btn_explain_vertify_email = 2131755310;
    public static int log_in_checkbox_imou_agreement = 2131755311;
    public static int log_in_explain_code_send_email = 2131755312;
    public static int log_in_explain_code_send_telephone = 2131755313;
    public static int log_in_explain_current_location = 2131755314;
    public static int log_in_explain_scan_code = 2131755315;
    public static int log_in_explain_select_country_region = 2131755316;
    public static int log_in_explain_subscribe_email_push = 2131755317;
    public static int log_in_explain_switch_code = 2131755318;
    public static int log_in_explain_switch_passport = 2131755319;
    public static int log_in_input_box_clues_account_eamil = 2131755320;
    public static int log_in_pop_up_safe_vertify = 2131755321;
    public static int log_in_popup_app_confirm = 2131755322;
    public static int log_in_popup_content_install_facebook = 2131755323;
    public static int log_in_popup_content_perfect_account = 2131755324;
    public static int log_in_title_more_login_way = 2131755325;
    public static int log_in_title_scan_code = 2131755326;
    public static int log_in_title_select_country_region = 2131755327;
    public static int log_in_toast_account_exist = 2131755328;
    public static int log_in_toast_account_no_exist = 2131755329;
    public static int log_in_toast_code_fail_retry = 2131755330;
    public static int log_in_toast_code_failure_retry = 2131755331;
    public static int log_in_toast_code_get_fail = 2131755332;
    public static int log_in_toast_fail = 2131755333;
    public static int log_in_toast_location_not_support = 2131755334;
    public static int log_in_toast_login_fail_retry = 2131755335;
    public static int log_in_toast_login_success = 2131755336;
    public static int log_in_toast_read_agree_agreement = 2131755337;
    /**
     * 2131755339 follows log_in_toast_read_agree_agreement at 2131755337, skipping 2131755338.
     */
    public static int log_in_toast_validation_code_frequent = 2131755339;
    public static int login_timeout = 2131755340;
    public static int login_user_in_block_list = 2131755341;
    public static int m3_ref_typeface_brand_display_regular = 2131755342;
    public static int m3_ref_typeface_brand_medium = 2131755343;
    public static int m3_ref_typeface_brand_regular = 2131755344;
    public static int m3_ref_typeface_plain_medium = 2131755345;
    public static int m3_ref_typeface_plain_regular = 2131755346;
    public static int m3_sys_motion_easing_accelerated = 2131755347;
    public static int m3_sys_motion_easing_decelerated = 2131755348;
    public static int m3_sys_motion_easing_emphasized = 2131755349;
    public static int m3_sys_motion_easing_linear = 2131755350;
    public static int m3_sys_motion_easing_standard = 2131755351;
    public static int m3_sys_typescale_body_large_font = 2131755352;
    public static int m3_sys_typescale_body_medium_font = 2131755353;
    public static int m3_sys_typescale_body_small_font = 2131755354;
    public static int m3_sys_typescale_display_large_font = 2131755355;
    public static int m3_sys_typescale_display_medium_font = 2131755356;
    public static int m3_sys_typescale_display_small_font = 2131755357;
    public static int m3_sys_typescale_headline_large_font = 2131755358;
    public static int m3_sys_typescale_headline_medium_font = 2131755359;
    public static int m3_sys_typescale_headline_small_font = 2131755360;
    public static int m3_sys_typescale_label_large_font = 2131755361;
    public static int m3_sys_typescale_label_medium_font = 2131755362;
    public static int m3_sys_typescale_label_small_font = 2131755363;
    public static int m3_sys_typescale_title_large_font = 2131755364;
    public static int m3_sys_typescale_title_medium_font = 2131755365;
    public static int m3_sys_typescale_title_small_font = 2131755366;
    public static int material_clock_display_divider = 2131755367;
    public static int material_clock_toggle_content_description = 2131755368;
    public static int material_hour_selection = 2131755369;
    public static int material_hour_suffix = 2131755370;
    public static int material_minute_selection = 2131755371;
    public static int material_minute_suffix = 2131755372;
    public static int material_motion_easing_accelerated = 2131755373;
    public static int material_motion_easing_decelerated = 2131755374;
    public static int material_motion_easing_emphasized = 2131755375;
    public static int material_motion_easing_linear = 2131755376;
    public static int material_motion_easing_standard = 2131755377;
    public static int material_slider_range_end = 2131755378;
    public static int material_slider_range_start = 2131755379;
    public static int material_timepicker_am = 2131755380;
    public static int material_timepicker_clock_mode_description = 2131755381;
    public static int material_timepicker_hour = 2131755382;
    public static int material_timepicker_minute = 2131755383;
    public static int material_timepicker_pm = 2131755384;
    public static int material_timepicker_select_time = 2131755385;
    public static int material_timepicker_text_input_mode_description = 2131755386;
    public static int me_about = 2131755387;
    public static int me_about_new_version = 2131755388;
    public static int me_content_newest_version = 2131755389;
    public static int me_device_suggestion = 2131755390;
    public static int me_download_list_content_download_success = 2131755391;
    public static int me_download_list_popup_content_empty_download_list = 2131755392;
    public static int me_download_list_popup_content_have_task_delete = 2131755393;
    public static int me_download_list_popup_content_have_task_empty = 2131755394;
    public static int me_download_list_popup_content_have_task_quit = 2131755395;
    public static int me_download_list_toast_capacity_not_enough = 2131755396;
    public static int me_download_list_toast_cloud_video_no_exist = 2131755397;
    public static int me_file_btn_all_choose = 2131755398;
    public static int me_file_btn_all_not_choose = 2131755399;
    public static int me_file_btn_save_to_album = 2131755400;
    public static int me_file_btn_write_img_name = 2131755401;
    public static int me_file_null_no_video = 2131755402;
    public static int me_file_null_please_write_video_name = 2131755403;
    public static int me_file_popup_content_delete_choose_video = 2131755404;
    public static int me_file_title_choose_img = 2131755405;
    public static int me_file_title_choose_video = 2131755406;
    public static int me_local_file_pic_null_tip = 2131755407;
    public static int me_localfile_grid_header_today = 2131755408;
    public static int me_localfile_mp4_convert_result = 2131755409;
    public static int me_localfile_mp4_converting = 2131755410;
    public static int me_localfile_mp4_msg_error = 2131755411;
    public static int me_my_file = 2131755412;
    public static int me_my_profile = 2131755413;
    public static int me_my_profile_account = 2131755414;
    public static int me_my_profile_photo = 2131755415;
    public static int me_myprofile_country = 2131755416;
    public static int me_myprofile_country_input = 2131755417;
    public static int me_popup_content_account_login_other_account = 2131755418;
    public static int me_popup_content_change_email = 2131755419;
    public static int me_popup_content_change_telephone_number = 2131755420;
    public static int me_popup_content_delete_choose_img = 2131755421;
    public static int me_popup_content_delete_file = 2131755422;
    public static int me_popup_content_email_have_account_already = 2131755423;
    public static int me_popup_content_unbind_apple_id = 2131755424;
    public static int me_popup_content_unbind_facebook = 2131755425;
    public static int me_privacy_policy = 2131755426;
    public static int me_privacy_policy_common = 2131755427;
    public static int me_profile_no_country = 2131755428;
    public static int me_registration_agreement = 2131755429;
    public static int me_registration_agreement_common = 2131755430;
    public static int me_scan_qr_installer_bound_different_region_toast = 2131755431;
    public static int me_scan_qr_installer_bound_fail_toast = 2131755432;
    public static int me_scan_qr_installer_bound_other_account_toast = 2131755433;
    public static int me_scan_qr_installer_bound_this_account_toast = 2131755434;
    public static int me_setting_clear_cache = 2131755435;
    public static int me_setting_clear_cache_message = 2131755436;
    public static int me_setting_clear_cache_null = 2131755437;
    public static int me_settings_logout = 2131755438;
    public static int me_suggest_btn_submit = 2131755439;
    public static int me_suggest_choose_device = 2131755440;
    public static int me_suggest_choose_faq_type = 2131755441;
    public static int me_suggest_content_suggestion_reply = 2131755442;
    public static int me_suggest_content_write_contact = 2131755443;
    public static int me_suggest_device_model = 2131755444;
    public static int me_suggest_faq_type_abnormal_task = 2131755445;
    public static int me_suggest_faq_type_device = 2131755446;
    public static int me_suggest_faq_type_experience_optimize = 2131755447;
    public static int me_suggest_from_somebody = 2131755448;
    public static int me_suggest_my_suggestion = 2131755449;
    public static int me_suggest_null_dexcribe_question_suggestion = 2131755450;
    public static int me_suggest_null_no_suggestion = 2131755451;
    public static int me_suggest_null_write_contact = 2131755452;
    public static int me_suggest_null_write_question_suggestion = 2131755453;
    public static int me_suggest_provide_serial_number = 2131755454;
    public static int me_suggest_title_image_instruction = 2131755455;
    public static int me_suggest_title_suggestion_details = 2131755456;
    public static int me_title_account_and_password_setting = 2131755457;
    public static int me_title_account_and_safety = 2131755458;
    public static int me_title_account_permission_manage = 2131755459;
    public static int me_title_input_binding_account = 2131755460;
    public static int me_title_input_binding_email = 2131755461;
    public static int me_title_input_binding_telephone_number = 2131755462;
    public static int me_title_input_change_email = 2131755463;
    public static int me_title_input_change_phone_number = 2131755464;
    public static int me_title_null_write_password_the_current = 2131755465;
    public static int me_title_version_imfoemation = 2131755466;
    public static int me_toast_change_success = 2131755467;
    public static int me_toast_old_new_account_consistent = 2131755468;
    public static int me_toast_old_new_phone_number_consistent = 2131755469;
    public static int me_toast_unbind_fail = 2131755470;
    public static int message_btn_tag_read = 2131755471;
    public static int message_center_delete_all_dialog_content = 2131755472;
    public static int message_content_db10_low_power = 2131755473;
    public static int message_content_low_power_of_alkelec = 2131755474;
    public static int message_content_low_power_of_litelec = 2131755475;
    public static int message_filter_cry = 2131755476;
    public static int message_filter_package = 2131755477;
    public static int message_linkage_turinoffalarmaudiofailed = 2131755478;
    public static int message_message_deletefailed = 2131755479;
    public static int message_message_emptymsg = 2131755480;
    public static int message_message_godetail = 2131755481;
    public static int message_message_initfailed = 2131755482;
    public static int message_message_list_newmsgandclickedupdate = 2131755483;
    public static int message_message_nomoremsg = 2131755484;
    public static int message_message_receive_cloud_strategy = 2131755485;
    public static int message_message_receiveauthoritydevice = 2131755486;
    public static int message_message_receivesharedap = 2131755487;
    public static int message_message_receiveshareddevice = 2131755488;
    public static int message_message_security_nocontent_buy = 2131755489;
    public static int message_message_security_nocontent_describe = 2131755490;
    public static int message_message_type_emptymsg = 2131755491;
    public static int message_message_type_no_support = 2131755492;
    public static int message_message_videomsg = 2131755493;
    public static int message_module_deal_done = 2131755494;
    public static int message_module_deal_over_time = 2131755495;
    public static int message_module_goto_sys_setting_auto = 2131755496;
    public static int message_module_goto_sys_setting_auto_tips = 2131755497;
    public static int message_module_goto_sys_setting_push = 2131755498;
    public static int message_module_goto_sys_setting_push_tips = 2131755499;
    public static int message_module_goto_sys_setting_tips = 2131755500;
    public static int message_module_goto_sys_setting_title = 2131755501;
    public static int message_module_intelligent_start = 2131755502;
    public static int message_module_intelligent_tip1 = 2131755503;
    public static int message_module_intelligent_tip2 = 2131755504;
    public static int message_module_intelligent_title = 2131755505;
    public static int message_module_message_center_lorreno_shop = 2131755506;
    public static int message_module_message_center_lorreno_tip = 2131755507;
    public static int message_module_personal = 2131755508;
    public static int message_module_security = 2131755509;
    public static int message_module_security_chart_line_title = 2131755510;
    public static int message_module_system = 2131755511;
    public static int message_moudle_cloudalbum = 2131755512;
    public static int message_moudle_smart_not_open = 2131755513;
    public static int message_moudle_smart_to_open = 2131755514;
    public static int message_msgtype_alarmpir = 2131755515;
    public static int message_msgtype_apshare = 2131755516;
    public static int message_msgtype_beopeneddoor = 2131755517;
    public static int message_msgtype_checkalarm = 2131755518;
    public static int message_msgtype_checkalarmcontent = 2131755519;
    public static int message_msgtype_checkalarmfailcontent = 2131755520;
    public static int message_msgtype_deviceoffline = 2131755521;
    public static int message_msgtype_deviceonline = 2131755522;
    public static int message_msgtype_deviceshare = 2131755523;
    public static int message_msgtype_devicetransferfrom = 2131755524;
    public static int message_msgtype_faultalarm = 2131755525;
    public static int message_msgtype_humandetect = 2131755526;
    public static int message_msgtype_magnetomeralarm = 2131755527;
    public static int message_msgtype_movealarm = 2131755528;
    public static int message_msgtype_nomovealarm = 2131755529;
    public static int message_msgtype_nozigbeeair = 2131755530;
    public static int message_msgtype_objectmoved = 2131755531;
    public static int message_msgtype_opendoorabnormal = 2131755532;
    public static int message_msgtype_packageexpirationcontent = 2131755533;
    public static int message_msgtype_packageexpirationtitle = 2131755534;
    public static int message_msgtype_phone_alarm_strategy_expire = 2131755535;
    public static int message_msgtype_phone_alarm_time_strategy_expire = 2131755536;
    public static int message_msgtype_pressthedoor = 2131755537;
    public static int message_msgtype_relationshipover = 2131755538;
    public static int message_msgtype_sensorabnormal = 2131755539;
    public static int message_msgtype_smokealarm = 2131755540;
    public static int message_msgtype_smokealarmcontent = 2131755541;
    public static int message_msgtype_unbindcontent = 2131755542;
    public static int message_msgtype_unbindtitle = 2131755543;
    public static int message_msgtype_unknownalarm = 2131755544;
    public static int message_msgtype_urgencyalarm = 2131755545;
    public static int message_msgtype_videomotion = 2131755546;
    public static int message_msgtype_videomsg = 2131755547;
    public static int message_msgtype_wateralarm = 2131755548;
    public static int message_msgtype_wateralarmcontent = 2131755549;
    public static int message_msgtype_wirelessdevlowpower = 2131755550;
    public static int message_popup_content_delete_choose_message = 2131755551;
    public static int message_title_battery_abnormal = 2131755552;
    public static int message_title_call_from_someone = 2131755553;
    public static int message_title_choose_message = 2131755554;
    public static int message_title_choose_message_number = 2131755555;
    public static int message_title_electric_abnormal = 2131755556;
    public static int message_title_fire_alarm = 2131755557;
    public static int message_title_low_power_of_equipment = 2131755558;
    public static int message_title_malicious_open_the_door = 2131755559;
    public static int message_title_opend_by_the_key = 2131755560;
    public static int message_title_someone_gohome = 2131755561;
    public static int message_title_someone_is_intimidated = 2131755562;
    public static int message_title_someone_try_to_open_the_door = 2131755563;
    public static int message_title_someone_wandering_outerside_the_door = 2131755564;
    public static int message_title_upper_limit_of_push = 2131755565;
    public static int message_title_wireless_signal = 2131755566;
    public static int message_window_btn_to_open_message_push_switch = 2131755567;
    public static int message_window_content_open_message_push_switch = 2131755568;
    public static int mine_about_beianhao = 2131755569;
    public static int mine_about_company = 2131755570;
    public static int mine_about_con_more_update = 2131755571;
    public static int mine_about_new_update_app_title = 2131755572;
    public static int mine_about_request_failed_tip = 2131755573;
    public static int mine_about_update_description = 2131755574;
    public static int mine_about_update_description_end = 2131755575;
    public static int mine_about_version = 2131755576;
    public static int mine_app_new_update_update = 2131755577;
    public static int mine_app_update = 2131755578;
    public static int mine_app_update_down_complete = 2131755579;
    public static int mine_app_update_install_tip = 2131755580;
    public static int mine_common_cancel_formatted = 2131755581;
    public static int mine_common_confirm_formatted = 2131755582;
    public static int mine_common_del_confirm = 2131755583;
    public static int mine_common_give_up = 2131755584;
    public static int mine_common_rename_fail = 2131755585;
    public static int mine_file_manager_photo_rename = 2131755586;
    public static int mine_file_manager_rename_success = 2131755587;
    public static int mine_module_file_delete = 2131755588;
    public static int mine_setting_logout_tip = 2131755589;
    public static int mine_share = 2131755590;
    public static int mine_share_app_version_update = 2131755591;
    /**
     * 2131755594 follows mine_share_app_version_update at 2131755591, skipping two values.
     */
    public static int mobile_common_allow_play_on_cellular_data = 2131755594;
    public static int mobile_common_allow_play_on_cellular_data_explain = 2131755595;
    public static int mobile_common_always = 2131755596;
    public static int mobile_common_area_name = 2131755597;
    /**
     * 2131755602 follows 2131755597, skipping four values. The mobile_common_bec_ run that starts
     * here has 11 fields spread over 2131755602 to 2131755692, 91 possible values, so values
     * inside this run are especially sparse.
     */
    public static int mobile_common_bec_account_exist = 2131755602;
    public static int mobile_common_bec_account_is_none = 2131755603;
    /**
     * 2131755616 follows 2131755603, so twelve values, 2131755604 to 2131755615, have no field.
     */
    public static int mobile_common_bec_common_account_error = 2131755616;
    public static int mobile_common_bec_common_error_tips = 2131755621;
    public static int mobile_common_bec_common_network_unusual = 2131755623;
    public static int mobile_common_bec_common_timeout = 2131755627;
    public static int mobile_common_bec_common_tip = 2131755628;
    /**
     * 2131755643 follows 2131755628, skipping fourteen values.
     */
    public static int mobile_common_bec_device_has_deleted = 2131755643;
    public static int mobile_common_bec_device_locked = 2131755646;
    /**
     * 2131755652 follows 2131755646, skipping five values.
     */
    public static int mobile_common_bec_device_offline = 2131755652;
    /**
     * 2131755691 follows 2131755652, skipping thirty-eight values, the second-largest hole in the
     * class.
     */
    public static int mobile_common_bec_operate_fail = 2131755691;
    public static int mobile_common_bec_operate_success = 2131755692;
    /**
     * 2131755748 follows mobile_common_bec_operate_success at 2131755692. That difference of 56
     * leaves fifty-five values without a field, the largest hole in the class.
     */
    public static int mobile_common_birthday_name = 2131755748;
    public static int mobile_common_common_ignore = 2131755749;
    public static int mobile_common_common_never_remind = 2131755750;
    public static int mobile_common_confirm = 2131755751;
    public static int mobile_common_custom_video_encryption = 2131755752;
    public static int mobile_common_data_loading = 2131755753;
    public static int mobile_common_data_loading_more = 2131755754;
    /**
     * 2131755757 follows 2131755754, skipping two values, and the next field, 2131755759, skips
     * one more.
     */
    public static int mobile_common_device_pwd_rule = 2131755757;
    public static int mobile_common_download_manager_cancel_download = 2131755759;
    public static int mobile_common_download_manager_download_failure = 2131755760;
    public static int mobile_common_download_manager_if_cancel_download = 2131755761;
    public static int mobile_common_download_manager_if_clear_list = 2131755762;
    public static int mobile_common_download_manager_no_download_task = 2131755763;
    public static int mobile_common_download_manager_prepare_clear_running_task = 2131755764;
    public static int mobile_common_download_manager_prepare_logout_cancel_running_task = 2131755765;
    public static int mobile_common_download_manager_use_mobile_msg = 2131755766;
    public static int mobile_common_file_rename_invalid_null = 2131755767;
    public static int mobile_common_file_video_rename_hint = 2131755768;
    public static int mobile_common_get_info_failed = 2131755769;
    public static int mobile_common_go_on = 2131755770;
    public static int mobile_common_hide_password = 2131755771;
    public static int mobile_common_i_known = 2131755772;
    public static int mobile_common_input_video_password_tip = 2131755773;
    public static int mobile_common_lack_permission_then_exit = 2131755774;
    public static int mobile_common_later = 2131755775;
    public static int mobile_common_media_play_mobile_network_tip_title = 2131755776;
    public static int mobile_common_msg_compress_failed = 2131755777;
    public static int mobile_common_msg_crop_failed = 2131755778;
    public static int mobile_common_msg_operation_canceled = 2131755779;
    public static int mobile_common_need_complete_the_account_info = 2131755780;
    public static int mobile_common_no_google_play_detection = 2131755781;
    public static int mobile_common_no_huawei_play_detection = 2131755782;
    public static int mobile_common_not_remind_tip = 2131755783;
    public static int mobile_common_once = 2131755784;
    public static int mobile_common_open_location_service = 2131755785;
    public static int mobile_common_password_too_simple = 2131755786;
    public static int mobile_common_permission_apply = 2131755787;
    public static int mobile_common_permission_explain_access_location = 2131755788;
    public static int mobile_common_permission_explain_access_location_usage = 2131755789;
    public static int mobile_common_permission_explain_camera = 2131755790;
    public static int mobile_common_permission_explain_external_storage = 2131755791;
    public static int mobile_common_permission_explain_get_accounts = 2131755792;
    public static int mobile_common_permission_explain_read_phone_state = 2131755793;
    public static int mobile_common_permission_explain_record_audio = 2131755794;
    public static int mobile_common_permission_explain_record_audio_2 = 2131755795;
    public static int mobile_common_permission_explain_write_accounts = 2131755796;
    public static int mobile_common_permission_storage = 2131755797;
    public static int mobile_common_permission_storage_new = 2131755798;
    public static int mobile_common_play_on_cellular_data = 2131755799;
    public static int mobile_common_pull_down_to_refresh = 2131755800;
    public static int mobile_common_pwd_not_match = 2131755801;
    public static int mobile_common_release_to_load = 2131755802;
    public static int mobile_common_release_to_refresh = 2131755803;
    public static int mobile_common_sex_female = 2131755804;
    public static int mobile_common_sex_male = 2131755805;
    public static int mobile_common_sex_name = 2131755806;
    public static int mobile_common_tap_to_view = 2131755807;
    public static int mobile_common_tip_compress = 2131755808;
    public static int mobile_common_tip_compress_failed = 2131755809;
    public static int mobile_common_tip_permission_camera = 2131755810;
    public static int mobile_common_tip_permission_camera_storage = 2131755811;
    public static int mobile_common_tip_permission_storage = 2131755812;
    public static int mobile_common_tip_type_not_image = 2131755813;
    public static int mobile_common_user_name = 2131755814;
    public static int momopay_not_install = 2131755815;
    public static int mtrl_badge_numberless_content_description = 2131755816;
    public static int mtrl_chip_close_icon_content_description = 2131755817;
    public static int mtrl_exceed_max_badge_number_content_description = 2131755818;
    public static int mtrl_exceed_max_badge_number_suffix = 2131755819;
    public static int mtrl_picker_a11y_next_month = 2131755820;
    public static int mtrl_picker_a11y_prev_month = 2131755821;
    public static int mtrl_picker_announce_current_selection = 2131755822;
    public static int mtrl_picker_cancel = 2131755823;
    public static int mtrl_picker_confirm = 2131755824;
    public static int mtrl_picker_date_header_selected = 2131755825;
    public static int mtrl_picker_date_header_title = 2131755826;
    public static int mtrl_picker_date_header_unselected = 2131755827;
    public static int mtrl_picker_day_of_week_column_header = 2131755828;
    public static int mtrl_picker_invalid_format = 2131755829;
    public static int mtrl_picker_invalid_format_example = 2131755830;
    public static int mtrl_picker_invalid_format_use = 2131755831;
    public static int mtrl_picker_invalid_range = 2131755832;
    public static int mtrl_picker_navigate_to_year_description = 2131755833;
    public static int mtrl_picker_out_of_range = 2131755834;
    public static int mtrl_picker_range_header_only_end_selected = 2131755835;
    public static int mtrl_picker_range_header_only_start_selected = 2131755836;
    public static int mtrl_picker_range_header_selected = 2131755837;
    public static int mtrl_picker_range_header_title = 2131755838;
    public static int mtrl_picker_range_header_unselected = 2131755839;
    public static int mtrl_picker_save = 2131755840;
    public static int mtrl_picker_text_input_date_hint = 2131755841;
    public static int mtrl_picker_text_input_date_range_end_hint = 2131755842;
    public static int mtrl_picker_text_input_date_range_start_hint = 2131755843;
    public static int mtrl_picker_text_input_day_abbr = 2131755844;
    public static int mtrl_picker_text_input_month_abbr = 2131755845;
    public static int mtrl_picker_text_input_year_abbr = 2131755846;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131755847;
    public static int mtrl_picker_toggle_to_day_selection = 2131755848;
    public static int mtrl_picker_toggle_to_text_input_mode = 2131755849;
    public static int mtrl_picker_toggle_to_year_selection = 2131755850;
    public static int mtrl_timepicker_confirm = 2131755851;
    /**
     * 2131755853 follows mtrl_timepicker_confirm at 2131755851, skipping 2131755852.
     */
    public static int new_all_caps = 2131755853;
    public static int nine_screens = 2131755854;
    public static int no_available_network = 2131755855;
    public static int no_permissions = 2131755856;
    public static int no_setting = 2131755857;
    public static int normal_channel_name = 2131755858;
    public static int not_support_light_alarm = 2131755859;
    public static int p2p_device_device_add_lock_tag = 2131755860;
    /**
     * 2131755862 follows 2131755860, skipping 2131755861.
     */
    public static int password_not_equals = 2131755862;
    public static int password_toggle_content_description = 2131755863;
    public static int path_password_eye = 2131755864;
    public static int path_password_eye_mask_strike_through = 2131755865;
    public static int path_password_eye_mask_visible = 2131755866;
    public static int path_password_strike_through = 2131755867;
    public static int permission = 2131755868;
    public static int permission_dismiss = 2131755869;
    public static int permission_help = 2131755870;
    public static int permission_quit = 2131755871;
    public static int permission_request = 2131755872;
    public static int permission_settings = 2131755873;
    public static int permission_sure = 2131755874;
    public static int permisssion_request_location_sign_up_message = 2131755875;
    public static int permisssion_request_microphone_message = 2131755876;
    public static int permisssion_request_storage_message = 2131755877;
    public static int phone_loginorregister = 2131755878;
    public static int phone_register_tips = 2131755879;
    public static int pickerview_cancel = 2131755880;
    /**
     * Even a contiguous run mixes related and unrelated names. The pickerview_ fields hold
     * 2131755880 to 2131755887 with no gap, but alphabetical order puts submit (2131755886)
     * between seconds (2131755885) and year (2131755887), so the time-unit labels do not form a
     * clean block.
     */
    public static int pickerview_day = 2131755881;
    public static int pickerview_hours = 2131755882;
    public static int pickerview_minutes = 2131755883;
    public static int pickerview_month = 2131755884;
    public static int pickerview_seconds = 2131755885;
    public static int pickerview_submit = 2131755886;
    public static int pickerview_year = 2131755887;
    public static int play_calibrating_toast = 2131755888;
    public static int play_call_answer = 2131755889;
    public static int play_call_answer_failed = 2131755890;
    public static int play_call_content_host_busy = 2131755891;
    public static int play_call_hang_up = 2131755892;
    public static int play_call_long_click_to_unlock = 2131755893;
    public static int play_call_refuse = 2131755894;
    public static int play_call_respond_failed = 2131755895;
    public static int play_call_respond_success = 2131755896;
    public static int play_call_toast_be_hang_up = 2131755897;
    public static int play_call_toast_being_answer = 2131755898;
    public static int play_call_toast_mic_close = 2131755899;
    public static int play_call_toast_mic_open = 2131755900;
    public static int play_call_toast_mic_unlock_ing = 2131755901;
    public static int play_call_unlock_failed = 2131755902;
    public static int play_call_unlock_success = 2131755903;
    public static int play_camera_meet_rotation_limit_toast = 2131755904;
    public static int play_cloud_no_subscribe = 2131755905;
    public static int play_file_rename = 2131755906;
    public static int play_file_rename_fail = 2131755907;
    public static int play_file_rename_success = 2131755908;
    public static int play_file_unexist = 2131755909;
    public static int play_live_masked = 2131755910;
    public static int play_live_stream_shared_only_one_limit = 2131755911;
    public static int play_live_view = 2131755912;
    public static int play_message_speed_play_suc_toast = 2131755913;
    public static int play_module_alarm_image_decode_first = 2131755914;
    public static int play_module_alarm_video_record_delete_msg = 2131755915;
    public static int play_module_alarm_video_records_delete_tip = 2131755916;
    public static int play_module_card_record = 2131755917;
    public static int play_module_close_succuss = 2131755918;
    public static int play_module_cloud_record = 2131755919;
    public static int play_module_common_password_error_short = 2131755920;
    public static int play_module_common_tip_loading = 2131755921;
    public static int play_module_common_title_select_all = 2131755922;
    public static int play_module_data_flow_usage_exhausted = 2131755923;
    public static int play_module_data_flow_usage_expire = 2131755924;
    public static int play_module_data_flow_usage_need_to_play = 2131755925;
    public static int play_module_data_flow_usage_need_to_play_local = 2131755926;
    public static int play_module_dev_rtsp_auth_password_content = 2131755927;
    public static int play_module_dev_rtsp_auth_password_title = 2131755928;
    public static int play_module_device_sleep_tip = 2131755929;
    public static int play_module_download_manager_fail_sdcard_full = 2131755930;
    public static int play_module_downloading_record = 2131755931;
    public static int play_module_event_type_abnoraml_sound = 2131755932;
    public static int play_module_event_type_all = 2131755933;
    public static int play_module_event_type_face = 2131755934;
    public static int play_module_event_type_motion = 2131755935;
    public static int play_module_event_type_person = 2131755936;
    public static int play_module_event_type_pet = 2131755937;
    public static int play_module_event_type_vehicle = 2131755938;
    public static int play_module_feed_back_right = 2131755939;
    public static int play_module_feed_back_wrong = 2131755940;
    public static int play_module_live_play_over = 2131755941;
    public static int play_module_media_play_capture_failed = 2131755942;
    /**
     * 2131755945 follows 2131755942, skipping two values.
     */
    public static int play_module_media_play_no_record_here = 2131755945;
    public static int play_module_media_play_record_failed = 2131755946;
    public static int play_module_media_play_record_no_sdcard = 2131755947;
    public static int play_module_media_play_record_sdcard_full = 2131755948;
    public static int play_module_media_play_replay_tip = 2131755949;
    public static int play_module_message_query_video_failed = 2131755950;
    public static int play_module_open_succuss = 2131755951;
    public static int play_module_operation_cancel_by_mask_tip = 2131755952;
    public static int play_module_preview_list_window_low_memory_sure_change = 2131755953;
    public static int play_module_preview_list_window_low_memory_tip = 2131755954;
    public static int play_module_preview_list_window_low_play_speed_tip = 2131755955;
    public static int play_module_preview_list_window_no_wifi_play_all_tip = 2131755956;
    public static int play_module_preview_list_window_no_wifi_tip = 2131755957;
    public static int play_module_preview_list_window_play_failed = 2131755958;
    public static int play_module_preview_list_window_play_timeout = 2131755959;
    public static int play_module_record_close_with_sleep = 2131755960;
    public static int play_module_record_query_record_generating = 2131755961;
    public static int play_module_start_siren_tips = 2131755962;
    public static int play_module_talk_close_with_sleep = 2131755963;
    public static int play_module_video_auth_failed_lock = 2131755964;
    public static int play_module_video_close_talk = 2131755965;
    public static int play_module_video_media_start_record = 2131755966;
    public static int play_module_video_play_error_stream_limit = 2131755967;
    public static int play_module_video_preview_talk_failed = 2131755968;
    public static int play_module_video_replay_description = 2131755969;
    public static int play_module_video_selector_channel = 2131755970;
    public static int play_module_videotape_first_video_tip = 2131755971;
    public static int play_module_videotape_last_video_tip = 2131755972;
    public static int play_multiple_popup_btn_switch_immediately = 2131755973;
    public static int play_multiple_popup_content_memory_insufficient = 2131755974;
    public static int play_multiple_views_enter_password = 2131755975;
    public static int play_multiple_views_live_view = 2131755976;
    public static int play_multiple_views_resolution_icon = 2131755977;
    public static int play_multiple_views_title = 2131755978;
    public static int play_multiple_views_total_view = 2131755979;
    public static int play_record_no_drag_while_recordings = 2131755980;
    public static int play_sd_no_sdcard = 2131755981;
    public static int play_share_device_be_max_number_tip = 2131755982;
    public static int play_switch_resolution_suc = 2131755983;
    public static int play_talk_key_error = 2131755984;
    public static int play_vc_talk_guide = 2131755985;
    public static int playback_cloud_recordings_tab = 2131755986;
    public static int playback_module_cloud_tip = 2131755987;
    public static int playback_module_i_known = 2131755988;
    public static int playback_module_local_no_cloud_tip = 2131755989;
    public static int playback_module_no_permission = 2131755990;
    public static int playback_module_today = 2131755991;
    public static int playback_sd_back_to_live = 2131755992;
    public static int please_input_correct_emial = 2131755993;
    public static int please_input_phoneoremail = 2131755994;
    public static int please_use_imou_app_scan = 2131755995;
    public static int pull_down_to_refresh = 2131755996;
    public static int pull_to_refresh_footer_loading = 2131755997;
    public static int pull_to_refresh_footer_no_more_data = 2131755998;
    public static int pull_to_refresh_footer_pull = 2131755999;
    public static int pull_to_refresh_footer_pull_release = 2131756000;
    public static int pull_to_refresh_from_bottom_pull_label = 2131756001;
    public static int pull_to_refresh_from_bottom_refreshing_label = 2131756002;
    public static int pull_to_refresh_from_bottom_release_label = 2131756003;
    public static int pull_to_refresh_header_last_time = 2131756004;
    public static int pull_to_refresh_header_loading = 2131756005;
    public static int pull_to_refresh_header_pull = 2131756006;
    public static int pull_to_refresh_header_pull_release = 2131756007;
    public static int pull_to_refresh_pull_label = 2131756008;
    public static int pull_to_refresh_refreshing_label = 2131756009;
    public static int pull_to_refresh_release_label = 2131756010;
    public static int push_sd_life_low_tip = 2131756011;
    public static int push_sd_life_used_tip = 2131756012;
    public static int pwd_login = 2131756013;
    public static int reacquire = 2131756014;
    public static int register_agree = 2131756015;
    public static int register_subcribe_newsletter_notnow = 2131756016;
    public static int register_subcribe_newsletter_subscribe = 2131756017;
    public static int register_subcribe_newsletter_subscribe_fail = 2131756018;
    public static int register_subcribe_newsletter_subscribe_success = 2131756019;
    public static int register_subcribe_newsletter_title = 2131756020;
    public static int register_verification_goto_login = 2131756021;
    public static int ring_channel_name = 2131756022;
    public static int save_loading = 2131756023;
    public static int search_input_box_clues_search_name = 2131756024;
    public static int search_menu_title = 2131756025;
    public static int sensors_analytics_carrier = 2131756026;
    /**
     * Digits sort before '_' (0x5F) in ASCII. That gives sensors_analytics_carrier 2131756026,
     * then carrier1 2131756027, carrier2 2131756028 and carrier_mobile 2131756029.
     */
    public static int sensors_analytics_carrier1 = 2131756027;
    public static int sensors_analytics_carrier2 = 2131756028;
    public static int sensors_analytics_carrier_mobile = 2131756029;
    public static int sensors_analytics_carrier_satellite = 2131756030;
    public static int sensors_analytics_carrier_telecom = 2131756031;
    public static int sensors_analytics_carrier_tietong = 2131756032;
    public static int sensors_analytics_carrier_unicom = 2131756033;
    public static int sensors_analytics_carrier_unknown = 2131756034;
    public static int sensors_analytics_common_cancel = 2131756035;
    public static int sensors_analytics_common_continue = 2131756036;
    public static int sensors_analytics_common_no = 2131756037;
    public static int sensors_analytics_common_ok = 2131756038;
    public static int sensors_analytics_common_title = 2131756039;
    public static int sensors_analytics_debug_and_track = 2131756040;
    public static int sensors_analytics_debug_name_default = 2131756041;
    public static int sensors_analytics_debug_name_only = 2131756042;
    public static int sensors_analytics_debug_name_track = 2131756043;
    public static int sensors_analytics_debug_only = 2131756044;
    public static int sensors_analytics_debug_tip_off = 2131756045;
    public static int sensors_analytics_debug_tip_only = 2131756046;
    public static int sensors_analytics_debug_tip_track = 2131756047;
    public static int sensors_analytics_debug_view_title = 2131756048;
    public static int sensors_analytics_encrypt_disable = 2131756049;
    public static int sensors_analytics_encrypt_fail = 2131756050;
    public static int sensors_analytics_encrypt_key_null = 2131756051;
    public static int sensors_analytics_encrypt_pass = 2131756052;
    public static int sensors_analytics_encrypt_verify_fail_type = 2131756053;
    public static int sensors_analytics_encrypt_verify_fail_version = 2131756054;
    public static int sensors_analytics_heatmap_dialog_error = 2131756055;
    public static int sensors_analytics_popwindow_fail = 2131756056;
    public static int sensors_analytics_remote_config = 2131756057;
    public static int sensors_analytics_remote_fail = 2131756058;
    public static int sensors_analytics_remote_other_error = 2131756059;
    public static int sensors_analytics_remote_succeed = 2131756060;
    public static int sensors_analytics_remote_tip_error_appid = 2131756061;
    public static int sensors_analytics_remote_tip_error_disable_network = 2131756062;
    public static int sensors_analytics_remote_tip_error_disable_remote = 2131756063;
    public static int sensors_analytics_remote_tip_error_network = 2131756064;
    public static int sensors_analytics_remote_tip_error_os = 2131756065;
    public static int sensors_analytics_remote_tip_error_project = 2131756066;
    public static int sensors_analytics_remote_tip_error_qrcode = 2131756067;
    public static int sensors_analytics_remote_version_error = 2131756068;
    public static int sensors_analytics_remote_version_tip = 2131756069;
    public static int sensors_analytics_visual_code_loading = 2131756070;
    public static int sensors_analytics_visual_dialog_error = 2131756071;
    public static int set_password = 2131756072;
    public static int set_password_simple = 2131756073;
    public static int set_password_success = 2131756074;
    /**
     * The uppercase 'P' (0x50) sorts before '_' (0x5F), so sharePermissions_str17 (2131756075)
     * comes before share_locked (2131756076). It comes after set_password_success (2131756074)
     * because 'h' sorts after 'e'.
     */
    public static int sharePermissions_str17 = 2131756075;
    public static int share_locked = 2131756076;
    public static int smart_scene_action_motion_privacy_off = 2131756077;
    /**
     * smart_scene_settings_period_0day (2131756078) and _1day (2131756079) are consecutive, but
     * then _end (2131756080) and _start (2131756081) follow. A digit in the name is not a usable
     * offset past the 1 case.
     */
    public static int smart_scene_settings_period_0day = 2131756078;
    public static int smart_scene_settings_period_1day = 2131756079;
    public static int smart_scene_settings_period_end = 2131756080;
    public static int smart_scene_settings_period_start = 2131756081;
    public static int sos_channel_name = 2131756082;
    public static int splash_probation_end = 2131756083;
    public static int srl_component_falsify = 2131756084;
    public static int srl_content_empty = 2131756085;
    public static int srl_footer_failed = 2131756086;
    public static int srl_footer_finish = 2131756087;
    public static int srl_footer_loading = 2131756088;
    public static int srl_footer_nothing = 2131756089;
    public static int srl_footer_pulling = 2131756090;
    public static int srl_footer_refreshing = 2131756091;
    public static int srl_footer_release = 2131756092;
    public static int srl_header_failed = 2131756093;
    public static int srl_header_finish = 2131756094;
    public static int srl_header_loading = 2131756095;
    public static int srl_header_pulling = 2131756096;
    public static int srl_header_refreshing = 2131756097;
    public static int srl_header_release = 2131756098;
    public static int srl_header_secondary = 2131756099;
    public static int srl_header_update = 2131756100;
    public static int starter_verisontip_upgrade = 2131756101;
    public static int status_bar_notification_info_overflow = 2131756102;
    public static int stop_sound_success = 2131756103;
    public static int string_help_retry = 2131756104;
    public static int string_help_text = 2131756105;
    public static int string_read_phoneState = 2131756106;
    public static int subscribe_email_tips = 2131756107;
    public static int switch_email_register = 2131756108;
    public static int switch_phone_register = 2131756109;
    public static int tab_message_text = 2131756110;
    public static int terminal_is_no_credit = 2131756111;
    public static int too_many_codes_sent_tip = 2131756112;
    public static int too_many_invalid_code_attempts_tip = 2131756113;
    public static int tv_guide_press = 2131756114;
    public static int tv_guide_press_and_hold = 2131756115;
    public static int tv_guide_press_and_hold_to_sort = 2131756116;
    public static int tv_guide_press_to_conifrm = 2131756117;
    public static int tv_homepage_adjust_device_position = 2131756118;
    public static int tv_homepage_logged_out_subtitle = 2131756119;
    public static int tv_me_account_log_out = 2131756120;
    public static int tv_me_feedback_scan_qr_tip1 = 2131756121;
    public static int tv_me_feedback_scan_qr_tip2 = 2131756122;
    public static int tv_play_first_time_guide = 2131756123;
    public static int tv_play_message_speed_play2 = 2131756124;
    /**
     * The grid fields follow the same digit-before-letter order: 4gird 2131756125, 9gird
     * 2131756126, gird_switch 2131756127.
     */
    public static int tv_play_multiple_views_4gird = 2131756125;
    public static int tv_play_multiple_views_9gird = 2131756126;
    public static int tv_play_multiple_views_gird_switch = 2131756127;
    public static int tv_playback_no_recordings_yet = 2131756128;
    public static int tv_playback_sd_card_recordings_tab = 2131756129;
    public static int tv_user_login_terms_and_conditions_title = 2131756130;
    /**
     * 2131756133 follows tv_user_login_terms_and_conditions_title at 2131756130, skipping two
     * values.
     */
    public static int user_account_cancel_account_success = 2131756133;
    public static int user_account_cancellation = 2131756134;
    public static int user_account_info_account_info = 2131756135;
    public static int user_account_info_bind = 2131756136;
    public static int user_account_info_bind_account_failure = 2131756137;
    public static int user_account_info_bind_account_success = 2131756138;
    public static int user_account_info_bind_email_address = 2131756139;
    public static int user_account_info_bind_phone_number = 2131756140;
    public static int user_account_info_change = 2131756141;
    public static int user_account_info_change_account = 2131756142;
    public static int user_account_info_change_account_success = 2131756143;
    public static int user_account_info_default_country = 2131756144;
    public static int user_account_info_do_you_confirm_to_unbind_email_address = 2131756145;
    public static int user_account_info_do_you_confirm_to_unbind_phone_number = 2131756146;
    public static int user_account_info_do_you_confirm_to_unbind_wechat = 2131756147;
    public static int user_account_info_email_address = 2131756148;
    public static int user_account_info_facebook = 2131756149;
    public static int user_account_info_head_shot = 2131756150;
    public static int user_account_info_link_email_address = 2131756151;
    public static int user_account_info_modify_nickname = 2131756152;
    public static int user_account_info_nickname_modify_criterion = 2131756153;
    public static int user_account_info_no_tip = 2131756154;
    public static int user_account_info_phone_number = 2131756155;
    public static int user_account_info_phone_number_discontinuation_hint = 2131756156;
    public static int user_account_info_please_bind_email_for_normal_use = 2131756157;
    public static int user_account_info_please_input_nickname = 2131756158;
    public static int user_account_info_select_from_album = 2131756159;
    public static int user_account_info_take_picture = 2131756160;
    public static int user_account_info_the_same_email_address = 2131756161;
    public static int user_account_info_the_same_phone_number = 2131756162;
    public static int user_account_info_unbind = 2131756163;
    public static int user_account_info_unbind_account_failure = 2131756164;
    public static int user_account_info_unbind_account_success = 2131756165;
    public static int user_account_info_update_failed = 2131756166;
    public static int user_account_info_update_success = 2131756167;
    public static int user_account_info_verify_email_address = 2131756168;
    public static int user_account_info_verify_phone_number = 2131756169;
    public static int user_account_info_wechat = 2131756170;
    public static int user_account_info_wechat_nickname = 2131756171;
    public static int user_account_my_device = 2131756172;
    public static int user_account_safe = 2131756173;
    public static int user_account_safe_fingerprint_login_description = 2131756174;
    public static int user_account_safe_modify_password_faild = 2131756175;
    public static int user_account_safe_modify_password_success = 2131756176;
    public static int user_account_safe_please_input_new_pwd = 2131756177;
    public static int user_account_safe_please_input_old_pwd = 2131756178;
    public static int user_account_safe_please_set_new_pwd = 2131756179;
    public static int user_account_safe_set_new_pwd = 2131756180;
    public static int user_account_set_password = 2131756181;
    public static int user_download_app = 2131756182;
    public static int user_download_app_scan_qrcode = 2131756183;
    public static int user_forget_pwd_forget_pwd_success = 2131756184;
    public static int user_lorreno_privacy_policy = 2131756185;
    public static int user_lorreno_privacy_policy1 = 2131756186;
    public static int user_lorreno_privacy_policys = 2131756187;
    public static int user_lorreno_service_policy1 = 2131756188;
    public static int user_login_expired = 2131756189;
    /**
     * 2131756191 follows user_login_expired at 2131756189, skipping 2131756190.
     */
    public static int user_login_privacy_protection_comment_1 = 2131756191;
    public static int user_login_privacy_protection_comment_2 = 2131756192;
    public static int user_login_privacy_protection_disagree = 2131756193;
    public static int user_login_successful = 2131756194;
    public static int user_login_two_step_verification_log_out = 2131756195;
    public static int user_login_with_app = 2131756196;
    public static int user_login_with_app_scan_qrcode = 2131756197;
    public static int user_login_with_app_version_scan_qrcode = 2131756198;
    public static int user_pwd_login_please_input_password = 2131756199;
    public static int user_register_country_select = 2131756200;
    public static int user_register_or_forget_pwd_please_input_email = 2131756201;
    public static int user_register_or_forget_pwd_please_input_phone = 2131756202;
    public static int user_register_privacy_policy1 = 2131756203;
    public static int user_register_region_verify = 2131756204;
    public static int user_register_register = 2131756205;
    public static int user_register_register_account = 2131756206;
    public static int user_register_register_failed_for_exist_email = 2131756207;
    public static int user_register_register_failed_for_exist_phone = 2131756208;
    public static int user_register_register_success = 2131756209;
    public static int user_register_service_policy1 = 2131756210;
    public static int user_register_verify_with_email = 2131756211;
    public static int user_register_verify_with_phone = 2131756212;
    public static int user_setup_privacy_policy_hd5 = 2131756213;
    public static int user_third_login_facebook_low_version = 2131756214;
    public static int user_third_login_weixin_low_version = 2131756215;
    public static int user_verify_valid_code_input_captcha_code = 2131756216;
    public static int valid_code_tip = 2131756217;
    public static int video_btn_go_back_to_live = 2131756218;
    public static int video_content_cancel_privacy_mode = 2131756219;
    public static int video_content_flow_use = 2131756220;
    public static int video_content_image_save_to_file = 2131756221;
    public static int video_content_imformative_message_no_recording = 2131756222;
    public static int video_content_intercom_active = 2131756223;
    public static int video_content_ipc_dormancy = 2131756224;
    public static int video_content_no_associated_video = 2131756225;
    public static int video_content_no_support_preview = 2131756226;
    public static int video_content_no_video_no_cloud_no_card = 2131756227;
    public static int video_content_play_abnormal_refresh = 2131756228;
    public static int video_content_play_fail_refresh = 2131756229;
    public static int video_content_press_button_wake_up_device = 2131756230;
    public static int video_content_pull_flow = 2131756231;
    public static int video_content_switch_to_resolution = 2131756232;
    public static int video_content_video_save_to_file = 2131756233;
    public static int video_content_watch_wideo_long_time = 2131756234;
    public static int video_edit_toast_choose_video_at_least = 2131756235;
    public static int video_null_device_offline = 2131756236;
    public static int video_null_no_card = 2131756237;
    public static int video_null_no_message = 2131756238;
    public static int video_null_no_open_vip = 2131756239;
    public static int video_null_save_eletric = 2131756240;
    public static int video_null_super_save_eletric = 2131756241;
    public static int video_popop_title_choose_time = 2131756242;
    public static int video_popup_btn_minimize = 2131756243;
    public static int video_popup_content_delete_choose_video = 2131756244;
    public static int video_popup_content_encrypt = 2131756245;
    public static int video_popup_content_open_siren = 2131756246;
    public static int video_popup_content_siren_over = 2131756247;
    public static int video_popup_content_white_light_over = 2131756248;
    public static int video_popup_have_new_message = 2131756249;
    public static int video_popup_help_no_video = 2131756250;
    public static int video_popup_title_downloading = 2131756251;
    public static int video_popup_title_video_time_point = 2131756252;
    public static int video_title_choose_cloud_video = 2131756253;
    public static int video_title_choose_cloud_video_number = 2131756254;
    public static int video_title_message_type_multi_select = 2131756255;
    public static int video_toast_check_download_progress = 2131756256;
    public static int video_toast_download_to_file_fail = 2131756257;
    public static int video_toast_download_to_file_success = 2131756258;
    public static int video_toast_mute_fail = 2131756259;
    public static int video_toast_mute_success = 2131756260;
    public static int video_toast_position_time_no_video = 2131756261;
    public static int video_toast_start_download_to_file_check = 2131756262;
    public static int wifi_check_tip = 2131756263;
    /**
     * This is the highest value, 2131756264, which is 15727383 below Integer.MAX_VALUE, so every
     * id in this class fits a positive int. It is distinct from common_yesterday at 2131755132,
     * just as common_today (2131755129), playback_module_today (2131755991) and
     * me_localfile_grid_header_today (2131755408) are distinct from each other.
     */
    public static int yesterday = 2131756264;

    /**
     * The class has no instance state, so an object built with this constructor carries nothing.
     * Read fields through the class name instead.
     */
    public R$string() {
    }
}
