/*
 * Edits the terminal's serial number: the "codedContent" extra fills the field, and save returns
 * the trimmed value under the same key.
 */
package com.solvebex.smart.activity.debug;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.activity.BaseActivity;

import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

/**
 * Edits the serial number the terminal gets (extra "codedContent" in and out).
 */
public class DebugCameraSnConfigActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.sn_config);
        EditText input = findViewById(ViewIds.snInput);
        input.setText(getIntent().getStringExtra("codedContent"));
        findViewById(ViewIds.snBack).setOnClickListener(v -> finish());
        findViewById(ViewIds.snSave).setOnClickListener(v -> {
            // The value is trimmed, a blank one is refused with a toast, and a result is set only
            // for a non-empty value.
            String snCode = input.getText().toString().trim();
            if (snCode.isEmpty()) {
                ToastUtils.showShort(StringRes.sn_code_empty);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("codedContent", snCode));
            finish();
        });
    }
}
