/*
 * Maps drawable names to integer resource identifiers, one public static int field per drawable.
 * Code elsewhere reads a field and passes its value to Android resource APIs such as
 * setImageResource or Resources.getDrawable, which then load the drawable. Nothing here holds
 * logic or instances, and the only shared state is the field values themselves, set when the class
 * initializes. Fields are sorted by name and their values rise with that order, so each name maps
 * to a different number.
 */
package com.lc.login.component;

/**
 * The class is final and declares only static fields, so it is used by name and never subclassed.
 * No constructor is declared, so Java supplies a default public one, but an instance would carry
 * no state. The fields are not final, so their values are not compile-time constants: callers read
 * them at run time, and they cannot serve as case labels in a switch statement, which needs
 * constant expressions. Compare them with if and else chains instead.
 */
public final class R$drawable {
  /**
   * The lowest value in the class is 0x7f080007. The class holds no name for a value below it, so
   * a lookup by number for 0x7f080000 to 0x7f080006 finds no field here.
   */
  public static int abc_ab_share_pack_mtrl_alpha=0x7f080007;

  public static int abc_action_bar_item_background_material=0x7f080008;

  public static int abc_btn_borderless_material=0x7f080009;

  /**
   * This field and the next one differ by exactly one, 0x7f08000a then 0x7f08000b, because their
   * names sort next to each other with nothing declared in between.
   */
  public static int abc_btn_check_material=0x7f08000a;

  public static int abc_btn_check_material_anim=0x7f08000b;

  /**
   * Digit suffixes are ordered as text, not as numbers. The suffix 000 is compared character by
   * character with 015, and '0' comes before '1', so 0x7f08000c goes to 000 and 0x7f08000d to 015.
   */
  public static int abc_btn_check_to_on_mtrl_000=0x7f08000c;

  public static int abc_btn_check_to_on_mtrl_015=0x7f08000d;

  public static int abc_btn_colored_material=0x7f08000e;

  public static int abc_btn_default_mtrl_shape=0x7f08000f;

  public static int abc_btn_radio_material=0x7f080010;

  public static int abc_btn_radio_material_anim=0x7f080011;

  public static int abc_btn_radio_to_on_mtrl_000=0x7f080012;

  public static int abc_btn_radio_to_on_mtrl_015=0x7f080013;

  /**
   * Text ordering also places the five-digit suffix 00001 before 00012. The two differ first at
   * the fourth digit, where '0' precedes '1', which matches the values 0x7f080014 and 0x7f080015.
   */
  public static int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

  public static int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

  public static int abc_cab_background_internal_bg=0x7f080016;

  public static int abc_cab_background_top_material=0x7f080017;

  public static int abc_cab_background_top_mtrl_alpha=0x7f080018;

  public static int abc_control_background_material=0x7f080019;

  public static int abc_dialog_material_background=0x7f08001a;

  public static int abc_edit_text_material=0x7f08001b;

  public static int abc_ic_ab_back_material=0x7f08001c;

  public static int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

  public static int abc_ic_clear_material=0x7f08001e;

  public static int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

  public static int abc_ic_go_search_api_material=0x7f080020;

  public static int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

  public static int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

  public static int abc_ic_menu_overflow_material=0x7f080023;

  public static int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

  public static int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

  public static int abc_ic_menu_share_mtrl_alpha=0x7f080026;

  public static int abc_ic_search_api_material=0x7f080027;

  public static int abc_ic_voice_search_api_material=0x7f080028;

  public static int abc_item_background_holo_dark=0x7f080029;

  public static int abc_item_background_holo_light=0x7f08002a;

  public static int abc_list_divider_material=0x7f08002b;

  public static int abc_list_divider_mtrl_alpha=0x7f08002c;

  public static int abc_list_focused_holo=0x7f08002d;

  public static int abc_list_longpressed_holo=0x7f08002e;

  public static int abc_list_pressed_holo_dark=0x7f08002f;

  public static int abc_list_pressed_holo_light=0x7f080030;

  public static int abc_list_selector_background_transition_holo_dark=0x7f080031;

  public static int abc_list_selector_background_transition_holo_light=0x7f080032;

  public static int abc_list_selector_disabled_holo_dark=0x7f080033;

  public static int abc_list_selector_disabled_holo_light=0x7f080034;

  public static int abc_list_selector_holo_dark=0x7f080035;

  public static int abc_list_selector_holo_light=0x7f080036;

  public static int abc_menu_hardkey_panel_mtrl_mult=0x7f080037;

  public static int abc_popup_background_mtrl_mult=0x7f080038;

  public static int abc_ratingbar_indicator_material=0x7f080039;

  public static int abc_ratingbar_material=0x7f08003a;

  public static int abc_ratingbar_small_material=0x7f08003b;

  public static int abc_scrubber_control_off_mtrl_alpha=0x7f08003c;

  public static int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003d;

  public static int abc_scrubber_control_to_pressed_mtrl_005=0x7f08003e;

  public static int abc_scrubber_primary_mtrl_alpha=0x7f08003f;

  public static int abc_scrubber_track_mtrl_alpha=0x7f080040;

  public static int abc_seekbar_thumb_material=0x7f080041;

  public static int abc_seekbar_tick_mark_material=0x7f080042;

  public static int abc_seekbar_track_material=0x7f080043;

  public static int abc_spinner_mtrl_am_alpha=0x7f080044;

  public static int abc_spinner_textfield_background_material=0x7f080045;

  public static int abc_star_black_48dp=0x7f080046;

  public static int abc_star_half_black_48dp=0x7f080047;

  public static int abc_switch_thumb_material=0x7f080048;

  public static int abc_switch_track_mtrl_alpha=0x7f080049;

  public static int abc_tab_indicator_material=0x7f08004a;

  public static int abc_tab_indicator_mtrl_alpha=0x7f08004b;

  public static int abc_text_cursor_material=0x7f08004c;

  public static int abc_text_select_handle_left_mtrl=0x7f08004d;

  public static int abc_text_select_handle_middle_mtrl=0x7f08004e;

  public static int abc_text_select_handle_right_mtrl=0x7f08004f;

  public static int abc_textfield_activated_mtrl_alpha=0x7f080050;

  public static int abc_textfield_default_mtrl_alpha=0x7f080051;

  public static int abc_textfield_search_activated_mtrl_alpha=0x7f080052;

  public static int abc_textfield_search_default_mtrl_alpha=0x7f080053;

  public static int abc_textfield_search_material=0x7f080054;

  /**
   * This field ends an unbroken run of values from 0x7f080007 to 0x7f080055. The next field jumps
   * to 0x7f08005d, leaving the seven values 0x7f080056 to 0x7f08005c without a name in this class.
   */
  public static int abc_vector_test=0x7f080055;

  /**
   * Consecutive names do not always get consecutive numbers. From 0x7f080055 to 0x7f08005d the
   * difference is 8, so a numeric gap between neighbouring fields shows only that the skipped
   * values are not declared here.
   */
  public static int avd_hide_password=0x7f08005d;

  public static int avd_show_password=0x7f08005e;

  public static int bg_banner_default=0x7f08005f;

  public static int bg_code_pic=0x7f080060;

  public static int bg_flicker_progress=0x7f080061;

  public static int bg_home_item_title=0x7f080062;

  /**
   * This value is 0x7f080064, while the previous field holds 0x7f080062. The number 0x7f080063
   * between them has no field, so code must never compute one id from another by adding an offset.
   */
  public static int bg_home_list_item=0x7f080064;

  public static int bg_line_shape=0x7f080065;

  public static int bg_progress=0x7f080066;

  public static int bg_rect_angle_22_color_10=0x7f080067;

  public static int bg_transparent=0x7f080068;

  public static int bottom_dialog_error_btn_bg=0x7f080069;

  public static int bottom_dialog_nega_btn_bg=0x7f08006a;

  public static int bottom_dialog_pos_btn_bg=0x7f08006b;

  public static int bottom_menu_bg_blue=0x7f08006c;

  public static int bottom_menu_bg_red=0x7f08006d;

  public static int bottom_menu_bg_white=0x7f08006e;

  public static int brvah_sample_footer_loading=0x7f08006f;

  public static int brvah_sample_footer_loading_progress=0x7f080070;

  public static int btn_checkbox_checked_mtrl=0x7f080071;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080072;

  public static int btn_checkbox_unchecked_mtrl=0x7f080073;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080074;

  /**
   * This field takes 0x7f080076, one value past a skip. The field before it ends at 0x7f080074, so
   * 0x7f080075 is unnamed here.
   */
  public static int btn_gray=0x7f080076;

  public static int btn_radio_off_mtrl=0x7f080077;

  public static int btn_radio_off_to_on_mtrl_animation=0x7f080078;

  public static int btn_radio_on_mtrl=0x7f080079;

  public static int btn_radio_on_to_off_mtrl_animation=0x7f08007a;

  public static int cal_btn_left=0x7f08007b;

  public static int cal_btn_left_enable=0x7f08007c;

  public static int cal_btn_left_selector=0x7f08007d;

  public static int cal_btn_right=0x7f08007e;

  public static int cal_btn_right_selector=0x7f08007f;

  public static int calendarview_day_with_record_bg=0x7f080080;

  /**
   * The two values 0x7f080081 and 0x7f080082 are not declared. The previous field holds 0x7f080080
   * and this one 0x7f080083.
   */
  public static int check_box=0x7f080083;

  public static int checkbox_checked=0x7f080084;

  public static int checkbox_checked_focus=0x7f080085;

  public static int checkbox_selected=0x7f080086;

  /**
   * This field and the next skip a value: 0x7f080088 is followed by 0x7f08008a, so 0x7f080089 has
   * no field here. The name spelling is used as it stands, since callers refer to the field by
   * this exact identifier.
   */
  public static int checkbox_small_seleted=0x7f080088;

  public static int checkbox_unchecked=0x7f08008a;

  public static int checkbox_unchecked_focus=0x7f08008b;

  public static int color_cursor=0x7f08008f;

  public static int color_progressbar=0x7f080090;

  public static int comm_bg_card_focus=0x7f080091;

  /**
   * The double underscore sorts this name before common_arrow. After the shared prefix common_,
   * the next characters compared are '_' (code 95) and 'a' (code 97). The lower code comes first,
   * giving 0x7f080092 here and 0x7f080093 to the next field.
   */
  public static int common__popover_cancel=0x7f080092;

  public static int common_arrow=0x7f080093;

  /**
   * The value jumps from 0x7f080093 to 0x7f080097, so the three values 0x7f080094 to 0x7f080096
   * have no name in this class.
   */
  public static int common_btn_input_close=0x7f080097;

  public static int common_btn_input_del=0x7f080098;

  public static int common_btn_input_open=0x7f080099;

  public static int common_calendar_back_w_selector=0x7f08009a;

  public static int common_calendar_next_w_selector=0x7f08009b;

  public static int common_checkbox_selector=0x7f08009c;

  public static int common_checkbox_small_checked=0x7f08009d;

  public static int common_checkbox_small_default=0x7f08009e;

  /**
   * Five values are skipped before this field. The previous field ends at 0x7f08009e and this one
   * starts at 0x7f0800a4, leaving 0x7f08009f to 0x7f0800a3 unnamed.
   */
  public static int common_dialog_btn_n_bg=0x7f0800a4;

  public static int common_dialog_btn_p_bg=0x7f0800a5;

  public static int common_dialog_btn_selector=0x7f0800a6;

  public static int common_dialog_cancel_bg=0x7f0800a7;

  public static int common_dialog_confirm_bg=0x7f0800a8;

  public static int common_edit_bg_shape_gray=0x7f0800a9;

  public static int common_icon_backhome=0x7f0800aa;

  public static int common_icon_checkbox_n=0x7f0800ab;

  public static int common_icon_checkbox_p=0x7f0800ac;

  public static int common_icon_close_small=0x7f0800ad;

  public static int common_icon_delete=0x7f0800ae;

  public static int common_icon_delete2=0x7f0800af;

  public static int common_icon_delete_d=0x7f0800b0;

  public static int common_icon_download=0x7f0800b1;

  public static int common_icon_download2=0x7f0800b2;

  /**
   * The value 0x7f0800b3 between the previous field and this one is not declared, so this field
   * starts at 0x7f0800b4.
   */
  public static int common_icon_loading_orange_quanju=0x7f0800b4;

  public static int common_icon_nav_add=0x7f0800b5;

  public static int common_icon_nav_back=0x7f0800b6;

  public static int common_icon_nav_back2=0x7f0800b7;

  public static int common_icon_nav_edit=0x7f0800b8;

  public static int common_icon_nav_edit_d=0x7f0800b9;

  public static int common_icon_nav_more=0x7f0800ba;

  public static int common_icon_nav_quit_d=0x7f0800bb;

  public static int common_icon_nav_quit_n=0x7f0800bc;

  public static int common_icon_nav_save_d=0x7f0800bd;

  public static int common_icon_nav_save_n=0x7f0800be;

  public static int common_icon_nav_selec_p=0x7f0800bf;

  public static int common_icon_nav_select_n=0x7f0800c0;

  public static int common_icon_next_arrow=0x7f0800c1;

  /**
   * This name sorts after common_icon_next_arrow because '_' has a lower character code than 'a'.
   * That puts 0x7f0800c1 before 0x7f0800c2.
   */
  public static int common_icon_nextarrow_black=0x7f0800c2;

  public static int common_icon_ok=0x7f0800c3;

  public static int common_icon_open_small=0x7f0800c4;

  public static int common_icon_password_del=0x7f0800c5;

  public static int common_icon_renamed2=0x7f0800c6;

  public static int common_image_nav_back=0x7f0800c7;

  /**
   * Two values, 0x7f0800c8 and 0x7f0800c9, are skipped before this field.
   */
  public static int common_img_bg_01=0x7f0800ca;

  public static int common_img_bg_02=0x7f0800cb;

  public static int common_img_bg_03=0x7f0800cc;

  public static int common_img_guidebox01=0x7f0800cd;

  public static int common_img_guidebox02=0x7f0800ce;

  public static int common_img_guidebox03=0x7f0800cf;

  public static int common_img_guidebox04=0x7f0800d0;

  public static int common_list_bg=0x7f0800d1;

  public static int common_list_bg_selector=0x7f0800d2;

  public static int common_listicon_s_edit=0x7f0800d3;

  public static int common_login_region_icon_fold=0x7f0800d4;

  public static int common_login_region_icon_unfold=0x7f0800d5;

  public static int common_login_successful=0x7f0800d6;

  public static int common_nav_add_selector=0x7f0800d7;

  public static int common_nav_add_w_selector=0x7f0800d8;

  public static int common_nav_back=0x7f0800d9;

  public static int common_nav_back_selector=0x7f0800da;

  /**
   * The value 0x7f0800db is skipped, so this field follows common_nav_back_selector at a distance
   * of two.
   */
  public static int common_nav_back_w_selector=0x7f0800dc;

  public static int common_nav_cancel=0x7f0800dd;

  public static int common_nav_cancel_selector=0x7f0800de;

  public static int common_nav_cancel_w_selector=0x7f0800df;

  public static int common_nav_delete_selector=0x7f0800e0;

  public static int common_nav_delete_w_selector=0x7f0800e2;

  public static int common_nav_doubt=0x7f0800e3;

  public static int common_nav_edit_selector=0x7f0800e4;

  public static int common_nav_edit_w_selector=0x7f0800e5;

  public static int common_nav_setting_selector=0x7f0800e7;

  public static int common_nav_setting_w_selector=0x7f0800e8;

  public static int common_newmessage=0x7f0800e9;

  public static int common_nullpic_faule=0x7f0800ea;

  public static int common_nullpic_nobusiness=0x7f0800eb;

  public static int common_nullpic_nodevice=0x7f0800ec;

  public static int common_nullpic_nofiles=0x7f0800ed;

  public static int common_nullpic_nomessage=0x7f0800ee;

  public static int common_nullpic_nonetwork=0x7f0800ef;

  public static int common_nullpic_nopartner=0x7f0800f0;

  public static int common_nullpic_nosdcard=0x7f0800f1;

  public static int common_nullpic_novideo=0x7f0800f2;

  /**
   * The values 0x7f0800f3 to 0x7f0800fa, eight numbers in all, lie between the previous field and
   * this one with no name in this class.
   */
  public static int common_popup_guide_middle=0x7f0800fb;

  public static int common_popup_guide_middle_down=0x7f0800fc;

  public static int common_progress_loading_img=0x7f0800fd;

  public static int common_progress_style=0x7f0800fe;

  public static int common_remind_icon=0x7f0800ff;

  /**
   * From 0x7f0800ff to 0x7f080105 the difference is 6, so the five values 0x7f080100 to 0x7f080104
   * are not declared.
   */
  public static int cv_code_bg_h=0x7f080105;

  public static int cv_code_bg_n=0x7f080106;

  public static int default_ptr_flip=0x7f080108;

  public static int default_ptr_rotate=0x7f080109;

  public static int design_fab_background=0x7f08010a;

  public static int design_ic_visibility=0x7f08010b;

  public static int design_ic_visibility_off=0x7f08010c;

  public static int design_password_eye=0x7f08010d;

  public static int design_snackbar_background=0x7f08010e;

  public static int device_bg_backhome1=0x7f08010f;

  /**
   * This field starts a run at 0x7f080116 after six skipped values, from 0x7f080110 to 0x7f080115.
   */
  public static int dialog_bg_shape=0x7f080116;

  public static int dialog_checkbox_selector=0x7f080117;

  public static int dialog_edit_bg=0x7f080118;

  public static int dialog_title=0x7f080119;

  public static int dialog_top=0x7f08011a;

  /**
   * This field is 0x14, or 20, above the previous one at 0x7f08011a, so 19 values are unnamed
   * before it.
   */
  public static int flicker=0x7f08012f;

  /**
   * The gap before this field is wider still: 0x7f08015e minus 0x7f08012f is 0x2f, or 47, which
   * leaves 46 values with no field.
   */
  public static int ic_app_update=0x7f08015e;

  public static int ic_arrow_right=0x7f08015f;

  public static int ic_bank_select_gou=0x7f080160;

  public static int ic_clock_black_24dp=0x7f080161;

  public static int ic_close_web=0x7f080162;

  public static int ic_code_refresh=0x7f080163;

  public static int ic_data_error=0x7f080164;

  public static int ic_default_avatar=0x7f080165;

  public static int ic_delete=0x7f080166;

  public static int ic_keyboard_black_24dp=0x7f080167;

  public static int ic_label_arrow=0x7f080168;

  /**
   * Two values, 0x7f080169 and 0x7f08016a, are skipped before this field.
   */
  public static int ic_lc_logo=0x7f08016b;

  public static int ic_m3_chip_check=0x7f08016c;

  public static int ic_m3_chip_checked_circle=0x7f08016d;

  public static int ic_m3_chip_close=0x7f08016e;

  public static int ic_mtrl_checked_circle=0x7f08016f;

  public static int ic_mtrl_chip_checked_black=0x7f080170;

  public static int ic_mtrl_chip_checked_circle=0x7f080171;

  public static int ic_mtrl_chip_close_circle=0x7f080172;

  public static int ic_no_datas=0x7f080173;

  public static int ic_no_enterprise=0x7f080174;

  public static int ic_password_clear=0x7f080175;

  public static int ic_password_invisible=0x7f080176;

  public static int ic_password_visible=0x7f080177;

  public static int ic_progress_loading=0x7f080178;

  public static int ic_red_point=0x7f080179;

  public static int ic_red_point_pic=0x7f08017a;

  public static int ic_splash_copyright=0x7f08017b;

  public static int ic_splash_hint=0x7f08017c;

  public static int ic_switch_off=0x7f08017d;

  public static int ic_switch_on=0x7f08017e;

  public static int imoulife_download_icon=0x7f080180;

  public static int indicator_arrow=0x7f080181;

  public static int indicator_bg_bottom=0x7f080182;

  public static int indicator_bg_top=0x7f080183;

  public static int item_selector=0x7f080186;

  public static int item_selector_common_item_bg=0x7f080187;

  public static int item_selector_white_bg=0x7f080188;

  public static int item_shadow_v=0x7f080189;

  public static int label_selector=0x7f08018a;

  public static int lc_progress_style=0x7f08018c;

  public static int lecheng_download_icon=0x7f08018f;

  public static int line_bg=0x7f080190;

  public static int loading_gray_icon=0x7f08019a;

  public static int loading_icon=0x7f08019b;

  public static int loading_progress_style=0x7f08019c;

  public static int login_bg_change_white=0x7f08019e;

  public static int login_checkbox_small_n=0x7f0801a3;

  public static int login_checkbox_small_n_seleted=0x7f0801a4;

  public static int login_download_h=0x7f0801a5;

  public static int login_download_n=0x7f0801a6;

  public static int login_icon_dingwei=0x7f0801a7;

  public static int login_icon_password=0x7f0801a8;

  public static int login_icon_qrcode=0x7f0801a9;

  public static int login_icon_search=0x7f0801aa;

  public static int login_img_qrcode_default_d=0x7f0801ab;

  public static int login_privacy_arrows_h=0x7f0801ac;

  public static int login_privacy_arrows_n=0x7f0801ad;

  public static int login_region_icon_fold=0x7f0801ae;

  public static int login_region_icon_unfold=0x7f0801af;

  public static int login_scan_code_h=0x7f0801b0;

  public static int login_scan_code_n=0x7f0801b1;

  /**
   * The name logo_splash sorts before logon_icon_wewhat. After the shared letters logo, '_' (code
   * 95) comes before 'n' (code 110), matching the values 0x7f0801b2 and 0x7f0801b3.
   */
  public static int logo_splash=0x7f0801b2;

  public static int logon_icon_wewhat=0x7f0801b3;

  public static int logon_icon_wewhat_02=0x7f0801b4;

  /**
   * Names with a digit after the first letter sort ahead of names with a letter there. The
   * character '3' (code 51) precedes 'a', so the m3_ fields come before the material_ fields and
   * take the lower values 0x7f0801b5 to 0x7f0801bc.
   */
  public static int m3_appbar_background=0x7f0801b5;

  public static int m3_popupmenu_background_overlay=0x7f0801b6;

  public static int m3_radiobutton_ripple=0x7f0801b7;

  public static int m3_selection_control_ripple=0x7f0801b8;

  public static int m3_tabs_background=0x7f0801b9;

  public static int m3_tabs_line_indicator=0x7f0801ba;

  public static int m3_tabs_rounded_line_indicator=0x7f0801bb;

  public static int m3_tabs_transparent_background=0x7f0801bc;

  public static int material_cursor_drawable=0x7f0801bd;

  public static int material_ic_calendar_black_24dp=0x7f0801be;

  public static int material_ic_clear_black_24dp=0x7f0801bf;

  public static int material_ic_edit_black_24dp=0x7f0801c0;

  public static int material_ic_keyboard_arrow_left_black_24dp=0x7f0801c1;

  public static int material_ic_keyboard_arrow_next_black_24dp=0x7f0801c2;

  public static int material_ic_keyboard_arrow_previous_black_24dp=0x7f0801c3;

  public static int material_ic_keyboard_arrow_right_black_24dp=0x7f0801c4;

  public static int material_ic_menu_arrow_down_black_24dp=0x7f0801c5;

  public static int material_ic_menu_arrow_up_black_24dp=0x7f0801c6;

  public static int me_body_list_choose_n=0x7f0801c7;

  /**
   * This value is 0x7f0801df, while the previous field holds 0x7f0801c7. The difference is 0x18,
   * or 24, so the 23 values 0x7f0801c8 to 0x7f0801de have no name here.
   */
  public static int mi_logo_close=0x7f0801df;

  public static int mi_logo_half=0x7f0801e0;

  public static int mi_logo_open=0x7f0801e1;

  /**
   * The run 0x7f0801df to 0x7f0801e1 ends before this field, which starts at 0x7f0801f2 after 16
   * unnamed values.
   */
  public static int mobile_common_about_feedback_edit_bg_normal=0x7f0801f2;

  public static int mobile_common_btn_bg_shape_gray=0x7f0801f6;

  public static int mobile_common_check_box_selector=0x7f0801f7;

  public static int mobile_common_check_box_selector_rec=0x7f0801f8;

  public static int mobile_common_leba_bg_single_selected=0x7f0801fd;

  public static int mobile_common_leba_bg_single_unselected=0x7f0801fe;

  public static int mobile_common_live_coutdown_bg=0x7f0801ff;

  public static int mobile_common_my_menu_selector_bg=0x7f080201;

  public static int mobile_common_progress_loading_img=0x7f080203;

  public static int mobile_common_progress_style=0x7f080204;

  public static int mobile_common_progressbar_bg=0x7f080205;

  public static int mobile_common_progressdialog_bg=0x7f080206;

  public static int mobile_common_radius_12dp_tv8_bg=0x7f080208;

  public static int mobile_common_radius_4dp_c43_c53_bg=0x7f080209;

  public static int mobile_common_radius_7dp_c10_bg=0x7f08020a;

  public static int mobile_common_radius_7dp_c59=0x7f08020b;

  public static int mobile_common_radius_7dp_white_bg=0x7f08020c;

  public static int mobile_common_radius_8dp_c10_bg=0x7f08020d;

  public static int mobile_common_radius_8dp_selector=0x7f08020e;

  public static int mobile_common_radius_8dp_tv8_bg=0x7f08020f;

  public static int mobile_common_shape_round_bg=0x7f080211;

  public static int mobile_common_title_close=0x7f080212;

  public static int mobile_common_title_text_color_selector=0x7f080213;

  public static int mtrl_dialog_background=0x7f080214;

  public static int mtrl_dropdown_arrow=0x7f080215;

  public static int mtrl_ic_arrow_drop_down=0x7f080216;

  public static int mtrl_ic_arrow_drop_up=0x7f080217;

  public static int mtrl_ic_cancel=0x7f080218;

  public static int mtrl_ic_error=0x7f080219;

  /**
   * The fields from 0x7f080214 to 0x7f08021d form an unbroken run, so each of these names is
   * exactly one above the one before it.
   */
  public static int mtrl_navigation_bar_item_background=0x7f08021a;

  public static int mtrl_popupmenu_background=0x7f08021b;

  public static int mtrl_popupmenu_background_overlay=0x7f08021c;

  public static int mtrl_tabs_default_indicator=0x7f08021d;

  /**
   * This value is 0x7f080225, eight above 0x7f08021d, so 0x7f08021e to 0x7f080224 are not
   * declared.
   */
  public static int my_arrows_h=0x7f080225;

  public static int my_arrows_n=0x7f080226;

  public static int navbar_icon_close=0x7f080229;

  public static int navbar_icon_share=0x7f08022a;

  public static int navigation_empty_icon=0x7f08022b;

  public static int notification_action_background=0x7f08022c;

  public static int notification_bg=0x7f08022d;

  public static int notification_bg_low=0x7f08022e;

  public static int notification_bg_low_normal=0x7f08022f;

  public static int notification_bg_low_pressed=0x7f080230;

  public static int notification_bg_normal=0x7f080231;

  public static int notification_bg_normal_pressed=0x7f080232;

  public static int notification_icon_background=0x7f080233;

  public static int notification_template_icon_bg=0x7f080234;

  public static int notification_template_icon_low_bg=0x7f080235;

  public static int notification_tile_bg=0x7f080236;

  public static int notify_panel_notification_icon_bg=0x7f080237;

  /**
   * The value rises from 0x7f080237 to 0x7f080274, a difference of 0x3d, or 61, so 60 values have
   * no field between the two names.
   */
  public static int play_module_loading_style=0x7f080274;

  /**
   * This field is 0x12, or 18, above the previous one, leaving 17 unnamed values even though the
   * two names are adjacent in sort order.
   */
  public static int play_module_progress_style=0x7f080286;

  /**
   * The largest jump in the class comes before this field. 0x7f0802cf minus 0x7f080286 is 0x49, or
   * 73, so 72 values lie between them with no field here.
   */
  public static int point_red=0x7f0802cf;

  public static int point_white=0x7f0802d0;

  public static int popup_common_icon_checkbox=0x7f0802d1;

  public static int popup_common_icon_checkbox_seleted=0x7f0802d2;

  public static int progress_style=0x7f0802d4;

  public static int pull_refresh_animlist=0x7f0802d5;

  public static int pull_to_refresh_arrow=0x7f0802d6;

  public static int rectangle=0x7f0802da;

  public static int rectangle_dialog=0x7f0802db;

  public static int select_box_bg=0x7f0802de;

  public static int selector_btn_outline=0x7f0802df;

  public static int selector_btn_outline_orange=0x7f0802e0;

  public static int selector_btn_outline_red=0x7f0802e1;

  public static int selector_btn_outline_text=0x7f0802e2;

  public static int selector_btn_outline_text_orange=0x7f0802e3;

  public static int selector_btn_outline_text_red=0x7f0802e4;

  public static int selector_btn_raised=0x7f0802e5;

  public static int selector_btn_raised_gray=0x7f0802e6;

  public static int selector_btn_raised_red=0x7f0802e7;

  public static int selector_btn_raised_text=0x7f0802e8;

  public static int selector_btn_raised_text_gray=0x7f0802e9;

  public static int selector_pickerview_btn=0x7f0802ea;

  public static int shadow_bottom=0x7f0802eb;

  public static int shadow_left=0x7f0802ec;

  public static int shadow_right=0x7f0802ed;

  /**
   * The name shap_round_rectangle_loading_bg sorts before the shape_ names. After the shared
   * letters shap, '_' is compared with 'e', and '_' has the lower code, so this field gets
   * 0x7f0802ee and shape_btn_outline_dis gets 0x7f0802ef.
   */
  public static int shap_round_rectangle_loading_bg=0x7f0802ee;

  public static int shape_btn_outline_dis=0x7f0802ef;

  public static int shape_btn_outline_nor=0x7f0802f0;

  public static int shape_btn_outline_pre=0x7f0802f1;

  public static int shape_btn_raised_dis=0x7f0802f2;

  public static int shape_btn_raised_nor=0x7f0802f3;

  public static int shape_btn_raised_pre=0x7f0802f4;

  /**
   * The value 0x7f0802f5 is skipped, so this field is two above the previous one.
   */
  public static int shape_edit_gray_bg=0x7f0802f6;

  public static int shape_line_2c2c2c=0x7f0802f7;

  public static int shape_rect_white_cover=0x7f0802f8;

  public static int shape_round_16_bg_1f1c17_button=0x7f0802f9;

  public static int shape_round_bg_commit_button=0x7f0802fa;

  public static int shape_round_bg_commit_button_press=0x7f0802fb;

  public static int shape_round_bg_commit_button_selector=0x7f0802fc;

  public static int shape_round_bg_dialog_button_selector=0x7f0802fd;

  public static int shape_round_bg_login_button_selector=0x7f0802fe;

  public static int shape_round_bg_red_button=0x7f0802ff;

  public static int shape_round_bg_red_button_press=0x7f080300;

  public static int shape_round_bg_red_button_selector=0x7f080301;

  public static int shape_round_bg_valid_code_text=0x7f080302;

  public static int shape_round_bg_white_button=0x7f080303;

  public static int shape_round_black=0x7f080304;

  public static int shape_round_c51_bg_white_button=0x7f080305;

  public static int shape_round_c51_bg_white_r10_button=0x7f080306;

  public static int shape_round_dailog_commit_button_press=0x7f080307;

  public static int shape_round_gray=0x7f080308;

  public static int shape_round_gray1=0x7f080309;

  public static int shape_round_orange=0x7f08030a;

  public static int shape_round_orange_commit_button_press=0x7f08030b;

  public static int shape_round_rect_fbdcb2=0x7f08030c;

  public static int shape_round_rect_fbdcb2_selected=0x7f08030d;

  public static int shape_round_rect_orange_ffffa336=0x7f08030e;

  public static int shape_round_white=0x7f08030f;

  public static int shape_round_white_commit_button_press=0x7f080310;

  public static int shape_round_white_commit_button_selector=0x7f080311;

  public static int shape_round_white_edit_bg=0x7f080312;

  /**
   * This field takes 0x7f080314, skipping 0x7f080313, and the next field skips two more values,
   * 0x7f080315 and 0x7f080316.
   */
  public static int splash=0x7f080314;

  public static int start_bg=0x7f080317;

  public static int std_selector_switch_btn=0x7f080318;

  public static int switch_off=0x7f080319;

  public static int switch_off_disable=0x7f08031a;

  public static int switch_on=0x7f08031b;

  public static int switch_on_disable=0x7f08031c;

  /**
   * The value 0x7f08031d is skipped before this field, so it sits at 0x7f08031e.
   */
  public static int test_custom_background=0x7f08031e;

  public static int test_level_drawable=0x7f08031f;

  public static int toast_hint_bg=0x7f080320;

  public static int tooltip_frame_dark=0x7f080323;

  public static int tooltip_frame_light=0x7f080324;

  public static int transparent_divider=0x7f080325;

  /**
   * Three values, 0x7f080326 to 0x7f080328, are unnamed between the previous field and this one.
   */
  public static int user_module_code_icon_refresh=0x7f080329;

  public static int user_module_code_pic_bg=0x7f08032a;

  public static int user_module_common_btn_bg_shape_gray=0x7f08032b;

  public static int user_module_leba_bg_single_selected=0x7f08032e;

  public static int user_module_leba_bg_single_unselected=0x7f08032f;

  public static int user_module_my_menu_selector_bg=0x7f080330;

  public static int video_calendar_btn_xiala=0x7f080333;

  /**
   * This field is 0x21, or 33, above 0x7f080333, so 32 values in between have no name here.
   */
  public static int video_icon_calendar_choose_month=0x7f080354;

  /**
   * The step from 0x7f080354 to 0x7f080363 is 15, leaving 14 values undeclared.
   */
  public static int video_message_icon_screen=0x7f080363;

  public static int video_message_icon_screen_p=0x7f080364;

  /**
   * This field is 0x16, or 22, above 0x7f080364, so 21 values before it are unnamed.
   */
  public static int wait_refresh=0x7f08037a;

  public static int webview_greyline_btn=0x7f08037b;

  /**
   * The highest value in the class is 0x7f08037c. A reverse lookup from a number to a name in this
   * class therefore fails for anything above it, and for every gap value noted above.
   */
  public static int white_nocolor=0x7f08037c;
}
