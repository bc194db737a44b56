package com.solvebex.smart.model;

/**
 * The language the app shows, stored as its value under the setting "app_language"; AUTO follows
 * the system.
 */
public enum AppLanguage {
    AUTO(0),
    CHINESE(1),
    ENGLISH(2),
    GERMAN(3);

    private final int value;

    AppLanguage(int value) {
        this.value = value;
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
}
