/*
 * Shows a centered dialog that tracks an update through steps, each drawn as an icon that spins
 * while the step runs and then turns done or failed, plus a bottom button that reads updating,
 * retry or finish. The constructor inflates the binding so setMessage works at once; onCreate
 * sizes the window and calls setupViews, which creates the shared rotation animation and starts it
 * on fourthIcon. Callers then drive the display through setState, and the button reports back
 * through UpdateDialogListener only in the failed or completed state.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.core.content.res.ResourcesCompat;

import res.ColorIds;
import res.ColorResources;
import res.StringRes;
import res.StyleRes;

import app.listener.UpdateDialogListener;

import app.binding2.SummaryBinding;

public class UpdateProgressDialog extends Dialog {
    /**
     * Ordered as the steps progress: stateSetup finishes fourthIcon and spins thirdIcon,
     * stateInformDevice finishes thirdIcon and spins secondIcon, stateInProgress finishes
     * secondIcon; the last two are end states.
     */
    public enum UpdateState2 {
        stateSetup,
        stateInformDevice,
        stateInProgress,
        stateUpdateFailed,
        stateUpdateCompleted
    }
    private Context context;
    private SummaryBinding binding;
    private UpdateDialogListener callback;
    /**
     * Null until the first setState call, so the button does nothing before then.
     */
    private UpdateState2 state;
    /**
     * One instance is shared by all spinning icons; it is created only in setupViews, so setState
     * calls that start it need onCreate to have run.
     */
    private Animation rotateAnimation;

    public UpdateProgressDialog(Context context, UpdateDialogListener callback) {
        super(context, StyleRes.centerDialog);
        this.context = context;
        this.callback = callback;
        binding = SummaryBinding.inflate(getLayoutInflater());
    }

    private void setupViews() {

        binding.leadIcon.setOnClickListener(this::onCancelClick);

        // Pivots at the view's own center (0.5, 0.5) and turns a full 360 degrees per second,
        // linearly and without end.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // 创建旋转动画
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE); // 设置重复次数为无限循环
        binding.fourthIcon.setImageResource(ColorIds.stepLoading);
        binding.fourthIcon.startAnimation(rotateAnimation);
        binding.fourthValue.setOnClickListener(this::onRetryClick);

        // Starting look before any state is set: thirdRow shown and the button idle with the
        // updating text.
        binding.thirdRow.setVisibility(View.VISIBLE);
        binding.fourthValue.setText(StringRes.updating);
        binding.fourthValue.setTextColor(context.getColor(ColorResources.textIdle));
        binding.fourthValue.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), ColorIds.buttonIdle, null));
    }


    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The button is always wired but acts only in the two end states; clicks while updating are
     * ignored. On completion the dialog closes before onCompleted runs.
     */
    private void onRetryClick(View view) {
        if (state == UpdateState2.stateUpdateCompleted) {
            dismiss();
            callback.onCompleted();
        } else if (state == UpdateState2.stateUpdateFailed) {
            this.callback.onRetry();
        }
    }

    public void setState(UpdateState2 state) {
        // Repeating the current state returns early, so the spinner is not restarted and the texts
        // are not reset.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // Each case clears the animation on the icon it finishes before changing its image, since
        // the infinite rotation would otherwise keep turning the new image.
        switch (state) {
            case stateSetup:
                binding.leadIcon.setVisibility(View.INVISIBLE);
                binding.fourthIcon.clearAnimation();
                binding.fourthIcon.setImageResource(ColorIds.stepDone);
                binding.thirdIcon.setImageResource(ColorIds.stepLoading);
                binding.thirdIcon.startAnimation(rotateAnimation);
                binding.thirdRow.setVisibility(View.VISIBLE);
                binding.fourthValue.setText(StringRes.updating);
                binding.fourthValue.setTextColor(context.getColor(ColorResources.textIdle));
                binding.fourthValue.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), ColorIds.buttonIdle, null));
                break;
            case stateInformDevice:
                binding.leadIcon.setVisibility(View.INVISIBLE);
                binding.fourthIcon.setImageResource(ColorIds.stepDone);
                binding.thirdIcon.clearAnimation();
                binding.thirdIcon.setImageResource(ColorIds.stepDone);
                binding.secondIcon.setImageResource(ColorIds.stepLoading);
                binding.secondIcon.startAnimation(rotateAnimation);
                binding.fourthValue.setText(StringRes.updating);
                binding.fourthValue.setTextColor(context.getColor(ColorResources.textIdle));
                binding.fourthValue.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), ColorIds.buttonIdle, null));

                break;
            case stateInProgress:
                binding.leadIcon.setVisibility(View.INVISIBLE);
                binding.fourthIcon.setImageResource(ColorIds.stepDone);
                binding.thirdIcon.setImageResource(ColorIds.stepDone);
                binding.secondIcon.clearAnimation();
                binding.secondIcon.setImageResource(ColorIds.stepDone);
                binding.fourthValue.setText(StringRes.updating);
                binding.fourthValue.setTextColor(context.getColor(ColorResources.textIdle));
                binding.fourthValue.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), ColorIds.buttonIdle, null));

                break;
            case stateUpdateFailed:
                // Only this state shows leadIcon, the control wired to dismiss, and switches the
                // button to retry.
                binding.leadIcon.setVisibility(View.VISIBLE);
                binding.fourthIcon.setImageResource(ColorIds.stepDone);
                binding.thirdIcon.clearAnimation();
                binding.thirdIcon.setImageResource(ColorIds.stepDone);
                binding.secondIcon.clearAnimation();
                binding.secondIcon.setImageResource(ColorIds.stepFailed);
                binding.fourthValue.setText(StringRes.retry);
                binding.fourthValue.setTextColor(context.getColor(ColorResources.textActive));
                binding.fourthValue.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), ColorIds.buttonActive, null));

                break;
            case stateUpdateCompleted:
                binding.leadIcon.setVisibility(View.INVISIBLE);
                binding.fourthIcon.setImageResource(ColorIds.stepDone);
                binding.thirdIcon.setImageResource(ColorIds.stepDone);
                binding.secondIcon.clearAnimation();
                binding.secondIcon.setImageResource(ColorIds.stepDone);
                // Completion hides thirdRow and turns the button into finish, which onRetryClick
                // answers by dismissing.
                binding.thirdRow.setVisibility(View.GONE);
                binding.fourthValue.setText(StringRes.finish);
                binding.fourthValue.setTextColor(context.getColor(ColorResources.textActive));
                binding.fourthValue.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), ColorIds.buttonActive, null));
                break;
            default:
                break;

        }
    }

    public void setMessage(String message) {

       // footerValue belongs to the binding made in the constructor, so this can be called before
       // the dialog is shown.
       this.binding.footerValue.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(binding.getRoot());
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        int width =display.getWidth();
        int height = display.getHeight();

        Window dialogWindow = getWindow();
        //获取对话框的布局
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框位置
        dialogWindow.setGravity(Gravity.CENTER);

        // 80% of the display width, truncated: 1000 px gives 800; the height follows the content.
        lp.width = (int)(width * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(false); // 设置点击Dialog外部任意区域不关闭Dialog
        setupViews();
    }
}
