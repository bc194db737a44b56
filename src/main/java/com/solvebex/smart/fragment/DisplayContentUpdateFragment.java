/*
 * Shows a fixed list of five display-content update entries and, on a tap, opens the matching
 * update activity with the device's sender IP as the "sender_ip" extra. createContentItems builds
 * the entries, setupRecyclerView attaches them with an adapter and click listener, and onItemClick
 * routes by update type. The binding is inflated once, so the list is set up a single time.
 */
package com.solvebex.smart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.activity.DisplayLogoUpdateActivity;
import com.solvebex.smart.activity.DisplayPicturesUpdateActivity;
import com.solvebex.smart.activity.DisplayScrollingTextUpdateActivity;
import com.solvebex.smart.activity.DisplayVideosUpdateActivity;
import com.solvebex.smart.activity.DisplayVolumeUpdateActivity;
import com.solvebex.smart.model.DisplayContentUpdateItem;
import com.solvebex.smart.model.DisplayContentUpdateType;
import com.solvebex.smart.model.UdpDeviceInfo;

import app.adapter.DisplayContentAdapter;
import app.binding2.ListBinding2;
import app.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import res.ColorIds;
import res.ColorResources;
import res.DimenRes;
import res.StringRes;

/**
 * 显示屏内容更新
 */
public class DisplayContentUpdateFragment extends Fragment {

    /**
     * Source of the sender IP passed to every update activity; fixed at construction.
     */
    private final UdpDeviceInfo deviceInfo;

    private ListBinding2 binding;

    public DisplayContentUpdateFragment(UdpDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * 创建显示屏更新项列表
     */
    private List<DisplayContentUpdateItem> createContentItems() {
        // List order is display order: logo, image, video, volume, scrolling text. Each item
        // carries its type, icon, label, background drawable and text colour, all read from
        // resources, so the fragment must be attached.
        List<DisplayContentUpdateItem> list = new ArrayList<>();
        list.add(new DisplayContentUpdateItem(
                DisplayContentUpdateType.LogoContent,
                ColorIds.ic_logo_content,
                getResources().getString(StringRes.logo_content),
                ResourcesCompat.getDrawable(requireContext().getResources(), ColorIds.bg_logo_content, null),
                getResources().getColor(ColorResources.logo_content_color)
        ));
        list.add(new DisplayContentUpdateItem(
                DisplayContentUpdateType.ImageContent,
                ColorIds.ic_image_content,
                getResources().getString(StringRes.image_content),
                ResourcesCompat.getDrawable(requireContext().getResources(), ColorIds.bg_image_content, null),
                getResources().getColor(ColorResources.image_content_color)
        ));
        list.add(new DisplayContentUpdateItem(
                DisplayContentUpdateType.VideoContent,
                ColorIds.ic_video_content,
                getResources().getString(StringRes.video_content),
                ResourcesCompat.getDrawable(requireContext().getResources(), ColorIds.bg_video_content, null),
                getResources().getColor(ColorResources.video_content_color)
        ));
        list.add(new DisplayContentUpdateItem(
                DisplayContentUpdateType.VolumeSettings,
                ColorIds.ic_volume_settings,
                getResources().getString(StringRes.volume_settings),
                ResourcesCompat.getDrawable(requireContext().getResources(), ColorIds.bg_volume_settings, null),
                getResources().getColor(ColorResources.volume_settings_color)
        ));
        list.add(new DisplayContentUpdateItem(
                DisplayContentUpdateType.ScrollingText,
                ColorIds.ic_scrolling_text,
                getResources().getString(StringRes.scrolling_text),
                ResourcesCompat.getDrawable(requireContext().getResources(), ColorIds.bg_scrolling_text, null),
                getResources().getColor(ColorResources.scrolling_text_color)
        ));
        return list;
    }

    private void setupRecyclerView() {
        List<DisplayContentUpdateItem> dataList = createContentItems();

        // The adapter's items are cast to DisplayContentUpdateItem in onItemClick, so only such
        // items may be submitted.
        BaseQuickAdapter adapter = new DisplayContentAdapter(requireContext());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Added only once, because setupRecyclerView runs only when the binding is first created;
        // a second call would stack spacing.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(DimenRes.list_item_spacing)));

        adapter.submitList(dataList);

        // The position passed here indexes the submitted list.
        adapter.setOnItemClickListener((listAdapter, itemView, position) -> onItemClick(listAdapter, itemView, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DisplayContentUpdateItem item = (DisplayContentUpdateItem) adapter.getItem(position);
        // Each of the five types opens its own activity with the same "sender_ip" extra. The
        // checks run in a different order from the list, but all five are covered, so the toast
        // only appears for some other type value.
        if (item.getUpdateType() == DisplayContentUpdateType.LogoContent) {
            Intent intent = new Intent(requireContext(), DisplayLogoUpdateActivity.class);
            intent.putExtra("sender_ip", deviceInfo.getSenderIp());
            startActivity(intent);
        } else if (item.getUpdateType() == DisplayContentUpdateType.ImageContent) {
            Intent intent = new Intent(requireContext(), DisplayPicturesUpdateActivity.class);
            intent.putExtra("sender_ip", deviceInfo.getSenderIp());
            startActivity(intent);
        } else if(item.getUpdateType() == DisplayContentUpdateType.ScrollingText) {
            Intent intent = new Intent(requireContext(), DisplayScrollingTextUpdateActivity.class);
            intent.putExtra("sender_ip", deviceInfo.getSenderIp());
            startActivity(intent);
        } else if(item.getUpdateType() == DisplayContentUpdateType.VolumeSettings) {
            Intent intent = new Intent(requireContext(), DisplayVolumeUpdateActivity.class);
            intent.putExtra("sender_ip", deviceInfo.getSenderIp());
            startActivity(intent);
        } else if(item.getUpdateType() == DisplayContentUpdateType.VideoContent) {
            Intent intent = new Intent(requireContext(), DisplayVideosUpdateActivity.class);
            intent.putExtra("sender_ip", deviceInfo.getSenderIp());
            startActivity(intent);
        } else {
            // Shows a short placeholder toast.
            ToastUtils.showShort("敬请期待！");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the binding keeps the adapter and decoration from being added again when the
        // view is recreated.
        if (binding == null) {
            binding = ListBinding2.inflate(inflater, container, false);
            setupRecyclerView();
        }
        return binding.getRoot();
    }
}
