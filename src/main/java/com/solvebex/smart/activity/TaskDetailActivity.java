/*
 * Shows one task's details and a paged list of its devices' update states, narrowed by a
 * selectable state filter. onCreate reads the task id and type from the intent, initViews builds
 * the filter list and colours the screen by type, and calling updateFilter with the first filter
 * starts the first refresh. refresh fetches device page 1 and rebinds both the details and the
 * list, while loadMore fetches devicesPage + 1 and appends. Both kinds of request share
 * detailDisposable, so starting one disposes whichever is still running, and each disables the
 * opposite gesture until it ends.
 */
package com.solvebex.smart.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.App;
import com.solvebex.smart.dialog.UpdateStateFilterDialog;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.TaskDetail;
import com.solvebex.smart.model.UpdateState;
import com.solvebex.smart.model.UpdateStateFilter;
import com.solvebex.smart.net.Api;

import app.adapter.DeviceUpdateAdapter;
import app.binding2.DashboardBinding;
import app.ui.dialog.LoadingDialog;

import app.log.Logger;
import res.DrawableRes;
import res.StringRes;
import network.ApiResponseTransformer;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class TaskDetailActivity extends BaseActivity {
    /**
     * Formats epoch-millisecond instants in the device's default time zone as year.month.day
     * hour:minute:second.
     */
    private final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss").withZone(ZoneId.systemDefault());

    /**
     * Set by the first successful refresh; until then refresh shows the loading dialog and its
     * success toast is suppressed.
     */
    private boolean loaded;
    private DashboardBinding binding;
    /**
     * The single in-flight request, refresh or load-more; each new request disposes and replaces
     * it, and onDestroy disposes it.
     */
    private Disposable detailDisposable;
    private String taskId;
    /**
     * Stays -1 when the intent lacks the extra; the value 3 selects the teal colours and shows the
     * notice cards.
     */
    private int taskType;
    /**
     * Filter options in dialog order; entry 0 has a null state meaning all states and is the
     * default and fallback.
     */
    private List<UpdateStateFilter> filters;
    private DeviceUpdateAdapter adapter;
    /**
     * Last device page number reported by the server; loadMore asks for the page after it.
     */
    private int devicesPage;

    /**
     * Uses reference comparison, so only an element of the list itself stays selected; passing any
     * other instance clears every selection.
     */
    public static void selectFilter(UpdateStateFilter updateStateFilter, UpdateStateFilter one) {
        one.setSelected(one == updateStateFilter);
    }

    private void initViews() {
        EdgeToEdge.enable(this);
        // Pads the header for the left, right and bottom system bars but leaves the top at 0 so it
        // can draw under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, 0, bars.right, bars.bottom);
            return insets;
        });

        binding.actionButton.setOnClickListener(this::onBackClick);

        // Built before the adapter and filter dialog use it; only entry 0 starts selected, so the
        // first refresh requests every state.
        filters = new ArrayList<>();
        filters.add(new UpdateStateFilter(null, true));
        filters.add(new UpdateStateFilter(UpdateState.COMPLETED, false));
        filters.add(new UpdateStateFilter(UpdateState.FAILED, false));
        filters.add(new UpdateStateFilter(UpdateState.ISSUING, false));
        filters.add(new UpdateStateFilter(UpdateState.DOWNLOADING, false));
        filters.add(new UpdateStateFilter(UpdateState.UPDATING, false));
        filters.add(new UpdateStateFilter(UpdateState.CANCELED, false));

        binding.labelTwo.setOnClickListener(this::showFilterDialog);
        // The icon forwards to the label's click, so both open the same filter dialog anchored at
        // the label.
        binding.iconTwo.setOnClickListener(this::triggerFilterClick);

        // The adapter is created with taskType, so onCreate must read the intent extras before
        // calling initViews.
        this.adapter = new DeviceUpdateAdapter(taskType);
        binding.recyclerView.setAdapter(this.adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TaskDetailActivity.this.refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                TaskDetailActivity.this.loadMore();
            }
        });

        // Type 3 tasks use the teal scheme, all others the blue one
        if (taskType == 3) {
            binding.iconOne.setImageResource(DrawableRes.iconOneNotice);
            binding.iconThree.setImageResource(DrawableRes.iconThreeNotice);
            binding.textSix.setBackgroundResource(DrawableRes.textBackgroundNotice);
            binding.textThree.setBackgroundResource(DrawableRes.textBackgroundNotice);
            binding.textFour.setBackgroundResource(DrawableRes.textBackgroundNotice);
            binding.textFive.setBackgroundResource(DrawableRes.textBackgroundNotice);
            binding.cardFive.setCardBackgroundColor(0xffe9f9f5);
            binding.cardTwo.setCardBackgroundColor(0xffe9f9f5);
            binding.cardThree.setCardBackgroundColor(0xffe9f9f5);
            binding.cardFour.setCardBackgroundColor(0xffe9f9f5);
            // Spot shadow colour needs API 28 (P); older devices keep the card's default shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.cardFive.setOutlineSpotShadowColor(0xff00a87d);
                binding.cardTwo.setOutlineSpotShadowColor(0xff00a87d);
                binding.cardThree.setOutlineSpotShadowColor(0xff00a87d);
                binding.cardFour.setOutlineSpotShadowColor(0xff00a87d);
            }
            // Cards one and two are shown only for type 3 and hidden for every other type.
            binding.cardTwo.setVisibility(View.VISIBLE);
            binding.cardOne.setVisibility(View.VISIBLE);

            binding.iconTwo.setImageTintList(ColorStateList.valueOf(0xff00b98a));
            binding.labelTwo.setTextColor(ColorStateList.valueOf(0xff00b98a));
            binding.divider.setBackgroundColor(0xff00b98a);
        } else {
            binding.iconOne.setImageResource(DrawableRes.iconOneDefault);
            binding.iconThree.setImageResource(DrawableRes.iconThreeDefault);
            binding.textSix.setBackgroundResource(DrawableRes.textBackgroundDefault);
            binding.textThree.setBackgroundResource(DrawableRes.textBackgroundDefault);
            binding.textFour.setBackgroundResource(DrawableRes.textBackgroundDefault);
            binding.textFive.setBackgroundResource(DrawableRes.textBackgroundDefault);
            binding.cardFive.setCardBackgroundColor(0xffecf5ff);
            binding.cardTwo.setCardBackgroundColor(0xffecf5ff);
            binding.cardThree.setCardBackgroundColor(0xffecf5ff);
            binding.cardFour.setCardBackgroundColor(0xffecf5ff);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.cardFive.setOutlineSpotShadowColor(0xff0076ff);
                binding.cardTwo.setOutlineSpotShadowColor(0xff0076ff);
                binding.cardThree.setOutlineSpotShadowColor(0xff0076ff);
                binding.cardFour.setOutlineSpotShadowColor(0xff0076ff);
            }
            binding.cardTwo.setVisibility(View.GONE);
            binding.cardOne.setVisibility(View.GONE);

            binding.iconTwo.setImageTintList(ColorStateList.valueOf(0xff0076ff));
            binding.labelTwo.setTextColor(ColorStateList.valueOf(0xff0076ff));
            binding.divider.setBackgroundColor(0xff0076ff);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The dialog receives the live filter list, and the chosen filter comes back through
     * updateFilter, which reselects and refreshes.
     */
    private void showFilterDialog(View view) {
        UpdateStateFilterDialog dialog = new UpdateStateFilterDialog(this, filters);
        dialog.setUpdateStateFilterCallback(this::updateFilter)
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow(binding.labelTwo);
    }

    private void triggerFilterClick(View v) {
        binding.labelTwo.performClick();
    }

    private void loadMore() {

        // Uses the selected filter, or entry 0 if none is selected.
        UpdateStateFilter filter = filters.stream().filter(UpdateStateFilter::isSelected).findAny().orElse(filters.get(0));

        // A null state sends no filter, so the server returns devices in all states; otherwise the
        // enum's numeric value is sent.
        Integer updateState = filter.getUpdateState() == null ? null : filter.getUpdateState().getValue();

        // Disposing here cancels a running refresh as well, whose doFinally then dismisses its
        // dialog and re-enables load-more.
        if (detailDisposable != null) detailDisposable.dispose();
        // Requests 30 devices from page devicesPage + 1, so after page 2 it asks for page 3;
        // onErrorComplete turns the error into completion after doOnError has handled it, so
        // subscribe gets no error.
        detailDisposable = App.getHttpConfig().create(Api.class)
                .getTaskDetail(devicesPage + 1, 30, taskId, updateState)
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadMoreSubscribe)
                .doOnSuccess(this::onLoadMoreSuccess)
                .doOnError(this::onLoadMoreError)
                .doOnDispose(() -> {
                    // a refresh that cancels this request ends its footer and allows pulls again
                    binding.refreshLayout.finishLoadMore(false);
                    binding.refreshLayout.setEnableRefresh(true);
                })
                .onErrorComplete().subscribe();
    }

    /**
     * Pull-to-refresh is disabled while the next page loads; success, error and dispose each turn
     * it back on.
     */
    private void onLoadMoreSubscribe(Disposable disposable) {
        binding.refreshLayout.setEnableRefresh(false);
    }

    /**
     * devicesPage is copied from the response instead of incremented, so the server's page number
     * decides the next request.
     */
    private void onLoadMoreSuccess(ApiResult<TaskDetail> detailApiResult) {
        Logger.info("加载屏幕列表成功");
        devicesPage = detailApiResult.getData().getDevicesPage();
        adapter.addAll(detailApiResult.getData().getDevices());
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setEnableRefresh(true);
        ToastUtils.showShort(StringRes.loadMoreSuccess);
    }

    /**
     * devicesPage is left unchanged, so the next load-more retries the same page.
     */
    private void onLoadMoreError(Throwable throwable) {
        Logger.error(throwable, "加载屏幕列表失败");
        binding.refreshLayout.finishLoadMore(false);
        binding.refreshLayout.setEnableRefresh(true);
        ToastUtils.showShort(StringRes.loadMoreFailed);
    }

    /**
     * Fills the header labels; a noticeShowType other than 1, 2 or 3 leaves labelFour with its
     * previous text.
     */
    private void bindDetail(TaskDetail detail) {
        binding.labelSeven.setText(detail.getName());
        // Only type 3 tasks carry a notice show schedule
        if (detail.getType() == 3) {
            switch (detail.getNoticeShowType()) {
                case 1: {
                    binding.labelFour.setText(StringRes.noticeShowTypeOne);
                    break;
                }
                case 2: {
                    binding.labelFour.setText(StringRes.noticeShowTypeTwo);
                    break;
                }
                case 3: {
                    // Type 3 shows the start and stop instants formatted with FORMATTER in the
                    // noticeShowPeriod text.
                    binding.labelFour.setText(getString(StringRes.noticeShowPeriod, FORMATTER.format(Instant.ofEpochMilli(detail.getStartShowAt())), FORMATTER.format(Instant.ofEpochMilli(detail.getStopShowAt()))));
                    break;
                }
            }
        }
        binding.labelFive.setText(FORMATTER.format(Instant.ofEpochMilli(detail.getCreatedAt())));
        binding.labelSix.setText(detail.getCreatedBy());
        binding.labelThree.setText(detail.getNoticeContent());
        // The total is converted to a String because passing an int to setText would be treated as
        // a string resource id.
        binding.labelOne.setText(String.valueOf(detail.getDevicesTotal()));
    }

    /**
     * Marks the given filter as the only selected one, shows its name on labelTwo, then reloads
     * from page 1; it is called by the dialog and once by onCreate.
     */
    public void updateFilter(UpdateStateFilter updateStateFilter) {
        filters.forEach(one -> selectFilter(updateStateFilter, one));
        if (updateStateFilter.getUpdateState() == null) {
            binding.labelTwo.setText(StringRes.updateStateAll);
        } else {
            // CANCELED and the other states each have their own label; a state not listed here
            // leaves the previous label text.
            switch (updateStateFilter.getUpdateState()) {
                case COMPLETED: {
                    binding.labelTwo.setText(StringRes.updateStateCompleted);
                    break;
                }
                case CANCELED: {
                    binding.labelTwo.setText(StringRes.updateStateCanceled);
                    break;
                }
                case DOWNLOADING: {
                    binding.labelTwo.setText(StringRes.updateStateDownloading);
                    break;
                }
                case FAILED: {
                    binding.labelTwo.setText(StringRes.updateStateFailed);
                    break;
                }
                case ISSUING: {
                    binding.labelTwo.setText(StringRes.updateStateIssuing);
                    break;
                }
                case UPDATING: {
                    binding.labelTwo.setText(StringRes.updateStateUpdating);
                    break;
                }

            }
        }
        // Refreshes on every call, even when the same filter is chosen again.
        refresh();
    }

    private void refresh() {
        // Same selection and fallback rule as loadMore, so both requests use the same filter.
        UpdateStateFilter updateStateFilter = filters.stream().filter(UpdateStateFilter::isSelected).findAny().orElse(filters.get(0));
        Integer updateState = updateStateFilter.getUpdateState() == null ? null : updateStateFilter.getUpdateState().getValue();

        // A new dialog per call lets this request's doFinally dismiss only the dialog it created.
        LoadingDialog loadingDialog = new LoadingDialog();

        // Only the first load shows the loading dialog
        if (!loaded) {
            // Delayed by 300 ms, so a fast response can end before the dialog appears;
            // onRefreshFinally dismisses it whether shown or still pending.
            loadingDialog.showAfterDelay(this, 300);
        }

        // Cancels a running load-more, whose doOnDispose ends its footer and re-enables
        // pull-to-refresh.
        if (detailDisposable != null) detailDisposable.dispose();
        // Always starts at page 1 with 30 devices per page, discarding the paging position.
        detailDisposable = App.getHttpConfig().create(Api.class)
                .getTaskDetail(1, 30, taskId, updateState)
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRefreshSubscribe)
                .doOnSuccess(this::onRefreshSuccess)
                .doOnError(this::onRefreshError)
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so load-more is re-enabled
                    // and the dialog dismissed even when a newer request cancels this one.
                    onRefreshFinally(loadingDialog);
                })
                .onErrorComplete().subscribe();
    }

    /**
     * Load-more is disabled while page 1 loads and is restored in onRefreshFinally.
     */
    private void onRefreshSubscribe(Disposable disposable) {
        binding.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * submitList replaces the whole list; the success toast shows only for refreshes after the
     * first, which the user triggers.
     */
    private void onRefreshSuccess(ApiResult<TaskDetail> detailApiResult) {
        Logger.info("刷新任务详情成功");
        bindDetail(detailApiResult.getData());
        devicesPage = detailApiResult.getData().getDevicesPage();
        adapter.submitList(detailApiResult.getData().getDevices());
        binding.refreshLayout.finishRefresh();
        if (loaded) {
            ToastUtils.showShort(StringRes.refreshSuccess);
        }
        loaded = true;
    }

    /**
     * loaded stays false here, so until a refresh succeeds later refreshes still show the loading
     * dialog.
     */
    private void onRefreshError(Throwable throwable) {
        Logger.error(throwable, "刷新任务详情失败");
        binding.refreshLayout.finishRefresh(false);
        ToastUtils.showShort(StringRes.refreshFailed);
    }

    private void onRefreshFinally(LoadingDialog loadingDialog) {
        if (loadingDialog.isShow() || loadingDialog.isPreShow()) loadingDialog.dismiss();
        binding.refreshLayout.setEnableLoadMore(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            // taskId is null if the extra is missing, and it is passed to the API as it is.
            taskId = intent.getStringExtra("task_id");
            taskType = intent.getIntExtra("task_type", -1);
        }

        initViews();

        // Selecting the all-states filter sets the label and runs the first refresh.
        updateFilter(filters.get(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request so its callbacks no longer update the list or labels.
        if (detailDisposable != null) detailDisposable.dispose();
    }
}
