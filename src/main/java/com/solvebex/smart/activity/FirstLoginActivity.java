/*
 * Runs a first-login screen: the user picks a country calling code, enters a phone number,
 * requests a verification PIN, then submits the PIN with the account passed in the launching
 * intent. setupViews builds a calling code list from libphonenumber, restores the last used code
 * and phone from App settings, and wires throttled click streams to the two requests. Both
 * requests read the code from whichever CallingCode entry carries the selected flag, and
 * setCallingCode keeps that flag current. A successful send starts a countdown that re-posts
 * itself through the Handler, a successful login returns RESULT_OK, and onDestroy clears pending
 * callbacks and subscriptions.
 */
package com.solvebex.smart.activity;

import androidx.core.graphics.Insets;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import network.ApiException;
import network.ApiResponseTransformer;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.App;
import com.solvebex.smart.dialog.CallingCodeDialog;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.CallingCode;
import com.solvebex.smart.model.FirstLoginRequest;
import com.solvebex.smart.model.SendPinRequest;
import com.solvebex.smart.net.Api;

import app.binding2.FormBinding3;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Unit;

import java.util.Comparator;
import java.util.stream.Collectors;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.log.Logger;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import razerdp.basepopup.BasePopupWindow;

import res.DimenRes;
import res.StringRes;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.util.FlagUtils;
import app.util.ObjectStrings;
import app.util.TextUtils2;

import com.jakewharton.rxbinding4.view.RxView;

public class FirstLoginActivity extends BaseActivity {

    /**
     * updateResendCountdown keeps re-posting itself here, so onDestroy must remove every pending
     * callback to end the loop.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the click streams and any in-flight request, so disposing it in onDestroy stops
     * callbacks from touching views after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private FormBinding3 binding;

    /**
     * Read from the "account" extra and passed as is into FirstLoginRequest, so it stays null when
     * the intent or the extra is missing.
     */
    private String account;

    /**
     * Built once in setupViews, and at most one entry is marked selected at a time.
     */
    private List<CallingCode> callingCodes;

    /**
     * Elapsed-realtime milliseconds of the last successful send, and zero until a send succeeds.
     */
    private long lastSendTime;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        binding = FormBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (intent != null) {
            account = intent.getStringExtra("account");
        }
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }

    private void setupViews() {
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout1, FirstLoginActivity::applyWindowInsets);
        binding.button1.setOnClickListener(this::onBackClicked);

        PhoneNumberUtil lookup = PhoneNumberUtil.createInstance(this);
        // Sorting runs on the raw numbers before mapping, so for example 1, 7, 86 become 86, 1, 7.
        callingCodes = lookup.getSupportedCallingCodes().stream()
                .sorted(Comparator.comparingInt(FirstLoginActivity::callingCodeSortKey))
                .map(value -> createCallingCode(lookup, value))
                .collect(Collectors.toList());
        binding.linearLayout1.setOnClickListener(this::showCallingCodeDialog);

        // Zero or a negative value means nothing was saved, so the first list entry is used
        // instead, which is 86 when libphonenumber supports it. The list must be non-empty for
        // that get(0) call.
        int lastCallingCode = App.getInstance().getSettings().getInt("calling_code", 0);
        if (lastCallingCode <= 0) {
            lastCallingCode = callingCodes.get(0).getCallingCode();
        }
        // A saved code missing from the list still sets the label but selects no entry, so both
        // requests then fall back to 86.
        setCallingCode(lastCallingCode);
        binding.editText1.setText(App.getInstance().getSettings().getString("phone", null));

        // throttleFirst passes only the first click in each one-second window, so a double tap
        // sends a single request.
        disposables.add(
                RxView.clicks(binding.textView4)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .doOnNext(this::onSendPinClicked)
                        .subscribe());
        disposables.add(
                RxView.clicks(binding.button2)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .doOnNext(this::onLoginClicked)
                        .subscribe());
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The top is left unpadded while the sides and bottom clear the system bars. Returning the
        // insets unchanged lets child views receive them too.
        v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom);
        return insets;
    }

    private void onBackClicked(View v) {
        finish();
    }

    // Code 86 is sorted to the front of the list.
    private static int callingCodeSortKey(Integer value) {
        // Minus one sorts 86 ahead of every positive calling code, and all other codes keep
        // ascending order.
        if (value == 86) {
            return -1;
        }
        return value;
    }

    private void setCallingCode(int value) {
        binding.textView1.setText("+" + value);
        // Walks every entry so that the matching one becomes selected and shows its flag, and
        // every other entry is cleared.
        callingCodes.forEach(callingCode -> updateCallingCodeSelection(value, callingCode));
    }

    public void selectCallingCode(CallingCode c) {
        setCallingCode(c.getCallingCode());
    }

    private void requestSendPin() {
        // Falls back to 86 when no entry is selected.
        int c = callingCodes.stream()
                .filter(CallingCode::isSelected)
                .map(CallingCode::getCallingCode)
                .findFirst()
                .orElse(86);
        String phone = ObjectStrings.toStringOrNull(binding.editText1.getText());
        if (TextUtils2.isBlank(phone)) {
            ToastUtils.showShort(StringRes.input_required);
        } else {
            // The phone goes out as typed, with no trim. onErrorComplete turns a failure into
            // completion after onSendPinError has run, so the empty subscribe never gets an error
            // it has no handler for.
            disposables.add(
                    App.getHttpConfig()
                            .create(Api.class)
                            .sendPin(new SendPinRequest("+" + c, phone, 0, null))
                            .compose(new ApiResponseTransformer<>())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(t -> onSendPinStart(t))
                            .doOnSuccess(t -> onSendPinSuccess(c, phone, t))
                            .doOnError(e -> onSendPinError(e))
                            .onErrorComplete()
                            .subscribe());
        }
    }

    private void onSendPinStart(Disposable d) {
        // The send button stays disabled after success because the countdown takes over; only
        // onSendPinError re-enables it straight away.
        binding.textView4.setEnabled(false);
    }

    private void onSendPinSuccess(int c, String phone, ApiResult apiResult) {
        lastSendTime = SystemClock.elapsedRealtime();
        updateResendCountdown();
        // The code and phone are saved only after a successful send, which is what setupViews
        // restores next time.
        App.getInstance().getSettings().edit().putInt("calling_code", c).putString("phone", phone).apply();
    }

    private void onSendPinError(Throwable t) {
        Logger.error(t, "发送验证码失败");
        binding.textView4.setEnabled(true);
        // An ApiException shows its own message, and any other failure shows the generic
        // request_failed text.
        ToastUtils.showShort((t instanceof ApiException e) ? e.getErrorMessage() : getString(StringRes.request_failed));
    }

    // Shows the remaining seconds and keeps re-posting itself until 60 seconds have passed since the last send.
    private void updateResendCountdown() {
        long now = SystemClock.elapsedRealtime();
        // For example, with lastSendTime at 1,000 and now at 16,500, the label shows (61,000 −
        // 16,500) / 1,000 = 44 after integer division. At exactly 60,000 ms elapsed it still shows
        // 0 and stays disabled.
        if (now - lastSendTime <= 60_000L) {
            binding.textView4.setText(getString(StringRes.resend_countdown, (lastSendTime + 60_000L - SystemClock.elapsedRealtime()) / 1_000L));
            binding.textView4.setEnabled(false);
            FirstLoginActivity activity = this;
            // post has no delay, so the update runs again as soon as the main looper reaches it,
            // not once per second.
            handler.post(activity::updateResendCountdown);
        } else {
            binding.textView4.setText(StringRes.get_verification_code);
            binding.textView4.setEnabled(true);
        }
    }

    private void onSendPinClicked(Unit e) {
        requestSendPin();
    }

    private void showCallingCodeDialog(View v) {
        // A choice in the dialog comes back through selectCallingCode. The popup sits below the
        // tapped view, shifted by the calling_code_popup_size dimension.
        new CallingCodeDialog(this, callingCodes)
                .setCallingCodeCallback(this::selectCallingCode)
                .setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                .setOffsetY((int) getResources().getDimension(DimenRes.calling_code_popup_size))
                .showPopupWindow(v);
    }

    private void submitFirstLogin() {
        CallingCode callingCode = callingCodes.stream().filter(CallingCode::isSelected).findFirst().orElse(null);
        int c = callingCode != null ? callingCode.getCallingCode() : 86;
        // With no selected entry, the code falls back to 86 and the region is null.
        String region = callingCode != null ? callingCode.getRegionCode() : null;
        String phone = ObjectStrings.toStringOrNull(binding.editText1.getText());
        if (TextUtils2.isBlank(phone)) {
            ToastUtils.showShort(StringRes.input_required);
        } else {
            String pin = ObjectStrings.toStringOrNull(binding.editText2.getText());
            if (TextUtils2.isBlank(pin)) {
                ToastUtils.showShort(StringRes.input_required);
            } else {
                disposables.add(
                        App.getHttpConfig()
                                .create(Api.class)
                                .firstLogin(new FirstLoginRequest(account, region, "+" + c, phone.trim(), pin.trim()))
                                .compose(new ApiResponseTransformer<>())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(t -> showLoginInProgress(t))
                                .doOnSuccess(t -> onFirstLoginSuccess(t))
                                .doOnError(e -> onFirstLoginError(e))
                                .onErrorComplete()
                                .subscribe());
            }
        }
    }

    private void showLoginInProgress(Disposable d) {
        // Only onFirstLoginError restores the button, because success finishes the activity.
        binding.button2.setEnabled(false);
        binding.button2.setText(StringRes.logging_in);
    }

    private void onFirstLoginSuccess(ApiResult apiResult) {
        // Tells the caller the first login went through.
        setResult(RESULT_OK);
        finish();
    }

    private void onFirstLoginError(Throwable t) {
        Logger.error(t, "首次登录失败");
        binding.button2.setEnabled(true);
        binding.button2.setText(StringRes.login);
        ToastUtils.showShort((t instanceof ApiException e) ? e.getErrorMessage() : getString(StringRes.request_failed));
    }

    private void onLoginClicked(Unit e) {
        submitFirstLogin();
    }

    public static CallingCode createCallingCode(PhoneNumberUtil lookup, Integer value) {
        // libphonenumber gives the main region for a shared code, such as US for 1, and "ZZ" for
        // an unknown one.
        return new CallingCode(value, lookup.getRegionCodeForCountryCode(value));
    }

    public void updateCallingCodeSelection(int selectedCallingCode, CallingCode callingCode) {
        if (callingCode.getCallingCode() == selectedCallingCode) {
            // Only the matching entry loads a flag, so the header image always matches the last
            // code passed to setCallingCode when that code is in the list.
            binding.imageView1.setImageDrawable(FlagUtils.loadFlag(this, callingCode.getCallingCode(), callingCode.getRegionCode()));
            callingCode.setSelected(true);
        } else {
            callingCode.setSelected(false);
        }
    }
}
