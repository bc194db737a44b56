/*
 * Pull-to-refresh header that inflates a progress layout into itself and gives its spinner a
 * SpinKit Circle drawable as the indeterminate animation. It reports the Translate spinner style
 * and serves as its own view.
 */
package com.solvebex.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.binding2.ProgressBinding;

public class CommonRefreshHeader extends SimpleComponent implements RefreshHeader {

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        initView();
    }

    private void initView() {
        // The binding stays local because nothing touches the views after setup.
        ProgressBinding binding = ProgressBinding.inflate(LayoutInflater.from(getContext()), this, false);
        binding.spinner.setIndeterminateDrawable(new Circle());
        addView(binding.getRoot());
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
