/*
 * Maps each drawable resource name to the int id that Android resource lookups take. The class
 * holds no logic. Other code reads a field and passes the value to an API such as
 * ContextCompat.getDrawable or ImageView.setImageResource, which resolves it against the app's
 * compiled resource table at runtime. Every value shares the 0x7f07 high half. Down the list, the
 * names rise in plain character-code order and the ids rise strictly with them. No instance or
 * call order is needed; the only shared state is the set of static fields, one value each per
 * loaded class.
 */
package com.tellaza.pad.home;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one, but
 * nothing needs an instance because every member is static and is read as R$drawable.fieldName.
 * Every field is public and not final. Readers therefore fetch the value from the class at runtime
 * rather than having the number copied into their own code when compiled.
 */
public final class R$drawable {
    /**
     * Android resource ids split as 0xPPTTEEEE. Here 0x7f is the package byte and 0x07 the type
     * byte shared by every field in this class, and the low 16 bits 0x0007 make this entry index
     * 7. A lookup goes straight from this int to that table entry. An id that doesn't match the
     * packaged table makes Resources.getDrawable throw Resources.NotFoundException rather than
     * return null.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f070007;
    public static int abc_action_bar_item_background_material = 0x7f070008;
    public static int abc_btn_borderless_material = 0x7f070009;
    public static int abc_btn_check_material = 0x7f07000a;
    public static int abc_btn_check_material_anim = 0x7f07000b;
    /**
     * The _000 entry (0x7f07000c, index 12) sits directly before the _015 entry (0x7f07000d, index
     * 13) only because no other name sorts between them. Code that needs one of the pair should
     * name its field rather than add or subtract 1 from the other.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;
    public static int abc_btn_colored_material = 0x7f07000e;
    public static int abc_btn_default_mtrl_shape = 0x7f07000f;
    public static int abc_btn_radio_material = 0x7f070010;
    public static int abc_btn_radio_material_anim = 0x7f070011;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070014;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070015;
    public static int abc_cab_background_internal_bg = 0x7f070016;
    public static int abc_cab_background_top_material = 0x7f070017;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f070018;
    public static int abc_control_background_material = 0x7f070019;
    public static int abc_dialog_material_background = 0x7f07001a;
    public static int abc_edit_text_material = 0x7f07001b;
    public static int abc_ic_ab_back_material = 0x7f07001c;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;
    public static int abc_ic_clear_material = 0x7f07001e;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;
    public static int abc_ic_go_search_api_material = 0x7f070020;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f070022;
    public static int abc_ic_menu_overflow_material = 0x7f070023;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f070026;
    public static int abc_ic_search_api_material = 0x7f070027;
    public static int abc_ic_voice_search_api_material = 0x7f070028;
    public static int abc_item_background_holo_dark = 0x7f070029;
    public static int abc_item_background_holo_light = 0x7f07002a;
    public static int abc_list_divider_material = 0x7f07002b;
    public static int abc_list_divider_mtrl_alpha = 0x7f07002c;
    public static int abc_list_focused_holo = 0x7f07002d;
    public static int abc_list_longpressed_holo = 0x7f07002e;
    public static int abc_list_pressed_holo_dark = 0x7f07002f;
    public static int abc_list_pressed_holo_light = 0x7f070030;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f070031;
    public static int abc_list_selector_background_transition_holo_light = 0x7f070032;
    public static int abc_list_selector_disabled_holo_dark = 0x7f070033;
    public static int abc_list_selector_disabled_holo_light = 0x7f070034;
    public static int abc_list_selector_holo_dark = 0x7f070035;
    public static int abc_list_selector_holo_light = 0x7f070036;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f070037;
    public static int abc_popup_background_mtrl_mult = 0x7f070038;
    public static int abc_ratingbar_indicator_material = 0x7f070039;
    public static int abc_ratingbar_material = 0x7f07003a;
    public static int abc_ratingbar_small_material = 0x7f07003b;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f07003c;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003d;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003e;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f07003f;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f070040;
    public static int abc_seekbar_thumb_material = 0x7f070041;
    public static int abc_seekbar_tick_mark_material = 0x7f070042;
    public static int abc_seekbar_track_material = 0x7f070043;
    public static int abc_spinner_mtrl_am_alpha = 0x7f070044;
    public static int abc_spinner_textfield_background_material = 0x7f070045;
    public static int abc_star_black_48dp = 0x7f070046;
    public static int abc_star_half_black_48dp = 0x7f070047;
    public static int abc_switch_thumb_material = 0x7f070048;
    public static int abc_switch_track_mtrl_alpha = 0x7f070049;
    public static int abc_tab_indicator_material = 0x7f07004a;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f07004b;
    public static int abc_text_cursor_material = 0x7f07004c;
    public static int abc_text_select_handle_left_mtrl = 0x7f07004d;
    public static int abc_text_select_handle_middle_mtrl = 0x7f07004e;
    public static int abc_text_select_handle_right_mtrl = 0x7f07004f;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f070050;
    public static int abc_textfield_default_mtrl_alpha = 0x7f070051;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f070052;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f070053;
    public static int abc_textfield_search_material = 0x7f070054;
    public static int abc_vector_test = 0x7f070055;
    /**
     * abc_vector_test above is index 0x55 = 85, and this field jumps to 0x5c = 92, a step of 7
     * rather than 1. The indices are sparse, so no id can be derived by counting fields or by
     * offsetting from a neighbour.
     */
    public static int allplay_btn_bigmode_shelter = 0x7f07005c;
    public static int avd_hide_password = 0x7f07005d;
    public static int avd_show_password = 0x7f07005e;
    /**
     * Because the field is public and assignable, a write from anywhere changes the id that every
     * later reader in the process gets. Nothing in this class guards or restores the value, so
     * every reader relies on these fields never being assigned after class initialisation.
     */
    public static int bg_banner_default = 0x7f07005f;
    public static int bg_code_pic = 0x7f070060;
    public static int bg_flicker_progress = 0x7f070061;
    public static int bg_home_item_title = 0x7f070062;
    public static int bg_home_list_icon_item = 0x7f070063;
    public static int bg_home_list_item = 0x7f070064;
    public static int bg_line_shape = 0x7f070065;
    public static int bg_progress = 0x7f070066;
    public static int bg_rect_angle_22_color_10 = 0x7f070067;
    public static int bg_transparent = 0x7f070068;
    public static int bottom_dialog_error_btn_bg = 0x7f070069;
    public static int bottom_dialog_nega_btn_bg = 0x7f07006a;
    public static int bottom_dialog_pos_btn_bg = 0x7f07006b;
    public static int bottom_menu_bg_blue = 0x7f07006c;
    public static int bottom_menu_bg_red = 0x7f07006d;
    public static int bottom_menu_bg_white = 0x7f07006e;
    /**
     * A name that is a prefix of another sorts first. That is why brvah_sample_footer_loading here
     * (0x7f07006f) takes the id just below brvah_sample_footer_loading_progress (0x7f070070).
     */
    public static int brvah_sample_footer_loading = 0x7f07006f;
    public static int brvah_sample_footer_loading_progress = 0x7f070070;
    public static int btn_checkbox_checked_mtrl = 0x7f070071;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070072;
    public static int btn_checkbox_unchecked_mtrl = 0x7f070073;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070074;
    public static int btn_close = 0x7f070075;
    public static int btn_gray = 0x7f070076;
    public static int btn_radio_off_mtrl = 0x7f070077;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f070078;
    public static int btn_radio_on_mtrl = 0x7f070079;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f07007a;
    public static int cal_btn_left = 0x7f07007b;
    public static int cal_btn_left_enable = 0x7f07007c;
    public static int cal_btn_left_selector = 0x7f07007d;
    public static int cal_btn_right = 0x7f07007e;
    public static int cal_btn_right_selector = 0x7f07007f;
    public static int calendarview_day_with_record_bg = 0x7f070080;
    /**
     * This entry is index 0x82, and the previous field is 0x80. No field in this class carries
     * 0x81, so code walking a numeric range of ids would reach values that no name here refers to.
     */
    public static int channel_item_camera_status_bg_shape = 0x7f070082;
    public static int check_box = 0x7f070083;
    public static int checkbox_checked = 0x7f070084;
    public static int checkbox_checked_focus = 0x7f070085;
    public static int checkbox_selected = 0x7f070086;
    /**
     * The field name is spelled checkbox_small_seleted, and callers must use that exact spelling.
     * Its id 0x7f070088 is two above checkbox_selected's 0x7f070086, with 0x87 carried by no field
     * here.
     */
    public static int checkbox_small_seleted = 0x7f070088;
    public static int checkbox_unchecked = 0x7f07008a;
    public static int checkbox_unchecked_focus = 0x7f07008b;
    public static int color_cursor = 0x7f07008f;
    public static int color_progressbar = 0x7f070090;
    public static int comm_bg_card_focus = 0x7f070091;
    /**
     * The double underscore in common__popover_cancel makes it sort ahead of
     * common_bg_default_home, because '_' (0x5f) has a lower character code than any lowercase
     * letter. Its id 0x7f070092 is correspondingly smaller than common_bg_default_home's
     * 0x7f070095.
     */
    public static int common__popover_cancel = 0x7f070092;
    public static int common_bg_default_home = 0x7f070095;
    public static int common_btn_input_close = 0x7f070097;
    public static int common_btn_input_del = 0x7f070098;
    public static int common_btn_input_open = 0x7f070099;
    public static int common_calendar_back_w_selector = 0x7f07009a;
    public static int common_calendar_next_w_selector = 0x7f07009b;
    public static int common_checkbox_selector = 0x7f07009c;
    public static int common_checkbox_small_checked = 0x7f07009d;
    public static int common_checkbox_small_default = 0x7f07009e;
    public static int common_corner_10_solid_c43 = 0x7f07009f;
    public static int common_dialog_btn_n_bg = 0x7f0700a4;
    public static int common_dialog_btn_p_bg = 0x7f0700a5;
    public static int common_dialog_btn_selector = 0x7f0700a6;
    public static int common_dialog_cancel_bg = 0x7f0700a7;
    public static int common_dialog_confirm_bg = 0x7f0700a8;
    public static int common_edit_bg_shape_gray = 0x7f0700a9;
    public static int common_icon_backhome = 0x7f0700aa;
    public static int common_icon_checkbox_n = 0x7f0700ab;
    public static int common_icon_checkbox_p = 0x7f0700ac;
    public static int common_icon_close_small = 0x7f0700ad;
    public static int common_icon_delete = 0x7f0700ae;
    /**
     * common_icon_delete2 (0x7f0700af) comes before common_icon_delete_d (0x7f0700b0) because the
     * digit '2' (0x32) sorts ahead of '_' (0x5f). Digits, then '_', then lowercase letters is the
     * order that places every name in this class.
     */
    public static int common_icon_delete2 = 0x7f0700af;
    public static int common_icon_delete_d = 0x7f0700b0;
    public static int common_icon_download = 0x7f0700b1;
    public static int common_icon_download2 = 0x7f0700b2;
    public static int common_icon_loading_orange = 0x7f0700b3;
    public static int common_icon_loading_orange_quanju = 0x7f0700b4;
    public static int common_icon_nav_add = 0x7f0700b5;
    public static int common_icon_nav_back = 0x7f0700b6;
    public static int common_icon_nav_back2 = 0x7f0700b7;
    public static int common_icon_nav_edit = 0x7f0700b8;
    public static int common_icon_nav_edit_d = 0x7f0700b9;
    public static int common_icon_nav_more = 0x7f0700ba;
    public static int common_icon_nav_quit_d = 0x7f0700bb;
    public static int common_icon_nav_quit_n = 0x7f0700bc;
    public static int common_icon_nav_save_d = 0x7f0700bd;
    public static int common_icon_nav_save_n = 0x7f0700be;
    public static int common_icon_nav_selec_p = 0x7f0700bf;
    public static int common_icon_nav_select_n = 0x7f0700c0;
    public static int common_icon_next_arrow = 0x7f0700c1;
    public static int common_icon_nextarrow_black = 0x7f0700c2;
    public static int common_icon_ok = 0x7f0700c3;
    public static int common_icon_open_small = 0x7f0700c4;
    public static int common_icon_password_del = 0x7f0700c5;
    public static int common_icon_renamed2 = 0x7f0700c6;
    public static int common_image_nav_back = 0x7f0700c7;
    public static int common_image_nav_save = 0x7f0700c8;
    public static int common_image_nav_save_disable = 0x7f0700c9;
    public static int common_img_bg_02 = 0x7f0700cb;
    public static int common_img_bg_03 = 0x7f0700cc;
    /**
     * The four guidebox entries hold consecutive ids 0x7f0700cd through 0x7f0700d0. Code that
     * picks one by step number, for example step 3 giving common_img_guidebox03 = 0x7f0700cf,
     * should map each step to its field explicitly instead of computing guidebox01 + (step - 1).
     * The run stays unbroken only while no other name sorts among them.
     */
    public static int common_img_guidebox01 = 0x7f0700cd;
    public static int common_img_guidebox02 = 0x7f0700ce;
    public static int common_img_guidebox03 = 0x7f0700cf;
    public static int common_img_guidebox04 = 0x7f0700d0;
    public static int common_list_bg = 0x7f0700d1;
    public static int common_list_bg_selector = 0x7f0700d2;
    public static int common_listicon_s_edit = 0x7f0700d3;
    public static int common_login_region_icon_fold = 0x7f0700d4;
    public static int common_login_region_icon_unfold = 0x7f0700d5;
    public static int common_nav_add_selector = 0x7f0700d7;
    public static int common_nav_add_w_selector = 0x7f0700d8;
    public static int common_nav_back = 0x7f0700d9;
    public static int common_nav_back_selector = 0x7f0700da;
    public static int common_nav_back_w_selector = 0x7f0700dc;
    public static int common_nav_cancel = 0x7f0700dd;
    public static int common_nav_cancel_selector = 0x7f0700de;
    public static int common_nav_cancel_w_selector = 0x7f0700df;
    public static int common_nav_delete_selector = 0x7f0700e0;
    public static int common_nav_delete_w_selector = 0x7f0700e2;
    public static int common_nav_doubt = 0x7f0700e3;
    public static int common_nav_edit_selector = 0x7f0700e4;
    public static int common_nav_edit_w_selector = 0x7f0700e5;
    public static int common_nav_search = 0x7f0700e6;
    public static int common_nav_setting_selector = 0x7f0700e7;
    public static int common_nav_setting_w_selector = 0x7f0700e8;
    public static int common_newmessage = 0x7f0700e9;
    public static int common_nullpic_faule = 0x7f0700ea;
    public static int common_nullpic_nobusiness = 0x7f0700eb;
    public static int common_nullpic_nodevice = 0x7f0700ec;
    public static int common_nullpic_nofiles = 0x7f0700ed;
    public static int common_nullpic_nomessage = 0x7f0700ee;
    public static int common_nullpic_nonetwork = 0x7f0700ef;
    public static int common_nullpic_nopartner = 0x7f0700f0;
    public static int common_nullpic_nosdcard = 0x7f0700f1;
    public static int common_nullpic_novideo = 0x7f0700f2;
    public static int common_pic_404 = 0x7f0700f3;
    public static int common_pic_nodevice = 0x7f0700f4;
    public static int common_popup_guide_middle = 0x7f0700fb;
    public static int common_popup_guide_middle_down = 0x7f0700fc;
    public static int common_progress_loading_img = 0x7f0700fd;
    public static int common_progress_style = 0x7f0700fe;
    public static int common_remind_icon = 0x7f0700ff;
    /**
     * This index is 0x108 = 264, following common_remind_icon at 0xff = 255. From here on, the
     * entry index no longer fits in one byte. Code that masks or formats ids must keep the full
     * low 16 bits (id & 0xFFFF) to recover the entry, not just the low 8, which would turn 0x108
     * into 8.
     */
    public static int default_ptr_flip = 0x7f070108;
    public static int default_ptr_rotate = 0x7f070109;
    public static int design_fab_background = 0x7f07010a;
    public static int design_ic_visibility = 0x7f07010b;
    public static int design_ic_visibility_off = 0x7f07010c;
    public static int design_password_eye = 0x7f07010d;
    public static int design_snackbar_background = 0x7f07010e;
    public static int device_bg_backhome1 = 0x7f07010f;
    public static int device_footer_shape = 0x7f070110;
    public static int device_icon_default = 0x7f070111;
    public static int device_icon_ipc = 0x7f070112;
    public static int device_list_gray_bg = 0x7f070113;
    public static int device_search_activity_bg = 0x7f070114;
    public static int syvefen_icon_sort = 0x7f070115;
    public static int dialog_bg_shape = 0x7f070116;
    public static int dialog_checkbox_selector = 0x7f070117;
    public static int dialog_edit_bg = 0x7f070118;
    public static int dialog_title = 0x7f070119;
    public static int dialog_top = 0x7f07011a;
    /**
     * flicker is index 0x12f = 303, following dialog_top at 0x11a = 282, a step of 21. It is one
     * of the larger jumps that show the ids in this class cover only part of the numeric range.
     */
    public static int flicker = 0x7f07012f;
    public static int home_btn_bigmode_play = 0x7f070132;
    public static int home_btn_search_packup = 0x7f070135;
    public static int home_btn_search_unfold = 0x7f070136;
    public static int home_btn_smallmode_play = 0x7f070137;
    public static int home_btn_switch_lenscover_off = 0x7f070138;
    public static int home_btn_switch_lenscover_on = 0x7f070139;
    public static int home_btn_upgrade_del = 0x7f07013a;
    public static int home_card_channel_name_bg = 0x7f07013b;
    public static int home_cover_message_cover_diagram = 0x7f07013c;
    public static int home_frame_electric_adapter = 0x7f07013d;
    public static int home_icon_allplay_1 = 0x7f07013e;
    public static int home_icon_beshare = 0x7f07013f;
    /**
     * No field in this class is 0, the value Android APIs treat as "no resource"
     * (Resources.ID_NULL). Code that keeps a drawable id in a variable can therefore use 0 as an
     * unset marker without it ever matching an entry here.
     */
    public static int home_icon_default = 0x7f070140;
    public static int home_icon_lock = 0x7f070141;
    public static int home_icon_share = 0x7f070142;
    public static int home_icon_sort = 0x7f070143;
    public static int home_icon_sort_ok = 0x7f070144;
    public static int home_icon_sortarrow_down = 0x7f070145;
    public static int home_icon_sortarrow_left = 0x7f070146;
    public static int home_icon_sortarrow_right = 0x7f070147;
    public static int home_icon_sortarrow_up = 0x7f070148;
    public static int home_icon_unlock = 0x7f070149;
    public static int home_icon_wurao_bg = 0x7f07014a;
    public static int home_icon_wurao_loading = 0x7f07014b;
    public static int home_icon_wurao_off = 0x7f07014c;
    public static int home_icon_wurao_on = 0x7f07014d;
    public static int home_img_upgrade_bg = 0x7f07014e;
    /**
     * Resource ids are assigned when the app's resources are built and may differ in another
     * build. An id such as home_logo's 0x7f07014f should not be saved to preferences, files or a
     * server and read back after an update. Storing the name and resolving it with
     * Resources.getIdentifier avoids pointing at the wrong drawable.
     */
    public static int home_logo = 0x7f07014f;
    public static int home_module_progress_style = 0x7f070150;
    public static int home_play_all_bg = 0x7f070151;
    public static int home_play_all_icon = 0x7f070152;
    public static int home_play_b = 0x7f070153;
    public static int home_play_s = 0x7f070154;
    public static int home_play_title_focus = 0x7f070155;
    public static int home_playall = 0x7f070156;
    public static int home_playall_h = 0x7f070157;
    public static int home_privatemode_n = 0x7f070158;
    public static int home_refresh = 0x7f070159;
    public static int home_video_back = 0x7f07015a;
    public static int home_video_back_h = 0x7f07015b;
    public static int home_white_corner_bg = 0x7f07015c;
    public static int ic_app_update = 0x7f07015e;
    public static int ic_arrow_right = 0x7f07015f;
    public static int ic_bank_select_gou = 0x7f070160;
    public static int ic_clock_black_24dp = 0x7f070161;
    public static int ic_close_web = 0x7f070162;
    public static int ic_code_refresh = 0x7f070163;
    public static int ic_data_error = 0x7f070164;
    public static int ic_default_avatar = 0x7f070165;
    public static int ic_delete = 0x7f070166;
    public static int ic_keyboard_black_24dp = 0x7f070167;
    public static int ic_label_arrow = 0x7f070168;
    /**
     * ic_lc_logo is 0x7f07016b, three above ic_label_arrow's 0x7f070168. The two indices in
     * between are carried by no field here, another case where neighbouring names don't mean
     * neighbouring ids.
     */
    public static int ic_lc_logo = 0x7f07016b;
    public static int ic_m3_chip_check = 0x7f07016c;
    public static int ic_m3_chip_checked_circle = 0x7f07016d;
    public static int ic_m3_chip_close = 0x7f07016e;
    public static int ic_mtrl_checked_circle = 0x7f07016f;
    public static int ic_mtrl_chip_checked_black = 0x7f070170;
    public static int ic_mtrl_chip_checked_circle = 0x7f070171;
    public static int ic_mtrl_chip_close_circle = 0x7f070172;
    public static int ic_no_datas = 0x7f070173;
    public static int ic_no_enterprise = 0x7f070174;
    public static int ic_password_clear = 0x7f070175;
    public static int ic_password_invisible = 0x7f070176;
    public static int ic_password_visible = 0x7f070177;
    public static int ic_progress_loading = 0x7f070178;
    public static int ic_red_point = 0x7f070179;
    public static int ic_red_point_pic = 0x7f07017a;
    public static int ic_splash_copyright = 0x7f07017b;
    public static int ic_splash_hint = 0x7f07017c;
    public static int ic_switch_off = 0x7f07017d;
    public static int ic_switch_on = 0x7f07017e;
    public static int icon_home_mine = 0x7f07017f;
    public static int indicator_arrow = 0x7f070181;
    public static int indicator_bg_bottom = 0x7f070182;
    public static int indicator_bg_top = 0x7f070183;
    public static int item_selector = 0x7f070186;
    public static int item_selector_common_item_bg = 0x7f070187;
    public static int item_selector_white_bg = 0x7f070188;
    public static int item_shadow_v = 0x7f070189;
    public static int label_selector = 0x7f07018a;
    public static int lc_loading_orange = 0x7f07018b;
    public static int lc_progress_style = 0x7f07018c;
    public static int lc_standard_next_btn_normal_bg = 0x7f07018d;
    public static int lc_standard_next_btn_pressed_bg = 0x7f07018e;
    public static int live_icon_sigong_refresh_h = 0x7f070192;
    /**
     * loading_gray_icon (0x7f07019a) and loading_icon (0x7f07019b) are adjacent, but they sit
     * eight above live_icon_sigong_refresh_h (0x7f070192). Any grouping of "loading" drawables has
     * to be built from the field names, not from an id range.
     */
    public static int loading_gray_icon = 0x7f07019a;
    public static int loading_icon = 0x7f07019b;
    public static int loading_progress_style = 0x7f07019c;
    public static int login_btn_input_close = 0x7f0701a0;
    public static int login_btn_input_del = 0x7f0701a1;
    public static int login_btn_input_open = 0x7f0701a2;
    public static int login_checkbox_small_n = 0x7f0701a3;
    public static int login_checkbox_small_n_seleted = 0x7f0701a4;
    public static int login_icon_dingwei = 0x7f0701a7;
    public static int login_icon_password = 0x7f0701a8;
    public static int login_icon_qrcode = 0x7f0701a9;
    public static int login_icon_search = 0x7f0701aa;
    public static int login_img_qrcode_default_d = 0x7f0701ab;
    /**
     * login_region_icon_fold (0x7f0701ae) and common_login_region_icon_fold (0x7f0700d4) are
     * separate fields with different ids. Swapping one for the other still compiles, but the
     * lookup returns whatever the other name refers to, so callers must pick the exact field they
     * mean.
     */
    public static int login_region_icon_fold = 0x7f0701ae;
    public static int login_region_icon_unfold = 0x7f0701af;
    public static int logo_splash = 0x7f0701b2;
    /**
     * m3_appbar_background (0x7f0701b5) sorts before material_cursor_drawable (0x7f0701bd) because
     * the digit '3' precedes every letter. The same rule puts all m3_ fields ahead of the
     * material_ ones.
     */
    public static int m3_appbar_background = 0x7f0701b5;
    public static int m3_popupmenu_background_overlay = 0x7f0701b6;
    public static int m3_radiobutton_ripple = 0x7f0701b7;
    public static int m3_selection_control_ripple = 0x7f0701b8;
    public static int m3_tabs_background = 0x7f0701b9;
    public static int m3_tabs_line_indicator = 0x7f0701ba;
    public static int m3_tabs_rounded_line_indicator = 0x7f0701bb;
    public static int m3_tabs_transparent_background = 0x7f0701bc;
    public static int material_cursor_drawable = 0x7f0701bd;
    public static int material_ic_calendar_black_24dp = 0x7f0701be;
    public static int material_ic_clear_black_24dp = 0x7f0701bf;
    public static int material_ic_edit_black_24dp = 0x7f0701c0;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0701c1;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0701c2;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0701c3;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0701c4;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f0701c5;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f0701c6;
    public static int me_body_list_choose_n = 0x7f0701c7;
    /**
     * mi_logo_close is index 0x1df = 479, following me_body_list_choose_n at 0x1c7 = 455, a step
     * of 24. The three mi_logo fields then run consecutively from 0x1df to 0x1e1.
     */
    public static int mi_logo_close = 0x7f0701df;
    public static int mi_logo_half = 0x7f0701e0;
    public static int mi_logo_open = 0x7f0701e1;
    public static int mobile_common_about_feedback_edit_bg_normal = 0x7f0701f2;
    public static int mobile_common_bg_commit_button = 0x7f0701f3;
    public static int mobile_common_bg_commit_button_press = 0x7f0701f4;
    public static int mobile_common_bg_commit_button_selector = 0x7f0701f5;
    public static int mobile_common_btn_bg_shape_gray = 0x7f0701f6;
    public static int mobile_common_check_box_selector = 0x7f0701f7;
    public static int mobile_common_check_box_selector_rec = 0x7f0701f8;
    public static int mobile_common_common_pic_nofriends = 0x7f0701fb;
    public static int mobile_common_leba_bg_single_selected = 0x7f0701fd;
    public static int mobile_common_leba_bg_single_unselected = 0x7f0701fe;
    public static int mobile_common_live_coutdown_bg = 0x7f0701ff;
    public static int mobile_common_my_menu_selector_bg = 0x7f070201;
    public static int mobile_common_next_btn_selector = 0x7f070202;
    public static int mobile_common_progress_loading_img = 0x7f070203;
    public static int mobile_common_progress_style = 0x7f070204;
    public static int mobile_common_progressbar_bg = 0x7f070205;
    public static int mobile_common_progressdialog_bg = 0x7f070206;
    public static int mobile_common_radius_12dp_tv8_bg = 0x7f070208;
    public static int mobile_common_radius_4dp_c43_c53_bg = 0x7f070209;
    public static int mobile_common_radius_7dp_c10_bg = 0x7f07020a;
    public static int mobile_common_radius_7dp_c59 = 0x7f07020b;
    public static int mobile_common_radius_7dp_white_bg = 0x7f07020c;
    public static int mobile_common_radius_8dp_c10_bg = 0x7f07020d;
    public static int mobile_common_radius_8dp_selector = 0x7f07020e;
    public static int mobile_common_radius_8dp_tv8_bg = 0x7f07020f;
    public static int mobile_common_shape_circle_dialog_bg = 0x7f070210;
    public static int mobile_common_shape_round_bg = 0x7f070211;
    public static int mobile_common_title_close = 0x7f070212;
    public static int mobile_common_title_text_color_selector = 0x7f070213;
    public static int mtrl_dialog_background = 0x7f070214;
    public static int mtrl_dropdown_arrow = 0x7f070215;
    public static int mtrl_ic_arrow_drop_down = 0x7f070216;
    public static int mtrl_ic_arrow_drop_up = 0x7f070217;
    public static int mtrl_ic_cancel = 0x7f070218;
    public static int mtrl_ic_error = 0x7f070219;
    public static int mtrl_navigation_bar_item_background = 0x7f07021a;
    public static int mtrl_popupmenu_background = 0x7f07021b;
    public static int mtrl_popupmenu_background_overlay = 0x7f07021c;
    public static int mtrl_tabs_default_indicator = 0x7f07021d;
    public static int my_arrows_h = 0x7f070225;
    public static int my_arrows_n = 0x7f070226;
    public static int navbar_icon_close = 0x7f070229;
    public static int navbar_icon_share = 0x7f07022a;
    public static int navigation_empty_icon = 0x7f07022b;
    public static int notification_action_background = 0x7f07022c;
    public static int notification_bg = 0x7f07022d;
    public static int notification_bg_low = 0x7f07022e;
    public static int notification_bg_low_normal = 0x7f07022f;
    public static int notification_bg_low_pressed = 0x7f070230;
    public static int notification_bg_normal = 0x7f070231;
    public static int notification_bg_normal_pressed = 0x7f070232;
    public static int notification_icon_background = 0x7f070233;
    public static int notification_template_icon_bg = 0x7f070234;
    public static int notification_template_icon_low_bg = 0x7f070235;
    public static int notification_tile_bg = 0x7f070236;
    public static int notify_panel_notification_icon_bg = 0x7f070237;
    public static int null_img_nodevice = 0x7f07023c;
    /**
     * This index is 0x274 = 628, following null_img_nodevice at 0x23c = 572, a step of 56 and the
     * widest gap between neighbouring fields in this class. The next field climbs again to 0x286.
     */
    public static int play_module_loading_style = 0x7f070274;
    public static int play_module_progress_style = 0x7f070286;
    /**
     * The trash_step1, trash_step2 and trash_step_selector fields hold consecutive ids 0x7f0702af,
     * 0x7f0702b0 and 0x7f0702b1. "step_selector" follows "step2" because '_' sorts after '2', even
     * though the selector's name is shorter at that point.
     */
    public static int play_module_video_icon_trash_step1 = 0x7f0702af;
    public static int play_module_video_icon_trash_step2 = 0x7f0702b0;
    public static int play_module_video_icon_trash_step_selector = 0x7f0702b1;
    /**
     * point_red is 0x7f0702cf = index 719, thirty above the previous field's 0x2b1 = 689.
     * point_white directly follows at 0x2d0.
     */
    public static int point_red = 0x7f0702cf;
    public static int point_white = 0x7f0702d0;
    public static int popup_common_icon_checkbox = 0x7f0702d1;
    public static int popup_common_icon_checkbox_seleted = 0x7f0702d2;
    public static int progress_style = 0x7f0702d4;
    public static int pull_refresh_animlist = 0x7f0702d5;
    public static int pull_to_refresh_arrow = 0x7f0702d6;
    public static int rectangle = 0x7f0702da;
    public static int rectangle_dialog = 0x7f0702db;
    public static int select_box_bg = 0x7f0702de;
    public static int selector_btn_outline = 0x7f0702df;
    public static int selector_btn_outline_orange = 0x7f0702e0;
    public static int selector_btn_outline_red = 0x7f0702e1;
    public static int selector_btn_outline_text = 0x7f0702e2;
    public static int selector_btn_outline_text_orange = 0x7f0702e3;
    public static int selector_btn_outline_text_red = 0x7f0702e4;
    public static int selector_btn_raised = 0x7f0702e5;
    public static int selector_btn_raised_gray = 0x7f0702e6;
    public static int selector_btn_raised_red = 0x7f0702e7;
    public static int selector_btn_raised_text = 0x7f0702e8;
    public static int selector_btn_raised_text_gray = 0x7f0702e9;
    public static int selector_pickerview_btn = 0x7f0702ea;
    public static int shadow_bottom = 0x7f0702eb;
    public static int shadow_left = 0x7f0702ec;
    public static int shadow_right = 0x7f0702ed;
    public static int shap_round_rectangle_loading_bg = 0x7f0702ee;
    public static int shape_btn_outline_dis = 0x7f0702ef;
    public static int shape_btn_outline_nor = 0x7f0702f0;
    public static int shape_btn_outline_pre = 0x7f0702f1;
    public static int shape_btn_raised_dis = 0x7f0702f2;
    public static int shape_btn_raised_nor = 0x7f0702f3;
    public static int shape_btn_raised_pre = 0x7f0702f4;
    public static int shape_cover_private = 0x7f0702f5;
    public static int shape_edit_gray_bg = 0x7f0702f6;
    public static int shape_line_2c2c2c = 0x7f0702f7;
    public static int shape_rect_white_cover = 0x7f0702f8;
    public static int shape_round_16_bg_1f1c17_button = 0x7f0702f9;
    public static int shape_round_bg_commit_button = 0x7f0702fa;
    public static int shape_round_bg_commit_button_press = 0x7f0702fb;
    public static int shape_round_bg_commit_button_selector = 0x7f0702fc;
    public static int shape_round_bg_dialog_button_selector = 0x7f0702fd;
    public static int shape_round_bg_login_button_selector = 0x7f0702fe;
    public static int shape_round_bg_red_button = 0x7f0702ff;
    public static int shape_round_bg_red_button_press = 0x7f070300;
    public static int shape_round_bg_red_button_selector = 0x7f070301;
    public static int shape_round_bg_valid_code_text = 0x7f070302;
    public static int shape_round_bg_white_button = 0x7f070303;
    public static int shape_round_black = 0x7f070304;
    public static int shape_round_c51_bg_white_button = 0x7f070305;
    public static int shape_round_c51_bg_white_r10_button = 0x7f070306;
    public static int shape_round_dailog_commit_button_press = 0x7f070307;
    public static int shape_round_gray = 0x7f070308;
    public static int shape_round_gray1 = 0x7f070309;
    public static int shape_round_orange = 0x7f07030a;
    public static int shape_round_orange_commit_button_press = 0x7f07030b;
    public static int shape_round_rect_fbdcb2 = 0x7f07030c;
    public static int shape_round_rect_fbdcb2_selected = 0x7f07030d;
    public static int shape_round_rect_orange_ffffa336 = 0x7f07030e;
    public static int shape_round_white = 0x7f07030f;
    public static int shape_round_white_commit_button_press = 0x7f070310;
    public static int shape_round_white_commit_button_selector = 0x7f070311;
    public static int shape_round_white_edit_bg = 0x7f070312;
    public static int splash = 0x7f070314;
    public static int std_selector_switch_btn = 0x7f070318;
    /**
     * Choosing between switch_on (0x7f07031b) and switch_off (0x7f070319) by state has to use
     * if/else or a ternary. These fields are not final, so they are not constant expressions and
     * cannot appear as case labels in a switch.
     */
    public static int switch_off = 0x7f070319;
    public static int switch_off_disable = 0x7f07031a;
    public static int switch_on = 0x7f07031b;
    public static int switch_on_disable = 0x7f07031c;
    /**
     * The test_ fields are ordinary entries like the rest, with ids 0x7f07031e and 0x7f07031f.
     * Code refers to them the same way, and they resolve only if the packaged table carries
     * matching entries.
     */
    public static int test_custom_background = 0x7f07031e;
    public static int test_level_drawable = 0x7f07031f;
    public static int toast_hint_bg = 0x7f070320;
    public static int tooltip_frame_dark = 0x7f070323;
    public static int tooltip_frame_light = 0x7f070324;
    public static int transparent_divider = 0x7f070325;
    public static int video_calendar_btn_xiala = 0x7f070333;
    public static int video_icon_calendar_choose_month = 0x7f070354;
    public static int video_message_icon_screen = 0x7f070363;
    public static int video_message_icon_screen_p = 0x7f070364;
    /**
     * wait_refresh is index 0x37a = 890, twenty-two above video_message_icon_screen_p's 0x364 =
     * 868. The three remaining fields then run consecutively up to the end of the class.
     */
    public static int wait_refresh = 0x7f07037a;
    public static int webview_greyline_btn = 0x7f07037b;
    public static int white_nocolor = 0x7f07037c;
    /**
     * This is the highest id in the class, 0x7f07037d, entry index 0x37d = 893. Counting fields
     * gives 508 entries spread over indices 7 to 893. Of the 887 values in that range, only 508
     * are ever named here.
     */
    public static int wifi_check_jump_shape = 0x7f07037d;
}
