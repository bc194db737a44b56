/*
 * Lets the user pick one logo image, checks it, and sends it to a display device. A discover
 * request goes to the device address from the intent, and the size reply fills the logo size shown
 * in the header. On confirm, a background thread puts the file into the FTP share directory. The
 * device is then told over UDP to fetch it from this phone's address on port 2121, and the screen
 * waits up to three minutes for the display-updated reply. The nested handler validates the pick
 * and stores it as the single item.
 */
package com.solvebex.smart.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.model.DisplayPicturesUpdateItem;
import com.solvebex.smart.net.ftp.FtpService;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PictureAdapter;
import app.binding2.ActionPanelBinding;
import app.listener.PictureClickListener;
import app.listener.UpdateDialogListener;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UpdateProgressDialog;
import app.udp.CommandSender;
import app.udp.DisplayListener;
import app.udp.PictureSizeListener;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;
import app.util.FileUtils;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import res.StringRes;

/**
 * The logo twin of the pictures screen: one png or jpg picture, sized by the second record of the
 * device's 0x30 reply, sent like a picture with screen division 3.
 */
public class DisplayLogoUpdateActivity extends BaseActivity implements PictureSizeListener, DisplayListener, PictureClickListener {
    ActionPanelBinding binding;
    ActivityResultLauncher<Intent> pickLauncher;
    PictureAdapter adapter;
    final List<DisplayPicturesUpdateItem> items = new ArrayList<>();
    /**
     * Filled from the device's size reply. Both stay 0 until that reply arrives, so a logo picked
     * earlier is stored as 0 by 0.
     */
    int logoWidth;
    int logoHeight;
    private UpdateProgressDialog progressDialog;
    private String senderIp;
    /**
     * Marks the update failed when no display-updated reply comes before the delay posted in
     * sendFtpUpdate runs out.
     */
    private final Runnable timeoutRunnable = () -> progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);

    /**
     * The confirm action of the upload dialog.
     */
    public static void handleDialog(DisplayLogoUpdateActivity activity, ConfirmDialog dialog) {
        dialog.dismiss();
        activity.startUpdate();
    }

    /**
     * The picked result comes back through pickLauncher to ImagePickResultHandler.
     */
    void pickLogo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        pickLauncher.launch(intent);
    }

    private void startUpdate() {
        // Built once and reused. A retry shows the same dialog and reruns the whole copy-and-send
        // flow, and completion closes this screen.
        if (progressDialog == null) {
            progressDialog = new UpdateProgressDialog(this, new UpdateDialogListener() {
                @Override
                public void onCompleted() {
                    finish();
                }

                @Override
                public void onRetry() {
                    startUpdate();
                }
            });
        }
        progressDialog.show();
        progressDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
        // onUpdateClick refuses to start with no picture, and the pick handler keeps at most one,
        // so index 0 is the chosen logo.
        String path = FileUtils.getPathFromUri(this, items.get(0).getImageUri());
        // Copying a file can be slow, so it runs off the main thread.
        new Thread(() -> {
            // A file already under the share directory is served as is; any other file is copied
            // there first. A null path counts as a failure.
            boolean copied = path != null && (path.startsWith(FtpService.shareDir) || FileUtils.copyFile(path, FtpService.shareDir, true));
            // Returns to the main thread before the dialog is touched or the command is sent.
            binding.getRoot().post(() -> {
                if (copied) {
                    sendFtpUpdate(path);
                } else {
                    progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
                }
            });
        }).start();
    }

    private void sendFtpUpdate(String filePath) {
        String ipAddr = NetworkUtils.getLocalIpAddress();
        // Without a local address there is no FTP URL for the device to fetch from, so the update
        // fails at once.
        if (TextUtils.isEmpty(ipAddr)) {
            ToastUtils.showShort(StringRes.network_unavailable);
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
            return;
        }
        // The device gets the server address and the bare file name: "/storage/x/logo.png" gives
        // "logo.png".
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        new CommandSender(senderIp).send(UdpPacketBuilder.buildSetDeviceConfig(3, "ftp://" + ipAddr + ":2121", fileName));
        progressDialog.setState(UpdateProgressDialog.UpdateState2.stateInformDevice);
        // Removing before posting keeps a single pending timeout across retries. 180000 ms is
        // three minutes.
        binding.getRoot().removeCallbacks(timeoutRunnable);
        binding.getRoot().postDelayed(timeoutRunnable, 180000L);
    }

    private void showItems() {
        binding.item.emptyState.setVisibility(items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        binding.item.list.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // Hands over a fresh copy, so later edits to items do not change the list the adapter
        // already holds.
        adapter.submitList(new ArrayList<>(items));
    }

    private void onUpdateClick(View view) {
        if (items.isEmpty()) {
            ToastUtils.showShort(StringRes.no_pictures_selected);
            return;
        }
        new ConfirmDialog("", getString(StringRes.confirm_update_pictures))
                .setPositiveButton(getString(StringRes.confirm), new app.binding.DisplayLogoUpdateConsumer(this))
                .setNegativeButton(getString(StringRes.cancel), ConfirmDialog::dismiss).show();
    }

    @Override
    public void onPictureSize(int type, int width, int height) {
        // the second record of the size reply is the logo's
        if (type == 2) {
            // Kept for the next pick, which builds its item with this size.
            logoWidth = width;
            logoHeight = height;
            binding.item.header.setText(String.format(getString(StringRes.picture_size_format), width, height));
        }
    }

    @Override
    public void onDisplayUpdated(boolean success) {
        // Any reply cancels the timeout. The null check covers a reply that arrives before an
        // upload has opened the dialog.
        binding.getRoot().removeCallbacks(timeoutRunnable);
        if (progressDialog != null) {
            progressDialog.setState(success ? UpdateProgressDialog.UpdateState2.stateUpdateCompleted
                    : UpdateProgressDialog.UpdateState2.stateUpdateFailed);
        }
    }

    @Override
    public void onPictureClicked(DisplayPicturesUpdateItem item) {
        // Tapping a shown picture removes it, which brings back the empty state.
        items.remove(item);
        showItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because result launchers must be registered before the activity
        // starts.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickResultHandler(this));
        binding = ActionPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.panel);
        EdgeToEdge.enable(this);
        // The device address. Without it no discover request goes out, so no size reply arrives.
        senderIp = getIntent().getStringExtra("sender_ip");
        binding.actionButton.setOnClickListener(view -> finish());
        binding.message.setText(StringRes.logo_content);
        binding.item.placeholder.setOnClickListener(view -> pickLogo());
        binding.item.footer.setOnClickListener(this::onUpdateClick);
        adapter = new PictureAdapter(this, this);
        binding.item.list.setAdapter(adapter);
        binding.item.list.setLayoutManager(new GridLayoutManager(this, 2));
        // Both listeners are added before the discover request goes out, so its reply is not
        // missed.
        UdpMessageDispatcher.getInstance().addPictureSizeListener(this);
        UdpMessageDispatcher.getInstance().addDisplayListener(this);
        if (!TextUtils.isEmpty(senderIp)) {
            new CommandSender(senderIp).send(UdpPacketBuilder.buildDiscoverRequest());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout and both listeners, so the dispatcher no longer calls into
        // this destroyed screen.
        binding.getRoot().removeCallbacks(timeoutRunnable);
        UdpMessageDispatcher.getInstance().removePictureSizeListener(this);
        UdpMessageDispatcher.getInstance().removeDisplayListener(this);
    }

    /**
     * Takes the picked picture as the logo; any other file offers to pick again.
     */
    static class ImagePickResultHandler implements ActivityResultCallback<ActivityResult> {
        final DisplayLogoUpdateActivity activity;

        ImagePickResultHandler(DisplayLogoUpdateActivity activity) {
            this.activity = activity;
        }

        static void dispatchPick(ImagePickResultHandler handler, ConfirmDialog dialog) {
            dialog.dismiss();
            handler.activity.pickLogo();
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            // Cancelled picks and results without a URI are ignored.
            if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
                return;
            }
            Uri uri = result.getData().getData();
            String path = FileUtils.getPathFromUri(activity, uri);
            // Rejects an unresolved path, a path containing Chinese characters, and a name that
            // does not end in png, jpg or jpeg. The whole lowercased path must match, so "A.JPG"
            // passes and "a.png.bak" fails.
            if (path == null || TextUtils2.containsChinese(path) || !path.toLowerCase().matches(".*\\.(png|jpg|jpeg)")) {
                new ConfirmDialog(activity.getString(StringRes.invalid_picture_title), activity.getString(StringRes.invalid_picture_message))
                        .setPositiveButton(activity.getString(StringRes.reselect), new DisplayLogoUpdateConsumer(this))
                        .setNegativeButton(activity.getString(StringRes.cancel), ConfirmDialog::dismiss).show();
                return;
            }
            // Clearing first keeps a single logo, which takes the last size the device reported.
            activity.items.clear();
            activity.items.add(new DisplayPicturesUpdateItem(uri, activity.logoWidth, activity.logoHeight));
            activity.showItems();
        }
    }
}
