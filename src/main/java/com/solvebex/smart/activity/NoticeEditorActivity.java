package com.solvebex.smart.activity;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.b2_2;
import androidx.core.view.z0_2;

import app.binding2.ViewPagerScreenBinding;

/**
 * Screen whose only control finishes it. Insets are applied to the root view.
 */
public class NoticeEditorActivity extends BaseActivity {

    private ViewPagerScreenBinding binding;

    private final n6.a_2 disposables = new n6.a_2();

    private void setupViews() {
        EdgeToEdge.enable(this);
        z0_2.C0(binding.getRoot(), (view, insets) -> applyWindowInsets(view, insets));
        binding.button.setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Top padding stays 0. The sides and bottom take the system bar sizes.
     */
    private static b2_2 applyWindowInsets(View view, b2_2 insets) {
        androidx.core.graphics.b_2 systemBars = insets.f(b2_2.m_2.f());
        view.setPadding(systemBars.a, 0, systemBars.c, systemBars.d);
        return insets;
    }
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 首层父类调用
        super.onCreate(savedInstanceState);
        binding = ViewPagerScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes subscriptions held by this screen when it is destroyed.
        disposables.dispose();
    }
}
