/*
 * Lets a user bind a device, identified by typed or scanned text, to an elevator picked from a
 * dialog, and unbind it again. A bind press first queries the device's status, and the returned
 * bindStatus decides the next step: send a bind request at once, or open ElevatorStatusDialog in a
 * state whose callback may start a bind or unbind. Bind and unbind replies carry a message id. An
 * operation is finished either by the reply itself or later by a METEOR_DATA_CHANGED bus event
 * whose device id and operation msgId match, after which the device card is reloaded or hidden.
 * deviceId, bindType, unbindType and elevatorSource are shared state that one step sets and a
 * later step reads, with every handler running on the main thread.
 */
package com.solvebex.smart.activity.debug;

import io.reactivex.rxjava3.schedulers.Schedulers;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import com.solvebex.smart.activity.BaseActivity;
import androidx.cardview.widget.CardView;

import app.binding2.FormBinding;
import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ElevatorPickerDialog;
import app.ui.dialog.ElevatorStatusDialog;
import app.ui.dialog.TabInfoDialog;
import app.util.TextUtils2;

import bus.BusEvent;
import bus.BusEventType;
import bus.EventBus;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvebex.smart.App;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.BindDeviceRequest;
import com.solvebex.smart.model.BindProduct;
import com.solvebex.smart.model.Elevator;
import com.solvebex.smart.model.I18nString;
import com.solvebex.smart.model.MeteorDataResult;
import com.solvebex.smart.net.Api;
import com.solvebex.smart.zxing.CaptureActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Unit;

import network.ApiException;
import network.ApiResponseTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.listener.ElevatorCallback;

import org.json.JSONException;
import org.json.JSONObject;

import org.reactivestreams.Publisher;
import io.reactivex.rxjava3.core.Flowable;

import res.ColorIds;
import res.DrawableIds;
import res.StringRes;
import res.ViewIds;

import com.jakewharton.rxbinding4.view.RxView;

import scan.ScanConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.realtime.SelectedDeviceStore;

public class BindActivity extends BaseActivity {
    /**
     * Inflated in onCreate before initViews runs; ElevatorSelectHandler also reaches its views
     * directly.
     */
    FormBinding binding;
    /**
     * These view fields are package-private so ElevatorSelectHandler can fill, show or hide the
     * picked elevator's card.
     */
    CardView elevatorCard;
    LinearLayout infoContainer;
    TextView addressText;
    TextView elevatorNoText;
    TextView projectNameText;
    TextView locationText;
    private ImageView statusIcon;
    /**
     * Elevator picked in the chooser, null until a pick is made; bind requests, fetchDevice and
     * unbinds with elevatorSource other than 5 use its id.
     */
    Elevator selectedElevator;
    /**
     * Filled from the status reply when bindStatus is 21; later replies reuse the same object
     * rather than creating a new one.
     */
    private Elevator boundElevator;
    private ElevatorStatusDialog bindDialog;
    /**
     * Holds every request and the bus subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Device that the realtime subscription and meteor matching refer to; set from the input on a
     * bind or a status 21 reply, or from the loaded BindProduct id.
     */
    private String deviceId = "";
    /**
     * Message ids returned by the bind and unbind requests, with quotes stripped; a meteor event
     * confirms an operation only when its operation.msgId equals one of these.
     */
    private String bindMsgId = "";
    private String unbindMsgId = "";
    /**
     * Sent in BindDeviceRequest: 1 from the manual bind button, 0 when the dialog callback reports
     * 0 with isEnabled false. With 0, a successful reply is treated as final without waiting for a
     * meteor event.
     */
    private int bindType = 1;
    /**
     * Sent with unbind requests: 0 when the dialog callback reports 3, and 1 when it reports 5 or
     * when UnbindConfirmHandler sets it, which is why it is not private.
     */
    int unbindType = 1;
    /** 为 5 时解绑 boundElevator，否则解绑 selectedElevator */
    private int elevatorSource = 0;

    /**
     * Must run after binding is set in onCreate. Hides the card, status icon, device rows and
     * footer until an elevator is picked, and wires each control to its handler.
     */
    private void initViews() {
        elevatorCard = findViewById(ViewIds.elevator_card);
        infoContainer = findViewById(ViewIds.info_container);
        addressText = findViewById(ViewIds.address_text);
        elevatorNoText = findViewById(ViewIds.elevator_no_text);
        projectNameText = findViewById(ViewIds.project_name_text);
        locationText = findViewById(ViewIds.location_text);
        statusIcon = findViewById(ViewIds.status_icon);
        elevatorCard.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        binding.innerLayout.setVisibility(View.GONE);
        binding.rowLayout.setVisibility(View.GONE);
        binding.labelView.setBackgroundResource(ColorIds.bg_button_disabled);
        binding.footerLayout.setVisibility(View.GONE);
        binding.iconView.setOnClickListener(this::onBackClick);
        // One dialog instance serves every step; later code shows it only if it is hidden and then
        // switches its state.
        bindDialog = new ElevatorStatusDialog(this);
        bindDialog.setListener(new ElevatorCallback() {
            @Override
            public void onResult(int i, boolean isEnabled) {
                // With isEnabled false, index 0 binds again with bindType 0, 3 unbinds with type 0
                // and 5 unbinds with type 1; every other combination only dismisses. The type
                // field is set before the call because bindDevice and unbindDevice read it.
                if (i == 0) {
                    if (isEnabled) {
                        bindDialog.dismiss();
                    } else {
                        bindType = 0;
                        bindDevice();
                    }
                } else if (i == 1) {
                    bindDialog.dismiss();
                } else if (i == 2) {
                    bindDialog.dismiss();
                } else if (i == 3) {
                    if (isEnabled) {
                        bindDialog.dismiss();
                    } else {
                        unbindType = 0;
                        unbindDevice();
                    }
                } else if (i == 4) {
                    bindDialog.dismiss();
                } else if (i == 5) {
                    if (isEnabled) {
                        bindDialog.dismiss();
                    } else {
                        unbindType = 1;
                        unbindDevice();
                    }
                }
            }
        });
        // throttleFirst lets the first tap through and drops taps for the next second, so taps at
        // 0 ms, 400 ms and 1200 ms open two choosers, not three.
        disposables.add(
            RxView.clicks(binding.footerIcon)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .doOnNext(this::showElevatorChooser)
                .doOnError(BindActivity::logItemClickError)
                .subscribe()
        );
        binding.actionIcon.setOnClickListener(this::onScanClick);
        binding.valueView.setOnClickListener(this::onProjectClick);
        binding.labelView.setOnClickListener(this::onManualBindClick);
        binding.actionLabel.setOnClickListener(this::onUnbindClick);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit drops all realtime subscriptions and resubscribes to the deviceId
                // field, not to the text being typed.
                SelectedDeviceStore.getInstance().unsubscribeAll();
                String trim = editable.toString().trim();
                Log.e("jdoe", "editable:" + trim);
                List<String> deviceIds = new ArrayList<>();
                deviceIds.add(deviceId);
                SelectedDeviceStore.getInstance().subscribeAll(deviceIds.stream().collect(Collectors.toList()));
                // The bind button gets the enabled style only while the trimmed text is non-empty;
                // clearing the field from code, as the unbind handlers do, also runs this and
                // restores the disabled style.
                if (trim.trim().length() > 0) {
                    binding.labelView.setBackgroundResource(ColorIds.bg_button_enabled);
                    binding.inputField.setBackgroundResource(ColorIds.bg_input_filled);
                } else {
                    binding.labelView.setBackgroundResource(ColorIds.bg_button_disabled);
                    binding.inputField.setBackgroundResource(ColorIds.bg_input_empty);
                }
            }
        });
        binding.secondInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Only styling here; this field's trimmed text is read when the chooser opens.
                if (binding.secondInputField.getText().toString().trim().length() > 0) {
                    binding.secondInputField.setBackgroundResource(ColorIds.bg_input_filled);
                } else {
                    binding.secondInputField.setBackgroundResource(ColorIds.bg_input_empty);
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showElevatorChooser(Unit event) {
        // Opens with the second field's trimmed text and the current selection;
        // ElevatorSelectHandler writes the picked elevator back into this activity.
        ElevatorPickerDialog elevatorChooser = new ElevatorPickerDialog(this,
                binding.secondInputField.getText().toString().trim(), selectedElevator);
        elevatorChooser.show();
        elevatorChooser.setSelectListener(new ElevatorSelectHandler(this));
    }

    private static void logItemClickError(Throwable throwable) {
        Log.e("jdoe", "onItemClick.e:" + throwable.getMessage());
    }

    private void onScanClick(View view) {
        // Request code 113 ties the scan result to onActivityResult; the passed ScanConfig turns
        // the beep off.
        Intent intent = new Intent(this, CaptureActivity.class);
        ScanConfig config = new ScanConfig();
        config.setPlayBeep(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 113);
    }

    private void onProjectClick(View view) {
        new TabInfoDialog(this).show();
    }

    private void onManualBindClick(View view) {
        // Manual binds use bindType 1, and the status check decides whether bindDevice is called
        // at all.
        bindType = 1;
        fetchDeviceStatus();
    }

    /**
     * Asks for an elevator while none is picked. Shows the dialog in state 0 while the request
     * runs.
     */
    private void bindDevice() {
        if (selectedElevator == null) {
            ToastUtils.showShort(StringRes.pick_elevator);
            return;
        }
        Log.e("jdoe", "==" + selectedElevator.getId() + ",input:" + binding.inputField.getText().toString());
        if (!bindDialog.isShowing()) {
            bindDialog.show();
        }
        bindDialog.setState(0);
        // The body is the picked elevator id, the trimmed input and bindType. handleBindResult
        // gets the ApiResult and branches on its code itself. Work runs on the io scheduler and
        // results come back on the main thread because the handlers touch views. onErrorComplete
        // after the logging doOnError swallows the error, so the bare subscribe() never raises an
        // unhandled error in RxJava.
        disposables.add(
            App.getHttpConfig().create(Api.class)
                .bindDevice(new BindDeviceRequest(selectedElevator.getId(), binding.inputField.getText().toString().trim(), bindType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(BindActivity::ignoreUnbindRequest)
                .doOnSuccess(this::handleBindResult)
                .doOnError(BindActivity::logBindError)
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        );
    }

    private void onUnbindClick(View view) {
        ChoiceDialog choiceDialog = new ChoiceDialog(this);
        choiceDialog.show();
        choiceDialog.setListener(new UnbindConfirmHandler(this));
    }

    /**
     * Package-private so UnbindConfirmHandler can call it. elevatorSource picks the elevator: 5
     * takes boundElevator, found by the status check, and any other value takes selectedElevator.
     */
    final void unbindDevice() {
        if (!bindDialog.isShowing()) {
            bindDialog.show();
        }
        bindDialog.setState(3);
        // This new Elevator only carries the chosen id into the request.
        Elevator elevator = new Elevator();
        if (elevatorSource == 5) {
            elevator.setId(boundElevator.getId());
        } else {
            elevator.setId(selectedElevator.getId());
        }
        // Same threading and error swallowing as bindDevice; the body holds the trimmed deviceId
        // and unbindType.
        disposables.add(
            App.getHttpConfig().create(Api.class)
                .unbindDevice(new BindDeviceRequest(elevator.getId(), deviceId.trim(), unbindType))
                .compose(new ApiResponseTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(BindActivity::ignoreBindRequest)
                .doOnSuccess(this::handleUnbindResult)
                .doOnError(this::handleUnbindError)
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        );
    }

    /**
     * Bus events are handled on the main thread, which owns the views. After an error the
     * subscription restarts 1 second later, so one bad event does not end listening.
     */
    private void subscribeMeteorEvents() {
        // filter runs before observeOn, so only METEOR_DATA_CHANGED events are moved to the main
        // thread.
        disposables.add(
            EventBus.getDefault().toFlowable()
                .filter(BindActivity::isMeteorDataChanged)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleMeteorEvent)
                .retryWhen(BindActivity::withRetryDelay)
                .subscribe()
        );
    }

    private static boolean isMeteorDataChanged(BusEvent busEvent) {
        return Objects.equals(busEvent.getType(), BusEventType.METEOR_DATA_CHANGED);
    }

    private void handleMeteorEvent(BusEvent busEvent) {
        // The cast expects a MeteorDataResult payload; any other type throws ClassCastException,
        // which reaches retryWhen and resubscribes after a second.
        if (BusEventType.METEOR_DATA_CHANGED == busEvent.getType()) {
            MeteorDataResult meteorDataResult = (MeteorDataResult) busEvent.getData();
            Log.e("jdoe", "meteor:" + busEvent.getData().toString());
            Log.e("jdoe", "bindResult.id=" + meteorDataResult.getDeviceId());
            try {
                // Only operation.msgId and operation.value are read; a missing key or bad JSON
                // throws JSONException, which is caught below, so the event is just skipped.
                JSONObject operation = new JSONObject(meteorDataResult.getJson().toString()).getJSONObject("operation");
                String msgId = operation.getString("msgId");
                int value = operation.getInt("value");
                Log.e("jdoe", "bindDeviceId1===" + deviceId);
                Log.e("jdoe", "bindDeviceId2===" + meteorDataResult.getDeviceId());
                Log.e("jdoe", "msgId1===" + msgId);
                Log.e("jdoe", "msgId2===" + bindMsgId);
                Log.e("jdoe", "value===" + value);
                // Both branches need the event's device id to equal deviceId. A bind match acts
                // only on value 21; the unbind branch needs msgId equal to unbindMsgId and value
                // 20. Example: deviceId D, bindMsgId m1, event with device D, msgId m1 and value
                // 21 sets state 2 and reloads the device card.
                if (deviceId.equals(meteorDataResult.getDeviceId()) && msgId.equals(bindMsgId)) {
                    if (value == 21) {
                        Log.e("jdoe", "绑定成功");
                        bindDialog.setState(2);
                        fetchDevice();
                    }
                } else if (deviceId.equals(meteorDataResult.getDeviceId()) && msgId.equals(unbindMsgId) && value == 20) {
                    bindDialog.setState(4);
                    binding.rowLayout.setVisibility(View.GONE);
                    binding.footerLayout.setVisibility(View.VISIBLE);
                    // With source 5 the typed id and button style are kept; otherwise both are
                    // reset, and clearing the text also runs the input watcher.
                    if (elevatorSource != 5) {
                        binding.labelView.setBackgroundResource(ColorIds.bg_button_disabled);
                        binding.inputField.setText("");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void logEventBusError(Throwable throwable) {
        Log.e("TAG", "处理EventBus时发生错误，准备重试", throwable);
    }

    /** 记录每次错误后延迟 1 秒重新订阅 */
    private static Publisher<?> withRetryDelay(Flowable<Throwable> errors) {
        return errors.doOnNext(BindActivity::logEventBusError)
            .delay(1L, TimeUnit.SECONDS);
    }

    /**
     * Queries by the trimmed input rather than deviceId, so a typed or scanned id is checked
     * before any bind.
     */
    private void fetchDeviceStatus() {
        String inputDeviceId = binding.inputField.getText().toString().trim();
        disposables.add(
            App.getHttpConfig().create(Api.class)
                .getDeviceStatus(inputDeviceId)
                .compose(new ApiResponseTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(BindActivity::ignoreStatusResult)
                .doOnSuccess(this::handleDeviceStatus)
                .doOnError(this::handleDeviceStatusError)
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        );
    }

    private static void ignoreStatusResult(Disposable disposable) {
    }

    private void handleDeviceStatus(ApiResult apiResult) {
        Log.e("jdoe", "apiResult.toString:" + apiResult.toString());
        if (apiResult.isSuccessful()) {
            JsonElement data = JsonParser.parseString(((JsonElement) apiResult.getData()).toString());
            if (data.isJsonObject()) {
                JsonObject status = data.getAsJsonObject();
                if (status.has("bindStatus")) {
                    // bindStatus picks the step: 20 binds at once, 21 loads the elevator it is
                    // bound to and opens state 5, 22 opens state 0 and 23 opens state 3; other
                    // values, and replies without bindStatus, do nothing.
                    int bindStatus = status.get("bindStatus").getAsInt();
                    if (bindStatus == 20) {
                        bindDevice();
                    } else if (bindStatus == 21) {
                        // elevatorId, projectName and elevatorName must all be present for this
                        // branch; Gson decodes elevatorName as an I18nString.
                        String elevatorId = status.get("elevatorId").getAsString();
                        String projectName = status.get("projectName").getAsString();
                        I18nString i18nString = new Gson().fromJson(status.get("elevatorName"), I18nString.class);
                        if (boundElevator == null) {
                            boundElevator = new Elevator();
                        }
                        boundElevator.setId(elevatorId);
                        boundElevator.setProjectName(projectName);
                        boundElevator.setEleName(i18nString);
                        if (!bindDialog.isShowing()) {
                            bindDialog.show();
                        }
                        bindDialog.setState(5);
                        bindDialog.setElevator(boundElevator);
                        // Makes boundElevator the unbind target and adopts the typed id as
                        // deviceId, so unbindDevice and meteor matching use this device.
                        elevatorSource = 5;
                        deviceId = binding.inputField.getText().toString().trim();
                    } else if (bindStatus == 22) {
                        if (!bindDialog.isShowing()) {
                            bindDialog.show();
                        }
                        bindDialog.setState(0);
                    } else if (bindStatus == 23) {
                        if (!bindDialog.isShowing()) {
                            bindDialog.show();
                        }
                        bindDialog.setState(3);
                    }
                }
            }
        } else if (apiResult.getCode() != 410) {
            apiResult.getCode();
        }
    }

    private void handleDeviceStatusError(Throwable throwable) {
        // Code 410 shows dialog state 1; any other failure is told in a toast.
        if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 410) {
            if (!bindDialog.isShowing()) {
                bindDialog.show();
            }
            bindDialog.setState(1);
        } else {
            ToastUtils.showShort(StringRes.request_failed);
        }
        Log.e("jdoe", "getDeviceStatus.e:" + throwable.getMessage());
    }

    /**
     * Package-private because ElevatorSelectHandler calls it for paired elevators; it reads
     * selectedElevator's id and also runs after a confirmed bind.
     */
    final void fetchDevice() {
        String id = selectedElevator.getId();
        disposables.add(
            App.getHttpConfig().create(Api.class)
                .getDevice(id)
                .compose(new ApiResponseTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(BindActivity::ignoreDetailResult)
                .doOnSuccess(this::showDeviceInfo)
                .doOnError(BindActivity::showBindError)
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        );
    }

    private static void ignoreDetailResult(Disposable disposable) {
    }

    private void showDeviceInfo(ApiResult apiResult) {
        Log.e("jdoe", "apiResult.toString:" + apiResult.toString());
        // A null product still shows the inner layout but changes nothing else.
        BindProduct bindProduct = (BindProduct) apiResult.getData();
        binding.innerLayout.setVisibility(View.VISIBLE);
        if (bindProduct != null) {
            // the device shown is the selected elevator's, so a later unbind targets that elevator
            elevatorSource = 0;
            // network equal to 1 picks the network styling; any other value picks the default.
            applyNetworkStyle(bindProduct.getNetwork() == 1);
            binding.rowLayout.setVisibility(View.VISIBLE);
            binding.labelView.setBackgroundResource(ColorIds.bg_button_enabled);
            binding.footerLayout.setVisibility(View.GONE);
            if (TextUtils2.isEmpty(bindProduct.getDeviceName())) {
                binding.rowLabel.setText("N/A");
            } else {
                binding.rowLabel.setText(bindProduct.getDeviceName());
            }
            if (TextUtils2.isEmpty(bindProduct.getProductName())) {
                binding.sectionValue.setText(getString(StringRes.label_product) + ":N/A");
            } else {
                binding.sectionValue.setText(getString(StringRes.label_product) + ":" + bindProduct.getProductName());
            }
            // An empty id clears deviceId, so later meteor matching and unbinds use an empty
            // device id.
            if (TextUtils2.isEmpty(bindProduct.getId())) {
                binding.hintView.setText(getString(StringRes.label_device_id) + ":N/A");
                deviceId = "";
            } else {
                deviceId = bindProduct.getId();
                binding.hintView.setText(getString(StringRes.label_device_id) + ":" + bindProduct.getId());
            }
            // Subscribes realtime updates for the loaded deviceId, the same call the bind and
            // input handlers make.
            List<String> deviceIds = new ArrayList<>();
            deviceIds.add(deviceId);
            SelectedDeviceStore.getInstance().subscribeAll(deviceIds.stream().collect(Collectors.toList()));
        }
    }

    /**
     * Switches six backgrounds, the section title text and the row label colour between the
     * network and default sets; showDeviceInfo calls it before filling the row.
     */
    private void applyNetworkStyle(boolean isNetwork) {
        if (isNetwork) {
            binding.frame.setBackgroundResource(DrawableIds.bg_frame_network);
            binding.frameIcon.setBackgroundResource(DrawableIds.bg_frame_icon_network);
            binding.sectionTitle.setBackgroundResource(DrawableIds.bg_section_title_network);
            binding.sectionLayout.setBackgroundResource(DrawableIds.bg_section_layout_network);
            binding.sectionIcon.setBackgroundResource(DrawableIds.bg_section_icon_network);
            binding.actionLabel.setBackgroundResource(DrawableIds.bg_action_label_network);
            binding.sectionTitle.setText(getString(StringRes.section_title_network));
            binding.rowLabel.setTextColor(Color.parseColor("#6E2E00"));
        } else {
            binding.frame.setBackgroundResource(DrawableIds.bg_frame_default);
            binding.frameIcon.setBackgroundResource(DrawableIds.bg_frame_icon_default);
            binding.sectionTitle.setBackgroundResource(DrawableIds.bg_section_title_default);
            binding.sectionLayout.setBackgroundResource(DrawableIds.bg_section_layout_default);
            binding.sectionIcon.setBackgroundResource(DrawableIds.bg_section_icon_default);
            binding.actionLabel.setBackgroundResource(DrawableIds.bg_action_label_default);
            binding.sectionTitle.setText(getString(StringRes.section_title_default));
            binding.rowLabel.setTextColor(Color.parseColor("#272727"));
        }
    }

    private static void showBindError(Throwable throwable) {
        // An ApiException's own error message is shown; other failures get the generic failure
        // text.
        if (throwable instanceof ApiException) {
            ToastUtils.showShort(((ApiException) throwable).getErrorMessage());
        } else {
            ToastUtils.showShort(StringRes.request_failed);
        }
        Log.e("jdoe", "apiResult.e:" + throwable.getMessage());
    }

    private static void ignoreUnbindRequest(Disposable disposable) {
    }

    private void handleBindResult(ApiResult apiResult) {
        Log.e("jdoe", "绑定apiResult.toString:" + apiResult.toString());
        if (apiResult.isSuccessful()) {
            // bindType 0 needs no meteor confirmation: state 2 and the device reload follow at
            // once.
            if (bindType == 0) {
                bindDialog.setState(2);
                fetchDevice();
                return;
            }
            // The data is a JSON string, so removing quotes turns "m1" with its quotes into m1,
            // which can then equal operation.msgId in meteor events.
            bindMsgId = ((JsonElement) apiResult.getData()).toString().replaceAll("\"", "");
            // deviceId takes the typed id so the meteor handler can match the confirming event.
            deviceId = binding.inputField.getText().toString().trim();
            List<String> deviceIds = new ArrayList<>();
            deviceIds.add(deviceId);
            SelectedDeviceStore.getInstance().subscribeAll(deviceIds.stream().collect(Collectors.toList()));
        } else if (apiResult.getCode() == 410) {
            bindDialog.setState(1);
        } else {
            bindDialog.dismiss();
            ToastUtils.showShort(StringRes.request_failed);
        }
    }

    private static void logBindError(Throwable throwable) {
        Log.e("jdoe", "apiResult.e:" + throwable.getMessage());
        if (throwable instanceof ApiException) {
            ((ApiException) throwable).getCode();
        }
    }

    private static void ignoreBindRequest(Disposable disposable) {
    }

    private void handleUnbindResult(ApiResult apiResult) {
        Log.e("jdoe", "apiResult.toString:" + apiResult.toString());
        if (apiResult.isSuccessful()) {
            // With source 5, or with unbind type 0, the reply finishes the unbind at once; a type
            // 1 unbind of the selected elevator waits for the meteor event matching unbindMsgId.
            if (elevatorSource == 5) {
                bindDialog.setState(4);
                binding.rowLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.VISIBLE);
            } else if (unbindType == 0) {
                bindDialog.setState(4);
                binding.rowLayout.setVisibility(View.GONE);
                binding.labelView.setBackgroundResource(ColorIds.bg_button_disabled);
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.inputField.setText("");
            }
            // Stored on every successful reply, including replies already shown as finished.
            unbindMsgId = apiResult.getData().toString().replaceAll("\"", "");
            Log.e("jdoe", "解绑.msgId:" + unbindMsgId);
        } else if (apiResult.getCode() == 346) {
            bindDialog.setState(4);
            binding.rowLayout.setVisibility(View.GONE);
            binding.labelView.setBackgroundResource(ColorIds.bg_button_disabled);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.inputField.setText("");
        }
    }

    private void handleUnbindError(Throwable throwable) {
        Log.e("jdoe", "apiResult.e:" + throwable.getMessage());
        // An ApiException with code 345 leaves the dialog open and shows no toast; anything else
        // closes it and shows the generic failure.
        if (!(throwable instanceof ApiException) || ((ApiException) throwable).getCode() != 345) {
            bindDialog.dismiss();
            ToastUtils.showShort(StringRes.request_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan started with request code 113 is handled; putting the decoded text into
        // the input also runs the input watcher.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK && data != null) {
            String stringExtra = data.getStringExtra("codedContent");
            binding.inputField.setText(stringExtra);
            binding.labelView.setBackgroundResource(ColorIds.bg_button_enabled);
            Log.e("jdoe", "content==" + stringExtra);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // binding must exist before initViews, and initViews creates bindDialog before
        // subscribeMeteorEvents can deliver events that use it.
        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        subscribeMeteorEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and the bus subscription so no callback touches views after
        // destruction, then drops the realtime subscriptions.
        disposables.dispose();
        SelectedDeviceStore.getInstance().unsubscribeAll();
    }
}
