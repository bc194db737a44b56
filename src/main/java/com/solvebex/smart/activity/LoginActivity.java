/*
 * Runs the login screen in two modes chosen by tab: account plus password, or phone number plus a
 * texted PIN. Each login first fetches the latest app package. A forced update stops the chain
 * there, while a merely newer package rides in an AtomicReference to the success step, which
 * stores the user and opens SystemsActivity. A saved user can log in by id at launch behind the
 * overlay frame, gated by the auto-login checkbox and the first-time guide. Requests share one
 * CompositeDisposable and timed UI work shares one Handler, and onDestroy clears both.
 */
package com.solvebex.smart.activity;

import io.reactivex.rxjava3.core.Observable;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import kotlin.Unit;
import com.jakewharton.rxbinding4.view.RxView;
import androidx.core.graphics.Insets;
import timber.log.Timber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.OperationCanceledException;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.solvebex.smart.App;
import com.solvebex.smart.dialog.CallingCodeDialog;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.AppPackage;
import com.solvebex.smart.model.CallingCode;
import com.solvebex.smart.model.LoginWithAccountRequest;
import com.solvebex.smart.model.LoginWithIdRequest;
import com.solvebex.smart.model.LoginWithPhoneRequest;
import com.solvebex.smart.model.SendPinRequest;
import com.solvebex.smart.model.Server;
import com.solvebex.smart.model.User;
import com.solvebex.smart.net.Api;

import network.ApiException;
import network.ApiResponseTransformer;

import app.binding2.TabbedScreenBinding;

import app.ui.dialog.AppUpdateDialog;
import app.ui.dialog.ServerSelectDialog;

import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Collectors;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import razerdp.basepopup.BasePopupWindow;

import res.ColorIds;
import res.DimenRes;
import res.StringRes;

import app.util.ObjectStrings;
import app.util.FlagUtils;
import app.util.TextUtils2;

public class LoginActivity extends BaseActivity {

    /**
     * Runs the SMS countdown re-posts and the delayed hand-off to the main screen; onDestroy
     * removes all its callbacks so none run after the activity is gone.
     */
    private final Handler handler = new Handler();

    /**
     * All calling codes the phone-number library supports, built in setupViews with 86 first.
     * After setCallingCode, only the entry matching its argument is flagged selected; if none
     * matches, sendPin and loginWithPhone fall back to 86.
     */
    private List<CallingCode> callingCodes;

    /**
     * elapsedRealtime when the last PIN request succeeded; updateSmsCountdown measures its
     * 60-second wait from here, so wall-clock changes don't affect it.
     */
    private long smsSentAt;

    /**
     * elapsedRealtime when a login subscribed; proceedToMain uses it to keep the overlay up for at
     * least one second.
     */
    private long loginStartedAt;

    /**
     * Opens FirstLoginActivity when account login fails with code 604; a RESULT_OK reply retries
     * the account login.
     */
    private ActivityResultLauncher<Intent> firstLoginLauncher;

    /**
     * Asks for POST_NOTIFICATIONS when the first-time guide is dismissed; the answer is ignored.
     */
    private ActivityResultLauncher<String> notificationPermissionLauncher;
    private TabbedScreenBinding binding;

    /**
     * Holds every request and click subscription so onDestroy can dispose them in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Start hook for phone login: disables the button to block a second submit and stamps
     * loginStartedAt.
     */
    private void onLoginRequestStart(Disposable disposable) {
        binding.confirmButton.setEnabled(false);
        binding.confirmButton.setText(StringRes.logging_in);
        loginStartedAt = SystemClock.elapsedRealtime();
    }

    private void onPhoneLoginSuccess(AtomicReference atomicOfLatestApp, ApiResult response) {
        proceedToMain((User) response.getData(), (AppPackage) atomicOfLatestApp.get());
    }

    /**
     * Error hook for phone login. OperationCanceledException comes from a forced update whose
     * dialog is already up, so it only restores the button; any other error is logged and toasted,
     * using the server message for ApiException and a generic network text otherwise.
     */
    private void onLoginError(Throwable e) {
        if (e instanceof OperationCanceledException) {
            binding.confirmButton.setEnabled(true);
            binding.confirmButton.setText(StringRes.login);
            return;
        }
        Timber.e(e, "登录失败");
        binding.confirmButton.setEnabled(true);
        binding.confirmButton.setText(StringRes.login);
        ToastUtils.showShort(e instanceof ApiException ? ((ApiException) e).getErrorMessage() : getString(StringRes.error_network_unknown));
    }

    /**
     * Called for each entry by setCallingCode: a match is marked selected and its flag is shown,
     * any other entry is cleared, so after a full pass only the matching code stays selected.
     */
    public void updateCallingCodeSelection(int selectedCallingCode, CallingCode callingCode) {
        if (callingCode.getCallingCode() == selectedCallingCode) {
            binding.iconSecond.setImageDrawable(FlagUtils.loadFlag(this, callingCode.getCallingCode(), callingCode.getRegionCode()));
            callingCode.setSelected(true);
        } else {
            callingCode.setSelected(false);
        }
    }

    /**
     * Retries account login with the current inputs once FirstLoginActivity reports RESULT_OK; any
     * other result leaves the screen as it is.
     */
    private void onFirstLoginResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loginWithAccount();
        }
    }

    private static void onNotificationPermissionResult(Boolean isGranted) {
        // 授权结果不作处理
    }

    private void startActivityAndFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Disables the send button while the request runs; success hands it to the countdown, error
     * re-enables it.
     */
    private void onSendPinStart(Disposable disposable) {
        binding.labelFourth.setEnabled(false);
    }

    /**
     * Starts the 60-second countdown and saves the calling code and number, which setupViews
     * restores on the next launch.
     */
    private void onSendPinSuccess(int finalCallingCode, String phone, ApiResult result) {
        smsSentAt = SystemClock.elapsedRealtime();
        updateSmsCountdown();
        App.getInstance().getSettings().edit()
                .putInt("calling_code", finalCallingCode)
                .putString("phone", phone)
                .apply();
    }

    private void onSendPinError(Throwable e) {
        Timber.e(e, "发送验证码失败");
        binding.labelFourth.setEnabled(true);
        ToastUtils.showShort(e instanceof ApiException ? ((ApiException) e).getErrorMessage() : getString(StringRes.error_network_unknown));
    }

    /**
     * Validates both fields, then chains the version check and the account login request; the
     * trimmed account is saved on success.
     */
    private void loginWithAccount() {
        // 获取用户账号
        String account = ObjectStrings.toStringOrNull(binding.firstInput.getText());
        // 若账号为空，显示提示并返回
        if (TextUtils2.isBlank(account)) {
            ToastUtils.showShort(StringRes.error_account_empty);
            return;
        }
        // 获取原始密码
        String password = ObjectStrings.toStringOrNull(binding.secondInput.getText());
        // 若密码为空，显示提示并返回
        if (TextUtils2.isBlank(password)) {
            ToastUtils.showShort(StringRes.error_account_empty);
            return;
        }

        // 最新应用接口响应与检查
        AtomicReference atomicOfLatestApp = new AtomicReference<>();

        // 账号登录的HTTP接口
        Api authApi = App.getHttpConfig().create(Api.class);
        // getLatestApp runs first, and ignoreElement().andThen(...) starts the login request only
        // after the check succeeds, so an exception thrown in the check skips the login. Both
        // observeOn calls keep the dialog and UI work on the main thread. doOnSubscribe fires when
        // subscribe() is called, before any request. onErrorComplete swallows the error once
        // doOnError has handled it, so the bare subscribe() never receives one.
        disposables.add(authApi.getLatestApp()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response -> checkAccountAppVersion(atomicOfLatestApp, response))
                .ignoreElement()
                // 创建登录用户网络接口的可观察者
                .andThen(authApi.loginWithAccount(new LoginWithAccountRequest(
                        account.trim(),
                        password.trim()
                )))
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onAccountLoginStart(disposable))
                .doOnSuccess(response -> onAccountLoginSuccess(account, atomicOfLatestApp, response))
                .doOnError(e -> onAccountLoginError(account, e))
                .onErrorComplete()
                .subscribe());
    }


    /**
     * Logs in with a stored user id behind the overlay frame. It uses the same
     * version-check-then-login chain as loginWithAccount, but its hooks show and hide frameFirst
     * instead of changing the button.
     */
    private void loginWithId(String userId) {
        AtomicReference atomicOfLatestApp = new AtomicReference<>();

        Api authApi = App.getHttpConfig().create(Api.class);
        disposables.add(authApi.getLatestApp()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response -> checkIdAppVersion(atomicOfLatestApp, response))
                .ignoreElement()
                .andThen(authApi.loginWithId(new LoginWithIdRequest(userId)))
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onIdLoginStart(disposable))
                .doOnSuccess(response -> onIdLoginSuccess(atomicOfLatestApp, response))
                .doOnError(e -> onIdLoginError(e))
                .onErrorComplete()
                .subscribe());
    }

    /**
     * Takes the selected calling code, falling back to 86 when no entry is selected.
     */
    private void loginWithPhone() {
        int callingCode = callingCodes.stream()
                .filter(CallingCode::isSelected)
                .map(CallingCode::getCallingCode)
                .findFirst()
                .orElse(86);

        String phone = ObjectStrings.toStringOrNull(binding.thirdInput.getText());
        if (TextUtils2.isBlank(phone)) {
            ToastUtils.showShort(StringRes.error_account_empty);
            return;
        }
        // 获取验证码
        String pin = ObjectStrings.toStringOrNull(binding.fourthInput.getText());
        // 若验证码为空，显示提示并返回
        if (TextUtils2.isBlank(pin)) {
            ToastUtils.showShort(StringRes.error_account_empty);
            return;
        }
        AtomicReference atomicOfLatestApp = new AtomicReference<>();
        Api authApi = App.getHttpConfig().create(Api.class);
        // Sends the code as "+" and its digits (44 becomes "+44") with the trimmed number and PIN;
        // the chain order matches loginWithAccount.
        disposables.add(authApi.getLatestApp()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response -> checkPhoneAppVersion(atomicOfLatestApp, response))
                .ignoreElement()
                .andThen(authApi.loginWithPhone(new LoginWithPhoneRequest("+" + callingCode, phone.trim(), pin.trim())))
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onLoginRequestStart(disposable))
                .doOnSuccess(response -> onPhoneLoginSuccess(atomicOfLatestApp, response))
                .doOnError(e -> onLoginError(e))
                .onErrorComplete()
                .subscribe());
    }

    /**
     * Shows the code as "+49" for 49 and moves the selection flag to the matching entry.
     */
    private void setCallingCode(int callingCode) {
        binding.labelSecond.setText("+" + callingCode);
        callingCodes.forEach(item -> updateCallingCodeSelection(callingCode, item));
    }

    /**
     * Stores the user in the app services, attaches any newer package as JSON under "new_version",
     * then opens SystemsActivity and finishes.
     */
    private void proceedToMain(User currentUser, AppPackage newVersion) {
        App.getAppServices().setUser(currentUser);
        Intent intent = new Intent(this, SystemsActivity.class);
        if (newVersion != null) {
            intent.putExtra("new_version", App.getSessionManager().getGson().toJson(newVersion));
        }

        // While the overlay is showing, the hand-off waits until one second after loginStartedAt.
        // Started at 5000 ms and succeeding at 5400 ms gives a 600 ms delay; a reply after more
        // than one second gives a negative delay, which the Handler runs at once.
        if (binding.frameFirst.getVisibility() == View.VISIBLE) {
            handler.postDelayed(() -> startActivityAndFinish(intent), loginStartedAt + 1000L - SystemClock.elapsedRealtime());
        } else {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Tab 0 shows rows one and three and hides four and five; the other tab does the reverse.
     */
    private void switchLoginMode(boolean isUsernamePasswordMode) {
        if (isUsernamePasswordMode) {
            binding.rowFirst.setVisibility(View.VISIBLE);
            binding.rowThird.setVisibility(View.VISIBLE);
            binding.rowFourth.setVisibility(View.GONE);
            binding.rowFifth.setVisibility(View.GONE);
        } else {
            binding.rowFirst.setVisibility(View.GONE);
            binding.rowThird.setVisibility(View.GONE);
            binding.rowFourth.setVisibility(View.VISIBLE);
            binding.rowFifth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests a PIN for the selected calling code (86 by default) and the entered number; the
     * one-second click throttle and onSendPinStart keep repeated taps from stacking requests.
     */
    private void sendPin() {
        int callingCode = callingCodes.stream()
                .filter(CallingCode::isSelected)
                .map(CallingCode::getCallingCode)
                .findFirst()
                .orElse(86);
        String phone = ObjectStrings.toStringOrNull(binding.thirdInput.getText());
        if (TextUtils2.isBlank(phone)) {
            ToastUtils.showShort(StringRes.error_account_empty);
            return;
        }
        Api authApi = App.getHttpConfig().create(Api.class);
        disposables.add(authApi.sendPin(new SendPinRequest("+" + callingCode, phone, 2, null))
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onSendPinStart(disposable))
                .doOnSuccess(response -> onSendPinSuccess(callingCode, phone, response))
                .doOnError(e -> onSendPinError(e))
                .onErrorComplete()
                .subscribe());
    }

    /**
     * Counts down from smsSentAt by re-posting itself to the Handler until 60 seconds have passed,
     * then restores the send label and enables it.
     */
    private void updateSmsCountdown() {
        long now = SystemClock.elapsedRealtime();
        if ((now - smsSentAt) <= 60000L) {
            // Integer division drops the fraction: sent at 10000 ms and now 25500 ms gives 44500 /
            // 1000 = 44 seconds shown.
            long remainingSeconds = (smsSentAt + 60000L - SystemClock.elapsedRealtime()) / 1000L;
            binding.labelFourth.setText(getString(StringRes.button_send_pin_wait, remainingSeconds));
            binding.labelFourth.setEnabled(false);
            handler.post(() -> updateSmsCountdown());
        } else {
            binding.labelFourth.setText(StringRes.button_send_pin);
            binding.labelFourth.setEnabled(true);
        }
    }

    /**
     * Skips auto login unless a current user with a non-null id is stored.
     */
    private void autoLogin() {
        User currentUser = App.getAppServices().getCurrentUser();
        if (currentUser == null || currentUser.getId() == null) {
            return;
        }
        loginWithId(currentUser.getId());
    }

    /**
     * Wires the UI and restores saved settings; onCreate relies on it having set the auto-login
     * checkbox before deciding on auto login.
     */
    private void setupViews() {
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, (view, insets) -> applyWindowInsets(view, insets));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                switchLoginMode(binding.tabLayout.getTabAt(0) == tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchLoginMode(binding.tabLayout.getTabAt(0) == tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Because both onTabSelected and onTabReselected apply the mode, account mode is set
        // whichever of them select() triggers.
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
        binding.firstInput.setText(App.getInstance().getSettings().getString("account", null));
        binding.iconFifth.setOnClickListener(view -> togglePasswordVisibility(view));
        final PhoneNumberUtil lookup = PhoneNumberUtil.createInstance(this);
        // Maps each supported code to a CallingCode with its region; sortKey puts 86 first, so 1,
        // 44, 86 sort as 86, 1, 44.
        callingCodes = lookup.getSupportedCallingCodes().stream()
                .sorted(Comparator.comparingInt(integer -> sortKey(integer)))
                .map(value -> createCallingCode(lookup, value))
                .collect(Collectors.toList());
        binding.rowSecond.setOnClickListener(view -> showCallingCodeDialog(view));
        int savedCallingCode = App.getInstance().getSettings().getInt("calling_code", 0);
        // A stored value of 0 means nothing was saved, so the first sorted entry is selected
        // instead.
        setCallingCode(savedCallingCode <= 0 ? callingCodes.get(0).getCallingCode() : savedCallingCode);
        binding.thirdInput.setText(App.getInstance().getSettings().getString("phone", null));
        CompositeDisposable disposableBag = disposables;
        Observable<Unit> smsClicks = RxView.clicks(binding.labelFourth);
        // throttleFirst drops taps within one second of an accepted one, so a burst of clicks
        // sends a single request.
        disposableBag.add(smsClicks.throttleFirst(1L, TimeUnit.SECONDS)
                .doOnNext(event -> onSmsButtonClicked(event))
                .subscribe());
        disposableBag.add(RxView.clicks(binding.confirmButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .doOnNext(event -> onLoginButtonClicked(event))
                .subscribe());
        // Auto login defaults to on when nothing is stored; onCreate reads this checkbox.
        binding.checkBox.setChecked(App.getInstance().getSettings().getBoolean("auto_login", true));
        binding.checkBox.addOnCheckedStateChangedListener((box, isChecked) -> onAutoLoginChanged(box, isChecked));
        binding.cancelButton.setOnClickListener(view -> dismissFirstTimeGuide(view));
        binding.labelFirst.setText(getString(StringRes.login_version, "0.1.0.101"));
        // The stored server defaults to LIVE. A non-LIVE server is named after the version text,
        // and one tap opens the switch dialog; on LIVE the dialog needs ten quick taps through
        // ServerTapListener.
        final Server selectedServer = Server.of(App.getInstance().getSettings().getInt("server", Server.LIVE.getValue()));
        if (selectedServer != Server.LIVE) {
            binding.labelFirst.append(" " + getString(selectedServer == Server.TEST ? StringRes.server_test : StringRes.server_dev));
            binding.labelFirst.setOnClickListener(view -> showServerSwitchDialog(selectedServer, view));
        } else {
            binding.labelFirst.setOnClickListener(new ServerTapListener(this, selectedServer));
        }
    }

    /**
     * Saves the checkbox's own state under "auto_login", which setupViews reads back on the next
     * start.
     */
    private void onAutoLoginChanged(MaterialCheckBox box, int isChecked) {
        App.getInstance().getSettings().edit()
                .putBoolean("auto_login", binding.checkBox.isChecked())
                .apply();
    }

    /**
     * Closes the first-time guide. POST_NOTIFICATIONS needs a runtime request only from Android 13
     * (TIRAMISU), so older versions skip it. Clearing "first_time_use" keeps the guide hidden and
     * lets auto login run on later launches.
     */
    private void dismissFirstTimeGuide(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        App.getInstance().getSettings().edit()
                .putBoolean("first_time_use", false)
                .apply();
        binding.frameFirst.setVisibility(View.GONE);
    }

    /**
     * Switches and recreates only when the pick differs from the server in use, so picking the
     * same server does nothing.
     */
    public void applyServer(Server currentServer, Server selectedServer) {
        if (selectedServer != currentServer) {
            App.getInstance().switchServer(selectedServer);
            recreate();
        }
    }

    private void showServerSwitchDialog(Server currentServer, View view) {
        new ServerSelectDialog(picked -> applyServer(currentServer, picked))
                .show();
    }

    /**
     * Pads left, right and bottom by the system-bar insets but leaves the top unpadded, and
     * returns the insets unchanged.
     */
    private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
        return insets;
    }

    /**
     * Flips the password field between masked and plain text and sets the eye icon to match, then
     * puts the cursor back at the end of the text.
     */
    private void togglePasswordVisibility(View view) {
        if (binding.secondInput.getTransformationMethod() instanceof PasswordTransformationMethod) {
            binding.secondInput.setTransformationMethod(new SingleLineTransformationMethod());
            binding.iconFifth.setImageResource(ColorIds.ic_password_visible);
        } else {
            binding.secondInput.setTransformationMethod(new PasswordTransformationMethod());
            binding.iconFifth.setImageResource(ColorIds.ic_password_hidden);
        }
        AppCompatEditText editText = binding.secondInput;
        editText.setSelection(editText.length());
    }

    /**
     * Sort key that gives 86 the value -1 so it comes first, and keeps every other code at its own
     * value.
     */
    private static int sortKey(Integer value) {
        return value == 86 ? -1 : value;
    }

    public static CallingCode createCallingCode(PhoneNumberUtil lookup, Integer value) {
        return new CallingCode(value, lookup.getRegionCodeForCountryCode(value));
    }

    public void onCallingCodeSelected(CallingCode item) {
        setCallingCode(item.getCallingCode());
    }

    /**
     * Shows the code picker anchored to the tapped row, offset by a dimension resource; a pick
     * updates the label, the flag icon and the selection.
     */
    private void showCallingCodeDialog(View view) {
        new CallingCodeDialog(this, callingCodes)
                .setCallingCodeCallback(item -> onCallingCodeSelected(item))
                .setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 80)
                .setOffsetY((int) getResources().getDimension(DimenRes.calling_code_popup_offset))
                .showPopupWindow(view);
    }

    private void onSmsButtonClicked(Unit event) {
        sendPin();
    }

    /**
     * Tab 0 is account mode, matching switchLoginMode; any other tab logs in by phone.
     */
    private void onLoginButtonClicked(Unit event) {
        if (Objects.requireNonNull(binding.tabLayout.getTabAt(0)).isSelected()) {
            loginWithAccount();
        } else {
            loginWithPhone();
        }
    }

    /**
     * Version gate before account login. Code 400 skips the check, and any other failed result
     * throws ApiException, failing the chain. A package with a version code above 100101 and the
     * force flag shows the update dialog and throws OperationCanceledException so the login never
     * runs; without the flag it is stored in ref for proceedToMain.
     */
    private static void checkAccountAppVersion(AtomicReference ref, ApiResult apiResult) {
        if (apiResult.getCode() == 400) {
            return;
        }
        if (!apiResult.isSuccessful()) {
            throw new ApiException(apiResult);
        }
        if (100101 < ((AppPackage) apiResult.getData()).getVersionCode()) {
            if (((AppPackage) apiResult.getData()).isForceUpdate()) {
                (new AppUpdateDialog((AppPackage) apiResult.getData())).show();
                throw new OperationCanceledException("发现需要强制更新的新版本");
            }
            ref.set((AppPackage) apiResult.getData());
        }
    }

    /**
     * Same start hook as for phone login: blocks resubmits and stamps loginStartedAt.
     */
    private void onAccountLoginStart(Disposable disposable) {
        binding.confirmButton.setEnabled(false);
        binding.confirmButton.setText(StringRes.logging_in);
        loginStartedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Remembers the trimmed account, which setupViews fills into the field on the next start.
     */
    private void onAccountLoginSuccess(String account, AtomicReference atomicOfLatestApp, ApiResult response) {
        App.getInstance().getSettings().edit()
                .putString("account", account.trim())
                .apply();
        proceedToMain((User) response.getData(), (AppPackage) atomicOfLatestApp.get());
    }

    private void onAccountLoginError(String account, Throwable e) {
        // 无论成功还是失败，登录按钮状态重置
        binding.confirmButton.setEnabled(true);
        binding.confirmButton.setText(StringRes.login);
        // 操作被取消（可能来自检查最新版本返回的强制更新异常）
        if (e instanceof OperationCanceledException) {
            return;
        }
        // 账号错误处理首次登录
        if (e instanceof ApiException && ((ApiException) e).getCode() == 604) {
            Timber.i("首次登录");
            Intent intent = new Intent(this, FirstLoginActivity.class);
            intent.putExtra("account", account);
            // Hands the account as typed to FirstLoginActivity; a RESULT_OK reply runs
            // loginWithAccount again.
            firstLoginLauncher.launch(intent);
            return;
        }
        Timber.e(e, "登录失败");
        // 显示异常消息
        ToastUtils.showShort(e instanceof ApiException ? ((ApiException) e).getErrorMessage() : getString(StringRes.error_network_unknown));
    }

    /**
     * Same gate as checkAccountAppVersion, used by loginWithId.
     */
    private static void checkIdAppVersion(AtomicReference ref, ApiResult apiResult) {
        if (apiResult.getCode() == 400) {
            return;
        }
        if (!apiResult.isSuccessful()) {
            throw new ApiException(apiResult);
        }
        if (100101 < ((AppPackage) apiResult.getData()).getVersionCode()) {
            if (((AppPackage) apiResult.getData()).isForceUpdate()) {
                (new AppUpdateDialog((AppPackage) apiResult.getData())).show();
                throw new OperationCanceledException("发现需要强制更新的新版本");
            }
            ref.set((AppPackage) apiResult.getData());
        }
    }

    /**
     * Shows the overlay as a loading screen with its cancel button hidden, which also makes
     * proceedToMain hold it for one second.
     */
    private void onIdLoginStart(Disposable disposable) {
        binding.frameFirst.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.GONE);
        loginStartedAt = SystemClock.elapsedRealtime();
    }

    private void onIdLoginSuccess(AtomicReference atomicOfLatestApp, ApiResult response) {
        proceedToMain((User) response.getData(), (AppPackage) atomicOfLatestApp.get());
    }

    /**
     * Hides the overlay on any error; a forced-update cancel is silent, and other errors are
     * logged and toasted.
     */
    private void onIdLoginError(Throwable e) {
        if (e instanceof OperationCanceledException) {
            binding.frameFirst.setVisibility(View.GONE);
            return;
        }
        Timber.e(e, "登录失败");
        binding.frameFirst.setVisibility(View.GONE);
        ToastUtils.showShort(e instanceof ApiException ? ((ApiException) e).getErrorMessage() : getString(StringRes.error_network_unknown));
    }

    /**
     * Same gate as checkAccountAppVersion, used by loginWithPhone.
     */
    private static void checkPhoneAppVersion(AtomicReference ref, ApiResult apiResult) {
        if (apiResult.getCode() == 400) {
            return;
        }
        if (!apiResult.isSuccessful()) {
            throw new ApiException(apiResult);
        }
        if (100101 < ((AppPackage) apiResult.getData()).getVersionCode()) {
            if (((AppPackage) apiResult.getData()).isForceUpdate()) {
                (new AppUpdateDialog((AppPackage) apiResult.getData())).show();
                throw new OperationCanceledException("发现需要强制更新的新版本");
            }
            ref.set((AppPackage) apiResult.getData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 首层父类调用
        super.onCreate(savedInstanceState);
        binding = TabbedScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.frameSecond);
        // setupViews must run after binding is set, since it reads and wires every view.
        setupViews();
        // Both launchers are registered in onCreate, before the activity starts, as the Activity
        // Result API requires.
        firstLoginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onFirstLoginResult(result));
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> onNotificationPermissionResult(isGranted));
        // On first use the overlay shows as the guide with its cancel button, and auto login is
        // held back.
        boolean isFirstTimeUse = App.getInstance().getSettings().getBoolean("first_time_use", true);
        if (isFirstTimeUse) {
            binding.frameFirst.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.VISIBLE);
        }
        // Auto login needs no "disable_auto_login" extra, the checkbox on, and not first use.
        if (getIntent() != null && !getIntent().getBooleanExtra("disable_auto_login", false) && binding.checkBox.isChecked() && !isFirstTimeUse) {
            autoLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passing null removes every pending countdown step and delayed hand-off, so none touch
        // views after destroy; disposing stops in-flight requests and click streams.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }
}
