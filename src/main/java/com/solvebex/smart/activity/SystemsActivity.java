package com.solvebex.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.App;
import com.solvebex.smart.activity.debug.DebugMainActivity;
import com.solvebex.smart.dialog.AppLanguageDialog;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.AppLanguage;
import com.solvebex.smart.model.AppPackage;
import com.solvebex.smart.model.Server;
import com.solvebex.smart.model.User;
import com.solvebex.smart.net.Api;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.binding2.DrawerNavBinding;
import app.binding2.IconRowBinding;
import app.ui.dialog.AppUpdateDialog;
import dialogs.ServerSelectDialog;

import network.ApiException;

import res.ColorIds;
import res.DimenRes;
import res.StringRes;

public class SystemsActivity extends BaseActivity {

    private final n6.a_2 disposables = new n6.a_2();

    private DrawerNavBinding binding;
    private IconRowBinding drawerBinding;

    /**
     * Identity comparison of Server values: choosing the server already in use does nothing.
     */
    private void handleServerChange(Server previous, Server current) {
        if (current != previous) {
            restartWithServer(current);
        }
    }

    private void checkLatestVersion() {
        // The loading label appears and the update badge is hidden before the request; hideLoading
        // clears the label again whether the check succeeds or fails.
        drawerBinding.labelOne.setVisibility(View.VISIBLE);
        drawerBinding.iconSix.setVisibility(View.GONE);

        disposables.b(((Api) App.getHttpConfig().a(Api.class))
                .getLatestApp()
                .l(l6.c_2.e())
                .j(this::onVersionChecked)
                .h(this::onVersionCheckError)
                .f(this::hideLoading)
                .m()
                .i());
    }

    /**
     * Switches the server, ends the session and opens login with auto-login turned off, so the
     * stored account does not sign straight in again against the new server. This activity is then
     * finished.
     */
    final void restartWithServer(Server server) {
        App.getInstance().switchServer(server);
        App.getAppServices().logout();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("disable_auto_login", true);
        startActivity(intent);
        finish();
    }

    private void initViews() {
        EdgeToEdge.enable(this);

        // 应用窗口插入填充
        ViewCompat.setOnApplyWindowInsetsListener(binding.content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, 0, bars.right, bars.bottom);
            return insets;
        });

        drawerBinding = IconRowBinding.bind(binding.navigationView.n(0));

        binding.iconOne.setOnClickListener(this::onFirstMenuClick);
        binding.emailText.setOnClickListener(this::onSecondMenuClick);
        binding.iconSix.setOnClickListener(this::onThirdMenuClick);

        User user = App.getAppServices().getCurrentUser();
        if (user != null) {
            binding.emailText.setText(user.getUserName());
            drawerBinding.labelThree.setText(user.getUserName());
            // Type 1 shows the tenant name and types 2 and 3 show the company name; any other type
            // hides the row.
            if (user.getType() == 1) {
                drawerBinding.labelTwo.setText(user.getTenantName());
            } else if (user.getType() == 2 || user.getType() == 3) {
                drawerBinding.labelTwo.setText(user.getCompanyName());
            } else {
                drawerBinding.labelTwo.setVisibility(View.GONE);
            }
        }

        // When nothing is saved, the setting falls back to AUTO, and any unmatched value shows the
        // auto icon.
        AppLanguage language = AppLanguage.of(App.getInstance().getSettings().getInt("app_language", AppLanguage.AUTO.getValue()));
        int languageIcon;
        if (language == AppLanguage.CHINESE) {
            languageIcon = ColorIds.ic_language_chinese;
        } else if (language == AppLanguage.ENGLISH) {
            languageIcon = ColorIds.ic_language_english;
        } else if (language == AppLanguage.GERMAN) {
            languageIcon = ColorIds.ic_language_german;
        } else {
            languageIcon = ColorIds.ic_language_auto;
        }
        drawerBinding.iconTwo.setImageResource(languageIcon);

        drawerBinding.rowOne.setOnClickListener(this::onLanguageClick);
        drawerBinding.rowFour.setOnClickListener(this::onUpdateClick);
        drawerBinding.rowFive.setOnClickListener(this::onLogoutClick);

        // 调试入口点
        binding.iconFour.setOnClickListener(this::onDebugClick);
        // The debug entry is shown only when the user has a system whose id matches AS1000,
        // ignoring case.
        binding.iconFour.setVisibility(user != null && user.getSystems().stream().anyMatch(SystemsActivity::isAs1000System) ? View.VISIBLE : View.GONE);

        binding.iconThree.setOnClickListener(this::onCcisClick);
        binding.iconFive.setOnClickListener(this::onDisplayClick);

        // 根据子系统可见性切换横幅与副标题
        if (binding.iconFour.getVisibility() != View.GONE || binding.iconThree.getVisibility() != View.GONE) {
            binding.iconTwo.setImageResource(ColorIds.systems_banner);
            binding.iconSeven.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.iconTwo.setImageDrawable(null);
            binding.iconSeven.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
        }

        binding.titleText.setText(getString(StringRes.version_format, "0.1.0.101"));

        Server server = Server.of(App.getInstance().getSettings().getInt("server", Server.LIVE.getValue()));
        // On a non-live server the title shows a server tag, and one tap opens the selector. On
        // live, DevMenuTapListener needs ten quick taps instead.
        if (server != Server.LIVE) {
            binding.titleText.append(" " + getString(server == Server.TEST ? StringRes.server_test : StringRes.server_other));
            binding.titleText.setOnClickListener(v -> showServerDialog(server, v));
        } else {
            binding.titleText.setOnClickListener(new DevMenuTapListener(this, server));
        }
    }

    private void onVersionChecked(ApiResult<AppPackage> result) {
        // Code 400 is handled as "already up to date" before the success check, so it never
        // reaches the ApiException branch.
        if (result.getCode() == 400) {
            ToastUtils.showShort(StringRes.already_latest);
            return;
        }

        if (result.isSuccessful()) {
            AppPackage appPackage = result.getData();

            if (100101 < appPackage.getVersionCode()) {
                drawerBinding.iconSix.setVisibility(View.VISIBLE);

                new AppUpdateDialog(appPackage).show();
            } else {
                ToastUtils.showShort(StringRes.already_latest);
            }
        } else {
            // Thrown inside the success callback so the failure ends up in onVersionCheckError,
            // which shows the message from the ApiException.
            throw new ApiException(result);
        }
    }

    private void onVersionCheckError(Throwable t) {
        r9.a_2.d(t, "检测更新失败");
        ToastUtils.showShort(t instanceof ApiException ? ((ApiException) t).getErrorMessage() : getString(StringRes.check_update_failed));
    }

    private void hideLoading() {
        drawerBinding.labelOne.setVisibility(View.GONE);
    }

    private void onCcisClick(View view) {
        startActivity(new Intent(this, CcisSystemActivity.class));
    }

    private void onDisplayClick(View view) {
        startActivity(new Intent(this, DisplaySystemActivity.class));
    }

    private void showServerDialog(Server server, View view) {
        new ServerSelectDialog(changed -> handleServerChange(server, changed)).show();
    }

    private void onFirstMenuClick(View view) {
        binding.drawer.G();
    }

    private void onSecondMenuClick(View view) {
        binding.drawer.G();
    }

    private void onThirdMenuClick(View view) {
        binding.drawer.G();
    }

    private void onLanguageClick(View view) {
        new AppLanguageDialog(this)
                .setLanguageCallback(new LanguageChangeListener(this))
                .d0(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                .b0(Gravity.START | Gravity.BOTTOM)
                .Y((int) getResources().getDimension(DimenRes.popup_offset))
                .g0(drawerBinding.iconThree);
    }

    private void onUpdateClick(View view) {
        checkLatestVersion();
    }

    private void onLogoutClick(View view) {
        App.getAppServices().logout();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("disable_auto_login", true);
        startActivity(intent);
        finish();
    }

    private void onDebugClick(View view) {
        startActivity(new Intent(this, DebugMainActivity.class));
    }

    private static boolean isAs1000System(User.System system) {
        // A null id counts as no match, so no exception is thrown.
        return system.getId() != null && system.getId().equalsIgnoreCase("AS1000");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DrawerNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

        // An update passed in through the "new_version" extra takes priority; the method returns
        // before the auto-open below, so the dialog is not covered by a subsystem screen.
        if (getIntent() != null && getIntent().hasExtra("new_version")) {
            AppPackage appPackage = (AppPackage) App.getSessionManager().getGson().k(getIntent().getStringExtra("new_version"), AppPackage.class);
            if (appPackage != null && 100101 < appPackage.getVersionCode()) {
                drawerBinding.iconSix.setVisibility(View.VISIBLE);
                new AppUpdateDialog(appPackage).show();

                return;
            }
        }

        // When exactly one subsystem entry is visible, it is opened straight away, skipping a
        // selection screen with only one choice.
        List<AppCompatImageView> clickables = Collection$_EL.stream(Arrays.asList(binding.iconFour, binding.iconThree, binding.iconFive))
                .filter(SystemsActivity::isViewVisible)
                .collect(Collectors.toList());
        if (clickables.size() == 1) {
            clickables.get(0).performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private static boolean isViewVisible(AppCompatImageView v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
