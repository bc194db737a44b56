/*
 * Edits a device's name and IPv4 settings and sends them to it over UDP. bindViews prefills the
 * form from UdpDeviceInfo and keeps a live UTF-8 byte count for the name, capping it at 30 bytes;
 * onSaveClick validates the static fields, then a confirm dialog leads through applySettings and
 * showSetupDialog to sendNetworkConfig. The reply arrives through onDeviceNameUpdated from
 * UdpMessageDispatcher, registered in onCreate and removed in onDestroy; without a reply within 10
 * s a timeout marks the dialog failed. Retry resends the same values, and completion closes the
 * screen through the listener.
 */
package com.solvebex.smart.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.model.UdpDeviceInfo;

import app.udp.CommandSender;
import app.udp.DeviceNameListener;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;
import app.util.TextUtils2;
import app.binding.DialogDismissConsumer;
import app.listener.ConfirmListener2;
import app.listener.UpdateDialogListener;
import app.binding2.SettingsPanelBinding2;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.ConfirmDialog2;
import app.ui.dialog.UpdateProgressDialog;

import app.listener.NetworkConfigListener;

import java.nio.charset.StandardCharsets;

import res.StringRes;

public class NetworkConfigFragment extends Fragment implements DeviceNameListener {
    private SettingsPanelBinding2 binding;
    private final UdpDeviceInfo device;
    /**
     * Host callback; onClose is reached both from the saveButton view and after a completed
     * update.
     */
    private NetworkConfigListener listener;
    private UpdateProgressDialog progressDialog;
    /**
     * Shared by every send, so a retry replaces the pending timeout instead of adding another.
     */
    private Runnable timeoutTask;

    public NetworkConfigFragment(NetworkConfigListener listener, UdpDeviceInfo device) {
        this.listener = listener;
        this.device = device;
    }

    private void onCancelClick(View view) {
        listener.onClose();
    }

    private void bindViews() {
        // saveButton closes the screen without sending; captionText runs validation and the send
        // flow.
        binding.saveButton.setOnClickListener(this::onCancelClick);
        binding.captionText.setOnClickListener(this::onSaveClick);

        binding.nameInput.setText(device.getDeviceName());
        // A null or empty name shows "0 byte "; otherwise the count is of UTF-8 bytes, not
        // characters, e.g. "Café" is 5 bytes.
        if (TextUtils.isEmpty(device.getDeviceName())) {
            binding.cityText.setText("0 byte ");
        } else {
            final byte[] bytes = device.getDeviceName().getBytes(StandardCharsets.UTF_8);
            binding.cityText.setText(bytes.length + " bytes ");
        }
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final byte[] bytes = s.toString().getBytes(StandardCharsets.UTF_8);
                // Plural only above one byte, so 0 and 1 read "0 byte " and "1 byte ".
                if (bytes.length > 1) {
                    binding.cityText.setText(bytes.length + " bytes ");
                } else {
                    binding.cityText.setText(bytes.length + " byte ");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                byte[] bytes = editable.toString().getBytes(StandardCharsets.UTF_8);
                // Over 30 UTF-8 bytes a notice with no cancel button appears; the text is trimmed
                // only when the user confirms it.
                if (bytes.length > 30) {
                    new ConfirmDialog2(requireContext())
                            .setMessage(getString(StringRes.device_name_too_long))
                            .setShowCancel(false)
                            .setListener(new ConfirmListener2() {
                                @Override
                                public void onConfirm() {
                                    // Drop trailing characters until the name fits in 30 UTF-8 bytes
                                    String text = editable.toString();
                                    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                                    // One char is removed from the end per pass; e.g. eleven
                                    // 3-byte characters (33 bytes) lose one to reach 30 bytes.
                                    while (bytes.length > 30) {
                                        text = text.substring(0, text.length() - 1);
                                        bytes = text.getBytes(StandardCharsets.UTF_8);
                                    }
                                    // setText fires the watcher again, which now sees at most 30
                                    // bytes and opens no new dialog; the cursor then goes to the
                                    // end.
                                    binding.nameInput.setText(text);
                                    binding.nameInput.setSelection(text.length());
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).show();
                }
            }
        });

        // Checked means DHCP (passed on as isDhcp), so the static address rows are hidden.
        binding.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    binding.statusRow.setVisibility(View.GONE);
                } else {
                    binding.statusRow.setVisibility(View.VISIBLE);
                }
            }
        });
        // ipType 0 is treated as DHCP; setting it after the listener is attached also applies
        // statusRow's visibility.
        binding.enableSwitch.setChecked(device.getIpType() == 0);

        if (!"0.0.0.0".equals(device.getIpAddress())) {
            binding.zipInput.setText(device.getIpAddress());
        }
        if (!"0.0.0.0".equals(device.getGwAddress())) {
            binding.addressInput.setText(device.getGwAddress());
        }
        if (!"0.0.0.0".equals(device.getMaskAddress())) {
            binding.countryInput.setText(device.getMaskAddress());
        }
        if (!"0.0.0.0".equals(device.getDns1())) {
            binding.emailInput.setText(device.getDns1());
        }
        if (!"0.0.0.0".equals(device.getDns2())) {
            binding.phoneInput.setText(device.getDns2());
        }
    }

    private void onSaveClick(View view) {
        final String name = binding.nameInput.getEditableText().toString();
        final String ip = binding.zipInput.getEditableText().toString();
        final String mask = binding.countryInput.getEditableText().toString();
        final String gw = binding.addressInput.getEditableText().toString();
        final String dns1 = binding.emailInput.getEditableText().toString();
        final String dns2 = binding.phoneInput.getEditableText().toString();
        // Static mode only: each field must be present and pass TextUtils2.isIpAddress, checked in
        // the order ip, mask, gateway, DNS1, DNS2, stopping at the first failure with its own
        // toast. In DHCP mode the fields are sent unchecked.
        if (!binding.enableSwitch.isChecked()) {
            if (TextUtils.isEmpty(ip)) {
                ToastUtils.showShort(StringRes.ip_empty);
                return;
            } else if (!TextUtils2.isIpAddress(ip)) {
                ToastUtils.showShort(StringRes.ip_invalid);
                return;
            }
            if (TextUtils.isEmpty(mask)) {
                ToastUtils.showShort(StringRes.mask_empty);
                return;
            } else if (!TextUtils2.isIpAddress(mask)) {
                ToastUtils.showShort(StringRes.mask_invalid);
                return;
            }
            if (TextUtils.isEmpty(gw)) {
                ToastUtils.showShort(StringRes.gateway_empty);
                return;
            } else if (!TextUtils2.isIpAddress(gw)) {
                ToastUtils.showShort(StringRes.gateway_invalid);
                return;
            }
            if (TextUtils.isEmpty(dns1)) {
                ToastUtils.showShort(StringRes.dns1_empty);
                return;
            } else if (!TextUtils2.isIpAddress(dns1)) {
                ToastUtils.showShort(StringRes.dns1_invalid);
                return;
            }
            if (TextUtils.isEmpty(dns2)) {
                ToastUtils.showShort(StringRes.dns2_empty);
                return;
            } else if (!TextUtils2.isIpAddress(dns2)) {
                ToastUtils.showShort(StringRes.dns2_invalid);
                return;
            }
        }
        // The text values are captured now, so edits made while the confirm dialog is open are not
        // sent.
        new ConfirmDialog("", getString(StringRes.confirm_network_settings))
                .setPositiveButton(getString(StringRes.confirm),
                        dialog -> applySettings(name, ip, mask, gw, dns1, dns2, (ConfirmDialog) dialog))
                .setNegativeButton(getString(StringRes.cancel), new DialogDismissConsumer()).show();
    }

    private void applySettings(String name, String ip, String mask, String gw, String dns1, String dns2, ConfirmDialog dialog) {
        // The DHCP flag is read from the switch when the user confirms, unlike the text values
        // captured on save.
        showSetupDialog(name, binding.enableSwitch.isChecked(), ip, mask, gw, dns1, dns2);
        dialog.dismiss();
    }

    private void showSetupDialog(String name, boolean isDhcp, String ip, String mask, String gw, String dns1, String dns2) {
        // onRetry resends the values captured here; onCompleted closes the screen.
        progressDialog = new UpdateProgressDialog(requireContext(), new UpdateDialogListener() {
            @Override
            public void onRetry() {
                sendNetworkConfig(name, isDhcp, ip, mask, gw, dns1, dns2);
            }

            @Override
            public void onCompleted() {
                listener.onClose();
            }
        });
        progressDialog.setMessage(getString(StringRes.progress_title));
        progressDialog.show();
        progressDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
        sendNetworkConfig(name, isDhcp, ip, mask, gw, dns1, dns2);
    }

    private void sendNetworkConfig(String name, boolean isDhcp, String ip, String mask, String gw, String dns1, String dns2) {
        // A new CommandSender to the device's sender IP is built for every send, including
        // retries.
        CommandSender sender = new CommandSender(device.getSenderIp());
        byte[] data = UdpPacketBuilder.buildNetworkSettings(name, isDhcp, ip, mask, gw, dns1, dns2);
        sender.send(data);
        progressDialog.setState(UpdateProgressDialog.UpdateState2.stateInformDevice);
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
        // Restarts a 10000 ms window; if no reply arrives by then the dialog shows failure.
        binding.getRoot().removeCallbacks(timeoutTask);
        binding.getRoot().postDelayed(timeoutTask, 10000);
    }

    @Override
    public void onDeviceNameUpdated(boolean successful) {
        // A reply cancels the pending timeout before the result is shown.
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
        // Registered for name-update replies until onDestroy.
        UdpMessageDispatcher.getInstance().addDeviceNameListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = SettingsPanelBinding2.inflate(inflater, container, false);
            bindViews();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.getRoot().removeCallbacks(timeoutTask);
        UdpMessageDispatcher.getInstance().removeDeviceNameListener(this);
    }
}
