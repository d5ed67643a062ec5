/*
 * Gives each drawable name a fixed int identifier, held in a public static field, so other code
 * can write the name and pass on the number wherever a drawable ID is expected. The class has no
 * methods and no logic; its whole content is the pairing of field names with hex values. Two
 * orders agree down the whole list: the names run in byte-wise alphabetical order and the values
 * rise strictly from 0x7f080007 to 0x7f08037c. Because the values only rise, no two fields share a
 * value, so an == test on an identifier always picks out exactly one name. Every field is static
 * but not final, so each one is an ordinary shared variable, not a compile-time constant.
 */
package com.callevex.module;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but an instance would hold nothing because every field is static. Code reads values
 * as R$drawable.name; the $ is a legal character in a Java identifier. Since none of the fields is
 * final, their initializers are not compile-time constants. Java assigns them when the class is
 * first initialized, and every read goes to the field rather than to a copied literal. Any code
 * can also assign a new value to a field, and every later reader in the program would see that
 * value.
 */
public final class R$drawable {
  /**
   * Written in decimal, 0x7f080007 is 2131230727: 0x7f000000 is 2130706432, 0x00080000 adds
   * 524288, and the low part adds 7. Every value here has the same upper half, 0x7f08. The top bit
   * of 0x7f is clear, so every value is a positive int, and sorting them as signed ints gives the
   * same order as sorting the hex text.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static int abc_action_bar_item_background_material = 0x7f080008;
  public static int abc_btn_borderless_material = 0x7f080009;
  /**
   * In decimal this is 2131230730, which is 2131230720 plus 0x0a. The field is not final, so Java
   * does not treat it as a constant expression and it cannot appear as a case label in a switch.
   * Code that branches on which drawable it was given has to compare with == in an if chain.
   */
  public static int abc_btn_check_material = 0x7f08000a;
  /**
   * A name that is a prefix of another sorts first, so abc_btn_check_material (0x7f08000a) comes
   * just before this longer name, and the value goes up by exactly one.
   */
  public static int abc_btn_check_material_anim = 0x7f08000b;
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static int abc_btn_colored_material = 0x7f08000e;
  public static int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static int abc_btn_radio_material = 0x7f080010;
  public static int abc_btn_radio_material_anim = 0x7f080011;
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  /**
   * The trailing digits are compared character by character, not as numbers. 00001 sorts before
   * 00012 because the fourth character '0' is less than '1'. The two values differ by one (0x14,
   * 0x15).
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static int abc_cab_background_internal_bg = 0x7f080016;
  public static int abc_cab_background_top_material = 0x7f080017;
  public static int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static int abc_control_background_material = 0x7f080019;
  public static int abc_dialog_material_background = 0x7f08001a;
  public static int abc_edit_text_material = 0x7f08001b;
  public static int abc_ic_ab_back_material = 0x7f08001c;
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static int abc_ic_clear_material = 0x7f08001e;
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static int abc_ic_go_search_api_material = 0x7f080020;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static int abc_ic_menu_overflow_material = 0x7f080023;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static int abc_ic_search_api_material = 0x7f080027;
  public static int abc_ic_voice_search_api_material = 0x7f080028;
  public static int abc_item_background_holo_dark = 0x7f080029;
  public static int abc_item_background_holo_light = 0x7f08002a;
  public static int abc_list_divider_material = 0x7f08002b;
  public static int abc_list_divider_mtrl_alpha = 0x7f08002c;
  public static int abc_list_focused_holo = 0x7f08002d;
  public static int abc_list_longpressed_holo = 0x7f08002e;
  public static int abc_list_pressed_holo_dark = 0x7f08002f;
  public static int abc_list_pressed_holo_light = 0x7f080030;
  /**
   * The dark and light variants sit side by side because their names differ only in the last word,
   * and "dark" sorts before "light". The values are 0x31 and 0x32 in the low part.
   */
  public static int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  public static int abc_list_selector_background_transition_holo_light = 0x7f080032;
  public static int abc_list_selector_disabled_holo_dark = 0x7f080033;
  public static int abc_list_selector_disabled_holo_light = 0x7f080034;
  public static int abc_list_selector_holo_dark = 0x7f080035;
  public static int abc_list_selector_holo_light = 0x7f080036;
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  public static int abc_popup_background_mtrl_mult = 0x7f080038;
  public static int abc_ratingbar_indicator_material = 0x7f080039;
  public static int abc_ratingbar_material = 0x7f08003a;
  public static int abc_ratingbar_small_material = 0x7f08003b;
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  public static int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  public static int abc_seekbar_thumb_material = 0x7f080041;
  public static int abc_seekbar_tick_mark_material = 0x7f080042;
  public static int abc_seekbar_track_material = 0x7f080043;
  public static int abc_spinner_mtrl_am_alpha = 0x7f080044;
  public static int abc_spinner_textfield_background_material = 0x7f080045;
  public static int abc_star_black_48dp = 0x7f080046;
  public static int abc_star_half_black_48dp = 0x7f080047;
  public static int abc_switch_thumb_material = 0x7f080048;
  public static int abc_switch_track_mtrl_alpha = 0x7f080049;
  public static int abc_tab_indicator_material = 0x7f08004a;
  public static int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  public static int abc_text_cursor_material = 0x7f08004c;
  public static int abc_text_select_handle_left_mtrl = 0x7f08004d;
  public static int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  public static int abc_text_select_handle_right_mtrl = 0x7f08004f;
  public static int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  public static int abc_textfield_default_mtrl_alpha = 0x7f080051;
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  public static int abc_textfield_search_material = 0x7f080054;
  /**
   * The values are not always consecutive. This field ends at 0x7f080055 and the next one,
   * avd_hide_password, is 0x7f08005d, a step of 8. Finding a neighbouring drawable by adding one
   * to an identifier does not hold across the file.
   */
  public static int abc_vector_test = 0x7f080055;
  public static int avd_hide_password = 0x7f08005d;
  public static int avd_show_password = 0x7f08005e;
  public static int bg_banner_default = 0x7f08005f;
  public static int bg_code_pic = 0x7f080060;
  public static int bg_flicker_progress = 0x7f080061;
  public static int bg_home_item_title = 0x7f080062;
  /**
   * The step here is 2: bg_home_item_title is 0x7f080062 and this field is 0x7f080064. The order
   * still follows the names, because "item" sorts before "list".
   */
  public static int bg_home_list_item = 0x7f080064;
  public static int bg_line_shape = 0x7f080065;
  public static int bg_progress = 0x7f080066;
  public static int bg_rect_angle_22_color_10 = 0x7f080067;
  public static int bg_transparent = 0x7f080068;
  public static int bottom_dialog_error_btn_bg = 0x7f080069;
  public static int bottom_dialog_nega_btn_bg = 0x7f08006a;
  public static int bottom_dialog_pos_btn_bg = 0x7f08006b;
  /**
   * The three background variants follow the alphabetical order of their colour word, blue, red,
   * white, and take the consecutive values 0x6c, 0x6d, 0x6e.
   */
  public static int bottom_menu_bg_blue = 0x7f08006c;
  public static int bottom_menu_bg_red = 0x7f08006d;
  public static int bottom_menu_bg_white = 0x7f08006e;
  public static int brvah_sample_footer_loading = 0x7f08006f;
  public static int brvah_sample_footer_loading_progress = 0x7f080070;
  public static int btn_checkbox_checked_mtrl = 0x7f080071;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080072;
  public static int btn_checkbox_unchecked_mtrl = 0x7f080073;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080074;
  /**
   * The value jumps by 2 again, from 0x74 on the line above to 0x76. Alphabetical neighbours do
   * not always have adjacent numbers.
   */
  public static int btn_gray = 0x7f080076;
  public static int btn_radio_off_mtrl = 0x7f080077;
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080078;
  public static int btn_radio_on_mtrl = 0x7f080079;
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f08007a;
  public static int cal_btn_left = 0x7f08007b;
  public static int cal_btn_left_enable = 0x7f08007c;
  public static int cal_btn_left_selector = 0x7f08007d;
  public static int cal_btn_right = 0x7f08007e;
  public static int cal_btn_right_selector = 0x7f08007f;
  /**
   * This name sorts after every cal_btn_ field because, at the fourth character, '_' (0x5f) is
   * less than 'e' (0x65). So the calendarview entry follows cal_btn_right_selector, and its value
   * 0x80 is one higher than that field's 0x7f.
   */
  public static int calendarview_day_with_record_bg = 0x7f080080;
  public static int channel_checkbox_selector = 0x7f080081;
  public static int check_box = 0x7f080083;
  /**
   * check_box (0x83) comes before checkbox_checked (0x84). At the sixth character, '_' (0x5f)
   * sorts below 'b' (0x62).
   */
  public static int checkbox_checked = 0x7f080084;
  public static int checkbox_checked_focus = 0x7f080085;
  public static int checkbox_selected = 0x7f080086;
  public static int checkbox_small_n = 0x7f080087;
  public static int checkbox_small_seleted = 0x7f080088;
  public static int checkbox_small_seleted_n = 0x7f080089;
  public static int checkbox_unchecked = 0x7f08008a;
  public static int checkbox_unchecked_focus = 0x7f08008b;
  public static int clearpassword_bg = 0x7f08008c;
  public static int clearpassword_checked_bg = 0x7f08008d;
  public static int clearpassword_error_bg = 0x7f08008e;
  public static int color_cursor = 0x7f08008f;
  public static int color_progressbar = 0x7f080090;
  public static int comm_bg_card_focus = 0x7f080091;
  /**
   * The double underscore is part of the key and must be used exactly as written. It places this
   * field before common_bg_default, because '_' (0x5f) sorts below 'b' (0x62). That matches the
   * values 0x92 and 0x94.
   */
  public static int common__popover_cancel = 0x7f080092;
  public static int common_bg_default = 0x7f080094;
  public static int common_bottom_cancel = 0x7f080096;
  public static int common_btn_input_close = 0x7f080097;
  public static int common_btn_input_del = 0x7f080098;
  public static int common_btn_input_open = 0x7f080099;
  public static int common_calendar_back_w_selector = 0x7f08009a;
  public static int common_calendar_next_w_selector = 0x7f08009b;
  public static int common_checkbox_selector = 0x7f08009c;
  public static int common_checkbox_small_checked = 0x7f08009d;
  public static int common_checkbox_small_default = 0x7f08009e;
  public static int common_defaultcover_small = 0x7f0800a0;
  public static int common_dialog_big_bg = 0x7f0800a1;
  public static int common_dialog_btn_bg = 0x7f0800a2;
  public static int common_dialog_btn_bg_w = 0x7f0800a3;
  public static int common_dialog_btn_n_bg = 0x7f0800a4;
  public static int common_dialog_btn_p_bg = 0x7f0800a5;
  public static int common_dialog_btn_selector = 0x7f0800a6;
  public static int common_dialog_cancel_bg = 0x7f0800a7;
  public static int common_dialog_confirm_bg = 0x7f0800a8;
  public static int common_edit_bg_shape_gray = 0x7f0800a9;
  public static int common_icon_backhome = 0x7f0800aa;
  public static int common_icon_checkbox_n = 0x7f0800ab;
  public static int common_icon_checkbox_p = 0x7f0800ac;
  public static int common_icon_close_small = 0x7f0800ad;
  /**
   * Three names share the prefix common_icon_delete. The bare name is 0xae and, being a prefix,
   * comes first. Then come the name ending in '2' (0xaf) and the name ending in "_d" (0xb0), since
   * '2' (0x32) sorts below '_' (0x5f).
   */
  public static int common_icon_delete = 0x7f0800ae;
  public static int common_icon_delete2 = 0x7f0800af;
  public static int common_icon_delete_d = 0x7f0800b0;
  public static int common_icon_download = 0x7f0800b1;
  public static int common_icon_download2 = 0x7f0800b2;
  public static int common_icon_loading_orange_quanju = 0x7f0800b4;
  public static int common_icon_nav_add = 0x7f0800b5;
  public static int common_icon_nav_back = 0x7f0800b6;
  public static int common_icon_nav_back2 = 0x7f0800b7;
  public static int common_icon_nav_edit = 0x7f0800b8;
  public static int common_icon_nav_edit_d = 0x7f0800b9;
  public static int common_icon_nav_more = 0x7f0800ba;
  public static int common_icon_nav_quit_d = 0x7f0800bb;
  public static int common_icon_nav_quit_n = 0x7f0800bc;
  public static int common_icon_nav_save_d = 0x7f0800bd;
  public static int common_icon_nav_save_n = 0x7f0800be;
  /**
   * This spelling, "selec_p", sorts before common_icon_nav_select_n on the next line. After the
   * shared "selec", '_' (0x5f) is less than 't' (0x74), which agrees with the values 0xbf and
   * 0xc0. Both spellings are separate keys.
   */
  public static int common_icon_nav_selec_p = 0x7f0800bf;
  public static int common_icon_nav_select_n = 0x7f0800c0;
  public static int common_icon_next_arrow = 0x7f0800c1;
  public static int common_icon_nextarrow_black = 0x7f0800c2;
  public static int common_icon_ok = 0x7f0800c3;
  public static int common_icon_open_small = 0x7f0800c4;
  public static int common_icon_password_del = 0x7f0800c5;
  public static int common_icon_renamed2 = 0x7f0800c6;
  public static int common_image_nav_back = 0x7f0800c7;
  /**
   * This name follows common_image_nav_back (0xc7) with a step of 4, to 0xcb. "image" sorts before
   * "img_" because, at the third letter, 'a' is less than 'g'.
   */
  public static int common_img_bg_02 = 0x7f0800cb;
  public static int common_img_bg_03 = 0x7f0800cc;
  public static int common_img_guidebox01 = 0x7f0800cd;
  public static int common_img_guidebox02 = 0x7f0800ce;
  public static int common_img_guidebox03 = 0x7f0800cf;
  public static int common_img_guidebox04 = 0x7f0800d0;
  public static int common_list_bg = 0x7f0800d1;
  public static int common_list_bg_selector = 0x7f0800d2;
  public static int common_listicon_s_edit = 0x7f0800d3;
  public static int common_login_region_icon_fold = 0x7f0800d4;
  public static int common_login_region_icon_unfold = 0x7f0800d5;
  public static int common_nav_add_selector = 0x7f0800d7;
  public static int common_nav_add_w_selector = 0x7f0800d8;
  public static int common_nav_back = 0x7f0800d9;
  public static int common_nav_back_selector = 0x7f0800da;
  public static int common_nav_back_w = 0x7f0800db;
  public static int common_nav_back_w_selector = 0x7f0800dc;
  public static int common_nav_cancel = 0x7f0800dd;
  public static int common_nav_cancel_selector = 0x7f0800de;
  public static int common_nav_cancel_w_selector = 0x7f0800df;
  public static int common_nav_delete_selector = 0x7f0800e0;
  public static int common_nav_delete_w = 0x7f0800e1;
  public static int common_nav_delete_w_selector = 0x7f0800e2;
  public static int common_nav_doubt = 0x7f0800e3;
  public static int common_nav_edit_selector = 0x7f0800e4;
  public static int common_nav_edit_w_selector = 0x7f0800e5;
  public static int common_nav_setting_selector = 0x7f0800e7;
  public static int common_nav_setting_w_selector = 0x7f0800e8;
  public static int common_newmessage = 0x7f0800e9;
  public static int common_nullpic_faule = 0x7f0800ea;
  public static int common_nullpic_nobusiness = 0x7f0800eb;
  public static int common_nullpic_nodevice = 0x7f0800ec;
  public static int common_nullpic_nofiles = 0x7f0800ed;
  public static int common_nullpic_nomessage = 0x7f0800ee;
  public static int common_nullpic_nonetwork = 0x7f0800ef;
  public static int common_nullpic_nopartner = 0x7f0800f0;
  public static int common_nullpic_nosdcard = 0x7f0800f1;
  public static int common_nullpic_novideo = 0x7f0800f2;
  public static int common_popover_open = 0x7f0800f5;
  public static int common_popover_open_seleted = 0x7f0800f6;
  public static int common_popover_plaintext = 0x7f0800f7;
  public static int common_popover_plaintext_seleted = 0x7f0800f8;
  public static int common_popover_selector = 0x7f0800f9;
  public static int common_popover_selector_focus = 0x7f0800fa;
  public static int common_popup_guide_middle = 0x7f0800fb;
  public static int common_popup_guide_middle_down = 0x7f0800fc;
  public static int common_progress_loading_img = 0x7f0800fd;
  public static int common_progress_style = 0x7f0800fe;
  public static int common_remind_icon = 0x7f0800ff;
  public static int common_round15_white_shape_selector = 0x7f080100;
  /**
   * Names that differ only in a trailing digit or word run digits first: common_sleep_1, _2 and _3
   * take 0x101, 0x102 and 0x103, and common_sleep_gif takes 0x104. This is because '1' through '3'
   * sort below 'g'.
   */
  public static int common_sleep_1 = 0x7f080101;
  public static int common_sleep_2 = 0x7f080102;
  public static int common_sleep_3 = 0x7f080103;
  public static int common_sleep_gif = 0x7f080104;
  /**
   * After common_sleep_gif at 0x104 the next value here is 0x107, a step of 3. This is one more
   * place where consecutive names do not mean consecutive numbers.
   */
  public static int default_bg_hengping = 0x7f080107;
  public static int default_ptr_flip = 0x7f080108;
  public static int default_ptr_rotate = 0x7f080109;
  public static int design_fab_background = 0x7f08010a;
  public static int design_ic_visibility = 0x7f08010b;
  public static int design_ic_visibility_off = 0x7f08010c;
  public static int design_password_eye = 0x7f08010d;
  public static int design_snackbar_background = 0x7f08010e;
  public static int device_bg_backhome1 = 0x7f08010f;
  public static int dialog_bg_shape = 0x7f080116;
  public static int dialog_checkbox_selector = 0x7f080117;
  public static int dialog_edit_bg = 0x7f080118;
  public static int dialog_title = 0x7f080119;
  public static int dialog_top = 0x7f08011a;
  public static int download_module_border_top_bg = 0x7f08011b;
  public static int download_module_common_cover_locked_small = 0x7f08011c;
  public static int download_module_common_defaultcover_small = 0x7f08011d;
  public static int download_module_download_list_cancel = 0x7f08011e;
  public static int download_module_download_list_open = 0x7f08011f;
  public static int download_module_download_list_refresh = 0x7f080120;
  public static int download_module_download_list_waiting = 0x7f080121;
  public static int download_module_download_list_warning = 0x7f080122;
  public static int download_module_download_manager_btn_open_selector = 0x7f080123;
  public static int download_module_download_seekbar = 0x7f080124;
  public static int download_module_download_state_selector = 0x7f080125;
  public static int download_module_download_xfermode_view_bg = 0x7f080126;
  public static int download_module_downloadmanager_progressbar_bg = 0x7f080127;
  public static int download_module_icon_lock_small = 0x7f080128;
  public static int download_module_livepreview_icon_downloaded = 0x7f080129;
  public static int download_module_message_list_item_bg = 0x7f08012a;
  public static int download_module_video_btn_cut = 0x7f08012b;
  public static int download_module_video_btn_pwderror = 0x7f08012c;
  public static int download_module_video_btn_retry = 0x7f08012d;
  public static int download_module_video_icon_download = 0x7f08012e;
  public static int flicker = 0x7f08012f;
  public static int home_btn_bigmode_message_last_d = 0x7f080130;
  public static int home_btn_bigmode_message_next_d = 0x7f080131;
  public static int home_btn_bigmode_play = 0x7f080132;
  public static int home_btn_bigmode_play_next = 0x7f080133;
  public static int home_btn_bigmode_play_pre = 0x7f080134;
  /**
   * Between home_btn_bigmode_play_pre (0x134) and this field (0x15d) the value grows by 0x29,
   * which is 41. The name i_known_button_bg still comes before ic_app_update (0x15e), because '_'
   * sorts below 'c' at the second character.
   */
  public static int i_known_button_bg = 0x7f08015d;
  public static int ic_app_update = 0x7f08015e;
  public static int ic_arrow_right = 0x7f08015f;
  public static int ic_bank_select_gou = 0x7f080160;
  public static int ic_clock_black_24dp = 0x7f080161;
  public static int ic_close_web = 0x7f080162;
  public static int ic_code_refresh = 0x7f080163;
  public static int ic_data_error = 0x7f080164;
  public static int ic_default_avatar = 0x7f080165;
  public static int ic_delete = 0x7f080166;
  public static int ic_keyboard_black_24dp = 0x7f080167;
  public static int ic_label_arrow = 0x7f080168;
  /**
   * ic_label_arrow is 0x168 and this field is 0x16b. "ic_la" sorts before "ic_lc" because 'a' is
   * less than 'c', and the step between them is 3.
   */
  public static int ic_lc_logo = 0x7f08016b;
  public static int ic_m3_chip_check = 0x7f08016c;
  public static int ic_m3_chip_checked_circle = 0x7f08016d;
  public static int ic_m3_chip_close = 0x7f08016e;
  public static int ic_mtrl_checked_circle = 0x7f08016f;
  public static int ic_mtrl_chip_checked_black = 0x7f080170;
  public static int ic_mtrl_chip_checked_circle = 0x7f080171;
  public static int ic_mtrl_chip_close_circle = 0x7f080172;
  public static int ic_no_datas = 0x7f080173;
  public static int ic_no_enterprise = 0x7f080174;
  public static int ic_password_clear = 0x7f080175;
  public static int ic_password_invisible = 0x7f080176;
  public static int ic_password_visible = 0x7f080177;
  public static int ic_progress_loading = 0x7f080178;
  public static int ic_red_point = 0x7f080179;
  public static int ic_red_point_pic = 0x7f08017a;
  public static int ic_splash_copyright = 0x7f08017b;
  public static int ic_splash_hint = 0x7f08017c;
  public static int ic_switch_off = 0x7f08017d;
  public static int ic_switch_on = 0x7f08017e;
  public static int indicator_arrow = 0x7f080181;
  public static int indicator_bg_bottom = 0x7f080182;
  public static int indicator_bg_top = 0x7f080183;
  public static int iot_playback_cal_bg = 0x7f080184;
  public static int item_message_delete_bg = 0x7f080185;
  public static int item_selector = 0x7f080186;
  public static int item_selector_common_item_bg = 0x7f080187;
  public static int item_selector_white_bg = 0x7f080188;
  public static int item_shadow_v = 0x7f080189;
  public static int label_selector = 0x7f08018a;
  public static int lc_progress_style = 0x7f08018c;
  public static int live_edit_btn_selector = 0x7f080191;
  public static int live_icon_speed = 0x7f080193;
  public static int live_video_download = 0x7f080194;
  public static int livepreview_icon_person = 0x7f080195;
  public static int livepreview_icon_pop_del = 0x7f080196;
  public static int livepreview_vc_talk = 0x7f080197;
  public static int livepreview_vc_talk_guide_bg = 0x7f080198;
  public static int livepreview_vc_talk_voice = 0x7f080199;
  public static int loading_gray_icon = 0x7f08019a;
  public static int loading_icon = 0x7f08019b;
  public static int loading_progress_style = 0x7f08019c;
  public static int local_video_export = 0x7f08019d;
  /**
   * The suffix spelling "seleted" belongs to the key on the next line and has to be matched
   * exactly. The shorter name login_checkbox_small_n sorts first, as a prefix, and takes 0x1a3,
   * against 0x1a4.
   */
  public static int login_checkbox_small_n = 0x7f0801a3;
  public static int login_checkbox_small_n_seleted = 0x7f0801a4;
  public static int login_icon_dingwei = 0x7f0801a7;
  public static int login_icon_password = 0x7f0801a8;
  public static int login_icon_qrcode = 0x7f0801a9;
  public static int login_icon_search = 0x7f0801aa;
  public static int login_img_qrcode_default_d = 0x7f0801ab;
  public static int login_region_icon_fold = 0x7f0801ae;
  public static int login_region_icon_unfold = 0x7f0801af;
  public static int logo_splash = 0x7f0801b2;
  /**
   * All m3_ names come before material_ names because '3' (0x33) sorts below 'a' (0x61). The m3_
   * group takes 0x1b5 through 0x1bc, and material_cursor_drawable follows at 0x1bd.
   */
  public static int m3_appbar_background = 0x7f0801b5;
  public static int m3_popupmenu_background_overlay = 0x7f0801b6;
  public static int m3_radiobutton_ripple = 0x7f0801b7;
  public static int m3_selection_control_ripple = 0x7f0801b8;
  public static int m3_tabs_background = 0x7f0801b9;
  public static int m3_tabs_line_indicator = 0x7f0801ba;
  public static int m3_tabs_rounded_line_indicator = 0x7f0801bb;
  public static int m3_tabs_transparent_background = 0x7f0801bc;
  public static int material_cursor_drawable = 0x7f0801bd;
  public static int material_ic_calendar_black_24dp = 0x7f0801be;
  public static int material_ic_clear_black_24dp = 0x7f0801bf;
  public static int material_ic_edit_black_24dp = 0x7f0801c0;
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801c1;
  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801c2;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801c3;
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801c4;
  public static int material_ic_menu_arrow_down_black_24dp = 0x7f0801c5;
  public static int material_ic_menu_arrow_up_black_24dp = 0x7f0801c6;
  public static int me_body_list_choose_n = 0x7f0801c7;
  public static int me_downloadlist_icon_ing = 0x7f0801c8;
  public static int me_downloadlist_icon_refresh = 0x7f0801c9;
  public static int me_downloadlist_icon_wait = 0x7f0801ca;
  public static int message_btn_refresh = 0x7f0801cb;
  public static int message_icon_calendar = 0x7f0801cc;
  public static int message_icon_calendar_back = 0x7f0801cd;
  public static int message_icon_calendar_next = 0x7f0801ce;
  public static int message_icon_calendar_selector = 0x7f0801cf;
  public static int message_icon_calendar_seleted = 0x7f0801d0;
  public static int message_icon_screen_selector = 0x7f0801d1;
  public static int message_icon_type_call_list = 0x7f0801d2;
  public static int message_icon_type_cry_list = 0x7f0801d3;
  public static int message_icon_type_default_list = 0x7f0801d4;
  public static int message_icon_type_face_list = 0x7f0801d5;
  public static int message_icon_type_move_list = 0x7f0801d6;
  public static int message_icon_type_package_list = 0x7f0801d7;
  public static int message_icon_type_person_list = 0x7f0801d8;
  public static int message_icon_type_pet_list = 0x7f0801d9;
  public static int message_icon_type_vehicle_list = 0x7f0801da;
  public static int message_icon_type_voice_list = 0x7f0801db;
  public static int message_land_title_play_status_selector = 0x7f0801dc;
  public static int message_livepreview_bottom_check = 0x7f0801dd;
  public static int message_play_status_bg = 0x7f0801de;
  /**
   * These three names differ only in their last word, and they sort close, half, open. Their
   * values rise by one each: 0x1df, 0x1e0, 0x1e1.
   */
  public static int mi_logo_close = 0x7f0801df;
  public static int mi_logo_half = 0x7f0801e0;
  public static int mi_logo_open = 0x7f0801e1;
  public static int mobile_common_about_feedback_edit_bg_normal = 0x7f0801f2;
  public static int mobile_common_btn_bg_shape_gray = 0x7f0801f6;
  public static int mobile_common_check_box_selector = 0x7f0801f7;
  public static int mobile_common_check_box_selector_rec = 0x7f0801f8;
  public static int mobile_common_circle_solid = 0x7f0801f9;
  public static int mobile_common_circle_vlog_solid = 0x7f0801fa;
  public static int mobile_common_icon_close = 0x7f0801fc;
  public static int mobile_common_leba_bg_single_selected = 0x7f0801fd;
  public static int mobile_common_leba_bg_single_unselected = 0x7f0801fe;
  public static int mobile_common_live_coutdown_bg = 0x7f0801ff;
  public static int mobile_common_loading_gray_style = 0x7f080200;
  public static int mobile_common_my_menu_selector_bg = 0x7f080201;
  public static int mobile_common_progress_loading_img = 0x7f080203;
  public static int mobile_common_progress_style = 0x7f080204;
  public static int mobile_common_progressbar_bg = 0x7f080205;
  public static int mobile_common_progressdialog_bg = 0x7f080206;
  /**
   * The radius fields sort by character, not by size. The 10dp name comes before 12dp, then 4dp,
   * 7dp and 8dp, because '1' sorts below '4', '7' and '8'. Code that wants them by number cannot
   * rely on field order.
   */
  public static int mobile_common_radius_10dp_c10_c53_w2_bg = 0x7f080207;
  public static int mobile_common_radius_12dp_tv8_bg = 0x7f080208;
  public static int mobile_common_radius_4dp_c43_c53_bg = 0x7f080209;
  public static int mobile_common_radius_7dp_c10_bg = 0x7f08020a;
  public static int mobile_common_radius_7dp_c59 = 0x7f08020b;
  public static int mobile_common_radius_7dp_white_bg = 0x7f08020c;
  public static int mobile_common_radius_8dp_c10_bg = 0x7f08020d;
  public static int mobile_common_radius_8dp_selector = 0x7f08020e;
  public static int mobile_common_radius_8dp_tv8_bg = 0x7f08020f;
  public static int mobile_common_shape_round_bg = 0x7f080211;
  public static int mobile_common_title_close = 0x7f080212;
  public static int mobile_common_title_text_color_selector = 0x7f080213;
  public static int mtrl_dialog_background = 0x7f080214;
  public static int mtrl_dropdown_arrow = 0x7f080215;
  public static int mtrl_ic_arrow_drop_down = 0x7f080216;
  public static int mtrl_ic_arrow_drop_up = 0x7f080217;
  public static int mtrl_ic_cancel = 0x7f080218;
  public static int mtrl_ic_error = 0x7f080219;
  public static int mtrl_navigation_bar_item_background = 0x7f08021a;
  public static int mtrl_popupmenu_background = 0x7f08021b;
  public static int mtrl_popupmenu_background_overlay = 0x7f08021c;
  public static int mtrl_tabs_default_indicator = 0x7f08021d;
  public static int my_arrows_h = 0x7f080225;
  public static int my_arrows_n = 0x7f080226;
  public static int navbar_icon_close = 0x7f080229;
  public static int navbar_icon_share = 0x7f08022a;
  public static int navigation_empty_icon = 0x7f08022b;
  public static int notification_action_background = 0x7f08022c;
  public static int notification_bg = 0x7f08022d;
  public static int notification_bg_low = 0x7f08022e;
  public static int notification_bg_low_normal = 0x7f08022f;
  public static int notification_bg_low_pressed = 0x7f080230;
  public static int notification_bg_normal = 0x7f080231;
  public static int notification_bg_normal_pressed = 0x7f080232;
  public static int notification_icon_background = 0x7f080233;
  public static int notification_template_icon_bg = 0x7f080234;
  public static int notification_template_icon_low_bg = 0x7f080235;
  public static int notification_tile_bg = 0x7f080236;
  public static int notify_panel_notification_icon_bg = 0x7f080237;
  public static int null_img_cloud_guoqi = 0x7f080238;
  public static int null_img_fail = 0x7f080239;
  public static int null_img_nocard = 0x7f08023a;
  public static int null_img_nocard_offline = 0x7f08023b;
  public static int null_img_nomessage = 0x7f08023d;
  public static int null_img_nomission = 0x7f08023e;
  public static int null_img_nopermission = 0x7f08023f;
  public static int null_img_novideo = 0x7f080240;
  public static int null_img_saveenergy = 0x7f080241;
  /**
   * The spelling "paly" is the key as written. It sorts before play_image_pop_bg because 'a' is
   * less than 'l' at the second character, which agrees with the values 0x242 and 0x243.
   */
  public static int paly_module_playback_edit_btn_bg_shape = 0x7f080242;
  public static int play_image_pop_bg = 0x7f080243;
  /**
   * "play_modle" falls between play_image_pop_bg (0x243) and the play_module_ names (from 0x245).
   * At the fifth letter of the word, 'l' sorts below 'u'. A lookup by name has to use this exact
   * spelling.
   */
  public static int play_modle_filter_bg_selector = 0x7f080244;
  public static int play_module_alarm_record_selected = 0x7f080245;
  public static int play_module_allvideo_more_white = 0x7f080246;
  public static int play_module_black_radius = 0x7f080247;
  public static int play_module_btn_cancel_bg_shape = 0x7f080248;
  public static int play_module_btn_ok_bg_shape = 0x7f080249;
  public static int play_module_check_box_selector = 0x7f08024a;
  public static int play_module_common_bg_orange_shape = 0x7f08024b;
  public static int play_module_common_cover_locked_small = 0x7f08024c;
  public static int play_module_common_cover_locked_square = 0x7f08024d;
  public static int play_module_common_defaultcover_big = 0x7f08024e;
  public static int play_module_common_defaultcover_full = 0x7f08024f;
  public static int play_module_common_defaultcover_small = 0x7f080250;
  public static int play_module_common_icon_deleteall = 0x7f080251;
  public static int play_module_common_icon_deleteall_click = 0x7f080252;
  public static int play_module_common_icon_deleteall_disable = 0x7f080253;
  public static int play_module_common_video_defaultpic_video = 0x7f080254;
  public static int play_module_date_select_bg_shape = 0x7f080255;
  public static int play_module_define_bg_selector = 0x7f080256;
  public static int play_module_define_shape_bg_disable = 0x7f080257;
  public static int play_module_down_loading_gif = 0x7f080258;
  public static int play_module_download_list_cancel = 0x7f080259;
  public static int play_module_download_list_open = 0x7f08025a;
  public static int play_module_download_list_refresh = 0x7f08025b;
  public static int play_module_download_list_waiting = 0x7f08025c;
  public static int play_module_download_list_warning = 0x7f08025d;
  public static int play_module_download_manager_btn_cancel_selector = 0x7f08025e;
  public static int play_module_download_manager_btn_open_selector = 0x7f08025f;
  public static int play_module_download_manager_btn_retry_cancel = 0x7f080260;
  public static int play_module_download_selector = 0x7f080261;
  public static int play_module_downloadmanager_progressbar_bg = 0x7f080262;
  public static int play_module_edit_bg_selector = 0x7f080263;
  public static int play_module_edit_offline_shape_bg = 0x7f080264;
  public static int play_module_edit_shape_bg = 0x7f080265;
  public static int play_module_edit_shape_bg_disable = 0x7f080266;
  public static int play_module_filter_item_bg_shape = 0x7f080267;
  public static int play_module_filter_item_bg_shape_d = 0x7f080268;
  public static int play_module_gray_bg = 0x7f080269;
  public static int play_module_icon_cloud_selector = 0x7f08026a;
  public static int play_module_icon_devicepassword_big = 0x7f08026b;
  public static int play_module_icon_error_selector = 0x7f08026c;
  public static int play_module_icon_item_bg_shape_d = 0x7f08026d;
  public static int play_module_icon_local_selector = 0x7f08026e;
  public static int play_module_icon_lock_big = 0x7f08026f;
  public static int play_module_icon_lock_small = 0x7f080270;
  public static int play_module_icon_smart_locate = 0x7f080271;
  public static int play_module_icon_timed_cruise = 0x7f080272;
  public static int play_module_imageview_bound = 0x7f080273;
  public static int play_module_loading_style = 0x7f080274;
  public static int play_module_local_download_selector = 0x7f080275;
  public static int play_module_lock_selector = 0x7f080276;
  public static int play_module_media_play_seekbar = 0x7f080277;
  public static int play_module_menu_bg = 0x7f080278;
  public static int play_module_menu_selector = 0x7f080279;
  public static int play_module_message_date_point = 0x7f08027a;
  public static int play_module_message_list_item_bg = 0x7f08027b;
  public static int play_module_nav_icon_delete_selector = 0x7f08027c;
  public static int play_module_next_message_selector = 0x7f08027d;
  public static int play_module_oper_bg = 0x7f08027e;
  public static int play_module_pagenumber_bg = 0x7f08027f;
  public static int play_module_play_edit_selector = 0x7f080280;
  public static int play_module_play_pause_selector = 0x7f080281;
  public static int play_module_play_selector = 0x7f080282;
  public static int play_module_pre_message_selector = 0x7f080283;
  public static int play_module_progress_bar_bg = 0x7f080284;
  public static int play_module_progress_bar_n = 0x7f080285;
  public static int play_module_progress_style = 0x7f080286;
  public static int play_module_ptz_02_selector = 0x7f080287;
  public static int play_module_ptz_04_selector = 0x7f080288;
  public static int play_module_ptz_bianjiao_selector = 0x7f080289;
  public static int play_module_record_back_focus_bg = 0x7f08028a;
  public static int play_module_record_back_selector = 0x7f08028b;
  public static int play_module_record_back_unfocus_bg = 0x7f08028c;
  public static int play_module_record_cloud_selector = 0x7f08028d;
  public static int play_module_record_downloaded_tag = 0x7f08028e;
  public static int play_module_record_item_focus_bg = 0x7f08028f;
  public static int play_module_record_item_unfocus_bg = 0x7f080290;
  public static int play_module_record_list_bg = 0x7f080291;
  public static int play_module_record_selector = 0x7f080292;
  public static int play_module_record_shape_bg = 0x7f080293;
  public static int play_module_red_point_shape = 0x7f080294;
  public static int play_module_report_right = 0x7f080295;
  public static int play_module_report_wrong = 0x7f080296;
  public static int play_module_shape_r_17_5_s_d9 = 0x7f080297;
  public static int play_module_shape_r_17_5_s_f18 = 0x7f080298;
  public static int play_module_siren_selector = 0x7f080299;
  public static int play_module_sleep_btn_bg = 0x7f08029a;
  public static int play_module_sleep_btn_bg_focus = 0x7f08029b;
  public static int play_module_sleep_focus_bg = 0x7f08029c;
  public static int play_module_sleep_unfocus_bg = 0x7f08029d;
  public static int play_module_snap_recprd_tip_bg = 0x7f08029e;
  public static int play_module_snap_selector = 0x7f08029f;
  public static int play_module_sound_selector = 0x7f0802a0;
  public static int play_module_speed_tips_bg = 0x7f0802a1;
  public static int play_module_talk_selector = 0x7f0802a2;
  public static int play_module_talking_gif = 0x7f0802a3;
  public static int play_module_toast_failed_icon = 0x7f0802a4;
  public static int play_module_vctalk_dianzi_selector = 0x7f0802a5;
  public static int play_module_vctalk_normal_selector = 0x7f0802a6;
  public static int play_module_vctalk_uncle_selector = 0x7f0802a7;
  public static int play_module_video_bg = 0x7f0802a8;
  public static int play_module_video_bg_page = 0x7f0802a9;
  public static int play_module_video_edit_icon_beread_selector = 0x7f0802aa;
  public static int play_module_video_edit_icon_del_selector = 0x7f0802ab;
  /**
   * The double underscore before "selector" is part of the field name, so a reference to this
   * drawable must carry both underscores.
   */
  public static int play_module_video_icon_download__selector = 0x7f0802ac;
  public static int play_module_video_icon_play = 0x7f0802ad;
  public static int play_module_video_icon_time = 0x7f0802ae;
  public static int play_module_video_icon_trash_step1 = 0x7f0802af;
  public static int play_module_video_icon_trash_step2 = 0x7f0802b0;
  public static int play_module_video_icon_trash_step_selector = 0x7f0802b1;
  public static int play_module_video_point_n = 0x7f0802b2;
  public static int play_module_video_redspot = 0x7f0802b3;
  public static int play_module_video_timeline_ball = 0x7f0802b4;
  public static int play_module_videotape_icon_progresspoint = 0x7f0802b5;
  public static int play_module_videotape_icon_refresh = 0x7f0802b6;
  public static int play_module_videotape_icon_replay = 0x7f0802b7;
  public static int play_module_vlog_bg_5 = 0x7f0802b8;
  public static int play_module_whitelight_selector = 0x7f0802b9;
  public static int play_module_zoom_progress_bg = 0x7f0802ba;
  public static int play_refresh_selector = 0x7f0802bb;
  public static int playback_calendar_bg = 0x7f0802bc;
  public static int playback_containor_bg = 0x7f0802bd;
  public static int playback_module_bus_holder_bg = 0x7f0802be;
  public static int playback_module_checkbox_btn_message_selector = 0x7f0802bf;
  public static int playback_module_cloud_open_bg = 0x7f0802c0;
  public static int playback_module_date_item_bg_h = 0x7f0802c1;
  public static int playback_module_date_item_bg_n = 0x7f0802c2;
  public static int playback_module_date_item_bg_selector = 0x7f0802c3;
  public static int playback_module_seek_time = 0x7f0802c4;
  public static int playback_module_select_btn_message_selector = 0x7f0802c5;
  /**
   * The speed fields run 16x, 1x, 2x, 32x, 4x, 8x, with values 0x2c6 through 0x2cb. 16x comes
   * before 1x because '6' (0x36) is less than 'x' (0x78), and 32x before 4x because '3' is less
   * than '4'. So field order and value order do not follow playback speed, and mapping a speed to
   * an identifier has to name each field.
   */
  public static int playback_module_speed_16x_selector = 0x7f0802c6;
  public static int playback_module_speed_1x_selector = 0x7f0802c7;
  public static int playback_module_speed_2x_selector = 0x7f0802c8;
  public static int playback_module_speed_32x_selector = 0x7f0802c9;
  public static int playback_module_speed_4x_selector = 0x7f0802ca;
  public static int playback_module_speed_8x_selector = 0x7f0802cb;
  public static int playback_module_speed_selector = 0x7f0802cc;
  public static int playback_module_speed_selector_focus = 0x7f0802cd;
  public static int playback_time_text_bg = 0x7f0802ce;
  /**
   * point_red (0x2cf) and point_white (0x2d0) differ only in the colour word, so they sort by that
   * word and their values differ by one.
   */
  public static int point_red = 0x7f0802cf;
  public static int point_white = 0x7f0802d0;
  public static int popup_common_icon_checkbox = 0x7f0802d1;
  public static int popup_common_icon_checkbox_seleted = 0x7f0802d2;
  public static int progress_hint_bg = 0x7f0802d3;
  public static int progress_style = 0x7f0802d4;
  public static int pull_refresh_animlist = 0x7f0802d5;
  public static int pull_to_refresh_arrow = 0x7f0802d6;
  public static int record_bg = 0x7f0802d7;
  public static int record_duration_bg = 0x7f0802d8;
  public static int record_list_video_back = 0x7f0802d9;
  public static int rectangle = 0x7f0802da;
  public static int rectangle_dialog = 0x7f0802db;
  public static int refresh_message_bg = 0x7f0802dc;
  public static int scale_size_bg = 0x7f0802dd;
  public static int select_box_bg = 0x7f0802de;
  public static int selector_btn_outline = 0x7f0802df;
  public static int selector_btn_outline_orange = 0x7f0802e0;
  public static int selector_btn_outline_red = 0x7f0802e1;
  public static int selector_btn_outline_text = 0x7f0802e2;
  public static int selector_btn_outline_text_orange = 0x7f0802e3;
  public static int selector_btn_outline_text_red = 0x7f0802e4;
  public static int selector_btn_raised = 0x7f0802e5;
  public static int selector_btn_raised_gray = 0x7f0802e6;
  public static int selector_btn_raised_red = 0x7f0802e7;
  public static int selector_btn_raised_text = 0x7f0802e8;
  public static int selector_btn_raised_text_gray = 0x7f0802e9;
  public static int selector_pickerview_btn = 0x7f0802ea;
  public static int shadow_bottom = 0x7f0802eb;
  public static int shadow_left = 0x7f0802ec;
  public static int shadow_right = 0x7f0802ed;
  /**
   * "shap_" comes before every "shape" name because '_' (0x5f) sorts below 'e' (0x65). That places
   * this field at 0x2ee, just ahead of shape_btn_outline_dis at 0x2ef.
   */
  public static int shap_round_rectangle_loading_bg = 0x7f0802ee;
  public static int shape_btn_outline_dis = 0x7f0802ef;
  public static int shape_btn_outline_nor = 0x7f0802f0;
  public static int shape_btn_outline_pre = 0x7f0802f1;
  public static int shape_btn_raised_dis = 0x7f0802f2;
  public static int shape_btn_raised_nor = 0x7f0802f3;
  public static int shape_btn_raised_pre = 0x7f0802f4;
  public static int shape_edit_gray_bg = 0x7f0802f6;
  public static int shape_line_2c2c2c = 0x7f0802f7;
  public static int shape_rect_white_cover = 0x7f0802f8;
  public static int shape_round_16_bg_1f1c17_button = 0x7f0802f9;
  public static int shape_round_bg_commit_button = 0x7f0802fa;
  public static int shape_round_bg_commit_button_press = 0x7f0802fb;
  public static int shape_round_bg_commit_button_selector = 0x7f0802fc;
  public static int shape_round_bg_dialog_button_selector = 0x7f0802fd;
  public static int shape_round_bg_login_button_selector = 0x7f0802fe;
  public static int shape_round_bg_red_button = 0x7f0802ff;
  public static int shape_round_bg_red_button_press = 0x7f080300;
  public static int shape_round_bg_red_button_selector = 0x7f080301;
  public static int shape_round_bg_valid_code_text = 0x7f080302;
  public static int shape_round_bg_white_button = 0x7f080303;
  public static int shape_round_black = 0x7f080304;
  public static int shape_round_c51_bg_white_button = 0x7f080305;
  public static int shape_round_c51_bg_white_r10_button = 0x7f080306;
  public static int shape_round_dailog_commit_button_press = 0x7f080307;
  public static int shape_round_gray = 0x7f080308;
  public static int shape_round_gray1 = 0x7f080309;
  public static int shape_round_orange = 0x7f08030a;
  public static int shape_round_orange_commit_button_press = 0x7f08030b;
  public static int shape_round_rect_fbdcb2 = 0x7f08030c;
  public static int shape_round_rect_fbdcb2_selected = 0x7f08030d;
  public static int shape_round_rect_orange_ffffa336 = 0x7f08030e;
  public static int shape_round_white = 0x7f08030f;
  public static int shape_round_white_commit_button_press = 0x7f080310;
  public static int shape_round_white_commit_button_selector = 0x7f080311;
  public static int shape_round_white_edit_bg = 0x7f080312;
  public static int shape_top_bg = 0x7f080313;
  public static int splash = 0x7f080314;
  /**
   * After splash at 0x314 this value is 0x318, a step of 4. Again, alphabetical neighbours need
   * not hold adjacent numbers.
   */
  public static int std_selector_switch_btn = 0x7f080318;
  /**
   * Each switch state comes as a pair, the plain name and then the name ending in "_disable". The
   * plain name is a prefix, so it sorts first. "off" sorts before "on", which gives 0x319, 0x31a,
   * 0x31b, 0x31c in that order.
   */
  public static int switch_off = 0x7f080319;
  public static int switch_off_disable = 0x7f08031a;
  public static int switch_on = 0x7f08031b;
  public static int switch_on_disable = 0x7f08031c;
  public static int talkiv_select_anim = 0x7f08031d;
  public static int test_custom_background = 0x7f08031e;
  public static int test_level_drawable = 0x7f08031f;
  public static int toast_hint_bg = 0x7f080320;
  public static int toolbar_background_jb_black = 0x7f080321;
  public static int toolbar_background_jb_black_reverse = 0x7f080322;
  public static int tooltip_frame_dark = 0x7f080323;
  public static int tooltip_frame_light = 0x7f080324;
  public static int transparent_divider = 0x7f080325;
  public static int tv_common_icon_loading = 0x7f080326;
  /**
   * The step from tv_common_icon_loading (0x326) to this field (0x332) is 0xc, which is 12. This
   * is the widest jump in the last part of the list.
   */
  public static int video_btn_timeline_unfold_up = 0x7f080332;
  public static int video_calendar_btn_xiala = 0x7f080333;
  public static int video_edit_icon_beread = 0x7f080334;
  public static int video_edit_icon_beread_d = 0x7f080335;
  public static int video_edit_icon_del = 0x7f080336;
  public static int video_edit_icon_del_d = 0x7f080337;
  public static int video_edit_icon_download = 0x7f080338;
  public static int video_edit_icon_download_d = 0x7f080339;
  public static int video_edit_icon_download_ed = 0x7f08033a;
  /**
   * Each speed has a plain field followed by one ending in "_d", one value apart. Across speeds
   * the order is 16x, 1x, 2x, 32x, 4x, 8x, for the same character reason as the playback fields
   * above. This field is 0x33b and 8x_d ends the run at 0x346.
   */
  public static int video_fullscreenbtn_beisu_16x = 0x7f08033b;
  public static int video_fullscreenbtn_beisu_16x_d = 0x7f08033c;
  public static int video_fullscreenbtn_beisu_1x = 0x7f08033d;
  public static int video_fullscreenbtn_beisu_1x_d = 0x7f08033e;
  public static int video_fullscreenbtn_beisu_2x = 0x7f08033f;
  public static int video_fullscreenbtn_beisu_2x_d = 0x7f080340;
  public static int video_fullscreenbtn_beisu_32x = 0x7f080341;
  public static int video_fullscreenbtn_beisu_32x_d = 0x7f080342;
  public static int video_fullscreenbtn_beisu_4x = 0x7f080343;
  public static int video_fullscreenbtn_beisu_4x_d = 0x7f080344;
  public static int video_fullscreenbtn_beisu_8x = 0x7f080345;
  public static int video_fullscreenbtn_beisu_8x_d = 0x7f080346;
  public static int video_fullscreenbtn_daochu = 0x7f080347;
  public static int video_fullscreenbtn_daochu_d = 0x7f080348;
  public static int video_fullscreenbtn_download = 0x7f080349;
  public static int video_fullscreenbtn_download_d = 0x7f08034a;
  /**
   * The three numbered frames take the consecutive values 0x34b, 0x34c and 0x34d. That only holds
   * for these literal values, so code that walks the frames by adding to the first identifier
   * depends on nothing else sorting between these names.
   */
  public static int video_fullscreenbtn_download_ing_01 = 0x7f08034b;
  public static int video_fullscreenbtn_download_ing_02 = 0x7f08034c;
  public static int video_fullscreenbtn_download_ing_03 = 0x7f08034d;
  public static int video_fullscreenbtn_download_success = 0x7f08034e;
  public static int video_fullscreenbtn_intercom_01 = 0x7f08034f;
  public static int video_fullscreenbtn_intercom_02 = 0x7f080350;
  public static int video_fullscreenbtn_intercom_03 = 0x7f080351;
  public static int video_icon_back = 0x7f080352;
  public static int video_icon_calendar = 0x7f080353;
  public static int video_icon_calendar_choose_month = 0x7f080354;
  public static int video_icon_cloud_h = 0x7f080355;
  public static int video_icon_cloud_n = 0x7f080356;
  public static int video_icon_delete_disable = 0x7f080357;
  public static int video_icon_delete_enable = 0x7f080358;
  public static int video_icon_download_disable = 0x7f080359;
  public static int video_icon_download_enable = 0x7f08035a;
  public static int video_icon_duration = 0x7f08035b;
  public static int video_icon_help = 0x7f08035c;
  public static int video_icon_local_h = 0x7f08035d;
  public static int video_icon_local_n = 0x7f08035e;
  public static int video_img_yindao = 0x7f08035f;
  public static int video_message_icon_eidt_selector = 0x7f080360;
  public static int video_message_icon_playing = 0x7f080361;
  public static int video_message_icon_refresh = 0x7f080362;
  public static int video_message_icon_screen = 0x7f080363;
  public static int video_message_icon_screen_p = 0x7f080364;
  public static int video_password_bg = 0x7f080365;
  public static int video_password_cancel_bg = 0x7f080366;
  public static int video_password_confirm_bg = 0x7f080367;
  /**
   * Each speed has three fields in the order _d, _h, _n, one value apart. For 16x that is 0x368,
   * 0x369 and 0x36a, and the 1x group starts right after at 0x36b. The 16x group comes before the
   * 1x group by the same character comparison, '6' before 'x'.
   */
  public static int video_speed_16x_d = 0x7f080368;
  public static int video_speed_16x_h = 0x7f080369;
  public static int video_speed_16x_n = 0x7f08036a;
  public static int video_speed_1x_d = 0x7f08036b;
  public static int video_speed_1x_h = 0x7f08036c;
  public static int video_speed_1x_n = 0x7f08036d;
  public static int video_speed_2x_d = 0x7f08036e;
  public static int video_speed_2x_h = 0x7f08036f;
  public static int video_speed_2x_n = 0x7f080370;
  public static int video_speed_32x_d = 0x7f080371;
  public static int video_speed_32x_h = 0x7f080372;
  public static int video_speed_32x_n = 0x7f080373;
  public static int video_speed_4x_d = 0x7f080374;
  public static int video_speed_4x_h = 0x7f080375;
  public static int video_speed_4x_n = 0x7f080376;
  public static int video_speed_8x_d = 0x7f080377;
  public static int video_speed_8x_h = 0x7f080378;
  public static int video_speed_8x_n = 0x7f080379;
  public static int wait_refresh = 0x7f08037a;
  public static int webview_greyline_btn = 0x7f08037b;
  /**
   * The last value, 0x7f08037c, is 2131231612 in decimal (2131230720 plus 0x37c, which is 892).
   * From the first field's 0x7f080007 this spans 0x375, which is 885. That gives 886 possible
   * values for the 747 fields here, so the numbers are spread out, not packed. No arithmetic on
   * one identifier can be trusted to land on another field.
   */
  public static int white_nocolor = 0x7f08037c;
}
