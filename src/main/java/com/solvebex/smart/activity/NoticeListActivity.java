/*
 * Shows a paged list of notices inside a pull-to-refresh layout. Refresh asks for page 1 and
 * replaces the list; load-more asks for the page after the last one returned and appends it. The
 * two operations disable each other while one is running and re-enable on success or error.
 * Tapping an item's action view opens a confirm dialog whose positive button deletes that notice
 * and then refreshes, and the add icon opens the editor. Every request is held in one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.solvebex.smart.activity;

import com.chad.library.adapter4.BaseQuickAdapter;
import timber.log.Timber;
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
import com.solvebex.smart.model.DeleteNoticeRequest;
import com.solvebex.smart.model.Notice;
import com.solvebex.smart.model.PageResult;
import com.solvebex.smart.net.Api;

import app.adapter.NoticeAdapter;
import app.binding2.RecyclerScreenBinding2;
import app.ui.dialog.ConfirmDialog;
import app.binding.DialogDismissConsumer;

import network.ApiException;
import network.ApiResponseTransformer;

import res.StringRes;
import res.ViewIds;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class NoticeListActivity extends BaseActivity {

    /**
     * Once disposed in onDestroy, any Disposable added later is disposed immediately, so a request
     * started after destruction does not run its callbacks.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerScreenBinding2 binding;
    private NoticeAdapter adapter;
    /**
     * Holds the page number reported by the last successful response, not a local counter. For
     * example, after a refresh returns page 1, load-more asks for page 2.
     */
    private int page;

    private void showNoticeDialog(Notice notice) {
        new ConfirmDialog(getString(StringRes.notice_dialog_title), getString(StringRes.notice_dialog_message))
                .setPositiveButton(getString(StringRes.notice_dialog_positive), dialog -> deleteNotice(notice, dialog))
                .setNegativeButton(getString(StringRes.notice_dialog_negative), new DialogDismissConsumer())
                .show();
    }

    /**
     * The dialog closes before the request starts. A successful delete reloads from page 1. On
     * failure, an ApiException shows its server message and any other error shows the generic
     * refresh_failed text.
     */
    private void deleteNotice(Notice notice, ConfirmDialog dialog) {
        dialog.dismiss();
        disposables.add(App.getHttpConfig().create(Api.class).deleteNotice(new DeleteNoticeRequest(notice.getId(), null))
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> refresh(), t -> ToastUtils.showShort(t instanceof ApiException
                        ? ((ApiException) t).getErrorMessage() : getString(StringRes.refresh_failed))));
    }

    /**
     * False until the first successful refresh, so the automatic load on opening shows no success
     * toast; later refreshes do.
     */
    private boolean loaded;

    private void initViews() {
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Top padding stays 0, while the left, right and bottom insets of the system bars are
            // applied.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        binding.button.setOnClickListener(this::onBackClick);
        binding.imageView.setOnClickListener(this::onAddClick);

        adapter = new NoticeAdapter();
        // The listener is bound to the child view with id item_action, so tapping elsewhere on the
        // row does nothing.
        adapter.addOnItemChildClickListener(ViewIds.item_action, this::onItemClick);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        startActivity(new Intent(this, NoticeEditorActivity.class));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        showNoticeDialog((Notice) adapter.getItem(i));
    }

    /**
     * Blocking pull-to-refresh while a page is being appended keeps a refresh from replacing the
     * list under the pending append.
     */
    private void onLoadMoreStart(Disposable disposable) {
        binding.refreshLayout.setEnableRefresh(false);
    }

    private void onLoadMoreSuccess(ApiResult<PageResult<Notice>> result) {
        Timber.i("刷新公告列表成功");
        page = result.getData().getPage();
        adapter.addAll(result.getData().getList());
        // Ends the load-more animation, and refresh is re-enabled right after so the next pull
        // works.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setEnableRefresh(true);
        ToastUtils.showShort(StringRes.load_more_success);
    }

    private void onLoadMoreError(Throwable t) {
        Timber.e(t, "刷新公告列表失败");
        binding.refreshLayout.finishLoadMore(false);
        binding.refreshLayout.setEnableRefresh(true);
        ToastUtils.showShort(StringRes.load_more_failed);
    }

    private void onRefreshStart(Disposable disposable) {
        // Mirror of onLoadMoreStart: load-more stays off until the refresh succeeds or fails.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void onRefreshSuccess(ApiResult<PageResult<Notice>> result) {
        Timber.i("刷新公告列表成功");
        page = result.getData().getPage();
        // Unlike load-more, this replaces the whole list with page 1.
        adapter.submitList(result.getData().getList());
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.setEnableLoadMore(true);
        if (loaded) {
            ToastUtils.showShort(StringRes.refresh_success);
        }
        loaded = true;
    }

    private void onRefreshError(Throwable t) {
        Timber.e(t, "刷新公告列表失败");
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        ToastUtils.showShort(StringRes.refresh_failed);
    }

    /**
     * doOnError handles the failure and onErrorComplete then swallows it, so subscribe() without
     * an error consumer never sees an error. observeOn comes before the callbacks, so they touch
     * views on the main thread. Pages are 30 items each.
     */
    private void loadMore() {
        disposables.add(App.getHttpConfig().create(Api.class).getNoticeList(page + 1, 30)
                .compose(new ApiResponseTransformer<PageResult<Notice>>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadMoreStart)
                .doOnSuccess(this::onLoadMoreSuccess)
                .doOnError(this::onLoadMoreError)
                .onErrorComplete()
                .subscribe());
    }

    private void refresh() {
        // Always asks for page 1 with the same page size of 30 as loadMore.
        disposables.add(App.getHttpConfig().create(Api.class).getNoticeList(1, 30)
                .compose(new ApiResponseTransformer<PageResult<Notice>>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRefreshStart)
                .doOnSuccess(this::onRefreshSuccess)
                .doOnError(this::onRefreshError)
                .onErrorComplete()
                .subscribe());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

        // Starts the refresh animation, which goes through the listener set in initViews, so the
        // first page is loaded by refresh().
        binding.refreshLayout.autoRefresh(0, 1, 1.0f, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight so its callbacks never touch views after
        // destruction.
        disposables.dispose();
    }
}
