/*
 * Holds integer identifiers, one public static int field per name, for the library's Java code to
 * use wherever an Android resource id is expected, such as looking up a view or keying a tag.
 * Nothing is computed: each value comes from its field initializer when the class is initialized,
 * and no method here reads or writes the fields afterwards. The fields are not final, so they are
 * ordinary static variables rather than compile-time constants: Java will not accept them as
 * switch case labels, and a write from any code changes the value every later reader in the same
 * class loader sees. In this listing the values rise in step with the names, which are ordered by
 * character code, with gaps between some neighbours.
 */
package com.lc.lib;

/**
 * The class is final and every field is static, so callers read the values as R$id.name without
 * creating or extending anything.
 */
public final class R$id {
   /**
    * Names starting with an uppercase letter come first because uppercase character codes sort
    * below lowercase ones; the last of them, Translate at 2131296278, is still below the first
    * lowercase name, aboveview at 2131296282.
    */
   public static int BOTTOM_END = 2131296257;
   public static int BOTTOM_START = 2131296258;
   /**
    * The four BaseQuickAdapter entries run 2131296259 to 2131296262 with no gaps, but the next
    * value, FixedBehind, is 2131296265, so no id should be found by adding an offset to another.
    */
   public static int BaseQuickAdapter_databinding_support = 2131296259;
   public static int BaseQuickAdapter_dragging_support = 2131296260;
   public static int BaseQuickAdapter_swiping_support = 2131296261;
   public static int BaseQuickAdapter_viewholder_support = 2131296262;
   /**
    * FixedBehind and FixedFront are neighbours at 2131296265 and 2131296266; MatchLayout then
    * skips to 2131296268.
    */
   public static int FixedBehind = 2131296265;
   public static int FixedFront = 2131296266;
   public static int MatchLayout = 2131296268;
   public static int NO_DEBUG = 2131296269;
   public static int SHOW_ALL = 2131296271;
   public static int SHOW_PATH = 2131296272;
   public static int SHOW_PROGRESS = 2131296273;
   /**
    * Scale here (2131296275) and scale further down (2131297329) differ only in case, and Java
    * treats them as two separate fields with different values, so picking the wrong one looks up a
    * different id.
    */
   public static int Scale = 2131296275;
   public static int TOP_END = 2131296276;
   public static int TOP_START = 2131296277;
   public static int Translate = 2131296278;
   public static int aboveview = 2131296282;
   public static int accelerate = 2131296283;
   /**
    * The clickable-span entry sorts ahead of the custom actions because 'a' in "action" precedes
    * 'c' in "custom".
    */
   public static int accessibility_action_clickable_span = 2131296284;
   /**
    * The custom action series covers suffixes 0 through 31, 32 fields in all, listed in text order
    * rather than numeric order, so _10 through _19 sit between _1 and _2.
    */
   public static int accessibility_custom_action_0 = 2131296285;
   public static int accessibility_custom_action_1 = 2131296286;
   public static int accessibility_custom_action_10 = 2131296287;
   public static int accessibility_custom_action_11 = 2131296288;
   public static int accessibility_custom_action_12 = 2131296289;
   public static int accessibility_custom_action_13 = 2131296290;
   public static int accessibility_custom_action_14 = 2131296291;
   public static int accessibility_custom_action_15 = 2131296292;
   public static int accessibility_custom_action_16 = 2131296293;
   public static int accessibility_custom_action_17 = 2131296294;
   public static int accessibility_custom_action_18 = 2131296295;
   public static int accessibility_custom_action_19 = 2131296296;
   /**
    * Worked example of that order: _1 is 2131296286 but _2 is 2131296297, eleven higher, so
    * computing the id for index n as _0 plus n gives wrong results for every n from 2 upward.
    */
   public static int accessibility_custom_action_2 = 2131296297;
   public static int accessibility_custom_action_20 = 2131296298;
   public static int accessibility_custom_action_21 = 2131296299;
   public static int accessibility_custom_action_22 = 2131296300;
   public static int accessibility_custom_action_23 = 2131296301;
   public static int accessibility_custom_action_24 = 2131296302;
   public static int accessibility_custom_action_25 = 2131296303;
   public static int accessibility_custom_action_26 = 2131296304;
   public static int accessibility_custom_action_27 = 2131296305;
   public static int accessibility_custom_action_28 = 2131296306;
   public static int accessibility_custom_action_29 = 2131296307;
   public static int accessibility_custom_action_3 = 2131296308;
   public static int accessibility_custom_action_30 = 2131296309;
   public static int accessibility_custom_action_31 = 2131296310;
   public static int accessibility_custom_action_4 = 2131296311;
   public static int accessibility_custom_action_5 = 2131296312;
   public static int accessibility_custom_action_6 = 2131296313;
   public static int accessibility_custom_action_7 = 2131296314;
   public static int accessibility_custom_action_8 = 2131296315;
   public static int accessibility_custom_action_9 = 2131296316;
   public static int accordion = 2131296317;
   /**
    * action0 (2131296324) sorts before action_bar (2131296328) because the digit '0' has a lower
    * character code than the underscore.
    */
   public static int action0 = 2131296324;
   public static int action_bar = 2131296328;
   public static int action_bar_activity_content = 2131296329;
   public static int action_bar_container = 2131296330;
   public static int action_bar_root = 2131296331;
   public static int action_bar_spinner = 2131296332;
   public static int action_bar_subtitle = 2131296333;
   public static int action_bar_title = 2131296334;
   public static int action_container = 2131296335;
   public static int action_context_bar = 2131296336;
   public static int action_divider = 2131296337;
   public static int action_image = 2131296338;
   public static int action_menu_divider = 2131296340;
   public static int action_menu_presenter = 2131296341;
   public static int action_mode_bar = 2131296342;
   public static int action_mode_bar_stub = 2131296343;
   public static int action_mode_close_button = 2131296344;
   public static int action_text = 2131296345;
   public static int actions = 2131296346;
   public static int activity_chooser_view_content = 2131296347;
   public static int add = 2131296348;
   public static int advertise_content = 2131296349;
   public static int alertTitle = 2131296350;
   public static int aligned = 2131296351;
   public static int all = 2131296352;
   public static int always = 2131296354;
   public static int animateToEnd = 2131296355;
   public static int animateToStart = 2131296356;
   public static int ap_container = 2131296359;
   public static int arc = 2131296361;
   public static int asConfigured = 2131296368;
   public static int async = 2131296369;
   public static int auto = 2131296370;
   public static int autoComplete = 2131296371;
   public static int autoCompleteToEnd = 2131296372;
   public static int autoCompleteToStart = 2131296373;
   public static int auto_focus = 2131296374;
   public static int automatic = 2131296375;
   public static int av_loading = 2131296376;
   public static int barrier = 2131296377;
   public static int baseline = 2131296378;
   /**
    * The begin wheel series has hour, minute and second entries at 2131296380 to 2131296382, while
    * the end series further down has only hour and minute at 2131296681 and 2131296682, so code
    * that pairs begin and end wheels by name finds no end_sec_wheel field.
    */
   public static int begin_hour_wheel = 2131296380;
   public static int begin_min_wheel = 2131296381;
   public static int begin_sec_wheel = 2131296382;
   public static int beginning = 2131296383;
   public static int bg_view = 2131296385;
   public static int bigimage = 2131296386;
   public static int blocking = 2131296389;
   /**
    * bottom, bottomToTop (2131296392) and bottom_to_top (2131296395) are three distinct fields;
    * the camel-case and underscore spellings do not share a value.
    */
   public static int bottom = 2131296391;
   public static int bottomToTop = 2131296392;
   public static int bottom_layout = 2131296393;
   public static int bottom_line = 2131296394;
   public static int bottom_to_top = 2131296395;
   public static int bounce = 2131296396;
   public static int btm_lyt = 2131296400;
   /**
    * btnCancel, btnSubmit, btn_submit, cancel and cancel_button are separate fields with separate
    * values, so a layout and the code reading it must agree on the exact spelling.
    */
   public static int btnCancel = 2131296401;
   public static int btnSubmit = 2131296402;
   public static int btn_known = 2131296404;
   public static int btn_layout = 2131296405;
   public static int btn_submit = 2131296407;
   public static int buttonPanel = 2131296410;
   public static int calendar_view = 2131296416;
   public static int calendar_view_item_position = 2131296417;
   public static int camera_preview = 2131296419;
   public static int camera_state_progress = 2131296420;
   public static int cancel = 2131296424;
   public static int cancel_action = 2131296425;
   public static int cancel_button = 2131296426;
   public static int cast_play_cover = 2131296431;
   public static int cast_play_layout = 2131296432;
   public static int cb_notice_again = 2131296434;
   public static int cd_loading = 2131296436;
   public static int center = 2131296437;
   public static int cet_edit = 2131296441;
   public static int chain = 2131296442;
   public static int checkbox = 2131296452;
   public static int checkbox_layout = 2131296454;
   public static int checked = 2131296455;
   public static int child_cover_layout = 2131296456;
   public static int chip = 2131296457;
   /**
    * chip1, chip2 and chip3 happen to be consecutive, 2131296458 to 2131296460, directly after
    * chip at 2131296457.
    */
   public static int chip1 = 2131296458;
   public static int chip2 = 2131296459;
   public static int chip3 = 2131296460;
   public static int chip_group = 2131296461;
   public static int choice_item = 2131296462;
   public static int chronometer = 2131296463;
   public static int circle_center = 2131296464;
   public static int cl_dialog = 2131296466;
   public static int cl_horizontal_btns = 2131296467;
   public static int cl_parent = 2131296468;
   public static int cl_show_time = 2131296469;
   public static int cl_time = 2131296470;
   public static int cl_wheel = 2131296471;
   public static int cl_wheel_pick = 2131296472;
   public static int clamp = 2131296473;
   public static int clear_text = 2131296474;
   public static int clickRemove = 2131296475;
   public static int clockwise = 2131296478;
   public static int close = 2131296479;
   public static int close_btn = 2131296480;
   public static int close_img = 2131296481;
   public static int collapseActionView = 2131296494;
   public static int comm = 2131296495;
   public static int common_title = 2131296497;
   public static int common_webview = 2131296498;
   public static int common_webview_title = 2131296499;
   public static int compose_cover_layout = 2131296500;
   public static int compress = 2131296501;
   public static int confirm_button = 2131296505;
   public static int container = 2131296507;
   public static int content = 2131296508;
   public static int contentPanel = 2131296509;
   public static int content_container = 2131296510;
   public static int contentview = 2131296511;
   public static int contiguous = 2131296512;
   public static int coordinator = 2131296514;
   public static int cos = 2131296515;
   public static int counterclockwise = 2131296516;
   /**
    * The three by_phone entries are not consecutive: country_name_item_by_phone is 2131296522 and
    * country_time_zone_by_phone is 2131296525.
    */
   public static int country_list_by_phone = 2131296520;
   public static int country_list_phone = 2131296521;
   public static int country_name_item_by_phone = 2131296522;
   public static int country_time_zone_by_phone = 2131296525;
   public static int cover_bg = 2131296528;
   public static int cover_img = 2131296529;
   public static int cover_layout = 2131296531;
   public static int cpet_edit = 2131296535;
   public static int cubein = 2131296536;
   public static int cubeout = 2131296537;
   public static int custom = 2131296540;
   public static int customPanel = 2131296541;
   public static int custom_btn_layout = 2131296542;
   public static int cut = 2131296543;
   public static int cv_privacy_policy = 2131296563;
   public static int cv_registration_agreement = 2131296564;
   public static int date_picker_actions = 2131296565;
   public static int date_title_center = 2131296566;
   public static int day = 2131296572;
   public static int decelerate = 2131296574;
   public static int decelerateAndComplete = 2131296575;
   /**
    * decode, decode_failed and decode_succeeded sit together at 2131296576 to 2131296578, while
    * encode_failed and encode_succeeded come later at 2131296677 and 2131296678 because names
    * starting with 'e' sort after 'd'.
    */
   public static int decode = 2131296576;
   public static int decode_failed = 2131296577;
   public static int decode_succeeded = 2131296578;
   public static int decor_content_parent = 2131296579;
   public static int default_activity_button = 2131296580;
   public static int delete_view_layout = 2131296588;
   public static int delete_view_tv = 2131296589;
   public static int deltaRelative = 2131296590;
   public static int design_bottom_sheet = 2131296592;
   public static int design_menu_item_action_area = 2131296593;
   public static int design_menu_item_action_area_stub = 2131296594;
   public static int design_menu_item_text = 2131296595;
   public static int design_navigation_view = 2131296596;
   public static int device_home_module_current_child = 2131296600;
   public static int device_home_module_image_url = 2131296601;
   public static int device_home_module_password = 2131296602;
   public static int device_image = 2131296604;
   public static int device_list = 2131296605;
   public static int device_name = 2131296607;
   public static int device_tip_container = 2131296611;
   public static int device_tip_txt1 = 2131296612;
   public static int device_tip_txt2 = 2131296613;
   public static int device_tip_txt3 = 2131296614;
   public static int dh_scannerstyle_view = 2131296615;
   public static int dialog_bottom_message = 2131296616;
   public static int dialog_bottom_title = 2131296617;
   public static int dialog_bottom_title_view2 = 2131296618;
   public static int dialog_btn = 2131296619;
   public static int dialog_btn_left = 2131296620;
   public static int dialog_btn_right = 2131296621;
   public static int dialog_btns = 2131296622;
   public static int dialog_button = 2131296623;
   public static int dialog_title = 2131296624;
   public static int disableHome = 2131296627;
   public static int disjoint = 2131296632;
   public static int divide_line = 2131296633;
   public static int divide_view = 2131296634;
   /**
    * The six drag direction entries are consecutive, 2131296643 to 2131296648, ordered Down, End,
    * Left, Right, Start, Up by their first differing letter.
    */
   public static int dragDown = 2131296643;
   public static int dragEnd = 2131296644;
   public static int dragLeft = 2131296645;
   public static int dragRight = 2131296646;
   public static int dragStart = 2131296647;
   public static int dragUp = 2131296648;
   public static int drag_img = 2131296649;
   public static int dropdown_menu = 2131296650;
   public static int dynamic_view_line = 2131296661;
   /**
    * easeIn sorts before easeInOut because a shorter name that is a prefix of a longer one comes
    * first.
    */
   public static int easeIn = 2131296662;
   public static int easeInOut = 2131296663;
   public static int easeOut = 2131296664;
   public static int edit_label_value = 2131296668;
   public static int edit_query = 2131296670;
   public static int elastic = 2131296672;
   public static int emptyview = 2131296674;
   public static int emptyview_message = 2131296675;
   public static int encode_failed = 2131296677;
   public static int encode_succeeded = 2131296678;
   public static int end = 2131296679;
   public static int endToStart = 2131296680;
   public static int end_hour_wheel = 2131296681;
   public static int end_min_wheel = 2131296682;
   public static int end_padder = 2131296683;
   public static int end_tip = 2131296684;
   public static int et_input_psw = 2131296695;
   public static int expand_activities_button = 2131296701;
   public static int expanded_menu = 2131296703;
   public static int fade = 2131296704;
   public static int fill = 2131296705;
   public static int filled = 2131296708;
   public static int fish_eye_view = 2131296709;
   public static int fixed = 2131296711;
   public static int fl_btn1 = 2131296718;
   public static int fl_btn2 = 2131296719;
   public static int fl_btns = 2131296720;
   public static int fl_checkbox = 2131296721;
   public static int fl_edit = 2131296722;
   public static int fl_image_container = 2131296723;
   public static int fl_images = 2131296724;
   public static int fl_inner = 2131296725;
   public static int fl_single_btn = 2131296727;
   public static int flingRemove = 2131296729;
   public static int flip = 2131296730;
   public static int fliphorizontal = 2131296731;
   public static int flipvertical = 2131296732;
   public static int floating = 2131296733;
   public static int forever = 2131296735;
   public static int fragment_container_view_tag = 2131296748;
   public static int ghost_view = 2131296751;
   public static int ghost_view_holder = 2131296752;
   public static int glide_custom_view_target_tag = 2131296753;
   public static int gone = 2131296756;
   public static int grid_date = 2131296760;
   public static int gridview = 2131296761;
   public static int group_divider = 2131296762;
   public static int guideline = 2131296766;
   public static int hardware = 2131296767;
   /**
    * header_ keeps its trailing underscore; it is a field of its own at 2131296770 and not a
    * shortened form of header_title at 2131296772.
    */
   public static int header_ = 2131296770;
   public static int header_title = 2131296772;
   public static int hint_img = 2131296774;
   public static int hint_text = 2131296775;
   public static int home = 2131296776;
   public static int homeAsUp = 2131296777;
   public static int honorRequest = 2131296779;
   public static int horizontal_btn_layout = 2131296780;
   public static int horizontal_tv_nega_btn = 2131296782;
   public static int horizontal_tv_pos_btn = 2131296783;
   /**
    * hour, hour_24 and hour_48 are three independent values, 2131296784 to 2131296786; hour here
    * is also distinct from the hour-related wheel and text fields elsewhere.
    */
   public static int hour = 2131296784;
   public static int hour_24 = 2131296785;
   public static int hour_48 = 2131296786;
   public static int href = 2131296788;
   public static int icon = 2131296790;
   public static int icon_card = 2131296792;
   public static int icon_group = 2131296795;
   public static int icon_shelter = 2131296798;
   public static int ifRoom = 2131296799;
   public static int ignore = 2131296800;
   public static int ignoreRequest = 2131296801;
   public static int image = 2131296802;
   public static int img = 2131296804;
   public static int img_iv = 2131296806;
   public static int img_pic = 2131296807;
   public static int info = 2131296810;
   public static int infoview_icon = 2131296811;
   public static int infoview_mainbtn = 2131296812;
   public static int infoview_title = 2131296813;
   public static int invisible = 2131296815;
   public static int inward = 2131296816;
   public static int italic = 2131296826;
   public static int item = 2131296827;
   public static int item_touch_helper_previous_elevation = 2131296830;
   public static int iv_arrow = 2131296847;
   public static int iv_cancel = 2131296850;
   public static int iv_check = 2131296854;
   public static int iv_checkbox = 2131296855;
   public static int iv_close = 2131296856;
   public static int iv_dismiss = 2131296865;
   public static int iv_icon = 2131296870;
   public static int iv_image = 2131296871;
   public static int iv_jump_wifi_check = 2131296872;
   public static int iv_label_arrow = 2131296873;
   public static int iv_label_icon = 2131296874;
   public static int iv_last_month = 2131296875;
   public static int iv_next_month = 2131296882;
   public static int iv_progress = 2131296889;
   public static int iv_xiala = 2131296916;
   public static int jumpToEnd = 2131296917;
   public static int jumpToStart = 2131296918;
   public static int labeled = 2131296919;
   public static int launch_product_query = 2131296920;
   public static int lay_down = 2131296921;
   public static int layout = 2131296922;
   public static int layout_camera_state = 2131296924;
   public static int layout_label_view = 2131296925;
   public static int layout_offline = 2131296927;
   public static int layout_title = 2131296931;
   public static int lc_status_view = 2131296933;
   public static int lc_toast_icon = 2131296935;
   public static int lc_toolbar = 2131296936;
   public static int left = 2131296937;
   public static int leftLayout = 2131296938;
   /**
    * leftToRight (2131296939) and left_to_right (2131296940) are adjacent but different; the same
    * split holds for the right-to-left and top-to-bottom pairs below.
    */
   public static int leftToRight = 2131296939;
   public static int left_to_right = 2131296940;
   public static int left_tv = 2131296942;
   public static int line = 2131296945;
   /**
    * There is no line2 field: line1 is 2131296946 and line3 follows at 2131296947.
    */
   public static int line1 = 2131296946;
   public static int line3 = 2131296947;
   public static int line_bottom = 2131296948;
   public static int line_top = 2131296949;
   public static int linear = 2131296950;
   public static int listMode = 2131296951;
   public static int listView = 2131296952;
   public static int listViewContent = 2131296953;
   public static int list_item = 2131296954;
   public static int list_lyt = 2131296955;
   public static int ll_begin_hour = 2131296965;
   public static int ll_begin_min = 2131296966;
   public static int ll_check = 2131296970;
   public static int ll_code = 2131296972;
   public static int ll_dialog = 2131296974;
   public static int ll_end_hour = 2131296976;
   public static int ll_end_min = 2131296977;
   public static int ll_hour = 2131296978;
   public static int ll_min = 2131296983;
   public static int ll_sec = 2131296987;
   public static int ll_text = 2131296990;
   public static int ll_title_center = 2131296991;
   public static int ll_title_left = 2131296992;
   /**
    * ll_title_left2 (2131296993) and ll_title_left_2 (2131296994) differ only by an underscore and
    * are separate ids; the right-side pair ll_title_right2 and ll_title_right_2 follows the same
    * pattern with 2131296996 and 2131296998.
    */
   public static int ll_title_left2 = 2131296993;
   public static int ll_title_left_2 = 2131296994;
   public static int ll_title_right = 2131296995;
   public static int ll_title_right2 = 2131296996;
   public static int ll_title_right3 = 2131296997;
   public static int ll_title_right_2 = 2131296998;
   public static int ll_vertical_btns = 2131296999;
   public static int ll_wheel = 2131297000;
   public static int load_layout = 2131297001;
   public static int load_more_load_end_view = 2131297002;
   public static int load_more_load_fail_view = 2131297003;
   public static int load_more_loading_view = 2131297004;
   public static int loading = 2131297005;
   /**
    * loadingText, loading_text and loadingview are three separate ids, 2131297006, 2131297010 and
    * 2131297011, with loading_pb and loading_progress sorting between the first two.
    */
   public static int loadingText = 2131297006;
   public static int loading_pb = 2131297008;
   public static int loading_progress = 2131297009;
   public static int loading_text = 2131297010;
   public static int loadingview = 2131297011;
   public static int lottie_layer_name = 2131297021;
   public static int lyt_content = 2131297023;
   public static int main = 2131297024;
   public static int marquee = 2131297026;
   public static int masked = 2131297027;
   public static int match_parent = 2131297029;
   public static int material_clock_display = 2131297030;
   public static int material_clock_face = 2131297031;
   public static int material_clock_hand = 2131297032;
   public static int material_clock_period_am_button = 2131297033;
   public static int material_clock_period_pm_button = 2131297034;
   public static int material_clock_period_toggle = 2131297035;
   public static int material_hour_text_input = 2131297036;
   public static int material_hour_tv = 2131297037;
   public static int material_label = 2131297038;
   public static int material_minute_text_input = 2131297039;
   public static int material_minute_tv = 2131297040;
   public static int material_textinput_timepicker = 2131297041;
   public static int material_timepicker_cancel_button = 2131297042;
   public static int material_timepicker_container = 2131297043;
   public static int material_timepicker_edit_text = 2131297044;
   public static int material_timepicker_mode_button = 2131297045;
   public static int material_timepicker_ok_button = 2131297046;
   public static int material_timepicker_view = 2131297047;
   public static int material_value_index = 2131297048;
   public static int media_actions = 2131297049;
   public static int message = 2131297050;
   public static int middle = 2131297061;
   public static int min = 2131297062;
   public static int mini = 2131297064;
   public static int mirror = 2131297066;
   public static int mobile_common_file_delete_success = 2131297067;
   public static int mobile_common_rename_file_success = 2131297068;
   public static int mobile_common_snap_shot_success = 2131297069;
   public static int month = 2131297070;
   public static int month_grid = 2131297071;
   public static int month_navigation_bar = 2131297072;
   public static int month_navigation_fragment_toggle = 2131297073;
   public static int month_navigation_next = 2131297074;
   public static int month_navigation_previous = 2131297075;
   public static int month_title = 2131297076;
   public static int motion_base = 2131297079;
   /**
    * The mtrl_ run is consecutive from 2131297080 to 2131297102, so its members sort after every
    * material_ name.
    */
   public static int mtrl_anchor_parent = 2131297080;
   public static int mtrl_calendar_day_selector_frame = 2131297081;
   public static int mtrl_calendar_days_of_week = 2131297082;
   public static int mtrl_calendar_frame = 2131297083;
   public static int mtrl_calendar_main_pane = 2131297084;
   public static int mtrl_calendar_months = 2131297085;
   public static int mtrl_calendar_selection_frame = 2131297086;
   public static int mtrl_calendar_text_input_frame = 2131297087;
   public static int mtrl_calendar_year_selector_frame = 2131297088;
   public static int mtrl_card_checked_layer_id = 2131297089;
   public static int mtrl_child_content_container = 2131297090;
   public static int mtrl_internal_children_alpha_tag = 2131297091;
   public static int mtrl_motion_snapshot_view = 2131297092;
   public static int mtrl_picker_fullscreen = 2131297093;
   public static int mtrl_picker_header = 2131297094;
   public static int mtrl_picker_header_selection_text = 2131297095;
   public static int mtrl_picker_header_title_and_selection = 2131297096;
   public static int mtrl_picker_header_toggle = 2131297097;
   public static int mtrl_picker_text_input_date = 2131297098;
   public static int mtrl_picker_text_input_range_end = 2131297099;
   public static int mtrl_picker_text_input_range_start = 2131297100;
   public static int mtrl_picker_title_text = 2131297101;
   public static int mtrl_view_tag_bottom_padding = 2131297102;
   public static int multi_play_layout = 2131297103;
   public static int multiply = 2131297104;
   public static int myProgressBar = 2131297105;
   public static int name_tv = 2131297107;
   public static int navigation_bar_item_active_indicator_view = 2131297108;
   public static int navigation_bar_item_icon_container = 2131297109;
   public static int navigation_bar_item_icon_view = 2131297110;
   public static int navigation_bar_item_labels_group = 2131297111;
   public static int navigation_bar_item_large_label_view = 2131297112;
   public static int navigation_bar_item_small_label_view = 2131297113;
   public static int navigation_header_container = 2131297114;
   public static int never = 2131297115;
   public static int none = 2131297129;
   public static int normal = 2131297130;
   public static int not_now_btn = 2131297133;
   public static int notification_background = 2131297134;
   public static int notification_main_column = 2131297135;
   public static int notification_main_column_container = 2131297136;
   public static int off = 2131297138;
   public static int on = 2131297142;
   public static int onDown = 2131297143;
   public static int onLongPress = 2131297145;
   public static int onMove = 2131297146;
   /**
    * options1 to options3 are consecutive, 2131297153 to 2131297155, and optionspicker follows at
    * 2131297156 because a digit sorts before a lowercase letter.
    */
   public static int options1 = 2131297153;
   public static int options2 = 2131297154;
   public static int options3 = 2131297155;
   public static int optionspicker = 2131297156;
   public static int outline = 2131297157;
   public static int outmost_container = 2131297158;
   public static int outward = 2131297159;
   public static int packed = 2131297161;
   public static int page_play_layout = 2131297162;
   public static int parallax = 2131297163;
   public static int parent = 2131297164;
   public static int parentPanel = 2131297165;
   public static int parentRelative = 2131297166;
   public static int parent_matrix = 2131297168;
   public static int password_toggle = 2131297169;
   public static int path = 2131297170;
   public static int pathRelative = 2131297171;
   public static int percent = 2131297176;
   public static int pet_code = 2131297178;
   public static int photoView = 2131297180;
   public static int pin = 2131297185;
   public static int play_child_window = 2131297190;
   public static int play_containor = 2131297191;
   public static int play_layout = 2131297192;
   public static int play_window = 2131297196;
   public static int popup_list_view = 2131297207;
   public static int position = 2131297208;
   public static int postLayout = 2131297209;
   public static int praise = 2131297210;
   public static int privacy_policy = 2131297214;
   public static int privacy_policy_arrows = 2131297215;
   public static int progress = 2131297218;
   /**
    * progressBar, progressBar1 and progressbar are three different ids, 2131297219, 2131297220 and
    * 2131297225; the lowercase form sorts last because 'b' is above 'B'.
    */
   public static int progressBar = 2131297219;
   public static int progressBar1 = 2131297220;
   public static int progress_circular = 2131297221;
   public static int progress_horizontal = 2131297223;
   public static int progressbar = 2131297225;
   public static int ptp_view = 2131297229;
   public static int pull_out = 2131297234;
   /**
    * The pull_to_load and pull_to_refresh entries form one run from 2131297235 to 2131297248, with
    * the load names first because "load" precedes "refresh".
    */
   public static int pull_to_load_footer_content = 2131297235;
   public static int pull_to_load_footer_hint_textview = 2131297236;
   public static int pull_to_load_footer_progressbar = 2131297237;
   public static int pull_to_refresh_header_arrow = 2131297238;
   public static int pull_to_refresh_header_content = 2131297239;
   public static int pull_to_refresh_header_hint_textview = 2131297240;
   public static int pull_to_refresh_header_progressbar = 2131297241;
   public static int pull_to_refresh_header_time = 2131297242;
   public static int pull_to_refresh_image = 2131297243;
   public static int pull_to_refresh_last_update_time_text = 2131297244;
   public static int pull_to_refresh_list = 2131297245;
   public static int pull_to_refresh_progress = 2131297246;
   public static int pull_to_refresh_sub_text = 2131297247;
   public static int pull_to_refresh_text = 2131297248;
   public static int qr_img = 2131297252;
   public static int quit = 2131297257;
   public static int radio = 2131297258;
   public static int rb_never_remind = 2131297260;
   public static int rectangles = 2131297269;
   public static int refresh_axd = 2131297272;
   public static int registration_agreement = 2131297278;
   public static int registration_agreement_arrows = 2131297279;
   public static int related_item = 2131297280;
   public static int repeat = 2131297282;
   public static int report_drawn = 2131297284;
   public static int restart = 2131297285;
   public static int restart_preview = 2131297286;
   public static int return_scan_result = 2131297287;
   public static int reverse = 2131297288;
   public static int reverseSawtooth = 2131297289;
   public static int right = 2131297290;
   /**
    * rightToLeft is 2131297291 while right_to_left is 2131297294, again two fields despite the
    * shared meaning of their words.
    */
   public static int rightToLeft = 2131297291;
   public static int right_icon = 2131297292;
   public static int right_side = 2131297293;
   public static int right_to_left = 2131297294;
   public static int right_tv = 2131297296;
   public static int root_layout = 2131297311;
   public static int rotatedown = 2131297314;
   public static int rotateup = 2131297315;
   public static int rounded = 2131297316;
   public static int row_index_key = 2131297317;
   public static int rv_list = 2131297319;
   public static int rv_multi_choice = 2131297320;
   public static int rv_selection = 2131297321;
   public static int rv_topbar = 2131297322;
   public static int save_btn = 2131297324;
   public static int save_non_transition_alpha = 2131297326;
   public static int save_overlay_view = 2131297327;
   public static int sawtooth = 2131297328;
   public static int scale = 2131297329;
   public static int screen = 2131297330;
   public static int scrollIndicatorDown = 2131297332;
   public static int scrollIndicatorUp = 2131297333;
   /**
    * scrollView (2131297334) and scrollview (2131297336) differ only in the case of one letter;
    * scrollable sorts between them because 'V' < 'a' < 'v'.
    */
   public static int scrollView = 2131297334;
   public static int scrollable = 2131297335;
   public static int scrollview = 2131297336;
   public static int search_badge = 2131297338;
   public static int search_bar = 2131297339;
   public static int search_button = 2131297340;
   public static int search_close_btn = 2131297342;
   public static int search_edit_frame = 2131297343;
   public static int search_go_btn = 2131297344;
   public static int search_mag_icon = 2131297346;
   public static int search_plate = 2131297347;
   public static int search_src_text = 2131297348;
   public static int search_voice_btn = 2131297350;
   public static int second = 2131297351;
   public static int select_dialog_listview = 2131297355;
   public static int selected = 2131297356;
   public static int selection_type = 2131297357;
   public static int share_close_time = 2131297384;
   public static int share_state = 2131297393;
   public static int shelter_bg = 2131297396;
   public static int shortcut = 2131297397;
   public static int showCustom = 2131297398;
   public static int showHome = 2131297399;
   public static int showTitle = 2131297400;
   public static int sin = 2131297404;
   public static int singleBtnVerticalViewStub = 2131297405;
   public static int singleBtnViewStub = 2131297406;
   public static int slide = 2131297409;
   public static int snackbar_action = 2131297410;
   public static int snackbar_text = 2131297411;
   public static int software = 2131297414;
   public static int spacer = 2131297418;
   public static int special_effects_controller_view_tag = 2131297419;
   public static int spline = 2131297420;
   public static int split_action_bar = 2131297421;
   public static int spread = 2131297422;
   public static int spread_inside = 2131297423;
   public static int square = 2131297425;
   public static int src_atop = 2131297426;
   public static int src_in = 2131297427;
   public static int src_over = 2131297428;
   public static int srl_classics_arrow = 2131297429;
   public static int srl_classics_center = 2131297430;
   public static int srl_classics_progress = 2131297431;
   public static int srl_classics_title = 2131297432;
   public static int srl_classics_update = 2131297433;
   public static int srl_tag = 2131297434;
   public static int stack = 2131297437;
   public static int standard = 2131297438;
   public static int start = 2131297439;
   public static int startHorizontal = 2131297440;
   public static int startToEnd = 2131297441;
   public static int startVertical = 2131297442;
   /**
    * Each state entry has a second form ending in 2 (img, info, info_sub), and each such pair is
    * adjacent, for example state_img at 2131297443 and state_img2 at 2131297444.
    */
   public static int state_img = 2131297443;
   public static int state_img2 = 2131297444;
   public static int state_info = 2131297445;
   public static int state_info2 = 2131297446;
   public static int state_info_sub = 2131297447;
   public static int state_info_sub2 = 2131297448;
   public static int staticLayout = 2131297449;
   public static int staticPostLayout = 2131297450;
   public static int status_bar_latest_event_content = 2131297451;
   public static int status_content = 2131297452;
   public static int status_content_container = 2131297453;
   public static int status_content_container2 = 2131297454;
   public static int stop = 2131297455;
   public static int stretch = 2131297456;
   public static int sub_content = 2131297457;
   public static int sub_tv = 2131297458;
   public static int submenuarrow = 2131297459;
   public static int submit_area = 2131297460;
   public static int sv_content = 2131297467;
   public static int switch_tv = 2131297473;
   public static int tabMode = 2131297475;
   public static int tablet = 2131297476;
   /**
    * The tag_ entries run from 2131297478 to 2131297491 with one gap, between
    * tag_accessibility_pane_title and tag_on_apply_window_listener.
    */
   public static int tag_accessibility_actions = 2131297478;
   public static int tag_accessibility_clickable_spans = 2131297479;
   public static int tag_accessibility_heading = 2131297480;
   public static int tag_accessibility_pane_title = 2131297481;
   public static int tag_on_apply_window_listener = 2131297483;
   public static int tag_on_receive_content_listener = 2131297484;
   public static int tag_on_receive_content_mime_types = 2131297485;
   public static int tag_screen_reader_focusable = 2131297486;
   public static int tag_state_description = 2131297487;
   public static int tag_transition_group = 2131297488;
   public static int tag_unhandled_key_event_manager = 2131297489;
   public static int tag_unhandled_key_listeners = 2131297490;
   public static int tag_window_insets_animation_callback = 2131297491;
   public static int template_item_view = 2131297492;
   public static int template_item_view_divider = 2131297493;
   /**
    * The four test_ entries are consecutive, 2131297494 to 2131297497, ordered checkbox before
    * radiobutton and android before app.
    */
   public static int test_checkbox_android_button_tint = 2131297494;
   public static int test_checkbox_app_button_tint = 2131297495;
   public static int test_radiobutton_android_button_tint = 2131297496;
   public static int test_radiobutton_app_button_tint = 2131297497;
   public static int text = 2131297498;
   public static int text2 = 2131297499;
   public static int textContent = 2131297500;
   public static int textSpacerNoButtons = 2131297502;
   public static int textSpacerNoTitle = 2131297503;
   public static int textView = 2131297506;
   public static int text_input_end_icon = 2131297507;
   public static int text_input_error_icon = 2131297508;
   public static int text_input_start_icon = 2131297509;
   public static int textinput_counter = 2131297510;
   public static int textinput_error = 2131297511;
   public static int textinput_helper_text = 2131297512;
   public static int textinput_placeholder = 2131297513;
   public static int textinput_prefix_text = 2131297514;
   public static int textinput_suffix_text = 2131297515;
   public static int three_cast_view = 2131297516;
   public static int time = 2131297517;
   public static int timepicker = 2131297521;
   public static int title = 2131297524;
   public static int title1 = 2131297525;
   public static int titleDividerNoCustom = 2131297526;
   public static int title_back = 2131297528;
   public static int title_name = 2131297532;
   public static int title_template = 2131297533;
   public static int title_tv = 2131297534;
   public static int toast_text = 2131297536;
   public static int toolbar_back = 2131297538;
   public static int toolbar_left = 2131297539;
   public static int toolbar_right = 2131297540;
   public static int toolbar_title = 2131297541;
   public static int top = 2131297542;
   public static int topPanel = 2131297543;
   /**
    * topToBottom (2131297544) and top_to_bottom (2131297547) are distinct, with top_line between
    * them.
    */
   public static int topToBottom = 2131297544;
   public static int top_line = 2131297546;
   public static int top_to_bottom = 2131297547;
   public static int touch_outside = 2131297548;
   public static int track_cast_view = 2131297549;
   public static int transition_current_scene = 2131297552;
   public static int transition_layout_save = 2131297553;
   public static int transition_position = 2131297554;
   public static int transition_scene_layoutid_cache = 2131297555;
   public static int transition_transform = 2131297556;
   public static int triangle = 2131297557;
   /**
    * tvTitle (2131297580) and tv_title (2131297710) are unrelated values; tvTitle sorts well ahead
    * because 'T' is below the underscore.
    */
   public static int tvTitle = 2131297580;
   public static int tv_begin_hour_min_point = 2131297587;
   public static int tv_btn = 2131297591;
   public static int tv_camera_state = 2131297593;
   public static int tv_cancel = 2131297594;
   public static int tv_check = 2131297597;
   public static int tv_check_content = 2131297598;
   public static int tv_choice_name = 2131297600;
   /**
    * tv_code1 to tv_code6 are consecutive, 2131297604 to 2131297609, but that is a property of
    * these values, not something the class enforces.
    */
   public static int tv_code1 = 2131297604;
   public static int tv_code2 = 2131297605;
   public static int tv_code3 = 2131297606;
   public static int tv_code4 = 2131297607;
   public static int tv_code5 = 2131297608;
   public static int tv_code6 = 2131297609;
   public static int tv_confirm = 2131297611;
   public static int tv_content = 2131297612;
   public static int tv_day = 2131297615;
   public static int tv_day_begin = 2131297616;
   public static int tv_day_end = 2131297617;
   public static int tv_end_hour_min_point = 2131297634;
   public static int tv_error_tip = 2131297636;
   public static int tv_guide = 2131297640;
   public static int tv_hour = 2131297641;
   public static int tv_hour_min_point = 2131297642;
   public static int tv_label_title = 2131297643;
   public static int tv_label_value = 2131297644;
   public static int tv_left_btn = 2131297645;
   public static int tv_lock_state = 2131297652;
   public static int tv_message = 2131297659;
   public static int tv_message2 = 2131297660;
   public static int tv_min = 2131297665;
   public static int tv_min_sec_point = 2131297666;
   public static int tv_nega_btn = 2131297668;
   public static int tv_offline_time = 2131297673;
   public static int tv_pos_btn = 2131297677;
   public static int tv_prompt = 2131297678;
   public static int tv_right_btn = 2131297688;
   public static int tv_sec = 2131297689;
   public static int tv_show_begin_hour = 2131297694;
   public static int tv_show_begin_min = 2131297695;
   public static int tv_show_begin_point = 2131297696;
   public static int tv_show_end_hour = 2131297697;
   public static int tv_show_end_min = 2131297698;
   public static int tv_show_end_point = 2131297699;
   public static int tv_show_until = 2131297700;
   public static int tv_single_btn = 2131297701;
   public static int tv_title = 2131297710;
   public static int tv_title_center = 2131297711;
   public static int tv_title_center_sub = 2131297712;
   public static int tv_title_left = 2131297713;
   public static int tv_title_left2 = 2131297714;
   public static int tv_title_right = 2131297715;
   public static int tv_title_right2 = 2131297716;
   public static int tv_title_right3 = 2131297717;
   public static int tv_until = 2131297719;
   public static int tv_update = 2131297720;
   public static int twoBtn = 2131297725;
   public static int twoBtnVerticalViewStub = 2131297726;
   public static int twoBtnViewStub = 2131297727;
   public static int two_button_layout = 2131297728;
   public static int two_cast_view = 2131297729;
   public static int txt_dateName = 2131297730;
   public static int txt_weekName = 2131297733;
   public static int unchecked = 2131297734;
   public static int uniform = 2131297735;
   public static int unlabeled = 2131297736;
   public static int up = 2131297737;
   public static int update_btn = 2131297739;
   public static int useLogo = 2131297741;
   public static int v_bottom_line = 2131297743;
   public static int viewPager = 2131297759;
   public static int view_offset_helper = 2131297762;
   /**
    * The four view_tree_ entries are consecutive, 2131297764 to 2131297767;
    * view_tree_lifecycle_owner is 2131297764.
    */
   public static int view_tree_lifecycle_owner = 2131297764;
   public static int view_tree_on_back_pressed_dispatcher_owner = 2131297765;
   public static int view_tree_saved_state_registry_owner = 2131297766;
   public static int view_tree_view_model_store_owner = 2131297767;
   public static int visible = 2131297769;
   public static int visible_removing_fragment_view_tag = 2131297770;
   public static int waiting_progressbar = 2131297773;
   public static int webview = 2131297775;
   public static int wheel_view = 2131297778;
   public static int wifi_check_time = 2131297779;
   public static int withText = 2131297780;
   public static int withinBounds = 2131297781;
   public static int wrap = 2131297782;
   /**
    * wrap_content and match_parent here are plain int fields with ids 2131297783 and 2131297029;
    * they are not the layout size values that share their names.
    */
   public static int wrap_content = 2131297783;
   public static int year = 2131297787;
   public static int zero_corner_chip = 2131297790;
   public static int zoomin = 2131297791;
   public static int zoomout = 2131297792;

   /**
    * The constructor is public and sets nothing, so an instance holds no state; every value is
    * reached through the class.
    */
   public R$id() {
   }
}
