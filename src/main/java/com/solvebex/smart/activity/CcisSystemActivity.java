/*
 * Shows the task centre's three counts (updating, completed and failed) and opens the task list
 * and the notice list. onCreate wires the back and navigation buttons. onResume starts a fresh
 * count request each time the screen comes forward, and onPause disposes of it, so a late result
 * never lands on a screen that has gone to the background.
 */
package com.solvebex.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.App;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.TaskCountResponse;
import com.solvebex.smart.net.Api;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import network.ApiException;
import network.ApiResponseTransformer;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

/**
 * The CCIS subsystem: the task centre's counts, and the way to its update tasks and notices.
 */
public class CcisSystemActivity extends BaseActivity {
    /**
     * Set in each onResume and disposed of in the matching onPause, so onPause relies on onResume
     * having run first.
     */
    private Disposable countRequest;

    /**
     * Each label is the localized status word, a space, then the count from the response; 4 failed
     * tasks read as the failed word followed by " 4".
     */
    private void showCounts(ApiResult<TaskCountResponse> result) {
        TaskCountResponse counts = result.getData();
        ((TextView) findViewById(ViewIds.ccisUpdating)).setText(getString(StringRes.statusUpdating) + " " + counts.getUpdating());
        ((TextView) findViewById(ViewIds.ccisCompleted)).setText(getString(StringRes.statusCompleted) + " " + counts.getCompleted());
        ((TextView) findViewById(ViewIds.ccisFailed)).setText(getString(StringRes.statusFailed) + " " + counts.getFailed());
    }

    private void onCountError(Throwable t) {
        // Errors raised as ApiException show their own message; network and other failures fall
        // back to the generic request-failed text.
        ToastUtils.showShort(t instanceof ApiException ? ((ApiException) t).getErrorMessage() : getString(StringRes.request_failed));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(LayoutIds.ccis_system);
        findViewById(ViewIds.ccisBack).setOnClickListener(v -> finish());
        findViewById(ViewIds.ccisTasks).setOnClickListener(v -> startActivity(new Intent(this, TaskListActivity.class)));
        findViewById(ViewIds.ccisNotices).setOnClickListener(v -> startActivity(new Intent(this, NoticeListActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The transformer turns the response into a result or an error. observeOn puts both
        // callbacks on the main thread, which the view updates need.
        countRequest = App.getHttpConfig().create(Api.class).getTaskCount()
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCounts, this::onCountError);
    }

    @Override
    protected void onPause() {
        super.onPause();
        countRequest.dispose();
    }
}
