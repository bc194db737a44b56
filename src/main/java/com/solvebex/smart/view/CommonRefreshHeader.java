package com.solvebex.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import i5.a_2;
import i5.b_2;

import v5.c_2;

import app.binding2.ProgressBinding;

public class CommonRefreshHeader extends a_2 {

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        ProgressBinding binding = ProgressBinding.inflate(LayoutInflater.from(getContext()), this, false);
        binding.spinner.setIndeterminateDrawable(new b_2());
        addView(binding.getRoot());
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
