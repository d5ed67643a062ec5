/*
 * Resolves the user's saved language preference into a Locale through LocaleResolver. getLocale
 * and initLocale fill the same static cache, so SharedPreferences is reread only until a
 * preference is found and cached.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 语言偏好：读取用户保存的语言设置，并缓存解析后的 {@link Locale}。
 * <p>未设置任何偏好时 {@link #currentLocale} 保持为 {@code null}。
 */
public final class LanguageSettings {

    private static final String PREF_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "language_config";

    public static volatile Locale currentLocale;

    /**
     * @return 用户当前偏好的 {@link Locale}；未设置或 context 为 {@code null} 时返回 {@code null}
     */
    public static Locale getLocale(Context context) {
        if (context == null) {
            return null;
        }
        // An unset preference leaves the cache null, so every call rereads preferences until a
        // value has been saved.
        if (currentLocale == null) {
            String tag = context
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_LANGUAGE, null);
            if (!TextUtils.isEmpty(tag)) {
                currentLocale = LocaleResolver.parseLocale(context, tag);
            }
        }
        return currentLocale;
    }

    /**
     * 尚未缓存时读取并缓存语言偏好。
     *
     * @return 已有缓存时返回 {@code false}；否则返回是否没有保存语言偏好
     */
    public static boolean initLocale(Context context) {
        if (currentLocale != null) {
            return false;
        }
        SharedPreferences prefs = context == null
                ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String tag = prefs == null ? null : prefs.getString(KEY_LANGUAGE, null);
        if (!TextUtils.isEmpty(tag)) {
            currentLocale = LocaleResolver.parseLocale(context, tag);
        }
        // True means no preference is saved. For example, with the cache empty, a missing key
        // returns true, while a stored "zh" is parsed, cached and returns false. A null context
        // also returns true.
        return TextUtils.isEmpty(tag);
    }
}
