/*
 * Shows a device's ID and online state, an SN code and a camera preview image, and lets the user
 * switch between two modes with a radio group. updateModeSelection restyles both radio buttons and
 * swaps the title and hint texts; tapping the hint calls onConfirmClick. In SN mode that launches
 * the SN config screen through scanLauncher, and its result updates snCode, the listener and the
 * SN text. In video mode it simply starts the video config screen. The host pushes data in through
 * setDevice, setSnCode, showPreview and hidePreview. All four except setDevice touch views that
 * bindViews assigns, so they need onCreateView to have run first.
 */
package com.solvebex.smart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.binding2.RadioOptionsBinding;
import app.ui.dialog.TabInfoDialog;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.solvebex.flexlink.common.Device;
import com.solvebex.smart.activity.debug.DebugCameraSnConfigActivity;
import com.solvebex.smart.activity.debug.DebugCameraVideoConfigActivity;

import com.blankj.utilcode.util.ScreenUtils;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.content.res.AppCompatResources;

import app.log.Logger;

import res.ColorIds;
import res.ColorResources;
import res.DimenRes;
import res.StringRes;
import res.ViewIds;

import app.listener.DeviceInfoListener;

/**
 * 摄像头调试配置界面，可在 SN 配置与视频配置两种模式之间切换。
 * <p>
 * 该 Fragment 显示设备 ID 与在线状态、当前 SN 码以及摄像头预览图，
 * 处理模式选择变更，并根据所选模式打开对应的配置界面。
 * </p>
 */
public class CameraBindFragment extends Fragment {
    /**
     * Log tag used when the SN config screen returns a code.
     */
    private static final String TAG = "CameraBindFragment";
    /**
     * 当前显示的设备对象。
     */
    private Device device;

    /**
     * 交互回调监听器。
     */
    private DeviceInfoListener listener;

    /**
     * Fragment 的视图绑定器。
     */
    private RadioOptionsBinding binding;

    /**
     * 显示设备 ID 的文本视图。
     */
    private MaterialTextView deviceIdText;

    /**
     * 显示设备在线状态的文本视图。
     */
    private MaterialTextView statusText;

    /**
     * 帮助按钮，点击显示帮助对话框。
     */
    private MaterialTextView helpButton;

    /**
     * 点击后将设备 ID 交给监听器处理的按钮。
     */
    private MaterialTextView scanButton;

    /**
     * 点击后回调监听器 onCancel 的按钮。
     */
    private MaterialTextView actionButton;

    /**
     * 用于切换模式的单选按钮组。
     */
    private RadioGroup modeGroup;

    /**
     * “SN 配置”模式的单选按钮。
     */
    private MaterialRadioButton cameraRadio;

    /**
     * “视频配置”模式的单选按钮。
     */
    private MaterialRadioButton videoRadio;

    /**
     * 显示模式标题的文本视图。
     */
    private MaterialTextView titleText;

    /**
     * 显示 SN 码的文本视图。
     */
    private MaterialTextView snText;

    /**
     * 随模式切换文字的文本视图，点击后打开对应的配置界面。
     */
    private MaterialTextView hintText;

    /**
     * 启动 SN 配置界面并接收其返回的 SN 码。
     */
    private ActivityResultLauncher scanLauncher;

    /**
     * 当前的 SN 码。
     */
    private String snCode;

    /**
     * 显示摄像头画面的预览图像视图。
     */
    private AppCompatImageView previewImage;

    /**
     * 预览图像未出现前显示的占位布局。
     */
    private LinearLayout placeholderLayout;

    /**
     * 为 {@link CameraBindFragment} 创建新实例。
     *
     * @param listener 交互事件监听器
     */
    public CameraBindFragment(DeviceInfoListener listener) {
        // Every click handler and the activity result callback call this listener without a null
        // check, so it must be non-null.
        this.listener = listener;

    }

    /**
     * 更新模式选择 UI，根据所选的单选按钮切换模式（SN 配置 或 视频配置）。
     *
     * @param group     包含单选按钮的组
     * @param checkedId 被选中的单选按钮 ID
     */
    private void updateModeSelection(RadioGroup group, int checkedId) {
        // Only the two option IDs are handled, and any other checkedId leaves the UI unchanged.
        // Colors and backgrounds are set by hand on both buttons, so the selected look follows
        // this callback.
        if (checkedId == ViewIds.optionOne) { // SN 配置模式
            cameraRadio.setChecked(true);
            cameraRadio.setTextColor(getResources().getColor(ColorResources.option_selected_text));
            cameraRadio.setBackground(AppCompatResources.getDrawable(requireContext(), ColorIds.option_selected_background));
            videoRadio.setChecked(false);
            videoRadio.setTextColor(getResources().getColor(ColorResources.option_normal_text));
            videoRadio.setBackground(AppCompatResources.getDrawable(requireContext(), ColorIds.option_normal_background));

            titleText.setText(getString(StringRes.sn_mode_title));
            snText.setVisibility(View.VISIBLE);
            hintText.setText(getString(StringRes.sn_mode_hint));

        } else if (checkedId == ViewIds.optionTwo) { // 视频配置模式
            videoRadio.setChecked(true);
            videoRadio.setTextColor(getResources().getColor(ColorResources.option_selected_text));
            videoRadio.setBackground(AppCompatResources.getDrawable(requireContext(), ColorIds.option_selected_background));
            cameraRadio.setChecked(false);
            cameraRadio.setTextColor(getResources().getColor(ColorResources.option_normal_text));
            cameraRadio.setBackground(AppCompatResources.getDrawable(requireContext(), ColorIds.option_normal_background));

            titleText.setText(getString(StringRes.video_mode_title));
            // GONE removes the SN text from the layout in video mode instead of leaving a blank
            // gap.
            snText.setVisibility(View.GONE);
            hintText.setText(getString(StringRes.video_mode_hint));
        }
    }

    /**
     * 根据所选模式打开 SN 配置界面或视频配置界面。
     *
     * @param view 被点击的视图
     */
    private void onConfirmClick(View view) {
        // The mode is read from the radio states, so if neither button is checked the tap does
        // nothing.
        if (cameraRadio.isChecked()) {
            Intent i = new Intent(getActivity(), DebugCameraSnConfigActivity.class);
            // The current code, possibly null, is passed under the same "codedContent" key that
            // handleResult reads back.
            i.putExtra("codedContent", snCode);
            scanLauncher.launch(i);
        } else if (videoRadio.isChecked()) {
            Intent i = new Intent(getActivity(), DebugCameraVideoConfigActivity.class);
            // Plain startActivity is used, so the video config screen returns no result to this
            // fragment.
            startActivity(i);
        }
    }

    /**
     * 显示帮助对话框。
     *
     * @param view 被点击的视图
     */
    private void showHelpDialog(View view) {
        // A new dialog is built on every tap.
        TabInfoDialog dialog = new TabInfoDialog(requireContext());
        dialog.show();
    }

    /**
     * 通知监听器取消。
     *
     * @param view 被点击的视图
     */
    private void onCancelClick(View view) {
        listener.onCancel();
    }

    /**
     * 更新界面上的设备 ID 及其在线状态显示。
     */
    private void updateDeviceInfo() {
        // Requires device to be set; the device ID is filled into the format string from
        // resources.
        deviceIdText.setText(String.format(requireContext().getString(StringRes.device_id_format), device.getDeviceId()));
        if (device.isOnline()) {
            statusText.setTextColor(getResources().getColor(ColorResources.status_online));
            statusText.setText(requireContext().getString(StringRes.status_online));
        } else {
            statusText.setTextColor(getResources().getColor(ColorResources.status_offline));
            statusText.setText(requireContext().getString(StringRes.status_offline));
        }
    }

    /**
     * 将视图及其交互监听器与布局进行绑定。
     */
    private void bindViews() {
        deviceIdText = binding.label8;
        scanButton = binding.label9;
        scanButton.setOnClickListener(this::onBindClick);
        statusText = binding.label7;
        // The device may arrive before the view exists. In that case it is shown here; otherwise
        // setDevice refreshes it later.
        if (device != null) {
            updateDeviceInfo();
        }

        modeGroup = binding.optionGroup;
        modeGroup.setOnCheckedChangeListener(this::updateModeSelection);
        cameraRadio = binding.optionOne;
        videoRadio = binding.optionTwo;
        titleText = binding.label5;
        snText = binding.label3;
        hintText = binding.label4;
        hintText.setOnClickListener(this::onConfirmClick);
        helpButton = binding.label2;
        helpButton.setOnClickListener(this::showHelpDialog);

        previewImage = binding.arrowIcon;
        // The cast requires the preview image's parent layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
        int margin = (int) this.getResources().getDimension(DimenRes.preview_margin);
        // The width is the screen width minus the margin on both sides, for example 1080 − 2×30 =
        // 1020.
        int imageWidth = ScreenUtils.getScreenWidth() - margin * 2;
        // 按 1080x1920 的竖屏比例计算预览高度
        int imageHeight = (imageWidth * 1920) / 1080;
        // Multiplying before dividing keeps integer precision: 1020×1920/1080 = 1813. Dividing
        // first would give 1020/1080 = 0.
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        previewImage.setLayoutParams(layoutParams);
        placeholderLayout = binding.headerLayout;
        actionButton = binding.label10;
        actionButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * 将当前设备 ID 交给监听器处理。
     *
     * @param view 被点击的视图
     */
    private void onBindClick(View view) {
        // Requires device to have been set before the button is tapped.
        listener.onBind(device.getDeviceId());
    }

    /**
     * 显示从字节构造的预览图像，并通知监听器。
     *
     * @param bytes 表示图像数据的字节数组
     */
    public void showPreview(byte[] bytes) {
        // A null bytes array throws here. Undecodable bytes make BitmapFactory return null, which
        // leaves the image view empty while the listener is still told true.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // INVISIBLE rather than GONE keeps both views' space, so swapping them does not shift the
        // layout.
        placeholderLayout.setVisibility(View.INVISIBLE);
        previewImage.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(bitmap);
        listener.onPreviewShown(true);
    }

    /**
     * 隐藏预览图像，显示占位布局。
     */
    public void hidePreview() {
        placeholderLayout.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置并显示 SN 码文本，为空时显示占位文字。
     *
     * @param code SN 码
     */
    public void setSnCode(String code) {
        // The stored code is what the next SN config launch passes along. TextUtils.isEmpty treats
        // both null and "" as empty and shows the placeholder text.
        this.snCode = code;
        if (TextUtils.isEmpty(snCode)) {
            snText.setText(getString(StringRes.sn_code_empty));

        } else {
            snText.setText(code);

        }
    }

    /**
     * 设置设备，界面已附加时立即刷新显示。
     *
     * @param device 设备
     */
    public void setDevice(Device device) {
        this.device = device;
        // Before the fragment is added, only the field is stored, and bindViews shows it once the
        // view is built.
        if (isAdded()) {
            updateDeviceInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // androidx requires the launcher to be registered during creation, before the fragment is
        // started. The raw callback receives an Object, which is cast to ActivityResult.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                handleResult((ActivityResult) result);
            }

            public void handleResult(ActivityResult result) {
                // Cancelled results or results without an Intent leave the current snCode
                // untouched.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // A missing extra yields null, which setSnCode shows as the empty placeholder.
                    // The listener is notified before the text is updated.
                    snCode = result.getData().getStringExtra("codedContent");
                    Logger.tag(TAG).log("onActivityResult: sn code = " + snCode);
                    listener.onSnCodeChanged(snCode);
                    setSnCode(snCode);
                }

            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept across view recreation, so bindViews runs once: click listeners and
        // preview sizing are set up a single time and the same root is returned again.
        if (binding == null) {
            binding = RadioOptionsBinding.inflate(inflater, container, false);
            bindViews();
        }
        return binding.getRoot();
    }
}
