package com.solvebex.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import i5.a_2;

import res.StringRes;

import u5.f_2;

import v5.b_2;
import v5.c_2;

import app.binding2.LoadingBinding2;

public class CommonRefreshFooter extends a_2 {

    private LoadingBinding2 binding;

    public CommonRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        binding = LoadingBinding2.inflate(LayoutInflater.from(getContext()), this, false);
        addView(binding.getRoot());
    }

    @Override
    public void f(f_2 refreshLayout, b_2 oldState, b_2 newState) {
        super.f(refreshLayout, oldState, newState);
        if (newState == b_2.Loading || newState == b_2.LoadReleased) {
            binding.spinner.setVisibility(VISIBLE);
            binding.messageText.setText(StringRes.footerLoading);
        } else {
            binding.spinner.setVisibility(GONE);
            binding.messageText.setText(StringRes.footerIdle);
        }
    }

    @Override
    public c_2 getSpinnerStyle() {
        return c_2.d;
    }

    @Override
    public View getView() {
        return this;
    }
}
