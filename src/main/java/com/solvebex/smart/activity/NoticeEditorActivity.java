/*
 * Shows a view-pager screen drawn edge to edge, with its root padded by the system-bar insets
 * except at the top, and closes when its button is tapped.
 */
package com.solvebex.smart.activity;

import androidx.core.graphics.Insets;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import app.binding2.ViewPagerScreenBinding;

public class NoticeEditorActivity extends BaseActivity {

    private ViewPagerScreenBinding binding;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private void setupViews() {
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, insets) -> applyWindowInsets(view, insets));
        binding.button.setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Pads by the system-bar insets on every side except the top and returns the insets unchanged.
     */
    private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
        return insets;
    }
    /**
     * Closes this screen by finishing the activity.
     */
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
        disposables.dispose();
    }
}
