/*
 * Shows one dialog whose title, spinner row and two buttons are rewritten for each step of a bind
 * or unbind flow, and passes action-button presses to a BindingController. onCreate inflates the
 * layout, sizes the window and calls initViews, which finds the views and builds the spinner
 * rotation. setState and show use those views, so both need the dialog to have been created first.
 * setState stores the current BindState, rewrites texts and visibilities, and starts or stops the
 * spinner. onActionClick later reads that same stored state to pick the controller callback, while
 * the close button only dismisses.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import res.DimenRes;
import res.LayoutIds;
import res.StringRes;
import res.StyleRes;
import res.ViewIds;

import app.listener.BindingController;

/**
 * 自定义绑定状态详情弹框
 */
public class BindingStatusDialog extends Dialog {

    /**
     * Kept to resolve strings and dimensions in setState and to reach the window service when
     * sizing the window in onCreate.
     */
    private Context context;

    /**
     * Current step, null until the first setState; while it is null the action button does nothing
     * and show() leaves the spinner alone.
     */
    private BindState state;
    /**
     * May stay null; action-button presses are then ignored.
     */
    private BindingController listener;

    /**
     * Built once in initViews and reused by every in-progress state, so each startAnimation
     * restarts the same endless turn.
     */
    private Animation rotation;

    private MaterialTextView title, statusText, closeButton, actionButton;
    private LinearLayout progressContainer;
    private AppCompatImageView spinnerIcon;


    public BindingStatusDialog(Context context) {
        super(context, StyleRes.AppDialogTheme);
        this.context = context;
    }

    /**
     * Must run after setContentView, because each lookup reads the inflated layout.
     */
    private void initViews() {
        title = findViewById(ViewIds.tv_binding_title);
        progressContainer = findViewById(ViewIds.ll_progress_container);
        spinnerIcon = findViewById(ViewIds.iv_spinner_icon);
        statusText = findViewById(ViewIds.tv_binding_title_down);
        closeButton = findViewById(ViewIds.btn_right_button);
        closeButton.setOnClickListener(this::onCloseClick);
        actionButton = findViewById(ViewIds.btn_left_button);
        actionButton.setOnClickListener(this::onActionClick);
        // Turns a full circle around the view's own centre (pivot 0.5, 0.5 relative to itself) at
        // one second per turn, at constant speed and without end, until clearAnimation in setState
        // stops it.
        rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotation.setInterpolator(interpolator);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Nothing happens unless both a listener and a state are set. UnBindSuccess, BindOnlineSuccess
     * and BindOfflineSuccess dismiss before calling back. Every other state leaves the dialog open
     * so the controller can move it to a next state. BindUnBinding and BindBoundedUnBinding share
     * one callback.
     */
    private void onActionClick(View v) {
        if(listener != null && state != null) {
            switch (state) {
                case ChangeBind:
                    listener.onChangeBindAction();
                    break;
                case UnBindSuccess:
                    dismiss();
                    listener.onUnBindSuccessAction();
                    break;
                case UnBinding:
                    listener.onUnBindingAction();
                    break;
                case Binding:
                    listener.onBindingAction();
                    break;
                case BindUnBinding:
                case BindBoundedUnBinding:
                    listener.onBindUnBindingAction();
                    break;
                case BindBoundedUnBindSuccess:
                    listener.onBindBoundedUnBindSuccessAction();
                    break;
                case BindOnlineSuccess:
                case BindOfflineSuccess:
                    dismiss();
                    listener.onBindSuccessAction();
                    break;
                case BindBounded:
                    listener.onBindBoundedAction();
                    break;
            }
        }
    }

    public BindState getState() {
        return state;
    }

    public void setListener(BindingController listener) {
        this.listener = listener;
    }

    /**
     * Setting the current state again returns at once, so a repeated call neither rewrites texts
     * nor restarts the spinner. Views are touched directly, so onCreate must have run, for example
     * through show().
     */
    public void setState(BindState state) {
        if (this.state == state) return;
        this.state = state;
        // The params are edited in place. The top margin is cleared for every state and set again
        // only for BindUnBinding and BindBoundedUnBinding, which show a title above the spinner
        // row.
        LinearLayout.LayoutParams statusTextLayoutParams = (LinearLayout.LayoutParams) progressContainer.getLayoutParams();
        statusTextLayoutParams.topMargin = 0;
        // Stopping the spinner first means only the states that call startAnimation below end up
        // spinning: UnBinding, BindUnBinding, BindBoundedUnBinding and Binding.
        spinnerIcon.clearAnimation();
        switch (this.state) {
            case ChangeBind:
                // Only this case makes the action button visible, and no case hides it. The
                // progress row is INVISIBLE here, keeping its space, while the other states
                // without progress use GONE.
                title.setVisibility(View.VISIBLE);
                title.setText(context.getString(StringRes.change_bind_title));
                progressContainer.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setText(context.getString(StringRes.common_cancel));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(context.getString(StringRes.common_confirm));
                break;
            case UnBindSuccess:
                title.setVisibility(View.VISIBLE);
                title.setText(context.getString(StringRes.unbind_success_title));
                progressContainer.setVisibility(View.GONE);
                // The success states hide the cancel button, so confirm and the back key are the
                // only ways out, since outside touches are ignored.
                closeButton.setVisibility(View.GONE);
                actionButton.setText(context.getString(StringRes.common_confirm));
                break;
            case UnBinding:
                // UnBinding and Binding hide the title and show only the spinner row with its
                // progress text.
                title.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                spinnerIcon.startAnimation(rotation);
                statusText.setText(context.getString(StringRes.unbinding_progress));
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setText(context.getString(StringRes.binding_progress_cancel));
                actionButton.setText(context.getString(StringRes.binding_progress_action));
                break;
            case BindBounded:
                title.setVisibility(View.VISIBLE);
                title.setText(context.getString(StringRes.bind_bounded_title));
                progressContainer.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setText(context.getString(StringRes.common_cancel));
                actionButton.setText(context.getString(StringRes.bind_bounded_action));
                break;
            case BindUnBinding:
                title.setVisibility(View.VISIBLE);
                title.setText(context.getString(StringRes.bind_unbinding_title));
                statusTextLayoutParams.topMargin = (int)context.getResources().getDimension(DimenRes.binding_progress_top_margin);
                progressContainer.setVisibility(View.VISIBLE);
                spinnerIcon.startAnimation(rotation);
                statusText.setText(context.getString(StringRes.unbinding_progress));
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setText(context.getString(StringRes.binding_progress_cancel));
                actionButton.setText(context.getString(StringRes.binding_progress_action));
                break;
            // Same layout as BindUnBinding, but with the bound-device title.
            case BindBoundedUnBinding:
                title.setVisibility(View.VISIBLE);
                title.setText(context.getString(StringRes.bind_bounded_title));
                statusTextLayoutParams.topMargin = (int)context.getResources().getDimension(DimenRes.binding_progress_top_margin);
                progressContainer.setVisibility(View.VISIBLE);
                spinnerIcon.startAnimation(rotation);
                statusText.setText(context.getString(StringRes.unbinding_progress));
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setText(context.getString(StringRes.binding_progress_cancel));
                actionButton.setText(context.getString(StringRes.binding_progress_action));
                break;
            case BindBoundedUnBindSuccess:
                title.setVisibility(View.VISIBLE);
                title.setText(context.getString(StringRes.bind_bounded_unbind_success_title));
                progressContainer.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setText(context.getString(StringRes.common_cancel));
                actionButton.setText(context.getString(StringRes.bind_bounded_unbind_success_action));
                break;
            case Binding:
                title.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                spinnerIcon.startAnimation(rotation);
                statusText.setText(context.getString(StringRes.binding_progress));
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setText(context.getString(StringRes.binding_progress_cancel));
                actionButton.setText(context.getString(StringRes.binding_progress_action));
                break;
            case BindOnlineSuccess:
                title.setVisibility(View.VISIBLE);
                title.setText(context.getString(StringRes.bind_online_success_title));
                progressContainer.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                actionButton.setText(context.getString(StringRes.common_confirm));
                break;
            case BindOfflineSuccess:
                title.setVisibility(View.VISIBLE);
                title.setText(context.getString(StringRes.bind_offline_success_title));
                progressContainer.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                actionButton.setText(context.getString(StringRes.common_confirm));
                break;
        }
    }

    /**
     * The window is 80% of the screen width wide and 60% of that high. A 1080-pixel screen gives
     * 864 by 518, since 518.4 is truncated. initViews runs last because it needs the content view
     * set above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_binding_status);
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

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so the views exist before the spinner is
        // touched below.
        super.show();
        if(state == null) return;
        // Restart the spinner for the in-progress states
        switch (this.state) {
            case UnBinding:
            case BindUnBinding:
            case BindBoundedUnBinding:
            case Binding:
                spinnerIcon.startAnimation(rotation);
        }
    }

    /**
     * Steps of the bind and unbind flow. Every value is handled in both setState and
     * onActionClick.
     */
    public enum BindState {
        ChangeBind,
        UnBinding,
        UnBindSuccess,
        BindUnBinding,
        BindBounded,
        BindBoundedUnBinding,
        BindBoundedUnBindSuccess,
        Binding,
        BindOnlineSuccess,
        BindOfflineSuccess
    }
}
