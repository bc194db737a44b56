/*
 * Handles the result of the firmware file picker for FirmwareUpdateFragment2, writing the resolved
 * path into the fragment's filePath and, when the file name is update.img, showing the device's
 * current version and swapping layout3 for layout1. Any other file name opens a dialog whose
 * reselect button goes through OpenPickerConsumer and confirmFromDialog back to openFilePicker,
 * relaunching the same picker.
 */
package com.solvebex.smart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import res.StringRes;

import app.util.FileUtils;
import app.log.Logger;
import app.binding.DialogDismissConsumer;
import app.ui.dialog.ConfirmDialog;

class FilePickResultCallback implements ActivityResultCallback<ActivityResult> {
    final FirmwareUpdateFragment2 fragment;

    FilePickResultCallback(FirmwareUpdateFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Static entry so OpenPickerConsumer can reach the private openFilePicker.
     */
    public static void confirmFromDialog(FilePickResultCallback callback, ConfirmDialog dialog) {
        callback.openFilePicker(dialog);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled pick or missing data leaves filePath and the views unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Uri uri = result.getData().getData();
            if (uri != null) {
                fragment.filePath = FileUtils.getPathFromUri(fragment.requireContext(), uri);
                String fileName = "";
                if (!TextUtils.isEmpty(fragment.filePath)) {
                    // Keeps the text after the last slash, e.g. "/sdcard/Download/update.img"
                    // gives "update.img"; with no slash lastIndexOf is -1, so the whole path is
                    // kept.
                    fileName = fragment.filePath.substring(fragment.filePath.lastIndexOf("/") + 1);
                }
                // The match is exact and case-sensitive, so "Update.img" goes to the wrong-file
                // dialog.
                if ("update.img".equals(fileName)) {
                    fragment.binding.textView2.setText(fileName);
                    Logger.info("choose app uri %s, file name %s", fragment.filePath, fileName);
                    fragment.binding.textView1.setText(String.format(fragment.getString(StringRes.current_version_format), fragment.device.getVersion()));
                    fragment.binding.layout3.setVisibility(View.INVISIBLE);
                    fragment.binding.layout1.setVisibility(View.VISIBLE);
                } else {
                    new ConfirmDialog(fragment.getString(StringRes.wrong_file_title), fragment.getString(StringRes.wrong_file_message))
                            .setPositiveButton(fragment.getString(StringRes.reselect), new OpenPickerConsumer(this))
                            .setNegativeButton(fragment.getString(StringRes.cancel), new DialogDismissConsumer()).show();
                }
            }
        }
    }

    private void openFilePicker(ConfirmDialog dialog) {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.filePicker.launch(intent);
        // Dismisses the wrong-file dialog once the picker has been launched.
        dialog.dismiss();
    }
}
