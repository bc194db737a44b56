/*
 * Shows a centred dialog for one of six numbered elevator call states, with an icon, a title, a
 * message and a labelled button. Button presses and cancels go to an ElevatorCallback as the
 * stored state plus a positive or negative flag. onCreate sizes the window and calls initViews to
 * wire the views, so setState works only after the dialog has been created. setState also decides
 * whether the elevator from setElevator is kept for the detail link, which opens an
 * ElevatorInfoDialog for it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvebex.smart.model.Elevator;

import res.DrawableIds;
import res.LayoutIds;
import res.StringRes;
import res.StyleRes;
import res.ViewIds;

import app.listener.ElevatorCallback;

/**
 * 自定义电梯状态弹框
 */
public class ElevatorStatusDialog extends Dialog {

    private Context context;

    /**
     * Codes 0 to 5 change the views. Any other value changes no view but is still stored, passed
     * to the callback, and clears the elevator.
     */
    private int state;
    private Elevator elevator;
    private ElevatorCallback listener;

    private ImageView icon;
    private TextView title, subtitle, detailLink, negativeButton;
    /**
     * Typed as an image, so it carries no label; setState only changes the negative button's text.
     */
    private ImageView positiveButton;
    private LinearLayout container;

    public ElevatorStatusDialog(Context context) {
        super(context, StyleRes.AppAllDialogTheme);
        this.context = context;
    }

    private void initViews() {
        title = findViewById(ViewIds.tv_title);
        icon = findViewById(ViewIds.iv_status_icon);
        detailLink = findViewById(ViewIds.tv_detail_link);
        subtitle = findViewById(ViewIds.tv_sub_title);
        container = findViewById(ViewIds.ll_container);
        negativeButton = findViewById(ViewIds.tv_button_negative);
        positiveButton = findViewById(ViewIds.tv_button_positive);
        negativeButton.setOnClickListener(this::onNegativeClick);
        positiveButton.setOnClickListener(this::onPositiveClick);
        detailLink.setOnClickListener(this::onDetailClick);
        // Cancelling, as with the back key, reports the current state with true, the same as the
        // positive button. A caller that dismisses from its callback gets no second call.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) listener.onResult(state, true);
            }
        });
    }

    /**
     * Neither button dismisses the dialog; the callback decides what follows for the reported
     * state.
     */
    private void onNegativeClick(View v) {
        if (listener != null) listener.onResult(state, false);
    }

    private void onPositiveClick(View v) {
        if (listener != null) listener.onResult(state, true);
    }

    /**
     * Opens a separate ElevatorInfoDialog over this one without closing it.
     */
    private void onDetailClick(View v) {
        ElevatorInfoDialog dialog = new ElevatorInfoDialog(context, elevator);
        dialog.show();
    }

    /**
     * A later setState with any state other than 5 clears this again.
     */
    public void setElevator(Elevator elevator) {
        this.elevator = elevator;
    }

    public void setListener(ElevatorCallback listener) {
        this.listener = listener;
    }

    /**
     * Resource ids are passed straight to setImageResource and setText, which resolve them. State
     * 4 reuses the icon of state 2. States 0 and 3 label the button with elevator_status_button,
     * and states 1, 2 and 4 use the common confirm text.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                icon.setImageResource(DrawableIds.ic_elevator_status_0);
                detailLink.setVisibility(View.GONE);
                title.setText(StringRes.elevator_status_0_title);
                subtitle.setText(StringRes.elevator_status_0_message);
                negativeButton.setText(StringRes.elevator_status_button);
                break;
            case 1:
                icon.setImageResource(DrawableIds.ic_elevator_status_1);
                detailLink.setVisibility(View.GONE);
                title.setText(StringRes.elevator_status_1_title);
                subtitle.setText(StringRes.elevator_status_1_message);
                negativeButton.setText(StringRes.common_confirm);
                break;
            case 2:
                icon.setImageResource(DrawableIds.ic_elevator_status_2);
                detailLink.setVisibility(View.GONE);
                title.setText(StringRes.elevator_status_2_title);
                subtitle.setText(StringRes.elevator_status_2_message);
                negativeButton.setText(StringRes.common_confirm);
                break;
            case 3:
                icon.setImageResource(DrawableIds.ic_elevator_status_3);
                detailLink.setVisibility(View.GONE);
                title.setText(StringRes.elevator_status_3_title);
                subtitle.setText(StringRes.elevator_status_3_message);
                negativeButton.setText(StringRes.elevator_status_button);
                break;
            case 4:
                icon.setImageResource(DrawableIds.ic_elevator_status_2);
                detailLink.setVisibility(View.GONE);
                title.setText(StringRes.elevator_status_4_title);
                subtitle.setText(StringRes.elevator_status_4_message);
                negativeButton.setText(StringRes.common_confirm);
                break;
            case 5:
                icon.setImageResource(DrawableIds.ic_elevator_status_5);
                detailLink.setVisibility(View.VISIBLE);
                title.setText(StringRes.elevator_status_5_title);
                subtitle.setText(StringRes.elevator_status_5_message);
                negativeButton.setText(StringRes.elevator_status_5_button);
                // The link text is wrapped in <u> and parsed by Html.fromHtml so it shows
                // underlined.
                String html = "<u>" + context.getString(StringRes.elevator_status_5_link) + "</u>";
                detailLink.setText(Html.fromHtml(html));
                break;
        }
        // Only state 5 shows the detail link, so only it keeps the elevator
        if (state != 5) {
            elevator = null;
        }
    }

    /**
     * The window is 75% of the screen width, so a 1080-pixel screen gives 810. The height is left
     * as the theme and layout give it. Outside touches are ignored, but the back key still
     * cancels, and the cancel listener reports that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_elevator_call_status);
        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = (int) (screenWidth * 0.75);
        setCanceledOnTouchOutside(false);
        initViews();
    }
}
