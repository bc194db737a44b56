/*
 * Lists tasks page by page with pull-to-refresh and load-more, and opens TaskDetailActivity for a
 * tapped task. onCreate binds the views and then starts an automatic refresh, which fetches page
 * 1; loadMore fetches page + 1 and appends. Every request's Disposable goes into one
 * CompositeDisposable that onDestroy disposes; a new request does not cancel an older one, and
 * each request disables the opposite gesture until it ends.
 */
package com.solvebex.smart.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter4.BaseQuickAdapter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.App;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.PageResult;
import com.solvebex.smart.model.TaskSummary;
import com.solvebex.smart.net.Api;

import app.adapter.TaskAdapter;
import app.binding2.MainScreenBinding;

import app.log.Logger;
import res.StringRes;
import network.ApiResponseTransformer;

import java.util.Objects;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class TaskListActivity extends BaseActivity {
    private MainScreenBinding binding;
    private TaskAdapter adapter;
    /**
     * Collects every request made during the activity's life; onDestroy disposes them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last page number reported by the server; loadMore requests the one after it.
     */
    private int page;
    /**
     * Set after the first successful refresh, which keeps the success toast off for the automatic
     * first load.
     */
    private boolean loaded;

    private void initViews() {
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, 0, bars.right, bars.bottom);
            return insets;
        });

        binding.actionButton.setOnClickListener(this::onBackClick);

        this.adapter = new TaskAdapter();
        adapter.setOnItemClickListener(this::onItemClick);

        binding.recyclerView.setAdapter(this.adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TaskListActivity.this.refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                TaskListActivity.this.loadMore();
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Passes the task's id and type under the extra keys TaskDetailActivity reads; requireNonNull
     * throws if the index has no item.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        TaskSummary screen = (TaskSummary) this.adapter.getItem(index);
        Objects.requireNonNull(screen);
        Intent intent = new Intent(this, TaskDetailActivity.class);
        intent.putExtra("task_id", screen.getId());
        intent.putExtra("task_type", screen.getType());
        startActivity(intent);
    }

    private void loadMore() {
        // Requests 30 tasks from page page + 1, so after page 1 it asks for page 2; the error is
        // handled in doOnError and then turned into completion.
        disposables.add(App.getHttpConfig().create(Api.class)
                .getTasks(page + 1, 30)
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadMoreSubscribe)
                .doOnSuccess(this::onLoadMoreSuccess)
                .doOnError(this::onLoadMoreError)
                .onErrorComplete().subscribe());
    }

    /**
     * Pull-to-refresh stays disabled until load-more succeeds or fails.
     */
    private void onLoadMoreSubscribe(Disposable disposable) {
        binding.refreshLayout.setEnableRefresh(false);
    }

    /**
     * page is copied from the response, so the server's page number decides the next request.
     */
    private void onLoadMoreSuccess(ApiResult<PageResult<TaskSummary>> pageResultApiResult) {
        Logger.info("加载任务列表成功");
        page = pageResultApiResult.getData().getPage();
        adapter.addAll(pageResultApiResult.getData().getList());
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setEnableRefresh(true);
        ToastUtils.showShort(StringRes.loadMoreSuccess);
    }

    /**
     * page is left unchanged, so the next load-more retries the same page.
     */
    private void onLoadMoreError(Throwable throwable) {
        Logger.error(throwable, "加载任务列表失败");
        binding.refreshLayout.finishLoadMore(false);
        binding.refreshLayout.setEnableRefresh(true);
        ToastUtils.showShort(StringRes.loadMoreFailed);
    }

    /**
     * Always asks for page 1 with 30 tasks, resetting the paging position when it succeeds.
     */
    private void refresh() {
        disposables.add(App.getHttpConfig().create(Api.class)
                .getTasks(1, 30)
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRefreshSubscribe)
                .doOnSuccess(this::onRefreshSuccess)
                .doOnError(this::onRefreshError)
                .onErrorComplete().subscribe());
    }

    /**
     * Load-more stays disabled until this refresh succeeds or fails.
     */
    private void onRefreshSubscribe(Disposable disposable) {
        binding.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * submitList replaces the whole list and load-more is enabled again.
     */
    private void onRefreshSuccess(ApiResult<PageResult<TaskSummary>> pageResultApiResult) {
        Logger.info("刷新任务列表成功");
        page = pageResultApiResult.getData().getPage();
        adapter.submitList(pageResultApiResult.getData().getList());
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.setEnableLoadMore(true);
        if (loaded) {
            ToastUtils.showShort(StringRes.refreshSuccess);
        }
        loaded = true;
    }

    /**
     * On failure the old list and page stay as they were, and load-more is enabled again.
     */
    private void onRefreshError(Throwable throwable) {
        Logger.error(throwable, "刷新任务列表失败");
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        ToastUtils.showShort(StringRes.refreshFailed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // Starts the refresh without a delay and without the animation-only option, so the
        // listener's onRefresh runs the first refresh.
        binding.refreshLayout.autoRefresh(0, 1, 1.0f, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every outstanding request so no callback touches the views after destruction.
        disposables.dispose();
    }

}
