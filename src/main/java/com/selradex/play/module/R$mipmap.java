/*
 * Maps each mipmap image resource of the module to its integer ID, which Android views and
 * Resources calls take in place of a file name. Every value packs three fields: the top byte 0x7f
 * is the package, the next byte 0x0d is the mipmap type, and the low 16 bits are the entry index,
 * so 0x7f0d0010 is entry 16. The class has no methods and no call order. Nothing here writes the
 * fields, but they are static and not final, so any assignment elsewhere would change the value
 * every reader sees.
 */
package com.selradex.play.module;

/**
 * Because the fields are not final, they are not compile-time constants. Java will not inline them
 * into callers, and they cannot serve as case labels in a switch, so branch on these IDs with if
 * and else instead.
 */
public final class R$mipmap {
  /**
   * Entry index 0x0000 only zeroes the low 16 bits. The full value 0x7f0d0000 is non-zero, so
   * checks that treat 0 as an absent resource still accept it.
   */
  public static int ai_icon_viocedetection = 0x7f0d0000;

  public static int allplay_icon_editdevice = 0x7f0d0001;

  public static int allplay_icon_next = 0x7f0d0002;

  public static int allplay_icon_smallmode = 0x7f0d0003;

  /**
   * Indices jump from 0x0003 to 0x0006 here, so an ID cannot be derived by adding one to the
   * previous field; always read the named field.
   */
  public static int call_btn_icon_longpresslock_pressed = 0x7f0d0006;

  public static int call_btn_icon_longpresslock_success = 0x7f0d0007;

  public static int checkbox_small_n = 0x7f0d0008;

  public static int checkbox_small_seleted_n = 0x7f0d0009;

  /**
   * Across the whole class, entry indices rise in the same order as the alphabetical field names,
   * as from checkbox_small_seleted_n at 0x0009 to common_bg_default at 0x000a.
   */
  public static int common_bg_default = 0x7f0d000a;

  public static int common_bg_lock_default = 0x7f0d000b;

  public static int common_bg_message_default = 0x7f0d000c;

  public static int common_icon_cancel_small_w = 0x7f0d000d;

  public static int common_icon_close_small = 0x7f0d000e;

  public static int common_icon_jiugong_loading = 0x7f0d000f;

  public static int common_icon_loading = 0x7f0d0010;

  public static int common_icon_loading_grey = 0x7f0d0011;

  public static int common_icon_loading_orange = 0x7f0d0012;

  public static int common_icon_loading_orange_medium = 0x7f0d0013;

  public static int common_icon_loading_orange_quanju = 0x7f0d0014;

  public static int common_icon_logo_guonei = 0x7f0d0015;

  public static int common_icon_logo_haiwai = 0x7f0d0016;

  public static int common_icon_nextarrow_black = 0x7f0d0017;

  public static int common_icon_nextarrow_orange = 0x7f0d0018;

  public static int common_icon_open_small = 0x7f0d0019;

  public static int common_icon_seleted = 0x7f0d001a;

  public static int common_icon_seleted_w = 0x7f0d001b;

  public static int common_icon_sigong_loading = 0x7f0d001c;

  /**
   * Another gap: 0x001c is followed by 0x0020, leaving indices 0x001d to 0x001f unused by this
   * class.
   */
  public static int common_login_region_icon_fold = 0x7f0d0020;

  public static int common_login_region_icon_unfold = 0x7f0d0021;

  /**
   * The five common_nav_add variants take consecutive indices 0x0022 to 0x0026, and each suffix is
   * a separate resource with its own ID.
   */
  public static int common_nav_add = 0x7f0d0022;

  public static int common_nav_add_d = 0x7f0d0023;

  public static int common_nav_add_h = 0x7f0d0024;

  public static int common_nav_add_w = 0x7f0d0025;

  public static int common_nav_add_w_d = 0x7f0d0026;

  public static int common_nav_back = 0x7f0d0027;

  public static int common_nav_back_d = 0x7f0d0028;

  public static int common_nav_back_h = 0x7f0d0029;

  public static int common_nav_back_w = 0x7f0d002a;

  public static int common_nav_back_w_d = 0x7f0d002b;

  public static int common_nav_bigmode = 0x7f0d002c;

  public static int common_nav_cancel = 0x7f0d002d;

  public static int common_nav_cancel_d = 0x7f0d002e;

  public static int common_nav_cancel_d_w_d = 0x7f0d002f;

  public static int common_nav_cancel_h = 0x7f0d0030;

  public static int common_nav_cancel_w = 0x7f0d0031;

  public static int common_nav_delete = 0x7f0d0032;

  public static int common_nav_delete_d = 0x7f0d0033;

  public static int common_nav_delete_h = 0x7f0d0034;

  public static int common_nav_delete_w = 0x7f0d0035;

  public static int common_nav_delete_w_d = 0x7f0d0036;

  public static int common_nav_edit = 0x7f0d0037;

  public static int common_nav_edit_d = 0x7f0d0038;

  public static int common_nav_edit_h = 0x7f0d0039;

  public static int common_nav_edit_w = 0x7f0d003a;

  public static int common_nav_edit_w_d = 0x7f0d003b;

  /**
   * Indices skip 0x003c and 0x003d between common_nav_edit_w_d and this field.
   */
  public static int common_nav_icon_setting = 0x7f0d003e;

  public static int common_nav_icon_setting_d = 0x7f0d003f;

  public static int common_nav_icon_setting_h = 0x7f0d0040;

  public static int common_nav_icon_setting_w = 0x7f0d0041;

  public static int common_nav_icon_setting_w_d = 0x7f0d0042;

  public static int common_nav_rename_w = 0x7f0d0043;

  /**
   * Indices skip 0x0044 and 0x0045 before this field, and 0x0048 is skipped right after
   * ic_launcher.
   */
  public static int home_btn_bigmode_replay = 0x7f0d0046;

  public static int ic_launcher = 0x7f0d0047;

  public static int icon_saving_battery = 0x7f0d0049;

  /**
   * 0x004b follows 0x0049, and the next field, at 0x0051, skips five more indices, 0x004c to
   * 0x0050.
   */
  public static int imou_android_icon = 0x7f0d004b;

  public static int lorreno_android_icon = 0x7f0d0051;

  /**
   * From here to live_tv_img_guide the indices run without gaps, 0x0052 through 0x0075, so
   * neighbours in this block are one apart.
   */
  public static int live_button_cloudstage_direction_h = 0x7f0d0052;

  public static int live_button_cloudstage_direction_n = 0x7f0d0053;

  public static int live_icon_cloudstage_d = 0x7f0d0054;

  public static int live_icon_cloudstage_h = 0x7f0d0055;

  public static int live_icon_cloudstage_n = 0x7f0d0056;

  public static int live_icon_jiugong_locked_h = 0x7f0d0057;

  public static int live_icon_jiugong_locked_n = 0x7f0d0058;

  public static int live_icon_jiugong_privatemode_h = 0x7f0d0059;

  public static int live_icon_jiugong_privatemode_n = 0x7f0d005a;

  public static int live_icon_jiugong_refresh_h = 0x7f0d005b;

  public static int live_icon_jiugong_refresh_n = 0x7f0d005c;

  public static int live_icon_locked_h = 0x7f0d005d;

  public static int live_icon_locked_n = 0x7f0d005e;

  public static int live_icon_pause_d = 0x7f0d005f;

  public static int live_icon_pause_h = 0x7f0d0060;

  public static int live_icon_pause_n = 0x7f0d0061;

  public static int live_icon_play_d = 0x7f0d0062;

  public static int live_icon_play_h = 0x7f0d0063;

  public static int live_icon_play_n = 0x7f0d0064;

  public static int live_icon_privatemode_h = 0x7f0d0065;

  public static int live_icon_privatemode_n = 0x7f0d0066;

  public static int live_icon_refresh_h = 0x7f0d0067;

  public static int live_icon_refresh_n = 0x7f0d0068;

  public static int live_icon_replay_h = 0x7f0d0069;

  public static int live_icon_replay_n = 0x7f0d006a;

  public static int live_icon_sigong_locked_h = 0x7f0d006b;

  public static int live_icon_sigong_locked_n = 0x7f0d006c;

  public static int live_icon_sigong_privatemode_h = 0x7f0d006d;

  public static int live_icon_sigong_privatemode_n = 0x7f0d006e;

  public static int live_icon_sigong_refresh_h = 0x7f0d006f;

  public static int live_icon_sigong_refresh_n = 0x7f0d0070;

  public static int live_icon_video_d = 0x7f0d0071;

  public static int live_icon_video_h = 0x7f0d0072;

  public static int live_icon_video_n = 0x7f0d0073;

  public static int live_mul_back = 0x7f0d0074;

  public static int live_tv_img_guide = 0x7f0d0075;

  /**
   * This is the largest jump in the class: from 0x0075 to 0x008b, leaving 21 indices (0x0076 to
   * 0x008a) unused here.
   */
  public static int message_icon_calendar_back = 0x7f0d008b;

  public static int message_icon_calendar_back_d = 0x7f0d008c;

  public static int message_icon_calendar_next = 0x7f0d008d;

  public static int message_icon_calendar_next_d = 0x7f0d008e;

  /**
   * The nine message_icon_type fields run from 0x008f to 0x0097 in alphabetical order, so a
   * type-to-icon lookup needs an explicit mapping, not an offset from this field.
   */
  public static int message_icon_type_call = 0x7f0d008f;

  public static int message_icon_type_cry = 0x7f0d0090;

  public static int message_icon_type_face = 0x7f0d0091;

  public static int message_icon_type_move = 0x7f0d0092;

  public static int message_icon_type_package = 0x7f0d0093;

  public static int message_icon_type_person = 0x7f0d0094;

  public static int message_icon_type_pet = 0x7f0d0095;

  public static int message_icon_type_vehicle = 0x7f0d0096;

  public static int message_icon_type_voice = 0x7f0d0097;

  /**
   * Indices jump from 0x0097 to 0x00a6 (151 to 166 in decimal), skipping 14 indices.
   */
  public static int mul_bottom = 0x7f0d00a6;

  public static int multiscreen_top_h = 0x7f0d00a7;

  public static int multiscreen_top_n = 0x7f0d00a8;

  /**
   * Indices 0x00a9 to 0x00ab are skipped before this field.
   */
  public static int play_module_cb_normal = 0x7f0d00ac;

  public static int play_module_cb_selected = 0x7f0d00ad;

  public static int play_module_common_defaultcover_big = 0x7f0d00ae;

  public static int play_module_define_focused = 0x7f0d00af;

  public static int play_module_icon_define_seleted = 0x7f0d00b0;

  public static int play_module_lc_loading_orange = 0x7f0d00b1;

  public static int preview_icon_video_fold = 0x7f0d00b2;

  public static int preview_icon_video_unfold = 0x7f0d00b3;

  /**
   * After 0x00b3 the next index is 0x00bc, which skips eight indices (0x00b4 to 0x00bb).
   */
  public static int tv_live_locked_h = 0x7f0d00bc;

  public static int tv_live_privatemode_h = 0x7f0d00bd;

  public static int tv_live_refresh_h = 0x7f0d00be;

  public static int tv_modal_drawer_icon_ptz = 0x7f0d00bf;

  public static int tv_modal_drawer_icon_resolution = 0x7f0d00c0;

  public static int tv_play_h = 0x7f0d00c1;

  /**
   * From here to the end of the class the indices are contiguous, 0x00c2 through 0x0115, with no
   * gaps.
   */
  public static int video_bg_img_beshare = 0x7f0d00c2;

  public static int video_bg_img_flow = 0x7f0d00c3;

  public static int video_bg_img_jiami = 0x7f0d00c4;

  public static int video_bg_img_longtime = 0x7f0d00c5;

  public static int video_bg_img_playfail = 0x7f0d00c6;

  public static int video_bg_img_save_eletric = 0x7f0d00c7;

  public static int video_bg_img_xiumian = 0x7f0d00c8;

  public static int video_bg_img_zhebi = 0x7f0d00c9;

  public static int video_btn_bigmode_jiami = 0x7f0d00ca;

  public static int video_btn_bigmode_play = 0x7f0d00cb;

  public static int video_btn_bigmode_refresh = 0x7f0d00cc;

  public static int video_btn_bigmode_shelfer = 0x7f0d00cd;

  public static int video_btn_three_cameras_zhinakanna_h = 0x7f0d00ce;

  public static int video_btn_three_cameras_zhinakanna_n = 0x7f0d00cf;

  public static int video_cloud_picture_enlarge = 0x7f0d00d0;

  public static int video_cloud_picture_reduce = 0x7f0d00d1;

  public static int video_cloudstage_adjust_btn = 0x7f0d00d2;

  public static int video_cloudstage_bg = 0x7f0d00d3;

  public static int video_cloudstage_bg_eight = 0x7f0d00d4;

  public static int video_cloudstage_bg_two = 0x7f0d00d5;

  /**
   * The border fields take indices 0x00d6 to 0x00d9 in down, left, right, up order.
   */
  public static int video_cloudstage_border_down = 0x7f0d00d6;

  public static int video_cloudstage_border_left = 0x7f0d00d7;

  public static int video_cloudstage_border_right = 0x7f0d00d8;

  public static int video_cloudstage_border_up = 0x7f0d00d9;

  /**
   * The four direction fields take indices 0x00da to 0x00dd in down, left, right, up order, which
   * is alphabetical rather than clockwise, so don't index into them by compass position.
   */
  public static int video_cloudstage_direction_down = 0x7f0d00da;

  public static int video_cloudstage_direction_left = 0x7f0d00db;

  public static int video_cloudstage_direction_right = 0x7f0d00dc;

  public static int video_cloudstage_direction_up = 0x7f0d00dd;

  public static int video_controlbtn_controlball = 0x7f0d00de;

  public static int video_edit_icon_del = 0x7f0d00df;

  public static int video_edit_icon_download = 0x7f0d00e0;

  public static int video_fullscreenbtn_bianjiao = 0x7f0d00e1;

  public static int video_fullscreenbtn_bianjiao_d = 0x7f0d00e2;

  public static int video_fullscreenbtn_bianjiao_on = 0x7f0d00e3;

  public static int video_fullscreenbtn_edit_device = 0x7f0d00e4;

  public static int video_fullscreenbtn_intercom = 0x7f0d00e5;

  /**
   * The numbered variants _01 to _03 take consecutive indices 0x00e6 to 0x00e8, after the
   * unnumbered video_fullscreenbtn_intercom at 0x00e5. They happen to be one apart, but nothing in
   * this class guarantees it, so code that cycles through them should list the three fields
   * explicitly rather than stepping from one.
   */
  public static int video_fullscreenbtn_intercom_01 = 0x7f0d00e6;

  public static int video_fullscreenbtn_intercom_02 = 0x7f0d00e7;

  public static int video_fullscreenbtn_intercom_03 = 0x7f0d00e8;

  public static int video_fullscreenbtn_intercom_d = 0x7f0d00e9;

  public static int video_fullscreenbtn_intercom_p = 0x7f0d00ea;

  public static int video_fullscreenbtn_localpause = 0x7f0d00eb;

  public static int video_fullscreenbtn_localpause_d = 0x7f0d00ec;

  public static int video_fullscreenbtn_lock = 0x7f0d00ed;

  public static int video_fullscreenbtn_lock_d = 0x7f0d00ee;

  public static int video_fullscreenbtn_lock_p = 0x7f0d00ef;

  public static int video_fullscreenbtn_play = 0x7f0d00f0;

  public static int video_fullscreenbtn_play_d = 0x7f0d00f1;

  public static int video_fullscreenbtn_remote = 0x7f0d00f2;

  /**
   * video_fullscreenbtn_remote_02 and its _d and _p variants, at 0x00f3 to 0x00f5, sort before
   * remote_d at 0x00f6, so the variants of one name are not always grouped together.
   */
  public static int video_fullscreenbtn_remote_02 = 0x7f0d00f3;

  public static int video_fullscreenbtn_remote_02_d = 0x7f0d00f4;

  public static int video_fullscreenbtn_remote_02_p = 0x7f0d00f5;

  public static int video_fullscreenbtn_remote_d = 0x7f0d00f6;

  public static int video_fullscreenbtn_remote_p = 0x7f0d00f7;

  public static int video_fullscreenbtn_screenshot = 0x7f0d00f8;

  public static int video_fullscreenbtn_screenshot_d = 0x7f0d00f9;

  public static int video_fullscreenbtn_screenshot_p = 0x7f0d00fa;

  public static int video_fullscreenbtn_silence = 0x7f0d00fb;

  public static int video_fullscreenbtn_siren = 0x7f0d00fc;

  public static int video_fullscreenbtn_siren_d = 0x7f0d00fd;

  public static int video_fullscreenbtn_siren_p = 0x7f0d00fe;

  public static int video_fullscreenbtn_video = 0x7f0d00ff;

  public static int video_fullscreenbtn_video_d = 0x7f0d0100;

  public static int video_fullscreenbtn_video_p = 0x7f0d0101;

  public static int video_fullscreenbtn_voice_off = 0x7f0d0102;

  public static int video_fullscreenbtn_voice_off_d = 0x7f0d0103;

  public static int video_fullscreenbtn_voice_on = 0x7f0d0104;

  public static int video_fullscreenbtn_voice_on_d = 0x7f0d0105;

  public static int video_fullscreenbtn_whitelight = 0x7f0d0106;

  public static int video_fullscreenbtn_whitelight_d = 0x7f0d0107;

  public static int video_fullscreenbtn_whitelight_p = 0x7f0d0108;

  public static int video_img_bianjiao_big = 0x7f0d0109;

  public static int video_img_bianjiao_small = 0x7f0d010a;

  /**
   * Each voice entry pairs a plain ID and a _p ID at adjacent indices, 0x010b and 0x010c here. The
   * unsuffixed video_intercon_voice set then repeats the three names at 0x0111 to 0x0113.
   */
  public static int video_intercon_list_voice_dianzi = 0x7f0d010b;

  public static int video_intercon_list_voice_dianzi_p = 0x7f0d010c;

  public static int video_intercon_list_voice_fault = 0x7f0d010d;

  public static int video_intercon_list_voice_fault_p = 0x7f0d010e;

  public static int video_intercon_list_voice_uncle = 0x7f0d010f;

  public static int video_intercon_list_voice_uncle_p = 0x7f0d0110;

  public static int video_intercon_voice_dianzi = 0x7f0d0111;

  public static int video_intercon_voice_fault = 0x7f0d0112;

  public static int video_intercon_voice_uncle = 0x7f0d0113;

  public static int video_message_icon_edit = 0x7f0d0114;

  /**
   * This is the last entry: index 0x0115, which is 277 in decimal, is the highest mipmap index in
   * this class.
   */
  public static int video_message_icon_edit_d = 0x7f0d0115;
}
