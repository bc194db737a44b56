/*
 * Shows a centered confirmation dialog with three controls: a close icon and a cancel text that
 * only dismiss it, and a confirm text that first notifies the optional ConfirmListener and then
 * dismisses. onCreate inflates the layout, sizes the window from the display width and binds the
 * views last, so the click handlers exist only once the dialog has been created.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import res.LayoutIds;
import res.StyleRes;
import res.ViewIds;

import app.listener.ConfirmListener;

public class ChoiceDialog extends Dialog {

    private Context context;
    private ImageView imageFirst;
    private TextView textSecond;
    private TextView textConfirm;
    ConfirmListener listener;
    public ChoiceDialog(Context context) {
        super(context, StyleRes.centerDialog);
        this.context = context;
    }

    /**
     * Runs from onCreate after setContentView; before the content is set, findViewById would find
     * none of these views.
     */
    private void bindViews() {
        this.imageFirst = findViewById(ViewIds.choiceClose);
        this.textSecond = findViewById(ViewIds.choiceCancel);
        this.textConfirm = findViewById(ViewIds.choiceConfirm);
        this.imageFirst.setOnClickListener(this::onImageClick);
        this.textSecond.setOnClickListener(this::onSecondClick);
        this.textConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onImageClick(View view) {
        dismiss();
    }

    private void onSecondClick(View view) {
        dismiss();
    }

    /**
     * The listener is optional; with none set, confirm behaves like cancel. It is called before
     * dismiss, so it runs while the dialog is still showing.
     */
    private void onConfirmClick(View view) {
        if (this.listener != null) {
            this.listener.onConfirm();
        }
        dismiss();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.dialogChoice);

        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();

        Window dialogWindow = getWindow();
        //获取对话框的布局
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框位置
        dialogWindow.setGravity(Gravity.CENTER);

        // Width is 90% of the display width, truncated: a 1080 px display gives 972.
        lp.width = (int) (width * 0.9);

        setCanceledOnTouchOutside(false); // 设置点击Dialog外部任意区域不关闭Dialog
        bindViews();
    }
}
