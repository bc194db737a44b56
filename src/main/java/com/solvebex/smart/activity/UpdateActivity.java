package com.solvebex.smart.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;

/**
 * Opened from the "download complete" notification: installs the APK named by the extra
 * "apk_file" and closes.
 */
public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String apkFile = getIntent().getStringExtra("apk_file");
        // Without the extra nothing is installed. The activity closes either way and shows no
        // screen of its own.
        if (apkFile != null) {
            AppUtils.installApp(apkFile);
        }
        finish();
    }
}
