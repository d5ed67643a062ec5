/*
 * Holds integer resource identifiers as public static int fields, one per name, for code that asks
 * the Android resource system for the value behind each name. No methods read or change them here;
 * callers pass a field's value to a platform lookup such as ContextCompat.getColor or
 * Resources.getColorStateList to get the actual value. Every number shares the upper 16 bits
 * 0x7f06, and only the low 16 bits change from field to field. The fields are declared in
 * ascending character-code order of their names, and their values rise in that same order. The
 * fields are not final, so each use reads the current field value at run time instead of a
 * constant copied in at compile time.
 */
package com.callevex.module;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. An
 * instance would carry no state of its own, because every member is static. Callers read the
 * fields through the class name; nothing needs to be created or initialized first, since reading
 * any field triggers class initialization, which assigns all of them at once.
 */
public final class R$color {

        /**
         * This is the lowest value in the class, 0x7f060000, which is 2131099648 in decimal (127 ×
         * 16777216 + 6 × 65536). Its low 16 bits are 0, so subtracting 0x7f060000 from any field
         * here gives that field's offset within the shared block.
         */
        public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;

        /**
         * This is one above the previous field, 0x7f060001 against 0x7f060000. It shows the
         * pattern that holds across the class: moving down the declarations never lowers the
         * value, and the upper half 0x7f06 stays the same.
         */
        public static int abc_background_cache_hint_selector_material_light = 0x7f060001;

        /**
         * The platform resource ID layout is package byte, type byte and 16-bit entry. For
         * 0x7f060002, value >>> 24 gives 0x7f (127), (value >>> 16) & 0xFF gives 6, and value &
         * 0xFFFF gives 2.
         */
        public static int abc_btn_colored_borderless_text_material = 0x7f060002;

        /**
         * Because the sign bit is clear in 0x7f06xxxx, every value here is a positive int. Signed
         * comparison with Integer.compare or < therefore orders these IDs the same way as their
         * unsigned hex form.
         */
        public static int abc_btn_colored_text_material = 0x7f060003;

        /**
         * IDs are compared with ==. The values strictly increase from the first declaration to the
         * last, so no two fields share a number, and equality between two of them means it is the
         * same field.
         */
        public static int abc_color_highlight_material = 0x7f060004;

        /**
         * Integer.toHexString on this field gives "7f060005". Hex output matches the literal as
         * written, which makes it easier than the decimal form, 2131099653, to match a logged
         * number back to its declaration.
         */
        public static int abc_decor_view_status_guard = 0x7f060005;

        public static int abc_decor_view_status_guard_light = 0x7f060006;

        /**
         * These fields lack the final modifier, so they are not constant expressions. A switch
         * with a case label naming one of them fails to compile. Branch on them with if and else
         * comparisons instead.
         */
        public static int abc_hint_foreground_material_dark = 0x7f060007;

        public static int abc_hint_foreground_material_light = 0x7f060008;

        /**
         * Since the value is not a compile-time constant, javac does not copy it into calling
         * classes. Each use compiles to a field read, so callers always see whatever the field
         * holds at the moment of the read.
         */
        public static int abc_primary_text_disable_only_material_dark = 0x7f060009;

        public static int abc_primary_text_disable_only_material_light = 0x7f06000a;

        /**
         * Any code in the process can assign to a public non-final static field. Every later read
         * then returns the new number. The field is not volatile, so the Java memory model gives
         * no promise that a write made in one thread becomes visible to another.
         */
        public static int abc_primary_text_material_dark = 0x7f06000b;

        public static int abc_primary_text_material_light = 0x7f06000c;

        /**
         * An annotation element needs a constant expression, so this field cannot be given as an
         * annotation's int value. Passing it as an ordinary method argument works, because that is
         * a run-time read.
         */
        public static int abc_search_url_text = 0x7f06000d;

        public static int abc_search_url_text_normal = 0x7f06000e;

        public static int abc_search_url_text_pressed = 0x7f06000f;

        /**
         * Reads and writes of an int field are atomic in Java. A reader in another thread never
         * sees half of an old ID mixed with half of a new one, even when the value is changed at
         * run time.
         */
        public static int abc_search_url_text_selected = 0x7f060010;

        public static int abc_secondary_text_material_dark = 0x7f060011;

        public static int abc_secondary_text_material_light = 0x7f060012;

        /**
         * In the ordering, abc_tint_switch_track comes right before accent_material_dark because
         * "ab" sorts before "ac". The comparison uses character codes one position at a time, not
         * word meaning.
         */
        public static int abc_tint_btn_checkable = 0x7f060013;

        public static int abc_tint_default = 0x7f060014;

        public static int abc_tint_edittext = 0x7f060015;

        public static int abc_tint_seek_thumb = 0x7f060016;

        public static int abc_tint_spinner = 0x7f060017;

        public static int abc_tint_switch_track = 0x7f060018;

        /**
         * The value 0x7f060019 gives 25 after subtracting the block base 0x7f060000. That offset
         * is only a position in this sequence. It does not describe the resource's content.
         */
        public static int accent_material_dark = 0x7f060019;

        public static int accent_material_light = 0x7f06001a;

        /**
         * androidx_core_ripple_material_light follows accent_material_light because the second
         * characters compare 'c' (0x63) against 'n' (0x6e), and the lower code comes first.
         */
        public static int androidx_core_ripple_material_light = 0x7f06001b;

        public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;

        public static int background_floating_material_dark = 0x7f06001d;

        public static int background_floating_material_light = 0x7f06001e;

        /**
         * To test whether an arbitrary int belongs to this block, check (value & 0xFFFF0000) ==
         * 0x7f060000. That is true for every field declared here, including this one at
         * 0x7f06001f.
         */
        public static int background_material_dark = 0x7f06001f;

        public static int background_material_light = 0x7f060020;

        /**
         * 0x7f060022 minus the base 0x7f060000 is 0x22, which is 34, so the decimal value is
         * 2131099648 + 34 = 2131099682. The previous field ends at offset 0x20, so neighbouring
         * values may differ by more than one.
         */
        public static int blue = 0x7f060022;

        public static int blue_p_10 = 0x7f060023;

        public static int bright_foreground_disabled_material_dark = 0x7f060024;

        public static int bright_foreground_disabled_material_light = 0x7f060025;

        public static int bright_foreground_inverse_material_dark = 0x7f060026;

        public static int bright_foreground_inverse_material_light = 0x7f060027;

        public static int bright_foreground_material_dark = 0x7f060028;

        public static int bright_foreground_material_light = 0x7f060029;

        /**
         * The ID is a key, not a color value. Giving 0x7f06002a directly to a method that expects
         * an ARGB int would read alpha 0x7f, red 0x06, green 0x00 and blue 0x2a. Resolve it
         * through a resource lookup first.
         */
        public static int button_material_dark = 0x7f06002a;

        public static int button_material_light = 0x7f06002b;

        /**
         * c00 comes before c1 because '0' (0x30) is lower than '1' (0x31). Its offset is 0x2c, 44,
         * so the decimal value is 2131099692.
         */
        public static int c00 = 0x7f06002c;

        public static int c1 = 0x7f06002d;

        public static int c10 = 0x7f06002e;

        /**
         * c100 follows c10 because a shorter name that is a prefix of a longer one sorts first.
         * The same rule places c40_tv after c40 further down.
         */
        public static int c100 = 0x7f06002f;

        public static int c101 = 0x7f060030;

        public static int c102 = 0x7f060031;

        public static int c103 = 0x7f060032;

        public static int c104 = 0x7f060033;

        public static int c105 = 0x7f060034;

        public static int c106 = 0x7f060035;

        public static int c107 = 0x7f060036;

        /**
         * c109, at offset 55, comes before c10_10 at offset 56. At the fourth character, '9'
         * (0x39) sorts below '_' (0x5F), so every digit suffix comes before an underscore suffix.
         */
        public static int c109 = 0x7f060037;

        public static int c10_10 = 0x7f060038;

        public static int c10_30 = 0x7f060039;

        /**
         * c11 comes after c10_30 because the third character '1' beats '0', and the rest of the
         * name does not matter. Numeric-looking names therefore do not sort by number.
         */
        public static int c11 = 0x7f06003a;

        public static int c110 = 0x7f06003b;

        public static int c111 = 0x7f06003c;

        public static int c112 = 0x7f06003d;

        public static int c113 = 0x7f06003e;

        public static int c114 = 0x7f06003f;

        public static int c12 = 0x7f060040;

        /**
         * c20 follows c12 with values 0x7f060041 and 0x7f060040. The consecutive values show that
         * nothing else is declared between these two names.
         */
        public static int c20 = 0x7f060041;

        public static int c21 = 0x7f060042;

        public static int c22 = 0x7f060043;

        public static int c23 = 0x7f060044;

        public static int c30 = 0x7f060045;

        public static int c30_10 = 0x7f060046;

        public static int c30_30 = 0x7f060047;

        public static int c30_50 = 0x7f060048;

        public static int c31 = 0x7f060049;

        public static int c32 = 0x7f06004a;

        public static int c33 = 0x7f06004b;

        public static int c34 = 0x7f06004c;

        public static int c35 = 0x7f06004d;

        public static int c36 = 0x7f06004e;

        public static int c40 = 0x7f06004f;

        /**
         * c40_tv is at offset 0x50 and c40 at 0x4f. The longer name starts with the shorter one,
         * so it sorts later and gets the next higher value.
         */
        public static int c40_tv = 0x7f060050;

        public static int c41 = 0x7f060051;

        public static int c42 = 0x7f060052;

        public static int c43 = 0x7f060053;

        public static int c43_10 = 0x7f060054;

        /**
         * Using an ID directly as an array index would need an array of more than two billion
         * entries, because 0x7f060055 is 2131099733. Map IDs to data with a hash map or a sparse
         * array keyed on the int instead.
         */
        public static int c44 = 0x7f060055;

        public static int c45 = 0x7f060056;

        public static int c49 = 0x7f060057;

        public static int c50 = 0x7f060058;

        public static int c51 = 0x7f060059;

        public static int c52 = 0x7f06005a;

        public static int c53 = 0x7f06005b;

        public static int c54 = 0x7f06005c;

        /**
         * c54_50 (offset 93) comes before c54a (94) and c54b (95) because '_' is 0x5F and 'a' is
         * 0x61. Uppercase letters, digits and the underscore all sort below lowercase letters.
         */
        public static int c54_50 = 0x7f06005d;

        public static int c54a = 0x7f06005e;

        public static int c54b = 0x7f06005f;

        public static int c55 = 0x7f060060;

        public static int c56 = 0x7f060061;

        public static int c57 = 0x7f060062;

        public static int c58 = 0x7f060063;

        /**
         * An ID can be logged or stored as a plain int. It keeps its meaning only while the field
         * values stay the same, so a number saved from one run should be checked against the
         * fields before it is reused.
         */
        public static int c59 = 0x7f060064;

        public static int c60 = 0x7f060065;

        public static int c61 = 0x7f060066;

        public static int c62 = 0x7f060067;

        public static int c63 = 0x7f060068;

        public static int c64 = 0x7f060069;

        public static int c65 = 0x7f06006a;

        public static int c66 = 0x7f06006b;

        public static int c67 = 0x7f06006c;

        public static int c68 = 0x7f06006d;

        public static int c69 = 0x7f06006e;

        public static int c70 = 0x7f06006f;

        public static int c71 = 0x7f060070;

        public static int c72 = 0x7f060071;

        public static int c73 = 0x7f060072;

        public static int c74 = 0x7f060073;

        public static int c75 = 0x7f060074;

        public static int c76 = 0x7f060075;

        /**
         * c76_05 follows c76 and comes before c77. After the shared prefix "c76", the next
         * character '_' in one name is compared with '7' in the other, and digits rank lower than
         * the underscore.
         */
        public static int c76_05 = 0x7f060076;

        public static int c77 = 0x7f060077;

        public static int c78 = 0x7f060078;

        public static int c80 = 0x7f060079;

        public static int c80_10 = 0x7f06007a;

        public static int c80_30 = 0x7f06007b;

        public static int c80_50 = 0x7f06007c;

        public static int c81 = 0x7f06007d;

        /**
         * c83 directly follows c81 with consecutive values 0x7d and 0x7e. The values track
         * declaration order, not the digits in the names.
         */
        public static int c83 = 0x7f06007e;

        public static int c84 = 0x7f06007f;

        public static int c85 = 0x7f060080;

        public static int c86 = 0x7f060081;

        public static int c87 = 0x7f060082;

        public static int c88 = 0x7f060083;

        public static int c89 = 0x7f060084;

        public static int c90 = 0x7f060085;

        public static int c91 = 0x7f060086;

        public static int c99 = 0x7f060087;

        /**
         * cWhite, at offset 136 (decimal 2131099784), sits between c99 and
         * cardview_dark_background. 'W' (0x57) is above '9' (0x39) and below 'a' (0x61), so
         * uppercase names land between digit names and lowercase names.
         */
        public static int cWhite = 0x7f060088;

        public static int cardview_dark_background = 0x7f060089;

        public static int cardview_light_background = 0x7f06008a;

        public static int cardview_shadow_end_color = 0x7f06008b;

        public static int cardview_shadow_start_color = 0x7f06008c;

        /**
         * checkbox_themeable_attribute_color comes after every cardview_ name because 'h' (0x68)
         * follows 'a' (0x61) at the second character.
         */
        public static int checkbox_themeable_attribute_color = 0x7f06008d;

        /**
         * color1 is followed by color10 through color15, and color2 appears only after color15.
         * The order is character order, so color15 is offset 148 and color2 is 149.
         */
        public static int color1 = 0x7f06008e;

        public static int color10 = 0x7f06008f;

        public static int color11 = 0x7f060090;

        public static int color12 = 0x7f060091;

        public static int color13 = 0x7f060092;

        public static int color14 = 0x7f060093;

        public static int color15 = 0x7f060094;

        public static int color2 = 0x7f060095;

        public static int color3 = 0x7f060096;

        public static int color4 = 0x7f060097;

        public static int color5 = 0x7f060098;

        public static int color6 = 0x7f060099;

        public static int color7 = 0x7f06009a;

        public static int color8 = 0x7f06009b;

        public static int color9 = 0x7f06009c;

        /**
         * colorAccent follows color9 because 'A' (0x41) is above '9' (0x39). The next field,
         * colorPrimaryDark, comes before color_background because 'P' (0x50) is below '_' (0x5F).
         */
        public static int colorAccent = 0x7f06009d;

        public static int colorPrimaryDark = 0x7f06009e;

        public static int color_background = 0x7f06009f;

        public static int color_func_success = 0x7f0600a0;

        public static int color_standard_bg = 0x7f0600a1;

        public static int color_standard_blue_1 = 0x7f0600a2;

        public static int color_standard_blue_3 = 0x7f0600a3;

        public static int color_standard_blue_5 = 0x7f0600a4;

        /**
         * color_standard_brand is at offset 0xa5, 165, so its decimal value is 2131099813.
         * Extracting value & 0xFFFF from the field gives the same 165.
         */
        public static int color_standard_brand = 0x7f0600a5;

        public static int color_standard_content = 0x7f0600a6;

        public static int color_standard_deliver = 0x7f0600a7;

        public static int color_standard_gray_2 = 0x7f0600a8;

        public static int color_standard_gray_3 = 0x7f0600a9;

        public static int color_standard_gray_4 = 0x7f0600aa;

        public static int color_standard_gray_6 = 0x7f0600ab;

        public static int color_standard_gray_7 = 0x7f0600ac;

        public static int color_standard_gray_8 = 0x7f0600ad;

        /**
         * color_standard_gray_bg comes after gray_8 and before green_1. "gray_8" and "gray_bg"
         * differ at '8' against 'b', and "gra" sorts before "gre".
         */
        public static int color_standard_gray_bg = 0x7f0600ae;

        public static int color_standard_green_1 = 0x7f0600af;

        public static int color_standard_green_3 = 0x7f0600b0;

        public static int color_standard_green_5 = 0x7f0600b1;

        public static int color_standard_hint = 0x7f0600b2;

        public static int color_standard_link = 0x7f0600b3;

        public static int color_standard_red_1 = 0x7f0600b4;

        /**
         * The three color_standard_red_ fields have consecutive values 0xb4, 0xb5 and 0xb6. Each
         * name maps to its own ID, so picking the wrong suffix silently resolves a different
         * resource instead of failing.
         */
        public static int color_standard_red_3 = 0x7f0600b5;

        public static int color_standard_red_5 = 0x7f0600b6;

        public static int color_standard_sub = 0x7f0600b7;

        public static int color_standard_title = 0x7f0600b8;

        public static int color_standard_warning = 0x7f0600b9;

        public static int color_standard_yellow_1 = 0x7f0600ba;

        public static int color_standard_yellow_3 = 0x7f0600bb;

        public static int color_standard_yellow_5 = 0x7f0600bc;

        /**
         * d10 is at offset 189, decimal 2131099837. It is followed by d10_70, d10_95 and d11,
         * which shows again that digits rank below the underscore and that shorter prefixes come
         * first.
         */
        public static int d10 = 0x7f0600bd;

        public static int d10_70 = 0x7f0600be;

        public static int d10_95 = 0x7f0600bf;

        public static int d11 = 0x7f0600c0;

        /**
         * date_view_color_selector follows d11 because '1' (0x31) is below 'a' (0x61) at the
         * second character.
         */
        public static int date_view_color_selector = 0x7f0600c1;

        public static int definition_color_selector = 0x7f0600c2;

        public static int design_bottom_navigation_shadow_color = 0x7f0600c3;

        public static int design_box_stroke_color = 0x7f0600c4;

        public static int design_dark_default_color_background = 0x7f0600c5;

        public static int design_dark_default_color_error = 0x7f0600c6;

        public static int design_dark_default_color_on_background = 0x7f0600c7;

        public static int design_dark_default_color_on_error = 0x7f0600c8;

        public static int design_dark_default_color_on_primary = 0x7f0600c9;

        public static int design_dark_default_color_on_secondary = 0x7f0600ca;

        public static int design_dark_default_color_on_surface = 0x7f0600cb;

        /**
         * A lookup through Resources throws Resources.NotFoundException when no resource matches
         * the given ID. Values taken from these fields avoid that only while they match the
         * resource table that is in use.
         */
        public static int design_dark_default_color_primary = 0x7f0600cc;

        public static int design_dark_default_color_primary_dark = 0x7f0600cd;

        public static int design_dark_default_color_primary_variant = 0x7f0600ce;

        public static int design_dark_default_color_secondary = 0x7f0600cf;

        public static int design_dark_default_color_secondary_variant = 0x7f0600d0;

        public static int design_dark_default_color_surface = 0x7f0600d1;

        public static int design_default_color_background = 0x7f0600d2;

        public static int design_default_color_error = 0x7f0600d3;

        public static int design_default_color_on_background = 0x7f0600d4;

        public static int design_default_color_on_error = 0x7f0600d5;

        public static int design_default_color_on_primary = 0x7f0600d6;

        public static int design_default_color_on_secondary = 0x7f0600d7;

        public static int design_default_color_on_surface = 0x7f0600d8;

        /**
         * design_default_color_primary holds 0x7f0600d9. value & 0xFFFF gives 217, and 2131099648
         * + 217 gives the decimal 2131099865.
         */
        public static int design_default_color_primary = 0x7f0600d9;

        public static int design_default_color_primary_dark = 0x7f0600da;

        public static int design_default_color_primary_variant = 0x7f0600db;

        public static int design_default_color_secondary = 0x7f0600dc;

        public static int design_default_color_secondary_variant = 0x7f0600dd;

        public static int design_default_color_surface = 0x7f0600de;

        public static int design_error = 0x7f0600df;

        public static int design_fab_shadow_end_color = 0x7f0600e0;

        public static int design_fab_shadow_mid_color = 0x7f0600e1;

        /**
         * The three design_fab_shadow_ fields sort as end, mid, start, which is alphabetical.
         * Declaration order does not follow the word order a reader might expect.
         */
        public static int design_fab_shadow_start_color = 0x7f0600e2;

        public static int design_fab_stroke_end_inner_color = 0x7f0600e3;

        public static int design_fab_stroke_end_outer_color = 0x7f0600e4;

        public static int design_fab_stroke_top_inner_color = 0x7f0600e5;

        public static int design_fab_stroke_top_outer_color = 0x7f0600e6;

        public static int design_icon_tint = 0x7f0600e7;

        public static int design_snackbar_background_color = 0x7f0600e8;

        public static int dim_foreground_disabled_material_dark = 0x7f0600e9;

        public static int dim_foreground_disabled_material_light = 0x7f0600ea;

        public static int dim_foreground_material_dark = 0x7f0600eb;

        public static int dim_foreground_material_light = 0x7f0600ec;

        /**
         * download_progressbar_bg_color holds offset 237. It comes before
         * error_color_material_dark because "do" sorts before "er".
         */
        public static int download_progressbar_bg_color = 0x7f0600ed;

        public static int error_color_material_dark = 0x7f0600ee;

        public static int error_color_material_light = 0x7f0600ef;

        public static int foreground_material_dark = 0x7f0600f0;

        public static int foreground_material_light = 0x7f0600f1;

        public static int green = 0x7f0600f2;

        public static int highlighted_text_material_dark = 0x7f0600f3;

        public static int highlighted_text_material_light = 0x7f0600f4;

        public static int lb_view_dim_mask_color = 0x7f0600f5;

        /**
         * lc_tv_module_bg_8 (offset 246, decimal 2131099894) and tv_module_bg_8 near the end share
         * a suffix but hold different numbers. Each field is its own key, and a shared name ending
         * implies no shared value.
         */
        public static int lc_tv_module_bg_8 = 0x7f0600f6;

        public static int live_land_mutil_channel_item_tv_color_selector = 0x7f0600f7;

        public static int live_land_mutil_device_item_tv_color_selector = 0x7f0600f8;

        /**
         * The m3_ names all come before every material_ name because '3' (0x33) is below 'a'
         * (0x61) at the second character.
         */
        public static int m3_appbar_overlay_color = 0x7f0600f9;

        public static int m3_assist_chip_icon_tint_color = 0x7f0600fa;

        public static int m3_assist_chip_stroke_color = 0x7f0600fb;

        public static int m3_button_background_color_selector = 0x7f0600fc;

        public static int m3_button_foreground_color_selector = 0x7f0600fd;

        public static int m3_button_outline_color_selector = 0x7f0600fe;

        public static int m3_button_ripple_color = 0x7f0600ff;

        public static int m3_button_ripple_color_selector = 0x7f060100;

        public static int m3_calendar_item_disabled_text = 0x7f060101;

        public static int m3_calendar_item_stroke_color = 0x7f060102;

        /**
         * A value looked up through Resources.getColorStateList and one looked up through getColor
         * differ in type. The ID here, 0x7f060103, only selects the resource, and the caller must
         * pick the lookup that fits the stored resource.
         */
        public static int m3_card_foreground_color = 0x7f060103;

        public static int m3_card_ripple_color = 0x7f060104;

        public static int m3_card_stroke_color = 0x7f060105;

        public static int m3_chip_assist_text_color = 0x7f060106;

        public static int m3_chip_background_color = 0x7f060107;

        public static int m3_chip_ripple_color = 0x7f060108;

        public static int m3_chip_stroke_color = 0x7f060109;

        public static int m3_chip_text_color = 0x7f06010a;

        public static int m3_dark_default_color_primary_text = 0x7f06010b;

        public static int m3_dark_default_color_secondary_text = 0x7f06010c;

        public static int m3_dark_highlighted_text = 0x7f06010d;

        public static int m3_dark_hint_foreground = 0x7f06010e;

        public static int m3_dark_primary_text_disable_only = 0x7f06010f;

        /**
         * m3_default_color_primary_text comes after m3_dark_primary_text_disable_only because "da"
         * sorts before "de". It has the next value, 0x110.
         */
        public static int m3_default_color_primary_text = 0x7f060110;

        public static int m3_default_color_secondary_text = 0x7f060111;

        public static int m3_dynamic_dark_default_color_primary_text = 0x7f060112;

        public static int m3_dynamic_dark_default_color_secondary_text = 0x7f060113;

        public static int m3_dynamic_dark_highlighted_text = 0x7f060114;

        public static int m3_dynamic_dark_hint_foreground = 0x7f060115;

        public static int m3_dynamic_dark_primary_text_disable_only = 0x7f060116;

        public static int m3_dynamic_default_color_primary_text = 0x7f060117;

        public static int m3_dynamic_default_color_secondary_text = 0x7f060118;

        public static int m3_dynamic_highlighted_text = 0x7f060119;

        public static int m3_dynamic_hint_foreground = 0x7f06011a;

        public static int m3_dynamic_primary_text_disable_only = 0x7f06011b;

        public static int m3_elevated_chip_background_color = 0x7f06011c;

        public static int m3_highlighted_text = 0x7f06011d;

        public static int m3_hint_foreground = 0x7f06011e;

        public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f06011f;

        public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7f060120;

        public static int m3_navigation_bar_ripple_color_selector = 0x7f060121;

        public static int m3_navigation_item_background_color = 0x7f060122;

        public static int m3_navigation_item_icon_tint = 0x7f060123;

        public static int m3_navigation_item_text_color = 0x7f060124;

        public static int m3_popupmenu_overlay_color = 0x7f060125;

        public static int m3_primary_text_disable_only = 0x7f060126;

        public static int m3_radiobutton_ripple_tint = 0x7f060127;

        /**
         * m3_ref_palette_dynamic_neutral0 is at offset 296, decimal 2131099944. The neutral group
         * runs 0, 10, 100, 20 and so on, because "100" sorts before "20" by character.
         */
        public static int m3_ref_palette_dynamic_neutral0 = 0x7f060128;

        public static int m3_ref_palette_dynamic_neutral10 = 0x7f060129;

        public static int m3_ref_palette_dynamic_neutral100 = 0x7f06012a;

        public static int m3_ref_palette_dynamic_neutral20 = 0x7f06012b;

        public static int m3_ref_palette_dynamic_neutral30 = 0x7f06012c;

        public static int m3_ref_palette_dynamic_neutral40 = 0x7f06012d;

        public static int m3_ref_palette_dynamic_neutral50 = 0x7f06012e;

        public static int m3_ref_palette_dynamic_neutral60 = 0x7f06012f;

        public static int m3_ref_palette_dynamic_neutral70 = 0x7f060130;

        public static int m3_ref_palette_dynamic_neutral80 = 0x7f060131;

        public static int m3_ref_palette_dynamic_neutral90 = 0x7f060132;

        public static int m3_ref_palette_dynamic_neutral95 = 0x7f060133;

        public static int m3_ref_palette_dynamic_neutral99 = 0x7f060134;

        /**
         * m3_ref_palette_dynamic_neutral_variant0 follows neutral99 because, at the first
         * differing position, '9' (0x39) is below '_' (0x5F).
         */
        public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f060135;

        public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060136;

        public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060137;

        public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060138;

        public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f060139;

        public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f06013a;

        public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f06013b;

        public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06013c;

        public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06013d;

        public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06013e;

        public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f06013f;

        public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f060140;

        public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f060141;

        public static int m3_ref_palette_dynamic_primary0 = 0x7f060142;

        /**
         * Each palette group here holds 13 consecutive values. primary0 is 0x142, primary99 is
         * 0x14e, and 0x14e − 0x142 + 1 = 13.
         */
        public static int m3_ref_palette_dynamic_primary10 = 0x7f060143;

        public static int m3_ref_palette_dynamic_primary100 = 0x7f060144;

        public static int m3_ref_palette_dynamic_primary20 = 0x7f060145;

        public static int m3_ref_palette_dynamic_primary30 = 0x7f060146;

        public static int m3_ref_palette_dynamic_primary40 = 0x7f060147;

        public static int m3_ref_palette_dynamic_primary50 = 0x7f060148;

        public static int m3_ref_palette_dynamic_primary60 = 0x7f060149;

        public static int m3_ref_palette_dynamic_primary70 = 0x7f06014a;

        public static int m3_ref_palette_dynamic_primary80 = 0x7f06014b;

        public static int m3_ref_palette_dynamic_primary90 = 0x7f06014c;

        public static int m3_ref_palette_dynamic_primary95 = 0x7f06014d;

        public static int m3_ref_palette_dynamic_primary99 = 0x7f06014e;

        public static int m3_ref_palette_dynamic_secondary0 = 0x7f06014f;

        public static int m3_ref_palette_dynamic_secondary10 = 0x7f060150;

        public static int m3_ref_palette_dynamic_secondary100 = 0x7f060151;

        public static int m3_ref_palette_dynamic_secondary20 = 0x7f060152;

        public static int m3_ref_palette_dynamic_secondary30 = 0x7f060153;

        public static int m3_ref_palette_dynamic_secondary40 = 0x7f060154;

        public static int m3_ref_palette_dynamic_secondary50 = 0x7f060155;

        public static int m3_ref_palette_dynamic_secondary60 = 0x7f060156;

        public static int m3_ref_palette_dynamic_secondary70 = 0x7f060157;

        public static int m3_ref_palette_dynamic_secondary80 = 0x7f060158;

        public static int m3_ref_palette_dynamic_secondary90 = 0x7f060159;

        public static int m3_ref_palette_dynamic_secondary95 = 0x7f06015a;

        public static int m3_ref_palette_dynamic_secondary99 = 0x7f06015b;

        public static int m3_ref_palette_dynamic_tertiary0 = 0x7f06015c;

        public static int m3_ref_palette_dynamic_tertiary10 = 0x7f06015d;

        public static int m3_ref_palette_dynamic_tertiary100 = 0x7f06015e;

        public static int m3_ref_palette_dynamic_tertiary20 = 0x7f06015f;

        public static int m3_ref_palette_dynamic_tertiary30 = 0x7f060160;

        public static int m3_ref_palette_dynamic_tertiary40 = 0x7f060161;

        public static int m3_ref_palette_dynamic_tertiary50 = 0x7f060162;

        public static int m3_ref_palette_dynamic_tertiary60 = 0x7f060163;

        public static int m3_ref_palette_dynamic_tertiary70 = 0x7f060164;

        public static int m3_ref_palette_dynamic_tertiary80 = 0x7f060165;

        public static int m3_ref_palette_dynamic_tertiary90 = 0x7f060166;

        public static int m3_ref_palette_dynamic_tertiary95 = 0x7f060167;

        public static int m3_ref_palette_dynamic_tertiary99 = 0x7f060168;

        /**
         * m3_ref_palette_error0 is at offset 361, decimal 2131100009. It starts the groups without
         * dynamic_ because "dynamic" sorts before "error" at 'd' against 'e'.
         */
        public static int m3_ref_palette_error0 = 0x7f060169;

        public static int m3_ref_palette_error10 = 0x7f06016a;

        public static int m3_ref_palette_error100 = 0x7f06016b;

        public static int m3_ref_palette_error20 = 0x7f06016c;

        public static int m3_ref_palette_error30 = 0x7f06016d;

        public static int m3_ref_palette_error40 = 0x7f06016e;

        public static int m3_ref_palette_error50 = 0x7f06016f;

        public static int m3_ref_palette_error60 = 0x7f060170;

        public static int m3_ref_palette_error70 = 0x7f060171;

        public static int m3_ref_palette_error80 = 0x7f060172;

        public static int m3_ref_palette_error90 = 0x7f060173;

        public static int m3_ref_palette_error95 = 0x7f060174;

        public static int m3_ref_palette_error99 = 0x7f060175;

        public static int m3_ref_palette_neutral0 = 0x7f060176;

        public static int m3_ref_palette_neutral10 = 0x7f060177;

        public static int m3_ref_palette_neutral100 = 0x7f060178;

        public static int m3_ref_palette_neutral20 = 0x7f060179;

        public static int m3_ref_palette_neutral30 = 0x7f06017a;

        public static int m3_ref_palette_neutral40 = 0x7f06017b;

        public static int m3_ref_palette_neutral50 = 0x7f06017c;

        public static int m3_ref_palette_neutral60 = 0x7f06017d;

        public static int m3_ref_palette_neutral70 = 0x7f06017e;

        public static int m3_ref_palette_neutral80 = 0x7f06017f;

        public static int m3_ref_palette_neutral90 = 0x7f060180;

        public static int m3_ref_palette_neutral95 = 0x7f060181;

        public static int m3_ref_palette_neutral99 = 0x7f060182;

        /**
         * neutral_variant0 at 0x183 follows neutral99 at 0x182. The same digit-before-underscore
         * rule applies inside the dynamic group above.
         */
        public static int m3_ref_palette_neutral_variant0 = 0x7f060183;

        public static int m3_ref_palette_neutral_variant10 = 0x7f060184;

        public static int m3_ref_palette_neutral_variant100 = 0x7f060185;

        public static int m3_ref_palette_neutral_variant20 = 0x7f060186;

        public static int m3_ref_palette_neutral_variant30 = 0x7f060187;

        public static int m3_ref_palette_neutral_variant40 = 0x7f060188;

        public static int m3_ref_palette_neutral_variant50 = 0x7f060189;

        public static int m3_ref_palette_neutral_variant60 = 0x7f06018a;

        public static int m3_ref_palette_neutral_variant70 = 0x7f06018b;

        public static int m3_ref_palette_neutral_variant80 = 0x7f06018c;

        public static int m3_ref_palette_neutral_variant90 = 0x7f06018d;

        public static int m3_ref_palette_neutral_variant95 = 0x7f06018e;

        public static int m3_ref_palette_neutral_variant99 = 0x7f06018f;

        public static int m3_ref_palette_primary0 = 0x7f060190;

        public static int m3_ref_palette_primary10 = 0x7f060191;

        public static int m3_ref_palette_primary100 = 0x7f060192;

        public static int m3_ref_palette_primary20 = 0x7f060193;

        public static int m3_ref_palette_primary30 = 0x7f060194;

        public static int m3_ref_palette_primary40 = 0x7f060195;

        public static int m3_ref_palette_primary50 = 0x7f060196;

        public static int m3_ref_palette_primary60 = 0x7f060197;

        public static int m3_ref_palette_primary70 = 0x7f060198;

        public static int m3_ref_palette_primary80 = 0x7f060199;

        public static int m3_ref_palette_primary90 = 0x7f06019a;

        public static int m3_ref_palette_primary95 = 0x7f06019b;

        public static int m3_ref_palette_primary99 = 0x7f06019c;

        public static int m3_ref_palette_secondary0 = 0x7f06019d;

        public static int m3_ref_palette_secondary10 = 0x7f06019e;

        public static int m3_ref_palette_secondary100 = 0x7f06019f;

        public static int m3_ref_palette_secondary20 = 0x7f0601a0;

        public static int m3_ref_palette_secondary30 = 0x7f0601a1;

        public static int m3_ref_palette_secondary40 = 0x7f0601a2;

        public static int m3_ref_palette_secondary50 = 0x7f0601a3;

        public static int m3_ref_palette_secondary60 = 0x7f0601a4;

        public static int m3_ref_palette_secondary70 = 0x7f0601a5;

        public static int m3_ref_palette_secondary80 = 0x7f0601a6;

        public static int m3_ref_palette_secondary90 = 0x7f0601a7;

        public static int m3_ref_palette_secondary95 = 0x7f0601a8;

        public static int m3_ref_palette_secondary99 = 0x7f0601a9;

        /**
         * m3_ref_palette_tertiary0 at 0x1aa opens the last palette group. Its 13 values run to
         * 0x1b6, and then m3_selection_control_button_tint takes 0x1b7.
         */
        public static int m3_ref_palette_tertiary0 = 0x7f0601aa;

        public static int m3_ref_palette_tertiary10 = 0x7f0601ab;

        public static int m3_ref_palette_tertiary100 = 0x7f0601ac;

        public static int m3_ref_palette_tertiary20 = 0x7f0601ad;

        public static int m3_ref_palette_tertiary30 = 0x7f0601ae;

        public static int m3_ref_palette_tertiary40 = 0x7f0601af;

        public static int m3_ref_palette_tertiary50 = 0x7f0601b0;

        public static int m3_ref_palette_tertiary60 = 0x7f0601b1;

        public static int m3_ref_palette_tertiary70 = 0x7f0601b2;

        public static int m3_ref_palette_tertiary80 = 0x7f0601b3;

        public static int m3_ref_palette_tertiary90 = 0x7f0601b4;

        public static int m3_ref_palette_tertiary95 = 0x7f0601b5;

        public static int m3_ref_palette_tertiary99 = 0x7f0601b6;

        public static int m3_selection_control_button_tint = 0x7f0601b7;

        public static int m3_selection_control_ripple_color_selector = 0x7f0601b8;

        public static int m3_slider_active_track_color = 0x7f0601b9;

        public static int m3_slider_halo_color = 0x7f0601ba;

        public static int m3_slider_inactive_track_color = 0x7f0601bb;

        public static int m3_slider_thumb_color = 0x7f0601bc;

        public static int m3_switch_thumb_tint = 0x7f0601bd;

        public static int m3_switch_track_tint = 0x7f0601be;

        /**
         * m3_sys_color_dark_background is at offset 447, decimal 2131100095. The dark_ group comes
         * before dynamic_dark_ because "da" sorts before "dy".
         */
        public static int m3_sys_color_dark_background = 0x7f0601bf;

        public static int m3_sys_color_dark_error = 0x7f0601c0;

        public static int m3_sys_color_dark_error_container = 0x7f0601c1;

        public static int m3_sys_color_dark_inverse_on_surface = 0x7f0601c2;

        public static int m3_sys_color_dark_inverse_primary = 0x7f0601c3;

        public static int m3_sys_color_dark_inverse_surface = 0x7f0601c4;

        public static int m3_sys_color_dark_on_background = 0x7f0601c5;

        public static int m3_sys_color_dark_on_error = 0x7f0601c6;

        public static int m3_sys_color_dark_on_error_container = 0x7f0601c7;

        public static int m3_sys_color_dark_on_primary = 0x7f0601c8;

        public static int m3_sys_color_dark_on_primary_container = 0x7f0601c9;

        public static int m3_sys_color_dark_on_secondary = 0x7f0601ca;

        public static int m3_sys_color_dark_on_secondary_container = 0x7f0601cb;

        public static int m3_sys_color_dark_on_surface = 0x7f0601cc;

        public static int m3_sys_color_dark_on_surface_variant = 0x7f0601cd;

        public static int m3_sys_color_dark_on_tertiary = 0x7f0601ce;

        public static int m3_sys_color_dark_on_tertiary_container = 0x7f0601cf;

        public static int m3_sys_color_dark_outline = 0x7f0601d0;

        public static int m3_sys_color_dark_primary = 0x7f0601d1;

        public static int m3_sys_color_dark_primary_container = 0x7f0601d2;

        public static int m3_sys_color_dark_secondary = 0x7f0601d3;

        public static int m3_sys_color_dark_secondary_container = 0x7f0601d4;

        public static int m3_sys_color_dark_surface = 0x7f0601d5;

        public static int m3_sys_color_dark_surface_variant = 0x7f0601d6;

        public static int m3_sys_color_dark_tertiary = 0x7f0601d7;

        public static int m3_sys_color_dark_tertiary_container = 0x7f0601d8;

        /**
         * In m3_sys_color_dynamic_dark_background and the names after it, the dynamic_dark_ group
         * holds fewer fields than the dark_ group before it, so matching suffixes in the two
         * groups sit at different offsets.
         */
        public static int m3_sys_color_dynamic_dark_background = 0x7f0601d9;

        public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0601da;

        public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0601db;

        public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0601dc;

        public static int m3_sys_color_dynamic_dark_on_background = 0x7f0601dd;

        public static int m3_sys_color_dynamic_dark_on_primary = 0x7f0601de;

        public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0601df;

        public static int m3_sys_color_dynamic_dark_on_secondary = 0x7f0601e0;

        public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0601e1;

        public static int m3_sys_color_dynamic_dark_on_surface = 0x7f0601e2;

        public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0601e3;

        public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0601e4;

        public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0601e5;

        public static int m3_sys_color_dynamic_dark_outline = 0x7f0601e6;

        public static int m3_sys_color_dynamic_dark_primary = 0x7f0601e7;

        public static int m3_sys_color_dynamic_dark_primary_container = 0x7f0601e8;

        public static int m3_sys_color_dynamic_dark_secondary = 0x7f0601e9;

        public static int m3_sys_color_dynamic_dark_secondary_container = 0x7f0601ea;

        public static int m3_sys_color_dynamic_dark_surface = 0x7f0601eb;

        public static int m3_sys_color_dynamic_dark_surface_variant = 0x7f0601ec;

        public static int m3_sys_color_dynamic_dark_tertiary = 0x7f0601ed;

        public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0601ee;

        /**
         * m3_sys_color_dynamic_light_background is at offset 495, decimal 2131100143. The light
         * group without dynamic_ follows it because 'l' sorts above 'd'.
         */
        public static int m3_sys_color_dynamic_light_background = 0x7f0601ef;

        public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0601f0;

        public static int m3_sys_color_dynamic_light_inverse_primary = 0x7f0601f1;

        public static int m3_sys_color_dynamic_light_inverse_surface = 0x7f0601f2;

        public static int m3_sys_color_dynamic_light_on_background = 0x7f0601f3;

        public static int m3_sys_color_dynamic_light_on_primary = 0x7f0601f4;

        public static int m3_sys_color_dynamic_light_on_primary_container = 0x7f0601f5;

        public static int m3_sys_color_dynamic_light_on_secondary = 0x7f0601f6;

        public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0601f7;

        public static int m3_sys_color_dynamic_light_on_surface = 0x7f0601f8;

        public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0601f9;

        public static int m3_sys_color_dynamic_light_on_tertiary = 0x7f0601fa;

        public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0601fb;

        public static int m3_sys_color_dynamic_light_outline = 0x7f0601fc;

        public static int m3_sys_color_dynamic_light_primary = 0x7f0601fd;

        public static int m3_sys_color_dynamic_light_primary_container = 0x7f0601fe;

        public static int m3_sys_color_dynamic_light_secondary = 0x7f0601ff;

        public static int m3_sys_color_dynamic_light_secondary_container = 0x7f060200;

        public static int m3_sys_color_dynamic_light_surface = 0x7f060201;

        public static int m3_sys_color_dynamic_light_surface_variant = 0x7f060202;

        public static int m3_sys_color_dynamic_light_tertiary = 0x7f060203;

        public static int m3_sys_color_dynamic_light_tertiary_container = 0x7f060204;

        /**
         * m3_sys_color_light_background at 0x205 begins the last system group. Its neighbour in
         * the dark_ group at 0x1bf is 70 positions lower, so IDs with matching suffixes cannot be
         * derived from one another by a fixed rule here.
         */
        public static int m3_sys_color_light_background = 0x7f060205;

        public static int m3_sys_color_light_error = 0x7f060206;

        public static int m3_sys_color_light_error_container = 0x7f060207;

        public static int m3_sys_color_light_inverse_on_surface = 0x7f060208;

        public static int m3_sys_color_light_inverse_primary = 0x7f060209;

        public static int m3_sys_color_light_inverse_surface = 0x7f06020a;

        public static int m3_sys_color_light_on_background = 0x7f06020b;

        public static int m3_sys_color_light_on_error = 0x7f06020c;

        public static int m3_sys_color_light_on_error_container = 0x7f06020d;

        public static int m3_sys_color_light_on_primary = 0x7f06020e;

        public static int m3_sys_color_light_on_primary_container = 0x7f06020f;

        public static int m3_sys_color_light_on_secondary = 0x7f060210;

        public static int m3_sys_color_light_on_secondary_container = 0x7f060211;

        public static int m3_sys_color_light_on_surface = 0x7f060212;

        public static int m3_sys_color_light_on_surface_variant = 0x7f060213;

        public static int m3_sys_color_light_on_tertiary = 0x7f060214;

        public static int m3_sys_color_light_on_tertiary_container = 0x7f060215;

        public static int m3_sys_color_light_outline = 0x7f060216;

        public static int m3_sys_color_light_primary = 0x7f060217;

        public static int m3_sys_color_light_primary_container = 0x7f060218;

        public static int m3_sys_color_light_secondary = 0x7f060219;

        public static int m3_sys_color_light_secondary_container = 0x7f06021a;

        public static int m3_sys_color_light_surface = 0x7f06021b;

        public static int m3_sys_color_light_surface_variant = 0x7f06021c;

        public static int m3_sys_color_light_tertiary = 0x7f06021d;

        public static int m3_sys_color_light_tertiary_container = 0x7f06021e;

        /**
         * m3_tabs_icon_color follows m3_sys_color_ because 't' (0x74) is above 's' (0x73) in "sys"
         * against "tabs".
         */
        public static int m3_tabs_icon_color = 0x7f06021f;

        public static int m3_tabs_ripple_color = 0x7f060220;

        public static int m3_text_button_background_color_selector = 0x7f060221;

        public static int m3_text_button_foreground_color_selector = 0x7f060222;

        public static int m3_text_button_ripple_color_selector = 0x7f060223;

        public static int m3_textfield_filled_background_color = 0x7f060224;

        public static int m3_textfield_indicator_text_color = 0x7f060225;

        public static int m3_textfield_input_text_color = 0x7f060226;

        public static int m3_textfield_label_color = 0x7f060227;

        public static int m3_textfield_stroke_color = 0x7f060228;

        public static int m3_timepicker_button_background_color = 0x7f060229;

        public static int m3_timepicker_button_ripple_color = 0x7f06022a;

        public static int m3_timepicker_button_text_color = 0x7f06022b;

        public static int m3_timepicker_clock_text_color = 0x7f06022c;

        public static int m3_timepicker_display_background_color = 0x7f06022d;

        public static int m3_timepicker_display_ripple_color = 0x7f06022e;

        public static int m3_timepicker_display_stroke_color = 0x7f06022f;

        public static int m3_timepicker_display_text_color = 0x7f060230;

        public static int m3_timepicker_secondary_text_button_ripple_color = 0x7f060231;

        public static int m3_timepicker_secondary_text_button_text_color = 0x7f060232;

        /**
         * m3_tonal_button_ripple_color_selector at 563 and material_blue_grey_800 at 564 are
         * adjacent. The move from the m3_ names to the material_ names involves no change in the
         * upper 16 bits.
         */
        public static int m3_tonal_button_ripple_color_selector = 0x7f060233;

        public static int material_blue_grey_800 = 0x7f060234;

        public static int material_blue_grey_900 = 0x7f060235;

        public static int material_blue_grey_950 = 0x7f060236;

        public static int material_cursor_color = 0x7f060237;

        public static int material_deep_teal_200 = 0x7f060238;

        public static int material_deep_teal_500 = 0x7f060239;

        public static int material_divider_color = 0x7f06023a;

        /**
         * material_dynamic_neutral0 is at offset 571, decimal 2131100219. Its group follows the
         * same 0, 10, 100, 20 character ordering as the m3_ palette groups.
         */
        public static int material_dynamic_neutral0 = 0x7f06023b;

        public static int material_dynamic_neutral10 = 0x7f06023c;

        public static int material_dynamic_neutral100 = 0x7f06023d;

        public static int material_dynamic_neutral20 = 0x7f06023e;

        public static int material_dynamic_neutral30 = 0x7f06023f;

        public static int material_dynamic_neutral40 = 0x7f060240;

        public static int material_dynamic_neutral50 = 0x7f060241;

        public static int material_dynamic_neutral60 = 0x7f060242;

        public static int material_dynamic_neutral70 = 0x7f060243;

        public static int material_dynamic_neutral80 = 0x7f060244;

        public static int material_dynamic_neutral90 = 0x7f060245;

        public static int material_dynamic_neutral95 = 0x7f060246;

        public static int material_dynamic_neutral99 = 0x7f060247;

        public static int material_dynamic_neutral_variant0 = 0x7f060248;

        public static int material_dynamic_neutral_variant10 = 0x7f060249;

        public static int material_dynamic_neutral_variant100 = 0x7f06024a;

        public static int material_dynamic_neutral_variant20 = 0x7f06024b;

        public static int material_dynamic_neutral_variant30 = 0x7f06024c;

        public static int material_dynamic_neutral_variant40 = 0x7f06024d;

        public static int material_dynamic_neutral_variant50 = 0x7f06024e;

        public static int material_dynamic_neutral_variant60 = 0x7f06024f;

        public static int material_dynamic_neutral_variant70 = 0x7f060250;

        public static int material_dynamic_neutral_variant80 = 0x7f060251;

        public static int material_dynamic_neutral_variant90 = 0x7f060252;

        public static int material_dynamic_neutral_variant95 = 0x7f060253;

        public static int material_dynamic_neutral_variant99 = 0x7f060254;

        public static int material_dynamic_primary0 = 0x7f060255;

        public static int material_dynamic_primary10 = 0x7f060256;

        public static int material_dynamic_primary100 = 0x7f060257;

        public static int material_dynamic_primary20 = 0x7f060258;

        public static int material_dynamic_primary30 = 0x7f060259;

        public static int material_dynamic_primary40 = 0x7f06025a;

        public static int material_dynamic_primary50 = 0x7f06025b;

        public static int material_dynamic_primary60 = 0x7f06025c;

        public static int material_dynamic_primary70 = 0x7f06025d;

        public static int material_dynamic_primary80 = 0x7f06025e;

        public static int material_dynamic_primary90 = 0x7f06025f;

        public static int material_dynamic_primary95 = 0x7f060260;

        public static int material_dynamic_primary99 = 0x7f060261;

        public static int material_dynamic_secondary0 = 0x7f060262;

        public static int material_dynamic_secondary10 = 0x7f060263;

        public static int material_dynamic_secondary100 = 0x7f060264;

        public static int material_dynamic_secondary20 = 0x7f060265;

        public static int material_dynamic_secondary30 = 0x7f060266;

        public static int material_dynamic_secondary40 = 0x7f060267;

        public static int material_dynamic_secondary50 = 0x7f060268;

        public static int material_dynamic_secondary60 = 0x7f060269;

        public static int material_dynamic_secondary70 = 0x7f06026a;

        public static int material_dynamic_secondary80 = 0x7f06026b;

        public static int material_dynamic_secondary90 = 0x7f06026c;

        public static int material_dynamic_secondary95 = 0x7f06026d;

        public static int material_dynamic_secondary99 = 0x7f06026e;

        public static int material_dynamic_tertiary0 = 0x7f06026f;

        public static int material_dynamic_tertiary10 = 0x7f060270;

        public static int material_dynamic_tertiary100 = 0x7f060271;

        public static int material_dynamic_tertiary20 = 0x7f060272;

        public static int material_dynamic_tertiary30 = 0x7f060273;

        public static int material_dynamic_tertiary40 = 0x7f060274;

        public static int material_dynamic_tertiary50 = 0x7f060275;

        public static int material_dynamic_tertiary60 = 0x7f060276;

        public static int material_dynamic_tertiary70 = 0x7f060277;

        public static int material_dynamic_tertiary80 = 0x7f060278;

        public static int material_dynamic_tertiary90 = 0x7f060279;

        public static int material_dynamic_tertiary95 = 0x7f06027a;

        public static int material_dynamic_tertiary99 = 0x7f06027b;

        /**
         * The material_grey_ fields run 100, 300, 50, 600, 800, 850, 900. Here material_grey_300
         * is 637 and material_grey_50 is 638, because '3' is below '5'.
         */
        public static int material_grey_100 = 0x7f06027c;

        public static int material_grey_300 = 0x7f06027d;

        public static int material_grey_50 = 0x7f06027e;

        public static int material_grey_600 = 0x7f06027f;

        public static int material_grey_800 = 0x7f060280;

        public static int material_grey_850 = 0x7f060281;

        public static int material_grey_900 = 0x7f060282;

        /**
         * material_on_background_disabled follows the material_grey_ names because "on" sorts
         * above "gr". Its value is 0x283.
         */
        public static int material_on_background_disabled = 0x7f060283;

        public static int material_on_background_emphasis_high_type = 0x7f060284;

        public static int material_on_background_emphasis_medium = 0x7f060285;

        public static int material_on_primary_disabled = 0x7f060286;

        public static int material_on_primary_emphasis_high_type = 0x7f060287;

        public static int material_on_primary_emphasis_medium = 0x7f060288;

        public static int material_on_surface_disabled = 0x7f060289;

        public static int material_on_surface_emphasis_high_type = 0x7f06028a;

        public static int material_on_surface_emphasis_medium = 0x7f06028b;

        public static int material_on_surface_stroke = 0x7f06028c;

        public static int material_slider_active_tick_marks_color = 0x7f06028d;

        public static int material_slider_active_track_color = 0x7f06028e;

        public static int material_slider_halo_color = 0x7f06028f;

        public static int material_slider_inactive_tick_marks_color = 0x7f060290;

        public static int material_slider_inactive_track_color = 0x7f060291;

        public static int material_slider_thumb_color = 0x7f060292;

        public static int material_timepicker_button_background = 0x7f060293;

        public static int material_timepicker_button_stroke = 0x7f060294;

        public static int material_timepicker_clock_text_color = 0x7f060295;

        public static int material_timepicker_clockface = 0x7f060296;

        public static int material_timepicker_modebutton_tint = 0x7f060297;

        /**
         * media_component_color_black is at offset 664, decimal 2131100312. It follows the
         * material_ names because "med" sorts above "mat".
         */
        public static int media_component_color_black = 0x7f060298;

        public static int media_component_color_white = 0x7f060299;

        public static int message_title_play_status_selector = 0x7f06029a;

        /**
         * The field holds 0x7f06029b, offset 667. Code wanting the stored value must pass this
         * number to a resource lookup and must not treat any part of the field name as the value.
         */
        public static int mobile_common_font_color_707070 = 0x7f06029b;

        public static int mobile_common_font_color_white_transcuent = 0x7f06029c;

        public static int mobile_common_text_white_translucent_selector = 0x7f06029d;

        public static int mobile_common_title_text_color_selector = 0x7f06029e;

        public static int mobile_common_transparent = 0x7f06029f;

        /**
         * mtrl_btn_bg_color_selector is at offset 672, decimal 2131100320. The mtrl_ names come
         * after mobile_ because 't' (0x74) is above 'o' (0x6f).
         */
        public static int mtrl_btn_bg_color_selector = 0x7f0602a0;

        public static int mtrl_btn_ripple_color = 0x7f0602a1;

        public static int mtrl_btn_stroke_color_selector = 0x7f0602a2;

        /**
         * mtrl_btn_text_btn_bg_color_selector follows mtrl_btn_stroke_color_selector because 't'
         * follows 's'. It comes before mtrl_btn_text_color_disabled because 'b' precedes 'c'.
         */
        public static int mtrl_btn_text_btn_bg_color_selector = 0x7f0602a3;

        public static int mtrl_btn_text_btn_ripple_color = 0x7f0602a4;

        public static int mtrl_btn_text_color_disabled = 0x7f0602a5;

        public static int mtrl_btn_text_color_selector = 0x7f0602a6;

        public static int mtrl_btn_transparent_bg_color = 0x7f0602a7;

        public static int mtrl_calendar_item_stroke_color = 0x7f0602a8;

        public static int mtrl_calendar_selected_range = 0x7f0602a9;

        public static int mtrl_card_view_foreground = 0x7f0602aa;

        public static int mtrl_card_view_ripple = 0x7f0602ab;

        public static int mtrl_chip_background_color = 0x7f0602ac;

        public static int mtrl_chip_close_icon_tint = 0x7f0602ad;

        public static int mtrl_chip_surface_color = 0x7f0602ae;

        public static int mtrl_chip_text_color = 0x7f0602af;

        public static int mtrl_choice_chip_background_color = 0x7f0602b0;

        public static int mtrl_choice_chip_ripple_color = 0x7f0602b1;

        public static int mtrl_choice_chip_text_color = 0x7f0602b2;

        /**
         * mtrl_error sits between the choice_chip and fab names at 0x2b3. "er" falls between "ch"
         * and "fa" in character order.
         */
        public static int mtrl_error = 0x7f0602b3;

        public static int mtrl_fab_bg_color_selector = 0x7f0602b4;

        public static int mtrl_fab_icon_text_color_selector = 0x7f0602b5;

        public static int mtrl_fab_ripple_color = 0x7f0602b6;

        public static int mtrl_filled_background_color = 0x7f0602b7;

        public static int mtrl_filled_icon_tint = 0x7f0602b8;

        public static int mtrl_filled_stroke_color = 0x7f0602b9;

        public static int mtrl_indicator_text_color = 0x7f0602ba;

        public static int mtrl_navigation_bar_colored_item_tint = 0x7f0602bb;

        public static int mtrl_navigation_bar_colored_ripple_color = 0x7f0602bc;

        public static int mtrl_navigation_bar_item_tint = 0x7f0602bd;

        public static int mtrl_navigation_bar_ripple_color = 0x7f0602be;

        public static int mtrl_navigation_item_background_color = 0x7f0602bf;

        public static int mtrl_navigation_item_icon_tint = 0x7f0602c0;

        public static int mtrl_navigation_item_text_color = 0x7f0602c1;

        public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f0602c2;

        /**
         * Code that keeps one of these IDs in a long gets the same positive number, since the sign
         * bit is clear. 0x7f0602c3 widens to 2131100355 with no sign extension.
         */
        public static int mtrl_on_surface_ripple_color = 0x7f0602c3;

        public static int mtrl_outlined_icon_tint = 0x7f0602c4;

        public static int mtrl_outlined_stroke_color = 0x7f0602c5;

        public static int mtrl_popupmenu_overlay_color = 0x7f0602c6;

        public static int mtrl_scrim_color = 0x7f0602c7;

        public static int mtrl_tabs_colored_ripple_color = 0x7f0602c8;

        public static int mtrl_tabs_icon_color_selector = 0x7f0602c9;

        public static int mtrl_tabs_icon_color_selector_colored = 0x7f0602ca;

        public static int mtrl_tabs_legacy_text_color_selector = 0x7f0602cb;

        public static int mtrl_tabs_ripple_color = 0x7f0602cc;

        public static int mtrl_text_btn_text_color_selector = 0x7f0602cd;

        public static int mtrl_textinput_default_box_stroke_color = 0x7f0602ce;

        public static int mtrl_textinput_disabled_color = 0x7f0602cf;

        public static int mtrl_textinput_filled_box_default_background_color = 0x7f0602d0;

        public static int mtrl_textinput_focused_box_stroke_color = 0x7f0602d1;

        public static int mtrl_textinput_hovered_box_stroke_color = 0x7f0602d2;

        /**
         * notification_action_color_filter is at offset 723, decimal 2131100371.
         */
        public static int notification_action_color_filter = 0x7f0602d3;

        public static int notification_icon_bg_color = 0x7f0602d4;

        public static int notification_material_background_media_default_color = 0x7f0602d5;

        /**
         * pickerview_bgColor_default (726) and pickerview_bgColor_overlay (727) come before
         * pickerview_bg_topbar (728) because 'C' (0x43) sorts below '_' (0x5F).
         */
        public static int pickerview_bgColor_default = 0x7f0602d6;

        public static int pickerview_bgColor_overlay = 0x7f0602d7;

        public static int pickerview_bg_topbar = 0x7f0602d8;

        public static int pickerview_timebtn_nor = 0x7f0602d9;

        public static int pickerview_timebtn_pre = 0x7f0602da;

        public static int pickerview_topbar_title = 0x7f0602db;

        /**
         * The three pickerview_wheelview_textcolor_ fields sort as center, divider, out, which is
         * plain alphabetical order of their final words.
         */
        public static int pickerview_wheelview_textcolor_center = 0x7f0602dc;

        public static int pickerview_wheelview_textcolor_divider = 0x7f0602dd;

        public static int pickerview_wheelview_textcolor_out = 0x7f0602de;

        /**
         * play_module_black is at offset 735, decimal 2131100383. Every play_module_ name comes
         * before playback_module_ because '_' (0x5F) is below 'b' (0x62).
         */
        public static int play_module_black = 0x7f0602df;

        public static int play_module_common_orange_color = 0x7f0602e0;

        public static int play_module_live_bg = 0x7f0602e1;

        public static int play_module_message_calendar_color_selector = 0x7f0602e2;

        public static int play_module_message_edit_text_color_selector = 0x7f0602e3;

        /**
         * playback_module_title_color_selector at 0x2e4 comes before every primary_ name because
         * 'l' (0x6c) is below 'r' (0x72).
         */
        public static int playback_module_title_color_selector = 0x7f0602e4;

        public static int primary_dark_material_dark = 0x7f0602e5;

        public static int primary_dark_material_light = 0x7f0602e6;

        public static int primary_material_dark = 0x7f0602e7;

        public static int primary_material_light = 0x7f0602e8;

        public static int primary_text_default_material_dark = 0x7f0602e9;

        public static int primary_text_default_material_light = 0x7f0602ea;

        public static int primary_text_disabled_material_dark = 0x7f0602eb;

        public static int primary_text_disabled_material_light = 0x7f0602ec;

        /**
         * Like the others, the radiobutton_themeable_attribute_color ID is positive and nonzero.
         * Zero is the platform's null resource ID (Resources.ID_NULL), so none of these fields can
         * be mistaken for it.
         */
        public static int radiobutton_themeable_attribute_color = 0x7f0602f0;

        /**
         * red_price is at offset 753, decimal 2131100401. It comes before ripple_ because 'e'
         * (0x65) is below 'i' (0x69).
         */
        public static int red_price = 0x7f0602f1;

        public static int ripple_material_dark = 0x7f0602f2;

        public static int ripple_material_light = 0x7f0602f3;

        /**
         * s10, s11 and s14 come before secondary_ because digits rank below letters. s10 is at
         * offset 756.
         */
        public static int s10 = 0x7f0602f4;

        public static int s11 = 0x7f0602f5;

        public static int s14 = 0x7f0602f6;

        public static int secondary_text_default_material_dark = 0x7f0602f7;

        public static int secondary_text_default_material_light = 0x7f0602f8;

        public static int secondary_text_disabled_material_dark = 0x7f0602f9;

        public static int secondary_text_disabled_material_light = 0x7f0602fa;

        /**
         * selector_btn_outline_text is at offset 763. Its _orange and _red variants follow because
         * a prefix sorts before its longer forms and "o" is below "r".
         */
        public static int selector_btn_outline_text = 0x7f0602fb;

        public static int selector_btn_outline_text_orange = 0x7f0602fc;

        public static int selector_btn_outline_text_red = 0x7f0602fd;

        public static int selector_btn_raised_text = 0x7f0602fe;

        public static int selector_btn_raised_text_gray = 0x7f0602ff;

        public static int selector_text_edit_enable_selector = 0x7f060300;

        public static int selector_text_name_enable = 0x7f060301;

        /**
         * switch_thumb_disabled_material_dark is at offset 770. It comes before
         * switch_thumb_material_ because 'd' sorts below 'm'.
         */
        public static int switch_thumb_disabled_material_dark = 0x7f060302;

        public static int switch_thumb_disabled_material_light = 0x7f060303;

        public static int switch_thumb_material_dark = 0x7f060304;

        public static int switch_thumb_material_light = 0x7f060305;

        public static int switch_thumb_normal_material_dark = 0x7f060306;

        public static int switch_thumb_normal_material_light = 0x7f060307;

        /**
         * test_color is at offset 778, decimal 2131100426. The test_ names come before text_
         * because 's' (0x73) is below 'x' (0x78).
         */
        public static int test_color = 0x7f06030a;

        public static int test_mtrl_calendar_day = 0x7f06030b;

        public static int test_mtrl_calendar_day_selected = 0x7f06030c;

        /**
         * text_color_selector comes before text_green because 'c' precedes 'g'. Their values are
         * 0x30d and 0x30e.
         */
        public static int text_color_selector = 0x7f06030d;

        public static int text_green = 0x7f06030e;

        public static int tooltip_background_dark = 0x7f06030f;

        public static int tooltip_background_light = 0x7f060310;

        /**
         * transparent is at offset 786, decimal 2131100434. Its name places it after tooltip_
         * because 'r' follows 'o'.
         */
        public static int transparent = 0x7f060312;

        public static int tv_dialog_bg = 0x7f060313;

        /**
         * tv_module_bg_1 is at offset 788. tv_dialog_bg comes just before it because 'd' precedes
         * 'm', and the tv_module_bg_ numbers then run 1, 2, 3, 4, 8.
         */
        public static int tv_module_bg_1 = 0x7f060314;

        public static int tv_module_bg_2 = 0x7f060315;

        public static int tv_module_bg_3 = 0x7f060316;

        public static int tv_module_bg_4 = 0x7f060317;

        public static int tv_module_bg_8 = 0x7f060318;

        /**
         * white is at offset 793, decimal 2131100441. white_btn_text_selector and white_p_10
         * follow because a name that is a prefix of others sorts before them.
         */
        public static int white = 0x7f060319;

        public static int white_btn_text_selector = 0x7f06031a;

        public static int white_p_10 = 0x7f06031b;

        /**
         * yellow_p_10 holds the highest value in the class, 0x7f06031c: offset 796, decimal
         * 2131100444. Every field declared here therefore lies between 0x7f060000 and 0x7f06031c
         * inclusive.
         */
        public static int yellow_p_10 = 0x7f06031c;

    }
