/*
 * Replaces each activity's base context before it is attached, so its resource lookups follow the
 * stored language setting.
 */
package com.solvebex.smart.activity;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.solvebex.smart.App;
import com.solvebex.smart.model.AppLanguage;

import java.util.Locale;

/**
 * Every screen shows the language stored under "app_language"; AUTO keeps the system's.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        Locale locale = null;
        // Reads the setting through App, so App.onCreate must have run; when no value is stored,
        // AUTO's value is used.
        switch (AppLanguage.of(App.getInstance().getSettings().getInt("app_language", AppLanguage.AUTO.getValue()))) {
            case CHINESE:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case ENGLISH:
                locale = Locale.ENGLISH;
                break;
            case GERMAN:
                locale = Locale.GERMAN;
                break;
            default:
                break;
        }
        if (locale != null) {
            // The current configuration is copied before the locale is set, so its other settings
            // carry over and the original is left unmodified.
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }
}
