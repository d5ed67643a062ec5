package com.lc.push;

public final class R {
    public static final class drawable {
        public static int abc_ab_share_pack_mtrl_alpha = 2131230727;

        public static int abc_action_bar_item_background_material = 2131230728;

        public static int abc_btn_borderless_material = 2131230729;

        public static int abc_btn_check_material = 2131230730;

        public static int abc_btn_check_material_anim = 2131230731;

        public static int abc_btn_check_to_on_mtrl_000 = 2131230732;

        public static int abc_btn_check_to_on_mtrl_015 = 2131230733;

        public static int abc_btn_colored_material = 2131230734;

        public static int abc_btn_default_mtrl_shape = 2131230735;

        public static int abc_btn_radio_material = 2131230736;

        public static int abc_btn_radio_material_anim = 2131230737;

        public static int abc_btn_radio_to_on_mtrl_000 = 2131230738;

        public static int abc_btn_radio_to_on_mtrl_015 = 2131230739;

        public static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

        public static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

        public static int abc_cab_background_internal_bg = 2131230742;

        public static int abc_cab_background_top_material = 2131230743;

        public static int abc_cab_background_top_mtrl_alpha = 2131230744;

        public static int abc_control_background_material = 2131230745;

        public static int abc_dialog_material_background = 2131230746;

        public static int abc_edit_text_material = 2131230747;

        public static int abc_ic_ab_back_material = 2131230748;

        public static int abc_ic_arrow_drop_right_black_24dp = 2131230749;

        public static int abc_ic_clear_material = 2131230750;

        public static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

        public static int abc_ic_go_search_api_material = 2131230752;

        public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

        public static int abc_ic_menu_cut_mtrl_alpha = 2131230754;

        public static int abc_ic_menu_overflow_material = 2131230755;

        public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

        public static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

        public static int abc_ic_menu_share_mtrl_alpha = 2131230758;

        public static int abc_ic_search_api_material = 2131230759;

        public static int abc_ic_voice_search_api_material = 2131230760;

        public static int abc_item_background_holo_dark = 2131230761;

        public static int abc_item_background_holo_light = 2131230762;

        public static int abc_list_divider_material = 2131230763;

        public static int abc_list_divider_mtrl_alpha = 2131230764;

        public static int abc_list_focused_holo = 2131230765;

        public static int abc_list_longpressed_holo = 2131230766;

        public static int abc_list_pressed_holo_dark = 2131230767;

        public static int abc_list_pressed_holo_light = 2131230768;

        public static int abc_list_selector_background_transition_holo_dark = 2131230769;

        public static int abc_list_selector_background_transition_holo_light = 2131230770;

        public static int abc_list_selector_disabled_holo_dark = 2131230771;

        public static int abc_list_selector_disabled_holo_light = 2131230772;

        public static int abc_list_selector_holo_dark = 2131230773;

        public static int abc_list_selector_holo_light = 2131230774;

        public static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

        public static int abc_popup_background_mtrl_mult = 2131230776;

        public static int abc_ratingbar_indicator_material = 2131230777;

        public static int abc_ratingbar_material = 2131230778;

        public static int abc_ratingbar_small_material = 2131230779;

        public static int abc_scrubber_control_off_mtrl_alpha = 2131230780;

        public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

        public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

        public static int abc_scrubber_primary_mtrl_alpha = 2131230783;

        public static int abc_scrubber_track_mtrl_alpha = 2131230784;

        public static int abc_seekbar_thumb_material = 2131230785;

        public static int abc_seekbar_tick_mark_material = 2131230786;

        public static int abc_seekbar_track_material = 2131230787;

        public static int abc_spinner_mtrl_am_alpha = 2131230788;

        public static int abc_spinner_textfield_background_material = 2131230789;

        public static int abc_star_black_48dp = 2131230790;

        public static int abc_star_half_black_48dp = 2131230791;

        public static int abc_switch_thumb_material = 2131230792;

        public static int abc_switch_track_mtrl_alpha = 2131230793;

        public static int abc_tab_indicator_material = 2131230794;

        public static int abc_tab_indicator_mtrl_alpha = 2131230795;

        public static int abc_text_cursor_material = 2131230796;

        public static int abc_text_select_handle_left_mtrl = 2131230797;

        public static int abc_text_select_handle_middle_mtrl = 2131230798;

        public static int abc_text_select_handle_right_mtrl = 2131230799;

        public static int abc_textfield_activated_mtrl_alpha = 2131230800;

        public static int abc_textfield_default_mtrl_alpha = 2131230801;

        public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;

        public static int abc_textfield_search_default_mtrl_alpha = 2131230803;

        public static int abc_textfield_search_material = 2131230804;

        public static int abc_vector_test = 2131230805;

        public static int avd_hide_password = 2131230813;

        public static int avd_show_password = 2131230814;

        public static int bg_banner_default = 2131230815;

        public static int bg_code_pic = 2131230816;

        public static int bg_flicker_progress = 2131230817;

        public static int bg_home_item_title = 2131230818;

        public static int bg_home_list_item = 2131230820;

        public static int bg_line_shape = 2131230821;

        public static int bg_progress = 2131230822;

        public static int bg_rect_angle_22_color_10 = 2131230823;

        public static int bg_transparent = 2131230824;

        public static int bottom_dialog_error_btn_bg = 2131230825;

        public static int bottom_dialog_nega_btn_bg = 2131230826;

        public static int bottom_dialog_pos_btn_bg = 2131230827;

        public static int bottom_menu_bg_blue = 2131230828;

        public static int bottom_menu_bg_red = 2131230829;

        public static int bottom_menu_bg_white = 2131230830;

        public static int brvah_sample_footer_loading = 2131230831;

        public static int brvah_sample_footer_loading_progress = 2131230832;

        public static int btn_checkbox_checked_mtrl = 2131230833;

        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230834;

        public static int btn_checkbox_unchecked_mtrl = 2131230835;

        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230836;

        public static int btn_gray = 2131230838;

        public static int btn_radio_off_mtrl = 2131230839;

        public static int btn_radio_off_to_on_mtrl_animation = 2131230840;

        public static int btn_radio_on_mtrl = 2131230841;

        public static int btn_radio_on_to_off_mtrl_animation = 2131230842;

        public static int cal_btn_left = 2131230843;

        public static int cal_btn_left_enable = 2131230844;

        public static int cal_btn_left_selector = 2131230845;

        public static int cal_btn_right = 2131230846;

        public static int cal_btn_right_selector = 2131230847;

        public static int calendarview_day_with_record_bg = 2131230848;

        public static int check_box = 2131230851;

        public static int checkbox_checked = 2131230852;

        public static int checkbox_checked_focus = 2131230853;

        public static int checkbox_selected = 2131230854;

        public static int checkbox_small_seleted = 2131230856;

        public static int checkbox_unchecked = 2131230858;

        public static int checkbox_unchecked_focus = 2131230859;

        public static int color_cursor = 2131230863;

        public static int color_progressbar = 2131230864;

        public static int comm_bg_card_focus = 2131230865;

        public static int common__popover_cancel = 2131230866;

        public static int common_btn_input_close = 2131230871;

        public static int common_btn_input_del = 2131230872;

        public static int common_btn_input_open = 2131230873;

        public static int common_calendar_back_w_selector = 2131230874;

        public static int common_calendar_next_w_selector = 2131230875;

        public static int common_checkbox_selector = 2131230876;

        public static int common_checkbox_small_checked = 2131230877;

        public static int common_checkbox_small_default = 2131230878;

        public static int common_dialog_btn_n_bg = 2131230884;

        public static int common_dialog_btn_p_bg = 2131230885;

        public static int common_dialog_btn_selector = 2131230886;

        public static int common_dialog_cancel_bg = 2131230887;

        public static int common_dialog_confirm_bg = 2131230888;

        public static int common_edit_bg_shape_gray = 2131230889;

        public static int common_icon_backhome = 2131230890;

        public static int common_icon_checkbox_n = 2131230891;

        public static int common_icon_checkbox_p = 2131230892;

        public static int common_icon_close_small = 2131230893;

        public static int common_icon_delete = 2131230894;

        public static int common_icon_delete2 = 2131230895;

        public static int common_icon_delete_d = 2131230896;

        public static int common_icon_download = 2131230897;

        public static int common_icon_download2 = 2131230898;

        public static int common_icon_loading_orange_quanju = 2131230900;

        public static int common_icon_nav_add = 2131230901;

        public static int common_icon_nav_back = 2131230902;

        public static int common_icon_nav_back2 = 2131230903;

        public static int common_icon_nav_edit = 2131230904;

        public static int common_icon_nav_edit_d = 2131230905;

        public static int common_icon_nav_more = 2131230906;

        public static int common_icon_nav_quit_d = 2131230907;

        public static int common_icon_nav_quit_n = 2131230908;

        public static int common_icon_nav_save_d = 2131230909;

        public static int common_icon_nav_save_n = 2131230910;

        public static int common_icon_nav_selec_p = 2131230911;

        public static int common_icon_nav_select_n = 2131230912;

        public static int common_icon_next_arrow = 2131230913;

        public static int common_icon_nextarrow_black = 2131230914;

        public static int common_icon_ok = 2131230915;

        public static int common_icon_open_small = 2131230916;

        public static int common_icon_password_del = 2131230917;

        public static int common_icon_renamed2 = 2131230918;

        public static int common_image_nav_back = 2131230919;

        public static int common_img_bg_02 = 2131230923;

        public static int common_img_bg_03 = 2131230924;

        public static int common_img_guidebox01 = 2131230925;

        public static int common_img_guidebox02 = 2131230926;

        public static int common_img_guidebox03 = 2131230927;

        public static int common_img_guidebox04 = 2131230928;

        public static int common_list_bg = 2131230929;

        public static int common_list_bg_selector = 2131230930;

        public static int common_listicon_s_edit = 2131230931;

        public static int common_login_region_icon_fold = 2131230932;

        public static int common_login_region_icon_unfold = 2131230933;

        public static int common_nav_add_selector = 2131230935;

        public static int common_nav_add_w_selector = 2131230936;

        public static int common_nav_back = 2131230937;

        public static int common_nav_back_selector = 2131230938;

        public static int common_nav_back_w_selector = 2131230940;

        public static int common_nav_cancel = 2131230941;

        public static int common_nav_cancel_selector = 2131230942;

        public static int common_nav_cancel_w_selector = 2131230943;

        public static int common_nav_delete_selector = 2131230944;

        public static int common_nav_delete_w_selector = 2131230946;

        public static int common_nav_doubt = 2131230947;

        public static int common_nav_edit_selector = 2131230948;

        public static int common_nav_edit_w_selector = 2131230949;

        public static int common_nav_setting_selector = 2131230951;

        public static int common_nav_setting_w_selector = 2131230952;

        public static int common_newmessage = 2131230953;

        public static int common_nullpic_faule = 2131230954;

        public static int common_nullpic_nobusiness = 2131230955;

        public static int common_nullpic_nodevice = 2131230956;

        public static int common_nullpic_nofiles = 2131230957;

        public static int common_nullpic_nomessage = 2131230958;

        public static int common_nullpic_nonetwork = 2131230959;

        public static int common_nullpic_nopartner = 2131230960;

        public static int common_nullpic_nosdcard = 2131230961;

        public static int common_nullpic_novideo = 2131230962;

        public static int common_popup_guide_middle = 2131230971;

        public static int common_popup_guide_middle_down = 2131230972;

        public static int common_progress_loading_img = 2131230973;

        public static int common_progress_style = 2131230974;

        public static int common_remind_icon = 2131230975;

        public static int default_ptr_flip = 2131230984;

        public static int default_ptr_rotate = 2131230985;

        public static int design_fab_background = 2131230986;

        public static int design_ic_visibility = 2131230987;

        public static int design_ic_visibility_off = 2131230988;

        public static int design_password_eye = 2131230989;

        public static int design_snackbar_background = 2131230990;

        public static int device_bg_backhome1 = 2131230991;

        public static int dialog_bg_shape = 2131230998;

        public static int dialog_checkbox_selector = 2131230999;

        public static int dialog_edit_bg = 2131231000;

        public static int dialog_title = 2131231001;

        public static int dialog_top = 2131231002;

        public static int flicker = 2131231023;

        public static int ic_app_update = 2131231070;

        public static int ic_arrow_right = 2131231071;

        public static int ic_bank_select_gou = 2131231072;

        public static int ic_clock_black_24dp = 2131231073;

        public static int ic_close_web = 2131231074;

        public static int ic_code_refresh = 2131231075;

        public static int ic_data_error = 2131231076;

        public static int ic_default_avatar = 2131231077;

        public static int ic_delete = 2131231078;

        public static int ic_keyboard_black_24dp = 2131231079;

        public static int ic_label_arrow = 2131231080;

        public static int ic_lc_logo = 2131231083;

        public static int ic_m3_chip_check = 2131231084;

        public static int ic_m3_chip_checked_circle = 2131231085;

        public static int ic_m3_chip_close = 2131231086;

        public static int ic_mtrl_checked_circle = 2131231087;

        public static int ic_mtrl_chip_checked_black = 2131231088;

        public static int ic_mtrl_chip_checked_circle = 2131231089;

        public static int ic_mtrl_chip_close_circle = 2131231090;

        public static int ic_no_datas = 2131231091;

        public static int ic_no_enterprise = 2131231092;

        public static int ic_password_clear = 2131231093;

        public static int ic_password_invisible = 2131231094;

        public static int ic_password_visible = 2131231095;

        public static int ic_progress_loading = 2131231096;

        public static int ic_red_point = 2131231097;

        public static int ic_red_point_pic = 2131231098;

        public static int ic_splash_copyright = 2131231099;

        public static int ic_splash_hint = 2131231100;

        public static int ic_switch_off = 2131231101;

        public static int ic_switch_on = 2131231102;

        public static int indicator_arrow = 2131231105;

        public static int indicator_bg_bottom = 2131231106;

        public static int indicator_bg_top = 2131231107;

        public static int item_selector = 2131231110;

        public static int item_selector_common_item_bg = 2131231111;

        public static int item_selector_white_bg = 2131231112;

        public static int item_shadow_v = 2131231113;

        public static int label_selector = 2131231114;

        public static int lc_progress_style = 2131231116;

        public static int loading_gray_icon = 2131231130;

        public static int loading_icon = 2131231131;

        public static int loading_progress_style = 2131231132;

        public static int login_checkbox_small_n = 2131231139;

        public static int login_checkbox_small_n_seleted = 2131231140;

        public static int login_icon_dingwei = 2131231143;

        public static int login_icon_password = 2131231144;

        public static int login_icon_qrcode = 2131231145;

        public static int login_icon_search = 2131231146;

        public static int login_img_qrcode_default_d = 2131231147;

        public static int login_region_icon_fold = 2131231150;

        public static int login_region_icon_unfold = 2131231151;

        public static int logo_splash = 2131231154;

        public static int m3_appbar_background = 2131231157;

        public static int m3_popupmenu_background_overlay = 2131231158;

        public static int m3_radiobutton_ripple = 2131231159;

        public static int m3_selection_control_ripple = 2131231160;

        public static int m3_tabs_background = 2131231161;

        public static int m3_tabs_line_indicator = 2131231162;

        public static int m3_tabs_rounded_line_indicator = 2131231163;

        public static int m3_tabs_transparent_background = 2131231164;

        public static int material_cursor_drawable = 2131231165;

        public static int material_ic_calendar_black_24dp = 2131231166;

        public static int material_ic_clear_black_24dp = 2131231167;

        public static int material_ic_edit_black_24dp = 2131231168;

        public static int material_ic_keyboard_arrow_left_black_24dp = 2131231169;

        public static int material_ic_keyboard_arrow_next_black_24dp = 2131231170;

        public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231171;

        public static int material_ic_keyboard_arrow_right_black_24dp = 2131231172;

        public static int material_ic_menu_arrow_down_black_24dp = 2131231173;

        public static int material_ic_menu_arrow_up_black_24dp = 2131231174;

        public static int me_body_list_choose_n = 2131231175;

        public static int mi_logo_close = 2131231199;

        public static int mi_logo_half = 2131231200;

        public static int mi_logo_open = 2131231201;

        public static int mobile_common_about_feedback_edit_bg_normal = 2131231218;

        public static int mobile_common_btn_bg_shape_gray = 2131231222;

        public static int mobile_common_check_box_selector = 2131231223;

        public static int mobile_common_check_box_selector_rec = 2131231224;

        public static int mobile_common_leba_bg_single_selected = 2131231229;

        public static int mobile_common_leba_bg_single_unselected = 2131231230;

        public static int mobile_common_live_coutdown_bg = 2131231231;

        public static int mobile_common_my_menu_selector_bg = 2131231233;

        public static int mobile_common_progress_loading_img = 2131231235;

        public static int mobile_common_progress_style = 2131231236;

        public static int mobile_common_progressbar_bg = 2131231237;

        public static int mobile_common_progressdialog_bg = 2131231238;

        public static int mobile_common_radius_12dp_tv8_bg = 2131231240;

        public static int mobile_common_radius_4dp_c43_c53_bg = 2131231241;

        public static int mobile_common_radius_7dp_c10_bg = 2131231242;

        public static int mobile_common_radius_7dp_c59 = 2131231243;

        public static int mobile_common_radius_7dp_white_bg = 2131231244;

        public static int mobile_common_radius_8dp_c10_bg = 2131231245;

        public static int mobile_common_radius_8dp_selector = 2131231246;

        public static int mobile_common_radius_8dp_tv8_bg = 2131231247;

        public static int mobile_common_shape_round_bg = 2131231249;

        public static int mobile_common_title_close = 2131231250;

        public static int mobile_common_title_text_color_selector = 2131231251;

        public static int mtrl_dialog_background = 2131231252;

        public static int mtrl_dropdown_arrow = 2131231253;

        public static int mtrl_ic_arrow_drop_down = 2131231254;

        public static int mtrl_ic_arrow_drop_up = 2131231255;

        public static int mtrl_ic_cancel = 2131231256;

        public static int mtrl_ic_error = 2131231257;

        public static int mtrl_navigation_bar_item_background = 2131231258;

        public static int mtrl_popupmenu_background = 2131231259;

        public static int mtrl_popupmenu_background_overlay = 2131231260;

        public static int mtrl_tabs_default_indicator = 2131231261;

        public static int my_arrows_h = 2131231269;

        public static int my_arrows_n = 2131231270;

        public static int navbar_icon_close = 2131231273;

        public static int navbar_icon_share = 2131231274;

        public static int navigation_empty_icon = 2131231275;

        public static int notification_action_background = 2131231276;

        public static int notification_bg = 2131231277;

        public static int notification_bg_low = 2131231278;

        public static int notification_bg_low_normal = 2131231279;

        public static int notification_bg_low_pressed = 2131231280;

        public static int notification_bg_normal = 2131231281;

        public static int notification_bg_normal_pressed = 2131231282;

        public static int notification_icon_background = 2131231283;

        public static int notification_template_icon_bg = 2131231284;

        public static int notification_template_icon_low_bg = 2131231285;

        public static int notification_tile_bg = 2131231286;

        public static int notify_panel_notification_icon_bg = 2131231287;

        public static int play_module_loading_style = 2131231348;

        public static int play_module_progress_style = 2131231366;

        public static int point_red = 2131231439;

        public static int point_white = 2131231440;

        public static int popup_common_icon_checkbox = 2131231441;

        public static int popup_common_icon_checkbox_seleted = 2131231442;

        public static int progress_style = 2131231444;

        public static int pull_refresh_animlist = 2131231445;

        public static int pull_to_refresh_arrow = 2131231446;

        public static int rectangle = 2131231450;

        public static int rectangle_dialog = 2131231451;

        public static int select_box_bg = 2131231454;

        public static int selector_btn_outline = 2131231455;

        public static int selector_btn_outline_orange = 2131231456;

        public static int selector_btn_outline_red = 2131231457;

        public static int selector_btn_outline_text = 2131231458;

        public static int selector_btn_outline_text_orange = 2131231459;

        public static int selector_btn_outline_text_red = 2131231460;

        public static int selector_btn_raised = 2131231461;

        public static int selector_btn_raised_gray = 2131231462;

        public static int selector_btn_raised_red = 2131231463;

        public static int selector_btn_raised_text = 2131231464;

        public static int selector_btn_raised_text_gray = 2131231465;

        public static int selector_pickerview_btn = 2131231466;

        public static int shadow_bottom = 2131231467;

        public static int shadow_left = 2131231468;

        public static int shadow_right = 2131231469;

        public static int shap_round_rectangle_loading_bg = 2131231470;

        public static int shape_btn_outline_dis = 2131231471;

        public static int shape_btn_outline_nor = 2131231472;

        public static int shape_btn_outline_pre = 2131231473;

        public static int shape_btn_raised_dis = 2131231474;

        public static int shape_btn_raised_nor = 2131231475;

        public static int shape_btn_raised_pre = 2131231476;

        public static int shape_edit_gray_bg = 2131231478;

        public static int shape_line_2c2c2c = 2131231479;

        public static int shape_rect_white_cover = 2131231480;

        public static int shape_round_16_bg_1f1c17_button = 2131231481;

        public static int shape_round_bg_commit_button = 2131231482;

        public static int shape_round_bg_commit_button_press = 2131231483;

        public static int shape_round_bg_commit_button_selector = 2131231484;

        public static int shape_round_bg_dialog_button_selector = 2131231485;

        public static int shape_round_bg_login_button_selector = 2131231486;

        public static int shape_round_bg_red_button = 2131231487;

        public static int shape_round_bg_red_button_press = 2131231488;

        public static int shape_round_bg_red_button_selector = 2131231489;

        public static int shape_round_bg_valid_code_text = 2131231490;

        public static int shape_round_bg_white_button = 2131231491;

        public static int shape_round_black = 2131231492;

        public static int shape_round_c51_bg_white_button = 2131231493;

        public static int shape_round_c51_bg_white_r10_button = 2131231494;

        public static int shape_round_dailog_commit_button_press = 2131231495;

        public static int shape_round_gray = 2131231496;

        public static int shape_round_gray1 = 2131231497;

        public static int shape_round_orange = 2131231498;

        public static int shape_round_orange_commit_button_press = 2131231499;

        public static int shape_round_rect_fbdcb2 = 2131231500;

        public static int shape_round_rect_fbdcb2_selected = 2131231501;

        public static int shape_round_rect_orange_ffffa336 = 2131231502;

        public static int shape_round_white = 2131231503;

        public static int shape_round_white_commit_button_press = 2131231504;

        public static int shape_round_white_commit_button_selector = 2131231505;

        public static int shape_round_white_edit_bg = 2131231506;

        public static int splash = 2131231508;

        public static int std_selector_switch_btn = 2131231512;

        public static int switch_off = 2131231513;

        public static int switch_off_disable = 2131231514;

        public static int switch_on = 2131231515;

        public static int switch_on_disable = 2131231516;

        public static int test_custom_background = 2131231518;

        public static int test_level_drawable = 2131231519;

        public static int toast_hint_bg = 2131231520;

        public static int tooltip_frame_dark = 2131231523;

        public static int tooltip_frame_light = 2131231524;

        public static int transparent_divider = 2131231525;

        public static int video_calendar_btn_xiala = 2131231539;

        public static int video_icon_calendar_choose_month = 2131231572;

        public static int video_message_icon_screen = 2131231587;

        public static int video_message_icon_screen_p = 2131231588;

        public static int wait_refresh = 2131231610;

        public static int webview_greyline_btn = 2131231611;

        public static int white_nocolor = 2131231612;
    }
}
