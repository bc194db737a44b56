package com.solvebex.smart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

import app.binding2.SwitchRowBinding;
import app.listener.NetworkConfigListener;
import app.listener.UpdateDialogListener;
import app.ui.dialog.UpdateProgressDialog;
import app.udp.CommandSender;
import app.udp.OpbTypeListener;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;
import app.util.NetworkUtils;
import res.StringRes;

/**
 * The OPB type page: the switch picks the type (on is 1, off is 0), sent with command 0x04; the
 * display answers with 0x14 within 10 s.
 */
public class OpbTypeFragment extends Fragment implements OpbTypeListener {
    private final NetworkConfigListener listener;
    private final String senderIp;
    private SwitchRowBinding binding;
    private UpdateProgressDialog updateDialog;
    private final Runnable timeoutTask = () -> updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);

    public OpbTypeFragment(NetworkConfigListener listener, String senderIp) {
        this.listener = listener;
        this.senderIp = senderIp;
    }

    private void send() {
        if (TextUtils.isEmpty(NetworkUtils.getLocalIpAddress())) {
            ToastUtils.showShort(StringRes.networkUnavailable);
            return;
        }
        if (updateDialog == null) {
            updateDialog = new UpdateProgressDialog(requireContext(), new UpdateDialogListener() {
                @Override
                public void onCompleted() {
                    listener.onClose();
                }

                @Override
                public void onRetry() {
                    send();
                }
            });
        }
        updateDialog.show();
        updateDialog.setMessage(getString(StringRes.updateInProgress));
        new CommandSender(senderIp).send(UdpPacketBuilder.buildSetModeValue(binding.toggle.isChecked() ? 1 : 0));
        updateDialog.setState(UpdateProgressDialog.UpdateState2.stateInformDevice);
        binding.getRoot().removeCallbacks(timeoutTask);
        binding.getRoot().postDelayed(timeoutTask, 10000);
    }

    @Override
    public void onOpbTypeUpdated(boolean success) {
        if (updateDialog == null) {
            return;
        }
        binding.getRoot().removeCallbacks(timeoutTask);
        updateDialog.setState(success ? UpdateProgressDialog.UpdateState2.stateUpdateCompleted
                : UpdateProgressDialog.UpdateState2.stateUpdateFailed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SwitchRowBinding.inflate(inflater, container, false);
        binding.toggle.setText(StringRes.opb_type);
        binding.actionButton.setOnClickListener(v -> listener.onClose());
        binding.subtitleText.setOnClickListener(v -> send());
        UdpMessageDispatcher.getInstance().addOpbTypeListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.getRoot().removeCallbacks(timeoutTask);
        UdpMessageDispatcher.getInstance().removeOpbTypeListener(this);
    }
}
