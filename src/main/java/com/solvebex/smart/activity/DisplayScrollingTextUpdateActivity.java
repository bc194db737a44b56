/*
 * Lets the user type scrolling text of at most 200 UTF-8 bytes and sends it to the device at
 * senderIp as one UDP set-text packet. setupViews wires the live byte counter, the over-limit
 * trimming prompt, and the send and close buttons. Sending asks for confirmation, opens a progress
 * dialog and calls sendTextUpdate. The device's reply reaches onScrollTextUpdated through the
 * shared UdpMessageDispatcher and cancels a 10-second failure timer; retry in the dialog resends
 * the same text.
 */
package com.solvebex.smart.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ToastUtils;

import app.binding2.DialogInputBinding;
import app.udp.CommandSender;
import app.udp.ScrollTextListener;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.ConfirmDialog2;
import app.ui.dialog.UpdateProgressDialog;
import app.util.NetworkUtils;

import res.StringRes;

import app.listener.ConfirmListener2;
import app.listener.UpdateDialogListener;

import java.nio.charset.StandardCharsets;

public class DisplayScrollingTextUpdateActivity extends BaseActivity implements ScrollTextListener {
    private UpdateProgressDialog progressDialog;
    private String senderIp;
    /**
     * Holds the 10-second failure timer; it is created once and rescheduled on every send.
     */
    private Runnable pollRunnable;
    private DialogInputBinding dialogInputBinding;

    private void setupViews() {
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(dialogInputBinding.dialogContainer, (view, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        // btnSubmit only closes the activity; sending is wired to dialogFooter below.
        dialogInputBinding.btnSubmit.setOnClickListener(view -> onBackClick(view));
        dialogInputBinding.dialogTitle.setText(StringRes.scrolling_text_title);
        dialogInputBinding.dialogInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the UTF-8 byte count after every edit; going past 200 shows a prompt that
                // has no cancel button.
                byte[] bytes = editable.toString().getBytes(StandardCharsets.UTF_8);
                if (bytes.length > 200) {
                    ConfirmDialog2 confirm2 =
                            new ConfirmDialog2(DisplayScrollingTextUpdateActivity.this);
                    confirm2.setMessage(getString(StringRes.text_too_long));
                    confirm2.setShowCancel(false);
                    confirm2.setListener(new ConfirmListener2() {

                        @Override
                        public void onConfirm() {
                            // Drop trailing characters until the text fits in 200 UTF-8 bytes
                            String text = editable.toString();
                            // For example, 70 three-byte characters make 210 bytes; four
                            // characters are dropped to reach 198. setText fires the watcher
                            // again, but the text is now within 200 bytes, so no second prompt
                            // appears.
                            for (byte[] textBytes = text.getBytes(StandardCharsets.UTF_8); textBytes.length > 200; textBytes = text.getBytes(StandardCharsets.UTF_8)) {
                                text = text.substring(0, text.length() - 1);
                            }

                            dialogInputBinding.dialogInput.setText(text);
                            // Puts the cursor at the end of the trimmed text.
                            dialogInputBinding.dialogInput.setSelection(text.length());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The hint counts bytes, not characters, and uses "byte" for 0 or 1 and "bytes"
                // for more.
                byte[] bytes = charSequence.toString().getBytes(StandardCharsets.UTF_8);
                if (bytes.length > 1) {
                    dialogInputBinding.dialogHint.setText(bytes.length + " bytes ");
                } else {
                    dialogInputBinding.dialogHint.setText(bytes.length + " byte ");
                }
            }
        });
        dialogInputBinding.dialogFooter.setOnClickListener(view -> onSendClick(view));
        dialogInputBinding.dialogMessage.setOnClickListener(view -> onCancelClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Starts the send with the text captured when Send was pressed, then closes the confirmation.
     */
    public void onConfirmDialog(String text, ConfirmDialog confirmDialog) {
        showProgressDialog(text);
        confirmDialog.dismiss();
    }

    /**
     * The text is read once here, so later edits in the field do not change what the confirmation
     * sends.
     */
    private void onSendClick(View view) {
        String text = dialogInputBinding.dialogInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(StringRes.text_empty);
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog("", getString(StringRes.confirm_update_text));
            confirmDialog.setPositiveButton(getString(StringRes.confirm),
                    dialog -> onConfirmDialog(text, dialog)).setNegativeButton(getString(StringRes.cancel),
                    dialog -> dialog.dismiss()).show();
        }
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * A local IP is required before sending, even though it is not part of the packet; without
     * one, only a toast is shown. Each send moves the dialog to the inform-device state and
     * restarts the 10000 ms timeout.
     */
    private void sendTextUpdate(String text) {
        if (!TextUtils.isEmpty(NetworkUtils.getLocalIpAddress())) {
            new CommandSender(senderIp).send(UdpPacketBuilder.buildSetText(text));
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateInformDevice);
            if (pollRunnable == null) {
                pollRunnable = new Runnable() {
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
                        }
                    }
                };
            }
            dialogInputBinding.getRoot().removeCallbacks(pollRunnable);
            dialogInputBinding.getRoot().postDelayed(pollRunnable, 10000);
            return;
        }
        ToastUtils.showShort(StringRes.network_unavailable);
    }

    /**
     * A new dialog is created for each confirmed send. It shows the setup state and then moves on
     * to the inform-device state when sendTextUpdate succeeds; retry resends the text captured
     * here.
     */
    private void showProgressDialog(final String text) {
        progressDialog = new UpdateProgressDialog(this, new UpdateDialogListener() {
            @Override
            public void onRetry() {
                sendTextUpdate(text);
            }

            @Override
            public void onCompleted() {
                finish();
            }
        });
        progressDialog.setMessage(getString(StringRes.update_progress_title));
        progressDialog.show();
        progressDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
        sendTextUpdate(text);
    }

    /**
     * Cancels the timeout so a late timer cannot overwrite the device's answer.
     */
    @Override
    public void onScrollTextUpdated(boolean success) {
        dialogInputBinding.getRoot().removeCallbacks(pollRunnable);
        if (success) {
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateCompleted);
        } else {
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dialogInputBinding = DialogInputBinding.inflate(getLayoutInflater());
        setContentView(dialogInputBinding.dialogContainer);
        senderIp = getIntent().getStringExtra("sender_ip");
        setupViews();
        // Replies from the device reach onScrollTextUpdated only while this listener is
        // registered.
        UdpMessageDispatcher.getInstance().addScrollTextListener(this);
    }

    /**
     * Unregisters from the shared dispatcher and cancels any pending timeout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UdpMessageDispatcher.getInstance().removeScrollTextListener(this);
        dialogInputBinding.getRoot().removeCallbacks(pollRunnable);
    }
}
