/*
 * Lets the user build a list of pictures, asks the device at senderIp for its picture size over
 * UDP, and pushes the pictures to that device one at a time. onCreate registers the picker result
 * handler and the dispatcher listeners, then starts polling for the picture size; a size reply
 * stops the poll and updates the header. Confirming an update calls startUpdate for
 * items[currentIndex], which copies the file into the FTP share directory on a background task
 * when needed and then sends a config packet naming the file. onDisplayUpdated moves to the next
 * item on success, and a three-minute timer marks failure; retry resends the current item.
 */
package com.solvebex.smart.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.model.DisplayPicturesUpdateItem;
import com.solvebex.smart.net.ftp.FtpService;

import app.adapter.PictureAdapter;
import app.binding2.ActionPanelBinding;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UpdateProgressDialog;
import app.udp.CommandSender;
import app.udp.DisplayListener;
import app.udp.PictureSizeListener;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;
import app.util.FileUtils;
import app.util.GridSpacingItemDecoration;
import app.util.NetworkUtils;

import app.log.Logger;

import res.DimenRes;
import res.StringRes;

import java.util.List;

import app.listener.PictureClickListener;
import app.listener.UpdateDialogListener;

public class DisplayPicturesUpdateActivity extends BaseActivity implements PictureSizeListener, DisplayListener, PictureClickListener {

    ActionPanelBinding binding;
    ActivityResultLauncher pickLauncher;
    PictureAdapter adapter;
    /**
     * Default size shown in the header and stored in each newly picked item until onPictureSize
     * replaces it with the device's reported size.
     */
    int pictureWidth = 541;
    int pictureHeight = 966;
    /**
     * Null until PickResultHandler handles its first picture of an allowed type; PickResultHandler
     * adds to it and onPictureClicked removes from it.
     */
    List<DisplayPicturesUpdateItem> items;
    UpdateProgressDialog progressDialog;
    private String senderIp;
    /**
     * Number of discover requests sent so far; it is only ever incremented, so the poll runs at
     * most five times per activity instance.
     */
    private int pollCount;
    /**
     * Created once and reused, so removeCallbacks in onPictureSize and onDestroy cancel the same
     * object that was posted.
     */
    private Runnable pollRunnable;
    /**
     * Shared failure timer, rescheduled for every file that is announced.
     */
    private Runnable timeoutRunnable;
    /**
     * Index of the item being sent; it stays on a failed item so a retry resends that item, and it
     * is reset to 0 after the last one succeeds.
     */
    private int currentIndex;

    /**
     * Sends items[currentIndex]. With retry true the file is re-announced from its resolved path
     * without copying, which assumes an earlier attempt already staged it. Otherwise a file
     * already under FtpService.shareDir is announced directly, and any other file is first copied
     * there on a background task.
     */
    private void startUpdate(boolean retry) {
        // The dialog is created once and reused for every file and retry, so its retry button
        // always re-enters startUpdate with the current index.
        if (progressDialog == null) {
            progressDialog = new UpdateProgressDialog(this, new UpdateDialogListener() {
                @Override
                public void onRetry() {
                    startUpdate(true);
                }

                @Override
                public void onCompleted() {
                    finish();
                }
            });
        }
        progressDialog.show();
        // For example, the second of three pictures shows "(2/3)".
        progressDialog.setMessage(getString(StringRes.update_progress_title)+" ("+(currentIndex+1)+"/"+items.size()+")");
        if (retry) {
            sendFtpUpdate(FileUtils.getPathFromUri(this, items.get(currentIndex).getImageUri()));
        } else {
            String path = FileUtils.getPathFromUri(this, items.get(currentIndex).getImageUri());
            // Files already in the share directory skip the copy and are announced at once.
            if (path.startsWith(FtpService.shareDir)) {
                progressDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
                sendFtpUpdate(path);
            } else {
                // The copy runs off the main thread; PictureCheckCallback posts the announcement
                // back to the main thread when the copy succeeds.
                createCheckTask(path).execute(items.get(currentIndex));
            }
        }
    }

    /**
     * An AsyncTask can only execute once, so each upload gets a new task; the callback keeps the
     * original path, which is later handed to sendFtpUpdate.
     */
    private ImageSizeCheckTask createCheckTask(String path) {
        ImageSizeCheckTask imageSizeCheckTask = new ImageSizeCheckTask();
        imageSizeCheckTask.setCallback(new PictureCheckCallback(this, path));
        return imageSizeCheckTask;
    }

    /**
     * System bar insets become side and bottom padding on the panel, with the top left at 0. The
     * pictures are laid out in a two-column grid with equal horizontal and vertical spacing.
     */
    private void setupViews() {
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.panel, (view, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
        binding.actionButton.setOnClickListener(view -> onBackClick(view));
        binding.message.setText(StringRes.display_pictures_title);
        binding.item.placeholder.setOnClickListener(view -> onAddClick(view));
        binding.item.footer.setOnClickListener(view -> onUpdateClick(view));
        // Until the device answers, the header shows the default 541 x 966.
        binding.item.header.setText(String.format(getString(StringRes.picture_size_format), pictureWidth, pictureHeight));
        adapter = new PictureAdapter(this, this);
        binding.item.list.setAdapter(adapter);
        binding.item.list.setLayoutManager(new GridLayoutManager(this, 2));
        binding.item.list.addItemDecoration(new GridSpacingItemDecoration(2, (int) getResources().getDimension(DimenRes.grid_spacing),
                (int) getResources().getDimension(DimenRes.grid_spacing)));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Opens the gallery with multi-select enabled; the result goes to PickResultHandler through
     * pickLauncher, which onCreate registers.
     */
    private void onAddClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        pickLauncher.launch(intent);
    }

    /**
     * Starts from currentIndex with copying enabled, then closes the confirmation.
     */
    public void onConfirmDialog(ConfirmDialog confirmDialog) {
        startUpdate(false);
        confirmDialog.dismiss();
    }

    private void onUpdateClick(View view) {
        // A list that was never created or has been emptied blocks the update with a toast instead
        // of opening the confirmation.
        if (items == null || items.isEmpty()) {
            ToastUtils.showShort(StringRes.no_pictures_selected);
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog("", getString(StringRes.confirm_update_pictures));
        confirmDialog.setPositiveButton(getString(StringRes.confirm),
                dialog -> onConfirmDialog(dialog)).setNegativeButton(getString(StringRes.cancel),
                dialog -> dialog.dismiss()).show();
    }

    /**
     * Without senderIp no discover packet can be addressed, so polling is skipped. Starting at
     * once and repeating every 3000 ms, requests go out at 0, 3, 6, 9 and 12 seconds; the run at
     * 15 seconds sees a count of 5 and stops rescheduling.
     */
    private void startUdpPolling() {
        if (TextUtils.isEmpty(senderIp)) {
            Logger.debug("The sender ip is empty!!!");
            return;
        }
        if (pollRunnable == null) {
            pollRunnable = new Runnable() {
                public void run() {
                    // Ask the device for its picture size, at most five times
                    if (pollCount >= 5) {
                        return;
                    }
                    new CommandSender(senderIp).send(
                            UdpPacketBuilder.buildDiscoverRequest());
                    binding.getRoot().postDelayed(pollRunnable, 3000);
                    pollCount++;
                    Logger.debug("udp get picture size count %d", pollCount);
                }
            };
        }
        binding.getRoot().post(pollRunnable);
    }

    /**
     * Builds an FTP URL from this phone's local IP and port 2121 and sends only the name after the
     * last slash, so "/a/b/pic.png" is announced as "pic.png". When there is no local IP, only a
     * toast is shown: no packet is sent and no timer is started. It is not private because
     * SetupRetryRunnable calls it.
     */
    final void sendFtpUpdate(String filePath) {
        String ipAddr = NetworkUtils.getLocalIpAddress();
        if (!TextUtils.isEmpty(ipAddr)) {
            String ftpPath = "ftp://" + ipAddr + ":2121";
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            new CommandSender(senderIp).send(UdpPacketBuilder.buildSetDeviceConfig(2, ftpPath, fileName));
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateInformDevice);
            if (timeoutRunnable == null) {
                timeoutRunnable = new Runnable() {
                    public void run() {
                        if (progressDialog != null)
                            progressDialog.setState(
                                    UpdateProgressDialog.UpdateState2.stateUpdateFailed);
                    }
                };
            }
            // The update counts as failed if the device does not answer in time
            binding.getRoot().removeCallbacks(timeoutRunnable);
            // Removing the timer first leaves only one pending, so each file gets a fresh 180000
            // ms (three-minute) window.
            binding.getRoot().postDelayed(timeoutRunnable, 180000L);
        } else {
            ToastUtils.showShort(StringRes.network_unavailable);
        }
    }

    /**
     * Only replies of type 1 are used. They stop the poll and set the size that later picks will
     * store; items already in the list keep the size they were created with.
     */
    @Override
    public void onPictureSize(int type, int width, int height) {
        if (type == 1) {
            binding.getRoot().removeCallbacks(pollRunnable);
            pictureWidth = width;
            pictureHeight = height;
            binding.item.header.setText(String.format(getString(StringRes.picture_size_format), width, height));
        }
    }

    /**
     * Any reply cancels the timeout. With three items, a success at index 2 makes nextIndex 3,
     * which equals the size, so the index goes back to 0 and the dialog shows completion. A
     * failure leaves the index in place for retry.
     */
    @Override
    public void onDisplayUpdated(boolean success) {
        binding.getRoot().removeCallbacks(timeoutRunnable);
        if (success) {
            int nextIndex = currentIndex + 1;
            currentIndex = nextIndex;
            if (nextIndex < items.size()) {
                progressDialog.setState(UpdateProgressDialog.UpdateState2.stateInProgress);
                startUpdate(false);
            } else {
                currentIndex = 0;
                progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateCompleted);
            }
        } else {
            progressDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
        }
    }

    /**
     * The picker launcher is registered first, as the Activity Result API requires registration
     * before the activity starts. The binding is inflated before setupViews uses it, and senderIp
     * is read before startUdpPolling checks it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PickResultHandler(this));
        binding = ActionPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.panel);
        senderIp = getIntent().getStringExtra("sender_ip");
        setupViews();
        UdpMessageDispatcher.getInstance().addPictureSizeListener(this);
        UdpMessageDispatcher.getInstance().addDisplayListener(this);
        startUdpPolling();
    }

    /**
     * Cancels any pending poll and timeout so they do not run after the activity is destroyed, and
     * removes this activity from the shared dispatcher's listener lists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.getRoot().removeCallbacks(pollRunnable);
        binding.getRoot().removeCallbacks(timeoutRunnable);
        UdpMessageDispatcher.getInstance().removePictureSizeListener(this);
        UdpMessageDispatcher.getInstance().removeDisplayListener(this);
    }

    /**
     * Clicking a picture removes it from the list; the grid is hidden and the empty state shown
     * once nothing is left.
     */
    @Override
    public void onPictureClicked(DisplayPicturesUpdateItem item) {
        items.remove(item);
        adapter.submitList(items);
        if (!items.isEmpty()) {
            binding.item.emptyState.setVisibility(View.INVISIBLE);
            binding.item.list.setVisibility(View.VISIBLE);
        } else {
            binding.item.list.setVisibility(View.INVISIBLE);
            binding.item.emptyState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Carries the result of the copy from the background task to PictureCheckCallback.
     */
    interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Copies the item's file into FtpService.shareDir and passes the copy's result to the
     * callback. The callback runs on the background thread, not the main thread.
     */
    class ImageSizeCheckTask extends AsyncTask<DisplayPicturesUpdateItem, Void, Void> {
        private ResultCallback callback;

        private ImageSizeCheckTask() {
        }

        /**
         * Only the first item passed to execute is used.
         */
        protected Void checkPictureSize(DisplayPicturesUpdateItem... arr) {
            boolean srcSizeOK;
            DisplayPicturesUpdateItem item = arr[0];
            String path = FileUtils.getPathFromUri(DisplayPicturesUpdateActivity.this, item.getImageUri());
            srcSizeOK = FileUtils.copyFile(path, FtpService.shareDir, true);
            callback.onResult(srcSizeOK);
            return null;
        }

        public void setCallback(ResultCallback resultCallback) {
            callback = resultCallback;
        }

        @Override
        protected Void doInBackground(DisplayPicturesUpdateItem... arr) {
            return checkPictureSize(arr);
        }
    }
}
