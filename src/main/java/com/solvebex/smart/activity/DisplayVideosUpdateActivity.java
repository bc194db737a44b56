/*
 * Lets the user pick videos from the gallery, screens them, and pushes each one in turn to a
 * display device at senderIp. Picked items go into videoItems through VideoPickResultCallback, and
 * pendingCount holds back the list until every item has reported its size and codec through
 * onVideoInfoChanged. On confirmation, startUpload handles the video at currentIndex. A file
 * outside FtpService.shareDir is first copied there by CheckVideoTask, then uploadFile sends a UDP
 * command pointing the device at a local FTP address and starts a timeout. The device's reply
 * arrives in onDisplayUpdated, which moves on to the next video or shows failure, while one
 * VideoPreviewView is moved between list rows for previews.
 */
package com.solvebex.smart.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoAdapter;
import app.binding.DialogDismissConsumer;
import app.binding.DisplayVideosUpdateConsumer;
import app.binding2.ToolbarBinding;
import app.udp.CommandSender;
import app.udp.DisplayListener;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UpdateProgressDialog;
import app.util.FileUtils;
import app.util.NetworkUtils;
import app.util.SpaceItemDecoration;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.model.DisplayVideoUpdateItem;
import com.solvebex.smart.net.ftp.FtpService;

import preview.PreviewListener;
import preview.VideoPreviewView;


import app.log.Logger;

import res.DimenRes;
import res.StringRes;

import app.listener.UpdateDialogListener;
import app.listener.UpdateStateListener;

import java.util.List;

public class DisplayVideosUpdateActivity extends BaseActivity implements DisplayListener, UpdateStateListener, DisplayVideoUpdateItem.IVideoInfoListener {

    /**
     * Package-private so UploadResultListener can post to the UI thread through its root view.
     */
    ToolbarBinding binding;
    private VideoAdapter adapter;

    // 成员变量：保存当前预览的位置和视图
    private int previewPosition; // 当前预览的item位置
    /**
     * One instance shared by all rows; it can sit in only one row container at a time.
     */
    private VideoPreviewView previewOverlay; // 复用的预览视图实例
    /**
     * Read from the launching intent; every CommandSender in this class targets it.
     */
    private String senderIp;

    /**
     * Null until the first pick result creates it; VideoPickResultCallback adds to it, and
     * onVideoInfoChanged and onCoverSelected remove from it.
     */
    List<DisplayVideoUpdateItem> videoItems;
    // 选择视频的 ActivityResultLauncher
    ActivityResultLauncher pickerLauncher;
    /**
     * Count of added items whose video info has not arrived yet; raised per added item and lowered
     * per onVideoInfoChanged call.
     */
    int pendingCount;
    /**
     * Created lazily once and reused across uploads and retries.
     */
    UpdateProgressDialog updateDialog;

    // 超时任务
    private Runnable timeoutRunnable;

    /**
     * 打开系统图库
     */
    private void onPickClick(View view) {
        // Gallery picker with multiple selection allowed; the result goes to the
        // VideoPickResultCallback registered in onCreate.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        pickerLauncher.launch(intent);
    }

    private void onConfirmClick(View view) {
        // Null means nothing was ever accepted; empty means every accepted item was removed again.
        if (videoItems == null || videoItems.isEmpty()) {
            ToastUtils.showShort(StringRes.no_video_selected);
            return;
        }

        // 弹窗确认是否进行上传
        ConfirmDialog tipDialog = new ConfirmDialog(
                "",
                getString(StringRes.video_update_confirm_message));
        tipDialog.setPositiveButton(getString(StringRes.confirm), new DisplayVideosUpdateConsumer(this));
        tipDialog
                .setNegativeButton(getString(StringRes.cancel), new DialogDismissConsumer())
                .show();

    }

    /**
     * Builds a fresh task per file, since an AsyncTask instance can run only once; the callback
     * keeps localPath so a successful copy later notifies the device with it.
     */
    private CheckVideoTask createCheckTask(String localPath) {
        CheckVideoTask checkVideoTask = new CheckVideoTask();
        UploadResultListener uploadResultListener = new UploadResultListener(this, localPath);
        checkVideoTask.setCallback(uploadResultListener);
        return checkVideoTask;
    }

    /**
     * CheckVideoTask calls this on its background thread, so implementations must post any UI
     * work.
     */
    interface UploadResultCallback {
        void onResult(boolean result);
    }

    /**
     * 将视频文件复制到 FTP 服务目录，完成后回调结果
     */
    class CheckVideoTask extends AsyncTask {

        private UploadResultCallback callback;

        private CheckVideoTask() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The raw varargs arrive as Object[]; the cast works because startUpload passes a real
            // DisplayVideoUpdateItem[] to execute.
            return checkVideo((DisplayVideoUpdateItem[]) objects);
        }

        protected Void checkVideo(DisplayVideoUpdateItem... items) {
            // Only the first item is processed; startUpload always passes exactly one.
            DisplayVideoUpdateItem item = items[0];

            Uri uri = item.getVideoUri();
            String localPath = FileUtils.getPathFromUri(DisplayVideosUpdateActivity.this, uri);
            // Runs on the worker thread; only a true result leads anywhere, through
            // UploadResultListener.
            boolean result = FileUtils.copyFile(localPath, FtpService.shareDir, true);

            // 回调处理结果
            callback.onResult(result);

            return null;
        }

        public void setCallback(UploadResultCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * 发送设备通知
     * @param localVideoPath 上传的文件路径，包括路径+文件名
     */
    final void uploadFile(String localVideoPath) {
        // 通知设备下载文件
        final String localIp = NetworkUtils.getLocalIpAddress();
        // Without a local IP the device could not reach the FTP address, so nothing is sent and no
        // timeout starts.
        if (!TextUtils.isEmpty(localIp)) {
            // Only the part after the last slash is sent as the file name: "/sdcard/DCIM/clip.mp4"
            // gives "clip.mp4", and a path with no slash gives lastIndexOf -1, so substring(0)
            // sends it whole.
            String path = "ftp://" + localIp + ":2121";

            // 发送远程传输指令
            Runnable runnable = () ->
                    new CommandSender(senderIp)
                            .send(
                                    UdpPacketBuilder
                                            .buildSetDeviceConfig(
                                                    1,
                                                    path,
                                                    localVideoPath.substring(localVideoPath.lastIndexOf("/") + 1)));
            // The lambda runs at once on the current thread, so the send is synchronous here.
            runnable.run();

            // This state stays until onDisplayUpdated or the timeout replaces it.
            updateDialog.setState(UpdateProgressDialog.UpdateState2.stateInformDevice);

            // 设置超时任务，300s后显示更新失败
            if (timeoutRunnable == null) {
                // Created once and kept so removeCallbacks finds the same instance in
                // onDisplayUpdated and onDestroy.
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 上传更新超时，弹窗显示失败状态
                        if(updateDialog != null) updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
                    }
                };
            }

            // Clearing any earlier timeout first keeps at most one scheduled, so each send
            // restarts the 300000 ms (5 × 60 × 1000) window instead of stacking.
            binding.getRoot().removeCallbacks(timeoutRunnable);
            binding.getRoot().postDelayed(timeoutRunnable, 5 * 60 * 1000);
        } else {
            ToastUtils.showShort(StringRes.local_ip_unavailable);
        }
    }

    /**
     * Index into videoItems of the video being sent; advanced by onDisplayUpdated on success and
     * reset to 0 after the last one.
     */
    private int currentIndex;

    /**
     * Completion closes the activity; retry re-sends the current video without the copy step.
     */
    private void updateDialogCallback() {
        if (updateDialog == null) {
            updateDialog = new UpdateProgressDialog(this, new UpdateDialogListener() {
                @Override
                public void onCompleted() {
                    finish();
                }

                @Override
                public void onRetry() {
                    startUpload(true);
                }
            });
        }
    }

    /**
     * retry true only re-sends the device command for the video at currentIndex; false first makes
     * sure the file is in the FTP share directory.
     */
    private void startUpload(boolean retry) {

        updateDialogCallback();

        // 显示上传进度弹窗
        updateDialog.show();
        // Progress counts from 1: with currentIndex 0 and three videos the message ends in (1/3).
        updateDialog.setMessage(getString(StringRes.update_progress_message) + " (" + (currentIndex + 1) + "/" + videoItems.size() + ")");

        if (retry) {
            // 上传当前索引失败的视频
            String localPath = FileUtils.getPathFromUri(this, videoItems.get(currentIndex).getVideoUri());
            uploadFile(localPath);

        } else {
            // 非重试时，文件不在 FTP 目录则先复制

            String localPath = FileUtils.getPathFromUri(this, videoItems.get(currentIndex).getVideoUri());
            // A path already under FtpService.shareDir needs no copy; any other path is copied on
            // a background task whose success continues through UploadResultListener and
            // SetupAndUploadRunnable to uploadFile.
            if (localPath.startsWith(FtpService.shareDir)) {
                // 文件已在 FTP 目录中，直接通知设备
                updateDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
                uploadFile(localPath);
            } else {
                createCheckTask(localPath).execute(new DisplayVideoUpdateItem[]{videoItems.get(currentIndex)});
            }

        }
    }

    /**
     * 预览控件
     * @param parent      父容器（item的根布局）
     * @param position    当前item的位置
     * @param item        当前item的实体
     */
    @Override
    public void onVideoSelected(FrameLayout parent, int position, DisplayVideoUpdateItem item) {
        // 1. 移除旧父容器中的预览视图
        if (previewOverlay.getParent() != null) {
            ((ViewGroup) previewOverlay.getParent()).removeView(previewOverlay);
        }

        // 2. 将预览视图添加到当前父容器
        parent.addView(previewOverlay);

        // 3. 配置预览视图数据
        previewOverlay.setCoverImage(item.getVideoCover());
        // Data is set after attaching; previewPosition then records which row holds the overlay
        // for the scroll and delete checks.
        previewOverlay.setVideoUri(item.getVideoUri());

        // 4. 更新位置缓存
        previewPosition = position;
    }

    private void setupViews() {
        EdgeToEdge.enable(this); // 确保内容延伸到状态栏下
        // Left, right and bottom padding clear the system bars; top stays 0 so the layout draws
        // under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, (v, insets) -> {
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
        binding.captionText.setText(StringRes.video_update_title);
        binding.includedPanel.ivPrimary.setOnClickListener(this::onPickClick);
        binding.includedPanel.tvActionFooter.setOnClickListener(this::onConfirmClick);
        adapter = new VideoAdapter(this, this);
        binding.includedPanel.rvActionList.setAdapter(adapter);
        binding.includedPanel.rvActionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The dimension is cast to int, so fractional pixels are dropped.
        binding.includedPanel.rvActionList.addItemDecoration(new SpaceItemDecoration((int) this.getResources().getDimension(DimenRes.video_item_spacing)));
        // 滚动时移除不可见位置的预览视图
        binding.includedPanel.rvActionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 获取RecyclerView的布局管理器
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // If previewPosition falls outside first..last the overlay is detached; with rows
                // 3 to 7 visible and the preview at 1, it is removed.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition(); // 最后一个可见的Item位置
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition(); // 第一个可见的Item位置

                Logger.debug("first %d, last %d, current %d", firstVisibleItemPosition, lastVisibleItemPosition, previewPosition);

                // 移除当前复用的预览视图
                if (previewPosition < firstVisibleItemPosition || previewPosition > lastVisibleItemPosition) {
                    if (previewOverlay.getParent() != null) {
                        ((ViewGroup) previewOverlay.getParent()).removeView(previewOverlay);
                    }
                }
            }
        });

        // Closing only detaches the shared view; the instance is kept for the next selection.
        previewOverlay = new VideoPreviewView(this, new PreviewListener() {
            @Override
            public void onClose() {
                // 关闭预览
                if (previewOverlay.getParent() != null) {
                    ((ViewGroup) previewOverlay.getParent()).removeView(previewOverlay);
                }
            }
        });
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate because result launchers must be registered before the activity
        // is started.
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoPickResultCallback(this));

        binding = ToolbarBinding.inflate(getLayoutInflater());
        View rootView = binding.container;
        setContentView(rootView);

        senderIp = getIntent().getStringExtra("sender_ip");

        setupViews();

        // Delivers onDisplayUpdated replies; removed again in onDestroy.
        UdpMessageDispatcher.getInstance().addDisplayListener(this);
    }

    /**
     * Starts a non-retry upload at currentIndex, then dismisses the given dialog.
     */
    public static void handleRetry(DisplayVideosUpdateActivity activity, ConfirmDialog dialog) {
        activity.onRetryChosen(dialog);
    }

    private void onRetryChosen(ConfirmDialog dialog) {
        startUpload(false);
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UdpMessageDispatcher.getInstance().removeDisplayListener(this);
        // Cancels a pending timeout so it cannot fire after the activity is gone.
        binding.getRoot().removeCallbacks(timeoutRunnable);
    }

    /**
     * 接收视频信息变化，更新UI列表
     */
    @Override
    public void onVideoInfoChanged(DisplayVideoUpdateItem videoItem) {
        // 可能在子线程中调用该方法
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Items over 1280 wide or 720 tall are dropped: 1920×1080 fails both, and a
                // portrait 720×1280 fails on height.
                if (videoItem.getVideoWidth() > 1280
                        || videoItem.getVideoHeight() > 720) {
                    ToastUtils.showShort(StringRes.video_resolution_too_large);
                    videoItems.remove(videoItem);
                }
                // An empty MIME type passes; otherwise it must contain "avc".
                if (!TextUtils.isEmpty(videoItem.getMimeType()) && !videoItem.getMimeType().contains("avc")) {
                    ToastUtils.showShort(StringRes.video_codec_unsupported);
                    videoItems.remove(videoItem);
                }

                // Every report counts down, kept or dropped; with three picks the list is
                // submitted only on the third report.
                pendingCount--;

                if (pendingCount == 0) {
                    adapter.submitList(videoItems);

                    // The list and the empty-state action layout swap visibility, one shown at a
                    // time.
                    if (!videoItems.isEmpty()) {
                        binding.includedPanel.layoutActions.setVisibility(View.INVISIBLE);
                        binding.includedPanel.rvActionList.setVisibility(View.VISIBLE);
                    } else {
                        binding.includedPanel.rvActionList.setVisibility(View.INVISIBLE);
                        binding.includedPanel.layoutActions.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }

    /**
     * 从列表中移除视频，若正在预览该位置则移除预览视图
     */
    @Override
    public void onCoverSelected(int pos, DisplayVideoUpdateItem item) {
        // 1. 更新适配器数据
        if (videoItems == null) {
            return;
        }
        // Removal is by object; pos is used only for the preview check below.
        videoItems.remove(item);
        adapter.submitList(videoItems);

        if (!videoItems.isEmpty()) {
            binding.includedPanel.layoutActions.setVisibility(View.INVISIBLE);
            binding.includedPanel.rvActionList.setVisibility(View.VISIBLE);
        } else {
            binding.includedPanel.rvActionList.setVisibility(View.INVISIBLE);
            binding.includedPanel.layoutActions.setVisibility(View.VISIBLE);
        }

        // 2. 如果预览的是该位置，移除预览视图
        if (previewPosition == pos && previewOverlay.getParent() != null) {
            ((ViewGroup) previewOverlay.getParent()).removeView(previewOverlay);
        }
    }

    @Override
    public void onDisplayUpdated(boolean success) {
        // 删除超时任务
        binding.getRoot().removeCallbacks(timeoutRunnable);

        // 文件上传成功
        if (success) {
            // Pre-increment: after the last of three videos currentIndex becomes 3, which ends the
            // run and resets it to 0.
            if (++currentIndex < videoItems.size()) {
                // 仍有未上传的视频，继续上传下一个
                updateDialog.setState(UpdateProgressDialog.UpdateState2.stateInProgress);
                startUpload(false);
            } else {
                currentIndex = 0;
                updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateCompleted);
            }
        } else {
            // 上传失败，显示失败状态
            updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);
        }
    }

}
