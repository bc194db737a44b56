package com.solvebex.smart.model;

import java.util.Locale;

/**
 * The language the app shows, stored as its value under the setting "app_language"; AUTO follows
 * the system.
 */
public enum AppLanguage {
    AUTO(0, null),
    CHINESE(1, Locale.SIMPLIFIED_CHINESE),
    ENGLISH(2, Locale.ENGLISH),
    GERMAN(3, Locale.GERMAN);

    private final int value;
    private final Locale locale;

    AppLanguage(int value, Locale locale) {
        this.value = value;
        this.locale = locale;
    }

    public static AppLanguage of(int value) {
        for (AppLanguage language : values()) {
            if (language.value == value) {
                return language;
            }
        }
        return AUTO;
    }

    public int getValue() {
        return value;
    }

    public Locale getLocale() {
        return locale;
    }
}
