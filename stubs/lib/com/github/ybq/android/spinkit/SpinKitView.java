/*
 * Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit), which no registry
 * here serves: an indeterminate progress bar that spins a Circle unless given another drawable.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Circle;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // Always a Circle. The SpinKit_Style and SpinKit_Color attributes that Android-SpinKit
        // reads are ignored here.
        setIndeterminateDrawable(new Circle());
    }
}
