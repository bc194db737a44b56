package com.solvebex.smart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.listener.DeviceInfoListener;

/**
 * The empty last page of the camera terminal setup.
 */
public class PlaceholderFragment extends Fragment {
    private final DeviceInfoListener listener;

    public PlaceholderFragment(DeviceInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
