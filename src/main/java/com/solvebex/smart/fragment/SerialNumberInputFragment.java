/*
 * Collects a device serial number, either typed into the text field or scanned as a QR code, and
 * reports it to the presenter. Every text change goes to onSerialNumberChanged. The scan icon
 * opens CaptureActivity through a launcher registered in onCreate, and the scanned text is written
 * into the field. The submit label calls onSubmit, leaving validation to the presenter.
 */
package com.solvebex.smart.fragment;

import timber.log.Timber;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.solvebex.smart.zxing.CaptureActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import scan.ScanConfig;

import app.binding2.EditFormBinding;

import app.listener.DeviceInfoListener;

public class SerialNumberInputFragment extends Fragment {
    private static final String TAG = "SerialNumberInputFragment";


    /**
     * 序列号输入框
     */
    private AppCompatEditText serialNumberInput;

    /**
     * 输入通道：输入框和二维码扫描
     */
    private EditFormBinding binding;

    /**
     * 扫描二维码的Activity
     */
    private ActivityResultLauncher scanLauncher;

    /**
     * Gets every serial change and the submit request; supplied only through the constructor.
     */
    private DeviceInfoListener presenter;


    public SerialNumberInputFragment(DeviceInfoListener presenter) {
        this.presenter = presenter;
    }


    private void setupListeners() {
        serialNumberInput = binding.etQuantity;
        serialNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including programmatic setText calls, so the presenter
                // always sees the full current text.
                presenter.onSerialNumberChanged(s.toString());
            }
        });

        binding.ivQuantitySuffix.setOnClickListener(this::onScanClick);
        binding.tvQuantitySubtitle.setOnClickListener(this::onSubmitClick);
    }

    private void onScanClick(View v) {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ScanConfig config = new ScanConfig();
        config.setScanEnabled(true);
        // Passes the scan settings under the "zxingConfig" key with scanning turned on.
        intent.putExtra("zxingConfig", config);
        scanLauncher.launch(intent);
    }

    private void onSubmitClick(View v) {
        presenter.onSubmit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate, before the fragment starts, as the Activity Result API requires.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                handleResult((ActivityResult) o);
            }

            public void handleResult(ActivityResult result) {
                // A cancelled scan or a result without data leaves the field unchanged.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // 显示二维码扫描的结果
                    String qrCode = result.getData().getStringExtra("codedContent");
                    Timber.tag(TAG).d("onActivityResult: sn code = " + qrCode);
                    // setText also triggers the text watcher, so the presenter receives the
                    // scanned value through afterTextChanged as well as through the next call.
                    serialNumberInput.setText(qrCode);
                    presenter.onSerialNumberChanged(qrCode);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept, so the listeners are attached only once even if the view is
        // recreated.
        if (binding == null) {
            binding = EditFormBinding.inflate(inflater, container, false);
            setupListeners();
        }
        return binding.getRoot();
    }
}
