/*
 * Shows a centred message dialog with a confirm button and an optional cancel button, reports the
 * choice to a ConfirmListener2, then dismisses. The chained setters only store values. initViews
 * copies message and showCancel into the views once, during onCreate, so both must be set before
 * the first show(); later calls do not update the views.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.StyleRes;
import res.ViewIds;

import app.listener.ConfirmListener2;

/**
 * 自定义确认弹框2
 */
public class ConfirmDialog2 extends Dialog {

    private Context context;

    private boolean showCancel;
    private String message;
    private ConfirmListener2 listener;

    private MaterialTextView title, confirmButton, cancelButton;

    public ConfirmDialog2(Context context) {
        super(context, StyleRes.AppDialogTheme);
        this.context = context;
    }

    private void initViews() {
        title = findViewById(ViewIds.tv_confirm_message);
        title.setText(message);
        confirmButton = findViewById(ViewIds.btn_confirm);
        confirmButton.setOnClickListener(this::onConfirm);
        cancelButton = findViewById(ViewIds.btn_cancel);
        // The cancel button shows only when showCancel is set; confirm is always shown.
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(this::onCancel);
    }

    /**
     * The listener runs before dismiss, so it sees the dialog still open. Without a listener the
     * press only dismisses.
     */
    private void onConfirm(View v) {
        if (listener != null) listener.onConfirm();
        dismiss();
    }

    private void onCancel(View v) {
        if (listener != null) listener.onCancel();
        dismiss();
    }

    /**
     * Returns this, so the setters can be chained before show().
     */
    public ConfirmDialog2 setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog2 setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public ConfirmDialog2 setListener(ConfirmListener2 listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The window is 80% of the screen width wide and 60% of that high. For example, 720 pixels
     * gives 576 by 345, since 345.6 is truncated. Touches outside do not cancel it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_confirm2);
        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        double dialogWidth = screenWidth * 0.8;
        params.width = (int) dialogWidth;
        params.height = (int) (dialogWidth * 0.6);
        setCanceledOnTouchOutside(false);
        initViews();
    }
}
