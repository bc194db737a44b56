/*
 * Handles the gallery picker's result for DisplayVideosUpdateActivity, reading each chosen URI
 * from the result's ClipData. Each URI must resolve to a path ending in .mp4, must not match one
 * already listed, and is skipped once five are held. Accepted ones become DisplayVideoUpdateItem
 * entries and raise pendingCount. Non-mp4 files bring up one dialog after the loop offering to
 * reselect, which handleReselect does by relaunching the picker.
 */
package com.solvebex.smart.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.model.DisplayVideoUpdateItem;

import app.binding.DialogDismissConsumer;
import app.ui.dialog.ConfirmDialog;
import app.util.TextUtils2;

import java.util.ArrayList;

import app.util.FileUtils;

import res.StringRes;

class VideoPickResultCallback implements ActivityResultCallback {
    final DisplayVideosUpdateActivity activity;

    VideoPickResultCallback(DisplayVideosUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the picker again through the activity's launcher, then closes the dialog.
     */
    public static void handleReselect(VideoPickResultCallback callback, ConfirmDialog dialog) {
        callback.launchPicker(dialog);
    }

    private void launchPicker(ConfirmDialog dialog) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.pickerLauncher.launch(intent);
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(Object result) {

        handleResult((ActivityResult) result);

    }

    public void handleResult(ActivityResult o) {
        int resultCode = o.getResultCode();
        // Cancelled picks and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && o.getData() != null) {
            Intent data = o.getData();

            ClipData clipData = data.getClipData();

            boolean isLegal = true;
            // Only ClipData items are read, and each null URI is skipped.
            if (clipData != null) {
                // 选中了多个视频
                int count = clipData.getItemCount();
                for (int i = 0; i < count; i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri itemUri = item.getUri();
                    if (itemUri != null) {
                        String filePath = FileUtils.getPathFromUri(activity, itemUri);
                        // The suffix check ignores case: "clip.MP4" passes, while "clip.mov" or an
                        // unresolved path is skipped and flagged.
                        if (TextUtils2.isEmpty(filePath) || !filePath.toLowerCase().endsWith(".mp4")) {
                            // 包含非mp4文件时，跳过该文件并稍后提示
                            isLegal = false;
                            continue;
                        }

                        // 防重复
                        if (activity.videoItems != null) {
                            boolean isDuplicate = false;
                            for (int j = 0; j < activity.videoItems.size(); j++) {
                                Uri path = activity.videoItems.get(j).getVideoUri();
                                // Duplicates are matched on the URI's encoded path, not on the
                                // resolved file path.
                                if (path.getEncodedPath().equals(itemUri.getEncodedPath())) {
                                    // 提示重复的文件
                                    ToastUtils.showShort(StringRes.video_already_added);
                                    isDuplicate = true;
                                    break;
                                }
                            }
                            if (isDuplicate) continue;

                            // 防超过上限
                            if (activity.videoItems.size() >= 5) {
                                String template = activity.getString(StringRes.video_count_limit);
                                ToastUtils.showShort(String.format(template, 5));
                                continue;
                            }

                            // 向列表中添加文件
                            activity.videoItems.add(new DisplayVideoUpdateItem(activity, activity, itemUri));
                            // Each added item is one more onVideoInfoChanged report the activity
                            // waits for before showing the list.
                            activity.pendingCount++;

                        } else {
                            // The first accepted pick creates the list; no duplicate or limit
                            // check is needed because it was empty.
                            activity.videoItems = new ArrayList<>();
                            activity.videoItems.add(new DisplayVideoUpdateItem(activity, activity, itemUri));
                            activity.pendingCount++;
                        }
                    }
                }
            }

            // 存在非mp4文件时，弹窗提示
            if (!isLegal) {
                // Shown once, however many files failed the check.
                ConfirmDialog tipDialog = new ConfirmDialog(
                        activity.getString(StringRes.invalid_file_title),
                        activity.getString(StringRes.invalid_file_message));
                tipDialog.setPositiveButton(activity.getString(StringRes.reselect), new DisplayVideosUpdateConsumer(this));
                tipDialog
                        .setNegativeButton(activity.getString(StringRes.cancel), new DialogDismissConsumer())
                        .show();
            }
        }
    }
}
