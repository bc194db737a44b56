/*
 * Holds one text in several languages and picks the one for the device's default locale, falling
 * back to English and then to an empty string, so the display text is never null. Each field reads
 * either the camel-case or the underscore key from JSON.
 */
package com.solvebex.smart.model;

import android.text.TextUtils;

import java.util.Locale;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class I18nString {
    @SerializedName(value = "zhCn", alternate = "zh_cn")
    private String simplifiedChinese;
    @SerializedName(value = "zhHk", alternate = "zh_hk")
    private String traditionalChinese;
    @SerializedName(value = "enUs", alternate = "en_us")
    private String english;
    @SerializedName(value = "deDe", alternate = "de_de")
    private String german;
    private static final Locale LOCALE_ZH = new Locale("zh");
    private static final Locale LOCALE_ZH_MO = new Locale("zh", "mo");
    private static final Locale LOCALE_ZH_HK = new Locale("zh", "hk");
    private static final Locale LOCALE_ZH_TW = new Locale("zh", "tw");
    private static final Locale LOCALE_DE = new Locale("de");

    public String toDisplayString() {
        Locale currentLocale = Locale.getDefault();
        String language = currentLocale.getLanguage();
        String country = currentLocale.getCountry();
        // Country codes compare ignoring case, so zh_TW, zh_HK and zh_MO all match; for zh_TW with
        // traditionalChinese empty and simplifiedChinese set, the simplified text is returned.
        if (language.equalsIgnoreCase(LOCALE_ZH.getLanguage())) {
            if (country.equalsIgnoreCase(LOCALE_ZH_MO.getCountry()) || country.equalsIgnoreCase(LOCALE_ZH_HK.getCountry()) || country.equalsIgnoreCase(LOCALE_ZH_TW.getCountry())) {
                if (!TextUtils.isEmpty(traditionalChinese)) {
                    return traditionalChinese;
                } else if (!TextUtils.isEmpty(simplifiedChinese)) {
                    return simplifiedChinese;
                } else {
                    return getOrEmptyString(english);
                }
            } else {
                if (!TextUtils.isEmpty(simplifiedChinese)) {
                    return simplifiedChinese;
                } else {
                    return getOrEmptyString(english);
                }
            }
        } else if (language.equalsIgnoreCase(LOCALE_DE.getLanguage())) {
            if (!TextUtils.isEmpty(german)) {
                return german;
            } else {
                return getOrEmptyString(english);
            }
        } else {
            return getOrEmptyString(english);
        }
    }

    @Override
    public String toString() {
        return toDisplayString();
    }

    /**
     * Only null becomes empty; a blank English value is returned as it is.
     */
    private static String getOrEmptyString(String string) {
        return string == null ? "" : string;
    }
}
