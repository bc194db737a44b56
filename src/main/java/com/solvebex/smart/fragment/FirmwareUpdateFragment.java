/*
 * Sends the device a display-enabled command over UDP, chosen by a toggle, and follows the outcome
 * in a progress dialog. Tapping the subtitle opens a confirm dialog. Its positive button goes
 * through ConfirmDialogConsumer and onConfirmed to applyUpdate, which reads the toggle and opens
 * the progress dialog. startUpdate sends the command only when a local IP address exists, and then
 * arms a 10 second failure timeout on the root view. The reply arrives through
 * UdpMessageDispatcher, which is registered in onCreate and removed in onDestroy. The reply
 * cancels the timeout and marks the dialog completed or failed.
 */
package com.solvebex.smart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

import app.udp.CommandSender;
import app.udp.EnergySleepListener;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;

import app.util.NetworkUtils;

import app.binding.DialogDismissConsumer;

import app.binding2.SwitchRowBinding;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UpdateProgressDialog;

import app.listener.NetworkConfigListener;
import app.listener.UpdateDialogListener;

import res.StringRes;

public class FirmwareUpdateFragment extends Fragment implements EnergySleepListener {
    private String deviceId;
    private SwitchRowBinding binding;
    /**
     * Its onClose is called both when the progress dialog completes and when the action button is
     * tapped.
     */
    private NetworkConfigListener updateController;
    /**
     * Created once and then reused, so removeCallbacks can always find and cancel the pending
     * timeout.
     */
    private Runnable timeoutTask;
    private UpdateProgressDialog updateDialog;

    public FirmwareUpdateFragment(NetworkConfigListener updateController, String deviceId) {
        this.updateController = updateController;
        this.deviceId = deviceId;
    }

    /**
     * isDisplayAwake is captured by the retry callback, so a retry resends the value that was
     * confirmed, even if the toggle changed since.
     */
    private void showUpdateDialog(boolean isDisplayAwake) {
        updateDialog = new UpdateProgressDialog(requireContext(),
                new UpdateDialogListener() {
                    @Override
                    public void onCompleted() {
                        updateController.onClose();
                    }

                    @Override
                    public void onRetry() {
                        startUpdate(isDisplayAwake);
                    }
                }
        );
        this.updateDialog.setMessage(getString(StringRes.updateInProgress));
        this.updateDialog.show();
        // The dialog starts in the setup state. It stays there if startUpdate finds no network.
        this.updateDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
        startUpdate(isDisplayAwake);
    }

    /**
     * Static entry point for ConfirmDialogConsumer, since applyUpdate is private.
     */
    public static void onConfirmed(FirmwareUpdateFragment fragment, ConfirmDialog dialog) {
        fragment.applyUpdate(dialog);
    }

    private void bindListeners() {
        binding.actionButton.setOnClickListener(this::onCancelClick);
        binding.subtitleText.setOnClickListener(this::showConfirmDialog);
    }

    private void onCancelClick(View v) {
        updateController.onClose();
    }

    private void applyUpdate(ConfirmDialog dialog) {
        // The toggle is read at confirmation time, and its value is what gets sent.
        showUpdateDialog(binding.toggle.isChecked());
        dialog.dismiss();
    }

    private void showConfirmDialog(View view) {
        new ConfirmDialog("", getString(StringRes.confirmUpdate))
                .setPositiveButton(getString(StringRes.confirm), new ConfirmDialogConsumer(this))
                .setNegativeButton(getString(StringRes.cancel), new DialogDismissConsumer())
                .show();
    }


    private void startUpdate(boolean isDisplayAwake) {
        // With no local IP address, only a toast is shown. No packet is sent and no timeout is
        // armed.
        if (TextUtils.isEmpty(NetworkUtils.getLocalIpAddress())) {
            ToastUtils.showShort(StringRes.networkUnavailable);
        }
        else {
            new CommandSender(deviceId)
                    .send(UdpPacketBuilder.buildSetDisplayEnabled(isDisplayAwake));
            // Update state to "inform device"
            updateDialog
                    .setState(UpdateProgressDialog.UpdateState2.stateInformDevice);
            // Start 10 second timeout
            if (timeoutTask == null)
                timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        if (updateDialog != null)
                            updateDialog
                                    .setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
                    }
                };
            // Clearing first means a retry restarts the window instead of adding a second timer.
            // For example, a retry at 4 s fails at 14 s, not at 10 s.
            binding.getRoot().removeCallbacks(timeoutTask);
            binding.getRoot().postDelayed(timeoutTask, 10000);
        }
    }

    @Override
    public void onEnergySleepUpdated(boolean isSuccess) {
        // Cancels the timeout so a late failure state cannot override this result. A result that
        // arrives before any dialog exists is not for an update started here.
        if (updateDialog == null) return;
        binding.getRoot().removeCallbacks(timeoutTask);
        if (isSuccess)
            updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateCompleted);
        else
            updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists and paired with the removal in onDestroy, so replies
        // reach only a live fragment.
        UdpMessageDispatcher.getInstance().addEnergySleepListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = SwitchRowBinding.inflate(inflater, container, false);
            bindListeners();
        }
        return binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        UdpMessageDispatcher.getInstance().removeEnergySleepListener(this);
        // Drops any pending timeout so it cannot fire after the fragment is destroyed.
        binding.getRoot().removeCallbacks(this.timeoutTask);
    }
}
