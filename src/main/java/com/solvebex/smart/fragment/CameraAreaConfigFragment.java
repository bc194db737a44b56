/*
 * Shows the latest picture from a capture terminal, lets the user outline five kinds of area on it
 * in a separate editing activity, draws those areas over the picture, and submits them as an
 * alarm-config JSON string to start AI detection. The presenter drives the fragment through
 * setDevice, showCameraFrame, restoreAlarmConfig, resetAreas and onDetectionStateChanged. The
 * fragment calls the presenter back for refresh, submit, device selection, missing areas and
 * detection start. The five area lists and the last picture bytes are shared by the edit
 * launchers, the result callback, the overlay and the submit path. The view-touching methods rely
 * on onCreateView having already run setupViews.
 */
package com.solvebex.smart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.reflect.TypeToken;
import com.solvebex.smart.App;
import com.solvebex.smart.activity.debug.DebugCameraAreaConfigActivity;
import com.solvebex.smart.model.AiConfig;
import com.solvebex.smart.model.AiConfigs;
import com.solvebex.smart.model.AlarmConfig;
import com.solvebex.smart.view.CameraPictureAreaView;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.content.res.AppCompatResources;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.binding2.CameraScreenBinding;

import app.listener.DeviceInfoListener;

import res.ColorIds;
import res.ColorResources;
import res.DimenRes;
import res.StringRes;

import com.blankj.utilcode.util.ScreenUtils;

public class CameraAreaConfigFragment extends Fragment {
    /**
     * 启动相机区域配置Activity
     */
    private ActivityResultLauncher areaConfigLauncher;

    /**
     * Receives every user action and state change this fragment reports; it is supplied only
     * through the constructor.
     */
    private DeviceInfoListener presenter;


    /**
     * Null until setDevice is called; submitAlarmConfig and updateDeviceStatus read its ID, so
     * they expect a device to have been set first.
     */
    private com.solvebex.flexlink.common.Device device;


    /**
     * Inflated once and then kept across view recreations, so setupViews and its listeners run
     * only once per fragment instance.
     */
    private CameraScreenBinding binding;

    private MaterialTextView deviceTitleView;
    private MaterialTextView connectButton;
    private MaterialTextView statusText;
    private ConstraintLayout placeholderLayout;

    private ScrollView contentScrollView;
    private LinearLayout loadingLayout;
    private AppCompatImageView loadingIcon;
    private MaterialTextView reloadButton;
    private MaterialTextView refreshButton;
    private CameraPictureAreaView cameraPictureView;
    private LinearLayout progressLayout;
    private AppCompatImageView progressIcon;
    private MaterialTextView progressText;
    /**
     * Area lists in ratio points, null until restored or returned by the editor.
     * restoreAlarmConfig and the result callback replace a list outright, while clearAreas empties
     * the current lists in place. Full door, door and floor must each hold at least three points
     * before detection can start.
     */
    private List<AlarmConfig.PointRatio> fullDoorAreas;
    private List<AlarmConfig.PointRatio> doorAreas;
    private List<AlarmConfig.PointRatio> floorAreas;
    private List<AlarmConfig.PointRatio> buttonAreas;
    private List<AlarmConfig.PointRatio> floorNumberAreas;
    /**
     * Bytes of the last frame given to showCameraFrame, handed to the editor so it draws on the
     * same picture; stored even when that frame's count is zero.
     */
    private byte[] cameraPicture;


    public CameraAreaConfigFragment(DeviceInfoListener presenter) {
        this.presenter = presenter;
    }

    /**
     * Empties whichever lists exist, keeping the same list objects, then redraws the overlay;
     * lists that are still null stay null. Uses cameraPictureView, which exists only after
     * setupViews.
     */
    private void clearAreas() {
        if (fullDoorAreas != null) {
            fullDoorAreas.clear();
        }
        if (doorAreas != null) {
            doorAreas.clear();
        }
        if (floorAreas != null) {
            floorAreas.clear();
        }
        if (buttonAreas != null) {
            buttonAreas.clear();
        }
        if (floorNumberAreas != null) {
            floorNumberAreas.clear();
        }
        cameraPictureView.setAreas(fullDoorAreas, doorAreas, floorAreas, buttonAreas, floorNumberAreas);
    }

    /**
     * Binds view references from the binding and wires every click listener; runs once, from
     * onCreateView.
     */
    private void setupViews() {
        /* 设置拍照终端的连接状态 */
        deviceTitleView = binding.placeholderTL;
        // Title and status are filled here only if setDevice ran before the view existed;
        // otherwise setDevice fills them once the view is there.
        if (device != null) {
            deviceTitleView.setText(String.format(requireContext().getString(StringRes.device_id_format), device.getDeviceId()));
        }

        connectButton = binding.placeholderTR;
        connectButton.setOnClickListener(this::onDeviceClick);

        statusText = binding.placeholderML;
        if (device != null) {
            updateDeviceStatus();
        }

        /* 内容区域 */
        placeholderLayout = binding.infoContainer;
        // The placeholder stays shown and the scroll content hidden until showCameraFrame receives
        // a frame with a count above zero.
        placeholderLayout.setVisibility(View.VISIBLE);
        contentScrollView = binding.scrollView;
        contentScrollView.setVisibility(View.INVISIBLE);

        /* 拍照 */
        loadingLayout = binding.detailsRow4;
        loadingIcon = binding.row4Icon;

        /* 重新拍照 */
        reloadButton = binding.row3Label;
        reloadButton.setOnClickListener(this::onReloadClick);

        refreshButton = binding.placeholderMR;
        refreshButton.setOnClickListener(this::onRefreshClick);

        /* 显示照片 */
        cameraPictureView = binding.cameraPreview;
        // Width is the screen width minus the page margin on both sides, and height keeps a
        // 1080:1920 portrait ratio. For example, a 1080 px screen with a 16 px margin gives 1048
        // px wide and 1048*1920/1080 = 1863 px high after integer division.
        int pictureWidth = ScreenUtils.getScreenWidth() - 2 * (int) getResources().getDimension(DimenRes.page_margin);
        int pictureHeight = pictureWidth * 1920 / 1080;
        ConstraintLayout.LayoutParams pictureViewLayoutParams = (ConstraintLayout.LayoutParams) cameraPictureView.getLayoutParams();
        pictureViewLayoutParams.width = pictureWidth;
        pictureViewLayoutParams.height = pictureHeight;
        cameraPictureView.setLayoutParams(pictureViewLayoutParams);

        /* 全关门区域配置 */
        String redAsterisk = String.format("<font color='%s'>* </font>", getResources().getColor(ColorResources.required_mark_color));
        // Full door, door and floor labels get the asterisk prefix because onStartDetectionClick
        // requires exactly those three; the button and floor-number entries keep plain labels.
        String fullDoorText = getString(StringRes.full_door_area);
        MaterialTextView fullDoorButton = binding.placeholderBL;
        fullDoorButton.setText(Html.fromHtml(redAsterisk + fullDoorText));
        fullDoorButton.setOnClickListener(this::onEditFullDoorAreaClick);

        /* 关门区域配置 */
        String doorText = getString(StringRes.door_area);
        MaterialTextView doorButton = binding.row2Value;
        doorButton.setText(Html.fromHtml(redAsterisk + doorText));
        doorButton.setOnClickListener(this::onEditDoorAreaClick);

        /* 平层区域配置 */
        String floorText = getString(StringRes.floor_area);
        MaterialTextView floorButton = binding.row2Label;
        floorButton.setText(Html.fromHtml(redAsterisk + floorText));
        floorButton.setOnClickListener(this::onEditFloorAreaClick);

        /* 楼层按钮区域配置 */
        binding.placeholderBC.setOnClickListener(this::onEditButtonAreaClick);

        /* 楼层数区域配置 */
        binding.placeholderBR.setOnClickListener(this::onEditFloorNumberAreaClick);

        /* 开始检测 */
        binding.statusRightValue.setOnClickListener(this::onStartDetectionClick);

        /* 检测状态 */
        progressLayout = binding.detailsRow6;
        progressIcon = binding.row6Icon;
        progressText = binding.row6Value;
    }

    private void onDeviceClick(View v) {
        // Does nothing until a device has been set.
        if (device == null) return;
        presenter.onDeviceSelected(device.getDeviceId());
    }

    /**
     * 重新拍照
     */
    private void onReloadClick(View v) {
        /* 显示加载图标 */
        loadingLayout.setVisibility(View.VISIBLE);
        // The spinner turns once per second about its own centre and repeats forever; the
        // frame-count-zero branch of showCameraFrame is the only place its animation is cleared.
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        loadingIcon.startAnimation(animation);

        // Same presenter call as onRefreshClick, but this path also shows the spinner.
        presenter.onRefresh();
    }

    private void onRefreshClick(View v) {
        presenter.onRefresh();
    }

    private void onEditFullDoorAreaClick(View v) {
        // Type codes 1 to 5 match the cases in the result callback: 1 full door, 2 door, 3 floor,
        // 4 button, 5 floor number.
        Intent intent = new Intent(getActivity(), DebugCameraAreaConfigActivity.class);
        intent.putExtra("cameraPictureAreaType", 1);
        // Existing areas are sent as JSON only when the list is non-empty, so the editor starts
        // with no area otherwise.
        if (fullDoorAreas != null && !fullDoorAreas.isEmpty()) {
            intent.putExtra("cameraPictureAreaConfig", App.getSessionManager().getGson().toJson(fullDoorAreas));
        }
        // May still be null if no frame has arrived yet.
        intent.putExtra("cameraPicture", cameraPicture);
        areaConfigLauncher.launch(intent);
    }

    private void onEditDoorAreaClick(View v) {
        Intent intent = new Intent(getActivity(), DebugCameraAreaConfigActivity.class);
        // Same round trip as the full-door editor, with type code 2.
        intent.putExtra("cameraPictureAreaType", 2);
        if (doorAreas != null && !doorAreas.isEmpty()) {
            intent.putExtra("cameraPictureAreaConfig", App.getSessionManager().getGson().toJson(doorAreas));
        }
        intent.putExtra("cameraPicture", cameraPicture);
        areaConfigLauncher.launch(intent);
    }

    private void onEditFloorAreaClick(View v) {
        Intent intent = new Intent(getActivity(), DebugCameraAreaConfigActivity.class);
        // Type code 3; the result lands in floorAreas.
        intent.putExtra("cameraPictureAreaType", 3);
        if (floorAreas != null && !floorAreas.isEmpty()) {
            intent.putExtra("cameraPictureAreaConfig", App.getSessionManager().getGson().toJson(floorAreas));
        }
        intent.putExtra("cameraPicture", cameraPicture);
        areaConfigLauncher.launch(intent);
    }

    private void onEditButtonAreaClick(View v) {
        Intent intent = new Intent(getActivity(), DebugCameraAreaConfigActivity.class);
        // Type code 4; button areas are optional for detection but use the same editor round trip.
        intent.putExtra("cameraPictureAreaType", 4);
        if (buttonAreas != null && !buttonAreas.isEmpty()) {
            intent.putExtra("cameraPictureAreaConfig", App.getSessionManager().getGson().toJson(buttonAreas));
        }
        intent.putExtra("cameraPicture", cameraPicture);
        areaConfigLauncher.launch(intent);
    }

    private void onEditFloorNumberAreaClick(View v) {
        Intent intent = new Intent(getActivity(), DebugCameraAreaConfigActivity.class);
        // Type code 5; the result lands in floorNumberAreas.
        intent.putExtra("cameraPictureAreaType", 5);
        if (floorNumberAreas != null && !floorNumberAreas.isEmpty()) {
            intent.putExtra("cameraPictureAreaConfig", App.getSessionManager().getGson().toJson(floorNumberAreas));
        }
        intent.putExtra("cameraPicture", cameraPicture);
        areaConfigLauncher.launch(intent);
    }

    /**
     * 开启ai检测
     */
    private void onStartDetectionClick(View v) {
        // 检查区域参数配置是否已经设置
        if (fullDoorAreas == null || fullDoorAreas.size() < 3) {
            // Checks run in the order full door, door, floor and stop at the first failure, so
            // only one toast shows; ToastUtils fills the format string with that area's name.
            // Three points are the fewest that enclose an area. Button and floor-number areas are
            // not checked.
            ToastUtils.showShort(getString(StringRes.area_not_configured_format), getString(StringRes.full_door_area));
            return;
        }
        if (doorAreas == null || doorAreas.size() < 3) {
            ToastUtils.showShort(getString(StringRes.area_not_configured_format), getString(StringRes.door_area));
            return;
        }
        if (floorAreas == null || floorAreas.size() < 3) {
            ToastUtils.showShort(getString(StringRes.area_not_configured_format), getString(StringRes.floor_area));
            return;
        }
        // 提交设置，并开启ai检测
        progressLayout.setVisibility(View.VISIBLE);
        // The rotating loading icon stays until onDetectionStateChanged clears it.
        progressIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), ColorIds.ic_detection_loading));
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        progressIcon.startAnimation(animation);

        // Submission runs right after the spinner starts; the fragment then waits for
        // onDetectionStateChanged.
        submitAlarmConfig();
    }

    /**
     * 提交检测参数
     */
    private void submitAlarmConfig() {
        // 创建alarmConfig对象
        AlarmConfig alarmConfig = new AlarmConfig();
        // Builds the nested payload: an AiConfig with the device ID and a one-element list whose
        // entry has type "alarmConfig" and an AlarmConfig with camera "elevator" and all five area
        // lists. Optional lists go as they are, possibly null or empty. restoreAlarmConfig reads
        // back this same shape.
        alarmConfig.setCamera("elevator");
        alarmConfig.setFullDoorArea(fullDoorAreas);
        alarmConfig.setDoorArea(doorAreas);
        alarmConfig.setFloorArea(floorAreas);
        alarmConfig.setButtonArea(buttonAreas);
        alarmConfig.setFloorNumberDisplayArea(floorNumberAreas);

        // 创建AiConfigs对象
        AiConfigs<AlarmConfig> aiConfigs = new AiConfigs<>();
        aiConfigs.setConfigParam(alarmConfig);
        aiConfigs.setConfigType("alarmConfig");

        // 创建最外层JSON对象
        AiConfig<AlarmConfig> aiConfig = new AiConfig<>();
        aiConfig.setDeviceId(device.getDeviceId());
        List<AiConfigs<AlarmConfig>> aiConfigsList = new ArrayList<>();
        aiConfigsList.add(aiConfigs);
        aiConfig.setAiConfigs(aiConfigsList);

        // 转换为JSON字符串
        String jsonStr = App.getSessionManager().getGson().toJson(aiConfig);

        // 提交参数
        presenter.onSubmitConfig(jsonStr);
    }

    /**
     * Rewrites the title as well, so a device change also updates the shown ID; the colour and the
     * text both follow the online flag.
     */
    private void updateDeviceStatus() {
        deviceTitleView.setText(String.format(requireContext().getString(StringRes.device_id_format), device.getDeviceId()));
        if (device.isOnline()) {
            statusText.setTextColor(getResources().getColor(ColorResources.device_online_color));
            statusText.setText(requireContext().getString(StringRes.device_online));
        } else {
            statusText.setTextColor(getResources().getColor(ColorResources.device_offline_color));
            statusText.setText(requireContext().getString(StringRes.device_offline));
        }
    }

    /**
     * 恢复区域参数配置为空
     */
    public void resetAreas() {
        // Public entry for the presenter; it keeps the list objects and only empties them.
        clearAreas();
    }


    /**
     * Json字符串反序列化为AlarmConfig对象
     */
    public void restoreAlarmConfig(String alarmConfigJson) {
        // The anonymous TypeToken keeps the generic arguments, so Gson builds an AlarmConfig
        // inside AiConfig rather than a plain map.
        Type configType = new TypeToken<AiConfig<AlarmConfig>>() {
        }.getType();
        AiConfig<AlarmConfig> aiConfig = App.getSessionManager().getGson().fromJson(alarmConfigJson, configType);
        // Only the first entry of aiConfigs is read, and only when its type is "alarmConfig"; an
        // empty list or any other type leaves the current areas untouched.
        if (aiConfig.getAiConfigs() != null && !aiConfig.getAiConfigs().isEmpty()) {
            String firstConfigType = aiConfig.getAiConfigs().get(0).getConfigType();
            // 检查配置类型
            if ("alarmConfig".equals(firstConfigType)) {
                AiConfigs<AlarmConfig> configs = aiConfig.getAiConfigs().get(0);
                AlarmConfig alarmConfig = configs.getConfigParam();
                // All five lists are replaced, with null wherever the JSON lacks one, so earlier
                // edits are lost.
                fullDoorAreas = alarmConfig.getFullDoorArea();
                doorAreas = alarmConfig.getDoorArea();
                floorAreas = alarmConfig.getFloorArea();
                buttonAreas = alarmConfig.getButtonArea();
                floorNumberAreas = alarmConfig.getFloorNumberDisplayArea();
                // 刷新视图
                cameraPictureView.setAreas(fullDoorAreas, doorAreas, floorAreas, buttonAreas, floorNumberAreas);
            }
        }
    }

    /**
     * 显示拍照终端采集的图片
     *
     * @param bytes 图片数据
     * @param count 图片数据量
     */
    public void showCameraFrame(byte[] bytes, int count) {
        // count is how many bytes from the start of bytes get decoded. Above zero, the placeholder
        // is swapped for the picture; zero or less only stops the refresh spinner.
        cameraPicture = bytes;

        if (count > 0) {
            // .显示相机图片，隐藏提示性信息
            placeholderLayout.setVisibility(View.INVISIBLE);
            contentScrollView.setVisibility(View.VISIBLE);
            // BitmapFactory returns null when the bytes cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, count);
            cameraPictureView.setImageBitmap(bitmap);
            // If any one list has points, the overlay is drawn; only when all five are null or
            // empty is the presenter told that nothing is configured.
            if ((fullDoorAreas != null && !fullDoorAreas.isEmpty())
                    || (doorAreas != null && !doorAreas.isEmpty())
                    || (floorAreas != null && !floorAreas.isEmpty())
                    || (buttonAreas != null && !buttonAreas.isEmpty())
                    || (floorNumberAreas != null && !floorNumberAreas.isEmpty())) {
                // 设置范围
                cameraPictureView.setAreas(fullDoorAreas, doorAreas, floorAreas, buttonAreas, floorNumberAreas);
            } else {
                // 没有配置ai检测参数
                presenter.onNoAreasConfigured();
            }
        } else {
            // .隐藏转圈图标
            loadingLayout.setVisibility(View.INVISIBLE);
            // This is where the spinner started by onReloadClick stops.
            loadingIcon.clearAnimation();
        }

    }

    /**
     * AI检测状态发生改变
     */
    public void onDetectionStateChanged(boolean hasStarted) {
        // Both branches stop the submit spinner. Only the started case swaps in the started icon
        // and notifies the presenter; the other case removes the icon.
        if (hasStarted) {
            progressIcon.clearAnimation();
            progressIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), ColorIds.ic_detection_started));
            progressText.setText(getString(StringRes.detection_started));
            presenter.onDetectionStarted();
        } else {
            progressIcon.clearAnimation();
            progressIcon.setImageDrawable(null);
            progressText.setText(getString(StringRes.detection_not_started));
        }
    }

    public void setDevice(com.solvebex.flexlink.common.Device device) {
        // Areas are cleared only when an earlier device had a different ID; the first device set
        // keeps any areas already loaded.
        if (this.device != null && !this.device.getDeviceId().equals(device.getDeviceId())) {
            clearAreas();
        }
        this.device = device;
        // Before the view exists nothing is shown; setupViews shows the status once it does.
        if (getView() != null) {
            // Skipped before the view exists because updateDeviceStatus writes to views bound in
            // setupViews.
            updateDeviceStatus();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate because the Activity Result API needs registration before the
        // fragment starts. One launcher serves all five editors, and they are told apart by the
        // returned type code.
        areaConfigLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                handleResult((ActivityResult) o);
            }

            public void handleResult(ActivityResult result) {
                // A cancelled editor or a result without data changes nothing.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    int cameraPictureAreaType = result.getData().getIntExtra("cameraPictureAreaType", -1);
                    String areas = result.getData().getStringExtra("cameraPictureAreaConfig");
                    Type areasType = new TypeToken<List<AlarmConfig.PointRatio>>() {}.getType();
                    switch (cameraPictureAreaType) {
                        case 1: {
                            // Gson returns null for a null string, so a result without a config
                            // extra sets that list to null.
                            fullDoorAreas = App.getSessionManager().getGson().fromJson(areas, areasType);
                            break;
                        }
                        case 2:
                            doorAreas = App.getSessionManager().getGson().fromJson(areas, areasType);
                            break;
                        case 3:
                            floorAreas = App.getSessionManager().getGson().fromJson(areas, areasType);
                            break;
                        case 4:
                            buttonAreas = App.getSessionManager().getGson().fromJson(areas, areasType);
                            break;
                        case 5:
                            floorNumberAreas = App.getSessionManager().getGson().fromJson(areas, areasType);
                            break;
                        // An unknown or missing type code (read as -1) leaves every list as it
                        // was, but the overlay is still redrawn.
                        default:
                            break;
                    }
                    // 更新视图
                    cameraPictureView.setAreas(fullDoorAreas, doorAreas, floorAreas, buttonAreas, floorNumberAreas);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused when the view is recreated, so setupViews runs once and the same
        // root is returned each time.
        if (binding == null) {
            binding = CameraScreenBinding.inflate(inflater, container, false);
            setupViews();
        }
        return binding.getRoot();
    }
}
