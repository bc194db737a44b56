/*
 * Handles the result of the multi-select image picker and adds acceptable pictures to
 * DisplayPicturesUpdateActivity.items. Each returned URI is resolved to a file path, which must
 * end in a png, jpg or jpeg extension and must not be flagged by TextUtils2.containsChinese. The
 * picture is then checked for duplicates, the 20-picture limit and a 1920 x 1080 resolution cap
 * before it is added with the activity's current picture size. After each URI that passes the
 * format check, the grid or empty state is shown and the adapter refreshed; if any URI failed the
 * format check, one dialog offers to pick again.
 */
package com.solvebex.smart.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.model.DisplayPicturesUpdateItem;

import app.ui.dialog.ConfirmDialog;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.TextUtils2;

import java.util.ArrayList;

import res.StringRes;

class PickResultHandler implements ActivityResultCallback {
    final DisplayPicturesUpdateActivity activity;

    PickResultHandler(DisplayPicturesUpdateActivity displayPicturesUpdateActivity) {
        this.activity = displayPicturesUpdateActivity;
    }

    /**
     * Relaunches the same multi-select image pick that onAddClick uses, then closes the
     * invalid-picture dialog.
     */
    void launchPicker(ConfirmDialog confirmDialog) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.pickLauncher.launch(intent);
        confirmDialog.dismiss();
    }

    @Override
    public void onActivityResult(Object obj) {
        handlePickResult((ActivityResult) obj);
    }

    /**
     * Only results that carry ClipData are read; a cancelled pick, or one whose data has no
     * ClipData, adds nothing.
     */
    public void handlePickResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            ClipData clipData = activityResult.getData().getClipData();
            if (clipData != null) {
                int itemCount = clipData.getItemCount();
                boolean allValid = true;
                for (int index = 0; index < itemCount; index++) {
                    Uri uri = clipData.getItemAt(index).getUri();
                    // A null URI is skipped and does not count as invalid.
                    if (uri != null) {
                        String path = FileUtils.getPathFromUri(activity, uri);
                        // The extension must be all lower or all upper case, so ".png" and ".PNG"
                        // pass but ".Png" does not.
                        if (!TextUtils2.containsChinese(path) && (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".jpeg") || path.endsWith(".JPEG"))) {
                            if (activity.items != null) {
                                int position = 0;
                                // Scans for a duplicate; every path through the loop ends in a
                                // break after at most one toast or one add.
                                while (true) {
                                    if (position < activity.items.size()) {
                                        // Duplicates are matched by encoded URI path.
                                        if (activity.items.get(position).getImageUri().getEncodedPath().equals(uri.getEncodedPath())) {
                                            ToastUtils.showShort(StringRes.picture_already_added);
                                            break;
                                        }
                                        position++;
                                    } else {
                                        // With 20 pictures already in the list, the 21st is
                                        // rejected.
                                        if (activity.items.size() >= 20) {
                                            ToastUtils.showShort(String.format(activity.getString(StringRes.picture_limit_format), 20));
                                            break;
                                        } else {
                                            int[] imageSize = ImageUtils.getImageSize(path);
                                            // Width is capped at 1920 and height at 1080, so 1920
                                            // x 1080 passes but a 1080 x 1920 portrait picture
                                            // fails on its height.
                                            if (imageSize[0] > 1920 || imageSize[1] > 1080) {
                                                ToastUtils.showShort(String.format(activity.getString(StringRes.picture_resolution_format), imageSize[0], imageSize[1]));
                                                break;
                                            } else {
                                                // The new item stores the picture size known at this
                                                // moment.
                                                activity.items.add(new DisplayPicturesUpdateItem(uri, activity.pictureWidth, activity.pictureHeight));
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The first picture creates the list, so no duplicate or limit
                                // check is needed; the list stays, empty, even if this picture
                                // fails the resolution check.
                                DisplayPicturesUpdateActivity pictureUpdateActivity = activity;
                                pictureUpdateActivity.items = new ArrayList<>();
                                int[] imageSize = ImageUtils.getImageSize(path);
                                if (imageSize[0] > 1920 || imageSize[1] > 1080) {
                                    ToastUtils.showShort(String.format(activity.getString(StringRes.picture_resolution_format), imageSize[0], imageSize[1]));
                                } else {
                                    activity.items.add(new DisplayPicturesUpdateItem(uri, activity.pictureWidth, activity.pictureHeight));
                                }
                            }
                            // Runs for every URI that passed the format check, whether or not it
                            // was added.
                            if (!activity.items.isEmpty()) {
                                activity.binding.item.emptyState.setVisibility(View.INVISIBLE);
                                activity.binding.item.list.setVisibility(View.VISIBLE);
                            } else {
                                activity.binding.item.list.setVisibility(View.INVISIBLE);
                                activity.binding.item.emptyState.setVisibility(View.VISIBLE);
                            }
                            activity.adapter.submitList(activity.items);
                        } else {
                            // Format failures are collected so that one dialog covers the whole
                            // pick.
                            allValid = false;
                        }
                    }
                }
                if (!allValid) {
                    new ConfirmDialog(activity.getString(StringRes.invalid_picture_title), activity.getString(StringRes.invalid_picture_message)).setPositiveButton(activity.getString(StringRes.reselect),
                            dialog -> launchPicker(dialog)).setNegativeButton(activity.getString(StringRes.cancel),
                            dialog -> dialog.dismiss()).show();
                }
            }
        }
    }
}
