/*
 * Static helpers that return device and app facts as strings: the first locale as
 * language_country, the UTC offset in seconds, a platform name found by probing for a HarmonyOS
 * class, a persistent random id, and the app version cut to three parts. The id is kept in the
 * dh_data MmkvCache store, written on first use and read back on later calls.
 */
package com.lc.lib.http.util;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import app.AppContext;
import app.core.MmkvCache;
import app.threads.ThreadNames;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 设备信息工具类
 * 如：系统类型、系统语言、时区偏移、TTID、App版本等
 */
public final class DeviceInfoUtils {

    private static final String DH_DATA = "dh_data";
    private static final String DEVICE_TTID = "DEVICE_TTID";
    private static final String PLATFORM_HARMONY_OS = "harmonyOs";
    private static final String PLATFORM_ANDROID = "Android";

    // 获取系统语言
    public static String getLocaleString() {
        Locale locale = null;

        // API 24 and up reads the first LocaleList entry, and older releases read the Resources
        // configuration; either path can leave locale null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            if(localeList.size() > 0) {
                locale = localeList.get(0);
            }
        }else {
            if(null != AppContext.getAppResources()) {
                locale = AppContext.getAppResources().getConfiguration().locale;
            }
        }

        if(null != locale) {
            return locale.getLanguage() + "_" + locale.getCountry();
        }

        // Fallback when no locale was found.
        return "en_US";
    }

    // 获取时间偏移量
    public static String getTimeZoneOffset() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // ZONE_OFFSET plus DST_OFFSET is the current UTC offset in milliseconds, so UTC+8 gives
        // 28800000, which is returned as "28800".
        int offset = calendar.get(Calendar.ZONE_OFFSET) +
                calendar.get(Calendar.DST_OFFSET);
        return String.valueOf(offset / 1000);
    }

    // 获取操作系统名称
    public static String getOsName() {
        try {
            // The class is loaded only to test whether it exists; if it is missing, the caught
            // exception leads to Android.
            Class.forName("ohos.utils.system.SystemCapability");
            return PLATFORM_HARMONY_OS;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return PLATFORM_ANDROID;
    }

    // 获取TTID（唯一码）
    public static String getOrCreateTtid() {

        String ttid = MmkvCache.getInstance(DH_DATA)
                .getStore()
                .getString(DEVICE_TTID, "");
        // An empty or missing value creates a random UUID with its four dashes removed, leaving 32
        // hex characters, and stores it for later calls.
        if(TextUtils.isEmpty(ttid)) {
            String uuid = UUID.randomUUID().toString();
            ThreadNames.util.info("Create TTID : %s", uuid);
            ttid = uuid.replaceAll("-", "");
            MmkvCache.getInstance(DH_DATA).putString(DEVICE_TTID, ttid);
        }

        return ttid;
    }

    // 获取当前App版本号
    // 格式：大版本号.小版本号.修改版本号
    public static String getShortAppVersion() {
        String versionName = "";
        try {
            Context context = AppContext.getAppContext();
            if (context != null) {
                versionName = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0)
                        .versionName;
                MmkvCache.getInstance(DH_DATA)
                        .getStore()
                        .getBoolean("IsIpVisable", false);

                String[] split = versionName.split("\\.");
                StringBuilder stringBuilder = new StringBuilder();
                int index = 0;
                for (String s : split) {
                    if (index <= 2) {
                        stringBuilder.append(s);
                        stringBuilder.append(".");
                        versionName = stringBuilder.substring(0, stringBuilder.length() - 1);
                        index++;
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
