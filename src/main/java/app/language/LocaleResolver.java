package app.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 语言偏好 → {@link Locale} 的解析：带地区码（如 zh-CN / zh-TW）的直接解析，
 * 只有语言码时按当前系统地区补全。
 */
public final class LocaleResolver {

    /**
     * 系统 locale，类加载时读取一次。
     * {@code getLocales()} 自 SDK 24 起才存在，低版本读取 {@link android.content.res.Configuration#locale}。
     */
    public static volatile Locale systemLocale;

    static {
        // Read once at class load, so parseLocale never sees a later change to the system
        // language.
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLocale = systemConfig.getLocales().get(0);
        } else {
            systemLocale = systemConfig.locale;
        }
    }

    /**
     * 将偏好语言字符串解析为 {@link Locale}：
     * <ul>
     *   <li>如果已包含地区码（如 zh-CN / zh-TW），利用 {@link Locale#forLanguageTag} 精确解析；</li>
     *   <li>短码（如 zh / ko / en）则拼装系统地区码，系统没有地区码时使用 US。</li>
     * </ul>
     *
     * @return context 为 {@code null} 或 language 为空时返回 {@code null}
     */
    public static Locale parseLocale(Context context, String language) {
        if (context == null || TextUtils.isEmpty(language)) {
            return null;
        }
        // Any hyphen counts as a region and skips the system fallback, so a tag such as "zh-Hans"
        // is parsed as given.
        if (language.contains("-")) {
            // 如果已经包含地区码，直接解析
            return Locale.forLanguageTag(language);
        }
        // 仅语言码，组合系统地区
        Locale system = systemLocale;
        String country = system != null ? system.getCountry() : "";
        if (TextUtils.isEmpty(country)) {
            // Example: "ko" with a system locale of zh-TW becomes "ko-TW". With a system locale
            // that has no country, it becomes "ko-US".
            country = "US";
        }
        return Locale.forLanguageTag(language + "-" + country);
    }
}
