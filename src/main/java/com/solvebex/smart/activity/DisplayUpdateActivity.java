/*
 * Shows one discovered device, rebuilt from the JSON in the device_info extra, as a tabbed screen
 * whose pages each receive that device. One list of page descriptors drives both the pager and the
 * tab titles, so they line up by index, and the selected tab's title is drawn bold. The subtitle
 * button opens a confirmation dialog, and startUpdate, reached through onDialogConfirm, sends a
 * UDP packet to the device's sender address and closes the screen. Storage permissions are
 * requested at creation; FtpService is started once both are granted and stopped when the activity
 * is destroyed.
 */
package com.solvebex.smart.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import app.adapter.PageAdapter;
import app.binding.DialogDismissConsumer;
import app.binding.DisplayUpdateConsumer;
import app.binding2.TabPagerBinding;
import app.ui.dialog.ConfirmDialog;
import res.StringRes;
import app.udp.CommandSender;
import app.udp.UdpPacketBuilder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solvebex.smart.App;
import com.solvebex.smart.fragment.DeviceDetailFragment;
import com.solvebex.smart.fragment.DisplayContentUpdateFragment;
import com.solvebex.smart.fragment.FirmwareUpdateFragment2;
import com.solvebex.smart.model.DisplayUpdatePageId;
import com.solvebex.smart.model.DisplayUpdatePageInfo;
import com.solvebex.smart.model.UdpDeviceInfo;
import com.solvebex.smart.net.ftp.FtpService;

import java.util.ArrayList;
import java.util.List;

public class DisplayUpdateActivity extends BaseActivity {
    private TabPagerBinding binding;
    private UdpDeviceInfo deviceInfo;

    /**
     * Builds one fragment per descriptor in the same order, each holding deviceInfo; bindTabTitle
     * reads pageInfos by pager position, so every id passed in needs a case here to keep both
     * lists the same length.
     */
    private List<Fragment> createPages(List<DisplayUpdatePageInfo> pageInfos) {
        List<Fragment> pages = new ArrayList<>();
        for (DisplayUpdatePageInfo pageInfo : pageInfos) {
            switch (pageInfo.getPageId()) {
                case ContentUpdate:
                    pages.add(new DisplayContentUpdateFragment(deviceInfo));
                    break;
                case AppUpdate:
                    pages.add(new FirmwareUpdateFragment2(deviceInfo));
                    break;
                case ElevatorSettings:
                    pages.add(new DeviceDetailFragment(deviceInfo));
                    break;
            }
        }
        return pages;
    }

    /**
     * Fixes the tab order as content update, app update, elevator settings, with titles from
     * string resources.
     */
    private List<DisplayUpdatePageInfo> buildPageInfos() {
        List<DisplayUpdatePageInfo> pageInfos = new ArrayList<>();
        pageInfos.add(new DisplayUpdatePageInfo(DisplayUpdatePageId.ContentUpdate, getResources().getString(StringRes.contentUpdate)));
        pageInfos.add(new DisplayUpdatePageInfo(DisplayUpdatePageId.AppUpdate, getResources().getString(StringRes.appUpdate)));
        pageInfos.add(new DisplayUpdatePageInfo(DisplayUpdatePageId.ElevatorSettings, getResources().getString(StringRes.elevatorSettings)));
        return pageInfos;
    }

    private void initViews() {
        EdgeToEdge.enable(DisplayUpdateActivity.this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, (v, insets) -> applyWindowInsets(v, insets));

        binding.button.setOnClickListener(v -> onBackClick(v));
        binding.subtitleText.setOnClickListener(v -> onUpdateClick(v));

        // A device with a null or empty name is titled by its id.
        String name = deviceInfo.getDeviceName();
        if (TextUtils.isEmpty(name)) {
            name = deviceInfo.getDeviceId();
        }
        binding.titleText.setText(name);

        List<DisplayUpdatePageInfo> pageInfos = buildPageInfos();
        List<Fragment> pages = createPages(pageInfos);
        // Swiping is off, so pages change only through the tabs, and the pager saves no state,
        // matching the fresh build in onCreate.
        binding.pager.setUserInputEnabled(false);
        binding.pager.setSaveEnabled(false);
        // With three pages the limit is 2, so every page stays created while switching tabs;
        // ViewPager2 rejects 0, so at least two pages are needed.
        binding.pager.setOffscreenPageLimit(pages.size() - 1);
        binding.pager.setAdapter(new PageAdapter(this, pages));

        // Titles come from the same pageInfos list; autoRefresh and smoothScroll are both off, so
        // a tab tap switches pages without animation.
        new TabLayoutMediator(binding.tabs, binding.pager, false, false,
                (tab, pos) -> bindTabTitle(pageInfos, tab, pos))
                .attach();

        // Selection swaps the title for a trimmed copy styled bold, and unselection for one styled
        // normal.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getText() != null) {
                        String text = tab.getText().toString().trim();
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tab.setText(spannableString);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getText() != null) {
                        String text = tab.getText().toString().trim();
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tab.setText(spannableString);
                    }
                }
            }
        });
        // The listener was added after the tabs were attached, so the first, already selected tab
        // is bolded here directly.
        TabLayout.Tab tab = binding.tabs.getTabAt(0);
        if (tab != null) {
            if (tab.getText() != null) {
                String text = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }
        }
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
        return insets;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * With a sender IP it sends the buildDiscoverReply packet straight to that address and
     * finishes the activity; with none, nothing is sent. The dialog is dismissed in both cases.
     */
    private void startUpdate(ConfirmDialog dialog) {
        if (!TextUtils.isEmpty(deviceInfo.getSenderIp())) {
            CommandSender sender = new CommandSender(deviceInfo.getSenderIp());
            byte[] packet = UdpPacketBuilder.buildDiscoverReply();
            sender.send(packet);
            finish();
        }
        dialog.dismiss();
    }

    /**
     * Confirm is handled by a DisplayUpdateConsumer holding this activity and cancel by a
     * DialogDismissConsumer; the dialog has an empty title.
     */
    private void onUpdateClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog("", getString(StringRes.updateConfirmMessage));
        dialog.setPositiveButton(getString(StringRes.confirm), new DisplayUpdateConsumer(this))
                .setNegativeButton(getString(StringRes.cancel), new DialogDismissConsumer())
                .show();
    }

    private static void bindTabTitle(List<DisplayUpdatePageInfo> pageInfos, TabLayout.Tab tab, int position) {
        tab.setText(pageInfos.get(position).getPageName());
    }

    /**
     * Public static bridge to the private startUpdate, for code outside the class that holds the
     * activity and the dialog.
     */
    public static void onDialogConfirm(DisplayUpdateActivity activity, ConfirmDialog dialog) {
        activity.startUpdate(dialog);
    }

    /**
     * If both storage permissions are already granted FtpService starts now; otherwise both are
     * requested with code 1, the same way whether or not a rationale would be shown, and
     * onRequestPermissionsResult starts the service after the user answers.
     */
    public void requestStoragePermission() {
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermission == PackageManager.PERMISSION_GRANTED &&
                readPermission == PackageManager.PERMISSION_GRANTED) {
            Intent serviceIntent = new Intent(this, FtpService.class);
            startService(serviceIntent);
        } else if (
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the pages hold the device they were built with, so they are built afresh, never restored
        super.onCreate(null);
        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.container);
        // deviceInfo must be parsed before initViews, which uses it for the title and every page;
        // the JSON is the one DisplaySystemActivity.onDeviceClick writes.
        String deviceInfoJson = getIntent().getStringExtra("device_info");
        deviceInfo = App.getSessionManager().getGson().fromJson(deviceInfoJson, UdpDeviceInfo.class);
        initViews();
        requestStoragePermission();
    }

    @Override
    public void onDestroy() {
        // Stops FtpService whether or not it was started; stopService on a service that is not
        // running has no effect.
        super.onDestroy();
        Intent serviceIntent = new Intent(this, FtpService.class);
        stopService(serviceIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (writePermission == PackageManager.PERMISSION_GRANTED &&
            readPermission == PackageManager.PERMISSION_GRANTED) {
            Intent serviceIntent = new Intent(this, FtpService.class);
            startService(serviceIntent);
        }
    }
}
