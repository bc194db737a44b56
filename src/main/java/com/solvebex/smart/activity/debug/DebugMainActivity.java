/*
 * Debug entry screen with a close button and two entries that open the bind screen and the debug
 * screen. onCreate lays the screen out edge to edge, wires the click handlers, and then checks the
 * camera and both storage permissions. Nothing is requested below Android 6.0 or when all three
 * are already granted. Otherwise all three are requested together under request code 1. The result
 * callback only hands off to the superclass, so this screen does not act on the answer.
 */
package com.solvebex.smart.activity.debug;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import com.solvebex.smart.activity.BaseActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import res.LayoutIds;
import res.ViewIds;

public class DebugMainActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeButton;
    private LinearLayout bindButton;
    private LinearLayout debugButton;

    private void bindViews() {
        this.closeButton = findViewById(ViewIds.closeButton);
        this.bindButton = findViewById(ViewIds.bindEntry);
        this.debugButton = findViewById(ViewIds.debugEntry);
        // Each view's click is sent to its own private handler through a lambda, not to the
        // activity's onClick.
        this.closeButton.setOnClickListener(view -> onCloseClick(view));
        this.bindButton.setOnClickListener(view -> onBindClick(view));
        this.debugButton.setOnClickListener(view -> onDebugClick(view));
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onBindClick(View view) {
        startActivity(new Intent(this, BindActivity.class));
    }

    private void onDebugClick(View view) {
        startActivity(new Intent(this, DebugActivity.class));
    }

    private void requestPermissions() {
        // When a rationale should be shown and when it should not, the same three-permission
        // request is made with code 1.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA") && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Edge-to-edge is enabled before setContentView, so the layout is inflated under the new
        // window settings.
        EdgeToEdge.enable(this);
        setContentView(LayoutIds.activityDebugMain);
        bindViews();
        // The check runs after bindViews, so the buttons are already wired when the permission
        // prompt appears.
        checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void checkPermissions() {
        // Before API 23, permissions are granted at install time, so there is nothing to request
        // at runtime.
        boolean belowMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        // All three must be granted to skip the request.
        boolean allGranted = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (belowMarshmallow || allGranted) {
            return;
        }
        requestPermissions();
    }

    /**
     * Left empty because the three buttons get lambda listeners in bindViews.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
