/*
 * Runs a firmware update for one UDP device: the user picks an image (handled by
 * FilePickResultCallback), confirms through ConfirmUpdateConsumer, and prepareUpload makes sure
 * the image sits under FtpService.shareDir before sendFtpUpdate tells the device by UDP where to
 * fetch update.img over FTP. The outcome arrives through onAppUpdateResult from
 * UdpMessageDispatcher, or a five-minute timeout marks the update failed. filePath, filePicker and
 * binding are package-private so FilePickResultCallback can read and set them.
 */
package com.solvebex.smart.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResultLauncher;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.model.UdpDeviceInfo;
import com.solvebex.smart.net.ftp.FtpService;

import androidx.activity.result.contract.ActivityResultContracts;

import app.udp.AppUpdateListener;
import app.udp.CommandSender;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;

import androidx.appcompat.content.res.AppCompatResources;

import app.util.FileUtils;
import app.util.NetworkUtils;

import app.binding.DialogDismissConsumer;
import app.listener.UpdateDialogListener;
import app.binding2.ItemCardBinding;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UpdateProgressDialog;

import res.ColorIds;
import res.DimenRes;
import res.StringRes;

public class FirmwareUpdateFragment2 extends Fragment implements AppUpdateListener {
    /**
     * Supplies the sender IP that commands go to and the version shown after a valid pick.
     */
    final UdpDeviceInfo device;
    String filePath;
    ActivityResultLauncher filePicker;
    ItemCardBinding binding;

    /**
     * Created per confirmed update and read later by timeoutTask and onAppUpdateResult.
     */
    private UpdateProgressDialog progressDialog;

    private Runnable timeoutTask;

    public FirmwareUpdateFragment2(UdpDeviceInfo device) {
        this.device = device;
    }

    /**
     * Gives textView4 and textView1 the same square icon of icon_size pixels, wires layout2 to the
     * file picker and textView3 to the update confirmation.
     */
    private void setupViews() {
        Drawable editIcon = AppCompatResources.getDrawable(requireContext(), ColorIds.item_icon);
        editIcon.setBounds(0, 0, (int) getResources().getDimension(DimenRes.icon_size), (int) getResources().getDimension(DimenRes.icon_size));
        binding.textView4.setCompoundDrawables(editIcon, null, null, null);
        binding.textView4.setCompoundDrawablePadding((int) getResources().getDimension(DimenRes.icon_padding));
        binding.layout2.setOnClickListener(this::onPickFileClick);
        Drawable pickerIcon = AppCompatResources.getDrawable(requireContext(), ColorIds.item_icon);
        pickerIcon.setBounds(0, 0, (int) getResources().getDimension(DimenRes.icon_size), (int) getResources().getDimension(DimenRes.icon_size));
        binding.textView1.setCompoundDrawables(pickerIcon, null, null, null);
        binding.textView1.setCompoundDrawablePadding((int) getResources().getDimension(DimenRes.icon_padding));
        binding.textView3.setOnClickListener(this::showConfirmDialog);
    }

    /**
     * Its result is delivered to FilePickResultCallback through the launcher registered in
     * onCreate.
     */
    private void onPickFileClick(View view) {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePicker.launch(intent);
    }

    private void showConfirmDialog(View view) {
        new ConfirmDialog("", getString(StringRes.confirm_update))
                .setPositiveButton(getString(StringRes.confirm), new ConfirmUpdateConsumer(this))
                .setNegativeButton(getString(StringRes.cancel), new DialogDismissConsumer()).show();
    }

    private void confirmUpdate(ConfirmDialog dialog) {
        prepareUpload();
        dialog.dismiss();
    }

    private void sendFtpUpdate() {
        String localIp = NetworkUtils.getLocalIpAddress();
        if (!TextUtils.isEmpty(localIp)) {
            final String url = "ftp://" + localIp + ":2121";
            CommandSender sender = new CommandSender(device.getSenderIp());
            byte[] data = UdpPacketBuilder.buildDeviceConfig(url, "update.img");
            sender.send(data);
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateInformDevice);
            // Created once so onAppUpdateResult and onDestroy can cancel this same Runnable.
            if (timeoutTask == null) {
                timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
                        }
                    }
                };
            }
            // Removing before posting restarts the 300000 ms (5 * 60 * 1000) window on a retry
            // instead of stacking timers.
            binding.getRoot().removeCallbacks(timeoutTask);
            binding.getRoot().postDelayed(timeoutTask, 5 * 60 * 1000); // 5 minutes
        } else {
            // Without a local IP nothing is sent and no timeout is armed.
            ToastUtils.showShort(StringRes.no_local_ip);
        }
    }

    /**
     * Static entry so ConfirmUpdateConsumer can reach the private confirmUpdate.
     */
    public static void handleConfirm(FirmwareUpdateFragment2 fragment, ConfirmDialog dialog) {
        fragment.confirmUpdate(dialog);
    }

    /**
     * Asks for a file pick while filePath is unset; a file outside the FTP root is copied in first,
     * and a failed copy stops the update.
     */
    private void prepareUpload() {
        if (filePath == null) {
            ToastUtils.showShort(StringRes.pick_update_file);
            return;
        }
        // onRetry resends the UDP command only, without copying the file again; onCompleted does
        // nothing.
        progressDialog = new UpdateProgressDialog(requireContext(), new UpdateDialogListener() {
            @Override
            public void onRetry() {
                sendFtpUpdate();
            }

            @Override
            public void onCompleted() {
            }
        });
        progressDialog.setMessage(getString(StringRes.progress_title) + " 1/1");
        progressDialog.show();
        if (filePath.startsWith(FtpService.shareDir)) {
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
        } else {
            // Copy the picked image into the FTP root so the device can fetch it
            boolean result = FileUtils.copyFile(filePath, FtpService.shareDir, true);
            // On a failed copy the dialog keeps its initial state, a toast is shown and no command
            // is sent.
            if (result) {
                progressDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
            }
            if (!result) {
                ToastUtils.showShort(StringRes.copy_failed);
                return;
            }
        }
        sendFtpUpdate();
    }

    @Override
    public void onAppUpdateResult(boolean successful) {
        // A result from the device cancels the pending timeout before the final state is shown.
        binding.getRoot().removeCallbacks(timeoutTask);
        if (successful) {
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateCompleted);
        } else {
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, as the Activity Result API requires registration before the
        // fragment is started.
        filePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickResultCallback(this));
        // Stays registered until onDestroy, which removes it.
        UdpMessageDispatcher.getInstance().addAppUpdateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = ItemCardBinding.inflate(inflater, container, false);
            setupViews();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UdpMessageDispatcher.getInstance().removeAppUpdateListener(this);
        binding.getRoot().removeCallbacks(timeoutTask);
        FileUtils.deleteFile(requireContext(), filePath);
    }
}
