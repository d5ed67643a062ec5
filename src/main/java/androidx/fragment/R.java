package androidx.fragment;

public final class R {

    private R() {
    }

    public static final class anim {

        public static int fragment_fast_out_extra_slow_in = 2130772016;

        private anim() {
        }
    }

    public static final class animator {

        public static int fragment_close_enter = 2130837509;

        public static int fragment_close_exit = 2130837510;

        public static int fragment_fade_enter = 2130837511;

        public static int fragment_fade_exit = 2130837512;

        public static int fragment_open_enter = 2130837513;

        public static int fragment_open_exit = 2130837514;

        private animator() {
        }
    }

    public static final class attr {

        public static int alpha = 2130968625;

        public static int font = 2130969087;

        public static int fontProviderAuthority = 2130969089;

        public static int fontProviderCerts = 2130969090;

        public static int fontProviderFetchStrategy = 2130969091;

        public static int fontProviderFetchTimeout = 2130969092;

        public static int fontProviderPackage = 2130969093;

        public static int fontProviderQuery = 2130969094;

        public static int fontStyle = 2130969096;

        public static int fontVariationSettings = 2130969097;

        public static int fontWeight = 2130969098;

        public static int ttcIndex = 2130970036;

        private attr() {
        }
    }

    public static final class color {

        public static int notification_action_color_filter = 2131100371;

        public static int notification_icon_bg_color = 2131100372;

        public static int ripple_material_light = 2131100403;

        public static int secondary_text_default_material_light = 2131100408;

        private color() {
        }
    }

    public static final class dimen {

        public static int compat_button_inset_horizontal_material = 2131165282;

        public static int compat_button_inset_vertical_material = 2131165283;

        public static int compat_button_padding_horizontal_material = 2131165284;

        public static int compat_button_padding_vertical_material = 2131165285;

        public static int compat_control_corner_material = 2131165286;

        public static int compat_notification_large_icon_max_height = 2131165287;

        public static int compat_notification_large_icon_max_width = 2131165288;

        public static int notification_action_icon_size = 2131166025;

        public static int notification_action_text_size = 2131166026;

        public static int notification_big_circle_margin = 2131166027;

        public static int notification_content_margin_start = 2131166028;

        public static int notification_large_icon_height = 2131166029;

        public static int notification_large_icon_width = 2131166030;

        public static int notification_main_column_padding_top = 2131166031;

        public static int notification_media_narrow_margin = 2131166032;

        public static int notification_right_icon_size = 2131166033;

        public static int notification_right_side_padding_top = 2131166034;

        public static int notification_small_icon_background_padding = 2131166035;

        public static int notification_small_icon_size_as_large = 2131166036;

        public static int notification_subtext_size = 2131166037;

        public static int notification_top_pad = 2131166038;

        public static int notification_top_pad_large_text = 2131166039;

        private dimen() {
        }
    }

    public static final class drawable {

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

        private drawable() {
        }
    }

    public static final class id {

        public static int accessibility_action_clickable_span = 2131296284;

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

        public static int action_container = 2131296335;

        public static int action_divider = 2131296337;

        public static int action_image = 2131296338;

        public static int action_text = 2131296345;

        public static int actions = 2131296346;

        public static int async = 2131296369;

        public static int blocking = 2131296389;

        public static int chronometer = 2131296463;

        public static int dialog_button = 2131296623;

        public static int forever = 2131296735;

        public static int fragment_container_view_tag = 2131296748;

        public static int icon = 2131296790;

        public static int icon_group = 2131296795;

        public static int info = 2131296810;

        public static int italic = 2131296826;

        public static int line1 = 2131296946;

        public static int line3 = 2131296947;

        public static int normal = 2131297130;

        public static int notification_background = 2131297134;

        public static int notification_main_column = 2131297135;

        public static int notification_main_column_container = 2131297136;

        public static int right_icon = 2131297292;

        public static int right_side = 2131297293;

        public static int special_effects_controller_view_tag = 2131297419;

        public static int tag_accessibility_actions = 2131297478;

        public static int tag_accessibility_clickable_spans = 2131297479;

        public static int tag_accessibility_heading = 2131297480;

        public static int tag_accessibility_pane_title = 2131297481;

        public static int tag_screen_reader_focusable = 2131297486;

        public static int tag_transition_group = 2131297488;

        public static int tag_unhandled_key_event_manager = 2131297489;

        public static int tag_unhandled_key_listeners = 2131297490;

        public static int text = 2131297498;

        public static int text2 = 2131297499;

        public static int time = 2131297517;

        public static int title = 2131297524;

        public static int view_tree_lifecycle_owner = 2131297764;

        public static int view_tree_saved_state_registry_owner = 2131297766;

        public static int view_tree_view_model_store_owner = 2131297767;

        public static int visible_removing_fragment_view_tag = 2131297770;

        private id() {
        }
    }

    public static final class integer {

        public static int status_bar_notification_info_maxnum = 2131361841;

        private integer() {
        }
    }

    public static final class layout {

        public static int custom_dialog = 2131492919;

        public static int notification_action = 2131493149;

        public static int notification_action_tombstone = 2131493150;

        public static int notification_template_custom_big = 2131493157;

        public static int notification_template_icon_group = 2131493158;

        public static int notification_template_part_chronometer = 2131493162;

        public static int notification_template_part_time = 2131493163;

        private layout() {
        }
    }

    public static final class string {

        public static int status_bar_notification_info_overflow = 2131756102;

        private string() {
        }
    }

    public static final class style {

        public static int TextAppearance_Compat_Notification = 2131821002;

        public static int TextAppearance_Compat_Notification_Info = 2131821003;

        public static int TextAppearance_Compat_Notification_Line2 = 2131821005;

        public static int TextAppearance_Compat_Notification_Time = 2131821008;

        public static int TextAppearance_Compat_Notification_Title = 2131821010;

        public static int Widget_Compat_NotificationActionContainer = 2131821338;

        public static int Widget_Compat_NotificationActionText = 2131821339;

        private style() {
        }
    }

    public static final class styleable {

        public static int ColorStateListItem_alpha = 0x00000003;

        public static int ColorStateListItem_android_alpha = 0x00000001;

        public static int ColorStateListItem_android_color = 0x00000000;

        public static int ColorStateListItem_android_lStar = 0x00000002;

        public static int ColorStateListItem_lStar = 0x00000004;

        public static int FontFamilyFont_android_font = 0x00000000;

        public static int FontFamilyFont_android_fontStyle = 0x00000002;

        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;

        public static int FontFamilyFont_android_fontWeight = 0x00000001;

        public static int FontFamilyFont_android_ttcIndex = 0x00000003;

        public static int FontFamilyFont_font = 0x00000005;

        public static int FontFamilyFont_fontStyle = 0x00000006;

        public static int FontFamilyFont_fontVariationSettings = 0x00000007;

        public static int FontFamilyFont_fontWeight = 0x00000008;

        public static int FontFamilyFont_ttcIndex = 0x00000009;

        public static int FontFamily_fontProviderAuthority = 0x00000000;

        public static int FontFamily_fontProviderCerts = 0x00000001;

        public static int FontFamily_fontProviderFetchStrategy = 0x00000002;

        public static int FontFamily_fontProviderFetchTimeout = 0x00000003;

        public static int FontFamily_fontProviderPackage = 0x00000004;

        public static int FontFamily_fontProviderQuery = 0x00000005;

        public static int FontFamily_fontProviderSystemFontFamily = 0x00000006;

        public static int FragmentContainerView_android_name = 0x00000000;

        public static int FragmentContainerView_android_tag = 0x00000001;

        public static int Fragment_android_id = 0x00000001;

        public static int Fragment_android_name = 0x00000000;

        public static int Fragment_android_tag = 0x00000002;

        public static int GradientColorItem_android_color = 0x00000000;

        public static int GradientColorItem_android_offset = 0x00000001;

        public static int GradientColor_android_centerColor = 0x00000007;

        public static int GradientColor_android_centerX = 0x00000003;

        public static int GradientColor_android_centerY = 0x00000004;

        public static int GradientColor_android_endColor = 0x00000001;

        public static int GradientColor_android_endX = 0x0000000a;

        public static int GradientColor_android_endY = 0x0000000b;

        public static int GradientColor_android_gradientRadius = 0x00000005;

        public static int GradientColor_android_startColor = 0x00000000;

        public static int GradientColor_android_startX = 0x00000008;

        public static int GradientColor_android_startY = 0x00000009;

        public static int GradientColor_android_tileMode = 0x00000006;

        public static int GradientColor_android_type = 0x00000002;

        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968625, 2130969205};

        public static int[] FontFamily = {2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095};

        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969087, 2130969096, 2130969097, 2130969098, 2130970036};

        public static int[] Fragment = {16842755, 16842960, 16842961};

        public static int[] FragmentContainerView = {16842755, 16842961};

        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
