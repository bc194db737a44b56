/*
 * Sends a volume value chosen on a slider to the display device at senderIp and shows the outcome
 * in a progress dialog. handleRetry shows a fresh dialog and calls sendVolume, which sends one UDP
 * command and arms a 10 second timeout. The device's reply arrives through the VolumeListener
 * registration as onVolumeUpdated, which cancels the timeout and marks success or failure; retry
 * in the dialog sends again.
 */
package com.solvebex.smart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.binding.DialogDismissConsumer;
import app.binding.DisplayVolumeUpdateConsumer;
import app.binding2.SliderPanelBinding;
import app.udp.CommandSender;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;
import app.udp.VolumeListener;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UpdateProgressDialog;
import app.util.NetworkUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

import res.StringRes;

import app.listener.UpdateDialogListener;

public class DisplayVolumeUpdateActivity extends BaseActivity implements VolumeListener {

    private SliderPanelBinding binding;
    /**
     * Set by showUpdateDialog and null until then, which is why the timeout and reply handlers
     * check it.
     */
    private UpdateProgressDialog updateDialog;
    private String senderIp;
    /**
     * Kept once created so removeCallbacks matches the scheduled instance.
     */
    private Runnable timeoutRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SliderPanelBinding.inflate(getLayoutInflater());
        View view = binding.layout4;
        setContentView(view);

        // Target address for the volume command.
        senderIp = getIntent().getStringExtra("sender_ip");

        setupViews();

        // 添加音量回调监听
        UdpMessageDispatcher.getInstance().addVolumeListener(this);
    }

    private void setupViews() {
        EdgeToEdge.enable(this); // 确保内容延伸到状态栏下
        // Left, right and bottom padding clear the system bars; top stays 0 so the layout draws
        // under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout4, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(
                    systemBars.left,
                    0,
                    systemBars.right,
                    systemBars.bottom
            );
            return insets;
        });

        binding.button.setOnClickListener(this::onCloseClick);
        binding.textView8.setText(StringRes.volume_update_title);
        // The label shows the value truncated to int, so 37.9 reads 37; sendVolume reads the
        // slider itself, not the label.
        binding.slider4.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                // 滑动条数值变化时更新显示
                binding.textView10.setText(String.valueOf((int) value));
            }
        });
        binding.textView5.setOnClickListener(this::onConfirmClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        // 弹窗确认是否设置音量
        ConfirmDialog tipDialog = new ConfirmDialog(
                "",
                getString(StringRes.volume_update_confirm_message));
        tipDialog.setPositiveButton(getString(StringRes.confirm), new DisplayVolumeUpdateConsumer(this));
        tipDialog
                .setNegativeButton(getString(StringRes.cancel), new DialogDismissConsumer())
                .show();
    }

    private void sendVolume() {

        // Without a local IP nothing is sent and no timeout starts; only a toast appears.
        final String localIp = NetworkUtils.getLocalIpAddress();
        if (!TextUtils.isEmpty(localIp)) {
            // The cast truncates: a slider value of 42.6 sends 42.
            int volume = (int)binding.slider4.getValue();
            // 发送设置音量的指令
            Runnable runnable = () ->
                    new CommandSender(senderIp)
                            .send(
                                    UdpPacketBuilder
                                            .buildSetValuePair(
                                                    1,
                                                    volume
                                            ));
            // Runs at once on the calling thread, so the send is synchronous.
            runnable.run();

            updateDialog.setState(UpdateProgressDialog.UpdateState2.stateInformDevice);

            // 设置超时任务，10s后显示更新失败
            if (timeoutRunnable == null) {
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 设置超时，弹窗显示失败状态
                        if(updateDialog != null) updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
                    }
                };
            }

            // Removing first keeps one timeout pending; each send restarts the 10000 ms (10 ×
            // 1000) window.
            binding.getRoot().removeCallbacks(timeoutRunnable);
            binding.getRoot().postDelayed(timeoutRunnable, 10 * 1000);
        } else {
            ToastUtils.showShort(StringRes.local_ip_unavailable);
        }
    }

    /**
     * 展示设备更新弹窗
     */
    private void showUpdateDialog() {
        // 显示更新进度弹窗
        updateDialog = new UpdateProgressDialog(this, new UpdateDialogListener() {
            @Override
            public void onCompleted() {
                finish();
            }

            @Override
            public void onRetry() {
                // 用户选择重试
                sendVolume();
            }
        });
        // A new dialog replaces the field on every call; its retry sends again inside the same
        // dialog.
        updateDialog.setMessage(getString(StringRes.update_progress_message));
        updateDialog.show();
        // Setup shows until sendVolume moves the dialog to the inform-device state.
        updateDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);

        sendVolume();
    }

    /**
     * Shows the progress dialog and sends the volume, then closes the confirmation dialog.
     */
    public static void handleRetry(DisplayVolumeUpdateActivity activity, ConfirmDialog dialog) {

        activity.showUpdateDialog();
        dialog.dismiss();
    }

    @Override
    public void onVolumeUpdated(boolean success) {
        // 删除超时任务
        binding.getRoot().removeCallbacks(timeoutRunnable);

        // 设置成功
        if (success && updateDialog != null) {
            // A false reply sets failure; with no dialog yet, neither branch changes anything.
            updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateCompleted);
        } else {
            if (updateDialog != null) updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops replies and cancels a pending timeout once the activity is gone.
        UdpMessageDispatcher.getInstance().removeVolumeListener(this);
        binding.getRoot().removeCallbacks(timeoutRunnable);
    }
}
