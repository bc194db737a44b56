/*
 * Shows an elevator's project name and display name in a centered, custom-styled dialog at 90% of
 * screen width, with a close button that dismisses it; taps outside do not close it.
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

import com.solvebex.smart.model.Elevator;

import res.LayoutIds;
import res.StyleRes;
import res.ViewIds;

public class ElevatorInfoDialog extends Dialog {

    private ImageView imageClose;
    private TextView projectNameView, eleNameView;

    private Context context;

    private Elevator elevator;

    public ElevatorInfoDialog(Context context, Elevator elevator) {
        // The style resource sets the dialog's theme.
        super(context, StyleRes.elevator_info_dialog);//加载自定义样式dialog
        this.context = context;
        this.elevator = elevator;
    }

    private void bindViews() {
        projectNameView = findViewById(ViewIds.project_name);
        eleNameView = findViewById(ViewIds.elevator_name);
        imageClose = findViewById(ViewIds.close_button);

        imageClose.setOnClickListener(this::onCloseClick);

        projectNameView.setText(elevator.getProjectName());
        // elevator must be non-null; the name goes through toDisplayString.
        eleNameView.setText(elevator.getEleName().toDisplayString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(LayoutIds.dialog_elevator_info);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();

        int screenWidth = d.getWidth();

        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // Width is 90% of the screen width in pixels, e.g. 1080 gives 972, set on the window's
        // attribute object.
        p.width = (int) (screenWidth * 0.9);

        this.setCanceledOnTouchOutside(false);

        // findViewById only works after setContentView, so binding comes last.
        bindViews();
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }
}
