/*
 * Supplies a table from integer result codes to Android string resource IDs, registered under an
 * ARouter path so other modules can get it by route rather than by class. The class keeps no
 * state: init ignores its Context, and getLabelMap builds a new LinkedHashMap on every call from a
 * fixed series of put calls. Because of that, the table is the same whether or not init ran first.
 * Many codes share one message resource, and the map holds resource IDs rather than text, so
 * turning an entry into a displayed string still needs Android resources.
 */
package app.talvetix;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lc.pad.R;

import java.util.LinkedHashMap;

import service.codes.LabelProvider;

/**
 * Desc: 错误提示实现类
 */
@Route(path = "/talveTixApi/BizErrorTip")
public final class BizErrorTipProvider implements LabelProvider {

    /**
     * Does nothing with the Context and stores nothing, so no call order between init and
     * getLabelMap is required. Any Context passed in, including null, leaves the provider
     * unchanged.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Builds a fresh map on each call, so a caller may add, remove or replace entries without
     * affecting the map that another caller or a later call receives. The cost is rebuilding well
     * over a hundred boxed entries per call.
     */
    @Override
    public LinkedHashMap<Integer, Integer> getLabelMap() {
        // LinkedHashMap keeps insertion order, so iterating the result yields codes in the order
        // of the put calls below, not numerically; for example, 12001 comes before 3. Putting a
        // code that is already present replaces its resource ID but leaves it at its first
        // position.
        LinkedHashMap<Integer, Integer> errorTipMap = new LinkedHashMap<>();
        // Map.get on a code absent from the table returns null rather than a default resource, so
        // the map itself supplies no fallback for unknown codes.
        errorTipMap.put(0, R.string.mobile_common_bec_common_ok);
        errorTipMap.put(1, R.string.mobile_common_bec_common_tip);
        errorTipMap.put(2, R.string.mobile_common_bec_common_tip);
        // Codes are not grouped by numeric range. This 12xxx block sits among single-digit codes,
        // while 12006 and 12317 are put much further down, so search the whole method before
        // adding a code to avoid overwriting an existing entry.
        errorTipMap.put(12001, R.string.mobile_common_bec_request_params_format_error);
        errorTipMap.put(12002, R.string.mobile_common_bec_request_method_not_support_error);
        errorTipMap.put(12003, R.string.mobile_common_bec_request_illegal_content_type);
        errorTipMap.put(12005, R.string.mobile_common_bec_request_content_length_not_exist);
        errorTipMap.put(14300, R.string.mobile_common_bec_device_custom_encryption);
        // Codes 3 and 4 get their own resources, while 5, 7, 8 and 9 reuse the generic tip.
        // Changing the string behind mobile_common_bec_common_tip changes the message for all of
        // those codes at once, plus 1, 2 and 2028.
        errorTipMap.put(3, R.string.mobile_common_bec_common_auth_error);
        errorTipMap.put(4, R.string.common_no_authority);
        errorTipMap.put(5, R.string.mobile_common_bec_common_tip);
        errorTipMap.put(6, R.string.mobile_common_bec_common_precondition_failed);
        errorTipMap.put(7, R.string.mobile_common_bec_common_tip);
        errorTipMap.put(8, R.string.mobile_common_bec_common_tip);
        errorTipMap.put(9, R.string.mobile_common_bec_common_tip);
        // Codes 11 and 12 share one resource, and 10 is never put, so get(10) returns null.
        errorTipMap.put(11, R.string.no_available_network);
        errorTipMap.put(12, R.string.no_available_network);
        // 12317 is placed among the small codes although it is numerically far from them; position
        // affects only iteration order, not lookup.
        errorTipMap.put(12317, R.string.splash_probation_end);
        errorTipMap.put(2001, R.string.mobile_common_bec_user_name_exist);
        errorTipMap.put(2002, R.string.mobile_common_bec_user_phone_exist);
        errorTipMap.put(2003, R.string.mobile_common_bec_user_valid_error);
        errorTipMap.put(2004, R.string.mobile_common_bec_common_valid_send_failed);
        errorTipMap.put(2005, R.string.mobile_common_bec_user_save_icon_failed);
        errorTipMap.put(2006, R.string.mobile_common_bec_user_third_account_valid_failed);
        errorTipMap.put(2007, R.string.mobile_common_bec_user_third_account_bind_others);
        // 2008 shares this resource with 100001 and 22004 further down, so editing that string
        // affects all three codes.
        errorTipMap.put(2008, R.string.mobile_common_bec_common_account_freeze);
        errorTipMap.put(2009, R.string.mobile_common_bec_user_third_account_not_bind);
        errorTipMap.put(2010, R.string.mobile_common_bec_common_password_error);
        // 2015 is put between 2010 and 2011, out of numeric order, and shares its resource with
        // 3036.
        errorTipMap.put(2015, R.string.mobile_common_bec_common_account_error);
        errorTipMap.put(2011, R.string.mobile_common_bec_common_valid_too_many);
        errorTipMap.put(2019, R.string.too_many_codes_sent_tip);
        errorTipMap.put(2018, R.string.mobile_common_bec_user_invalid_phone);
        // Code 13 uses a resource no other code uses, unlike 2027 and 2031, which both map to the
        // same logged-out subtitle.
        errorTipMap.put(13, R.string.homepage_login_expired_subtitle);
        errorTipMap.put(2031, R.string.tv_homepage_logged_out_subtitle);
        errorTipMap.put(3012, R.string.mobile_common_bec_user_get_user_not_lorreno_user);
        errorTipMap.put(2021, R.string.mobile_common_bec_user_invalid_account);
        errorTipMap.put(2022, R.string.mobile_common_bec_common_valid_expire);
        errorTipMap.put(2023, R.string.mobile_common_bec_third_error);
        errorTipMap.put(2027, R.string.tv_homepage_logged_out_subtitle);
        errorTipMap.put(2028, R.string.mobile_common_bec_common_tip);
        errorTipMap.put(4001, R.string.mobile_common_bec_message_page_size_too_big);
        errorTipMap.put(4003, R.string.mobile_common_bec_message_no_more);
        errorTipMap.put(3001, R.string.mobile_common_bec_device_not_exist);
        errorTipMap.put(3002, R.string.mobile_common_bec_device_regcode_error);
        errorTipMap.put(3003, R.string.mobile_common_bec_device_add_by_yourself);
        errorTipMap.put(3004, R.string.mobile_common_bec_device_project_not_match);
        errorTipMap.put(3005, R.string.mobile_common_bec_device_not_added);
        errorTipMap.put(3006, R.string.mobile_common_bec_device_add_by_other);
        errorTipMap.put(3007, R.string.mobile_common_bec_device_share_info_error);
        errorTipMap.put(3008, R.string.mobile_common_bec_device_update_channel_fail);
        errorTipMap.put(3009, R.string.mobile_common_bec_device_offline);
        errorTipMap.put(3016, R.string.mobile_common_bec_device_has_deleted);
        errorTipMap.put(3023, R.string.mobile_common_bec_device_upgrade_address_error);
        errorTipMap.put(3024, R.string.mobile_common_bec_device_upgrade_not);
        errorTipMap.put(3028, R.string.mobile_common_bec_device_no_link);
        errorTipMap.put(3048, R.string.mobile_common_bec_device_locked);
        // 3049, 3054 and 23037 all resolve to the same resource, so distinct codes can display
        // identical text.
        errorTipMap.put(3049, R.string.mobile_common_bec_device_plan_upper_limit);
        errorTipMap.put(3054, R.string.mobile_common_bec_device_plan_upper_limit);
        errorTipMap.put(3036, R.string.mobile_common_bec_common_account_error);
        errorTipMap.put(3018, R.string.mobile_common_bec_add_device_valid_error);
        errorTipMap.put(3019, R.string.mobile_common_bec_add_bind_device_error_tip);
        errorTipMap.put(3066, R.string.mobile_common_add_device_balck_list_error);
        errorTipMap.put(3067, R.string.mobile_common_add_device_model_balck_list_error);
        errorTipMap.put(3013, R.string.mobile_common_bec_media_play_cloud_build_not_complete);
        errorTipMap.put(3014, R.string.mobile_common_bec_media_play_camera_version_not_support);
        errorTipMap.put(3015, R.string.mobile_common_bec_live_share_update_end_time_failed);
        errorTipMap.put(12006, R.string.mobile_common_bec_device_not_bind_or_channel_not_exist);
        errorTipMap.put(14200, R.string.mobile_common_bec_live_share_exist);
        errorTipMap.put(14009, R.string.common_wakeup_failed);
        errorTipMap.put(14010, R.string.mobile_common_bec_upgrade_failed);
        errorTipMap.put(3027, R.string.mobile_common_bec_live_share_expire_time_invalid);
        errorTipMap.put(3017, R.string.mobile_common_bec_device_share_more_than_limit);
        errorTipMap.put(3020, R.string.mobile_common_bec_device_cloud_storage_card_not_exist);
        errorTipMap.put(3021, R.string.mobile_common_bec_device_cloud_storage_card_charge_already);
        errorTipMap.put(3022, R.string.mobile_common_bec_device_cloud_storage_card_expired);
        errorTipMap.put(3029, R.string.mobile_common_bec_cloud_storage_no_default);
        errorTipMap.put(3062, R.string.mobile_common_bec_device_vendor_invalid);
        errorTipMap.put(5001, R.string.mobile_common_bec_record_cloud_storage_not_found);
        // 5004 reuses the resource of 3016, showing that codes from different ranges can share one
        // message.
        errorTipMap.put(5004, R.string.mobile_common_bec_device_has_deleted);
        errorTipMap.put(3025, R.string.ap_linkage_max_limit);
        errorTipMap.put(3026, R.string.device_linkage_max_limit);
        errorTipMap.put(8003, R.string.mobile_common_bec_ap_device_offline);
        errorTipMap.put(3033, R.string.mobile_common_bec_device_unlock_no_more);
        errorTipMap.put(3034, R.string.mobile_common_bec_dev_manager_snapkey_no_more);
        errorTipMap.put(3035, R.string.mobile_common_bec_dev_manager_snapkey_times_over_limit);
        errorTipMap.put(10002, R.string.mobile_common_bec_discovery_live_activity_not_exist);
        errorTipMap.put(10006, R.string.mobile_common_bec_discovery_live_activity_source_not_exist);
        // 10001 sits among the 10002 to 10006 entries but uses a resource from a different naming
        // group. The map pairs code and resource exactly as written, with no check that the names
        // agree.
        errorTipMap.put(10001, R.string.add_device_init_failed_tip);
        errorTipMap.put(10003, R.string.mobile_common_bec_discovery_live_activity_no_more);
        errorTipMap.put(10004, R.string.mobile_common_bec_discovery_live_detail_comment_not_comment_info);
        errorTipMap.put(10005, R.string.mobile_common_bec_discovery_live_detail_comment_no_more);
        errorTipMap.put(5003, R.string.mobile_common_bec_record_share_limit);
        errorTipMap.put(2020, R.string.mobile_common_bec_dev_manager_cam_wifi_null);
        errorTipMap.put(9001, R.string.mobile_common_bec_friend_no_found);
        errorTipMap.put(9005, R.string.mobile_common_bec_friend_already_added);
        errorTipMap.put(9008, R.string.mobile_common_bec_friend_add_not_exists);
        errorTipMap.put(9004, R.string.mobile_common_bec_friend_save_friend_failed);
        // 9009 maps to the same resource as 9005, so those two codes are indistinguishable by
        // message.
        errorTipMap.put(9009, R.string.mobile_common_bec_friend_already_added);
        errorTipMap.put(9010, R.string.mobile_common_bec_friend_add_invalidate_refuse);
        errorTipMap.put(100001, R.string.mobile_common_bec_common_account_freeze);
        errorTipMap.put(2024, R.string.too_many_invalid_code_attempts_tip);
        errorTipMap.put(2025, R.string.mobile_common_bec_user_valid_is_expired);
        errorTipMap.put(2029, R.string.mobile_common_bec_request_frequency_limit_of_ip);
        errorTipMap.put(22005, R.string.mobile_common_bec_terminal_locked);
        errorTipMap.put(2030, R.string.mobile_common_bec_request_frequency_limit_of_user);
        errorTipMap.put(14600, R.string.mobile_common_bec_add_family_face_limit);
        errorTipMap.put(3037, R.string.mobile_common_bec_report_for_bind_device_not_delete);
        errorTipMap.put(3038, R.string.mobile_common_bec_report_rename_not_duplicate);
        errorTipMap.put(3039, R.string.mobile_common_bec_report_third_pay_type_not_support);
        errorTipMap.put(3040, R.string.mobile_common_bec_report_strategy_not_duplicate_get);
        errorTipMap.put(3041, R.string.mobile_common_bec_report_strategy_not_exist);
        errorTipMap.put(3042, R.string.mobile_common_bec_report_not_match);
        errorTipMap.put(3043, R.string.mobile_common_bec_report_for_open_strategy_not_delete);
        errorTipMap.put(3044, R.string.mobile_common_bec_report_name_not_match);
        errorTipMap.put(3045, R.string.mobile_common_bec_report_not_exist);
        errorTipMap.put(3046, R.string.mobile_common_bec_report_device_unbind_table);
        errorTipMap.put(22004, R.string.mobile_common_bec_common_account_freeze);
        errorTipMap.put(23002, R.string.mobile_common_bec_account_phone_exist);
        errorTipMap.put(23003, R.string.mobile_common_bec_account_email_exist);
        errorTipMap.put(23004, R.string.mobile_common_bec_account_phone_error);
        errorTipMap.put(23005, R.string.mobile_common_bec_account_email_error);
        errorTipMap.put(23006, R.string.mobile_common_bec_account_password_error);
        errorTipMap.put(23007, R.string.mobile_common_bec_account_phone_bind);
        errorTipMap.put(23008, R.string.mobile_common_bec_account_email_bind);
        // 23009 reuses the resource of 2005, and 23010, 23011 and 23017 share one resource.
        errorTipMap.put(23009, R.string.mobile_common_bec_user_save_icon_failed);
        errorTipMap.put(23010, R.string.device_common_operate_fail_try_again);
        errorTipMap.put(23011, R.string.device_common_operate_fail_try_again);
        errorTipMap.put(23012, R.string.mobile_common_bec_third_not_bind_account);
        errorTipMap.put(23013, R.string.mobile_common_bec_third_phone_bind);
        errorTipMap.put(23014, R.string.mobile_common_bec_third_email_bind);
        errorTipMap.put(23015, R.string.mobile_common_bec_third_phone_exist);
        errorTipMap.put(23016, R.string.mobile_common_bec_third_email_exist);
        errorTipMap.put(23017, R.string.device_common_operate_fail_try_again);
        errorTipMap.put(23018, R.string.mobile_common_bec_third_exist);
        errorTipMap.put(23019, R.string.mobile_common_bec_third_error);
        // Only 23020 has a resource of its own in this run. 23021 matches 2025, 23022 matches
        // 2024, 23023 matches 2011, 23024 matches 2004 and 23025 matches 2019, so each pair
        // changes together when one string is edited.
        errorTipMap.put(23020, R.string.invalid_code_tip);
        errorTipMap.put(23021, R.string.mobile_common_bec_user_valid_is_expired);
        errorTipMap.put(23022, R.string.too_many_invalid_code_attempts_tip);
        errorTipMap.put(23023, R.string.mobile_common_bec_common_valid_too_many);
        errorTipMap.put(23024, R.string.mobile_common_bec_common_valid_send_failed);
        errorTipMap.put(23025, R.string.too_many_codes_sent_tip);
        // 23026 and 23027 share a resource, and 23029 is never put, so get(23029) returns null.
        errorTipMap.put(23026, R.string.mobile_common_bec_account_is_none);
        errorTipMap.put(23027, R.string.mobile_common_bec_account_is_none);
        errorTipMap.put(14700, R.string.mobile_common_bec_no_such_medium_error);
        errorTipMap.put(23028, R.string.mobile_common_bec_account_single_account);
        errorTipMap.put(23030, R.string.mobile_common_bec_media_play_is_talking);
        errorTipMap.put(3047, R.string.mobile_common_bec_device_bind_other_account);
        // 23037 reuses the resource of 3049 and 3054 rather than one from the 23xxx names. Codes
        // 23031 through 23035 are not put anywhere in the method.
        errorTipMap.put(23037, R.string.mobile_common_bec_device_plan_upper_limit);
        errorTipMap.put(23038, R.string.mobile_common_bec_request_time_album_no_power);
        errorTipMap.put(23039, R.string.mobile_common_bec_request_time_album_no_free_set_meal);
        errorTipMap.put(23040, R.string.mobile_common_bec_request_time_album_already_open_free_set_meal);
        errorTipMap.put(23041, R.string.mobile_common_bec_request_time_album_no_open_set_meal);
        errorTipMap.put(23042, R.string.mobile_common_bec_request_time_album_set_meal_expire);
        errorTipMap.put(23043, R.string.mobile_common_bec_request_time_album_no_face_libary);
        errorTipMap.put(23044, R.string.mobile_common_bec_request_invalid_file_token);
        errorTipMap.put(23045, R.string.mobile_common_bec_request_file_upload);
        errorTipMap.put(23046, R.string.mobile_common_bec_request_file_all_upload);
        errorTipMap.put(23047, R.string.mobile_common_bec_request_file_delete_failed);
        errorTipMap.put(23048, R.string.mobile_common_bec_request_file_grant_failed);
        errorTipMap.put(23049, R.string.mobile_common_bec_request_file_token_time_limit);
        errorTipMap.put(23050, R.string.mobile_common_bec_request_not_found_file);
        errorTipMap.put(3056, R.string.mobile_common_bec_device_upgrading_not_operate);
        errorTipMap.put(3057, R.string.mobile_common_bec_device_uninitialized);
        errorTipMap.put(3058, R.string.mobile_common_bec_device_initial_failed);
        errorTipMap.put(3060, R.string.mobile_common_bec_device_ring_is_usering);
        errorTipMap.put(3061, R.string.mobile_common_bec_device_ring_repeat);
        errorTipMap.put(23051, R.string.mobile_common_bec_request_device_add_limit);
        // 23036 is put after 23051 although it is smaller; this only moves it later in iteration
        // order.
        errorTipMap.put(23036, R.string.mobile_common_bec_face_check_exceed_allow);
        errorTipMap.put(23052, R.string.mobile_common_bec_face_already_exist);
        errorTipMap.put(10007, R.string.mobile_common_device_encrypt_permisson);
        // The 13000 to 13005 entries skip 13004, so that code has no entry and looks up as null.
        errorTipMap.put(13000, R.string.group_add_bec_not_synchro);
        errorTipMap.put(13001, R.string.group_add_bec_name_exist);
        errorTipMap.put(13002, R.string.group_add_bec_group_not_exist);
        errorTipMap.put(13003, R.string.group_add_bec_channel_not_in_group);
        errorTipMap.put(13005, R.string.group_add_bec_group_max);
        errorTipMap.put(3069, R.string.mobile_common_device_not_support_record_streamset);
        errorTipMap.put(11016, R.string.device_creat_debug_over_max);
        errorTipMap.put(3055, R.string.share_locked);
        errorTipMap.put(3073, R.string.has_apply_share_ing);
        errorTipMap.put(3071, R.string.device_setting_takes_effect_after_online);
        errorTipMap.put(3070, R.string.device_low_batter_mode);
        errorTipMap.put(3031, R.string.add_device_commom_dev_more_than_ten_tip);
        errorTipMap.put(3085, R.string.play_calibrating_toast);
        // These final puts cover 12410 to 12415 without 12414. A new code can be appended here,
        // but it must not repeat a key already put above, or it replaces that earlier message with
        // no error.
        errorTipMap.put(12410, R.string.homepage_scan_qrcode_expire_toast);
        errorTipMap.put(12411, R.string.me_scan_qr_installer_bound_other_account_toast);
        errorTipMap.put(12412, R.string.me_scan_qr_installer_bound_this_account_toast);
        errorTipMap.put(12413, R.string.me_scan_qr_installer_bound_fail_toast);
        errorTipMap.put(12415, R.string.me_scan_qr_installer_bound_different_region_toast);
        // The map is returned as built and is still mutable. Since no field keeps a reference to
        // it, changes a caller makes are seen by nobody else.
        return errorTipMap;
    }

}
