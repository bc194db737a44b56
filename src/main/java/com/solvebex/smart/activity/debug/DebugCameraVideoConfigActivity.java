package com.solvebex.smart.activity.debug;

import android.os.Bundle;

import com.solvebex.smart.activity.BaseActivity;

import res.LayoutIds;
import res.ViewIds;

/**
 * The video mode of the terminal: what it is, and the way back.
 */
public class DebugCameraVideoConfigActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.video_config);
        findViewById(ViewIds.videoBack).setOnClickListener(v -> finish());
    }
}
