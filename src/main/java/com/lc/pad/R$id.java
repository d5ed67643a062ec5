/*
 * Maps 1537 identifier names to int values in one static table. All values share the upper half
 * 0x7f09 and count up by one, in name order, from 0x7f090000 to 0x7f090600. The class has no
 * behaviour: every member is a public static int that other code reads directly, and its one
 * constructor does nothing. The fields are not final, so they are ordinary mutable statics rather
 * than compile-time constants, and every reader sees the field's current value.
 */
package com.lc.pad;

/**
 * Declared final, so no subclass can add or hide entries. Because every field is static, the table
 * exists once per class loader and needs no instance to be read. Names are ordered by strict
 * character code: digits come before uppercase letters, uppercase before the underscore, and the
 * underscore before lowercase. That is why the 23 names that begin with a capital letter take
 * entries 0 through 22, ahead of every lowercase name.
 */
public final class R$id {
    /**
     * First entry, with low 16 bits 0x0000. In decimal the value is 2131296256. It is positive
     * because the top bit of 0x7f is clear, so plain int comparison and subtraction on these ids
     * behave as expected. Since the field is not final, it is not a constant expression and cannot
     * be a switch case label. Code that branches on these ids has to compare with if/else or look
     * them up in a map built at run time.
     */
    public static int ALT = 0x7f090000;
    /**
     * END sorts before START because 'E' precedes 'S' after the shared BOTTOM_ prefix. Every step
     * in the table adds exactly one, so BOTTOM_END is entry 1 (0x7f090001) and BOTTOM_START is
     * entry 2.
     */
    public static int BOTTOM_END = 0x7f090001;
    public static int BOTTOM_START = 0x7f090002;
    /**
     * This name comes after BOTTOM_START because the order compares raw character codes, not
     * case-folded letters. The second characters are 'O' (0x4F) and 'a' (0x61), and the smaller
     * code comes first. A case-insensitive sort would have put Ba... ahead of BO... and shifted
     * both values.
     */
    public static int BaseQuickAdapter_databinding_support = 0x7f090003;
    public static int BaseQuickAdapter_dragging_support = 0x7f090004;
    public static int BaseQuickAdapter_swiping_support = 0x7f090005;
    public static int BaseQuickAdapter_viewholder_support = 0x7f090006;
    /**
     * Entry 7 (0x7f090007) follows the four BaseQuickAdapter_ names, which fill entries 3 to 6 in
     * the order databinding, dragging, swiping, viewholder: 'd' < 's' < 'v', and "dragging" beats
     * "databinding" only after 'a' < 'r' at the second letter.
     */
    public static int CTRL = 0x7f090007;
    public static int FUNCTION = 0x7f090008;
    /**
     * FixedBehind follows FUNCTION because 'U' (0x55) is below 'i' (0x69). Each value is written
     * as an explicit literal, so moving a line changes nothing at run time. Editing a literal,
     * however, changes that name's id for every reader, and the one-per-step sequence would then
     * no longer match the name order.
     */
    public static int FixedBehind = 0x7f090009;
    public static int FixedFront = 0x7f09000a;
    /**
     * META at 0x0b precedes MatchLayout at 0x0c: after the shared 'M', 'E' (0x45) is below 'a'
     * (0x61). Names that differ only in case after the first letter are ordered by the
     * uppercase-first rule, not alphabetically.
     */
    public static int META = 0x7f09000b;
    public static int MatchLayout = 0x7f09000c;
    public static int NO_DEBUG = 0x7f09000d;
    public static int SHIFT = 0x7f09000e;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 0x0f, 0x10 and 0x11. The step from 0x7f09000f to
     * 0x7f090010 carries into the next hex digit but is still a plus-one step in the entry index
     * (15 to 16).
     */
    public static int SHOW_ALL = 0x7f09000f;
    public static int SHOW_PATH = 0x7f090010;
    public static int SHOW_PROGRESS = 0x7f090011;
    public static int SYM = 0x7f090012;
    /**
     * Scale (0x13, entry 19) comes after SYM because 'Y' (0x59) is below 'c' (0x63). A lowercase
     * field named scale appears much later at 0x7f090431. Java names are case-sensitive, so the
     * two are separate fields with different values, and writing one for the other compiles but
     * yields a different id.
     */
    public static int Scale = 0x7f090013;
    public static int TOP_END = 0x7f090014;
    public static int TOP_START = 0x7f090015;
    /**
     * Last of the capitalised names, entry 22 (0x16). Every name from here on starts with a
     * lowercase letter, and within that run the same code-point order applies to the second and
     * later characters.
     */
    public static int Translate = 0x7f090016;
    /**
     * First lowercase name, entry 23 = 0x17. The offset from 0x7f090000 equals the number of names
     * that sort before it, here the 23 capitalised ones. The same count rule gives any entry's
     * value from its place in the sorted list.
     */
    public static int ability_layout = 0x7f090017;
    public static int about_icon = 0x7f090018;
    public static int about_layout = 0x7f090019;
    public static int aboveview = 0x7f09001a;
    public static int accelerate = 0x7f09001b;
    public static int accessibility_action_clickable_span = 0x7f09001c;
    /**
     * The accessibility_custom_action_ suffixes run from 0 to 31. These 32 names fill 0x1d (29)
     * through 0x3c (60) without gaps, ordered as strings: _0, _1, _10 through _19, _2, _20 through
     * _29, _3, _30, _31, then _4 through _9.
     */
    public static int accessibility_custom_action_0 = 0x7f09001d;
    public static int accessibility_custom_action_1 = 0x7f09001e;
    /**
     * _10 follows _1 because a name that is a prefix of another sorts first, and '0' then keeps
     * _10 ahead of _11. The suffix is never compared as a number: _10 (0x7f09001f) ends up with a
     * smaller value than _2 (0x7f090029). Code that derives one of these ids from an index by
     * adding to _0's value gets the wrong field.
     */
    public static int accessibility_custom_action_10 = 0x7f09001f;
    public static int accessibility_custom_action_11 = 0x7f090020;
    public static int accessibility_custom_action_12 = 0x7f090021;
    public static int accessibility_custom_action_13 = 0x7f090022;
    public static int accessibility_custom_action_14 = 0x7f090023;
    public static int accessibility_custom_action_15 = 0x7f090024;
    public static int accessibility_custom_action_16 = 0x7f090025;
    public static int accessibility_custom_action_17 = 0x7f090026;
    public static int accessibility_custom_action_18 = 0x7f090027;
    public static int accessibility_custom_action_19 = 0x7f090028;
    /**
     * _2 holds 0x29 = 41, one above _19 at 0x28. Counting from _0 at 29 gives 29 + 12 = 41,
     * because _0, _1 and the ten names _10 to _19 come before it.
     */
    public static int accessibility_custom_action_2 = 0x7f090029;
    public static int accessibility_custom_action_20 = 0x7f09002a;
    public static int accessibility_custom_action_21 = 0x7f09002b;
    public static int accessibility_custom_action_22 = 0x7f09002c;
    public static int accessibility_custom_action_23 = 0x7f09002d;
    public static int accessibility_custom_action_24 = 0x7f09002e;
    public static int accessibility_custom_action_25 = 0x7f09002f;
    public static int accessibility_custom_action_26 = 0x7f090030;
    public static int accessibility_custom_action_27 = 0x7f090031;
    public static int accessibility_custom_action_28 = 0x7f090032;
    public static int accessibility_custom_action_29 = 0x7f090033;
    public static int accessibility_custom_action_3 = 0x7f090034;
    /**
     * _30 and _31 sit between _3 and _4. They occupy 0x35 and 0x36, and _4 follows at 0x37 = 55.
     */
    public static int accessibility_custom_action_30 = 0x7f090035;
    public static int accessibility_custom_action_31 = 0x7f090036;
    public static int accessibility_custom_action_4 = 0x7f090037;
    public static int accessibility_custom_action_5 = 0x7f090038;
    public static int accessibility_custom_action_6 = 0x7f090039;
    public static int accessibility_custom_action_7 = 0x7f09003a;
    public static int accessibility_custom_action_8 = 0x7f09003b;
    /**
     * _9 closes the run at 0x3c = 60, and accordion follows at 0x3d. Any arithmetic over this
     * block has to stay within these 32 values.
     */
    public static int accessibility_custom_action_9 = 0x7f09003c;
    public static int accordion = 0x7f09003d;
    /**
     * account, account_pwd, account_re_pwd, account_security_arrowright, account_security_layout
     * and account_username run from 0x3e to 0x43. The bare prefix sorts first, then the underscore
     * names in order of their next letters: p < r < s < u.
     */
    public static int account = 0x7f09003e;
    public static int account_pwd = 0x7f09003f;
    public static int account_re_pwd = 0x7f090040;
    public static int account_security_arrowright = 0x7f090041;
    public static int account_security_layout = 0x7f090042;
    public static int account_username = 0x7f090043;
    /**
     * action0 is entry 68 (0x44). It precedes actionDown because the digit '0' (0x30) is below 'D'
     * (0x44). actionDown comes before actionDownUp because it is a prefix, and actionUp follows at
     * 0x47.
     */
    public static int action0 = 0x7f090044;
    public static int actionDown = 0x7f090045;
    public static int actionDownUp = 0x7f090046;
    public static int actionUp = 0x7f090047;
    /**
     * action_bar follows actionUp because the underscore (0x5F) sits above every uppercase letter,
     * 'U' being 0x55. All action_ names therefore come after all action names that continue with a
     * capital.
     */
    public static int action_bar = 0x7f090048;
    public static int action_bar_activity_content = 0x7f090049;
    public static int action_bar_container = 0x7f09004a;
    public static int action_bar_root = 0x7f09004b;
    public static int action_bar_spinner = 0x7f09004c;
    public static int action_bar_subtitle = 0x7f09004d;
    public static int action_bar_title = 0x7f09004e;
    public static int action_container = 0x7f09004f;
    public static int action_context_bar = 0x7f090050;
    public static int action_divider = 0x7f090051;
    public static int action_image = 0x7f090052;
    public static int action_layout = 0x7f090053;
    public static int action_menu_divider = 0x7f090054;
    public static int action_menu_presenter = 0x7f090055;
    public static int action_mode_bar = 0x7f090056;
    public static int action_mode_bar_stub = 0x7f090057;
    public static int action_mode_close_button = 0x7f090058;
    public static int action_text = 0x7f090059;
    /**
     * actions (0x5a) follows action_text (0x59) even though both start with "action". The next
     * characters are 's' (0x73) and '_' (0x5F), and the underscore is lower, so every action_ name
     * lands first.
     */
    public static int actions = 0x7f09005a;
    public static int activity_chooser_view_content = 0x7f09005b;
    public static int add = 0x7f09005c;
    public static int advertise_content = 0x7f09005d;
    public static int alertTitle = 0x7f09005e;
    /**
     * Values rise by exactly one from each field to the next, so no two names share an id. A
     * reverse lookup from an int back to a name in this table always has at most one match. Here
     * aligned is entry 95 (0x5f), all and allStates follow at 0x60 and 0x61.
     */
    public static int aligned = 0x7f09005f;
    public static int all = 0x7f090060;
    public static int allStates = 0x7f090061;
    /**
     * always is an ordinary identifier here, entry 98 (0x62). It has no meaning to Java beyond its
     * int value, like never and none later in the table.
     */
    public static int always = 0x7f090062;
    public static int animateToEnd = 0x7f090063;
    public static int animateToStart = 0x7f090064;
    public static int antiClockwise = 0x7f090065;
    public static int anticipate = 0x7f090066;
    public static int ap_container = 0x7f090067;
    public static int app_bar = 0x7f090068;
    public static int arc = 0x7f090069;
    public static int area_layout = 0x7f09006a;
    public static int area_tv = 0x7f09006b;
    public static int arrow_down = 0x7f09006c;
    public static int arrow_left = 0x7f09006d;
    public static int arrow_right = 0x7f09006e;
    public static int arrow_up = 0x7f09006f;
    /**
     * asConfigured comes after arrow_up because, after the shared 'a', 's' is above 'r'. async and
     * auto follow at 0x71 and 0x72, since the third letters 'C' < 'y' and the second letters 's' <
     * 'u' decide.
     */
    public static int asConfigured = 0x7f090070;
    public static int async = 0x7f090071;
    public static int auto = 0x7f090072;
    public static int autoComplete = 0x7f090073;
    public static int autoCompleteToEnd = 0x7f090074;
    public static int autoCompleteToStart = 0x7f090075;
    public static int auto_focus = 0x7f090076;
    public static int automatic = 0x7f090077;
    public static int av_loading = 0x7f090078;
    /**
     * barrier starts the b names at 0x79 = 121. The step from the last a name, av_loading at 0x78,
     * is one, as everywhere else in the table.
     */
    public static int barrier = 0x7f090079;
    public static int baseline = 0x7f09007a;
    public static int beginOnFirstDraw = 0x7f09007b;
    /**
     * begin_hour_wheel, begin_min_wheel and begin_sec_wheel hold 0x7c, 0x7d and 0x7e, ordered h <
     * m < s. beginOnFirstDraw (0x7b) comes before them because 'O' sorts below '_'. beginning
     * (0x7f) comes after them because '_' sorts below 'n'.
     */
    public static int begin_hour_wheel = 0x7f09007c;
    public static int begin_min_wheel = 0x7f09007d;
    public static int begin_sec_wheel = 0x7f09007e;
    public static int beginning = 0x7f09007f;
    public static int bestChoice = 0x7f090080;
    public static int bg_view = 0x7f090081;
    public static int bigimage = 0x7f090082;
    public static int birthday_layout = 0x7f090083;
    public static int birthday_tv = 0x7f090084;
    public static int blocking = 0x7f090085;
    public static int both = 0x7f090086;
    public static int bottom = 0x7f090087;
    /**
     * bottomToTop (0x88) and bottom_to_top (0x8b) are separate fields with separate values. They
     * differ only in spelling, so swapping one for the other compiles and selects a different id
     * rather than failing. The bare bottom (0x87) comes first as a prefix of both.
     */
    public static int bottomToTop = 0x7f090088;
    public static int bottom_layout = 0x7f090089;
    public static int bottom_line = 0x7f09008a;
    public static int bottom_to_top = 0x7f09008b;
    public static int bounce = 0x7f09008c;
    public static int bounceBoth = 0x7f09008d;
    public static int bounceEnd = 0x7f09008e;
    public static int bounceStart = 0x7f09008f;
    /**
     * btm_lyt is entry 144 (0x90). It sorts before btnCancel because the third characters are 'm'
     * (0x6D) and 'n' (0x6E).
     */
    public static int btm_lyt = 0x7f090090;
    public static int btnCancel = 0x7f090091;
    public static int btnSubmit = 0x7f090092;
    /**
     * btn_download_manager_listitem follows btnCancel and btnSubmit, as the underscore ranks above
     * uppercase. btn_known, btn_layout, btn_play_channels and btn_submit follow in letter order.
     * btns_layout comes after all btn_ names because 's' is above '_'.
     */
    public static int btn_download_manager_listitem = 0x7f090093;
    public static int btn_known = 0x7f090094;
    public static int btn_layout = 0x7f090095;
    public static int btn_play_channels = 0x7f090096;
    public static int btn_submit = 0x7f090097;
    public static int btns_layout = 0x7f090098;
    public static int bussness_layout = 0x7f090099;
    public static int buttonPanel = 0x7f09009a;
    public static int cache_layout = 0x7f09009b;
    public static int cache_measures = 0x7f09009c;
    public static int calendar_sync = 0x7f09009d;
    public static int calendar_sync_from_cloud_record = 0x7f09009e;
    public static int calendar_sync_from_device_record = 0x7f09009f;
    public static int calendar_view = 0x7f0900a0;
    public static int calendar_view_item_position = 0x7f0900a1;
    public static int callMeasure = 0x7f0900a2;
    public static int camera_preview = 0x7f0900a3;
    public static int camera_state_progress = 0x7f0900a4;
    public static int can_more_update_layout = 0x7f0900a5;
    public static int can_update = 0x7f0900a6;
    /**
     * cancal_btn (0xa7) sorts before cancel (0xa8) because the fifth characters are 'a' and 'e'.
     * The names are used exactly as spelled, so a reader typing the other spelling reaches a
     * different field.
     */
    public static int cancal_btn = 0x7f0900a7;
    public static int cancel = 0x7f0900a8;
    public static int cancel_action = 0x7f0900a9;
    public static int cancel_button = 0x7f0900aa;
    public static int cancellation_layout = 0x7f0900ab;
    public static int cancellation_tv = 0x7f0900ac;
    public static int card_cover = 0x7f0900ad;
    public static int carryVelocity = 0x7f0900ae;
    public static int cast_play_cover = 0x7f0900af;
    public static int cast_play_layout = 0x7f0900b0;
    public static int cbPassword = 0x7f0900b1;
    public static int cb_notice_again = 0x7f0900b2;
    public static int cd_download_manager = 0x7f0900b3;
    public static int cd_loading = 0x7f0900b4;
    /**
     * center is entry 181 (0xb5). center_base, center_horizontal and center_vertical follow
     * because a name always precedes names it is a prefix of.
     */
    public static int center = 0x7f0900b5;
    public static int center_base = 0x7f0900b6;
    public static int center_horizontal = 0x7f0900b7;
    public static int center_vertical = 0x7f0900b8;
    public static int cet_edit = 0x7f0900b9;
    public static int chain = 0x7f0900ba;
    public static int chain2 = 0x7f0900bb;
    public static int chains = 0x7f0900bc;
    /**
     * channelName (0xbd) precedes channel_icon_image (0xbe): after "channel", 'N' (0x4E) is below
     * '_'. Then icon, name, serial and viewpager follow in letter order up to 0xc1.
     */
    public static int channelName = 0x7f0900bd;
    public static int channel_icon_image = 0x7f0900be;
    public static int channel_name_text = 0x7f0900bf;
    public static int channel_serial_text = 0x7f0900c0;
    public static int channel_viewpager = 0x7f0900c1;
    public static int check = 0x7f0900c2;
    public static int check_preview_layout = 0x7f0900c3;
    public static int checkbox = 0x7f0900c4;
    public static int checkbox_item_selected = 0x7f0900c5;
    public static int checkbox_layout = 0x7f0900c6;
    public static int checked = 0x7f0900c7;
    public static int child_cover_layout = 0x7f0900c8;
    /**
     * chip (0xc9), chip1, chip2 and chip3 (0xca to 0xcc), then chip_group (0xcd). Digits rank
     * below the underscore, so the numbered names sit between the bare prefix and the underscore
     * form.
     */
    public static int chip = 0x7f0900c9;
    public static int chip1 = 0x7f0900ca;
    public static int chip2 = 0x7f0900cb;
    public static int chip3 = 0x7f0900cc;
    public static int chip_group = 0x7f0900cd;
    public static int choice_item = 0x7f0900ce;
    public static int chronometer = 0x7f0900cf;
    public static int circle_center = 0x7f0900d0;
    /**
     * clTop (0xd1) comes before every cl_ name, as 'T' is below '_'. cl_dialog through
     * cl_wheel_pick then fill 0xd2 to 0xd8. clamp follows at 0xd9 because '_' is below 'a'.
     */
    public static int clTop = 0x7f0900d1;
    public static int cl_dialog = 0x7f0900d2;
    public static int cl_horizontal_btns = 0x7f0900d3;
    public static int cl_parent = 0x7f0900d4;
    public static int cl_show_time = 0x7f0900d5;
    public static int cl_time = 0x7f0900d6;
    public static int cl_wheel = 0x7f0900d7;
    public static int cl_wheel_pick = 0x7f0900d8;
    public static int clamp = 0x7f0900d9;
    public static int clear_text = 0x7f0900da;
    public static int clickRemove = 0x7f0900db;
    public static int clip_horizontal = 0x7f0900dc;
    public static int clip_vertical = 0x7f0900dd;
    public static int clockwise = 0x7f0900de;
    /**
     * close (0xdf), close_btn, close_img and close_iv come first, then closest (0xe3), because the
     * underscore ranks below 's'. That puts four related names between close and closest.
     */
    public static int close = 0x7f0900df;
    public static int close_btn = 0x7f0900e0;
    public static int close_img = 0x7f0900e1;
    public static int close_iv = 0x7f0900e2;
    public static int closest = 0x7f0900e3;
    public static int cloud_record_edit_bottom_combine = 0x7f0900e4;
    public static int cloud_record_edit_dele_btn = 0x7f0900e5;
    public static int cloud_record_edit_dele_img = 0x7f0900e6;
    public static int cloud_record_edit_download_btn = 0x7f0900e7;
    public static int cloud_record_edit_download_img = 0x7f0900e8;
    /**
     * clould_choose_all (0xe9) follows all cloud_ names. The two prefixes first differ at the
     * fourth character, 'u' (0x75) against 'u' again, then 'd' versus 'l' at the fifth, and 'd' is
     * lower. The field names are used exactly as spelled.
     */
    public static int clould_choose_all = 0x7f0900e9;
    public static int clould_mid_title = 0x7f0900ea;
    public static int clould_record_exit = 0x7f0900eb;
    public static int clould_record_main = 0x7f0900ec;
    public static int clould_record_rvlist = 0x7f0900ed;
    public static int collapseActionView = 0x7f0900ee;
    public static int comm = 0x7f0900ef;
    public static int comment = 0x7f0900f0;
    public static int common_title = 0x7f0900f1;
    public static int common_webview = 0x7f0900f2;
    public static int common_webview_title = 0x7f0900f3;
    public static int compose_cover_layout = 0x7f0900f4;
    public static int compress = 0x7f0900f5;
    public static int con_more_update = 0x7f0900f6;
    public static int con_tab = 0x7f0900f7;
    public static int confirm_btn = 0x7f0900f8;
    public static int confirm_button = 0x7f0900f9;
    public static int constraint = 0x7f0900fa;
    /**
     * container is entry 251 (0xfb). Five steps later the entry index needs a ninth bit.
     */
    public static int container = 0x7f0900fb;
    public static int content = 0x7f0900fc;
    public static int contentPanel = 0x7f0900fd;
    public static int content_container = 0x7f0900fe;
    public static int contentview = 0x7f0900ff;
    /**
     * contiguous holds 0x7f090100 = entry 256, one above contentview at 0x7f0900ff (255). The low
     * byte wraps to 00 and the third hex digit rises, while the upper 0x7f09 stays unchanged.
     * Every later carry keeps that upper half fixed.
     */
    public static int contiguous = 0x7f090100;
    public static int continuousVelocity = 0x7f090101;
    public static int coordinator = 0x7f090102;
    public static int cos = 0x7f090103;
    public static int counterclockwise = 0x7f090104;
    public static int country_code = 0x7f090105;
    public static int country_input = 0x7f090106;
    public static int country_list = 0x7f090107;
    public static int country_list_by_phone = 0x7f090108;
    public static int country_list_phone = 0x7f090109;
    public static int country_name_item_by_phone = 0x7f09010a;
    public static int country_search_cancel = 0x7f09010b;
    public static int country_search_title = 0x7f09010c;
    public static int country_time_zone_by_phone = 0x7f09010d;
    public static int cover = 0x7f09010e;
    /**
     * coverImg (0x10f) sorts before cover_bg (0x110) because uppercase 'I' is below '_'. The bare
     * cover (0x10e) leads the group as a prefix.
     */
    public static int coverImg = 0x7f09010f;
    public static int cover_bg = 0x7f090110;
    public static int cover_img = 0x7f090111;
    public static int cover_iv_id_tag = 0x7f090112;
    public static int cover_layout = 0x7f090113;
    public static int cover_view_ptz_limit_hor = 0x7f090114;
    public static int cover_view_ptz_limit_ver = 0x7f090115;
    public static int cover_view_security = 0x7f090116;
    public static int cpet_edit = 0x7f090117;
    public static int cubein = 0x7f090118;
    public static int cubeout = 0x7f090119;
    public static int currentState = 0x7f09011a;
    public static int current_location = 0x7f09011b;
    public static int custom = 0x7f09011c;
    public static int customPanel = 0x7f09011d;
    public static int custom_btn_layout = 0x7f09011e;
    public static int cut = 0x7f09011f;
    /**
     * The cv names with a capital after "cv" run from cvAbout (0x120) to cvTop (0x131), 18 in all.
     * cvDownload_icon sits just after cvDownload as a longer name with that prefix. cvLogin_icon
     * sits after cvLogin the same way.
     */
    public static int cvAbout = 0x7f090120;
    public static int cvAccount = 0x7f090121;
    public static int cvAgreement = 0x7f090122;
    public static int cvCode = 0x7f090123;
    public static int cvContinue = 0x7f090124;
    public static int cvDownload = 0x7f090125;
    public static int cvDownload_icon = 0x7f090126;
    public static int cvFeedback = 0x7f090127;
    public static int cvLogin = 0x7f090128;
    public static int cvLogin_icon = 0x7f090129;
    public static int cvLogout = 0x7f09012a;
    public static int cvMine = 0x7f09012b;
    public static int cvOk = 0x7f09012c;
    public static int cvPlayAll = 0x7f09012d;
    public static int cvPrivacy = 0x7f09012e;
    public static int cvQrcode = 0x7f09012f;
    public static int cvRefresh = 0x7f090130;
    public static int cvTop = 0x7f090131;
    /**
     * cv_cover_layout (0x132) follows cvTop because '_' ranks above 'T'. cv_privacy_policy and
     * cv_registration_agreement follow at 0x133 and 0x134.
     */
    public static int cv_cover_layout = 0x7f090132;
    public static int cv_privacy_policy = 0x7f090133;
    public static int cv_registration_agreement = 0x7f090134;
    public static int date_picker_actions = 0x7f090135;
    public static int date_title_center = 0x7f090136;
    public static int date_view_day_list = 0x7f090137;
    public static int date_view_item_day = 0x7f090138;
    public static int date_view_item_layout = 0x7f090139;
    public static int date_view_item_week = 0x7f09013a;
    public static int date_view_month = 0x7f09013b;
    /**
     * day is entry 316 (0x13c). Each hex step is one name: 0x13c = 256 + 48 + 12 = 316.
     */
    public static int day = 0x7f09013c;
    public static int debug_tip = 0x7f09013d;
    public static int decelerate = 0x7f09013e;
    public static int decelerateAndComplete = 0x7f09013f;
    public static int decode = 0x7f090140;
    public static int decode_failed = 0x7f090141;
    public static int decode_succeeded = 0x7f090142;
    public static int decor_content_parent = 0x7f090143;
    public static int default_activity_button = 0x7f090144;
    public static int definition_bg = 0x7f090145;
    public static int definition_checked = 0x7f090146;
    public static int definition_name = 0x7f090147;
    public static int defnition_recyclerview = 0x7f090148;
    /**
     * delete (0x149 = 329) is followed by delete_checkbox, delete_layout, delete_view_layout and
     * delete_view_tv, then deltaRelative (0x14e). "dele" names with an underscore in fifth place
     * sort before "delt" because 'e' is below 't'.
     */
    public static int delete = 0x7f090149;
    public static int delete_checkbox = 0x7f09014a;
    public static int delete_layout = 0x7f09014b;
    public static int delete_view_layout = 0x7f09014c;
    public static int delete_view_tv = 0x7f09014d;
    public static int deltaRelative = 0x7f09014e;
    public static int dependency_ordering = 0x7f09014f;
    public static int design_bottom_sheet = 0x7f090150;
    public static int design_menu_item_action_area = 0x7f090151;
    public static int design_menu_item_action_area_stub = 0x7f090152;
    public static int design_menu_item_text = 0x7f090153;
    public static int design_navigation_view = 0x7f090154;
    public static int device_awaken_layout = 0x7f090155;
    public static int device_awaken_text = 0x7f090156;
    public static int device_dormancy_tv = 0x7f090157;
    public static int device_home_module_current_child = 0x7f090158;
    public static int device_home_module_image_url = 0x7f090159;
    public static int device_home_module_password = 0x7f09015a;
    public static int device_icon_image = 0x7f09015b;
    public static int device_image = 0x7f09015c;
    public static int device_list = 0x7f09015d;
    public static int device_list_no_device_find = 0x7f09015e;
    public static int device_name = 0x7f09015f;
    public static int device_name_text = 0x7f090160;
    public static int device_search_recyclerview = 0x7f090161;
    public static int device_serial_text = 0x7f090162;
    public static int device_tip_container = 0x7f090163;
    /**
     * device_tip_txt1, device_tip_txt2 and device_tip_txt3 run 0x164 to 0x166. Single-digit
     * suffixes order numerically only because none reaches two digits.
     */
    public static int device_tip_txt1 = 0x7f090164;
    public static int device_tip_txt2 = 0x7f090165;
    public static int device_tip_txt3 = 0x7f090166;
    /**
     * dh_scannerstyle_view (0x167) follows every device_ name because 'h' is above 'e'. It
     * precedes every dialog_ name because 'h' is below 'i'.
     */
    public static int dh_scannerstyle_view = 0x7f090167;
    public static int dialog_bottom_message = 0x7f090168;
    public static int dialog_bottom_title = 0x7f090169;
    public static int dialog_bottom_title_view2 = 0x7f09016a;
    public static int dialog_btn = 0x7f09016b;
    public static int dialog_btn_left = 0x7f09016c;
    public static int dialog_btn_right = 0x7f09016d;
    public static int dialog_btns = 0x7f09016e;
    public static int dialog_button = 0x7f09016f;
    public static int dialog_title = 0x7f090170;
    public static int dimensions = 0x7f090171;
    public static int direct = 0x7f090172;
    public static int disableHome = 0x7f090173;
    public static int disableIntraAutoTransition = 0x7f090174;
    public static int disablePostScroll = 0x7f090175;
    public static int disableScroll = 0x7f090176;
    public static int disabled = 0x7f090177;
    public static int disjoint = 0x7f090178;
    public static int divide_line = 0x7f090179;
    public static int divide_view = 0x7f09017a;
    public static int download_fab = 0x7f09017b;
    public static int download_layout = 0x7f09017c;
    public static int download_manager_listitem_tag = 0x7f09017d;
    public static int download_progressbar = 0x7f09017e;
    public static int downloaded_icon = 0x7f09017f;
    public static int downloadlist_layout = 0x7f090180;
    /**
     * The eight drag names with a capital after "drag" fill 0x181 to 0x188, ordered by that
     * capital: A, C, D, E, L, R, S, U. drag_img (0x189) follows them as the only one with an
     * underscore.
     */
    public static int dragAnticlockwise = 0x7f090181;
    public static int dragClockwise = 0x7f090182;
    public static int dragDown = 0x7f090183;
    public static int dragEnd = 0x7f090184;
    public static int dragLeft = 0x7f090185;
    public static int dragRight = 0x7f090186;
    public static int dragStart = 0x7f090187;
    public static int dragUp = 0x7f090188;
    public static int drag_img = 0x7f090189;
    public static int dropdown_menu = 0x7f09018a;
    public static int duration_down_iv = 0x7f09018b;
    public static int duration_down_iv_bg = 0x7f09018c;
    public static int duration_left_iv = 0x7f09018d;
    public static int duration_left_iv_bg = 0x7f09018e;
    public static int duration_ptz_layout = 0x7f09018f;
    public static int duration_ptz_layout_bg = 0x7f090190;
    public static int duration_right_iv = 0x7f090191;
    public static int duration_right_iv_bg = 0x7f090192;
    public static int duration_top_iv = 0x7f090193;
    public static int duration_top_iv_bg = 0x7f090194;
    public static int dynamic_view_line = 0x7f090195;
    /**
     * easeIn (0x196), easeInOut (0x197), easeOut (0x198): easeIn leads as a prefix of easeInOut,
     * and 'I' sorts below 'O'.
     */
    public static int easeIn = 0x7f090196;
    public static int easeInOut = 0x7f090197;
    public static int easeOut = 0x7f090198;
    public static int east = 0x7f090199;
    public static int edit = 0x7f09019a;
    public static int edit_cancle = 0x7f09019b;
    public static int edit_label_value = 0x7f09019c;
    public static int edit_layout = 0x7f09019d;
    public static int edit_query = 0x7f09019e;
    public static int edit_recyclerview = 0x7f09019f;
    public static int elastic = 0x7f0901a0;
    public static int empty = 0x7f0901a1;
    /**
     * emptyview (0x1a2) and emptyview_message (0x1a3) follow empty (0x1a1). A longer name always
     * follows its prefix, so extending a name moves it later in the order.
     */
    public static int emptyview = 0x7f0901a2;
    public static int emptyview_message = 0x7f0901a3;
    public static int enable_title_tap = 0x7f0901a4;
    public static int encode_failed = 0x7f0901a5;
    public static int encode_succeeded = 0x7f0901a6;
    public static int end = 0x7f0901a7;
    public static int endToStart = 0x7f0901a8;
    public static int end_hour_wheel = 0x7f0901a9;
    public static int end_min_wheel = 0x7f0901aa;
    public static int end_padder = 0x7f0901ab;
    public static int end_tip = 0x7f0901ac;
    public static int enterAlways = 0x7f0901ad;
    public static int enterAlwaysCollapsed = 0x7f0901ae;
    public static int error_button = 0x7f0901af;
    public static int error_icon = 0x7f0901b0;
    public static int error_info = 0x7f0901b1;
    public static int error_reason_tv = 0x7f0901b2;
    public static int error_refresh = 0x7f0901b3;
    public static int error_tip_iv = 0x7f0901b4;
    public static int error_tip_tv = 0x7f0901b5;
    public static int et_account = 0x7f0901b6;
    public static int et_input_psw = 0x7f0901b7;
    public static int et_new_pwd = 0x7f0901b8;
    public static int et_old_pwd = 0x7f0901b9;
    public static int et_pwd = 0x7f0901ba;
    public static int et_user_input = 0x7f0901bb;
    public static int exitUntilCollapsed = 0x7f0901bc;
    public static int expand_activities_button = 0x7f0901bd;
    public static int expand_image = 0x7f0901be;
    public static int expanded_menu = 0x7f0901bf;
    public static int fade = 0x7f0901c0;
    public static int fill = 0x7f0901c1;
    public static int fill_horizontal = 0x7f0901c2;
    public static int fill_vertical = 0x7f0901c3;
    public static int filled = 0x7f0901c4;
    public static int fish_eye_view = 0x7f0901c5;
    public static int fitToContents = 0x7f0901c6;
    public static int fixed = 0x7f0901c7;
    /**
     * The two-letter name fl is entry 456 (0x1c8): 256 + 192 + 8 = 456. As a prefix it sorts
     * before flEmpty, flGuide, flTitleFocus and flTop, which in turn precede every fl_ name.
     */
    public static int fl = 0x7f0901c8;
    public static int flEmpty = 0x7f0901c9;
    public static int flGuide = 0x7f0901ca;
    public static int flTitleFocus = 0x7f0901cb;
    public static int flTop = 0x7f0901cc;
    /**
     * fl_bottom_btn begins the fl_ block at 0x1cd. fl_btn1 and fl_btn2 come before fl_btns because
     * digits rank below 's'.
     */
    public static int fl_bottom_btn = 0x7f0901cd;
    public static int fl_btn1 = 0x7f0901ce;
    public static int fl_btn2 = 0x7f0901cf;
    public static int fl_btns = 0x7f0901d0;
    public static int fl_checkbox = 0x7f0901d1;
    public static int fl_edit = 0x7f0901d2;
    public static int fl_image_container = 0x7f0901d3;
    public static int fl_images = 0x7f0901d4;
    public static int fl_inner = 0x7f0901d5;
    public static int fl_ly = 0x7f0901d6;
    public static int fl_single_btn = 0x7f0901d7;
    public static int fl_video = 0x7f0901d8;
    public static int flingRemove = 0x7f0901d9;
    public static int flip = 0x7f0901da;
    public static int fliphorizontal = 0x7f0901db;
    public static int flipvertical = 0x7f0901dc;
    public static int floating = 0x7f0901dd;
    public static int followScroll = 0x7f0901de;
    public static int forever = 0x7f0901df;
    /**
     * The fp_ names run from 0x1e0 to 0x1eb. fp_corner_all (0x1e2) precedes fp_corner_leftBottom
     * because 'a' is below 'l'. leftBottom precedes leftTop because 'B' is below 'T'.
     */
    public static int fp_all = 0x7f0901e0;
    public static int fp_bottom = 0x7f0901e1;
    public static int fp_corner_all = 0x7f0901e2;
    public static int fp_corner_leftBottom = 0x7f0901e3;
    public static int fp_corner_leftTop = 0x7f0901e4;
    public static int fp_corner_rightBottom = 0x7f0901e5;
    public static int fp_corner_rightTop = 0x7f0901e6;
    public static int fp_left = 0x7f0901e7;
    public static int fp_rectangle = 0x7f0901e8;
    public static int fp_right = 0x7f0901e9;
    public static int fp_round_rectangle = 0x7f0901ea;
    public static int fp_top = 0x7f0901eb;
    public static int fragment_container_view_tag = 0x7f0901ec;
    public static int frame_view = 0x7f0901ed;
    public static int frost = 0x7f0901ee;
    public static int ghost_view = 0x7f0901ef;
    public static int ghost_view_holder = 0x7f0901f0;
    public static int glide_custom_view_target_tag = 0x7f0901f1;
    public static int go_cloud_record_query = 0x7f0901f2;
    public static int go_device_record_query = 0x7f0901f3;
    /**
     * gone is entry 500 (0x1f4): 256 + 240 + 4 = 500. The next carry comes eleven entries later.
     */
    public static int gone = 0x7f0901f4;
    public static int graph = 0x7f0901f5;
    public static int graph_wrap = 0x7f0901f6;
    public static int grid = 0x7f0901f7;
    public static int grid_date = 0x7f0901f8;
    public static int gridview = 0x7f0901f9;
    public static int group_divider = 0x7f0901fa;
    public static int group_name_tv = 0x7f0901fb;
    public static int grouping = 0x7f0901fc;
    public static int groups = 0x7f0901fd;
    public static int guideline = 0x7f0901fe;
    /**
     * hardware holds 0x1ff (511), and head_img below it takes 0x200 (512). This is the second
     * carry in the third hex digit, again with the upper 0x7f09 untouched.
     */
    public static int hardware = 0x7f0901ff;
    public static int head_img = 0x7f090200;
    public static int head_img_layout = 0x7f090201;
    /**
     * header_ ends in an underscore, which is part of the field name. As a prefix of header_name
     * it sorts first at 0x202, and header_title follows at 0x204.
     */
    public static int header_ = 0x7f090202;
    public static int header_name = 0x7f090203;
    public static int header_title = 0x7f090204;
    public static int hideable = 0x7f090205;
    public static int hint_img = 0x7f090206;
    public static int hint_text = 0x7f090207;
    public static int home = 0x7f090208;
    public static int homeAsUp = 0x7f090209;
    public static int homeBackImg = 0x7f09020a;
    public static int honorRequest = 0x7f09020b;
    public static int horizontal_btn_layout = 0x7f09020c;
    public static int horizontal_only = 0x7f09020d;
    public static int horizontal_tv_nega_btn = 0x7f09020e;
    public static int horizontal_tv_pos_btn = 0x7f09020f;
    public static int hour = 0x7f090210;
    /**
     * hour_24 (0x211) and hour_48 (0x212) come after hour (0x210) and before hour_wheel (0x213).
     * The digits '2' and '4' rank below 'w', and numeric size plays no part.
     */
    public static int hour_24 = 0x7f090211;
    public static int hour_48 = 0x7f090212;
    public static int hour_wheel = 0x7f090213;
    public static int href = 0x7f090214;
    public static int i_known_button = 0x7f090215;
    public static int icon = 0x7f090216;
    public static int icon_account = 0x7f090217;
    public static int icon_card = 0x7f090218;
    public static int icon_edit = 0x7f090219;
    public static int icon_filter = 0x7f09021a;
    public static int icon_group = 0x7f09021b;
    public static int icon_qrcode = 0x7f09021c;
    public static int icon_search = 0x7f09021d;
    public static int icon_shelter = 0x7f09021e;
    public static int ifRoom = 0x7f09021f;
    public static int ignore = 0x7f090220;
    public static int ignoreRequest = 0x7f090221;
    /**
     * image (0x222), image_code_progressbar (0x223), then img (0x224). After "im", 'a' is below
     * 'g', so every image name precedes img.
     */
    public static int image = 0x7f090222;
    public static int image_code_progressbar = 0x7f090223;
    public static int img = 0x7f090224;
    public static int img_download_manager = 0x7f090225;
    public static int img_iv = 0x7f090226;
    public static int img_pic = 0x7f090227;
    public static int immediateStop = 0x7f090228;
    public static int included = 0x7f090229;
    public static int info = 0x7f09022a;
    public static int infoview_icon = 0x7f09022b;
    public static int infoview_mainbtn = 0x7f09022c;
    public static int infoview_title = 0x7f09022d;
    public static int input_text = 0x7f09022e;
    public static int invisible = 0x7f09022f;
    public static int inward = 0x7f090230;
    public static int iot_calendar_layout = 0x7f090231;
    public static int iot_message_date_next = 0x7f090232;
    public static int iot_message_date_pre = 0x7f090233;
    public static int iot_message_show_tool = 0x7f090234;
    public static int iot_record_date_next = 0x7f090235;
    public static int iot_record_date_pre = 0x7f090236;
    public static int iot_record_show_tool = 0x7f090237;
    public static int iot_tv_calendar_message = 0x7f090238;
    public static int iot_tv_calendar_record = 0x7f090239;
    /**
     * italic (0x23a) follows the iot_ names because, after the shared 'i', 't' is above 'o'.
     */
    public static int italic = 0x7f09023a;
    public static int item = 0x7f09023b;
    public static int itemCardView = 0x7f09023c;
    public static int item_stock_sticky_head = 0x7f09023d;
    public static int item_touch_helper_previous_elevation = 0x7f09023e;
    /**
     * The iv names with a capital after "iv" run from ivAbout (0x23f) to ivVersion (0x24e). All of
     * them sort before iv_arrow (0x24f), since every uppercase letter is below '_'.
     */
    public static int ivAbout = 0x7f09023f;
    public static int ivAccount = 0x7f090240;
    public static int ivBottom = 0x7f090241;
    public static int ivDeviceState = 0x7f090242;
    public static int ivDownload = 0x7f090243;
    public static int ivFeedback = 0x7f090244;
    public static int ivIcon = 0x7f090245;
    public static int ivLogin = 0x7f090246;
    public static int ivLogout = 0x7f090247;
    public static int ivPlay = 0x7f090248;
    public static int ivPowerSaving = 0x7f090249;
    public static int ivPrivacy = 0x7f09024a;
    public static int ivQrcode = 0x7f09024b;
    public static int ivRegistration = 0x7f09024c;
    public static int ivTop = 0x7f09024d;
    public static int ivVersion = 0x7f09024e;
    public static int iv_arrow = 0x7f09024f;
    public static int iv_back = 0x7f090250;
    public static int iv_camera_close = 0x7f090251;
    public static int iv_cancel = 0x7f090252;
    public static int iv_center_cut = 0x7f090253;
    public static int iv_center_state = 0x7f090254;
    public static int iv_channel_cover = 0x7f090255;
    public static int iv_check = 0x7f090256;
    public static int iv_checkbox = 0x7f090257;
    public static int iv_close = 0x7f090258;
    public static int iv_close_calendar = 0x7f090259;
    public static int iv_close_menu = 0x7f09025a;
    public static int iv_cloud_btn = 0x7f09025b;
    public static int iv_countdown = 0x7f09025c;
    public static int iv_country_list = 0x7f09025d;
    public static int iv_cover = 0x7f09025e;
    public static int iv_cover_shade = 0x7f09025f;
    public static int iv_delete = 0x7f090260;
    public static int iv_dismiss = 0x7f090261;
    public static int iv_download = 0x7f090262;
    public static int iv_download_manager_state = 0x7f090263;
    public static int iv_duration = 0x7f090264;
    public static int iv_edit_device = 0x7f090265;
    public static int iv_icon = 0x7f090266;
    public static int iv_image = 0x7f090267;
    public static int iv_jump_wifi_check = 0x7f090268;
    public static int iv_label_arrow = 0x7f090269;
    public static int iv_label_icon = 0x7f09026a;
    public static int iv_last_month = 0x7f09026b;
    public static int iv_local_btn = 0x7f09026c;
    public static int iv_local_file_null_bg = 0x7f09026d;
    public static int iv_mark = 0x7f09026e;
    public static int iv_message_read_spot = 0x7f09026f;
    public static int iv_message_type_icon = 0x7f090270;
    public static int iv_next = 0x7f090271;
    public static int iv_next_month = 0x7f090272;
    public static int iv_no_linked_record = 0x7f090273;
    public static int iv_opendoor = 0x7f090274;
    public static int iv_play = 0x7f090275;
    public static int iv_playback = 0x7f090276;
    public static int iv_preview_back = 0x7f090277;
    public static int iv_previous = 0x7f090278;
    public static int iv_progress = 0x7f090279;
    public static int iv_ptz = 0x7f09027a;
    public static int iv_record = 0x7f09027b;
    public static int iv_record_error = 0x7f09027c;
    public static int iv_replay = 0x7f09027d;
    public static int iv_replay_des = 0x7f09027e;
    public static int iv_select = 0x7f09027f;
    public static int iv_select_all = 0x7f090280;
    public static int iv_silence = 0x7f090281;
    public static int iv_siren = 0x7f090282;
    /**
     * iv_sirenOrwhiteLight (0x283) follows iv_siren (0x282) as a longer name sharing its prefix.
     * It precedes iv_sleep_gif because the fifth characters after "iv_s" are 'i' and 'l'.
     */
    public static int iv_sirenOrwhiteLight = 0x7f090283;
    public static int iv_sleep_gif = 0x7f090284;
    public static int iv_snap = 0x7f090285;
    public static int iv_sound = 0x7f090286;
    public static int iv_speed = 0x7f090287;
    public static int iv_speed_tips = 0x7f090288;
    public static int iv_talk = 0x7f090289;
    public static int iv_talk_toast = 0x7f09028a;
    public static int iv_thumb = 0x7f09028b;
    public static int iv_thumb_img = 0x7f09028c;
    public static int iv_tip = 0x7f09028d;
    public static int iv_valid_image = 0x7f09028e;
    public static int iv_vc_talk = 0x7f09028f;
    public static int iv_vc_talk_icon = 0x7f090290;
    public static int iv_vc_talk_tip = 0x7f090291;
    public static int iv_whitelight = 0x7f090292;
    public static int iv_xfermode_download_manager = 0x7f090293;
    public static int iv_xiala = 0x7f090294;
    public static int jumpToEnd = 0x7f090295;
    public static int jumpToStart = 0x7f090296;
    public static int labeled = 0x7f090297;
    public static int launch_product_query = 0x7f090298;
    public static int lay_down = 0x7f090299;
    public static int layout = 0x7f09029a;
    public static int layout_bottombar = 0x7f09029b;
    public static int layout_camera_state = 0x7f09029c;
    public static int layout_label_view = 0x7f09029d;
    public static int layout_more_login = 0x7f09029e;
    public static int layout_offline = 0x7f09029f;
    public static int layout_pwd = 0x7f0902a0;
    public static int layout_root = 0x7f0902a1;
    public static int layout_splash = 0x7f0902a2;
    public static int layout_title = 0x7f0902a3;
    public static int layout_top = 0x7f0902a4;
    public static int lc_status_view = 0x7f0902a5;
    public static int lc_title = 0x7f0902a6;
    public static int lc_toast_icon = 0x7f0902a7;
    public static int lc_toolbar = 0x7f0902a8;
    public static int left = 0x7f0902a9;
    /**
     * leftLayout (0x2aa), leftToRight (0x2ab) and left_to_right (0x2ac) follow left (0x2a9).
     * leftToRight and left_to_right are two fields with neighbouring but different values, so
     * choosing the wrong spelling changes the id by one.
     */
    public static int leftLayout = 0x7f0902aa;
    public static int leftToRight = 0x7f0902ab;
    public static int left_to_right = 0x7f0902ac;
    public static int left_top_layout = 0x7f0902ad;
    public static int left_tv = 0x7f0902ae;
    public static int legacy = 0x7f0902af;
    public static int license_layout = 0x7f0902b0;
    public static int line = 0x7f0902b1;
    public static int line1 = 0x7f0902b2;
    public static int line3 = 0x7f0902b3;
    public static int line_bottom = 0x7f0902b4;
    public static int line_top = 0x7f0902b5;
    public static int linear = 0x7f0902b6;
    public static int listMode = 0x7f0902b7;
    public static int listView = 0x7f0902b8;
    public static int listViewContent = 0x7f0902b9;
    public static int list_item = 0x7f0902ba;
    public static int list_lyt = 0x7f0902bb;
    /**
     * The ll names with a capital after "ll" fill 0x2bc to 0x2c3. ll_back_btn starts the
     * underscore group at 0x2c4.
     */
    public static int llAbout = 0x7f0902bc;
    public static int llAccount = 0x7f0902bd;
    public static int llContent = 0x7f0902be;
    public static int llContent_top = 0x7f0902bf;
    public static int llDate = 0x7f0902c0;
    public static int llError = 0x7f0902c1;
    public static int llFeedback = 0x7f0902c2;
    public static int llPlayAllItem = 0x7f0902c3;
    public static int ll_back_btn = 0x7f0902c4;
    public static int ll_begin_hour = 0x7f0902c5;
    public static int ll_begin_min = 0x7f0902c6;
    public static int ll_bo_btn = 0x7f0902c7;
    public static int ll_buttons = 0x7f0902c8;
    public static int ll_camera_close = 0x7f0902c9;
    public static int ll_check = 0x7f0902ca;
    public static int ll_cloud_btn = 0x7f0902cb;
    public static int ll_code = 0x7f0902cc;
    public static int ll_countDown = 0x7f0902cd;
    public static int ll_dialog = 0x7f0902ce;
    public static int ll_edit_device = 0x7f0902cf;
    public static int ll_end_hour = 0x7f0902d0;
    public static int ll_end_min = 0x7f0902d1;
    public static int ll_hour = 0x7f0902d2;
    public static int ll_local_btn = 0x7f0902d3;
    public static int ll_menu = 0x7f0902d4;
    public static int ll_message = 0x7f0902d5;
    public static int ll_message_title = 0x7f0902d6;
    public static int ll_min = 0x7f0902d7;
    public static int ll_record_list_bg = 0x7f0902d8;
    public static int ll_replay_des = 0x7f0902d9;
    public static int ll_root = 0x7f0902da;
    public static int ll_sec = 0x7f0902db;
    public static int ll_seek_time = 0x7f0902dc;
    public static int ll_talk_toast = 0x7f0902dd;
    public static int ll_text = 0x7f0902de;
    public static int ll_title_center = 0x7f0902df;
    public static int ll_title_left = 0x7f0902e0;
    /**
     * ll_title_left2 (0x2e1) and ll_title_left_2 (0x2e2) are distinct fields. The digit '2' sorts
     * below '_', so the form without the extra underscore comes first. The same pair pattern
     * repeats for ll_title_right2 (0x2e4) and ll_title_right_2 (0x2e6).
     */
    public static int ll_title_left2 = 0x7f0902e1;
    public static int ll_title_left_2 = 0x7f0902e2;
    public static int ll_title_right = 0x7f0902e3;
    public static int ll_title_right2 = 0x7f0902e4;
    public static int ll_title_right3 = 0x7f0902e5;
    public static int ll_title_right_2 = 0x7f0902e6;
    public static int ll_vertical_btns = 0x7f0902e7;
    public static int ll_wheel = 0x7f0902e8;
    public static int load_layout = 0x7f0902e9;
    public static int load_more_load_end_view = 0x7f0902ea;
    public static int load_more_load_fail_view = 0x7f0902eb;
    public static int load_more_loading_view = 0x7f0902ec;
    public static int loading = 0x7f0902ed;
    public static int loadingText = 0x7f0902ee;
    public static int loading_layout = 0x7f0902ef;
    public static int loading_pb = 0x7f0902f0;
    public static int loading_progress = 0x7f0902f1;
    public static int loading_text = 0x7f0902f2;
    public static int loadingview = 0x7f0902f3;
    public static int localfile_bottom = 0x7f0902f4;
    public static int localfile_pic_review_title = 0x7f0902f5;
    public static int localfile_record_start_time = 0x7f0902f6;
    public static int localfile_record_total_time = 0x7f0902f7;
    public static int location_iv = 0x7f0902f8;
    public static int location_loading_pb = 0x7f0902f9;
    public static int log_text = 0x7f0902fa;
    public static int logo = 0x7f0902fb;
    public static int logo_icon = 0x7f0902fc;
    public static int lottie_layer_name = 0x7f0902fd;
    public static int ly_upgrade = 0x7f0902fe;
    public static int lyt_content = 0x7f0902ff;
    /**
     * main takes 0x300 = 768, one above lyt_content at 0x2ff (767). This is the third carry in the
     * third hex digit.
     */
    public static int main = 0x7f090300;
    public static int manualOnly = 0x7f090301;
    public static int marquee = 0x7f090302;
    public static int masked = 0x7f090303;
    public static int match_constraint = 0x7f090304;
    public static int match_parent = 0x7f090305;
    /**
     * The material_ names fill 0x306 to 0x318. material_clock_period_am_button precedes the pm
     * form because 'a' is below 'p'. The period_toggle name follows both because 't' is above the
     * underscore that follows "am" and "pm"... compare only up to "period_a", "period_p",
     * "period_t": a < p < t.
     */
    public static int material_clock_display = 0x7f090306;
    public static int material_clock_face = 0x7f090307;
    public static int material_clock_hand = 0x7f090308;
    public static int material_clock_period_am_button = 0x7f090309;
    public static int material_clock_period_pm_button = 0x7f09030a;
    public static int material_clock_period_toggle = 0x7f09030b;
    public static int material_hour_text_input = 0x7f09030c;
    public static int material_hour_tv = 0x7f09030d;
    public static int material_label = 0x7f09030e;
    public static int material_minute_text_input = 0x7f09030f;
    public static int material_minute_tv = 0x7f090310;
    public static int material_textinput_timepicker = 0x7f090311;
    public static int material_timepicker_cancel_button = 0x7f090312;
    public static int material_timepicker_container = 0x7f090313;
    public static int material_timepicker_edit_text = 0x7f090314;
    public static int material_timepicker_mode_button = 0x7f090315;
    public static int material_timepicker_ok_button = 0x7f090316;
    public static int material_timepicker_view = 0x7f090317;
    public static int material_value_index = 0x7f090318;
    public static int media_actions = 0x7f090319;
    public static int message = 0x7f09031a;
    public static int message_bottom_line = 0x7f09031b;
    public static int message_card = 0x7f09031c;
    public static int message_item = 0x7f09031d;
    public static int message_layout = 0x7f09031e;
    public static int message_line = 0x7f09031f;
    public static int message_progress_bar = 0x7f090320;
    public static int message_recyclerview = 0x7f090321;
    public static int message_status_image = 0x7f090322;
    public static int message_switch_layout = 0x7f090323;
    public static int message_tool_layout = 0x7f090324;
    public static int middle = 0x7f090325;
    public static int min = 0x7f090326;
    public static int mine_file_selected_item = 0x7f090327;
    public static int mini = 0x7f090328;
    public static int minute_wheel = 0x7f090329;
    public static int mirror = 0x7f09032a;
    public static int mobile_common_file_delete_success = 0x7f09032b;
    public static int mobile_common_rename_file_success = 0x7f09032c;
    public static int mobile_common_snap_shot_success = 0x7f09032d;
    public static int month = 0x7f09032e;
    public static int month_grid = 0x7f09032f;
    public static int month_navigation_bar = 0x7f090330;
    public static int month_navigation_fragment_toggle = 0x7f090331;
    public static int month_navigation_next = 0x7f090332;
    public static int month_navigation_previous = 0x7f090333;
    public static int month_title = 0x7f090334;
    public static int month_wheel = 0x7f090335;
    public static int more_login_type = 0x7f090336;
    public static int motion_base = 0x7f090337;
    /**
     * The mtrl_ names run from mtrl_anchor_parent (0x338) to mtrl_view_tag_bottom_padding (0x34e),
     * 23 entries. 0x34e − 0x338 = 0x16 = 22, plus one for the first.
     */
    public static int mtrl_anchor_parent = 0x7f090338;
    public static int mtrl_calendar_day_selector_frame = 0x7f090339;
    public static int mtrl_calendar_days_of_week = 0x7f09033a;
    public static int mtrl_calendar_frame = 0x7f09033b;
    public static int mtrl_calendar_main_pane = 0x7f09033c;
    public static int mtrl_calendar_months = 0x7f09033d;
    public static int mtrl_calendar_selection_frame = 0x7f09033e;
    public static int mtrl_calendar_text_input_frame = 0x7f09033f;
    public static int mtrl_calendar_year_selector_frame = 0x7f090340;
    public static int mtrl_card_checked_layer_id = 0x7f090341;
    public static int mtrl_child_content_container = 0x7f090342;
    public static int mtrl_internal_children_alpha_tag = 0x7f090343;
    public static int mtrl_motion_snapshot_view = 0x7f090344;
    public static int mtrl_picker_fullscreen = 0x7f090345;
    public static int mtrl_picker_header = 0x7f090346;
    public static int mtrl_picker_header_selection_text = 0x7f090347;
    public static int mtrl_picker_header_title_and_selection = 0x7f090348;
    public static int mtrl_picker_header_toggle = 0x7f090349;
    public static int mtrl_picker_text_input_date = 0x7f09034a;
    public static int mtrl_picker_text_input_range_end = 0x7f09034b;
    public static int mtrl_picker_text_input_range_start = 0x7f09034c;
    public static int mtrl_picker_title_text = 0x7f09034d;
    public static int mtrl_view_tag_bottom_padding = 0x7f09034e;
    public static int multi_play_layout = 0x7f09034f;
    public static int multiply = 0x7f090350;
    public static int myProgressBar = 0x7f090351;
    public static int myfile_layout = 0x7f090352;
    public static int name_tv = 0x7f090353;
    public static int navigation_bar_item_active_indicator_view = 0x7f090354;
    public static int navigation_bar_item_icon_container = 0x7f090355;
    public static int navigation_bar_item_icon_view = 0x7f090356;
    public static int navigation_bar_item_labels_group = 0x7f090357;
    public static int navigation_bar_item_large_label_view = 0x7f090358;
    public static int navigation_bar_item_small_label_view = 0x7f090359;
    public static int navigation_header_container = 0x7f09035a;
    /**
     * never (0x35b) precedes neverCompleteToEnd and neverCompleteToStart. End sorts before Start
     * because 'E' is below 'S'.
     */
    public static int never = 0x7f09035b;
    public static int neverCompleteToEnd = 0x7f09035c;
    public static int neverCompleteToStart = 0x7f09035d;
    public static int next = 0x7f09035e;
    public static int next_layout = 0x7f09035f;
    public static int nexttime_btn = 0x7f090360;
    public static int nickname_layout = 0x7f090361;
    public static int nickname_tv = 0x7f090362;
    public static int noScroll = 0x7f090363;
    public static int noState = 0x7f090364;
    public static int no_linked_record_layout = 0x7f090365;
    public static int no_permission_bg = 0x7f090366;
    public static int no_permission_tv = 0x7f090367;
    public static int no_version = 0x7f090368;
    /**
     * none is entry 873 (0x369): 768 + 96 + 9 = 873. normal, normalScroll and north follow,
     * ordered by the fourth letters 'e' < 'm' < 't' and then the prefix rule.
     */
    public static int none = 0x7f090369;
    public static int normal = 0x7f09036a;
    public static int normalScroll = 0x7f09036b;
    public static int north = 0x7f09036c;
    public static int not_now_btn = 0x7f09036d;
    public static int notification_background = 0x7f09036e;
    public static int notification_main_column = 0x7f09036f;
    public static int notification_main_column_container = 0x7f090370;
    public static int null_message_lv = 0x7f090371;
    /**
     * off (0x372) and on (0x376) are four apart. The three old_pwd_ names sort between them
     * because 'l' lies between 'f' and 'n'.
     */
    public static int off = 0x7f090372;
    public static int old_pwd_layout = 0x7f090373;
    public static int old_pwd_status = 0x7f090374;
    public static int old_pwd_status_layout = 0x7f090375;
    public static int on = 0x7f090376;
    public static int onDown = 0x7f090377;
    public static int onInterceptTouchReturnSwipe = 0x7f090378;
    public static int onLongPress = 0x7f090379;
    public static int onMove = 0x7f09037a;
    public static int open_cloud_layout = 0x7f09037b;
    public static int open_cloud_notify = 0x7f09037c;
    public static int open_cloud_tv = 0x7f09037d;
    public static int open_lock_view = 0x7f09037e;
    public static int oper_layout = 0x7f09037f;
    public static int operator_containor = 0x7f090380;
    public static int options1 = 0x7f090381;
    public static int options2 = 0x7f090382;
    public static int options3 = 0x7f090383;
    public static int optionspicker = 0x7f090384;
    public static int outline = 0x7f090385;
    public static int outmost_container = 0x7f090386;
    public static int outward = 0x7f090387;
    public static int overshoot = 0x7f090388;
    public static int packed = 0x7f090389;
    public static int page_play_layout = 0x7f09038a;
    public static int parallax = 0x7f09038b;
    public static int parent = 0x7f09038c;
    public static int parentPanel = 0x7f09038d;
    public static int parentRelative = 0x7f09038e;
    public static int parent_layout = 0x7f09038f;
    public static int parent_matrix = 0x7f090390;
    public static int password_toggle = 0x7f090391;
    public static int path = 0x7f090392;
    public static int pathRelative = 0x7f090393;
    /**
     * The two-letter name pb is entry 916 (0x394). It precedes pb_total_cache and
     * pbr_downloadmanager as their shared prefix, and '_' ranks below 'r'.
     */
    public static int pb = 0x7f090394;
    public static int pb_total_cache = 0x7f090395;
    public static int pbr_downloadmanager = 0x7f090396;
    public static int peekHeight = 0x7f090397;
    public static int percent = 0x7f090398;
    public static int permission_layout = 0x7f090399;
    public static int pet_code = 0x7f09039a;
    public static int photo = 0x7f09039b;
    public static int photoView = 0x7f09039c;
    public static int photo_checked = 0x7f09039d;
    public static int photo_image = 0x7f09039e;
    public static int photo_image_tag = 0x7f09039f;
    public static int picture = 0x7f0903a0;
    public static int pin = 0x7f0903a1;
    /**
     * playALlText (0x3a2) sorts before playAllImg (0x3a3) although both read alike. The sixth
     * characters are 'L' (0x4C) and 'l' (0x6C), and the uppercase code is lower. play_all_image
     * follows at 0x3a4 because '_' sits between the two cases.
     */
    public static int playALlText = 0x7f0903a2;
    public static int playAllImg = 0x7f0903a3;
    public static int play_all_image = 0x7f0903a4;
    public static int play_awaken_icon = 0x7f0903a5;
    public static int play_child_window = 0x7f0903a6;
    public static int play_containor = 0x7f0903a7;
    public static int play_layout = 0x7f0903a8;
    public static int play_module_image_url = 0x7f0903a9;
    public static int play_module_password = 0x7f0903aa;
    public static int play_record_verical_gif_view = 0x7f0903ab;
    public static int play_window = 0x7f0903ac;
    public static int playback_bus_containor = 0x7f0903ad;
    public static int playback_record_recyclerview = 0x7f0903ae;
    public static int playback_time_text = 0x7f0903af;
    public static int playback_timeline_arrow = 0x7f0903b0;
    public static int pop_cancel = 0x7f0903b1;
    public static int pop_comment = 0x7f0903b2;
    public static int pop_comment_layout = 0x7f0903b3;
    public static int pop_comment_message_layout = 0x7f0903b4;
    public static int pop_comment_part1 = 0x7f0903b5;
    public static int pop_comment_part2 = 0x7f0903b6;
    public static int popup_list_view = 0x7f0903b7;
    public static int position = 0x7f0903b8;
    public static int postLayout = 0x7f0903b9;
    public static int praise = 0x7f0903ba;
    public static int preview_channel_list = 0x7f0903bb;
    public static int previous_layout = 0x7f0903bc;
    public static int privacy_declare_layout = 0x7f0903bd;
    public static int privacy_policy = 0x7f0903be;
    public static int privacy_policy_arrows = 0x7f0903bf;
    public static int privacy_policys = 0x7f0903c0;
    public static int productsuggest_layout = 0x7f0903c1;
    public static int progress = 0x7f0903c2;
    /**
     * progressBar (0x3c3) and progressbar (0x3c9) differ only in case yet are six entries apart.
     * 'B' sorts below '_' and '_' below 'b', so progress_circular, progress_down_load,
     * progress_horizontal and progress_tv fall between them. progressBar1 follows progressBar at
     * 0x3c4.
     */
    public static int progressBar = 0x7f0903c3;
    public static int progressBar1 = 0x7f0903c4;
    public static int progress_circular = 0x7f0903c5;
    public static int progress_down_load = 0x7f0903c6;
    public static int progress_horizontal = 0x7f0903c7;
    public static int progress_tv = 0x7f0903c8;
    public static int progressbar = 0x7f0903c9;
    public static int protocol = 0x7f0903ca;
    public static int protocol_layout = 0x7f0903cb;
    public static int protocol_url = 0x7f0903cc;
    public static int ptp_view = 0x7f0903cd;
    public static int pullDownFromTop = 0x7f0903ce;
    public static int pullFromEnd = 0x7f0903cf;
    public static int pullFromStart = 0x7f0903d0;
    public static int pullUpFromBottom = 0x7f0903d1;
    public static int pull_out = 0x7f0903d2;
    public static int pull_to_load_footer_content = 0x7f0903d3;
    public static int pull_to_load_footer_hint_textview = 0x7f0903d4;
    public static int pull_to_load_footer_progressbar = 0x7f0903d5;
    public static int pull_to_refresh_header_arrow = 0x7f0903d6;
    public static int pull_to_refresh_header_content = 0x7f0903d7;
    public static int pull_to_refresh_header_hint_textview = 0x7f0903d8;
    public static int pull_to_refresh_header_progressbar = 0x7f0903d9;
    public static int pull_to_refresh_header_time = 0x7f0903da;
    public static int pull_to_refresh_image = 0x7f0903db;
    public static int pull_to_refresh_last_update_time_text = 0x7f0903dc;
    public static int pull_to_refresh_list = 0x7f0903dd;
    public static int pull_to_refresh_progress = 0x7f0903de;
    public static int pull_to_refresh_sub_text = 0x7f0903df;
    public static int pull_to_refresh_text = 0x7f0903e0;
    public static int pwd_status = 0x7f0903e1;
    public static int pwd_status_layout = 0x7f0903e2;
    public static int qr_arrow = 0x7f0903e3;
    public static int qr_img = 0x7f0903e4;
    public static int qrcode_cover = 0x7f0903e5;
    public static int qrcode_image = 0x7f0903e6;
    public static int qrcode_layout = 0x7f0903e7;
    public static int qrcode_tips = 0x7f0903e8;
    public static int quit = 0x7f0903e9;
    public static int radio = 0x7f0903ea;
    public static int ratio = 0x7f0903eb;
    public static int rb_never_remind = 0x7f0903ec;
    public static int re_pwd_status = 0x7f0903ed;
    public static int record_content_layout = 0x7f0903ee;
    public static int record_edit_iv = 0x7f0903ef;
    public static int record_list = 0x7f0903f0;
    public static int record_loading_bar = 0x7f0903f1;
    public static int record_loading_bar_parant = 0x7f0903f2;
    public static int record_query_error_layout = 0x7f0903f3;
    public static int record_seekbar = 0x7f0903f4;
    public static int rectangles = 0x7f0903f5;
    public static int recycler_view = 0x7f0903f6;
    public static int refreshLayout = 0x7f0903f7;
    public static int refresh_axd = 0x7f0903f8;
    public static int refresh_layout = 0x7f0903f9;
    public static int refresh_tip = 0x7f0903fa;
    public static int register_country_desc = 0x7f0903fb;
    public static int register_country_title = 0x7f0903fc;
    public static int register_tips = 0x7f0903fd;
    public static int registration_agreement = 0x7f0903fe;
    /**
     * registration_agreement_arrows holds 0x3ff (1023). related_item below it takes 0x400 (1024),
     * the first value whose entry needs eleven bits.
     */
    public static int registration_agreement_arrows = 0x7f0903ff;
    public static int related_item = 0x7f090400;
    public static int rename = 0x7f090401;
    public static int repeat = 0x7f090402;
    public static int replay_layout = 0x7f090403;
    public static int report_drawn = 0x7f090404;
    public static int restart = 0x7f090405;
    public static int restart_preview = 0x7f090406;
    public static int return_scan_result = 0x7f090407;
    public static int reverse = 0x7f090408;
    public static int reverseSawtooth = 0x7f090409;
    public static int right = 0x7f09040a;
    public static int rightToLeft = 0x7f09040b;
    public static int right_icon = 0x7f09040c;
    public static int right_side = 0x7f09040d;
    public static int right_to_left = 0x7f09040e;
    public static int right_top_layout = 0x7f09040f;
    public static int right_tv = 0x7f090410;
    public static int right_type = 0x7f090411;
    public static int rightcontent = 0x7f090412;
    public static int rl_bind_third = 0x7f090413;
    public static int rl_bindphone = 0x7f090414;
    public static int rl_center_state = 0x7f090415;
    public static int rl_close = 0x7f090416;
    public static int rl_definition_name = 0x7f090417;
    public static int rl_error_tip = 0x7f090418;
    public static int rl_offline_layout = 0x7f090419;
    public static int rl_opendoor = 0x7f09041a;
    public static int rl_parent = 0x7f09041b;
    public static int rl_progress_text = 0x7f09041c;
    public static int rl_rudder = 0x7f09041d;
    public static int rl_thumb = 0x7f09041e;
    public static int root_layout = 0x7f09041f;
    public static int root_view = 0x7f090420;
    public static int rotate = 0x7f090421;
    public static int rotatedown = 0x7f090422;
    public static int rotateup = 0x7f090423;
    public static int rounded = 0x7f090424;
    /**
     * row_index_key (0x425) follows root_view and the rotate names because the third letters
     * compare as 'w' > 't' > 'o'. rudder and its prefix holder rl_rudder sit in different places,
     * since rl_ and ru differ at the second letter.
     */
    public static int row_index_key = 0x7f090425;
    public static int rudder = 0x7f090426;
    public static int rv_list = 0x7f090427;
    public static int rv_multi_choice = 0x7f090428;
    public static int rv_selection = 0x7f090429;
    public static int rv_topbar = 0x7f09042a;
    public static int save_album = 0x7f09042b;
    public static int save_btn = 0x7f09042c;
    public static int save_loading = 0x7f09042d;
    public static int save_non_transition_alpha = 0x7f09042e;
    public static int save_overlay_view = 0x7f09042f;
    public static int sawtooth = 0x7f090430;
    /**
     * scale (0x431) is the lowercase twin of Scale (0x13). The two values are 1054 entries apart,
     * because 'S' and 's' place the names in different halves of the order.
     */
    public static int scale = 0x7f090431;
    public static int screen = 0x7f090432;
    public static int scroll = 0x7f090433;
    public static int scrollIndicatorDown = 0x7f090434;
    public static int scrollIndicatorUp = 0x7f090435;
    /**
     * scrollView (0x436), scrollable (0x437) and scrollview (0x438) show the case rule in one
     * place: after "scroll", 'V' (0x56) < 'a' (0x61) < 'v' (0x76). scrollable therefore separates
     * the two case variants by one entry.
     */
    public static int scrollView = 0x7f090436;
    public static int scrollable = 0x7f090437;
    public static int scrollview = 0x7f090438;
    public static int sdcard_life_tv = 0x7f090439;
    public static int search_badge = 0x7f09043a;
    public static int search_bar = 0x7f09043b;
    public static int search_button = 0x7f09043c;
    public static int search_cancel_text = 0x7f09043d;
    public static int search_close_btn = 0x7f09043e;
    public static int search_edit_frame = 0x7f09043f;
    public static int search_go_btn = 0x7f090440;
    public static int search_image = 0x7f090441;
    public static int search_mag_icon = 0x7f090442;
    public static int search_plate = 0x7f090443;
    public static int search_src_text = 0x7f090444;
    public static int search_textview = 0x7f090445;
    public static int search_voice_btn = 0x7f090446;
    public static int second = 0x7f090447;
    public static int second_wheel = 0x7f090448;
    public static int select_all = 0x7f090449;
    public static int select_checkbox = 0x7f09044a;
    public static int select_dialog_listview = 0x7f09044b;
    public static int selected = 0x7f09044c;
    public static int selection_type = 0x7f09044d;
    /**
     * The sensors_analytics_ names fill 0x44e to 0x463 together with the four sensorsdata_ names
     * that close the run: 0x463 − 0x44e = 21, so 22 entries. sensorsdata_ comes after sensors_
     * because '_' is below 'd'.
     */
    public static int sensors_analytics_debug_mode_cancel = 0x7f09044e;
    public static int sensors_analytics_debug_mode_message = 0x7f09044f;
    public static int sensors_analytics_debug_mode_only = 0x7f090450;
    public static int sensors_analytics_debug_mode_title = 0x7f090451;
    public static int sensors_analytics_debug_mode_track = 0x7f090452;
    public static int sensors_analytics_loading = 0x7f090453;
    public static int sensors_analytics_rotate_layout = 0x7f090454;
    public static int sensors_analytics_tag_view_activity = 0x7f090455;
    public static int sensors_analytics_tag_view_fragment_name = 0x7f090456;
    /**
     * sensors_analytics_tag_view_fragment_name2 (0x457) follows fragment_name (0x456) as a longer
     * name with that prefix. It precedes tag_view_id because 'f' is below 'i'.
     */
    public static int sensors_analytics_tag_view_fragment_name2 = 0x7f090457;
    public static int sensors_analytics_tag_view_id = 0x7f090458;
    public static int sensors_analytics_tag_view_ignored = 0x7f090459;
    public static int sensors_analytics_tag_view_keyboard = 0x7f09045a;
    public static int sensors_analytics_tag_view_onclick_timestamp = 0x7f09045b;
    public static int sensors_analytics_tag_view_properties = 0x7f09045c;
    public static int sensors_analytics_tag_view_rn_key = 0x7f09045d;
    public static int sensors_analytics_tag_view_value = 0x7f09045e;
    public static int sensors_analytics_tag_view_webview = 0x7f09045f;
    public static int sensorsdata_analytics_loading_image1 = 0x7f090460;
    public static int sensorsdata_analytics_loading_image2 = 0x7f090461;
    public static int sensorsdata_analytics_loading_image3 = 0x7f090462;
    public static int sensorsdata_analytics_loading_image4 = 0x7f090463;
    public static int set_psw_tv = 0x7f090464;
    public static int setting_layout = 0x7f090465;
    public static int sex_layout = 0x7f090466;
    public static int sex_tv = 0x7f090467;
    public static int share_close_time = 0x7f090468;
    public static int share_email = 0x7f090469;
    public static int share_fri = 0x7f09046a;
    public static int share_link = 0x7f09046b;
    public static int share_message = 0x7f09046c;
    public static int share_moment = 0x7f09046d;
    public static int share_qq = 0x7f09046e;
    public static int share_qq_zone = 0x7f09046f;
    public static int share_sina_weibo = 0x7f090470;
    public static int share_state = 0x7f090471;
    /**
     * sharedValueSet (0x472) precedes sharedValueUnset (0x473), as 'S' is below 'U'. Both follow
     * share_state (0x471) because 'd' is above '_'.
     */
    public static int sharedValueSet = 0x7f090472;
    public static int sharedValueUnset = 0x7f090473;
    public static int shelter_bg = 0x7f090474;
    public static int shortcut = 0x7f090475;
    public static int showCustom = 0x7f090476;
    public static int showHome = 0x7f090477;
    public static int showTitle = 0x7f090478;
    public static int sim_flow_des = 0x7f090479;
    public static int sim_flow_layout = 0x7f09047a;
    public static int sim_flow_tv = 0x7f09047b;
    public static int sin = 0x7f09047c;
    public static int singleBtnVerticalViewStub = 0x7f09047d;
    public static int singleBtnViewStub = 0x7f09047e;
    public static int skipCollapsed = 0x7f09047f;
    public static int skipped = 0x7f090480;
    public static int slide = 0x7f090481;
    public static int snackbar_action = 0x7f090482;
    public static int snackbar_text = 0x7f090483;
    public static int snap = 0x7f090484;
    public static int snapMargins = 0x7f090485;
    public static int software = 0x7f090486;
    public static int sortEditTitle = 0x7f090487;
    public static int sort_image = 0x7f090488;
    public static int south = 0x7f090489;
    public static int spacer = 0x7f09048a;
    public static int special_effects_controller_view_tag = 0x7f09048b;
    public static int spline = 0x7f09048c;
    public static int split_action_bar = 0x7f09048d;
    public static int spread = 0x7f09048e;
    public static int spread_inside = 0x7f09048f;
    public static int spring = 0x7f090490;
    public static int square = 0x7f090491;
    public static int src_atop = 0x7f090492;
    public static int src_in = 0x7f090493;
    public static int src_over = 0x7f090494;
    public static int srl_classics_arrow = 0x7f090495;
    public static int srl_classics_center = 0x7f090496;
    public static int srl_classics_progress = 0x7f090497;
    public static int srl_classics_title = 0x7f090498;
    public static int srl_classics_update = 0x7f090499;
    public static int srl_tag = 0x7f09049a;
    public static int sstint_layout = 0x7f09049b;
    public static int sstint_text = 0x7f09049c;
    public static int stack = 0x7f09049d;
    public static int standard = 0x7f09049e;
    public static int start = 0x7f09049f;
    public static int startHorizontal = 0x7f0904a0;
    public static int startToEnd = 0x7f0904a1;
    public static int startVertical = 0x7f0904a2;
    public static int state_img = 0x7f0904a3;
    public static int state_img2 = 0x7f0904a4;
    public static int state_info = 0x7f0904a5;
    public static int state_info2 = 0x7f0904a6;
    public static int state_info_sub = 0x7f0904a7;
    public static int state_info_sub2 = 0x7f0904a8;
    public static int staticLayout = 0x7f0904a9;
    public static int staticPostLayout = 0x7f0904aa;
    public static int status_bar_latest_event_content = 0x7f0904ab;
    public static int status_content = 0x7f0904ac;
    public static int status_content_container = 0x7f0904ad;
    public static int status_content_container2 = 0x7f0904ae;
    public static int stop = 0x7f0904af;
    public static int stretch = 0x7f0904b0;
    public static int sub_content = 0x7f0904b1;
    public static int sub_tv = 0x7f0904b2;
    public static int submenuarrow = 0x7f0904b3;
    public static int submit_area = 0x7f0904b4;
    public static int subscribe_btn = 0x7f0904b5;
    public static int supper_power_saving_iv = 0x7f0904b6;
    public static int supper_power_saving_iv_description = 0x7f0904b7;
    public static int supper_power_saving_layout = 0x7f0904b8;
    public static int supportScrollUp = 0x7f0904b9;
    public static int sure_btn = 0x7f0904ba;
    public static int sv_content = 0x7f0904bb;
    public static int swipe = 0x7f0904bc;
    public static int swipe_layout = 0x7f0904bd;
    public static int switch_account = 0x7f0904be;
    public static int switch_email = 0x7f0904bf;
    public static int switch_layout = 0x7f0904c0;
    public static int switch_tv = 0x7f0904c1;
    public static int switch_type = 0x7f0904c2;
    public static int tabMode = 0x7f0904c3;
    public static int tablet = 0x7f0904c4;
    public static int tabs = 0x7f0904c5;
    /**
     * The tag_ names fill 0x4c6 to 0x4d3, 14 entries, ordered by the word after "tag_". Within
     * tag_accessibility_, "actions" precedes "clickable_spans", "heading" and "pane_title".
     */
    public static int tag_accessibility_actions = 0x7f0904c6;
    public static int tag_accessibility_clickable_spans = 0x7f0904c7;
    public static int tag_accessibility_heading = 0x7f0904c8;
    public static int tag_accessibility_pane_title = 0x7f0904c9;
    public static int tag_key_play_drag = 0x7f0904ca;
    public static int tag_on_apply_window_listener = 0x7f0904cb;
    public static int tag_on_receive_content_listener = 0x7f0904cc;
    public static int tag_on_receive_content_mime_types = 0x7f0904cd;
    public static int tag_screen_reader_focusable = 0x7f0904ce;
    public static int tag_state_description = 0x7f0904cf;
    public static int tag_transition_group = 0x7f0904d0;
    public static int tag_unhandled_key_event_manager = 0x7f0904d1;
    public static int tag_unhandled_key_listeners = 0x7f0904d2;
    public static int tag_window_insets_animation_callback = 0x7f0904d3;
    public static int template_item_view = 0x7f0904d4;
    public static int template_item_view_divider = 0x7f0904d5;
    public static int test_checkbox_android_button_tint = 0x7f0904d6;
    public static int test_checkbox_app_button_tint = 0x7f0904d7;
    public static int test_radiobutton_android_button_tint = 0x7f0904d8;
    public static int test_radiobutton_app_button_tint = 0x7f0904d9;
    /**
     * text (0x4da) and text2 (0x4db) lead a group where textContent through textView follow with
     * capitals. text_input_ names come next, then textinput_ names, because '_' sorts below 'i'.
     */
    public static int text = 0x7f0904da;
    public static int text2 = 0x7f0904db;
    public static int textContent = 0x7f0904dc;
    public static int textEnd = 0x7f0904dd;
    public static int textSpacerNoButtons = 0x7f0904de;
    public static int textSpacerNoTitle = 0x7f0904df;
    public static int textStart = 0x7f0904e0;
    public static int textTop = 0x7f0904e1;
    public static int textView = 0x7f0904e2;
    public static int text_input_end_icon = 0x7f0904e3;
    public static int text_input_error_icon = 0x7f0904e4;
    public static int text_input_start_icon = 0x7f0904e5;
    public static int textinput_counter = 0x7f0904e6;
    public static int textinput_error = 0x7f0904e7;
    public static int textinput_helper_text = 0x7f0904e8;
    public static int textinput_placeholder = 0x7f0904e9;
    public static int textinput_prefix_text = 0x7f0904ea;
    public static int textinput_suffix_text = 0x7f0904eb;
    public static int three_cast_view = 0x7f0904ec;
    public static int time = 0x7f0904ed;
    public static int time_line_header = 0x7f0904ee;
    public static int time_line_view = 0x7f0904ef;
    public static int time_progressbar = 0x7f0904f0;
    public static int timepicker = 0x7f0904f1;
    public static int tip = 0x7f0904f2;
    public static int tips = 0x7f0904f3;
    /**
     * title (0x4f4), title1 (0x4f5), titleDividerNoCustom and titleFocus, then the title_ names.
     * Digit, then uppercase, then underscore: the same three-tier rule as everywhere else in the
     * table.
     */
    public static int title = 0x7f0904f4;
    public static int title1 = 0x7f0904f5;
    public static int titleDividerNoCustom = 0x7f0904f6;
    public static int titleFocus = 0x7f0904f7;
    public static int title_back = 0x7f0904f8;
    public static int title_delete = 0x7f0904f9;
    public static int title_edit = 0x7f0904fa;
    public static int title_layout = 0x7f0904fb;
    public static int title_name = 0x7f0904fc;
    public static int title_template = 0x7f0904fd;
    public static int title_tv = 0x7f0904fe;
    public static int title_view = 0x7f0904ff;
    /**
     * toast_text takes 0x500 (1280), one above title_view at 0x4ff (1279). This is the fourth
     * carry in the third hex digit.
     */
    public static int toast_text = 0x7f090500;
    public static int toggle = 0x7f090501;
    public static int toolbar_back = 0x7f090502;
    public static int toolbar_left = 0x7f090503;
    public static int toolbar_right = 0x7f090504;
    public static int toolbar_title = 0x7f090505;
    public static int top = 0x7f090506;
    public static int topPanel = 0x7f090507;
    public static int topToBottom = 0x7f090508;
    public static int top_detect_controller = 0x7f090509;
    public static int top_line = 0x7f09050a;
    public static int top_to_bottom = 0x7f09050b;
    public static int touch_outside = 0x7f09050c;
    public static int track_cast_view = 0x7f09050d;
    public static int transitionToEnd = 0x7f09050e;
    public static int transitionToStart = 0x7f09050f;
    public static int transition_current_scene = 0x7f090510;
    public static int transition_layout_save = 0x7f090511;
    public static int transition_position = 0x7f090512;
    public static int transition_scene_layoutid_cache = 0x7f090513;
    public static int transition_transform = 0x7f090514;
    public static int triangle = 0x7f090515;
    /**
     * The tv names with a capital after "tv" run from tvAbout (0x516) to tvVersionTitle (0x530),
     * 27 entries. tvVersion precedes tvVersionNew and tvVersionTitle as their prefix, and 'N' is
     * below 'T'.
     */
    public static int tvAbout = 0x7f090516;
    public static int tvAboutTitle = 0x7f090517;
    public static int tvAccount = 0x7f090518;
    public static int tvAccountTitle = 0x7f090519;
    public static int tvAwaken = 0x7f09051a;
    public static int tvContinue = 0x7f09051b;
    public static int tvDate = 0x7f09051c;
    public static int tvDesc = 0x7f09051d;
    public static int tvDownloadDesc = 0x7f09051e;
    public static int tvFeedback = 0x7f09051f;
    public static int tvFeedbackDesc = 0x7f090520;
    public static int tvFeedbackTitle = 0x7f090521;
    public static int tvHidePassword = 0x7f090522;
    public static int tvLoginDesc = 0x7f090523;
    public static int tvLogoutTitle = 0x7f090524;
    public static int tvMail = 0x7f090525;
    public static int tvMailTitle = 0x7f090526;
    public static int tvName = 0x7f090527;
    public static int tvNameTitle = 0x7f090528;
    public static int tvOffline = 0x7f090529;
    public static int tvPrivacy = 0x7f09052a;
    public static int tvRegistration = 0x7f09052b;
    public static int tvTitle = 0x7f09052c;
    public static int tvTop = 0x7f09052d;
    public static int tvVersion = 0x7f09052e;
    public static int tvVersionNew = 0x7f09052f;
    public static int tvVersionTitle = 0x7f090530;
    /**
     * tv_about_copyright (0x531) starts the long tv_ block, which runs to tv_weixin at 0x5bc.
     * 0x5bc − 0x531 = 139, so it holds 140 names.
     */
    public static int tv_about_copyright = 0x7f090531;
    public static int tv_back = 0x7f090532;
    public static int tv_begin_hour_min_point = 0x7f090533;
    public static int tv_beianhao = 0x7f090534;
    public static int tv_bind_weixin = 0x7f090535;
    public static int tv_bindphone = 0x7f090536;
    public static int tv_btn = 0x7f090537;
    public static int tv_camera_close = 0x7f090538;
    public static int tv_camera_state = 0x7f090539;
    public static int tv_cancel = 0x7f09053a;
    public static int tv_channel_can_select = 0x7f09053b;
    public static int tv_channel_name = 0x7f09053c;
    public static int tv_check = 0x7f09053d;
    public static int tv_check_content = 0x7f09053e;
    public static int tv_choice_icon = 0x7f09053f;
    public static int tv_choice_name = 0x7f090540;
    public static int tv_close = 0x7f090541;
    public static int tv_cloud_btn = 0x7f090542;
    public static int tv_cloud_record_title = 0x7f090543;
    /**
     * tv_code1 to tv_code6 take six consecutive values, 0x544 to 0x549. An id for tv_codeN equals
     * tv_code1's value plus N − 1 only while the suffixes stay single digits and no other name
     * sorts between them.
     */
    public static int tv_code1 = 0x7f090544;
    public static int tv_code2 = 0x7f090545;
    public static int tv_code3 = 0x7f090546;
    public static int tv_code4 = 0x7f090547;
    public static int tv_code5 = 0x7f090548;
    public static int tv_code6 = 0x7f090549;
    public static int tv_common_tips = 0x7f09054a;
    public static int tv_confirm = 0x7f09054b;
    public static int tv_content = 0x7f09054c;
    public static int tv_countDown = 0x7f09054d;
    public static int tv_current_time = 0x7f09054e;
    public static int tv_day = 0x7f09054f;
    public static int tv_day_begin = 0x7f090550;
    public static int tv_day_end = 0x7f090551;
    public static int tv_definite_name = 0x7f090552;
    public static int tv_definition = 0x7f090553;
    public static int tv_delete = 0x7f090554;
    public static int tv_delete_btn = 0x7f090555;
    public static int tv_device_name = 0x7f090556;
    public static int tv_dialog_cancel = 0x7f090557;
    public static int tv_dialog_dismiss = 0x7f090558;
    public static int tv_down_has = 0x7f090559;
    public static int tv_down_separator = 0x7f09055a;
    public static int tv_down_total = 0x7f09055b;
    public static int tv_download_manager_state = 0x7f09055c;
    public static int tv_downloadmanager_record_name = 0x7f09055d;
    public static int tv_downloadmanager_tm = 0x7f09055e;
    public static int tv_duration = 0x7f09055f;
    public static int tv_edit_tip = 0x7f090560;
    public static int tv_empty = 0x7f090561;
    public static int tv_end_hour_min_point = 0x7f090562;
    public static int tv_end_time = 0x7f090563;
    public static int tv_error_tip = 0x7f090564;
    public static int tv_file_down_tip = 0x7f090565;
    public static int tv_forget_pwd = 0x7f090566;
    public static int tv_generating = 0x7f090567;
    public static int tv_guide = 0x7f090568;
    public static int tv_hour = 0x7f090569;
    public static int tv_hour_min_point = 0x7f09056a;
    public static int tv_label_title = 0x7f09056b;
    public static int tv_label_value = 0x7f09056c;
    public static int tv_left_btn = 0x7f09056d;
    public static int tv_live_p2p = 0x7f09056e;
    public static int tv_live_share_time = 0x7f09056f;
    public static int tv_local_btn = 0x7f090570;
    public static int tv_local_file_null_tip = 0x7f090571;
    public static int tv_local_record_title = 0x7f090572;
    public static int tv_lock = 0x7f090573;
    public static int tv_lock_state = 0x7f090574;
    public static int tv_login = 0x7f090575;
    public static int tv_login_title = 0x7f090576;
    public static int tv_loginorreg_title = 0x7f090577;
    public static int tv_logout = 0x7f090578;
    public static int tv_mark = 0x7f090579;
    public static int tv_mark_btn = 0x7f09057a;
    public static int tv_message = 0x7f09057b;
    public static int tv_message2 = 0x7f09057c;
    public static int tv_message_select_title = 0x7f09057d;
    public static int tv_message_time = 0x7f09057e;
    public static int tv_message_title = 0x7f09057f;
    public static int tv_message_unread = 0x7f090580;
    public static int tv_min = 0x7f090581;
    public static int tv_min_sec_point = 0x7f090582;
    public static int tv_name = 0x7f090583;
    public static int tv_nega_btn = 0x7f090584;
    public static int tv_no_record_help = 0x7f090585;
    public static int tv_no_remind_today = 0x7f090586;
    public static int tv_now_update = 0x7f090587;
    public static int tv_offline_cover = 0x7f090588;
    public static int tv_offline_time = 0x7f090589;
    public static int tv_offline_tips = 0x7f09058a;
    public static int tv_page = 0x7f09058b;
    public static int tv_phone = 0x7f09058c;
    public static int tv_pos_btn = 0x7f09058d;
    public static int tv_prompt = 0x7f09058e;
    public static int tv_record_error = 0x7f09058f;
    public static int tv_record_scale_size = 0x7f090590;
    public static int tv_recording = 0x7f090591;
    public static int tv_refresh_image = 0x7f090592;
    public static int tv_refresh_message_tip = 0x7f090593;
    public static int tv_register = 0x7f090594;
    public static int tv_replay_description = 0x7f090595;
    public static int tv_report_right = 0x7f090596;
    public static int tv_report_wrong = 0x7f090597;
    public static int tv_right_btn = 0x7f090598;
    public static int tv_sec = 0x7f090599;
    public static int tv_seek_current_time = 0x7f09059a;
    public static int tv_seek_total_time = 0x7f09059b;
    public static int tv_select_all = 0x7f09059c;
    public static int tv_select_model = 0x7f09059d;
    /**
     * The tv_show_ names split by begin, end and until: b < e < u. Within each, hour < min <
     * point, giving 0x59e to 0x5a4.
     */
    public static int tv_show_begin_hour = 0x7f09059e;
    public static int tv_show_begin_min = 0x7f09059f;
    public static int tv_show_begin_point = 0x7f0905a0;
    public static int tv_show_end_hour = 0x7f0905a1;
    public static int tv_show_end_min = 0x7f0905a2;
    public static int tv_show_end_point = 0x7f0905a3;
    public static int tv_show_until = 0x7f0905a4;
    public static int tv_single_btn = 0x7f0905a5;
    public static int tv_size = 0x7f0905a6;
    public static int tv_speed_tips = 0x7f0905a7;
    public static int tv_submit = 0x7f0905a8;
    public static int tv_talk_toast = 0x7f0905a9;
    public static int tv_third_type = 0x7f0905aa;
    public static int tv_thumb_tip = 0x7f0905ab;
    public static int tv_time = 0x7f0905ac;
    public static int tv_tip = 0x7f0905ad;
    public static int tv_title = 0x7f0905ae;
    public static int tv_title_center = 0x7f0905af;
    public static int tv_title_center_sub = 0x7f0905b0;
    public static int tv_title_left = 0x7f0905b1;
    public static int tv_title_left2 = 0x7f0905b2;
    public static int tv_title_right = 0x7f0905b3;
    public static int tv_title_right2 = 0x7f0905b4;
    public static int tv_title_right3 = 0x7f0905b5;
    public static int tv_total_cache = 0x7f0905b6;
    public static int tv_until = 0x7f0905b7;
    public static int tv_update = 0x7f0905b8;
    public static int tv_vc_talk_name = 0x7f0905b9;
    public static int tv_vlog = 0x7f0905ba;
    public static int tv_waiting = 0x7f0905bb;
    public static int tv_weixin = 0x7f0905bc;
    /**
     * twoBtn (0x5bd), twoBtnVerticalViewStub (0x5be), twoBtnViewStub (0x5bf). After "twoBtnV", 'e'
     * is below 'i', so the vertical form leads, and two_button_layout follows at 0x5c0.
     */
    public static int twoBtn = 0x7f0905bd;
    public static int twoBtnVerticalViewStub = 0x7f0905be;
    public static int twoBtnViewStub = 0x7f0905bf;
    public static int two_button_layout = 0x7f0905c0;
    public static int two_cast_view = 0x7f0905c1;
    public static int txt_dateName = 0x7f0905c2;
    public static int txt_video_duration = 0x7f0905c3;
    public static int txt_video_start_time = 0x7f0905c4;
    public static int txt_weekName = 0x7f0905c5;
    public static int unchecked = 0x7f0905c6;
    public static int uniform = 0x7f0905c7;
    public static int unlabeled = 0x7f0905c8;
    public static int up = 0x7f0905c9;
    public static int update_background = 0x7f0905ca;
    public static int update_btn = 0x7f0905cb;
    public static int update_forced = 0x7f0905cc;
    public static int useLogo = 0x7f0905cd;
    public static int user_lorreno_service_policy = 0x7f0905ce;
    public static int v_bottom_line = 0x7f0905cf;
    /**
     * The name v_v is entry 1488 (0x5d0): 1280 + 208 = 1488. It sorts before version because '_'
     * is below 'e'.
     */
    public static int v_v = 0x7f0905d0;
    public static int version = 0x7f0905d1;
    /**
     * versionLayout (0x5d2) and version_layout (0x5d3) are adjacent but distinct. As with the
     * other case and underscore twins, the spelling alone picks the id.
     */
    public static int versionLayout = 0x7f0905d2;
    public static int version_layout = 0x7f0905d3;
    public static int vertical_only = 0x7f0905d4;
    public static int vertical_tool_bar = 0x7f0905d5;
    public static int vertical_tool_bar_focus = 0x7f0905d6;
    public static int vertify_code = 0x7f0905d7;
    public static int vertifycode_status = 0x7f0905d8;
    public static int vertifycode_tips = 0x7f0905d9;
    public static int video = 0x7f0905da;
    public static int video_image_tag = 0x7f0905db;
    public static int video_view = 0x7f0905dc;
    public static int video_view_layout = 0x7f0905dd;
    public static int videoview = 0x7f0905de;
    /**
     * viewPager (0x5df) and viewpager (0x5e8) are nine entries apart. Every name continuing "view"
     * with 'S' or with an underscore (viewSelected, view_calendar through
     * view_tree_view_model_store_owner) sorts between 'P' and 'p'.
     */
    public static int viewPager = 0x7f0905df;
    public static int viewSelected = 0x7f0905e0;
    public static int view_calendar = 0x7f0905e1;
    public static int view_offset_helper = 0x7f0905e2;
    public static int view_transition = 0x7f0905e3;
    public static int view_tree_lifecycle_owner = 0x7f0905e4;
    public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0905e5;
    public static int view_tree_saved_state_registry_owner = 0x7f0905e6;
    public static int view_tree_view_model_store_owner = 0x7f0905e7;
    public static int viewpager = 0x7f0905e8;
    public static int visible = 0x7f0905e9;
    public static int visible_removing_fragment_view_tag = 0x7f0905ea;
    public static int waiting_logo = 0x7f0905eb;
    public static int waiting_progress_layout = 0x7f0905ec;
    public static int waiting_progressbar = 0x7f0905ed;
    /**
     * webView (0x5ee) and webview (0x5ef) are neighbours because no other name continues "web".
     * They remain two different ids.
     */
    public static int webView = 0x7f0905ee;
    public static int webview = 0x7f0905ef;
    public static int weixin_login = 0x7f0905f0;
    public static int west = 0x7f0905f1;
    public static int wheel_view = 0x7f0905f2;
    public static int wifi_check_time = 0x7f0905f3;
    public static int withText = 0x7f0905f4;
    public static int withinBounds = 0x7f0905f5;
    public static int wrap = 0x7f0905f6;
    public static int wrap_content = 0x7f0905f7;
    public static int wrap_content_constrained = 0x7f0905f8;
    /**
     * x_left (0x5f9) and x_right (0x5fa) follow wrap_content_constrained. A single-letter prefix
     * with an underscore still follows the plain code-point rule: 'x' is above 'w'.
     */
    public static int x_left = 0x7f0905f9;
    public static int x_right = 0x7f0905fa;
    public static int year = 0x7f0905fb;
    public static int year_wheel = 0x7f0905fc;
    public static int yuntai_iv = 0x7f0905fd;
    public static int zero_corner_chip = 0x7f0905fe;
    /**
     * zoomin holds 0x5ff (1535), and zoomout below it takes 0x600 (1536), the fifth carry and the
     * highest value in the table. That value is 2131297792 in decimal. With entries 0 to 1536
     * there are 1537 names, so every value from 0x7f090000 to 0x7f090600 belongs to exactly one
     * field.
     */
    public static int zoomin = 0x7f0905ff;
    public static int zoomout = 0x7f090600;

    /**
     * Public no-argument constructor with an empty body. Since every field is static, an instance
     * holds no state of its own, and reading a field through an instance gives the same value as
     * reading it through the class.
     */
    public R$id() {
    }
}
