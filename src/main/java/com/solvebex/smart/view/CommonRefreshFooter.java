/*
 * Load-more footer for the SmartRefreshLayout library that inflates a layout with a spinner and a
 * message text into itself. On each state change it shows the spinner and the loading text while
 * loading or just released for loading, and hides the spinner with the idle text in every other
 * state. It reports the Translate spinner style and serves as its own view.
 */
package com.solvebex.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import res.StringRes;


import app.binding2.LoadingBinding2;

public class CommonRefreshFooter extends SimpleComponent implements RefreshFooter {

    /**
     * Kept as a field because onStateChanged needs the spinner and the message text after
     * inflation.
     */
    private LoadingBinding2 binding;

    public CommonRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        initView();
    }

    private void initView() {
        // Inflated without attaching, then added by addView, so the root joins this component
        // exactly once.
        binding = LoadingBinding2.inflate(LayoutInflater.from(getContext()), this, false);
        addView(binding.getRoot());
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Both states count as loading so the spinner appears as soon as the user lets go, not
        // only once loading has begun.
        if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) {
            binding.spinner.setVisibility(VISIBLE);
            binding.messageText.setText(StringRes.footerLoading);
        } else {
            binding.spinner.setVisibility(GONE);
            binding.messageText.setText(StringRes.footerIdle);
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }
}
