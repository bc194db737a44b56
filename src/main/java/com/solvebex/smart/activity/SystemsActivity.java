/*
 * Home screen with a navigation drawer. initViews fills the drawer header from the current user
 * and the stored language, decides which system icons and banner show, and puts the version and
 * selected server in the title. onCreate then either shows an update dialog passed in the intent
 * or, if exactly one system icon is visible, opens that system at once. Switching server and
 * logging out both log out and start LoginActivity with auto-login disabled. The drawer's update
 * row checks the latest version through a CompositeDisposable that is disposed in onDestroy.
 */
package com.solvebex.smart.activity;

import timber.log.Timber;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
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

import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.binding2.DrawerNavBinding;
import app.binding2.IconRowBinding;
import app.ui.dialog.AppUpdateDialog;
import app.ui.dialog.ServerSelectDialog;

import network.ApiException;

import res.ColorIds;
import res.DimenRes;
import res.StringRes;

public class SystemsActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private DrawerNavBinding binding;
    private IconRowBinding drawerBinding;

    /**
     * Compares by reference; a restart happens only when the dialog returns a different Server.
     */
    public void handleServerChange(Server previous, Server current) {
        if (current != previous) {
            restartWithServer(current);
        }
    }

    /**
     * labelOne acts as the busy indicator and is hidden by doFinally on both success and error.
     * This pipeline reads the raw ApiResult, so onVersionChecked decides what is an error. When it
     * throws inside doOnSuccess, the exception becomes an error that reaches onVersionCheckError
     * below.
     */
    private void checkLatestVersion() {
        drawerBinding.labelOne.setVisibility(View.VISIBLE);
        drawerBinding.iconSix.setVisibility(View.GONE);

        disposables.add(App.getHttpConfig().create(Api.class)
                .getLatestApp()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::onVersionChecked)
                .doOnError(this::onVersionCheckError)
                .doFinally(this::hideLoading)
                .onErrorComplete()
                .subscribe());
    }

    /**
     * Order matters: the server is switched before logout and the login screen opens with
     * auto-login disabled. finish() removes this screen, so Back cannot return to it.
     */
    final void restartWithServer(Server server) {
        App.getInstance().switchServer(server);
        App.getAppServices().logout();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("disable_auto_login", true);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the language under "app_language" and shows this screen again in it.
     */
    final void setAppLanguage(AppLanguage language) {
        App.getInstance().getSettings().edit().putInt("app_language", language.getValue()).apply();
        // Rebuilding the activity runs initViews again, which reads "app_language" to pick the
        // drawer icon.
        recreate();
    }

    private void initViews() {
        EdgeToEdge.enable(this);

        // 应用窗口插入填充
        ViewCompat.setOnApplyWindowInsetsListener(binding.content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, 0, bars.right, bars.bottom);
            return insets;
        });

        // The drawer header at index 0 is bound here, and drawerBinding must be set before
        // checkLatestVersion or the update check in onCreate uses it.
        drawerBinding = IconRowBinding.bind(binding.navigationView.getHeaderView(0));

        binding.iconOne.setOnClickListener(this::onFirstMenuClick);
        binding.emailText.setOnClickListener(this::onSecondMenuClick);
        binding.iconSix.setOnClickListener(this::onThirdMenuClick);

        User user = App.getAppServices().getCurrentUser();
        if (user != null) {
            binding.emailText.setText(user.getUserName());
            drawerBinding.labelThree.setText(user.getUserName());
            // Type 1 shows the tenant name and types 2 and 3 the company name; any other type
            // hides labelTwo. With no user, the header texts keep their layout values.
            if (user.getType() == 1) {
                drawerBinding.labelTwo.setText(user.getTenantName());
            } else if (user.getType() == 2 || user.getType() == 3) {
                drawerBinding.labelTwo.setText(user.getCompanyName());
            } else {
                drawerBinding.labelTwo.setVisibility(View.GONE);
            }
        }

        // A missing setting falls back to AUTO, and any language other than the three listed gets
        // the auto icon.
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
        // Shown only for a logged-in user with at least one system whose id is AS1000 in any
        // letter case.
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

        // A missing "server" setting means LIVE. A non-LIVE server adds a test or other suffix to
        // the title and opens the server dialog on a single tap, while LIVE needs
        // DevMenuTapListener's ten quick taps.
        Server server = Server.of(App.getInstance().getSettings().getInt("server", Server.LIVE.getValue()));
        if (server != Server.LIVE) {
            binding.titleText.append(" " + getString(server == Server.TEST ? StringRes.server_test : StringRes.server_other));
            binding.titleText.setOnClickListener(v -> showServerDialog(server, v));
        } else {
            binding.titleText.setOnClickListener(new DevMenuTapListener(this, server));
        }
    }

    private void onVersionChecked(ApiResult<AppPackage> result) {
        // Code 400 is checked before isSuccessful and is shown as already up to date rather than
        // as an error.
        if (result.getCode() == 400) {
            ToastUtils.showShort(StringRes.already_latest);
            return;
        }

        if (result.isSuccessful()) {
            AppPackage appPackage = result.getData();

            // Only a remote versionCode greater than 100101 counts as newer: 100102 reveals
            // iconSix and opens the dialog, while 100101 gives the already-latest toast.
            if (100101 < appPackage.getVersionCode()) {
                drawerBinding.iconSix.setVisibility(View.VISIBLE);

                new AppUpdateDialog(appPackage).show();
            } else {
                ToastUtils.showShort(StringRes.already_latest);
            }
        } else {
            // Thrown from doOnSuccess, so Rx turns it into an error handled by
            // onVersionCheckError.
            throw new ApiException(result);
        }
    }

    private void onVersionCheckError(Throwable t) {
        Timber.e(t, "检测更新失败");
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
        // Uses the server captured when the title listener was set, so the comparison is against
        // the server that was active when this screen was built.
        new ServerSelectDialog(changed -> handleServerChange(server, changed)).show();
    }

    /**
     * Three separate views all open the same drawer.
     */
    private void onFirstMenuClick(View view) {
        binding.drawer.open();
    }

    private void onSecondMenuClick(View view) {
        binding.drawer.open();
    }

    private void onThirdMenuClick(View view) {
        binding.drawer.open();
    }

    private void onLanguageClick(View view) {
        // The popup is anchored to the header's iconThree, placed start-bottom relative to it and
        // shifted down by popup_offset.
        new AppLanguageDialog(this)
                .setLanguageCallback(new SystemsLanguageConsumer(this))
                .setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                .setPopupGravity(Gravity.START | Gravity.BOTTOM)
                .setOffsetY((int) getResources().getDimension(DimenRes.popup_offset))
                .showPopupWindow(drawerBinding.iconThree);
    }

    private void onUpdateClick(View view) {
        checkLatestVersion();
    }

    /**
     * Same steps as restartWithServer, but the stored server is left unchanged.
     */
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

    public static boolean isAs1000System(User.System system) {
        // A null id counts as not AS1000 rather than throwing.
        return system.getId() != null && system.getId().equalsIgnoreCase("AS1000");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DrawerNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

        // The extra holds JSON parsed with the session Gson. A newer package shows the update
        // dialog and returns early, so no system is opened automatically underneath it.
        if (getIntent() != null && getIntent().hasExtra("new_version")) {
            AppPackage appPackage = App.getSessionManager().getGson().fromJson(getIntent().getStringExtra("new_version"), AppPackage.class);
            if (appPackage != null && 100101 < appPackage.getVersionCode()) {
                drawerBinding.iconSix.setVisibility(View.VISIBLE);
                new AppUpdateDialog(appPackage).show();

                return;
            }
        }

        // performClick runs the listeners set in initViews, so initViews must come first. If, for
        // example, only iconFive is visible, DisplaySystemActivity opens straight away; with zero
        // or several visible icons nothing opens.
        List<AppCompatImageView> clickables = Arrays.asList(binding.iconFour, binding.iconThree, binding.iconFive).stream()
                .filter(SystemsActivity::isViewVisible)
                .collect(Collectors.toList());
        if (clickables.size() == 1) {
            clickables.get(0).performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending version check so its callbacks never touch views after destruction.
        disposables.dispose();
    }

    /**
     * INVISIBLE and GONE both count as not visible, so such icons are never auto-clicked.
     */
    public static boolean isViewVisible(AppCompatImageView v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
